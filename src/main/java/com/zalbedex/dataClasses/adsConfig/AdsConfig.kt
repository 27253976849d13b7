package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import xa.c_2

/**
 * adsUnits is mutable and defaults to an AdUnits with all lists empty.
 */
@Keep
data class AdsConfig(
    @c_2("adUnits") var adsUnits: AdUnits = AdUnits()
)
