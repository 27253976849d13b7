/*
 * Header title and value, where value defaults to empty but may be null, optionally carrying a
 * StatisticsFormatTime.
 */
package com.zalbedex.dataClasses

data class StatisticsHeaderItem(
    val title: String = "",
    val value: String? = "",

    val formatTime: StatisticsFormatTime? = null,
)
