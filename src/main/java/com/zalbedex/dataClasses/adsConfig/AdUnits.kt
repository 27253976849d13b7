/*
 * Groups ad provider lists by ad format under the JSON keys banner, interstitial and rewarded,
 * each defaulting to an empty list.
 */
package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdUnits(
    @SerializedName("banner") val banner: List<AdProvider> = emptyList(),
    @SerializedName("interstitial") val interstitial: List<AdProvider> = emptyList(),
    @SerializedName("rewarded") val rewarded: List<AdProvider> = emptyList()
)
