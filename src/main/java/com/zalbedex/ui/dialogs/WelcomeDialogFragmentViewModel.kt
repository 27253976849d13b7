/*
 * Backs the welcome dialog by emitting Initialized once at creation and, on a claim, playing a
 * sound, requesting a coins count animation and emitting RewardClaimed. All events pass through
 * one replaying shared flow that the dialog collects.
 */
package com.zalbedex.ui.dialogs

import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.enums.ECountAnimAction
import app.extensions.launchSharedFlowEvent as emitEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.managers.DataSyncManager
import app.managers.SoundManager

class WelcomeDialogFragmentViewModel(
    private val soundManager: SoundManager,
    dataSyncManager: DataSyncManager
) : BaseViewModel(dataSyncManager) {

    sealed class ViewModelEvent {
        object Initialized : ViewModelEvent()
        object RewardClaimed : ViewModelEvent()
    }

    /**
     * With a replay buffer of one, the latest event also reaches collectors that start later.
     */
    private val events = MutableSharedFlow<ViewModelEvent>(replay = 1)
    val eventFlow: Flow<ViewModelEvent> = events.asSharedFlow()

    init {
        viewModelScope.emitEvent(events, ViewModelEvent.Initialized)
    }

    fun claimReward() {
        soundManager.playSound("reward")
        // Uses the inherited request for a 600-coin increasing count animation.
        sendShowCoinsAnimationEvent(600, ECountAnimAction.INCREASE)
        // Emitted last, RewardClaimed replaces Initialized in the replay buffer, so a collector
        // that starts afterwards receives RewardClaimed instead.
        viewModelScope.emitEvent(events, ViewModelEvent.RewardClaimed)
    }
}
