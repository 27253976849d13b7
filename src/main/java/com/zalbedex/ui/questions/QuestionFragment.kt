/*
 * Runs one quiz question screen. It asks its ViewModel to load the question, then turns a stream
 * of UI events into view changes: it lays out an unanswered or already answered question, applies
 * hints to the keyboard and image views, opens dialogs, navigates and shows ads. User actions from
 * the keyboard, helps and solved-buttons layouts arrive through the three callback interfaces and
 * are passed on to the ViewModel, whose later events drive the screen. Ad results from the ads
 * manager are collected in parallel and also handed to the ViewModel. Both collectors run only
 * while the view lifecycle is RESUMED. The fact balloon is rebuilt for each shown question and is
 * only displayed when a ShowFactDialog event arrives.
 */
package com.zalbedex.ui.questions

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalbedex.customViews.HelpsLayout
import com.zalbedex.customViews.SolvedBtnsLayout
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayout
import app.databinding.FragmentQuestionBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EHint
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.ui.questions.QuestionFragmentViewModel.QuestionEvent
import com.zalbedex.utils.extensions.getNavigationDialogResult
import com.zalbedex.whatisit.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import common.Logger
import app.ext.dpToPx
import ext.fadeTo
import ext.hideView
import ext.navigateSafeAction
import ext.navigateSafeWithArgs
import app.ext.pxToDp
import ext.showView
import kotlinx.coroutines.launch
import lanmetix.QuestionFragmentBase
import question.nav.QuestionFragmentArgs
import helpers.NavigationHelper
import helpers.StringResources

class QuestionFragment : QuestionFragmentBase<FragmentQuestionBinding>(),
    BlocksKeyboardLayout.LayoutCallback,
    HelpsLayout.HelpsCallback,
    SolvedBtnsLayout.ViewCallback {

    /**
     * Navigation arguments that supply the question number, the total question count and the level
     * number used in the header.
     */
    private val args: QuestionFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, while mainViewModel below is scoped to the activity and outlives
     * this screen; the activity-scoped model is only told about solved questions.
     */
    private val viewModel: QuestionFragmentViewModel by viewModels()
    private val mainViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Null until showQuestion builds it; ShowFactDialog shows it only when it is non-null and not
     * already showing.
     */
    private var balloon: Balloon? = null

    /**
     * Used as the current destination for the safe navigation helpers and for looking up dialog
     * results.
     */
    override val navigationId: Int
        get() = R.id.questionFragment

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionBinding
        get() = FragmentQuestionBinding::inflate
    private val binding get() = getBinding()

    override fun initViews() {
        // Only starts loading; nothing is drawn until the InitComplete event reaches the collector
        // in subscribeToViewModel.
        viewModel.init()
    }

    override val headerItem: HeaderItem get() {
        // For example, questionNum 3 with totalQuestions 10 formats "question_x_of_x" with ["3",
        // "10"], and levelNum 2 formats "level" with ["2"]; the level string becomes the title and
        // the progress string the subtitle.
        val textStr = StringResources.getString(
            "question_x_of_x",
            input = listOf(
                args.questionArgs.questionNum.toString(),
                args.questionArgs.totalQuestions.toString()
            )
        )
        val levelNum = StringResources.getString("level", input = listOf(args.questionArgs.levelNum.toString()))
        return HeaderItem.createSimpleHeaderWithSubTitle(levelNum, textStr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is bound to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed. It disables itself on the first press, so later presses go past
        // it and the ViewModel alone decides how leaving is handled.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    viewModel.onBackPress()
                }
            })
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the ViewModel can stop and restart the solving timer around
        // each pause. onResume runs on the first show as well.
        viewModel.onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeSolvingTimer()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // repeatOnLifecycle starts a new collection on each resume and cancels it on pause, so no
        // view is touched while the screen is paused.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getUiEvents().collect { event ->
                    when (event) {
                        is QuestionEvent.InitComplete -> showQuestion(
                            event.questionModel,
                            event.topicType,
                            event.shouldShowBonusAdButton,
                            event.isLastQuestionInLevelOrAllSolved,
                            event.isTutorialQuestion,
                            event.questionLanguageCode,
                            event.rewardAmount
                        )

                        is QuestionEvent.OnQuestionSolved -> {
                            showSolvedQuestion(
                                event.questionModel,
                                event.languageCode,
                                event.showAdButton,
                                event.isLastQuestionInLevelOrAllSolved,
                                event.rewardAmount
                            )
                        }

                        is QuestionEvent.UpdateMainSharedViewModel -> {
                            // Only the shared activity model learns of the solved topic and level
                            // here; this screen's own state stays in its ViewModel.
                            mainViewModel.onQuestionSolved(event.topicId, event.levelNum)

                        }

                        is QuestionEvent.NavigateToNextQuestion -> {
                            navigateSafeAction(this@QuestionFragment, event.action, navigationId)
                        }

                        is QuestionEvent.ShowLoader -> {
                            // The loader and the question area swap visibility, so only one of
                            // them is ever shown.
                            if (event.shouldShow) {
                                binding.layoutTopParent.visibility = View.GONE
                                binding.progressBar.visibility = View.VISIBLE
                            } else {
                                binding.layoutTopParent.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }
                        }

                        QuestionEvent.WrongAnswer -> {
                            // Shows the question card again with a 500 ms animation and has the
                            // keyboard announce the solution letters.
                            binding.cvQuestion.showView(500L)
                            binding.blocksKeyboardLayout.announceSolutionLetters()

                        }

                        // The next five events each apply one hint result to the keyboard or the
                        // image view; the choice of hint is made in the ViewModel.
                        QuestionEvent.RemoveUnnecessaryLetters -> {
                            binding.blocksKeyboardLayout.removeUnnecessaryLetters()

                        }

                        QuestionEvent.RevealAnswer -> {
                            // Hiding the keyboard leads to onKeyboardHidden, which is how a
                            // revealed answer turns into a solve.
                            binding.blocksKeyboardLayout.hideKeyboard()

                        }

                        QuestionEvent.RevealOneLetter -> {
                            binding.blocksKeyboardLayout.revealLetterHint()

                        }

                        QuestionEvent.ImageZoomOut -> {
                            binding.questionImageLayout.refreshZoom()

                        }

                        QuestionEvent.RevealMoreOfMask -> {
                            binding.questionImageLayout.resetMaskView()

                        }

                        is QuestionEvent.ShowHintsDialog -> {
                            // The result listener is registered before navigating, so the dialog's
                            // choice is delivered. The cast requires the dialog to return an
                            // EHint.
                            getNavigationDialogResult(
                                navigationId = navigationId,
                                resultKey = "chooseHintDialogResult"
                            ) { result ->
                                viewModel.onHintClicked(result as EHint)
                            }
                            navigateSafeWithArgs(
                                this@QuestionFragment,
                                R.id.action_global_chooseHintDialogFragment,
                                navigationId,
                                event.args
                            )

                        }

                        is QuestionEvent.ShowLevelComplete -> activity?.onBackPressed()

                        // Its outcome comes back through adEventFlow as InterstitialDismissed or
                        // InterstitialFailedToShow.
                        QuestionEvent.ShowAdGate -> {
                            adsManager.showInterstitialAd()

                        }

                        is QuestionEvent.ShowRewardedAd -> {
                            adsManager.showRewardedVideo(event.rewardVideoData)

                        }

                        is QuestionEvent.ShowFactDialog -> if (binding.infoIcon != null && balloon != null && !balloon!!.isShowing) balloon?.showAlignBottom(
                            binding.infoIcon!!
                        )

                        // Pops back to the topics screen and keeps that screen on the stack.
                        QuestionEvent.ShowTutorialComplete -> findNavController()
                            .popBackStack(R.id.topicsFragment, inclusive = false)

                        // Pops back to the levels screen and keeps that screen on the stack
                        // (inclusive = false).
                        QuestionEvent.ShowFinish -> findNavController().popBackStack(R.id.levelsFragment, false)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only three ad events are handled; every other AdEvent is ignored by this screen.
                adsManager.adEventFlow.collect { event ->
                    when (event) {
                        is AdsManager.AdEvent.OnBonusRewardedAdClosed -> {
                            viewModel.onRewardedAdResult(event.isRewarded, event.rewardAmount)
                        }

                        AdsManager.AdEvent.InterstitialDismissed -> {
                            viewModel.onRewardedAdClosed()
                        }

                        AdsManager.AdEvent.InterstitialFailedToShow -> {
                            viewModel.onRewardedAdFailed()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    override val questionViewModel: QuestionFragmentViewModel
        get() = viewModel

    // The premium offer follows the interstitial and is in front when InterstitialDismissed's next question comes, which
    // is dropped; once the offer is closed (or its purchase started), the next question follows.
    override fun onAlertDialogDismissed(dialogType: EAlertDialogType) {
        if (dialogType == EAlertDialogType.BECOME_PREMIUM) viewModel.onRewardedAdClosed()
    }

    override fun onBack() {
        viewModel.onExitRequested()
    }

    override fun onSpinTheWheelClick() {
        viewModel.onLuckyWheelClicked()
    }

    /**
     * Each answer change that the keyboard reports is passed on as a wrong answer, and the
     * ViewModel decides what follows.
     */
    override fun onAnswerChanged() {
        viewModel.onWrongAnswer()
    }

    override fun onHintsClick() {
        viewModel.showHintsDialog()
    }

    override fun onVideoClick() {
        viewModel.onVideoClicked()
    }

    /**
     * Reached once the keyboard hides: when the typed letters complete the solution, and on the
     * RevealAnswer path through hideKeyboard. Both solves earn the bonus.
     */
    override fun onKeyboardHidden() {
        viewModel.onQuestionSolved(shouldAwardBonus = true)
    }

    override fun onVideoBonus(coins: Int) {
        viewModel.onBonusAdRequested(coins)
    }

    /**
     * The callback names cross over: onNext maps to onContinueClicked, and onContinue below maps
     * to onNextQuestionClicked.
     */
    override fun onNext() {
        viewModel.onContinueClicked()
    }

    override fun onContinue() {
        viewModel.onNextQuestionClicked()
    }

    /**
     * The back button is shown only for the last question of a level, or once everything is
     * solved; the ad button and its reward amount come straight from the event.
     */
    private fun showSolvedButtons(showAdButton: Boolean, isLastQuestionInLevelOrAllSolved: Boolean, rewardAmount: Int) {
        binding.solvedButtonsLayout.visibility = View.VISIBLE
        binding.solvedButtonsLayout.bind(
            this,
            showBack = isLastQuestionInLevelOrAllSolved,
            showAdButton,
            rewardAmount
        )
    }

    private fun setupCategory(questionModel: QuestionModel) {
        val category = questionModel.category
        // An empty category hides the whole category layout instead of showing an empty label.
        if (category.isEmpty()) {
            binding.categoryLayout.visibility = View.GONE
        } else {
            binding.categoryLayout.visibility = View.VISIBLE
            binding.categoryLayout.setCategory(category)
        }
    }

    private fun showQuestion(
        questionModel: QuestionModel,
        topicType: ETopicType,
        showAdButton: Boolean,
        isLastQuestionInLevelOrAllSolved: Boolean,
        tutorialQuestion: Boolean,
        languageCode: String,
        rewardAmount: Int
    ) {
        // A status of 2 takes the answered layout: dimmed overlay, answer text and solved buttons
        // are shown at once, and the keyboard and helps stay hidden.
        if (questionModel.status == 2) {
            val darkOverlay = binding.viewDark.root
            darkOverlay.fadeTo(0f, 0.7f, 500, 0)
        }
        if (questionModel.status == 2) {
            binding.blocksKeyboardLayout.visibility = View.GONE
            showSolvedButtons(showAdButton, isLastQuestionInLevelOrAllSolved, rewardAmount)
            binding.tvAnswer.fadeTo(0f, 1f, 1000, 500)
            binding.tvAnswer.setText(questionModel.getAnswerTxt(languageCode))
            // The info icon is revealed only when there is fact text, so with no fact text there
            // is no way to open the balloon.
            if (questionModel.factTxt.isNotEmpty()) {
                binding.infoIcon?.fadeTo(0f, 1f, 1000, 500)
                binding.infoIcon?.setOnClickListener { v -> onFactInfoClick(this, v) }
            }
        } else {
            binding.blocksKeyboardLayout.visibility = View.VISIBLE
            binding.blocksKeyboardLayout.setupQuestion(questionModel, tutorialQuestion, languageCode, this)
        }
        // Kept invisible until initQuestionCard's pre-draw callback has the card's measured size.
        binding.cvQuestion.visibility = View.INVISIBLE
        if (questionModel.status != 2) {
            showHelps(tutorialQuestion)
        }
        setupCategory(questionModel)
        initQuestionCard(questionModel, topicType)
        // The balloon is rebuilt for every shown question, even when the fact text is empty, which
        // replaces any earlier instance.
        showHintBalloon(questionModel.factTxt)
    }

    private fun showHintBalloon(factTxt: String) {
        // Tied to the view lifecycle, so the library can release it with the view. It closes when
        // tapped but not when the user touches outside it.
        balloon = Balloon.Builder(requireContext())
            .setWidth(Int.MIN_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setMargin(10)
            .setArrowSize(10)
            .setPadding(10)
            .setText(factTxt)
            .setTextGravity(Gravity.START)
            .setTextColorResource(R.color.black)
            .setTextSize(15f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setElevation(10)
            .setCornerRadius(4f)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(false)
            .setBackgroundColor(Color.WHITE)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    private fun showHelps(isTutorialQuestion: Boolean) {
        binding.helpsLayout.visibility = View.VISIBLE
        binding.helpsLayout.bindOptions(isTutorialQuestion, this)
    }

    private fun showSolvedQuestion(
        questionModel: QuestionModel,
        languageCode: String,
        showAdButton: Boolean,
        isLastQuestionInLevelOrAllSolved: Boolean,
        rewardAmount: Int
    ) {
        // Works like the status-2 branch of showQuestion, but animates away the live question
        // first: the keyboard fades out over 200 ms and the image over 1000 ms, while the answer
        // fades in after a 500 ms delay.
        binding.layoutTopParent.hideView(500L)
        binding.helpsLayout.visibility = View.GONE
        binding.questionImageLayout.fadeOut(1000)
        binding.blocksKeyboardLayout.fadeTo(
            fromAlpha = 1f,
            toAlpha = 0f,
            animationDuration = 200,
            startOffset = 0
        )
        if (questionModel.factTxt.isNotEmpty()) {
            binding.infoIcon?.fadeTo(0f, 1f, 1000, 500)
            binding.infoIcon?.setOnClickListener { v ->
                onFactInfoClickAfterAnswer(
                    this,
                    v
                )
            }
        }
        binding.tvAnswer.fadeTo(0f, 1f, 1000, 500)
        binding.tvAnswer.setText(questionModel.getAnswerTxt(languageCode))
        val darkOverlay = binding.viewDark.root
        darkOverlay.fadeTo(0f, 0.7f, 500, 0)
        // The solved buttons appear at once, while the answer text is still fading in.
        showSolvedButtons(showAdButton, isLastQuestionInLevelOrAllSolved, rewardAmount)
    }

    private fun initQuestionCard(questionModel: QuestionModel, topicType: ETopicType) {
        binding.cvQuestion.visibility = View.INVISIBLE
        // Image setup and margins wait until the card has been measured, because the margins
        // depend on its width.
        binding.cvQuestion.doOnPreDraw {
            Logger.logMessage("QuestionFragment-> initQuestionCv-> doOnPreDraw")
            binding.cvQuestion.visibility = View.VISIBLE
            val lColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)
            binding.questionImageLayout.setQuestion(
                questionModel,
                EQuestionImagePlace.QUESTION,
                lColor,
                topicType
            )
            // For example, a card measuring 375 dp wide gives 375 / 37.5 = 10 dp of margin on
            // every side of the image; toInt truncates fractional results.
            val width = it.measuredWidth
            val lp = binding.questionImageLayout.layoutParams as FrameLayout.LayoutParams
            // image margins scale with the measured card width
            val margins = (width.pxToDp() / 37.5).toInt().dpToPx()
            lp.setMargins(margins, margins, margins, margins)
            when (questionModel.questionImageType) {
                // These image types make the card open the question in a separate view when
                // tapped.
                EQuestionImageType.TYPE_ZOOM, EQuestionImageType.TYPE_NORMAL, EQuestionImageType.TYPE_MASK -> {
                    binding.cvQuestion.isClickable = true
                    binding.cvQuestion.setOnClickListener {
                        NavigationHelper.showQuestion(
                            requireActivity(),
                            questionModel
                        )
                    }
                }

                // Tap-type images take the touches themselves, so the card is made non-clickable.
                // Other types keep whatever clickability the card already had.
                EQuestionImageType.TYPE_TAP -> {
                    binding.cvQuestion.isClickable = false
                }

                else -> {

                }
            }
        }
    }

    /**
     * Both info handlers, before and after the answer, only notify the ViewModel; the
     * ShowFactDialog event is what actually shows the balloon built in showHintBalloon.
     */
    private fun onFactInfoClick(fragment: QuestionFragment, view: View) {
        fragment.viewModel.onFactInfoClicked()
    }

    private fun onFactInfoClickAfterAnswer(fragment: QuestionFragment, view: View) {
        fragment.viewModel.onFactInfoClicked()
    }
}
