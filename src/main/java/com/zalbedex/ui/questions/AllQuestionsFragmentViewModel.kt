/*
 * Builds the question list for one topic level and turns taps into one-shot UI events. The
 * screen's arguments are read from the SavedStateHandle on every access. loadQuestions queries the
 * database on the IO dispatcher, wraps each row as a list item, may insert a tutorial entry, and
 * emits InitComplete. Taps on normal topics emit a navigation event, and resetState emits Idle so
 * the screen can drop the last event. itemCount is written by loadQuestions and read when
 * navigating, so a tap before loading finishes passes zero as the total.
 */
package com.zalbedex.ui.questions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import items.ListItem
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import com.bumptech.glide.Glide
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.QuestionItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ETopicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.random.Random
import lanmetix.AllQuestionsNavigation

class AllQuestionsFragmentViewModel(
    private val application: Application,
    kingimDb: KingimDatabase,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val analyticsEventsManager: AnalyticsEvents,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dataSyncManager) {

    private val questionDao = kingimDb.questionDao()

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it.
     * receiveAsFlow hands each event to one collector and does not replay it.
     */
    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    private var itemCount = 0

    /**
     * Falls back to a default QuestionArgs when nothing is saved under "questionArgs", so the
     * getters below never see null.
     */
    fun getQuestionArgs(): QuestionArgs {
        return savedStateHandle.get<QuestionArgs>("questionArgs") ?: QuestionArgs()
    }

    /**
     * These getters re-read saved state on each access instead of caching a copy.
     */
    val topicId2 get() = getQuestionArgs().topicId

    val levelNum2 get() = getQuestionArgs().levelNum

    val topicTitle2 get() = getQuestionArgs().topicTitle

    val topicType2 get() = getQuestionArgs().topicType

    fun loadQuestions() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<ListItem>()
            val questions = questionDao.getQuestions(
                dataSyncToken,
                topicId2,
                levelNum2
            )

            // The count is taken before the tutorial entry is added. With 10 questions the list
            // may hold 11 items, but itemCount stays 10.
            setItemCount(questions.size)
            questions.forEachIndexed { index, data ->
                val imagePath =
                    dataSyncManager.getQuestionImagePath(data.folder, data.image)
                list.add(
                    ListItem.QuestionListItem(
                        QuestionItem(
                            data,
                            index + 1,
                            imagePath
                        )
                    )
                )
                // For FTD topics, the edited image is loaded into Glide's cache. The list item
                // itself keeps the unedited path.
                if (topicType2 == ETopicType.TYPE_FTD) {
                    val imagePath2 =
                        dataSyncManager.getEditedQuestionImagePath(data.folder, data.image)
                    Glide.with(application.applicationContext).load(imagePath2).preload()
                }
            }
            // The size check matters because Random.nextInt(0) throws. nextInt(size) returns 0 to
            // size - 1, so with 3 questions the entry lands at 0, 1 or 2 and never after the last
            // question.
            if (dataSyncManager.isFirstLaunch && list.size > 0) {
                // The tutorial entry goes at a random position in the list
                list.add(Random.nextInt(list.size), ListItem.QuestionQurekaListItem)
            }
            // Whether the tutorial shows depends only on the session count, not on isFirstLaunch.
            val shouldShowTutorial = dataSyncManager.getSessionCount() == 0
            sendEvent(eventChannel, UiEvent.InitComplete(list, topicType2, shouldShowTutorial))
        }
    }

    fun onQuestionClick(questionModel: QuestionModel, position: Int) {
        soundManager.playSound("click")
        // Only normal topics navigate; other topic types just play the click sound.
        when (topicType2) {
            ETopicType.TYPE_NORMAL -> openQuestion(questionModel, position, itemCount)
            else -> {}
        }
    }

    fun onAllQuestionsClick() {
        soundManager.playSound("click")
        analyticsEventsManager.logQurekaClicked("all_questions")
    }

    fun resetState() {
        viewModelScope.sendEvent(eventChannel, UiEvent.Idle)
    }

    private fun openQuestion(questionModel: QuestionModel, position: Int, totalItems: Int) {
        navigateToQuestion(questionModel, position, totalItems)
    }

    private fun navigateToQuestion(
        questionModel: QuestionModel,
        position: Int,
        totalItems: Int,
    ) {
        // Copies the current topic fields and adds the tapped question's id and its list position.
        val questionArgs =
            QuestionArgs(
                topicId2,
                topicType2,
                topicTitle2,
                levelNum2,
                totalItems,
                questionModel.questionId,
                position
            )

        val action =
            AllQuestionsNavigation.navigateTo(questionArgs)
        viewModelScope.sendEvent(eventChannel, UiEvent.NavigateToQuestion(action))
    }

    /**
     * This is public, so callers can overwrite the total used for navigation.
     */
    fun setItemCount(num: Int) {
        itemCount = num
    }

    sealed class UiEvent {
        object Idle : UiEvent()
        data class NavigateToQuestion(val action: NavDirections) : UiEvent()
        data class InitComplete(
            val data: List<ListItem>,
            val topicType: ETopicType,
            val shouldShowTutorial: Boolean,
        ) : UiEvent()
    }

}
