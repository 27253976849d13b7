/*
 * Premium offer row: a price with its currency text and a mutable flag for premium status.
 */
package com.zalbedex.dataClasses

data class MarketPremiumRowItem(
    val price: Float,
    val currency: String,
    var isPremium: Boolean
)
