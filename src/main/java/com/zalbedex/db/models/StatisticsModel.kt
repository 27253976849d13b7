/*
 * Counts each kind of hint used and the wrong clicks for one topic, and every count starts at
 * zero.
 */
package com.zalbedex.db.models

data class StatisticsModel(
    val topicId: Int,

    var revealOneDifferenceHintCount: Int = 0,

    var revealLetterHintCount: Int = 0,

    var revealAnswerHintCount: Int = 0,

    var revealMoreOfThePic: Int = 0,

    var removeOneAnswerHintCount: Int = 0,

    var removeUnnecessaryLetterHintCount: Int = 0,

    var zoomOutHintCount: Int = 0,

    var tapHintCount: Int = 0,

    var ftdWrongClicks: Int = 0
) {
    /**
     * Sets all nine counters back to zero but keeps topicId, so the same object keeps standing for
     * its topic.
     */
    fun resetData() {
        revealOneDifferenceHintCount = 0
        revealLetterHintCount = 0
        revealAnswerHintCount = 0
        revealMoreOfThePic = 0
        removeOneAnswerHintCount = 0
        removeUnnecessaryLetterHintCount = 0
        zoomOutHintCount = 0
        tapHintCount = 0
        ftdWrongClicks = 0
    }
}
