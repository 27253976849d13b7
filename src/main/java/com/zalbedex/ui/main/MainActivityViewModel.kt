/*
 * Drives the main activity's navigation and overlays by pushing UiEvent values into one channel,
 * which the activity collects through uiEvents. start() handles any notification payload left in
 * the saved state, shows loading, picks the start destination from the stored language, and hides
 * loading. onNewIntent sends later notification payloads through the same handler. Reward and
 * dialog calls share pendingCoins and the pendingEventDialogs queue, so queued dialogs come out
 * one at a time while collected coins build up for a single animation.
 */
package com.zalbedex.ui.main

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import common.Logger
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.EventDialogData
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ENotificationSource
import com.zalbedex.enums.ENotificationType
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import constants.AppLinkProvider

class MainActivityViewModel(
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsEvents
) : BaseViewModel(dataSyncManager), DefaultLifecycleObserver {

    /**
     * Every message the activity can receive through uiEvents: the data classes carry what the
     * activity needs to act, and the objects are plain signals.
     */
    sealed class UiEvent {

        data class ShowEventDialog(val eventDialogData: EventDialogData) : UiEvent()
        data class OnDestinationChange(val shouldShowAds: Boolean, val destination: NavDestination) :
            UiEvent()

        data class NavigateToUrlAndCloseApp(val url: String) : UiEvent()
        data class NavigateToStartDestination(val startDestination: StartDestination) : UiEvent()
        object ShowWelcomeDialog : UiEvent()
        object ShowLoading : UiEvent()
        object HideLoading : UiEvent()
        data class UpdateLanguage(val languageCode: String) : UiEvent()
    }

    /**
     * CHOOSE_DB_TYPE is chosen when the user must pick a language first, and SPLASH in every other
     * case.
     */
    enum class StartDestination {
        SPLASH, CHOOSE_DB_TYPE
    }

    /**
     * With the default capacity this is a rendezvous channel, so each send suspends until the
     * activity's collector takes the event, and receiveAsFlow gives each event to only one
     * collector.
     */
    private val navigationChannel = Channel<UiEvent>()
    val uiEvents = navigationChannel.receiveAsFlow()
    /**
     * Holds the sum of rewards collected while event dialogs were still queued, until the queue is
     * empty and one animation shows the total.
     */
    private var pendingCoins = 0
    private val pendingEventDialogs = mutableListOf<EventDialogData>()
    /**
     * Holds the last destination-change coroutine, which the next change joins before it sends its
     * own event.
     */
    private var destinationChange: Job? = null

    fun start() {
        handleSavedNotification()
        resetNavigation()
        initGameStart()
        initNinjaTechSdk()
    }

    fun onDestinationChanged(destination: NavDestination) {
        // Floating destinations such as dialogs send no event.
        if(destination is androidx.navigation.FloatingWindow) return
        // Each change waits for the one before it: back-to-back changes (the free-spin alert's close, then the wheel) reach
        // the activity in their order, so the screen in front is applied last.
        val previousChange = destinationChange
        destinationChange = viewModelScope.launch(Dispatchers.Default) {
            previousChange?.join()
            val shouldShowAds = dataSyncManager.shouldShowAds()
            sendEvent(
                navigationChannel,
                UiEvent.OnDestinationChange(
                    shouldShowAds,
                    destination
                )
            )
        }
    }

    /**
     * Example: with one dialog queued, rewards of 50 then 30 first show that dialog with
     * pendingCoins at 50, then animate 80 and reset pendingCoins to 0.
     */
    fun onRewardCollected(amount: Int){
        pendingCoins+=amount
        if(pendingEventDialogs.isEmpty()) {
            sendShowCoinsAnimationEvent(pendingCoins, ECountAnimAction.INCREASE, true)
            pendingCoins=0
        }
        else{
            val eventDialog = pendingEventDialogs.first()
            viewModelScope.sendEvent(navigationChannel, UiEvent.ShowEventDialog(eventDialog))
            pendingEventDialogs.remove(eventDialog)
        }
    }

    fun onNewIntent(intent: Intent?) {
        Logger.logMessage("MainActivityViewModel-> onNewIntent")
        if(intent==null) return
        val extras = intent.extras
        // If the extras or any of these keys are missing, the value becomes an empty string and
        // goes to the same handler.
        val type = extras?.getString("type") ?: ""
        val data = extras?.getString("data") ?: ""
        val source = extras?.getString("source") ?: ""
        handleNotification(type, data, source)
    }

    /**
     * Takes and shows only the oldest queued dialog, if there is one; the rest wait for later
     * calls or for onRewardCollected.
     */
    fun showPendingEventDialogs(shouldAvoidInterstitial: Boolean){
        if(pendingEventDialogs.isNotEmpty()) {
            val eventDialog = pendingEventDialogs.first()
            viewModelScope.sendEvent(navigationChannel, UiEvent.ShowEventDialog(eventDialog))
            pendingEventDialogs.remove(eventDialog)
        }
    }

    fun addEventDialog(eventDialogData: EventDialogData){
        pendingEventDialogs.add(eventDialogData)
    }

    /**
     * The keys are removed right after they are read, so a later start() with the same saved state
     * does not apply the same notification again.
     */
    private fun handleSavedNotification() {
        Logger.logMessage("MainActivityViewModel-> checkNotification")
        val type = savedStateHandle.get<String>("type") ?: ""
        val data = savedStateHandle.get<String>("data") ?: ""
        val source = savedStateHandle.get<String>("source") ?: ""
        savedStateHandle.remove<String>("type")
        savedStateHandle.remove<String>("data")
        savedStateHandle.remove<String>("source")
        handleNotification(type, data, source)
    }

    private fun handleNotification(type: String, data: String, source: String) {
        // return@launch ends the whole coroutine, so a COINS notification with empty or zero data,
        // or a WEB one with empty data, also skips the source analytics below; a type that matches
        // no branch still reaches them.
        viewModelScope.launch(Dispatchers.Default) {
            when (type) {
                ENotificationType.COINS.value -> {
                    if(data.isEmpty()) return@launch
                    val amount = data.toInt()
                    if (amount == 0) return@launch
                    soundManager.playSound("reward")
                    dataSyncManager.increaseCoinsAmount(amount)
                    // Unlike onRewardCollected, this ignores the dialog queue and leaves out the
                    // third argument that onRewardCollected passes as true.
                    sendShowCoinsAnimationEvent(amount, ECountAnimAction.INCREASE)
                }
                ENotificationType.WEB.value -> {
                    if(data.isEmpty()) return@launch
                    sendEvent(navigationChannel, UiEvent.NavigateToUrlAndCloseApp(data))
                }
                ENotificationType.SCREEN.value -> {
                }
            }
            when (source) {
                ENotificationSource.DAILY_QUESTION.value -> {
                    analyticsEventsManager.logNotification("daily_question_clicked")
                }

                ENotificationSource.DAILY_COINS.value -> {
                    analyticsEventsManager.logNotification("daily_coins_clicked")
                }
            }
        }
    }

    private fun resetNavigation() {
        viewModelScope.sendEvent(navigationChannel, UiEvent.ShowLoading)
    }

    private fun initGameStart(){
        viewModelScope.launch(Dispatchers.Default) {
            // If lang is empty and several languages exist, the user goes to CHOOSE_DB_TYPE and
            // the method stops; with a single language, the default is stored. A non-empty lang
            // with no matching code in dbTypes is replaced by the default. Every other path ends
            // at SPLASH.
            val lang = dataSyncName
            if(lang.isEmpty()){
                // With more than one available language the user picks one first
                if(AppLinkProvider.languages().size > 1) {
                    sendEvent(navigationChannel, UiEvent.NavigateToStartDestination(StartDestination.CHOOSE_DB_TYPE))
                    return@launch
                }
                else{
                    dataSyncManager.setCurrentLanguageCode(AppLinkProvider.defaultLanguage().code)
                }
            }
            else{
                if(AppLinkProvider.dbTypes.none { it.code == lang }){
                    dataSyncManager.setCurrentLanguageCode(AppLinkProvider.defaultLanguage().code)
                }
            }
            sendEvent(navigationChannel, UiEvent.NavigateToStartDestination(StartDestination.SPLASH))
        }
    }

    private fun initNinjaTechSdk(){
        // Only sends HideLoading, which ends the loading state that resetNavigation opened.
        viewModelScope.launch {
            sendEvent(navigationChannel, UiEvent.HideLoading)
        }
    }

    fun checkWelcomeDialog() {
        // Acts only for premium users: it adds 600 coins, turns vibration off, and shows the
        // welcome dialog, and each call for a premium user repeats all three steps.
        viewModelScope.launch(Dispatchers.Default) {
            val hasPremium = dataSyncManager.hasPremium()
            if (!hasPremium) return@launch
            dataSyncManager.increaseCoinsAmount(600)
            dataSyncManager.setVibrationEnabled(false)
            sendEvent(navigationChannel, UiEvent.ShowWelcomeDialog)
        }
    }
}
