/*
 * Holds mutable questions and read-only topics; both default to empty lists.
 */
package com.zalbedex.network.model.firebase

data class DataDocument(
    val questionList: MutableList<Question> = mutableListOf(),
    val topicList: List<Topic> = emptyList()
)
