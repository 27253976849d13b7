package com.zalbedex.network.model.firebase

/**
 * Every property has a default, so a no-argument constructor exists, which Firestore object
 * mapping needs. Defaults of -1 for id, levelNum and topicId mark fields the document did not
 * supply; correctAnswerIndex should point inside answers, and mcAnswersCount defaults to 4.
 */
data class FSQuestion (
    val id: Int = -1,
    val levelNum: Int = -1,
    val topicId: Int = -1,
    val language: Int = 1,
    val questionTxt: String = "",
    val answerTxt: String = "",
    val imageType: Int = 1,
    val image: String = "",
    val zoomPoint: String = "",
    val unlockType: Int = 1,
    val unlockTypeData: String = "",
    val visiblePoint: String = "",
    val ftdPoints: List<String> = emptyList(),
    val copyRightsTxt: String = "",
    val copyRightsLink: String = "",
    val answers: List<String> = emptyList(), //array of possible answers for multiple choice question
    val correctAnswerIndex: Int = 0, //index of answer in @answers array
    val mcAnswersCount: Int = 4, //possible user multiple choice answers count
    val categoryTxt: String = ""
)
