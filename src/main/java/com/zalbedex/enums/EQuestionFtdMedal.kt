/*
 * Gives each medal a maximum solving time, a maximum number of strikes and an image. BRONZE and
 * PLACE_HOLDER set both limits to 0.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class EQuestionFtdMedal(val maxSolvingTime: Int = 0,
                             val maxStrikes: Int = 0,
                             val imageRes: Int) {

    GOLD(30, 0, R.drawable.ic_medal_gold),
    SILVER(45, 5, R.drawable.ic_medal_silver),
    BRONZE(0, 0, R.drawable.ic_medal_bronze),
    PLACE_HOLDER(0, 0, R.drawable.ic_medal_placeholder),
    ;

}
