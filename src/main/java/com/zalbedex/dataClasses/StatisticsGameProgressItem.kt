/*
 * Wraps a single game progress string as one item.
 */
package com.zalbedex.dataClasses

data class StatisticsGameProgressItem(
    val gameProgress: String
)
