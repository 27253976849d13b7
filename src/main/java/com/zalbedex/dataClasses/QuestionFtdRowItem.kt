/*
 * Question list row pairing a question record with its image URL.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.QuestionModel

data class QuestionFtdRowItem(
    val question: QuestionModel,
    val imageUrl: String
)
