/*
 * Runs a question screen built from two custom layouts. It forwards every callback from those
 * layouts, dialogs and the back button to QuestionFtdViewModel, and turns the UiEvents that model
 * emits into view updates, ads, toasts and navigation. Binding happens only after initViews asks
 * the view model to initialize and an InitComplete event comes back. Events are collected only
 * while the view lifecycle is RESUMED. The view model's solving timer is paused and resumed
 * together with the fragment.
 */
package com.zalbedex.ui.questions

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ext.AnimationUtils
import app.ext.dpToPx
import app.ext.navigateSafeDirections
import helpers.StringResources
import com.zalbedex.customViews.HelpsFtdLayout
import com.zalbedex.customViews.ftd.FtdLayout
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.Point
import app.binding.QuestionFtdBinding as FragmentQuestionFtdBinding
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EHint
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.whatisit.R
import app.util2.DeviceInfo as DeviceUtils
import common.ViewUtils
import kotlinx.coroutines.launch
import lanmetix.QuestionFtdFragmentBase

/**
 * The fragment passes itself as the callback to both layouts in bindQuestion, so all user input
 * from them arrives through the override methods below.
 */
class QuestionFtdFragment :
    QuestionFtdFragmentBase<FragmentQuestionFtdBinding>(),
    HelpsFtdLayout.FtdCallback,
    FtdLayout.Callback {

    /**
     * viewModel is scoped to this fragment. sharedViewModel is scoped to the activity and here
     * only receives the solved topic id.
     */
    private val viewModel: QuestionFtdViewModel by viewModels()
    private val sharedViewModel: MainSharedViewModel by activityViewModels()

    /**
     * Both layouts get the same question model. The helps layout also receives the current lives
     * count to set up its own state.
     */
    private fun bindQuestion(questionModel: QuestionModel, lives: Int, isTutorialQuestion: Boolean) {
        getBinding().ftdLayout.setQuestion(questionModel, isTutorialQuestion, this)
        getBinding().helpsFtdLayout.bind(questionModel, lives, this)
    }

    /**
     * Builds a 40dp star view at the raw touch coordinates, with the points count passed as both
     * star arguments. It then animates that view over 800 ms toward the helps layout's star icon,
     * whose position is measured relative to the binding root.
     */
    private fun showStarAnimation(ftdPointsCount: Int, touchX: Float, touchY: Float) {
        val img = ImageView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                40.dpToPx(),
                40.dpToPx(),
            )
            ViewUtils.loadStarImage(context, this, ftdPointsCount, ftdPointsCount)
            this.x = touchX
            this.y = touchY
        }
        val targetStarImageView = getBinding().helpsFtdLayout.getStarIv()
        val targetPosition: Point =
            ViewUtils.getRelativePosition(getBinding().root, targetStarImageView)
        AnimationUtils.animateToPoint(img, getBinding().root, targetPosition, duration = 800)
    }

    /**
     * The dialog type tag is what lets onAlertDialogPositiveClicked tell this dialog apart when
     * handing the result to the view model.
     */
    private fun showRevealDialog() {
        showAlertDialog(
            title = StringResources.getString("reveal_one_difference_dialog_title"),
            message = StringResources.getString("reveal_one_difference_dialog_message", input = listOf("40")),
            positiveButton = StringResources.getString("reveal_one_difference_dialog_positive"),
            negativeButton = StringResources.getString("reveal_one_difference_dialog_negative"),
            dialogType = EAlertDialogType.REVEAL_ONE_DIFFERENCE_DIALOG,
        )
    }

    /**
     * The base handling runs first, and then the view model decides what a positive answer means
     * for the given dialog type. Negative answers are not forwarded here.
     */
    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        viewModel.onAlertDialogResult(dialogType)
    }

    /**
     * Used as the current destination when navigateSafeDirections performs a NavigateForward
     * event.
     */
    override val navigationId: Int
        get() = R.id.questionFtdFragment

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and starts again on each resume,
            // so no event handler touches the binding while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is QuestionFtdViewModel.UiEvent.InitComplete -> bindQuestion(
                            questionModel = event.questionModel,
                            lives = event.livesAmount,
                            isTutorialQuestion = event.isTutorialQuestion,
                        )

                        QuestionFtdViewModel.UiEvent.ShowHintsDialog -> getBinding().ftdLayout.showHintsDialog()
                        QuestionFtdViewModel.UiEvent.ShowRevealOneDifference -> getBinding().ftdLayout.showRevealOneDifference()
                        is QuestionFtdViewModel.UiEvent.InitHeartIcon -> getBinding().helpsFtdLayout.updateHeartProgress(
                            event.livesAmount
                        )

                        is QuestionFtdViewModel.UiEvent.ShowRewardedAd -> adsManager.showRewardedVideo(
                            event.rewardVideoData
                        )

                        // If this follows a user back press, the callback registered in onCreate
                        // has already disabled itself. The press therefore reaches default back
                        // handling instead of calling onCloseClicked again.
                        QuestionFtdViewModel.UiEvent.CloseScreen -> {
                            activity?.onBackPressed()
                        }

                        is QuestionFtdViewModel.UiEvent.ShowHeartCountToast -> {
                            // For example, livesAmount 3 and maxLives 5 become the inputs "3" and
                            // "5" for the lives_count_text string.
                            val livesCount = arrayOf(
                                event.livesAmount.toString(),
                                event.maxLives.toString(),
                            ).toList()
                            val message =
                                StringResources.getString("lives_count_text", input = livesCount)
                            DeviceUtils.showToast(requireContext(), message)
                        }

                        is QuestionFtdViewModel.UiEvent.NavigateForward -> {
                            navigateSafeDirections(event.action, navigationId)
                        }

                        is QuestionFtdViewModel.UiEvent.OnQuestionSolved -> {
                            // The topic id of the solved question is reported to the
                            // activity-scoped view model through onDialogDismissed.
                            sharedViewModel.onDialogDismissed(event.topicId)
                        }

                        is QuestionFtdViewModel.UiEvent.ShowDifferenceFoundStarAnimation -> showStarAnimation(
                            ftdPointsCount = event.ftdPointsCount,
                            touchX = event.touchX,
                            touchY = event.touchY,
                        )

                        is QuestionFtdViewModel.UiEvent.UpdateStarLayout -> {
                            getBinding().helpsFtdLayout.updateStars(event.foundFtdPointsCount)
                        }

                        // This event opens the reveal confirmation dialog, whose positive answer
                        // returns to the view model through onAlertDialogPositiveClicked.
                        QuestionFtdViewModel.UiEvent.HideHintsDialog -> {
                            showRevealDialog()
                        }

                        QuestionFtdViewModel.UiEvent.ShowWrongClickFeedback -> adsManager.showInterstitialAd()

                    }
                }
            }
        }

    }


    /**
     * The callback is registered with the fragment as its lifecycle owner, so it is removed when
     * the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Back press is handed to the view model once; the callback disables itself first
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                viewModel.onCloseClicked()
            }
        })
        super.onCreate(savedInstanceState)
    }

    override val headerItem: HeaderItem
        get() = HeaderItem(backgroundRes = R.drawable.background_black)

    override val questionViewModel: QuestionFtdViewModel get() = viewModel
    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdBinding
        get() = FragmentQuestionFtdBinding::inflate

    /**
     * A configuration change re-runs the view model's initialize, so the layouts can be bound
     * again from a new InitComplete.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initViews()
    }

    /**
     * The layout callbacks only delegate. Note the pairings as written: onHintClicked calls
     * onWrongClicked, onCheckClicked enables hints, and a long click on hints asks to reveal the
     * answer.
     */
    override fun onHintClicked() {
        viewModel.onWrongClicked()
    }

    override fun onCheckClicked() {
        viewModel.enableHints()
    }

    override fun onHintsLongClick() {
        viewModel.onRevealAnswerClicked()
    }

    override fun onHeartClick() {
        viewModel.showHeartCountToast()
    }

    override fun onHintsClick() {
        viewModel.onHintsClicked(EHint.REVEAL_ONE_DIFFERENCE)
    }

    override fun onVideoClick() {
        viewModel.onVideoClicked()
    }

    /**
     * Raw touch coordinates go to onFoundDifference. The star animation is later placed using the
     * touchX and touchY carried by its own event.
     */
    override fun onImageTouched(x: Float, y: Float) {
        viewModel.onFoundDifference(x, y)
    }

    override fun onLuckyWheelClick() {
        viewModel.onLuckyWheelClicked()
    }

    /**
     * Only starts view model initialization. The actual view binding waits for the InitComplete
     * event.
     */
    override fun initViews() {
        viewModel.initialize()
    }

    /**
     * The timer resumes after the base onResume and pauses after the base onPause, matching the
     * period in which events are collected.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resumeSolvingTimer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseSolvingTimer()
    }

}
