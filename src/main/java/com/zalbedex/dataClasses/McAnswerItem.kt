package com.zalbedex.dataClasses

import app.market.QuizStates

/**
 * state starts at IDLE and is var, so it can change as the answer is picked.
 */
data class McAnswerItem(
    val text: String,
    var state: QuizStates.State = QuizStates.State.IDLE
)
