/*
 * One market row: its kind, a reward amount defaulting to zero, a mutable rewarded flag and
 * display data.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.EMarketNormalRowType

data class MarketNormalRowItem(
    val rowType: EMarketNormalRowType,
    val rewardAmount: Int = 0,
    var isRewarded: Boolean = false,
    val marketUi: MarketUi
)
