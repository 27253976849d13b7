/*
 * Collects the question view model's one-off UI events and turns each into an action on the
 * multiple-choice question fragment: setting up the question, marking answers, animating, scoring,
 * showing dialogs and navigating. The function suspends until eventFlow completes or the calling
 * coroutine is cancelled. Score and question progress go to the shared level view model, and
 * leaving a level is also reported to the main shared view model.
 */
package com.zalbedex.ui.questions

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ext.navigateSafe
import app.ext.navigateSafeDirections
import extensions.shakeHorizontally
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.whatisit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import question.nav.QuestionMcFragmentDirections

suspend fun StateSubscriber(fragment : QuestionMcFragment) {
    with(fragment) {
        // Events are handled one at a time in this collector, so a branch that waited would hold
        // up later events; the zoom branch launches its own coroutine for that reason.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is QuestionMcViewModel.UiEvent.InitComplete -> {
                    initQuestion(event.questionModel, event.topicType, event.mcAnswersData, event.shouldShowTutorial)
                }
                is QuestionMcViewModel.UiEvent.RemoveOneAnswerHint -> {
                    // The adapter may still be null, and then the hint removal is dropped without
                    // effect.
                    mcAnswerAdapter?.markRemovedByHint(event.removeAnswerIndex)
                }
                QuestionMcViewModel.UiEvent.ShowZoomOutAnimation -> {
                    // The 500 ms wait runs in a separate coroutine of the fragment's lifecycle
                    // scope, so collection continues meanwhile and the wait is cancelled with that
                    // scope.
                    lifecycleScope.launch {
                        delay(500)
                        launch(Dispatchers.Main) { binding.layoutQuestionImage.refreshZoom() }
                    }
                }
                is QuestionMcViewModel.UiEvent.OnAnswerQuestion -> {

                    // The correct answer is revealed whether or not the player was right; only the
                    // branch below differs.
                    mcAnswerAdapter?.markCorrectAnswer()

                    // A correct answer fades the image out over 200 ms and calls addScorePoint on
                    // the shared level view model; a wrong one only shakes the question card for
                    // 500 ms.
                    if (event.isAnswerCorrectly) {
                        binding.layoutQuestionImage.fadeOut(200)
                        levelSharedViewModel.addScorePoint()
                    }
                    else {
                        // --- Shakes horizontally
                        binding.cvQuestion.shakeHorizontally(500)
                    }
                }
                is QuestionMcViewModel.UiEvent.ShowCategory -> {
                    showCategory(event.categoryText)
                }
                QuestionMcViewModel.UiEvent.ShowTutorial -> {
                    adsManager.showInterstitialAd()
                }
                is QuestionMcViewModel.UiEvent.OnShareQuestion -> {
                    // This version has no share targets, and nothing sends this event.
                }
                is QuestionMcViewModel.UiEvent.OnTapFree -> {
                    // tapNum counts from 1: tap 1 selects child 0 of layoutTaps, and a number past
                    // the child count gets null, so nothing is selected.
                    binding.layoutTaps.getChildAt(event.tapNum - 1)?.isSelected = true

                    // Only the first tap of a tutorial question hides the animated hand and shows
                    // the finger container; later taps leave them as they are.
                    if (event.isTutorialQuestion && event.tapNum == 1) {
                        tutorialHand?.clearAnimation()
                        tutorialHand?.visibility = View.GONE
                        binding.layoutTutorialFingerContainer?.visibility = View.VISIBLE
                    }
                }
                is QuestionMcViewModel.UiEvent.ShowHintsDialog -> {
                    val bundle = bundleOf(
                        "hintsDialogData" to event.hintsDialogData
                    )
                    // The bundle becomes the arguments of the global hint-dialog action, taken
                    // from the current destination.
                    navigateSafe(R.id.action_global_chooseHintDialogFragment, currentFragmentId, bundle)
                }
                is QuestionMcViewModel.UiEvent.NavigateToNextQuestion -> {
                    // The shared level counter is advanced before navigating, and actionSelf
                    // reopens this same destination with the next question's arguments.
                    levelSharedViewModel.nextQuestion()

                    val directions = QuestionMcFragmentDirections.actionSelf(event.questionArgs)
                    navigateSafeDirections(directions, R.id.questionMcFragment)
                }
                QuestionMcViewModel.UiEvent.NavigateToNextLevel -> {
                    // The level's last answer is in: its score is paid against the best before this try.
                    levelSharedViewModel.onLevelFinished(viewModel.previousLevelScore)
                    // The finish dialog opens only after the level result has been recorded above.
                    val directions = QuestionMcFragmentDirections.actionToLevelMcFinishDialogFragment()
                    navigateSafeDirections(directions, currentFragmentId)
                }
                is QuestionMcViewModel.UiEvent.GoBack -> {
                    // The level is reported with its topic, number and interstitial flag before
                    // back navigation; if lifecycleActivity is null, no back press happens.
                    mainSharedViewModel.onLevelMcFinished(event.topicId, levelSharedViewModel.levelNum, event.shouldAvoidInterstitial)
                    lifecycleActivity?.onBackPressed()
                }
                QuestionMcViewModel.UiEvent.CloseScreen -> {
                    // The screen is not closed here: this branch only shows a quit-confirmation
                    // dialog tagged QUIT_LEVEL_MC.
                    showAlertDialog(
                        title = getString(R.string.quit_mc_level_dialog_title),
                        message = getString(R.string.quit_mc_level_dialog_message),
                        positiveButton = getString(R.string.quit_mc_level_dialog_positive),
                        negativeButton = getString(R.string.quit_mc_level_dialog_negative),
                        dialogType = EAlertDialogType.QUIT_LEVEL_MC
                    )
                }
                is QuestionMcViewModel.UiEvent.SetHandleBackPress -> {
                    // The view model decides whether the fragment intercepts back presses, and its
                    // flag is passed straight through.
                    setBackPressHandling(event.shouldHandle)
                }
            }
        }
    }
}
