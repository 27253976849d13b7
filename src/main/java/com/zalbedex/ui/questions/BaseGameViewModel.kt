package com.zalbedex.ui.questions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ECountAnimAction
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
}
