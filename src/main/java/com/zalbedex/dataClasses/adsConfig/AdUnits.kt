package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import xa.c_2

/**
 * Each list defaults to empty, so an unset format has no providers.
 */
@Keep
data class AdUnits(
    @c_2("banner") val banner: List<AdProvider> = emptyList(),
    @c_2("interstitial") val interstitial: List<AdProvider> = emptyList(),
    @c_2("rewarded") val rewarded: List<AdProvider> = emptyList()
)
