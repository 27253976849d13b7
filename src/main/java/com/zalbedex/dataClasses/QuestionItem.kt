/*
 * Holds a question model, its question number and an image URL string.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.QuestionModel

data class QuestionItem(
    val question: QuestionModel,
    val questionNum: Int,
    val imageUrl: String
)
