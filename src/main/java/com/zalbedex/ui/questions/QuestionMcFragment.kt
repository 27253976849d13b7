/*
 * Runs one multiple-choice question screen. initViews hooks up the back callback and the hints
 * button, then hands the navigation args and the current question from the activity-scoped session
 * view model to viewModel.initBasicData. StateSubscriber is rebuilt each time the view is STARTED,
 * and rating prompts are collected only while it is RESUMED. Dialog answers come back through the
 * back stack entry's saved state, and answer taps go to viewModel.onAnswerClicked.
 */
package com.zalbedex.ui.questions

import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentQuestionMcBinding
import app.market.McAnswerAdapter
import app.util2.DeviceInfo
import app.di.BaseFeatureComponent
import app.hilt.fragment.HiltBaseFragment as BaseFragment
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EHint
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.ETopicType
import com.zalbedex.ui.levels.McGameSessionViewModel
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.whatisit.R
import helpers.NavigationHelper
import items.ListItem
import kotlinx.coroutines.launch
import question.nav.QuestionMcFragmentArgs

/** One question of a multiple-choice level: its picture, its answers and the hints; StateSubscriber applies the view model's events. */
class QuestionMcFragment : BaseFragment<FragmentQuestionMcBinding>(), McAnswerAdapter.OnAnswerSelectedListener {
    /**
     * Set on the first injectIfNeeded call, so later calls skip the component's inject.
     */
    private var injected = false

    // The Hilt base injects the market; this screen is injected through the fragment component.
    override fun injectIfNeeded() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseFeatureComponent).inject(this)
        }
    }


    val viewModel by viewModels<QuestionMcViewModel>()
    /**
     * Activity-scoped, so every question fragment of the level reads the same session: the current
     * question, its index, the count and whether it is the last.
     */
    val levelSharedViewModel by activityViewModels<McGameSessionViewModel>()
    val mainSharedViewModel by activityViewModels<MainSharedViewModel>()
    private val args by navArgs<QuestionMcFragmentArgs>()

    /**
     * Public so code given this fragment, such as StateSubscriber, can reach the binding, the
     * adapter and the activity.
     */
    val binding get() = getBinding()
    var mcAnswerAdapter: McAnswerAdapter? = null
    var tutorialHand: ImageView? = null
    val currentFragmentId get() = navigationId
    val lifecycleActivity get() = activity

    // Back asks first (the quit dialog); once the quit is confirmed the view model lets it through.
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onCloseClicked()
    }

    override val createBindingInflater get() = FragmentQuestionMcBinding::inflate

    override val navigationId get() = R.id.questionMcFragment

    /**
     * The subtitle counts from one: currentQuestionIndex 2 of 10 questions shows "3/10".
     */
    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithSubTitle(
            args.questionArgs.topicTitle,
            "${levelSharedViewModel.currentQuestionIndex + 1}/${levelSharedViewModel.getQuestionCount()}"
        )

    override fun initViews() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again by the next initViews.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        binding.layoutHelps.setOnClickListener { viewModel.onHintsDialogRequested() }
        // The question comes from the shared session, not from args, so the session's
        // currentQuestionIndex must already point at this question.
        viewModel.initBasicData(
            args,
            levelSharedViewModel.getCurrentQuestion(),
            levelSharedViewModel.currentQuestionIndex,
            levelSharedViewModel.isLastQuestion()
        )
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle builds a new StateSubscriber each time the view reaches STARTED
            // and cancels that block when the view stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { StateSubscriber(this@QuestionMcFragment) }
        }
        // The rating alerts that the rewarded-video count asks for (BaseQuestionViewModel.checkRatingDialog)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while RESUMED, so a rating dialog is never opened on a paused screen;
            // all other events are ignored here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    when (event) {
                        BaseQuestionViewModel.QuestionUiState.ShowRatingDialog -> showRatingDialog()
                        BaseQuestionViewModel.QuestionUiState.ShowRatingPrompt -> showRateUsForRewardDialog()
                        else -> {}
                    }
                }
            }
        }
        // Dialogs write their results into this entry's saved state under the keys below.
        val savedState = androidx.navigation.fragment.NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
        savedState?.getLiveData<EHint?>("chooseHintDialogResult")?.observe(viewLifecycleOwner) { hint ->
            if (hint != null) {
                // The key is reset to null first because the LiveData hands its last value to
                // every new observer. Without the reset, the same hint would be applied again
                // after the view is recreated.
                savedState?.set<EHint?>("chooseHintDialogResult", null)
                viewModel.onHintClicked(hint)
            }
        }
        // Each finish-dialog result goes to onGoBack with its shouldAvoidInterstitial flag.
        savedState?.getLiveData<com.zalbedex.dataClasses.callbacks.LevelMcFinishDialogCallback>("levelMcFinishDialogResult")
            ?.observe(viewLifecycleOwner) { viewModel.onGoBack(it.shouldAvoidInterstitial) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Sets the picture, the answer grid and the tutorial finger for one question; calling it again
     * replaces the adapter.
     */
    fun initQuestion(question: QuestionModel, topicType: ETopicType, answers: List<ListItem>, shouldShowTutorial: Boolean) {
        binding.layoutQuestionImage.setQuestion(
            question, EQuestionImagePlace.QUESTION, ContextCompat.getColor(requireContext(), R.color.dark_gray), topicType
        )
        // The adapter takes the correct answer's position as its columnCount, and the rows' height from
        // the full-width list's width: the screen's, which holds before the list's first layout too.
        mcAnswerAdapter = McAnswerAdapter(answers, question.currentCorrectAnswerIndex, DeviceInfo.screenWidth(), this)
        // A grid with one span lays the answers out as a single column.
        binding.rvAnswers.layoutManager = GridLayoutManager(context, 1)
        binding.rvAnswers.adapter = mcAnswerAdapter
        // The container is nullable in the binding, so it exists only in some layout variants;
        // without it the tutorial flag has no effect.
        binding.layoutTutorialFingerContainer?.visibility = if (shouldShowTutorial) View.VISIBLE else View.GONE
    }

    fun showCategory(categoryText: String) {
        binding.layoutCategory.tvCategory.text = categoryText
    }

    fun setBackPressHandling(shouldHandle: Boolean) {
        // When the callback is disabled, back reaches the dispatcher's other callbacks or the
        // activity's default handling.
        backPressCallback.isEnabled = shouldHandle
    }

    /** StateSubscriber's quit dialog, through the base's alert dialog. */
    fun showAlertDialog(title: String, message: String, positiveButton: String, negativeButton: String, dialogType: EAlertDialogType) =
        super.showAlertDialog(title, message, positiveButton, negativeButton, 0, true, dialogType)

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        // Every positive click goes to onQuitDialogConfirmed with its type; the rating types are
        // handled after that.
        viewModel.onQuitDialogConfirmed(dialogType)
        // A rating alert: the reward variant pays its coins, then the store opens.
        if (dialogType == EAlertDialogType.RATE_US || dialogType == EAlertDialogType.RATE_US_FOR_REWARD) {
            val forReward = dialogType == EAlertDialogType.RATE_US_FOR_REWARD
            // For RATE_US_FOR_REWARD this calls onRateUsClicked(true, "rating_for_reward_dialog");
            // for RATE_US it calls onRateUsClicked(false, "rating_dialog").
            viewModel.onRateUsClicked(forReward, if (forReward) "rating_for_reward_dialog" else "rating_dialog")
            NavigationHelper.openAppInPlayStore(requireContext(), "com.zalbedex.whatisit")
        }
    }

    /**
     * Answer positions are not used on this screen.
     */
    override fun onAnswerPositioned(x: Int, y: Int) {}

    override fun onAnswerChecked(isCorrect: Boolean) = viewModel.onAnswerClicked(isCorrect)
}
