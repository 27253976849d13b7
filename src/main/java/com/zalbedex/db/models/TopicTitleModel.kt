/*
 * Holds a topic's code and name, both defaulting to empty strings.
 */
package com.zalbedex.db.models

data class TopicTitleModel(
    val code: String = "",
    val name: String = ""
)
