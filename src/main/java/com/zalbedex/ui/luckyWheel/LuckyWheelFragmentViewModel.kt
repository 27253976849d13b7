/*
 * View model for a lucky wheel screen. It reads spin counts and a rewarded limit from the data
 * sync manager, picks a target slot, and sends UI events through one channel exposed as a flow.
 * init sends the wheel items and spin count first. A spin click either asks for a rewarded ad when
 * no spins remain, or updates the counts and sends the spin target. The screen then reports the
 * landed slot to onLuckyWheelItemSelected, which credits coins and clears loading.
 */
package com.zalbedex.ui.luckyWheel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ELuckyItem
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.enums.toLuckyItemList
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import rubikstudio.library.model.LuckyItem as LuckyWheelItem

class LuckyWheelFragmentViewModel(
    dataSyncManager: DataSyncManager,
    analyticsEventsManager: AnalyticsTracker
) : BaseViewModel(dataSyncManager) {

    /**
     * Must be assigned before any method that plays a sound, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var soundManager: SoundManager
    private val analyticsManager = analyticsEventsManager

    /**
     * Default capacity is a rendezvous channel, so each send suspends until the flow's collector
     * takes the event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Each enum index is added targetPercent times, so for weights 2 and 3 the bag is [0,0,1,1,1]
     * and index 1 wins 3 times in 5. If every targetPercent is zero or less, the bag is empty and
     * nextInt(0) throws.
     */
    private fun pickWeightedIndex(): Int {
        // Build weighted bag based on targetPercent from the enum
        val weights = ArrayList<Int>()
        ELuckyItem.values().forEachIndexed { index, item ->
            for (i in 1..item.targetPercent) {
                weights.add(index)
            }
        }
        return weights[Random.nextInt(weights.size)]
    }

    sealed class UiEvent {
        data class InitComplete(
            val luckyWheelItems: List<LuckyWheelItem>,
            val spinsAmount: Int
        ) : UiEvent()

        data class UpdateLuckyWheelSpinLayout(val spinsAmount: Int) : UiEvent()
        data class OnSpinLuckyWheel(
            val luckyWheelTargetIndex: Int,
            val roundsCount: Int,
            val spinsAmount: Int
        ) : UiEvent()

        data class ShowRewardedAd(
            val rewardedVideoData: RewardVideoData
        ) : UiEvent()
    }

    /**
     * Only a rewarded close refreshes the shown spin count, which is read again from the manager.
     */
    fun onLuckyWheelRewardedAdClosed(rewarded: Boolean) {
        viewModelScope.launch {
            // If the rewarded ad was closed and it was not rewarded, don't do anything
            if (!rewarded) return@launch

            val luckyWheelSpinCounter = dataSyncManager.getLuckyWheelSpinCounter()
            sendEvent(this, eventChannel, UiEvent.UpdateLuckyWheelSpinLayout(luckyWheelSpinCounter))
        }
    }

    fun onLuckyWheelSpinClicked() {
        viewModelScope.launch (Dispatchers.Main){
            soundManager.playSound("click")
            val spinsAmount = dataSyncManager.getLuckyWheelSpinCounter()
            // Make sure user have spins amount
            if (spinsAmount == 0) {
                showRewardedAd()
                return@launch
            }
            // The remaining count for the event is computed here, so the event does not depend on
            // the child coroutine below.
            val spinsAmountAfterRequest = spinsAmount - 1
            val rewardedLimit = dataSyncManager.getRewardedLimit()

            launch(Dispatchers.Main) {
                analyticsManager.logSpinWheel()
                dataSyncManager.decrementLuckyWheelSpinAmount()
                dataSyncManager.incrementLuckyWheelSpinCounter()
            }

            // A rewarded limit of 0 forces the COINS_5 slot; otherwise the weighted pick decides.
            val luckyWheelTargetIndex = if (rewardedLimit == 0) {
                ELuckyItem.COINS_5.ordinal
            } else {
                pickWeightedIndex()
            }
            // The upper bound is exclusive, so the wheel turns 5 to 9 full rounds.
            val roundsCount = Random.nextInt(5, 10)
            // Loading stays on until onLuckyWheelItemSelected turns it off after the wheel stops.
            sendLoadingEvent(true)
            sendEvent(
                viewModelScope, eventChannel,
                UiEvent.OnSpinLuckyWheel(
                    luckyWheelTargetIndex,
                    roundsCount,
                    spinsAmountAfterRequest
                )
            )
        }
    }

    fun showRewardedAd() {
        soundManager.playSound("click")

        val rewardedVideoData = RewardVideoData(
            ERewardedAdType.LUCKY_WHEEL_SPIN, 0,
            "lucky_wheel_spin"
        )
        sendEvent(viewModelScope, eventChannel, UiEvent.ShowRewardedAd(rewardedVideoData))
    }

    fun init(context: Context) {
        viewModelScope.launch (Dispatchers.Main){
            val luckyWheelItems = toLuckyItemList()
            val spinsAmount = dataSyncManager.getLuckyWheelSpinCounter()
            sendEvent(this, eventChannel, UiEvent.InitComplete(luckyWheelItems, spinsAmount))
        }
    }

    fun playRotationSound() {
        // Play sound as item pass
        soundManager.playSound("lw_rotation_item")
    }

    fun onLuckyWheelItemSelected(itemIndex: Int) {
        viewModelScope.launch (Dispatchers.Main) {
            // Play sound when add coins
            soundManager.playSound("achievement")

            // itemIndex must be a valid ELuckyItem ordinal. Coins are added even when the amount
            // is 0, but the count animation runs only for positive amounts.
            val coinsAmount = ELuckyItem.values()[itemIndex].amount
            dataSyncManager.increaseCoinsAmount(coinsAmount)
            // Send event to update coins amount text
            if (coinsAmount > 0)
                sendShowCoinsAnimationEvent(coinsAmount, ECountAnimAction.INCREASE, true)
            sendLoadingEvent(false)
        }
    }
}
