/*
 * Runs one multiple-choice question screen. initBasicData must run first: it stores the question,
 * reads the level row, builds the answer list and sends InitComplete. After that the fragment's
 * calls become UiEvent values on one channel. A first answer saves the result, plays a sound and
 * waits in navigateForward before moving on to the next question or level. Hints read and spend
 * coins through DataSyncManager, and removed answers are tracked in removedAnswerIndices. A later
 * initBasicData call shows those answers as removed.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import question.nav.QuestionMcFragmentArgs

import com.zalbedex.dataClasses.HintsDialogData
import com.zalbedex.dataClasses.McAnswerItem
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EHint
import com.zalbedex.enums.ESharePlatform
import com.zalbedex.enums.ETopicType

import app.market.McAnswerAdapter
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import items.ListItem as LevelItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Most work runs in viewModelScope coroutines, several on Dispatchers.IO, so fields such as
 * tryCount and question are written and read from more than one thread.
 */
class QuestionMcViewModel constructor(
    private val analyticsEventsManager: AnalyticsTracker,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    kingimDb: KingimDatabase,
    savedStateHandle: SavedStateHandle,
) : BaseQuestionViewModel(dataSyncManager, analyticsEventsManager, soundManager, savedStateHandle, kingimDb) {

    /**
     * One-shot commands for the fragment; each subtype carries only what that screen action needs.
     */
    sealed class UiEvent {
        /**
         * shouldShowTutorial is isFirstTutorialStep() evaluated after tryCount has been loaded
         * from the level row.
         */
        data class InitComplete(
            val questionModel: QuestionModel,
            val topicType: ETopicType,
            val mcAnswersData: List<LevelItem>,
            val shouldShowTutorial: Boolean,
        ) : UiEvent()

        data class ShowCategory(val categoryText: String) : UiEvent()
        data class NavigateToNextQuestion(val questionArgs: QuestionArgs) : UiEvent()
        data class OnTapFree(val tapNum: Int, val isTutorialQuestion: Boolean) : UiEvent()
        data class OnAnswerQuestion(val isAnswerCorrectly: Boolean) : UiEvent()
        data class OnShareQuestion(val eSharePlatform: ESharePlatform) : UiEvent()
        data class ShowHintsDialog(val hintsDialogData: HintsDialogData) : UiEvent()
        data class RemoveOneAnswerHint(val removeAnswerIndex: Int) : UiEvent()
        object ShowZoomOutAnimation : UiEvent()
        object ShowTutorial : UiEvent()
        object NavigateToNextLevel : UiEvent()
        /**
         * shouldAvoidInterstitial is passed through unchanged; the quit-dialog path always sends
         * false.
         */
        data class GoBack(val topicId: Int, val shouldAvoidInterstitial: Boolean) : UiEvent()
        data class SetHandleBackPress(val shouldHandle: Boolean) : UiEvent()
        object CloseScreen : UiEvent()
    }

    /**
     * Created with no capacity argument, so it has no buffer and a send waits until the collector
     * takes the event. receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    private lateinit var question: QuestionModel
    /**
     * Set only by initBasicData; it decides between NavigateToNextLevel and NavigateToNextQuestion
     * in navigateForward.
     */
    private var isLastInLevel = false
    /**
     * Set to true by the first accepted answer and never cleared in this class, so later answers
     * and hint purchases on this view model are ignored.
     */
    private var isAnswerInProgress = false

    /**
     * Stays 0 until the level row is read; a missing row also gives 0.
     */
    private var tryCount: Int = 0

    /** The level's best score before this try; the level's end pays only what beats it. */
    var previousLevelScore = 0
        private set

    /**
     * -1 until initBasicData runs; that value still passes the position < 2 test below.
     */
    private var position: Int = -1
    private val topicNumber get() = topicId
    private val levelNumber get() = levelNum
    private val questionNumber get() = questionNum
    /**
     * Rebuilt on each initBasicData call and handed to the fragment inside InitComplete.
     */
    private val mcAnswers = mutableListOf<LevelItem>()

    /**
     * True only for topic 1, level 1, positions 0 and 1, on the first try. For example, position 1
     * with tryCount 1 gives true, while tryCount 0 (no level row, or not yet loaded) gives false.
     */
    private fun isFirstTutorialStep() =
        topicNumber == 1 && levelNumber == 1 && position < 2 && tryCount == 1

    fun initBasicData(
        args: QuestionMcFragmentArgs,
        question: QuestionModel,
        position: Int,
        isLastInLevel: Boolean,
    ) {
        this.question = question
        this.isLastInLevel = isLastInLevel
        this.position = position

        // The database read must finish before tryCount, the tutorial flag and startTime are used,
        // so everything after it stays in this one coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val level = levelDao.getLevel(syncToken, topicNumber, levelNumber)
            tryCount = level?.tryCount ?: 0
            previousLevelScore = level?.score ?: 0
            // Solving time is measured from here, after the level read, not from when the screen
            // opened.
            startTime = System.currentTimeMillis()

            if (position == 0 && args.shouldShowInterstitial) {
                sendEvent(this, eventChannel, UiEvent.ShowTutorial)
            }

            // Cleared first so a repeated init doesn't append a second copy of the answers.
            mcAnswers.clear()
            question.currentMcAnswers.forEachIndexed { answerIndex, answer ->
                val mcAnswer = McAnswerItem(answer)
                // Answers already removed by a hint keep that state when the list is rebuilt.
                if (removedAnswerIndices.contains(answerIndex)) {
                    mcAnswer.state = McAnswerAdapter.AnswerState.REMOVED_BY_HINT
                }
                mcAnswers.add(LevelItem.McAnswerListItemWrapper(mcAnswer))
            }

            sendEvent(
                this, eventChannel,
                UiEvent.InitComplete(question, topicType, mcAnswers, isFirstTutorialStep()),
            )
            // Called only after InitComplete has been sent.
            checkDialogs()
        }
    }

    // region Events
    fun onQuitDialogShown(dialogType: EAlertDialogType) {
        // Only the multiple-choice quit dialog turns on back-press handling; other dialog types
        // are ignored.
        if (dialogType == EAlertDialogType.QUIT_LEVEL_MC) {
            sendEvent(viewModelScope, eventChannel, UiEvent.SetHandleBackPress(true))
        }
    }

    fun onQuitDialogConfirmed(dialogType: EAlertDialogType) {
        if (dialogType == EAlertDialogType.QUIT_LEVEL_MC) {
            // The last-try time is stored before leaving, so a quit counts as an attempt on this
            // level and the levels list, read again on the way back, shows it. The answer comes
            // while the navigation that closes the quit dialog runs, so leaving is posted to the
            // main thread (not run at once), after that navigation ends, before the back press.
            viewModelScope.launch(Dispatchers.Main) {
                levelDao.updateLastTry(syncToken, levelNumber, topicNumber, System.currentTimeMillis())
                sendEvent(viewModelScope, eventChannel, UiEvent.SetHandleBackPress(false))
                sendEvent(viewModelScope, eventChannel, UiEvent.GoBack(topicNumber, false))
            }
        }
    }

    fun onAnswerClicked(isCorrect: Boolean) {
        // The guard comes before the loading event, so a repeated tap neither shows loading nor
        // saves again.
        if (isAnswerInProgress) return
        sendLoadingEvent(true)
        isAnswerInProgress = true
        // Saving and the solved counter run in separate coroutines, so nothing orders them against
        // each other or against the navigation delay.
        viewModelScope.launch(Dispatchers.IO) {
            // toSeconds truncates; 12,700 ms elapsed is stored as 12 seconds.
            val solvingTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
            question.solvingTime = solvingTime
            question.status = 3
            questionRepository.saveAnswer(
                syncToken, topicNumber, levelNumber, question.questionId, solvingTime,
            )
            questionRepository.updateStatus(
                syncToken, topicNumber, levelNumber, question.questionId,
                3,
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.incrementSolvedQuestionsCounter()
        }
        analyticsEventsManager.logQuestionSolved(question.topicId)

        // The wait before moving on is 500 ms after a correct answer and 800 ms after a wrong one;
        // navigateForward then clears loading.
        val delay = if (isCorrect) {
            soundManager.playSound("correct_1_new")
            500L
        } else{
            soundManager.playSound("wrong")
            800L
        }

        sendEvent(viewModelScope, eventChannel, UiEvent.OnAnswerQuestion(isCorrect))
        navigateForward(delay)
    }

    fun onCloseClicked() {
        sendEvent(viewModelScope, eventChannel, UiEvent.CloseScreen)
    }

    fun onHintClicked(eHint: EHint) {
        // The click sound plays even when the tap is then ignored because an answer is in
        // progress.
        viewModelScope.launch(Dispatchers.IO) {
            soundManager.playSound("click")
            if (isAnswerInProgress) return@launch
            val amount = dataSyncManager.getCoinsAmount()
            // If the coin balance is below the hint's cost (say 15 against 20), only the loading
            // state is cleared and no coins are spent. The deduction itself happens later, inside
            // the chosen hint.
            if (amount < eHint.rewardAmount) {
                sendDismissEvent()
                return@launch
            } else {
                soundManager.playSound("hint")
                when (eHint) {
                    EHint.IMAGE_ZOOM_OUT -> imageZoomOutHint()
                    EHint.REMOVE_ONE_ANSWER -> removeAnswerHint()
                    else -> Unit
                }
            }
        }
    }

    fun onHintsDialogRequested() {
        soundManager.playSound("click")
        // The dialog gets the question's current hint flags; isZoomOutHintUsed becomes true once
        // imageZoomOutHint runs.
        val hintsDialogData = HintsDialogData(
            ETopicType.TYPE_MC,
            question.questionImageType,
            question.isZoomOutHintUsed,
            question.isRevealMoreOfMaskHintUsed,
        )
        sendEvent(viewModelScope, eventChannel, UiEvent.ShowHintsDialog(hintsDialogData))
    }

    fun onGoBack(shouldAvoidInterstitial: Boolean) {
        // Back-press handling is turned off before GoBack, so the fragment's own handler doesn't
        // catch the navigation it triggers.
        sendEvent(viewModelScope, eventChannel, UiEvent.SetHandleBackPress(false))
        sendEvent(
            viewModelScope,
            eventChannel,
            UiEvent.GoBack(topicNumber, shouldAvoidInterstitial),
        )
    }

    fun onBackPressed() {
        sendDismissEvent()
    }

    fun onTapFree(tapNum: Int) {
        sendEvent(
            viewModelScope,
            eventChannel,
            UiEvent.OnTapFree(tapNum, isFirstTutorialStep()),
        )
    }

    fun onTapHint() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the tap-hint counter write runs on IO; logging, sounds and the coin animation
            // run on the calling thread.
            hintRepository.incrementTapHintCount(question.topicId)
        }
        analyticsEventsManager.logSpendVirtualCurrency("tap_hint", EHint.TAP.rewardAmount.toDouble())
        soundManager.playSound("drop")
        soundManager.playSound("hint")
        sendShowCoinsAnimationEvent(EHint.TAP.rewardAmount, ECountAnimAction.DECREASE)
    }
    // endregion

    private fun imageZoomOutHint() {
        viewModelScope.launch(Dispatchers.IO) {
            hintRepository.incrementZoomOutHintCount(question.topicId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Marked used before the coins are deducted, so a dialog opened meanwhile already
            // shows this hint as used.
            question.isZoomOutHintUsed = true
            analyticsEventsManager.logSpendVirtualCurrency(
                "zoom_out_hint",
                EHint.IMAGE_ZOOM_OUT.rewardAmount.toDouble(),
            )
            dataSyncManager.decreaseCoinsAmount(EHint.IMAGE_ZOOM_OUT.rewardAmount)
            sendEvent(this, eventChannel, UiEvent.ShowZoomOutAnimation)
            sendShowCoinsAnimationEvent(EHint.IMAGE_ZOOM_OUT.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Holds indices into question.currentMcAnswers. It is never cleared here, so it outlives
     * re-inits of the same view model.
     */
    private val removedAnswerIndices = mutableListOf<Int>()

    private fun removeAnswerHint() {
        viewModelScope.launch(Dispatchers.IO) {
            hintRepository.incrementRemoveOneAnswerHintCount(question.topicId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            analyticsEventsManager.logSpendVirtualCurrency(
                "remove_one_answer_hint",
                EHint.REMOVE_ONE_ANSWER.rewardAmount.toDouble(),
            )
            dataSyncManager.decreaseCoinsAmount(EHint.REMOVE_ONE_ANSWER.rewardAmount)
            sendShowCoinsAnimationEvent(
                EHint.REMOVE_ONE_ANSWER.rewardAmount,
                ECountAnimAction.DECREASE,
            )
            // With only two answers left, removing one more solves the question
            if (question.answersCount - removedAnswerIndices.size == 2) {
                // Goes through the normal answer path: it saves, plays the correct sound and
                // navigates. If an answer is already in progress, it does nothing.
                onAnswerClicked(true)
            } else {
                // With four answers, the first two hints each remove a wrong answer here (4, then
                // 3 left). The third hint finds 4 − 2 = 2 and answers correctly instead.
                val removeAnswerIndex = pickRandomAnswerIndex()
                removedAnswerIndices.add(removeAnswerIndex)
                sendEvent(this, eventChannel, UiEvent.RemoveOneAnswerHint(removeAnswerIndex))
            }
        }
    }

    // Picks an index that is neither the correct answer nor an already removed one
    private fun pickRandomAnswerIndex() : Int {
        val random = Random()
        // The loop keeps drawing until the index is neither the correct answer nor one already
        // removed.
        var randomIndex = random.nextInt(question.answersCount)
        while (
            randomIndex == question.currentCorrectAnswerIndex
            || removedAnswerIndices.contains(randomIndex)
        ) {
            randomIndex = random.nextInt(question.answersCount)
        }
        return randomIndex
    }

    private fun navigateToNextQuestion() {
        sendEvent(
            viewModelScope, eventChannel,
            UiEvent.NavigateToNextQuestion(QuestionArgs(topicNumber, topicType, topicTitle, levelNumber, questionNum = questionNumber)),
        )
    }

    private fun navigateForward(millis: Long) {
        // Runs on viewModelScope's default main dispatcher; the delay suspends without blocking
        // it.
        viewModelScope.launch {
            delay(millis)
            sendLoadingEvent(false)
            if (isLastInLevel) {
                // The write is launched on IO and not awaited, so NavigateToNextLevel may be sent
                // before the last-try time is stored.
                updateLastLevelLastTry(topicNumber, levelNumber, System.currentTimeMillis())
                sendEvent(this, eventChannel, UiEvent.NavigateToNextLevel)
            } else {
                analyticsEventsManager.logQuestionOpen(topicNumber, levelNumber, question.questionId)
                navigateToNextQuestion()
            }
        }
    }

    /**
     * Passes levelNumber before topicNumber to updateLastTry, the same order the quit path uses.
     */
    private fun updateLastLevelLastTry(topicNumber: Int, levelNumber: Int, time: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            levelDao.updateLastTry(syncToken, levelNumber, topicNumber, time)
        }
    }

    /** While the quit dialog is up, a back press only ends the loading state; the dialog stays. */
    private fun sendDismissEvent() = sendLoadingEvent(false)

    companion object

}
