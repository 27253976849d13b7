/*
 * Pairs a code with a name; FSTopic holds a list of these as titles.
 */
package com.zalbedex.network.model.firebase

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
data class FSTopicTitle (
    val code: String = "",
    val name: String = ""
)
