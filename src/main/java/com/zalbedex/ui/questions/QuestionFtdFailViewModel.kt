/*
 * Drives the failed-question screen: it decides whether the user may skip, picks the next playable
 * question in the topic and reports each outcome to the fragment as a one-off event. Each public
 * method ends in a send on eventChannel2, which the fragment reads through events2. Topic fields,
 * args and the question repository are inherited from BaseQuestionViewModel. Skipping reads the
 * topic's questions on the IO dispatcher, then either navigates to the next question or closes
 * when the saved state marks this as the last question.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.extensions.sendChannelEvent
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

class QuestionFtdFailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsTracker,
    dataSyncManager: DataSyncManager,
    soundManager: SoundManager,
    kingimDatabase: KingimDatabase,
) : BaseQuestionViewModel(
    dataSyncManager,
    analyticsEventsManager,
    soundManager,
    savedStateHandle,
    kingimDatabase,
) {
    sealed class ViewModelEvent {
        data class InitComplete(val isLastQuestionInLevelOrAllSolved: Boolean) : ViewModelEvent()
        data class NavigateToQuestion(val action: NavDirections) : ViewModelEvent()
        object Close : ViewModelEvent()
    }

    /**
     * receiveAsFlow hands each event to a single collector exactly once, so events are not
     * replayed when the fragment starts collecting again.
     */
    private val eventChannel2 = Channel<ViewModelEvent>()
    val events2: Flow<ViewModelEvent> = eventChannel2.receiveAsFlow()

    private fun isLastQuestion(): Boolean {
        // A missing key counts as false, so skip stays available unless the flag was set.
        return savedStateHandle.get<Boolean>("isLastQuestionInLevelOrAllSolved") ?: false
    }

    private fun nextQuestion() {
        viewModelScope.launch(Dispatchers.IO) {
            val questionList = questionRepository.getTopicQuestions(dataSyncToken, topicId)

            // questionId itself is used as the starting index into the list, and an index past the
            // end wraps to the first question.
            var nextQuestionIdx = questionId

            if (nextQuestionIdx >= questionList.size) {
                nextQuestionIdx = 0;
            }

            if (!isLastQuestion()) {
                var nextQuestion = questionList[nextQuestionIdx]

                // Advance, wrapping around, past locked questions and those with status 2
                while (nextQuestion.isQuestionFtdLocked() || nextQuestion.status == 2) {
                    // For example, with five questions and questionId 3, if indices 3 and 4 are
                    // locked or have status 2, the index wraps to 0 and stops at the first
                    // question that is neither.
                    nextQuestionIdx++

                    if (nextQuestionIdx >= questionList.size) {
                        nextQuestionIdx = 0;
                    }
                    nextQuestion = questionList[nextQuestionIdx]
                }

                // The event is logged with the id of the question being opened, not the one that
                // was failed.
                analyticsEventsManager.logQuestionOpen(topicId, questionId = nextQuestion.questionId)

                val action = QuestionArgsDirections(
                    R.id.action_questionFtdFailFragment_to_questionFtdFragment,
                    QuestionArgs(
                        topicId = topicId,
                        topicType = topicType,
                        topicTitle = topicTitle,
                        questionId = nextQuestion.questionId
                    )
                )

                viewModelScope.sendChannelEvent(
                    eventChannel2,
                    ViewModelEvent.NavigateToQuestion(action)
                )
            } else {
                // When there is no next question, skipping has the same effect as closing the
                // screen.
                viewModelScope.sendChannelEvent(eventChannel2, ViewModelEvent.Close)
            }
        }
    }

    fun emitInitComplete() {
        viewModelScope.sendChannelEvent(
            eventChannel2,
            ViewModelEvent.InitComplete(isLastQuestionInLevelOrAllSolved = isLastQuestion())
        )
    }

    fun emitClose() {
        viewModelScope.sendChannelEvent(
            eventChannel2,
            ViewModelEvent.Close
        )
    }

    fun emitRetry() {
        // Retry reuses the current args, so the same question opens again.
        val action = QuestionArgsDirections(R.id.action_questionFtdFailFragment_to_questionFtdFragment, args)
        viewModelScope.sendChannelEvent(
            eventChannel2,
            ViewModelEvent.NavigateToQuestion(action)
        )
    }

    fun requestNextQuestion() {
        nextQuestion()
    }
}
