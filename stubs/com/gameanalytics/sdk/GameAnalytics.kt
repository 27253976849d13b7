// Stand-in for the GameAnalytics SDK (not served by a reachable registry): it keeps the progression
// events that the app hands it in memory; nothing is sent anywhere.
package com.gameanalytics.sdk

enum class GAProgressionStatus { Start, Complete, Fail }

object GameAnalytics {
    val progressionEvents = mutableListOf<List<String>>()

    fun addProgressionEvent(status: GAProgressionStatus, vararg progression: String) {
        progressionEvents.add(listOf(status.name) + progression)
    }
}
