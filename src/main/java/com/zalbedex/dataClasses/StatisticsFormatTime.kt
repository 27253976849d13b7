/*
 * Holds two title/value pairs, the second value a Long defaulting to zero; not a data class, so
 * equality is by identity.
 */
package com.zalbedex.dataClasses

class StatisticsFormatTime(
    val title: String = "",
    val value: String? = null,
    val title2: String = "",
    val value2: Long = 0,
)
