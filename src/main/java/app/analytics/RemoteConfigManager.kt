/*
 * Exposes remotely tuned game and ads values through typed getters backed by the Firebase Remote
 * Config singleton, with in-app defaults pushed by initDefaults. Each getter reads its key on
 * every access, so the keys must match those in defaults. initDefaults sets the defaults on the IO
 * dispatcher of the given scope. The ads setup is stored as a JSON string and decoded with Gson,
 * falling back to a built-in configuration when decoding throws.
 */
package app.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.zalbedex.dataClasses.adsConfig.AdProvider
import com.zalbedex.dataClasses.adsConfig.AdUnits
import com.zalbedex.dataClasses.adsConfig.AdsConfig
import constants.AppLinkProvider as StoreConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RemoteConfigManager(private val applicationScope: CoroutineScope) {
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
    private var initialized = false

    val defaults: Map<String, Any>
        get() {
            return mapOf(
                "waitingMinsBetweenLevels" to 5,
                "premiumDialogFrequency" to 4,
                "ftdMaxLives" to 5,
                "tapDiameterRatio" to 0.3f,
                "mcQuestionAnswersForm" to "by_us",
                "adsConfig" to defaultAdsConfigJson,
                "minCycleCount" to 3,
                "maxCycleCount" to 5,
                "regularRateUsDialogQuestion" to 3,
                "rewardRateUsDialogQuestion" to 20,
            )
        }

    val fetchIntervalSeconds: Long
        get() {
            // Zero seconds while StoreConfig.isEnabled() returns true, otherwise one hour.
            return if (StoreConfig.isEnabled()) 0L else 3600L
        }

    val ftdMaxLives: Long
        get() {
            return remoteConfig.getLong("ftdMaxLives")
        }

    val maxCycleCount: Long
        get() {
            return remoteConfig.getLong("maxCycleCount")
        }

    val mcQuestionAnswersForm: String
        get() {
            return remoteConfig.getString("mcQuestionAnswersForm")
        }

    val minCycleCount: Long
        get() {
            return remoteConfig.getLong("minCycleCount")
        }

    val premiumDialogFrequency: Long
        get() {
            return remoteConfig.getLong("premiumDialogFrequency")
        }

    val regularRateUsDialogQuestion: Long
        get() {
            return remoteConfig.getLong("regularRateUsDialogQuestion")
        }

    val rewardRateUsDialogQuestion: Long
        get() {
            return remoteConfig.getLong("rewardRateUsDialogQuestion")
        }

    val tapDiameterRatio: Double
        get() {
            return remoteConfig.getDouble("tapDiameterRatio")
        }

    val waitingMinsBetweenLevels: Long
        get() {
            return remoteConfig.getLong("waitingMinsBetweenLevels")
        }

    val adsConfig: AdsConfig
        get() {
            val jsonString = remoteConfig.getString("adsConfig")
            // Malformed JSON makes Gson throw, and the built-in configuration is returned instead.
            return try {
                Gson().fromJson(jsonString, AdsConfig::class.java)
            } catch (e: Exception) {
                defaultAdsConfig
            }
        }

    fun initDefaults() {
        // initialized becomes true only after the defaults have been applied, and later calls then
        // return at once.
        if (initialized) return
        applicationScope.launch(Dispatchers.IO) {
            remoteConfig.setDefaultsAsync(defaults).await()
            initialized = true
        }
    }

    companion object {
        /**
         * Three provider lists, each ranking the same two providers as 1 and 2; it is also
         * serialized to JSON as the adsConfig default, so the stored default and the fallback have
         * the same contents.
         */
        private val defaultAdsConfig = AdsConfig().apply {
            adsUnits = AdUnits(
                ArrayList<AdProvider>(
                    listOf(
                        AdProvider("admob", 1),
                        AdProvider("facebook", 2)
                    )
                ),
                ArrayList<AdProvider>(
                    listOf(
                        AdProvider("admob", 1),
                        AdProvider("facebook", 2)
                    )
                ),
                ArrayList<AdProvider>(
                    listOf(
                        AdProvider("admob", 1),
                        AdProvider("facebook", 2)
                    )
                )
            )
        }

        private val defaultAdsConfigJson: String
            get() {
                return Gson().toJson(defaultAdsConfig)
            }
    }
}
