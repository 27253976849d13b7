/*
 * Turns button taps into one-shot UI events for the dialog. Each tap plays a click sound and then
 * sends the events through a channel that the fragment collects.
 */
package com.zalbedex.ui.luckyWheel

import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import app.extensions.sendChannelEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.managers.DataSyncManager
import app.managers.SoundManager

class LuckyWheelDialogViewModel(private val soundManager: SoundManager, dataSyncManager: DataSyncManager) : BaseViewModel(dataSyncManager) {

    sealed class UiEvent {
        object Reset : UiEvent()
        object Dismiss : UiEvent()
        object Idle : UiEvent()

    }

    /**
     * Each event read through receiveAsFlow goes to a single collector, so two collectors would
     * split the events between them.
     */
    private val events = Channel<UiEvent>()

    init {
        // Sent once, when the view model is created, so that the fragment binds its buttons on its
        // first collection.
        viewModelScope.sendChannelEvent(events, UiEvent.Reset)
    }
    val eventFlow: Flow<UiEvent> = events.receiveAsFlow()
    fun onCancelClick() {
        soundManager.playSound("click")
        viewModelScope.sendChannelEvent(events, UiEvent.Dismiss)
    }
    fun onConfirmClick() {
        soundManager.playSound("click")
        viewModelScope.sendChannelEvent(events, UiEvent.Dismiss)
        viewModelScope.sendChannelEvent(events, UiEvent.Idle)
    }
}
