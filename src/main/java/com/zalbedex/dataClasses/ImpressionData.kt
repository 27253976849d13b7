/*
 * Mutable record of one ad impression's fields, each defaulting to an empty string or zero.
 */
package com.zalbedex.dataClasses

data class ImpressionData(
    var adPlatform: String = "",
    var adSource: String = "",
    var adFormat: String = "",
    var adUnitId: String = "",
    var valueMicros: Long = 0,
    var currency: String = "",
    var precision: String = ""
)
