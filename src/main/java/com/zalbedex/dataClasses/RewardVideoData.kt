/*
 * Pairs a rewarded ad type with a reward amount and a type string.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.ERewardedAdType

data class RewardVideoData(
    val eRewardedAdType: ERewardedAdType,

    val rewardAmount: Int,
    val rewardedType: String
)
