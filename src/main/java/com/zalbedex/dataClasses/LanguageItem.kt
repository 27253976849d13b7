/*
 * Describes one selectable language with title, completion percent and current-language flag.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.ELanguage

data class LanguageItem(
    val eLanguage: ELanguage,
    var title: String,
    val completePercent: Int,
    val isCurrentLanguage: Boolean
)
