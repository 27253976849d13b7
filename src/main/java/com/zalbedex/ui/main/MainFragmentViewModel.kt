/*
 * Turns the main screen's taps and lifecycle calls into UiEvent values, which the fragment
 * collects through the uiEvents flow. Most handlers play the "click" sound first and then send an
 * event, often a Navigate that wraps directions from MainFragmentDirections. Start queries topics
 * on the IO dispatcher and sends no event until that query returns. Resume and initialize push the
 * state the screen needs to draw its header icons and flags.
 */
package com.zalbedex.ui.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.extensions.sendChannelEvent
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ETopicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainFragmentViewModel constructor(
    application: Application, dataSyncManager: DataSyncManager, analyticsEventsManager: AnalyticsTracker,
    soundManager: SoundManager, kingimDatabase: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    private val analytics = analyticsEventsManager

    private val sound = soundManager

    /**
     * Channel() with no arguments is a rendezvous channel. receiveAsFlow hands each event to
     * exactly one collector, and events are not replayed to collectors that arrive later.
     */
    private val events = Channel<UiEvent>()
    val uiEvents = events.receiveAsFlow()

    private val topicDao = kingimDatabase.progressDao()

    fun onProfileClicked() {
        sound.playSound("click")
        viewModelScope.sendChannelEvent(events, UiEvent.OpenProfile)
    }

    fun onTopicsClicked() {
        sound.playSound("click")
        viewModelScope.sendChannelEvent(events, UiEvent.OpenCoins)
    }

    fun onBackClicked() {
        sound.playSound("click")
        viewModelScope.sendChannelEvent(events, UiEvent.OpenSearch)
    }

    fun showPremiumIcon() {
        viewModelScope.sendChannelEvent(events, UiEvent.InitPremiumIcon(true))
    }

    fun onSettingsClicked() {
        sound.playSound("click")
        val action = MainFragmentDirections.toNavSettings()
        viewModelScope.sendChannelEvent(events, UiEvent.Navigate(action))
    }

    fun onStartClicked() {
        sound.playSound("click")
        analytics.logEvent("start_click")

        viewModelScope.launch(Dispatchers.IO) {
            // The query runs on Dispatchers.IO and is filtered by the syncToken that BaseViewModel
            // holds.
            val topics = topicDao.getTopics(syncToken)
            // Only a single topic skips the list. Zero topics, or two or more, open the topics
            // screen instead.
            if (topics.size == 1) {
                with(topics[0]) {
                    // The title is resolved for the current dataSyncName before it is packed into
                    // the args.
                    val title = getTitle(dataSyncName)
                    val questionArgs = QuestionArgs(topicId, topicType, title)
                    when (topicType) {
                        ETopicType.TYPE_NORMAL -> {
                            val action = MainFragmentDirections.toLevelsFragment(questionArgs)
                            this@launch.sendChannelEvent(events, UiEvent.Navigate(action))
                        }
                        ETopicType.TYPE_MC -> {
                            val action = MainFragmentDirections.toLevelsMcFragment(questionArgs)
                            this@launch.sendChannelEvent(events, UiEvent.Navigate(action))
                        }
                        ETopicType.TYPE_FTD -> {
                            val action = MainFragmentDirections.toAllQuestionsFtd(questionArgs)
                            this@launch.sendChannelEvent(events, UiEvent.Navigate(action))
                        }
                        else -> {}
                    }
                }
            } else {
                val action = MainFragmentDirections.toTopics()
                this@launch.sendChannelEvent(events, UiEvent.Navigate(action))
            }
        }
    }

    fun initialize() {
        // The wheel check runs in its own coroutine, so the InitComplete send below does not wait
        // for it.
        viewModelScope.launch { checkSpinTheWheelDialog() }
        viewModelScope.sendChannelEvent(
            events, UiEvent.InitComplete(dataSyncName, dataSyncManager.flagsUrl)
        )
    }

    fun onChangeDbTypeClicked() {
        sound.playSound("click")
        val action = MainFragmentDirections.toChangeDbTypeDialog()
        viewModelScope.sendChannelEvent(events, UiEvent.Navigate(action))
    }

    fun onCoinsLongClicked() {
        // Plays the reward sound and adds 10,000 coins
        viewModelScope.launch(Dispatchers.IO) {
            sound.playSound("reward")
            dataSyncManager.increaseCoinsAmount(10_000)
        }
    }

    fun onFragmentResumed() {
        viewModelScope.launch(Dispatchers.IO) {
            val showRate = dataSyncManager.isRateUsShown()
            // The rate-us flag is sent as the isPremium value, whereas showPremiumIcon always
            // sends true.
            this.sendChannelEvent(events, UiEvent.InitPremiumIcon(showRate))
        }
    }

    /**
     * Because the class is sealed, the fragment's when over these events can be exhaustive, and
     * adding a case forces every such when to handle it.
     */
    sealed class UiEvent {
        object OpenSearch : UiEvent()
        object OpenProfile : UiEvent()
        object OpenCoins : UiEvent()
        data class InitComplete(val dbTypeCode: String, val flagsImagesUrl: String) : UiEvent()
        data class InitPremiumIcon(val isPremium: Boolean) : UiEvent()
        data class Navigate(val action: NavDirections) : UiEvent()
    }
}
