/*
 * Gives game view models shared access to a DataSyncManager and to UI events posted through
 * ClickGuard on viewModelScope. checkSpinTheWheelDialog decides whether a lucky-wheel spin is
 * granted. Before the tutorial is completed, a spin is granted only in the first session. After
 * that, one is granted once the calendar day after the stored timestamp has begun. Each grant
 * saves the current time, adds a spin and posts a dismiss event.
 */
package com.zalbedex.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbedex.enums.ECountAnimAction
import java.util.Calendar
import app.managers.DataSyncManager
import app.ui2.CoinAnimator as ClickGuard

abstract class BaseViewModel(protected val dataSyncManager: DataSyncManager) : ViewModel() {
    
    /**
     * Returns true only when a spin was granted. For example, a stored time of 15:30 on the 4th
     * gives a threshold of 00:00 on the 5th. A call at 00:01 on the 5th then grants a spin and
     * saves the new time, which moves the next threshold to the 6th.
     */
    protected suspend fun checkSpinTheWheelDialog(): Boolean {
        if (!dataSyncManager.isTutorialCompleted()) {
            val sessionCount = dataSyncManager.getSessionCount()
            // While the tutorial is unfinished, only session 1 grants a spin. That path also turns
            // the lucky wheel on, which the after-tutorial path leaves unchanged.
            if (sessionCount == 1) {
                dataSyncManager.setLuckyWheelEnabled(true)
                dataSyncManager.saveLastAdTimestamp(System.currentTimeMillis())
                dataSyncManager.incrementLuckyWheelSpinAmount()
                dismissSpinTheWheelDialog()
                return true
            }
            return false
        } else {
            val lastAdTimestamp = dataSyncManager.getGameTimeLeft()
            // The wheel becomes available again from the start of the following day
            val calendar = Calendar.getInstance().apply {
                timeInMillis = lastAdTimestamp
                // Adding to DAY_OF_MONTH rolls over month and year ends, so the 31st of December
                // becomes the 1st of January.
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val currentTimeCalendar = Calendar.getInstance()
            if (currentTimeCalendar.after(calendar)) {
                dataSyncManager.saveLastAdTimestamp(System.currentTimeMillis())
                dataSyncManager.incrementLuckyWheelSpinAmount()
                dismissSpinTheWheelDialog()
                return true
            }
        }
        return false
    }
    
    protected fun sendShowCoinsAnimationEvent(
        count: Int,
        eCountAnimAction: ECountAnimAction,
        shouldDelay: Boolean = false
    ) {
        // The animation is launched on viewModelScope, so it is tied to this view model's
        // lifetime.
        ClickGuard.showCoinsAnimation(viewModelScope, count, eCountAnimAction)
    }
    
    protected fun sendLoadingEvent(isLoading: Boolean) = ClickGuard.postBlockScreen(viewModelScope, isLoading)

    protected fun setSpinTheWheelEnabled(enabled: Boolean) {
        ClickGuard.setSpinTheWheelEnabled(viewModelScope, enabled)
    }
    
    protected fun resetSpinTheWheel() {
        ClickGuard.resetSpinTheWheel(viewModelScope)
    }
    
    private fun dismissSpinTheWheelDialog() {
        ClickGuard.dismissSpinTheWheelDialog(viewModelScope)
    }
    
    /**
     * Both language-code properties read from DataSyncManager on every access instead of caching
     * the value.
     */
    protected val dataSyncName: String
        get() = dataSyncManager.getCurrentLanguageCode()
    
    protected val dataSyncToken: String
        get() = dataSyncManager.getDefaultLanguageCode()

    /**
     * Returns the same value as dataSyncToken.
     */
    protected val syncToken: String get() = dataSyncToken
}
