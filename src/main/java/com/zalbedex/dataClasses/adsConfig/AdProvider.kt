/*
 * Gson-mapped ad provider entry holding a name and priority, defaulting to empty and 1.
 */
package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdProvider(
    @SerializedName("providerName") val providerName: String = "",

    @SerializedName("providerPriority") val providerPriority: Int = 1
)
