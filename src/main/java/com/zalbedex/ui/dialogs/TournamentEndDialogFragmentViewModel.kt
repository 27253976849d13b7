/*
 * Drives a tournament-end dialog by pushing one-shot ViewState events through a channel that the
 * UI collects as a flow. On creation it starts a once-per-second countdown, then looks up topic 1
 * and the registration status and emits AfterInit. Registration checks its inputs, wraps the
 * network call in loader and button states, and dismisses only on success.
 */
package com.zalbedex.ui.dialogs

import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.managers.DataSyncManager
import app.managers.FunctionsManager
import helpers.TimeFormatter
import common.Logger
import common.ViewUtils

class TournamentEndDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase,
    private val functionsManager: FunctionsManager
) :
    BaseViewModel(dataSyncManager) {

    sealed class ViewState {
        object Idle : ViewState()
        object Dismiss : ViewState()
        data class InitTournamentTimer(val timeLeftString: String) : ViewState()
        data class AfterInit(val topicName: String, val isRegistered: Boolean) : ViewState()
        data class RegisterBtnClickable(val clickable: Boolean) : ViewState()
        data class ShowLoader(val show: Boolean) : ViewState()
    }

    /**
     * The channel uses the default capacity, so each send suspends until a collector takes the
     * value, and receiveAsFlow gives each event to just one collector.
     */
    private val events = Channel<ViewState>()

    val state = events.receiveAsFlow()

    private val topicDao = kingimDb.questionDao()
    val topicRepository = kingimDb.progressDao()

    init {
        viewModelScope.launch {
            // The timer runs in its own coroutine, so the topic lookup below starts without
            // waiting on the endless loop.
            initTournamentTimer()
            val topic = topicRepository.getTopic(
                1,
                dataSyncToken
            )
            // A missing topic yields an empty name rather than null.
            val topicName = topic?.getTitle(dataSyncName) ?: ""
            val registrationToken = dataSyncManager.getPurchaseToken()
            // Registration counts as done whenever the purchase token has any characters.
            val isRegistered = registrationToken.isNotEmpty()
            sendEvent(this, events, ViewState.AfterInit(topicName, isRegistered))
        }
    }

    fun onRegisterClicked(email: String, name: String) {
        // Invalid input returns silently, emitting no state.
        if (!ViewUtils.isValidEmail(email)) return
        if (name.isEmpty()) return
        viewModelScope.launch {
            sendEvent(this, events, ViewState.ShowLoader(true))
            sendEvent(this, events, ViewState.RegisterBtnClickable(false))
            val success = functionsManager.registerUser(email, name)
            // The loader and button are restored whether or not registration succeeded, so a
            // failed attempt can be retried.
            sendEvent(this, events, ViewState.ShowLoader(false))
            sendEvent(this, events, ViewState.RegisterBtnClickable(true))
            if (success) {
                dataSyncManager.saveUserEmail(email)
                sendEvent(this, events, ViewState.Dismiss)
            }
        }
    }

    // Publishes the remaining tournament time once per second for as long as the scope lives
    private fun initTournamentTimer() {
        viewModelScope.launch {
            while (true) {
                val formattedTime = TimeFormatter.formatRemainingTime(TimeFormatter.millisUntilWeekEnd())
                Logger.logMessage("timeLeftString: $formattedTime")
                sendEvent(this, events, ViewState.InitTournamentTimer(formattedTime))
                delay(1000)
            }
        }
    }

}
