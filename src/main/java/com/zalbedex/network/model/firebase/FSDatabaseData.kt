package com.zalbedex.network.model.firebase

/**
 * Data class for firebase access.<br>
 * Holds a list of questions and a list of topics<br>
 */
data class FSDatabaseData(
	var questionList: MutableList<FSQuestion> = arrayListOf(),
	var topicList: List<FSTopic> = emptyList()
)
