/*
 * Tracks whether the app is in the foreground from lifecycle callbacks. ON_START and ON_RESUME
 * clear the inBackground flag, while ON_PAUSE and ON_STOP set it. The object must be added as an
 * observer to a lifecycle for these methods to be called.
 */
package com.zalbedex.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.util2.AppLogger

object BackgroundListener : LifecycleObserver {
    /**
     * Starts as true, so the app reads as in background until a start or resume event arrives.
     */
    private var inBackground = true

    private fun isProcessCreated() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    // Until the process lifecycle reaches CREATED the app counts as being in background
    fun isInBackground(): Boolean {
        if (!isProcessCreated()) return true
        return inBackground
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onMoveToOnPause() {
        AppLogger.log2("BackgroundListener: onMoveToOnPause--> App in Background")
        inBackground = true
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMoveToOnResume() {
        AppLogger.log2("BackgroundListener: onMoveToOnResume--> App in Front")
        inBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToOnStart() {
        AppLogger.log2("BackgroundListener: onMoveToOnStart--> App in Front")
        inBackground = false

    }

    /**
     * In the normal lifecycle order ON_PAUSE comes before ON_STOP, so the flag is usually already
     * true by this point.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToOnStop() {
        AppLogger.log2("BackgroundListener: onMoveToOnStop--> App in Background")

        inBackground = true
    }
}
