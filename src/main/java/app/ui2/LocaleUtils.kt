/*
 * Chooses language and store db type codes and applies a language to a Context. getDbTypeCode
 * reads either the device language or the device country, depending on the store's category.
 * applyCurrentLanguage uses currentLanguageCode when it is set and the device language otherwise,
 * then builds a Context that carries that locale and its layout direction. Both locale paths also
 * change the process-wide default Locale.
 */
package app.ui2

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.zalbedex.enums.EDbType
import com.zalbedex.enums.EDbTypeCategory
import com.zalbedex.enums.getLanguageCodeForDbTypeCode
import constants.AppLinkProvider
import app.util2.DeviceInfo
import helpers.LanguageProvider
import java.util.Locale

object LocaleUtils {

    /**
     * An empty value means no language has been chosen, and resolveLanguageCode then falls back to
     * the device language.
     */
    var currentLanguageCode = ""


    private fun resolveLanguageCode(): String {
        return if(currentLanguageCode.isEmpty())DeviceInfo.currentLanguageCode()
        else currentLanguageCode.getLanguageCodeForDbTypeCode()
    }

    /**
     * The source depends on the store's category: device language or device country. Any code not
     * in AppLinkProvider.dbTypes falls back to the default db type, so the result is always a
     * supported code.
     */
    fun getDbTypeCode(context: Context): String {
        val config = AppLinkProvider

        val rawCode = if (config.dbTypeCategory == EDbTypeCategory.LANGUAGE) {
            DeviceInfo.currentLanguageCode()
        } else {
            normalizeCountryCode(LanguageProvider.getCountryCode(context))
        }

        return if (isSupportedDbTypeCode(rawCode)) rawCode else config.defaultDbType.code
    }


    fun isSupportedDbTypeCode(dbTypeCode: String): Boolean =
        AppLinkProvider.dbTypes.any { it.code == dbTypeCode }

    /**
     * This is true for exactly three codes: IW, AR and ISRAEL.
     */
    fun isRightToLeftDbType(currentDbTypeCode: String): Boolean =
        currentDbTypeCode == EDbType.IW.code ||
                currentDbTypeCode == EDbType.AR.code ||
                currentDbTypeCode == EDbType.ISRAEL.code

    fun applyCurrentLanguage(context: Context): Context {
        val languageCode = resolveLanguageCode()
        return applyLanguage(context, languageCode)
    }

    fun applyLanguage(context: Context, language: String): Context =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up this returns a new Context built from a copied configuration, so
            // the passed context's configuration is left untouched.
            createLocaleContext(context, language)
        } else {
            // On older versions this changes the passed context's shared Resources in place and
            // returns the same context.
            updateLegacyLocale(context, language)
        }

    private fun createLocaleContext(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val config = Configuration(context.resources.configuration).apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }

        return context.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    private fun updateLegacyLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources
        val config = resources.configuration

        config.locale = locale
        config.setLayoutDirection(locale)

        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    private fun normalizeCountryCode(rawCode: String): String =
        if (rawCode.lowercase(Locale.US) == "us") "usa" else rawCode
}
