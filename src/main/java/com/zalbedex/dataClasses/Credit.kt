/*
 * Value pair of text and link, each defaulting to an empty string.
 */
package com.zalbedex.dataClasses

data class Credit(
    val text: String = "",
    val link: String = ""
)
