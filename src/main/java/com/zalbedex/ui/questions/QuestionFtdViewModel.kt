/*
 * Drives one question screen: it loads the current question and its sibling questions, counts
 * remaining lives on wrong taps, charges coins for hints, and decides when the question is solved
 * or failed. Results reach the screen only as UiEvent values sent through one channel, which the
 * screen reads as a flow. initialize must run first, because most methods read the lateinit
 * question it loads. Solving and failing both add the elapsed time, persist the question and end
 * with a NavigateForward event carrying the directions.
 */
package com.zalbedex.ui.questions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EHint
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.RemoteConfigManager
import app.managers.SoundManager
import question.nav.QuestionFtdFragmentDirections
import java.util.concurrent.TimeUnit

class QuestionFtdViewModel(
    dataSyncManager: DataSyncManager,
    application: Application,
    private val analyticsEventsManager: AnalyticsEvents,
    private val soundManager: SoundManager,
    private val remoteConfigManager: RemoteConfigManager,
    kingimDb: KingimDatabase,
    savedStateHandle: SavedStateHandle,
) : BaseGameViewModel(
    analyticsEventsManager,
    application,
    dataSyncManager,
    soundManager,
    kingimDb,
    savedStateHandle
) {

    companion object {}

    /**
     * One-shot instructions for the screen, each sent through eventChannel.
     */
    sealed class UiEvent {
        object CloseScreen : UiEvent()
        data class InitComplete(val questionModel: QuestionModel, val livesAmount: Int, val isTutorialQuestion: Boolean) : UiEvent()
        data class NavigateForward(val action: NavDirections) : UiEvent()
        data class OnQuestionSolved(val topicId: Int) : UiEvent()
        data class ShowRewardedAd(var rewardVideoData: RewardVideoData) : UiEvent()
        object ShowHintsDialog : UiEvent()
        object ShowRevealOneDifference : UiEvent()
        data class ShowDifferenceFoundStarAnimation(val ftdPointsCount: Int, val touchX: Float, val touchY: Float) : UiEvent()
        data class ShowHeartCountToast(val livesAmount: Int, val maxLives: Int) : UiEvent()
        data class UpdateStarLayout(val foundFtdPointsCount: Int) : UiEvent()
        object ShowWrongClickFeedback : UiEvent()
        data class InitHeartIcon(val livesAmount: Int) : UiEvent()
        object HideHintsDialog : UiEvent()
    }

    /**
     * A default Channel suspends each send until the collector takes the event, and receiveAsFlow
     * hands every event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Set inside initialize on the IO dispatcher; reading it earlier throws, and only
     * pauseSolvingTimer checks for that.
     */
    private lateinit var question: QuestionModel

    private var questions = listOf<QuestionModel>()

    /**
     * Recomputed only in initialize and passed to both the finish and fail destinations.
     */
    private var isLastUnsolved = false

    /**
     * Starts from the same value that showHeartCountToast reports as the maximum.
     */
    private var lives = dataSyncManager.rotationStep

    /**
     * Wrong taps each run in their own IO coroutine, so the strike increment and life decrement
     * are serialized here.
     */
    private val livesMutex = Mutex()

    /**
     * Stays false until enableHints; until then onHintsClicked only plays the click sound.
     */
    private var hintsEnabled = false

    /**
     * Truncates to whole seconds, e.g. 61,500 ms since startTime adds 61; does nothing when
     * withTime is false.
     */
    private fun addElapsedTime(withTime: Boolean = false) {
        if (withTime) {
            val secondsPassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
            question.addTime(secondsPassed)
        }
    }

    /**
     * The repository call and the coin deduction run in separate coroutines with no order between
     * them. The deduction path ends in onQuestionSolved(false), so no 20-coin reward or increase
     * animation follows.
     */
    private fun revealAnswerHint() {
        soundManager.playSound("hint")
        markHintUsed()
        viewModelScope.launch(Dispatchers.IO) {
            hintRepository.revealAnswer(question.topicId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            soundManager.playSound("coins_decrease")
            dataSyncManager.decreaseCoinsAmount(EHint.REVEAL_ANSWER.rewardAmount)
            sendEvent(eventChannel, UiEvent.ShowHintsDialog)
            animateCount(EHint.REVEAL_ANSWER.rewardAmount, ECountAnimAction.DECREASE)
            onQuestionSolved(false)
        }
    }

    private fun revealOneDifferenceHint() {
        soundManager.playSound("hint")
        markHintUsed()
        viewModelScope.launch(Dispatchers.IO) {
            hintRepository.revealOneDifference(question.topicId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Mutated off the main thread, then saved with the question the next time it is
            // persisted.
            question.ftdHintsCount += 1
            soundManager.playSound("coins_decrease")
            dataSyncManager.decreaseCoinsAmount(EHint.REVEAL_ONE_DIFFERENCE.rewardAmount)
            sendEvent(eventChannel, UiEvent.ShowRevealOneDifference)
            animateCount(EHint.REVEAL_ONE_DIFFERENCE.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Only status 1 changes, to 3, so repeated calls write to the database at most once per
     * question.
     */
    private fun markHintUsed() {
        if (question.status == 1) {
            question.status = 3
            updateQuestion()
        }
    }

    /**
     * For example, with questions 4 and 7 unsolved and the current id 4, the flag is false; with
     * only 4 unsolved, it is true.
     */
    private fun updateLastQuestionFlag() {
        val unsolvedQuestions = questions.filter {
            !it.isQuestionSolved()
        }
        isLastUnsolved = unsolvedQuestions.isEmpty()
                || (unsolvedQuestions.size == 1
                && unsolvedQuestions.first().questionId == question.questionId)
    }

    /**
     * Only question id 1 can be the tutorial, and only while the session count is 0.
     */
    private suspend fun isTutorialQuestion() = if (question.questionId != 1) false else dataSyncManager.getSessionCount() == 0

    fun onAlertDialogResult(dialogType: EAlertDialogType) {
        // Reaches the hint directly, without the hintsEnabled or coin checks that onHintsClicked
        // makes.
        if (dialogType == EAlertDialogType.REVEAL_ONE_DIFFERENCE_DIALOG) {
            revealOneDifferenceHint()
        }
    }

    fun onCloseClicked() {
        viewModelScope.sendEvent(eventChannel, UiEvent.CloseScreen)
    }

    fun onFoundDifference(touchX: Float, touchY: Float) {
        // Read before the animation coroutine starts, so the solved check and the animation counts
        // are taken separately.
        val foundAllFtdPoints = question.isFoundAllFtdPoints()
        soundManager.playSound("correct_1_new")
        viewModelScope.launch {
            sendEvent(eventChannel, UiEvent.ShowDifferenceFoundStarAnimation(question.getFtdPointsCount(), touchX, touchY))
            val foundFtdPointsCount = question.getSolvedFtdPointsCount()
            delay(800L)
            soundManager.playSound("correct_2_new")
            sendEvent(eventChannel, UiEvent.UpdateStarLayout(foundFtdPointsCount))
        }
        markHintUsed()
        // The solve path starts right away while the star animation is still waiting out its 800
        // ms.
        if (foundAllFtdPoints) onQuestionSolved()
    }

    fun pauseSolvingTimer() {
        if (!::question.isInitialized) return
        // A solved or failed question had its time added when it ended.
        addElapsedTime(question.status != 2 && lives != 0)
        // Persists even when no time was added, saving status or count changes.
        updateQuestion()
    }

    fun showHeartCountToast() {
        viewModelScope.sendEvent(eventChannel, UiEvent.ShowHeartCountToast(lives, dataSyncManager.rotationStep))
    }

    /**
     * The checks run in order on IO: too little progress for the hint's cost resets the wheel and
     * stops; the second check hides the dialog and stops; only REVEAL_ONE_DIFFERENCE and
     * REVEAL_ANSWER reach a hint, and any other value does nothing.
     */
    fun onHintsClicked(eHint: EHint) {
        soundManager.playSound("click")
        if (!hintsEnabled) return
        viewModelScope.launch(Dispatchers.IO) {
            if (dataSyncManager.getLevelProgress() < eHint.rewardAmount) {
                resetSpinTheWheel()
                return@launch
            }
            if (dataSyncManager.hasPurchasedRemoveAds() && eHint == EHint.REVEAL_ONE_DIFFERENCE) {
                dataSyncManager.setMusicEnabled(false)
                sendEvent(eventChannel, UiEvent.HideHintsDialog)
                return@launch
            }
            when (eHint) {
                EHint.REVEAL_ONE_DIFFERENCE -> {
                    revealOneDifferenceHint()
                }
                EHint.REVEAL_ANSWER -> {
                    revealAnswerHint()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs without waiting and writes whatever state the question object holds when the coroutine
     * runs.
     */
    private fun updateQuestion() {
        viewModelScope.launch(Dispatchers.IO) {
            questionDao.updateQuestion(question)
        }
    }

    fun onRevealAnswerClicked() {
        onHintsClicked(EHint.REVEAL_ANSWER)
    }

    fun enableHints() {
        hintsEnabled = true
    }

    private fun onQuestionSolved(withCoins: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            setSpinTheWheelEnabled(true)
            // Status 2 is set first, so a later pauseSolvingTimer will not add the time a second
            // time.
            question.status = 2
            addElapsedTime(true)
            analyticsEventsManager.logQuestionSolved(topicId)
            if (withCoins) {
                dataSyncManager.increaseCoinsAmount(20)
            }
            dataSyncManager.incrementSolvedQuestionsCounter()
            dataSyncManager.incrementAdSolvedQuestionsCounter()

            dataSyncManager.shouldShowInterstitialAd()

            val shouldShowRewardedAd = dataSyncManager.shouldShowRewardedBonusButton()

            // The same flag is passed to the finish screen, so the rotation and game-time changes
            // always come with it.
            if (shouldShowRewardedAd) {
                dataSyncManager.advanceRotationIndex()
                dataSyncManager.resetGameTime()
            }

            updateQuestion()
            viewModelScope.sendEvent(
                eventChannel,
                UiEvent.OnQuestionSolved(topicId)
            )
            // Gives the solved event time to show before the achievement sound and coin animation.
            delay(800L)
            soundManager.playSound("achievement")
            if (withCoins) animateCount(20, ECountAnimAction.INCREASE)

            setSpinTheWheelEnabled(false)

            // Built only after the time and strike count are final, so the finish screen gets the
            // saved values.
            val action = QuestionFtdFragmentDirections.actionToFinishFragment(
                questionArgs,
                question.solvingTime,
                question.ftdStrikesCount,
                isLastUnsolved,
                shouldShowRewardedAd
            )
            viewModelScope.sendEvent(eventChannel, UiEvent.NavigateForward(action))
        }
    }

    fun onWrongClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            markHintUsed()
            // Tutorial taps and restored purchases return before any life is lost.
            if (isTutorialQuestion()) return@launch
            if (dataSyncManager.hasRestoredPurchases()) {
                return@launch
            }
            viewModelScope.launch(Dispatchers.IO) {
                hintRepository.revealTopicHint(question.topicId)
            }
            // withLock returns the decremented value, e.g. 3 lives become 2, the heart icon shows
            // 2 and the coroutine returns.
            val livesLeft = livesMutex.withLock {
                question.ftdStrikesCount += 1

                --lives
            }
            sendEvent(eventChannel, UiEvent.InitHeartIcon(livesLeft))
            // Only the tap that brings the count exactly to zero continues into the fail path.
            if (livesLeft != 0) return@launch
            soundManager.playSound("fail")
            addElapsedTime(true)
            // Saved directly in this coroutine, so the time and strikes are stored before the fail
            // navigation is sent.
            questionDao.updateQuestion(question)
            if (remoteConfigManager.isShowAdWhenFail()) sendEvent(
                eventChannel, UiEvent.ShowWrongClickFeedback)
            val action = QuestionFtdFragmentDirections.actionToFailFragment(questionArgs, isLastUnsolved)
            sendEvent(eventChannel, UiEvent.NavigateForward(action))
        }
    }

    fun initialize() {
        viewModelScope.launch(Dispatchers.IO) {
            // The current question is loaded before the list because updateLastQuestionFlag
            // compares against its id.
            question = questionDao.getQuestion(dataSyncToken, topicId, levelId)
            questions = questionDao.getQuestions(dataSyncToken, topicId, gameMode)
            updateLastQuestionFlag()
            val isTutorialQuestion = isTutorialQuestion()
            // The tutorial flag and the starting lives reach the screen together with the loaded
            // question, before onInitialized runs.
            sendEvent(eventChannel, UiEvent.InitComplete(question, lives, isTutorialQuestion))
            onInitialized()
        }
    }
}
