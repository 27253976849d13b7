/*
 * Topic header holding only a title, empty by default.
 */
package com.zalbedex.dataClasses

data class StatisticsTopicHeaderItem(
    val title: String = ""
)
