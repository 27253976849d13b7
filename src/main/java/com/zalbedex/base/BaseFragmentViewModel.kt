/*
 * Relays outcomes from ads and the premium dialog to the fragment as UiEvent objects, sent over a
 * Channel and read through eventFlow so that each event reaches only one collector.
 */
package com.zalbedex.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.extensions.sendChannelEvent as sendEvent
import app.managers.DataSyncManager
import com.zalbedex.enums.ECountAnimAction
import common.Logger
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class BaseFragmentViewModel(
  private val application: Application,
  dataSyncManager: DataSyncManager,
) :
  BaseViewModel(dataSyncManager) {
  private val events = Channel<UiEvent>()

  val eventFlow = events.receiveAsFlow()

  /**
   * The coins animation is requested only when a reward was earned, but the screen is unblocked in
   * every case, so a skipped reward still releases the blocked screen.
   */
  fun onRewardEarned(rewardEarned: Boolean, rewardAmount: Int) {
    if (rewardEarned) {
      sendShowCoinsAnimationEvent(rewardAmount, ECountAnimAction.INCREASE)
    }
    viewModelScope.sendEvent(events, UiEvent.UnblockScreen)
  }

  fun onInterstitialClosed() {
    Logger.logMessage("BaseFragmentViewModel-> onInterstitialClosed")
    viewModelScope.launch {
      sendEvent(events, UiEvent.InterstitialClosed)
    }
  }

  fun onPremiumDialogClosed() {
    viewModelScope.sendEvent(events, UiEvent.PremiumDialogClosed)
  }

  sealed class UiEvent {
    object UnblockScreen : UiEvent()
    object InterstitialClosed : UiEvent()
    object PremiumDialogClosed : UiEvent()
  }
}
