package com.zalbedex.dataClasses.adsConfig

import androidx.annotation.Keep
import xa.c_2

/**
 * Every field has a default, so a no-argument instance can be built.
 */
@Keep
data class AdProvider(
    @c_2("providerName") val providerName: String = "",

    @c_2("providerPriority") val providerPriority: Int = 1
)
