package com.zalbedex.network.model.firebase

/**
 * All properties default, so Firestore can build it without arguments; minSolvedToUnlock of 0
 * needs no solved questions.
 */
data class FSTopic (
    val id: Int = 0,
    val title: String = "",
    val titles: List<FSTopicTitle> = emptyList(),
    val folder: String = "",
    val imageUrl: String = "",
    val minSolvedToUnlock: Int = 0, //minimum num of questions to be solved to unlock this topic
    val type: Int = 1,
    val isLocked: Boolean = false
)
