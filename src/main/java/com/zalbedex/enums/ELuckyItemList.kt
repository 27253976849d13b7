/*
 * Builds the wheel entries from ELuckyItem in declaration order, copying icon, background colour
 * and target percent.
 */
@file:JvmName("ELuckyItemKt")

package com.zalbedex.enums

import com.zalbedex.enums.ELuckyItem.TYPE
import rubikstudio.library.model.LuckyItem as LuckyWheelItem
import helpers.StringResources

fun toLuckyItemList(): List<LuckyWheelItem> {
    val items = ArrayList<LuckyWheelItem>()
    ELuckyItem.values().forEach { item: ELuckyItem ->

        val typeText = when (item.type) {
            // The amount fills the string's placeholder, so COINS_2 gives "x_coins" with input
            // "50".
            TYPE.COINS -> StringResources.getString("x_coins", input = listOf(item.amount.toString()))
            TYPE.SPINS -> StringResources.getString("x_spins", input = listOf(item.amount.toString()))
            // Premium uses a fixed label with no amount.
            TYPE.PREMIUM -> StringResources.getString("premium")
        }

        items.add(LuckyWheelItem(typeText, item.iconRes, item.backgroundColor, item.targetPercent))
    }
    return items
}
