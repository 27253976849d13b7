/*
 * Builds lucky-wheel entries from the ELuckyItem constants, resolving each text resource through
 * the given Context.
 */
package com.zalbedex.enums

import android.content.Context
import luckywheel.LuckyItem

fun toLuckyItemList(context: Context): MutableList<LuckyItem> {
    val list: MutableList<LuckyItem> = mutableListOf()

    // One LuckyItem per constant, in declaration order.
    ELuckyItem.values().forEach { item ->
        list.add(
            LuckyItem(
                context.getString(item.textRes),
                item.iconRes,
                item.backgroundColor,
                item.targetPercent
            )
        )
    }
    return list
}
