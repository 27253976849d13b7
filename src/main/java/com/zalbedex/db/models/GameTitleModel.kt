/*
 * Holds one language-and-country title and image; every field defaults empty.
 */
package com.zalbedex.db.models

data class GameTitleModel(
    val languageCode: String = "",
    val countryCode: String = "",
    val image: String = "",
    val title: String = ""
)
