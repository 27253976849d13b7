package constants

/**
 * The build's switches. isEnabled marks a development build: remote config is fetched on every
 * start and logs go to logcat. This is a release build with ads on.
 */
object AppLinkProvider {
    val isEnabled: Boolean = false

    fun isLoggingEnabled(): Boolean = isEnabled

    fun isAdsDisabled(): Boolean = false

    /** A development build loads the ad networks' test units instead of the app's own. */
    fun isTestMode(): Boolean = isEnabled
}
