/*
 * Tracks whether the screen is blocked and how long play lasts. setBlocked stores the flag and
 * sends it over a Channel exposed as eventFlow, while startTimer and stopTimer bracket a session
 * whose length is added to the stored game time.
 */
package com.zalbedex.base

import androidx.lifecycle.viewModelScope
import app.extensions.sendChannelEvent as sendEvent
import app.managers.DataSyncManager
import app.managers.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.TimeUnit

class BaseActivityViewModel(
  dataSyncManager: DataSyncManager,
  private val soundManager: SoundManager
) : BaseViewModel(dataSyncManager) {
  /**
   * A rendezvous Channel read through receiveAsFlow, so each event reaches only one collector.
   */
  private val events = Channel<UiEvent>()

  val eventFlow = events.receiveAsFlow()

  var startTime: Long = 0
    private set

  var blocked = false
    private set

  fun setBlocked(blocked: Boolean) {
    this.blocked = blocked
    viewModelScope.sendEvent(events, UiEvent.BlockScreen(this.blocked))
  }

  // Adds the seconds elapsed since startTimer() to the stored game time
  fun stopTimer() {
    // Measured before launching so any delay in the IO work isn't counted; toSeconds truncates, so
    // 2999 ms adds 2 seconds.
    val elapsedMillis = System.currentTimeMillis() - startTime
    viewModelScope.launch(Dispatchers.IO) {
      val elapsedTimeInSeconds =
        TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
      dataSyncManager.increaseGameTime(elapsedTimeInSeconds)
    }
  }

  fun playCoinsSound() = soundManager.playSound("coins_increase")

  fun startTimer() {
    startTime = System.currentTimeMillis()
  }

  sealed class UiEvent {
    data class BlockScreen(val isBlocked: Boolean) : UiEvent()
  }
}
