/*
 * Links each premium benefit to a string id for its text and a drawable. NO_ADS uses 0, so it has
 * no image.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class EPremiumItem(val textId: String,
                        val imageRes: Int) {

    COINS("premium_coins", R.drawable.ic_coins_premium),
    UNLIMITED_TAPS("premium_unlimited_taps", R.drawable.ic_tap),
    NO_WAITING_TIME("premium_no_waiting_time", R.drawable.ic_clock),
    NO_ADS("premium_no_ads", 0),

    UNLIMITED_STRIKES("premium_unlimited_wrong_touches", R.drawable.ic_x_red),
    ;
}
