/*
 * One statistics row made of a non-null title and value.
 */
package com.zalbedex.dataClasses

data class StatisticsRowItem(
    val title: String,
    val value: String
)
