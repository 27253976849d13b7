/*
 * Holds one topic record, with a default on every property, plus a title lookup by language.
 */
package com.zalbedex.network.model.firebase

import com.zalbedex.enums.ELanguage

data class Topic(
    val id: Int = 0,
    val titleMap: Map<String, String> = mapOf(),
    val folder: String = "",
    val minSolvedToUnlock: Int = 0,
    val type: Int = 1,
    val isLocked: Boolean = false
) {
    fun getTitle(langCode: String) : String {
        // Falls back to the ELanguage.EN entry, then to an empty string, so the result is never
        // null.
        return titleMap[langCode] ?: titleMap[ELanguage.EN.code] ?: ""
    }
}
