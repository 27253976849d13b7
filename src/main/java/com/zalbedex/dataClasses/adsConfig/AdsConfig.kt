/*
 * Root ads config object; the JSON key adUnits maps onto adsUnits.
 */
package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsConfig(
    @SerializedName("adUnits") var adsUnits: AdUnits = AdUnits()
)
