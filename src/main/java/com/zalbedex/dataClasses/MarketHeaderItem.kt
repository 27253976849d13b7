/*
 * Wraps a single title string; data-class equality compares only that title.
 */
package com.zalbedex.dataClasses

data class MarketHeaderItem(
    val title: String,
)
