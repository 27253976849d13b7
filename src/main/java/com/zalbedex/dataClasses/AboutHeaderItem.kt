/*
 * Immutable value holder for a single title string, compared by value.
 */
package com.zalbedex.dataClasses

data class AboutHeaderItem(
    val title: String
)
