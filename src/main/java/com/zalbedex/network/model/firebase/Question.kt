/*
 * Holds one question record, and every property has a default, so an instance can be built with no
 * arguments and filled field by field. Its only method reads the answer text for one language.
 */
package com.zalbedex.network.model.firebase

import com.zalbedex.enums.EKeyboardSpecialChar

data class Question(
    val id: Int = -1,
    val levelNum:Int = -1,
    val topicId: Int = -1,
    val language: Int = 1,
    val hasSolvedImage: Boolean = false,
    val questionTxt: String = "",
    val factTxt: String = "",
    val answerTxtMap: Map<String, String> = mapOf(),
    val imageType: Int = 1,
    val image: String = "",
    val zoomPoint: String = "",
    val unlockType: Int = 1,
    val unlockTypeData: String = "",
    val visiblePoint: String = "",
    val ftdPoints: List<String> = listOf(),
    val copyRightsTxt: String = "",
    val copyRightsLink: String = "",
    val answers: List<String> = listOf(),
    val correctAnswerIndex: Int = 0,
    val mcAnswersCount: Int = 4,
    val categoryTxt: String = ""
) {
    fun getAnswerTxt(langCode: String): String? {
        // Gives null when langCode has no entry, with no fallback language; otherwise each
        // occurrence of GRAVE_ACCENT's letter is swapped for APOSTROPHE's letter.
        return answerTxtMap[langCode]
            ?.replace(
                EKeyboardSpecialChar.GRAVE_ACCENT.letter, EKeyboardSpecialChar.APOSTROPHE.letter
            )
    }
}
