package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class ELuckyItem(val type: TYPE, // the type of item -> will define how the text is presented
                      val iconRes: Int, // the icon for this item
                      val backgroundColor: Int = 0, // the background color for this item
                      val targetPercent: Int, // the percent value for this item
                      val amount : Int = 0 // the number we will put into the text around
) {

    COINS_1(TYPE.COINS, R.drawable.ic_coin, 0, 20, 20),
    COINS_2(TYPE.COINS, R.drawable.ic_lw_coins_02, 0, 20, 50),
    COINS_3(TYPE.COINS, R.drawable.ic_lw_coins_03, 0, 35, 100),
    COINS_4(TYPE.COINS, R.drawable.ic_lw_coins_04, 0, 20, 200),
    FREE_SPINS(TYPE.SPINS, R.drawable.ic_lw_free_spins, 0, 0, 5),
    COINS_5(TYPE.COINS, R.drawable.ic_lw_coins_05, 0, 5, 500),
    COINS_6(TYPE.COINS, R.drawable.ic_lw_coins_06, 0, 0, 5000),
    PREMIUM(TYPE.PREMIUM, R.drawable.ic_lw_premium, 0, 0, 0),;

    enum class TYPE { COINS, SPINS, PREMIUM }

}
