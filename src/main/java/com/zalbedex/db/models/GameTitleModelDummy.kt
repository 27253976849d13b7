/*
 * Carries the same four fields as GameTitleModel, but Gson maps them to the short JSON keys "a" to
 * "d"; @field: puts each annotation on the backing field.
 */
package com.zalbedex.db.models

import com.google.gson.annotations.SerializedName as JsonKey

data class GameTitleModelDummy(
    @field:JsonKey("a")
    val languageCode: String = "",
    @field:JsonKey("b")
    val countryCode: String = "",
    @field:JsonKey("c")
    val image: String = "",
    @field:JsonKey("d")
    val title: String = ""
)
