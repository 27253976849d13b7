/*
 * Drives the retry dialog: it stores the level number and previous score from RetryDialogArgs,
 * runs a countdown over the waiting time, and reports to the UI through a single-consumer event
 * flow. initialize must run first, because until then levelNum and previousLevelScore stay at -1.
 * Every dismiss event carries shouldNavigate true and the current levelNum. A rank-us click writes
 * the previous score back through the DAO and sets sync-manager flags, after which closing the
 * rank-us dialog also closes this one.
 */
package com.zalbedex.ui.levels

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import app.navigation.RetryDialogArgs
import app.db.question.LevelDao
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LevelMcRetryDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsTracker,
    kingimDatabase: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    sealed class UiEvent {
        data class DismissDialog(val shouldNavigate: Boolean, val levelNum: Int) : UiEvent()

        data class InitComplete(
            val levelNum: Int,
            val shouldShowRankUsOption: Boolean,
            val waitingTimeBetweenLevels: Long
        ) :
            UiEvent()

        data class OnTimerTick(val timeRemaining: Long) : UiEvent()
        object OnTimerFinished : UiEvent()
    }

    /**
     * Null until the first startCountdown. The null check there turns later calls into no-ops, so
     * a second initialize keeps the first timer and its duration.
     */
    private var countDownTimer: CountDownTimer? = null
    var levelNum = -1
        private set
    private var waitingTimeMillis = 0L

    var previousLevelScore = -1
        private set
    /**
     * Set by onRankUsClicked and read by onRankUsDialogDismissed; it is never reset.
     */
    private var rankUsClicked = false

    private val eventChannel = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = eventChannel.receiveAsFlow()

    private val levelDao: LevelDao = kingimDatabase.topicDao()

    private fun startCountdown() {
        if (countDownTimer != null) return
        // Ticks about every 1000 ms. With waitingTimeMillis 5000, the UI gets roughly five
        // OnTimerTick events with falling remaining time, then OnTimerFinished.
        countDownTimer = object : CountDownTimer(waitingTimeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModelScope.sendEvent(eventChannel, UiEvent.OnTimerTick(millisUntilFinished))
            }

            override fun onFinish() {
                viewModelScope.sendEvent(eventChannel, UiEvent.OnTimerFinished)
            }
        }.start()
    }

    fun dismissAndNavigate() {
        viewModelScope.sendEvent(eventChannel, UiEvent.DismissDialog(true, levelNum))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so it sends no ticks after the ViewModel is cleared.
        countDownTimer?.cancel()
    }

    fun initialize(retryDialogArgs: RetryDialogArgs) {
        previousLevelScore = retryDialogArgs.previousLevelScore
        levelNum = retryDialogArgs.levelNum
        waitingTimeMillis = retryDialogArgs.waitingTimeMillis
        startCountdown()

        viewModelScope.launch(Dispatchers.IO) {
            // Takes a copy of levelNum when the coroutine runs.
            val currentLevelNum = levelNum
            // The rank-us option is offered until the player has rated (isRewardedShown reads that flag).
            val shouldShowRankUsOption = !dataSyncManager.isRewardedShown()
            // The waiting time in InitComplete comes from this call, not from the args'
            // waitingTimeMillis that the countdown uses.
            val waitingTime = dataSyncManager.getGameTimeLimit()

            sendEvent(
                eventChannel,
                UiEvent.InitComplete(currentLevelNum, shouldShowRankUsOption, waitingTime)
            )
        }
    }

    fun onRankUsDialogDismissed() {
        // If rank-us was never clicked, closing the rank-us dialog leaves this dialog open.
        if (rankUsClicked) {
            viewModelScope.sendEvent(eventChannel, UiEvent.DismissDialog(true, levelNum))
        }
    }

    fun onDismissClicked() {
        viewModelScope.sendEvent(eventChannel, UiEvent.DismissDialog(true, levelNum))
    }

    fun onRankUsClicked() {
        // Set before the coroutine starts, so a dismissal that arrives right after still sees it.
        rankUsClicked = true

        viewModelScope.launch {
            levelDao.updateLevelProgress(syncToken, previousLevelScore, levelNum, 0L)
            // Sets the rated flag that initialize reads, as the market's rank-us card does.
            dataSyncManager.setNotificationShown(true)
            dataSyncManager.setInterstitialShown(true)
            analyticsEventsManager.logRating("retry_level_mc")
        }
    }
}
