/*
 * Looks up an EIabProduct by its id string, returning 0, 0f or false when no product id matches.
 */
@file:JvmName("EIabProductTypeKt")

package com.zalbedex.enums

fun String.getRewardAmountForProduct(): Int {
    return EIabProduct.values().find { it.id == this }?.rewardAmount ?: 0
}

fun String.getDefaultPriceForProduct(): Float {
    return EIabProduct.values().find { it.id == this }?.defaultPrice ?: 0f
}

fun String.isConsumable(): Boolean {
    return EIabProduct.values().find { it.id == this }?.isConsumable ?: false
}
