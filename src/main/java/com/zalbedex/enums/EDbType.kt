/*
 * Lists each content database the app offers, pairing a database code with a language code, flag
 * image file, title string and letter-array resource. USA, ISRAEL and FRANCE reuse the language
 * codes of EN, IW and FR. The String extensions take a database code, pick the first constant with
 * that code, and return an empty string or 0 when none matches.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R
import app.util2.DeviceInfo

/**
 * titleRes and lettersArrayRes hold Android resource ids; twelve of the seventeen entries reuse
 * the English letters array.
 */
enum class EDbType(
    val code: String,
    // "locale" stands for the device's language
    val languageCode: String,
    val image: String,
    val titleRes: Int,
    val lettersArrayRes: Int
) {

    EN(ENGLISH_DB_CODE, ENGLISH_LANGUAGE_CODE, ENGLISH_IMAGE, R.string.english, R.array.english_letters_array),

    IW(HEBREW_DB_CODE, HEBREW_LANGUAGE_CODE, HEBREW_IMAGE, R.string.hebrew, R.array.hebrew_letters_array),

    ES(SPANISH_DB_CODE, SPANISH_LANGUAGE_CODE, SPANISH_IMAGE, R.string.spanish, R.array.english_letters_array),

    /**
     * FR comes before FRANCE, which shares code "fr", so every code lookup below resolves "fr" to
     * FR.
     */
    FR(FRENCH_DB_CODE, FRENCH_LANGUAGE_CODE, FRENCH_IMAGE, R.string.french, R.array.english_letters_array),

    PL(POLISH_DB_CODE, POLISH_LANGUAGE_CODE, POLISH_IMAGE, R.string.polish, R.array.english_letters_array),

    PT(PORTUGUESE_DB_CODE, PORTUGUESE_LANGUAGE_CODE, PORTUGUESE_IMAGE, R.string.portuguese, R.array.english_letters_array),

    IT(ITALIAN_DB_CODE, ITALIAN_LANGUAGE_CODE, ITALIAN_IMAGE, R.string.italian, R.array.english_letters_array),

    DE(GERMAN_DB_CODE, GERMAN_LANGUAGE_CODE, GERMAN_IMAGE, R.string.german, R.array.english_letters_array),

    AR(ARABIC_DB_CODE, ARABIC_LANGUAGE_CODE, ARABIC_IMAGE, R.string.arabic, R.array.arabic_letters_array),

    JA(JAPANESE_DB_CODE, JAPANESE_LANGUAGE_CODE, JAPANESE_IMAGE, R.string.japanese, R.array.japanese_letters_array),

    RU(RUSSIAN_DB_CODE, RUSSIAN_LANGUAGE_CODE, RUSSIAN_IMAGE, R.string.russian, R.array.russian_letters_array),

    HR(CROATIAN_DB_CODE, CROATIAN_LANGUAGE_CODE, CROATIAN_IMAGE, R.string.croatian, R.array.english_letters_array),

    RO(ROMANIAN_DB_CODE, ROMANIAN_LANGUAGE_CODE, ROMANIAN_IMAGE, R.string.romanian, R.array.english_letters_array),

    /**
     * Its stored languageCode stays "locale"; only getLanguageCodeForDbTypeCode swaps in the
     * device language.
     */
    WORLDWIDE(WORLDWIDE_DB_CODE, WORLDWIDE_LANGUAGE_CODE, WORLDWIDE_IMAGE, R.string.worldwide, R.array.english_letters_array),

    /**
     * getLanguageCodeForDbTypeCode("usa") returns "en", the same as for EN.
     */
    USA(USA_DB_CODE, ENGLISH_LANGUAGE_CODE, USA_IMAGE, R.string.usa, R.array.english_letters_array),

    /**
     * Code "il" but language "iw", so isRtlLanguage() is true and it uses IW's Hebrew letters.
     */
    ISRAEL(ISRAEL_DB_CODE, HEBREW_LANGUAGE_CODE, ISRAEL_IMAGE, R.string.israel, R.array.hebrew_letters_array),

    /**
     * Same language, image and letters as FR, differing only in title; code lookups never return
     * it.
     */
    FRANCE(FRANCE_DB_CODE, FRENCH_LANGUAGE_CODE, FRANCE_IMAGE, R.string.france, R.array.english_letters_array);

    /**
     * True only for WORLDWIDE.
     */
    fun isLocale(): Boolean {
        return languageCode == WORLDWIDE_LANGUAGE_CODE
    }

    /**
     * Tests the stored code, so WORLDWIDE gives false even on a Hebrew or Arabic device; true for
     * IW, ISRAEL and AR.
     */
    fun isRtlLanguage(): Boolean {
        return languageCode == HEBREW_LANGUAGE_CODE || languageCode == ARABIC_LANGUAGE_CODE
    }
}

/**
 * Unknown or empty codes give ""; for example "il" gives "ic_flag_israel.png".
 */
fun String.getImageForDbTypeCode(): String {
    return EDbType.values().filter { it.code == this }.map { it.image }.firstOrNull() ?: ""
}

/**
 * Calls DeviceInfo.currentLanguageCode() on each lookup of "worldwide"; "il" gives "iw" and
 * unknown codes give "".
 */
fun String.getLanguageCodeForDbTypeCode(): String {
    return EDbType.values().filter { it.code == this }.map { if (it.languageCode == WORLDWIDE_LANGUAGE_CODE) DeviceInfo.currentLanguageCode() else it.languageCode }.firstOrNull() ?: ""
}

/**
 * Falls back to 0, Android's null resource id, when no entry has the code.
 */
fun String.getLocalLettersArrayResForDbType(): Int {
    return EDbType.values().filter { it.code == this }.map { it.lettersArrayRes }.firstOrNull() ?: 0
}

private const val ENGLISH_DB_CODE = "en"
/**
 * The only constant here visible outside this file.
 */
const val ENGLISH_LANGUAGE_CODE = "en"
private const val ENGLISH_IMAGE = "ic_flag_english.png"

private const val HEBREW_DB_CODE = "iw"
private const val HEBREW_LANGUAGE_CODE = "iw"
private const val HEBREW_IMAGE = "ic_flag_israel.png"

private const val SPANISH_DB_CODE = "es"
private const val SPANISH_LANGUAGE_CODE = "es"
private const val SPANISH_IMAGE = "ic_flag_spain.png"

private const val FRENCH_DB_CODE = "fr"
private const val FRENCH_LANGUAGE_CODE = "fr"
private const val FRENCH_IMAGE = "ic_flag_france.png"

private const val POLISH_DB_CODE = "pl"
private const val POLISH_LANGUAGE_CODE = "pl"
private const val POLISH_IMAGE = "ic_flag_poland.png"

private const val PORTUGUESE_DB_CODE = "pt"
private const val PORTUGUESE_LANGUAGE_CODE = "pt"
private const val PORTUGUESE_IMAGE = "ic_flag_portuguese.png"

private const val ITALIAN_DB_CODE = "it"
private const val ITALIAN_LANGUAGE_CODE = "it"
private const val ITALIAN_IMAGE = "ic_flag_italy.png"

private const val GERMAN_DB_CODE = "de"
private const val GERMAN_LANGUAGE_CODE = "de"
private const val GERMAN_IMAGE = "ic_flag_germany.png"

private const val ARABIC_DB_CODE = "ar"
private const val ARABIC_LANGUAGE_CODE = "ar"
private const val ARABIC_IMAGE = "ic_flag_arabic.png"

private const val JAPANESE_DB_CODE = "ja"
private const val JAPANESE_LANGUAGE_CODE = "ja"
private const val JAPANESE_IMAGE = "ic_flag_japan.png"

private const val RUSSIAN_DB_CODE = "ru"
private const val RUSSIAN_LANGUAGE_CODE = "ru"
private const val RUSSIAN_IMAGE = "ic_flag_russia.png"

private const val CROATIAN_DB_CODE = "hr"
private const val CROATIAN_LANGUAGE_CODE = "hr"
private const val CROATIAN_IMAGE = "ic_flag_croatia.png"

private const val ROMANIAN_DB_CODE = "ro"
private const val ROMANIAN_LANGUAGE_CODE = "ro"
private const val ROMANIAN_IMAGE = "ic_flag_romania.png"

private const val WORLDWIDE_DB_CODE = "worldwide"
private const val WORLDWIDE_LANGUAGE_CODE = "locale"
private const val WORLDWIDE_IMAGE = "ic_global.png"

/**
 * USA has no language constant of its own and reuses ENGLISH_LANGUAGE_CODE.
 */
private const val USA_DB_CODE = "usa"
private const val USA_IMAGE = "ic_flag_usa.png"

private const val ISRAEL_DB_CODE = "il"
private const val ISRAEL_IMAGE = "ic_flag_israel.png"

/**
 * Equal to FRENCH_DB_CODE.
 */
private const val FRANCE_DB_CODE = "fr"
private const val FRANCE_IMAGE = "ic_flag_france.png"
