@file:JvmName("ELanguageKt")

package com.zalbedex.enums

import android.content.Context
import constants.AppLinkProvider

private const val ARABIC_CODE = ""
private const val ENGLISH_CODE = ""
private const val SPANISH_CODE = ""
private const val FRENCH_CODE = ""
private const val POLISH_CODE = ""
private const val PORTUGUESE_CODE = ""
private const val ITALIAN_CODE = ""
private const val GERMAN_CODE = ""
private const val RUSSIAN_CODE = ""
private const val INDONESIAN_CODE = ""
private const val FILIPINO_CODE = ""
private const val HEBREW_CODE = ""

/**
 * This is the lookup to match the language string code with the correct enum.
 * Falls back to the default language if no code matches.
 */
fun String.getLanguageForCode(): ELanguage {
    return ELanguage.values().find {
        it.code == this
    } ?: AppLinkProvider.defaultLanguage()
}

fun String.getRandomLettersArrayResForLanguage(context: Context): Int {
    ELanguage.values().forEach {

        val letterSet = context.resources.getStringArray(it.lettersArrayRes)

        for (i in indices) {
            if (letterSet.contains(this[i].toString())) {
                return it.lettersArrayRes
            }
        }
    }

    // if nothing matched we will use the english one
    return ELanguage.EN.lettersArrayRes
}
