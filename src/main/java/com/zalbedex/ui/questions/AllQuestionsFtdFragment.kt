/*
 * Shows a list of questions in a RecyclerView with three status filters, and turns view model
 * events into screen changes. initViews starts the view model, which answers through eventFlow.
 * subscribeToViewModel collects that flow while the view is resumed and sends each event to list
 * setup, filter styling, tutorial finger placement, a retry dialog or navigation. Filter taps,
 * question taps, positive dialog clicks and closed rewarded unlock ads all go back to the view
 * model. The adapter field outlives the view: it is created once, reattached on each list setup
 * and detached in onDestroyView.
 */
package com.zalbedex.ui.questions

import app.market.AllQuestionsFtdAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalbedex.dataClasses.HeaderItem
import app.databinding.AllQuestionsFtdBinding as FragmentAllQuestionsFtdBinding
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EAllQuestionDisplayStatus
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel.ViewState as UiEvent
import com.zalbedex.whatisit.R
import app.ext.attachView as attachChild
import app.extensions.getQuestionItemMaxHeight
import app.ext.navigateSafeDirections
import lanmetix.AllQuestionsFtdFragmentBase as BaseAdsFragment
import items.ListItem as LevelItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util2.TutorialHelper

class AllQuestionsFtdFragment : BaseAdsFragment<FragmentAllQuestionsFtdBinding>(), AllQuestionsFtdAdapter.OnQuestionClickListener {

    private val viewModel: AllQuestionsFtdFragmentViewModel by viewModels()
    /**
     * Null until the first setupQuestionList call, and never reset afterwards, so the same adapter
     * serves every later view of this fragment.
     */
    private var adapter: AllQuestionsFtdAdapter? = null
    /**
     * Set only by setupLoadingOverlay, so it stays null until an InitComplete event asks for the
     * tutorial; until then ShowTutorialState does nothing.
     */
    private var placeholderView: ImageView? = null

    /**
     * The getter builds a new HeaderItem on each access rather than caching one.
     */
    override val headerItem: HeaderItem
        get() = HeaderItem(
            backgroundRes = R.drawable.background_white
        )

    /**
     * The function reference fits the (inflater, parent, attachToParent) signature of the
     * generated binding's inflate.
     */
    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllQuestionsFtdBinding
        get() = FragmentAllQuestionsFtdBinding::inflate

    /**
     * Passed with each navigation action to navigateSafeDirections.
     */
    override val navigationId: Int = R.id.allQuestionsFtdFragment

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle: it is cancelled when the view drops below
            // RESUMED, restarted on each resume and ends for good with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is UiEvent.InitRecycler -> {
                            // Repopulates the list only; filter styles and the tutorial are left
                            // as they are.
                            setupQuestionList(event.data, viewModel.topicTitle)
                        }

                        is UiEvent.InitFilters -> {
                            applyFilterStyles(event.allQuestionsDisplayStatus)
                        }

                        is UiEvent.UpdateQuestionInRecycler -> {
                            adapter?.updateQuestionImage(event.questionModel, event.imageUrl)
                        }

                        UiEvent.ShowTutorialState -> {
                            placeholderView?.let { view ->
                                val firstIndex = adapter?.indexOfQuestionOne() ?: -1
                                val viewHolder = getBinding().rvQuestions.findViewHolderForAdapterPosition(firstIndex)
                                TutorialHelper.positionFinger(
                                    getBinding().root, view, viewHolder
                                )
                            }
                        }

                        UiEvent.ShowRetryDialogState -> {
                            showAlertDialog(
                                title = getString(R.string.retry_question_dialog_title),
                                message = getString(R.string.retry_question_dialog_message),
                                positiveButton = getString(R.string.retry_question_dialog_positive),
                                negativeButton = getString(R.string.retry_question_dialog_negative),
                                dialogType = EAlertDialogType.RETRY_QUESTION_FTD
                            )
                        }

                        is UiEvent.InitComplete -> {
                            // Does the work of InitRecycler and InitFilters in one pass and may
                            // also start the tutorial overlay.
                            showQuestionsState(
                                questions = event.data,
                                title = viewModel.topicTitle,
                                showTutorial = event.shouldShowTutorial,
                                status = event.allQuestionsDisplayStatus,
                            )
                        }

                        is UiEvent.NavigateToQuestion -> {
                            navigateSafeDirections(event.action, navigationId)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the rewarded unlock ad closing is handled; every other ad event is ignored.
                adsManager.adEventFlow.collect { event ->
                    if (event is AdsManager.AdEvent.OnUnlockQuestionRewardedAdClosed) {
                        viewModel.onUnlockQuestionRewardedAdClosed(event.isRewarded)
                    }
                }
            }
        }
    }

    private fun showQuestionsState(
        questions: List<LevelItem>,
        title: String,
        showTutorial: Boolean,
        status: EAllQuestionDisplayStatus,
    ) {
        setupQuestionList(questions, title)

        applyFilterStyles(status)

        // The overlay is added only on this path, so a plain InitRecycler event never creates the
        // finger view.
        if (showTutorial) setupLoadingOverlay()
    }

    private fun applyFilterStyles(status: EAllQuestionDisplayStatus) {
        // Exactly one filter gets the selected background with white text and the other two get
        // the plain background with black text. For example, WON highlights tvFilterWon and resets
        // tvFilterUnsolved and tvFilterAll.
        when (status) {
            EAllQuestionDisplayStatus.UNSOLVED -> {
                getBinding().tvFilterUnsolved.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter_selected)
                getBinding().tvFilterUnsolved.setTextColor(Color.WHITE)
                getBinding().tvFilterWon.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterWon.setTextColor(Color.BLACK)
                getBinding().tvFilterAll.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterAll.setTextColor(Color.BLACK)
            }

            EAllQuestionDisplayStatus.WON -> {
                getBinding().tvFilterUnsolved.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterUnsolved.setTextColor(Color.BLACK)
                getBinding().tvFilterWon.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter_selected)
                getBinding().tvFilterWon.setTextColor(Color.WHITE)
                getBinding().tvFilterAll.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterAll.setTextColor(Color.BLACK)
            }

            EAllQuestionDisplayStatus.ALL -> {
                getBinding().tvFilterUnsolved.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterUnsolved.setTextColor(Color.BLACK)
                getBinding().tvFilterWon.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter)
                getBinding().tvFilterWon.setTextColor(Color.BLACK)
                getBinding().tvFilterAll.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_ftd_filter_selected)
                getBinding().tvFilterAll.setTextColor(Color.WHITE)
            }

            else -> {}
        }

        // Listeners are set on every call, even for an unmatched status, and each call replaces
        // the previous ones.
        getBinding().tvFilterUnsolved.setOnClickListener { viewModel.showUnsolvedQuestions() }
        getBinding().tvFilterWon.setOnClickListener { viewModel.showWonQuestions() }
        getBinding().tvFilterAll.setOnClickListener { viewModel.showAllQuestions() }
    }

    private fun setupQuestionList(list: List<LevelItem>, title: String) {
        // A new layout manager is built on every call and replaces the previous one on the same
        // RecyclerView.
        val layoutManager = FlexboxLayoutManager(context).apply {
            setFlexDirection(0)
            setJustifyContent(0)
        }
        getBinding().rvQuestions.layoutManager = layoutManager

        // The adapter is kept across calls and across view recreation. After the first call, the
        // same instance is reattached; every call gives it the new data.
        if (adapter == null) {
            // With no context the maximum item height passed to the adapter falls back to 0.
            adapter = AllQuestionsFtdAdapter(context?.getQuestionItemMaxHeight() ?: 0, this)
            getBinding().rvQuestions.adapter = adapter
            // RecyclerView holds back restoring saved scroll state until the adapter has items, so
            // a restored position is not lost on an empty first layout.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            getBinding().rvQuestions.adapter = adapter
        }
        adapter?.setData(list, title)
    }

    private fun setupLoadingOverlay() {
        // Each call creates and attaches a new finger view and overwrites placeholderView; the
        // earlier view stays attached.
        placeholderView = TutorialHelper.createFingerView(requireContext()).also { finger ->
            getBinding().layout.attachChild(finger)
        }

        // onScrolled also fires with dx and dy of 0 after a layout changes the visible range, so
        // showTutorial can run without a user scroll. Each call to this method adds another
        // listener.
        getBinding().rvQuestions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewModel.showTutorial()
            }
        })
    }

    override fun onQuestionClick(question: QuestionModel, row: Int, column: Int) {
        // Row and column are not passed on; the view model receives only the tapped question.
        viewModel.onQuestionClicked(question)
    }

    override fun initViews() {
        // Results of the refresh arrive through eventFlow, not as a return value.
        viewModel.init()
    }

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        // The base handling runs first, then the view model gets the dialog type, such as
        // RETRY_QUESTION_FTD from the retry dialog above.
        super.onAlertDialogPositiveClicked(dialogType)
        viewModel.onAlertDialogResult(dialogType)
    }

    override fun onDestroyView() {
        // Detaching releases the old RecyclerView's hold on the adapter that this fragment keeps.
        // The binding must still be valid here, so this runs before super.onDestroyView.
        getBinding().rvQuestions.adapter = null
        super.onDestroyView()
    }
}
