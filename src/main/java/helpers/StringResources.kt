/*
 * Holds translated strings loaded from the strings.json asset and keyed by string id, then by
 * language code. ensureLoaded must run before getString can return any text. setLanguageCode sets
 * the default language for later lookups.
 */
package helpers

import android.content.Context
import com.google.gson.Gson
import common.ViewUtils
import constants.AppLinkProvider

object StringResources {

    private var strings: MutableMap<String, Map<String, String>> = mutableMapOf()
    private var currentLang = ""

    fun getString(stringId: String, languageCode: String = "", input: List<String> = listOf()): String {
        // An explicit code wins, then the code set by setLanguageCode, then AppLinkProvider's
        // current language.
        val lang =
            if (languageCode.isEmpty() && currentLang.isEmpty()) AppLinkProvider.getCurrentLanguage().code
            else if (languageCode.isEmpty()) currentLang
            else languageCode
        // An unknown id or language gives an empty string, not an error.
        val template = strings[stringId]?.get(lang).orEmpty()
        var response = template
        for (entry in input) {
            // Each entry fills the next "[{%}]" in turn.
            response = response.replaceFirst("[{%}]", entry)
        }
        return response
    }

    private fun loadStrings(context: Context) {
        val jsonString = ViewUtils.readAssetText(context, "strings.json")
        strings = Gson().fromJson(jsonString, strings.javaClass)
    }

    fun ensureLoaded(context: Context) {
        if (strings.isEmpty()) {
            loadStrings(context)
        }
    }

    fun setLanguageCode(languageCode: String) {
        currentLang = languageCode
    }
}
