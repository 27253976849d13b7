/*
 * Display text, colors and image for a market row, with optional fields defaulting to empty or
 * zero.
 */
package com.zalbedex.dataClasses

data class MarketUi(
    val title: String,
    val titleTextColor: Int,
    val description: String = "",
    val descriptionTextColor: Int = 0,
    val backgroundColor: Int,
    val imageRes: Int,
    val imageColor: Int = 0
)
