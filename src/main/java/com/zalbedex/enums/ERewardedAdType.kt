/*
 * Ten constants naming the reward a rewarded ad gives, five of them double-ups.
 */
package com.zalbedex.enums

enum class ERewardedAdType {
    EXTRA_COINS,

    BONUS,
    LEVEL_UNLOCKED_DOUBLE_UP,
    LEVEL_FINISHED_DOUBLE_UP,
    LEVEL_MC_FINISHED_DOUBLE_UP,
    TOPIC_UNLOCKED_DOUBLE_UP,
    TOPIC_FINISHED_DOUBLE_UP,

    SKIP_MC_LEVEL_TIME,

    LUCKY_WHEEL_SPIN,

    UNLOCK_QUESTION
}
