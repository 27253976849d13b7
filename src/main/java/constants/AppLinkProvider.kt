package constants

import com.zalbedex.dataClasses.Credit
import com.zalbedex.enums.EEnvironment
import com.zalbedex.enums.EDbType
import com.zalbedex.enums.EDbTypeCategory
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

    /** The faces the find-the-difference fail screen picks one of. */
    val emojis = listOf("\uD83D\uDE22", "\uD83D\uDE1E", "\uD83D\uDE31", "\uD83D\uDE48", "\uD83D\uDE15")

    /** The question databases, one per language that the game offers; the default first. */
    val dbTypes: List<EDbType> = GameConfig.languages.mapNotNull { language -> EDbType.values().firstOrNull { it.name == language.name } }

    @JvmName("dbTypeList")
    fun getDbTypes(): List<EDbType> = dbTypes

    fun getDbTypeCount(): Int = dbTypes.size

    /** The databases are told apart by language, not by country. */
    val dbTypeCategory: EDbTypeCategory = EDbTypeCategory.LANGUAGE

    val DB_TYPE_CATEGORY: EDbTypeCategory get() = dbTypeCategory

    val defaultDbType: EDbType = EDbType.valueOf(GameConfig.language.name)
}
