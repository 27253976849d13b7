package app.managers

import app.util.AppLinkProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RemoteConfigManager(
    private val applicationScope: CoroutineScope
) {

    private var defaultsLoaded = false


    companion object

    /**
     * Keys must match the strings the getters read.
     */
    fun getDefaults(): Map<String, Any> = mapOf(
        "ftdMaxLives" to 5,
        "tapDiameterRatio" to 0.3f,
        "minCycleCount" to 3,
        "maxCycleCount" to 5,
        "showAdWhenFail" to false,
        "showQurekaQuiz" to false,
        "showTournaments" to false,
        "adInterval" to 5,
    )

    /**
     * defaultsLoaded becomes true only after setDefaultsAsync completes. Until then, getters
     * return Firebase's static fallbacks, 0 or false.
     */
    fun initDefaults() {
        if (defaultsLoaded) return

        applicationScope.launch(Dispatchers.IO) {
            val remote = FirebaseRemoteConfig.getInstance()

            val task = remote.setDefaultsAsync(getDefaults())
            task.await()

            defaultsLoaded = true
        }
    }

    /**
     * Zero lets every fetch reach the server when AppLinkProvider.isEnabled. Otherwise 60 * 60 *
     * 12 = 43200 seconds, twelve hours.
     */
    val refreshIntervalSeconds: Long
        get() = if (AppLinkProvider.isEnabled) 0L else 60 * 60 * 12

    /**
     * Each getter reads the active value on every access, so it follows the latest activated
     * config.
     */
    val ftdMaxLives: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("ftdMaxLives")
    val minCycleCount: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("minCycleCount")
    val maxCycleCount: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("maxCycleCount")
    val isShowAdWhenFail: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("showAdWhenFail")
    val isShowQurekaQuiz: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("showQurekaQuiz")
    val isShowTournaments: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("showTournaments")
    val adInterval: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("adInterval")
}
