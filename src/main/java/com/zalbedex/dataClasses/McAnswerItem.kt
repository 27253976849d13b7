/*
 * Pairs answer text with a mutable AnswerState that starts at IDLE and can change in place.
 */
package com.zalbedex.dataClasses

import app.market.McAnswerAdapter.AnswerState

data class McAnswerItem(
    val text: String,
    var state: AnswerState = AnswerState.IDLE
)
