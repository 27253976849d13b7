/*
 * Registers in-app defaults with Firebase Remote Config and exposes typed getters that read single
 * keys from the shared FirebaseRemoteConfig instance. initDefaults sends the defaults map once on
 * the IO dispatcher. The getters read whatever the instance holds at call time, so before defaults
 * are set they return the library's static fallback for the type. Each key in defaults must match
 * the string its getter uses. Nothing here fetches or activates remote values;
 * getRefreshIntervalSeconds only supplies an interval for a caller that does.
 */
package app.managers

import constants.AppLinkProvider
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
     * The getter builds a new map on every read. Values given as Int are read back with getLong;
     * for example, "ftdMaxLives" to 5 makes getFtdMaxLives() return 5L once the defaults are
     * registered.
     */
    val defaults: Map<String, Any> get() = mapOf(
        "ftdMaxLives" to 5,
        "tapDiameterRatio" to 0.3f,
        "minCycleCount" to 3,
        "maxCycleCount" to 5,
        "showAdWhenFail" to false,
        "showQurekaQuiz" to false,
        "showTournaments" to false,
        "adInterval" to 5,
        "waitingMinsBetweenLevels" to 5,
        "mcQuestionAnswersForm" to "by_us",
        "regularRateUsDialogQuestion" to 3,
        "rewardRateUsDialogQuestion" to 20,
    )

    fun initDefaults() {
        // defaultsLoaded turns true only after the await below finishes, so a second call made
        // while the first is still running gets past this check.
        if (defaultsLoaded) return

        applicationScope.launch(Dispatchers.IO) {
            val remote = FirebaseRemoteConfig.getInstance()

            val task = remote.setDefaultsAsync(defaults)
            // await suspends until the task completes; if the task fails it throws, and
            // defaultsLoaded stays false.
            task.await()

            defaultsLoaded = true
        }
    }

    /**
     * The interval is 0 when AppLinkProvider.isEnabled is true; otherwise it is 60 * 60 * 12 =
     * 43200 seconds, which is twelve hours.
     */
    fun getRefreshIntervalSeconds(): Long =
        if (AppLinkProvider.isEnabled) 0L else 60 * 60 * 12

    fun getFtdMaxLives(): Long =
        FirebaseRemoteConfig.getInstance().getLong("ftdMaxLives")
    fun getMinCycleCount(): Long =
        FirebaseRemoteConfig.getInstance().getLong("minCycleCount")
    fun getMaxCycleCount(): Long =
        FirebaseRemoteConfig.getInstance().getLong("maxCycleCount")
    fun isShowAdWhenFail(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("showAdWhenFail")
    fun isShowQurekaQuiz(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("showQurekaQuiz")
    fun isShowTournaments(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("showTournaments")
    fun getAdInterval(): Long =
        FirebaseRemoteConfig.getInstance().getLong("adInterval")
    fun getWaitingMinsBetweenLevels(): Long =
        FirebaseRemoteConfig.getInstance().getLong("waitingMinsBetweenLevels")
    fun getMcQuestionAnswersForm(): String =
        FirebaseRemoteConfig.getInstance().getString("mcQuestionAnswersForm")
    fun getRegularRateUsDialogQuestion(): Long =
        FirebaseRemoteConfig.getInstance().getLong("regularRateUsDialogQuestion")
    fun getRewardRateUsDialogQuestion(): Long =
        FirebaseRemoteConfig.getInstance().getLong("rewardRateUsDialogQuestion")
}
