/*
 * View model for the screen shown after a question is finished. It reads the result values passed
 * in through the saved state and turns the screen's button and ad callbacks into UiState events.
 * All events go through one channel that the screen collects as a Flow. Moving on either closes
 * the screen, when the level is done, or searches the topic's questions for the next one to open
 * and sends a navigation action for it.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.extensions.sendChannelEvent as sendEvent
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ERewardedAdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

class QuestionFtdFinishViewModel(
    kingimDatabase: KingimDatabase,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsTracker,
    soundManager: SoundManager,
    dataSyncManager: DataSyncManager
) : BaseQuestionViewModel(
    dataSyncManager = dataSyncManager,
    analyticsEventsManager = analyticsEventsManager,
    soundManager = soundManager,
    savedStateHandle = savedStateHandle,
    kingimDb = kingimDatabase
) {
    /**
     * These four values are read from the saved state on every access, and fall back to false or
     * zero when a key is missing.
     */
    private val shouldShowBonusAdButton get() = savedStateHandle.get<Boolean>("shouldShowBonusAdButton") ?: false
    private val solvingTime get() = savedStateHandle.get<Long>("solvingTime") ?: 0L
    private val strikesCount get() = savedStateHandle.get<Int>("strikesCount") ?: 0
    private val isLastQuestionInLevelOrAllSolved get() = savedStateHandle.get<Boolean>("isLastQuestionInLevelOrAllSolved") ?: false

    /**
     * The channel has the default rendezvous capacity, and receiveAsFlow hands each event to only
     * one collector.
     */
    private val eventChannel = Channel<UiState>()
    val uiState: Flow<UiState> = eventChannel.receiveAsFlow()

    private fun nextQuestion() {
        // The question list is loaded on the IO dispatcher, so the resulting event is also sent
        // from there.
        viewModelScope.launch(Dispatchers.IO) {
            val questions = questionRepository.getTopicQuestions(dataSyncToken, topicId)
            // The search starts at this question's place in the topic; a question not in the list
            // restarts it at the first question rather than failing.
            var nextQuestionIndex = questions.indexOfFirst { it.questionId == questionId }.takeIf { it >= 0 } ?: 0

            if (!isLastQuestionInLevelOrAllSolved) {
                // The current question is tested first, so it is opened again unless it is
                // FTD-locked or has status 2.
                var question = questions[nextQuestionIndex]

                // Skip FTD-locked questions and those with status 2, wrapping around the list
                while (question.isQuestionFtdLocked() || question.status == 2) {
                    // With five questions and a start at index 3, if questions 3 and 4 are
                    // skipped, the index wraps to 0 and the search goes on from there.
                    nextQuestionIndex++

                    if (nextQuestionIndex >= questions.size) {
                        nextQuestionIndex = 0
                    }

                    question = questions[nextQuestionIndex]
                }

                // Logs the question that was chosen to open next, not the one just finished.
                analyticsEventsManager.logQuestionOpen(topicId, questionId = question.questionId)

                val args = QuestionArgs(
                    topicId = topicId,
                    topicType = topicType,
                    topicTitle = topicTitle,
                    questionId = question.questionId
                )

                // Navigates from the finish fragment to the question fragment, carrying the chosen
                // question in the args.
                val action = QuestionArgsDirections(R.id.action_questionFtdFinishFragment_to_questionFtdFragment, args)

                viewModelScope.sendEvent(eventChannel, UiState.NavigateToNextQuestion(action))
            } else {
                viewModelScope.sendEvent(eventChannel, UiState.CloseScreen)
            }
        }
    }

    /**
     * Sends the saved-state values so the screen can show the solving time, the strikes and
     * whether the bonus button is visible.
     */
    fun sendInitComplete() {
        viewModelScope.sendEvent(eventChannel, UiState.InitComplete(
            solvingTime = solvingTime,
            strikesCount = strikesCount,
            isAllQuestionsSolvedInLevel = isLastQuestionInLevelOrAllSolved,
            shouldShowBonusAdButton = shouldShowBonusAdButton
        ))
    }

    /**
     * The bonus button is hidden only if it was shown. Back-press handling is turned off before
     * the close event is sent, in that order.
     */
    fun finishAndClose() {
        if (shouldShowBonusAdButton) {
            viewModelScope.sendEvent(eventChannel, UiState.HideBonusAdButton)
        }

        viewModelScope.sendEvent(eventChannel, UiState.SetHandleBackPress(false))
        viewModelScope.sendEvent(eventChannel, UiState.CloseScreen)
    }

    /**
     * Nothing happens when no coins were earned. Otherwise the coin count animates upward, and
     * then the screen either closes or moves to the next question.
     */
    fun onCoinsAwarded(earnedCoins: Boolean, earnedCoinsAmount: Int) {
        if (earnedCoins) {
            sendShowCoinsAnimationEvent(earnedCoinsAmount, ECountAnimAction.INCREASE)

            if (isLastQuestionInLevelOrAllSolved) {
                viewModelScope.sendEvent(eventChannel, UiState.CloseScreen)
            } else {
                nextQuestion()
            }
        }
    }

    /**
     * Does the same as finishAndClose, except that it never sends HideBonusAdButton.
     */
    fun onBonusDismissed() {
        viewModelScope.sendEvent(eventChannel, UiState.SetHandleBackPress(false))
        viewModelScope.sendEvent(eventChannel, UiState.CloseScreen)
    }

    fun onWatchExtraCoinsClicked() {
        // The bonus reward is fixed at 120 coins. The string labels the ad for analytics.
        val rewardedAdData = RewardVideoData(ERewardedAdType.BONUS, 120, "question_bonus")

        viewModelScope.sendEvent(eventChannel, UiState.ShowRewardedAd(rewardedAdData))
    }

    fun onNextQuestionClicked() {
        nextQuestion()
    }

    /**
     * Unlike finishAndClose, this hides the bonus button whether or not it was shown.
     */
    fun onContinueClicked() {
        viewModelScope.sendEvent(eventChannel, UiState.HideBonusAdButton)

        if (isLastQuestionInLevelOrAllSolved) {
            viewModelScope.sendEvent(eventChannel, UiState.SetHandleBackPress(false))
            viewModelScope.sendEvent(eventChannel, UiState.CloseScreen)
        } else {
            nextQuestion()
        }
    }

    /**
     * These are the events the screen reacts to, and they are received in the order they were
     * sent.
     */
    sealed class UiState {
        data class InitComplete(val solvingTime: Long, val strikesCount: Int, val isAllQuestionsSolvedInLevel: Boolean, val shouldShowBonusAdButton: Boolean) : UiState()
        object CloseScreen : UiState()
        data class NavigateToNextQuestion(val action: NavDirections) : UiState()
        object HideBonusAdButton : UiState()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : UiState()
        data class SetHandleBackPress(val shouldHandleBackPress: Boolean) : UiState()
    }
}
