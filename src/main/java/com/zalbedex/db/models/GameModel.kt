/*
 * Holds one game's id, package name, image, reward amount, localized titles and availability
 * flags; only isRewarded is mutable.
 */
package com.zalbedex.db.models

data class GameModel(
    val id: String,
    val packageName: String,
    val image: String = "",
    val rewardAmount: Int = 500,
    val titles: List<GameTitleModel> = emptyList(),
    val available: Boolean = true,
    var isRewarded: Boolean = false,
    val isSupported: Boolean = false
)
