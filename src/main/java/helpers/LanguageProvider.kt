package helpers

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The language the player plays in, and the device's country, for analytics.
 */
object LanguageProvider {
    private var languageCode = ""

    fun setLanguage(languageCode: String) {
        this.languageCode = languageCode
    }

    /**
     * The device's language until setLanguage is called.
     */
    fun getLanguageCode(): String = languageCode.ifEmpty { Locale.getDefault().language }

    /**
     * The SIM network's country, else the device locale's.
     */
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkCountryIso?.ifEmpty { null } ?: Locale.getDefault().country
    }
}
