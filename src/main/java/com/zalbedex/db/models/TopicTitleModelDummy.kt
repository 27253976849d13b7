/*
 * Holds a topic code and name, which Gson maps to the JSON keys "a" and "b".
 */
package com.zalbedex.db.models

import com.google.gson.annotations.SerializedName

data class TopicTitleModelDummy(
    @SerializedName("a") val code: String = "",
    @SerializedName("b") val name: String = ""
)
