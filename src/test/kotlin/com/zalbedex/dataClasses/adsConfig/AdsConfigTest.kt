/*
 * Checks that Gson fills AdsConfig from a remote-config JSON whose keys differ from the Kotlin
 * property names.
 */
package com.zalbedex.dataClasses.adsConfig

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class AdsConfigTest {
    @Test
    fun remoteConfigJsonFillsTheProvidersByTheirJsonNames() {
        val json = """{"adUnits":{"banner":[{"providerName":"admob","providerPriority":2}],"interstitial":[],"rewarded":[]}}"""
        val config = Gson().fromJson(json, AdsConfig::class.java)
        assertEquals(listOf(AdProvider("admob", 2)), config.adsUnits.banner)
        // Writing the object back must give the exact input text, so names and field order both
        // have to match.
        assertEquals(json, Gson().toJson(config))
    }
}
