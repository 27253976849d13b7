/*
 * NON is declared first, so its ordinal is 0; reordering constants shifts every later ordinal.
 */
package com.zalbedex.enums

enum class EAlertDialogType {
    NON,
    SPLASH_NO_INTERNET,
    APP_MUST_UPDATE,
    BECOME_PREMIUM,
    REWARD_VIDEO_FAILURE,
    ANOTHER_REWARD_VIDEO,
    FREE_COINS,
    RESET_GAME,
    UNLOCK_LEVEL,
    UNLOCK_TOPIC,
    RATE_US_FOR_REWARD,
    RATE_US,
    RETRY_QUESTION_FTD,
    QUIT_LEVEL_MC,
    FREE_SPIN,
    REVEAL_ONE_DIFFERENCE_DIALOG
}
