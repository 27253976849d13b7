// Stand-in for the Adjust attribution SDK (com.adjust.sdk 4.x; Maven Central serves only 5.x, whose API
// differs). It keeps the events that the app hands it in memory; nothing is sent anywhere.
package com.adjust.sdk

object Adjust {
    val trackedEvents = mutableListOf<AdjustEvent>()
    val trackedAdRevenues = mutableListOf<AdjustAdRevenue>()
    var config: AdjustConfig? = null
        private set
    var isResumed = false
        private set

    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }

    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        trackedAdRevenues.add(adRevenue)
    }
}
