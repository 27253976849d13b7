/*
 * Game row pairing a game record with its title, image URL and a mutable downloaded flag.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.GameModel

data class MarketOurGameRowItem(
    val gameModel: GameModel,
    val title: String,
    val imageUrl: String,
    var isDownloaded: Boolean
)
