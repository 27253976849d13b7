/*
 * Loads the level score for the finish dialog and records whether the double-up reward was
 * granted. Events go out through a channel exposed as a flow, so each event reaches one collector
 * once. The status set by onDoubleUpRewarded is read later by loadLevelScore and onDismissClicked,
 * so the reward must be recorded before dismissal to suppress the interstitial.
 */
package com.zalbedex.ui.levels

import androidx.lifecycle.viewModelScope
import app.managers.DataSyncManager
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import app.db.question.LevelDao
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EDoubleUpStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LevelMcFinishDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    kingimDatabase: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    sealed class UiEvent {
        data class SetLoading(val isLoading: Boolean) : UiEvent()
        data class InitComplete(val eDoubleUpStatus: EDoubleUpStatus, val levelScore: Int) :
            UiEvent()

        data class OnDoubleUpRewarded(val rewardAmount: Int) : UiEvent()
        data class DismissLevelMcFinishDialog(val shouldAvoidInterstitial: Boolean) :
            UiEvent()
    }

    /**
     * The channel has no buffer, so each send waits until the UI collects the event.
     */
    private val eventChannel = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = eventChannel.receiveAsFlow()

    private val levelDao: LevelDao = kingimDatabase.topicDao()

    /**
     * Starts at INITIAL; only onDoubleUpRewarded changes it, to REWARDED, and nothing resets it.
     */
    private var doubleUpStatus = EDoubleUpStatus.INITIAL

    fun loadLevelScore(levelNum: Int, mode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            sendEvent(eventChannel, UiEvent.SetLoading(true))
            // A null result from the query is reported as a score of 0.
            val levelScore = levelDao.getLevelScore(syncToken, levelNum, mode) ?: 0
            sendEvent(eventChannel, UiEvent.SetLoading(false))
            sendEvent(eventChannel, UiEvent.InitComplete(doubleUpStatus, levelScore))
        }
    }

    fun onDoubleUpRewarded(value: Int) {
        doubleUpStatus = EDoubleUpStatus.REWARDED
        viewModelScope.sendEvent(eventChannel, UiEvent.OnDoubleUpRewarded(value))
    }

    fun onDismissClicked() {
        viewModelScope.sendEvent(
            eventChannel, UiEvent.DismissLevelMcFinishDialog(
                shouldAvoidInterstitial = doubleUpStatus == EDoubleUpStatus.REWARDED
            )
        )
    }
}
