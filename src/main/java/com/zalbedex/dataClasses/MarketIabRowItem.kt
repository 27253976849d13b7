/*
 * Pairs a product ID with its price, currency and a MarketUi value.
 */
package com.zalbedex.dataClasses

data class MarketIabRowItem(
    val productId: String,
    val price: Float,
    val currency: String,
    val marketUi: MarketUi
)
