// Stand-in for the GameAnalytics SDK (not served by a reachable registry): it keeps the progression
// events that the app hands it in memory, and the keys it is started with; nothing is sent anywhere.
package com.gameanalytics.sdk

enum class GAProgressionStatus { Start, Complete, Fail }

object GameAnalytics {
    val progressionEvents = mutableListOf<List<String>>()

    fun addProgressionEvent(status: GAProgressionStatus, vararg progression: String) {
        progressionEvents.add(listOf(status.name) + progression)
    }

    var gameKey: String? = null
        private set

    fun setEnabledInfoLog(enabled: Boolean) {}

    fun setEnabledVerboseLog(enabled: Boolean) {}

    fun configureAutoDetectAppVersion(enabled: Boolean) {}

    fun initialize(activity: android.app.Activity, gameKey: String, secretKey: String) {
        this.gameKey = gameKey
    }
}
