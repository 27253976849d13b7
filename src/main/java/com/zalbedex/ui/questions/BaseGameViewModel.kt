package com.zalbedex.ui.questions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ETopicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the letter-block and find-the-difference question view models; its states ask the
 * screen (BaseQuestionFragment) for the rating, rate-for-reward and free-coins dialogs or the lucky
 * wheel.
 */
abstract class BaseGameViewModel(
    private val analyticsEventsManager: AnalyticsEvents,
    private val application: Application,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    kingimDb: KingimDatabase,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dataSyncManager) {

    /** Each state reaches one collector once. */
    protected val stateChannel = Channel<State>()
    val state = stateChannel.receiveAsFlow()

    /** Records that the rating dialog was answered; the reward variant credits its 1000 coins. */
    fun setRatingDialogShown(shouldReward: Boolean, ratingType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.setRateUsShown(true)
            if (shouldReward) {
                dataSyncManager.increaseCoinsAmount(1000)
                soundManager.playSound("reward")
                sendShowCoinsAnimationEvent(1000, ECountAnimAction.INCREASE)
            }
            analyticsEventsManager.logRating(ratingType)
        }
    }

    sealed class State {
        object ShowRating : State()
        object ShowRateUsForReward : State()
        object ShowFreeCoins : State()
        object NavigateToLuckyWheel : State()
    }

    /** Start of the current solving stretch (ms); the question's time adds what passed since. */
    protected var startTime: Long = 0

    /** The screen's navigation argument "questionArgs"; a default one when it is missing. */
    protected val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>("questionArgs") ?: QuestionArgs()
    protected val topicId: Int get() = questionArgs.topicId
    /** The find-the-difference list opens a question by its id within the topic. */
    protected val levelId: Int get() = questionArgs.questionId
    protected val gameMode: ETopicType get() = questionArgs.topicType
    protected val questionDao = kingimDb.questionDao()
    protected val hintRepository = kingimDb.gameDao()

    /** The question is loaded and shown: solving time starts. */
    protected fun onInitialized() {
        startTime = System.currentTimeMillis()
    }

    fun resumeSolvingTimer() {
        startTime = System.currentTimeMillis()
    }

    fun onVideoClicked() {
        viewModelScope.launch { stateChannel.send(State.ShowFreeCoins) }
    }

    fun onLuckyWheelClicked() {
        viewModelScope.launch { stateChannel.send(State.NavigateToLuckyWheel) }
    }

    protected fun animateCount(count: Int, action: ECountAnimAction) = sendShowCoinsAnimationEvent(count, action)
}
