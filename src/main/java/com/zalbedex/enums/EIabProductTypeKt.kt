package com.zalbedex.enums

/**
 * Returns the default price of the EIabProduct whose id equals this string, or 0f when none
 * matches.
 */
fun String.getDefaultPriceForProduct(): Float {
	EIabProduct.values().forEach { product ->
		if (product.id == this) {
			return product.defaultPrice
		}
	}
	return 0f
}

fun String.getRewardAmountForProduct(): Int {
	EIabProduct.values().forEach { product ->
		if (product.id == this) {
			return product.rewardAmount
		}
	}
	return 0
}
