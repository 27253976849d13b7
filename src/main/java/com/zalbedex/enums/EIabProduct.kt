/*
 * Describes each in-app product with its store id, icon, reward amount, fallback price, product
 * type and whether it can be bought again after use. The constants are read by the String lookups
 * in EIabProductTypes through their ids.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class EIabProduct(val id: String,
                       val imgRes: Int, // icon for products
                       val rewardAmount: Int, // amount of bonus reward that will be handed out
                       val defaultPrice: Float, // the default price of the product
                       val type: String,
                       val isConsumable: Boolean) {

    /**
     * PREMIUM is the only product marked non-consumable.
     */
    PREMIUM("premium", R.drawable.ic_premium, 2000, 2.99f, "inapp", false) ,
    COINS_1("coins1", R.drawable.ic_coin, 600, 0.99f, "inapp", true),
    COINS_2("coins2", R.drawable.ic_lw_coins_03, 3000, 2.99f, "inapp", true),
    COINS_3("coins3", R.drawable.ic_lw_coins_04, 10000, 9.99f, "inapp", true),
    COINS_4("coins4", R.drawable.ic_lw_coins_05, 25000, 19.99f, "inapp", true),
    COINS_5("coins5", R.drawable.ic_lw_coins_06, 100000, 49.99f, "inapp", true),
    /**
     * The unlock products have no icon (0) and grant no reward amount.
     */
    OPEN_LOCKED_LEVEL("unlock_level", 0, 0, 0.99f, "inapp", true),
    OPEN_LOCKED_TOPIC("unlock_topic", 0, 0, 2.49f, "inapp", true);

}
