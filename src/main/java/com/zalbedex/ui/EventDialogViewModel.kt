/*
 * Holds the state behind an event dialog and sends each user step to the screen as a UiEvent on a
 * channel, which the screen reads through events. showEvent must run first, because it fills
 * eventDialogData and every other method reads it. The doubleUpSelected flag is shared by all of
 * them: once onDoubleUpChoice sets it, both the display and the final dismissal report twice the
 * base reward. showRewardedAd picks the ad to offer from the dialog type, and the screen answers
 * it with onDoubleUpChoice.
 */
package com.zalbedex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arguments.EventDialogArgs
import com.zalbedex.dataClasses.EventDialogData
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.EEventDialogType
import com.zalbedex.enums.ERewardedAdType
import app.extensions.sendChannelEvent as send
import app.ext.EventSender.send as send
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.managers.SoundManager

class EventDialogViewModel(private val soundManager: SoundManager) : ViewModel() {

    sealed class UiEvent {
        data class AfterInit(
            val eventDialogData: EventDialogData,
            val isRewarded: Boolean,
            val rewardAmount: Int,
        ) : UiEvent()

        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : UiEvent()
        data class OnDoubleUpRewarded(val rewardAmount: Int) : UiEvent()

        data class DismissDialogAndNotify(
            val rewardAmount: Int,
        ) : UiEvent()

    }


    /**
     * Only onDoubleUpChoice(true) sets this, and nothing here clears it, so it stays true for the
     * rest of this view model's life.
     */
    private var doubleUpSelected = false

    /**
     * It is created with no capacity argument, so it is a rendezvous channel, and receiveAsFlow
     * hands each event to one collector only.
     */
    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * showEvent fills this; reading it in any other method before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventDialogData: EventDialogData

    fun showEvent(eventDialogArgs: EventDialogArgs) {

        eventDialogData = eventDialogArgs.eventDialogData

        soundManager.playSound("achievement")

        // A base reward of 50 is shown as 100 if double-up was already chosen, else as 50.
        val rewardAmount = if (doubleUpSelected) eventDialogData.rewardAmount * 2 else eventDialogData.rewardAmount

        viewModelScope.send(
            eventChannel, UiEvent.AfterInit(
                eventDialogData = eventDialogData,
                isRewarded = doubleUpSelected,
                rewardAmount = rewardAmount
            )
        )

    }

    fun dismissAndNotify() {

        // It uses the same rule as showEvent, so the amount reported on dismiss matches what was
        // shown, including a double-up chosen since then.
        val rewardAmount = if (doubleUpSelected) eventDialogData.rewardAmount * 2 else eventDialogData.rewardAmount

        viewModelScope.send(
            eventChannel, UiEvent.DismissDialogAndNotify(
                rewardAmount = rewardAmount
            )
        )

    }

    fun showRewardedAd() {

        // Level types offer a fixed ad reward of 160 and topic types 320, whatever
        // eventDialogData.rewardAmount is.
        val rewardData = when (eventDialogData.eventDialogType) {
            EEventDialogType.LEVEL_UNLOCK -> RewardVideoData(
                ERewardedAdType.LEVEL_UNLOCKED_DOUBLE_UP,
                rewardAmount = 160,
                rewardedType = "level_unlocked_double_up"
            )

            EEventDialogType.LEVEL_FINISH -> RewardVideoData(
                ERewardedAdType.LEVEL_FINISHED_DOUBLE_UP,
                rewardAmount = 160,
                rewardedType = "level_finished_double_up"
            )

            EEventDialogType.TOPIC_UNLOCK -> RewardVideoData(
                ERewardedAdType.TOPIC_UNLOCKED_DOUBLE_UP,
                rewardAmount = 320,
                rewardedType = "topic_unlocked_double_up"
            )

            EEventDialogType.TOPIC_FINISH -> RewardVideoData(
                ERewardedAdType.TOPIC_FINISHED_DOUBLE_UP,
                rewardAmount = 320,
                rewardedType = "topic_finished_double_up"
            )

            // A finished game offers no double-up ad, so nothing is sent.
            EEventDialogType.GAME_FINISH -> return
        }

        viewModelScope.send(eventChannel, UiEvent.ShowRewardedAd(rewardData))
    }

    fun onDoubleUpChoice(doubleUp: Boolean) {
        // A false choice changes nothing and sends no event.
        if (doubleUp) {
            doubleUpSelected = true
            viewModelScope.send(
                eventChannel, UiEvent.OnDoubleUpRewarded(
                    (eventDialogData.rewardAmount * 2)
                )
            )
        }
    }

}
