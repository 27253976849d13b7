/*
 * Header row for the question list, holding only its title text.
 */
package com.zalbedex.dataClasses

data class QuestionFtdHeaderItem(val title: String)
