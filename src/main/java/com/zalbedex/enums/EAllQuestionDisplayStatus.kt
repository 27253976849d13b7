/*
 * Three display choices for questions: UNSOLVED, WON and ALL.
 */
package com.zalbedex.enums

enum class EAllQuestionDisplayStatus {
    UNSOLVED,
    WON,
    ALL
}
