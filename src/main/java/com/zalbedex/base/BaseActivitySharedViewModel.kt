/*
 * Acts as an event hub shared by activity-level screens. Each public method turns a request into a
 * UiEvent and emits it on a MutableSharedFlow, which observers read through the read-only
 * eventFlow. Header and block requests are emitted straight away. The coin and premium requests
 * first read the current level progress, or the premium price and currency symbol, from
 * dataSyncManager inside viewModelScope, then pack those values into the event.
 */
package com.zalbedex.base

import androidx.lifecycle.viewModelScope
import app.extensions.launchSharedFlowEvent as emitEvent
import app.ext.formatTwoDecimals
import app.managers.DataSyncManager
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EIabProduct
import common.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BaseActivitySharedViewModel(dataSyncManager: DataSyncManager) :
  BaseViewModel(dataSyncManager) {
  /**
   * Created with no replay and no buffer, so an event emitted while nothing collects is lost, and
   * later collectors never see earlier events.
   */
  private val events = MutableSharedFlow<UiEvent>()

  val eventFlow = events.asSharedFlow()

  fun updateHeader(item: HeaderItem?) {
    Logger.logMessage("${BaseActivitySharedViewModel::class.java.simpleName}-> updateHeader: $item")
    viewModelScope.emitEvent(events, UiEvent.UpdateHeaderContent(item))
  }

  fun blockScreen(blocked: Boolean) {
    Logger.logMessage("${BaseActivitySharedViewModel::class.java.simpleName}-> blockScreen: $blocked")
    viewModelScope.emitEvent(events, UiEvent.BlockScreen(blocked))
  }

  /**
   * animatedValue and countAnimAction pass through unchanged, while coinsAmount is read on the IO
   * dispatcher so the data access stays off the main thread.
   */
  fun showCoinsAnimation(animatedValue: Int, countAnimAction: ECountAnimAction) {
    viewModelScope.launch(Dispatchers.IO) {
      val coinsAmount = dataSyncManager.getLevelProgress()
      emitEvent(events, UiEvent.ShowCoinsAnimation(animatedValue, countAnimAction, coinsAmount))
    }
  }

  fun showPremiumDialog() {
    viewModelScope.launch {
      // Formatted premium price followed by the currency symbol
      val price =
        "${dataSyncManager.getProductPrice(EIabProduct.PREMIUM.id).formatTwoDecimals()}${dataSyncManager.getCurrencySymbol()}"
      emitEvent(events, UiEvent.ShowPremiumDialog(price))
    }
  }

  fun updateHeaderCoinsAmount() {
    viewModelScope.launch(Dispatchers.IO) {
      val coinsAmount = dataSyncManager.getLevelProgress()
      emitEvent(events, UiEvent.UpdateCoinsAmount(coinsAmount))
    }
  }

  sealed class UiEvent {
    data class UpdateHeaderContent(val headerItem: HeaderItem?) : UiEvent()
    data class UpdateCoinsAmount(val coinsAmount: Int) : UiEvent()
    data class BlockScreen(val isBlocked: Boolean) : UiEvent()
    data class ShowCoinsAnimation(
      val amount: Int,
      val countAnimAction: ECountAnimAction,
      val coinsAmount: Int
    ) : UiEvent()

    data class ShowPremiumDialog(val price: String) : UiEvent()
  }
}
