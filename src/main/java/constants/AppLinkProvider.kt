package constants

import com.zalbedex.dataClasses.Credit
import com.zalbedex.enums.EEnvironment
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.EPremiumItem
import common.GameConfig
import java.util.Locale

/**
 * The build's switches. isEnabled marks a development build: remote config is fetched on every
 * start and logs go to logcat. This is a release build with ads on.
 */
object AppLinkProvider {
    val isEnabled: Boolean = false

    val instance: AppLinkProvider get() = this

    val environment: EEnvironment = EEnvironment.PROD

    fun languages(): List<ELanguage> = GameConfig.languages

    fun isLoggingEnabled(): Boolean = isEnabled

    fun isAdsDisabled(): Boolean = false

    /** A development build loads the ad networks' test units instead of the app's own. */
    fun isTestMode(): Boolean = isEnabled

    /** A development build opens a locked topic on a long press. */
    fun isLongClickEnabled(): Boolean = isEnabled

    fun defaultLanguage(): ELanguage = GameConfig.language

    fun getLanguages(): List<ELanguage> = GameConfig.languages

    fun getProducts(): List<EIabProduct> = GameConfig.iapProducts

    fun getCredits(): List<Credit> = GameConfig.credits

    fun premiumItems(): List<EPremiumItem> = GameConfig.premiumItems

    /** The device's language when the game offers it, else the game's own language. */
    fun getCurrentLanguage(): ELanguage =
        GameConfig.languages.firstOrNull { it.code == Locale.getDefault().language } ?: GameConfig.language

    /** The game's store page, which the market's WhatsApp share sends. */
    fun getWhatsappShareUrl(): String = "https://play.google.com/store/apps/details?id=com.zalbedex.whatisit"
}
