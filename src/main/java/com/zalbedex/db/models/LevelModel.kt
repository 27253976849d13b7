/*
 * Tracks one level's progress in a topic and decides when the level opens. Levels 1 and 2 and
 * purchased levels always open; others open once the topic's solved count or score reaches a
 * threshold based on questionsUntilLevel minus level 1's questions. The Now variants detect the
 * crossing itself and return false for levels already unlocked or purchased.
 */
package com.zalbedex.db.models

data class LevelModel(
    val levelLocale: String = "",
    val topicId: Int,
    var levelNum: Int,
    var tryCount: Int = 0,
    var score: Int = 0,
    var lastTimeTried: Long = 0,
    var isPurchased: Boolean = false,
    var isStarted: Boolean = false,
    var isUnlocked: Boolean = false,
    var isFinished: Boolean = false,
    var questionsUntilLevel: Int,
    var totalNumberOfQuestions: Int
) {

    val scoreAsPercent: Int
        get() {
            // Truncates: 7 of 9 gives 77.7, then 77; with a total of 0 the float division gives
            // Infinity (Int.MAX_VALUE), or NaN (0) if score is also 0.
            return (100.0f / totalNumberOfQuestions * score).toInt()
        }

    /**
     * Needs 80% of the questions before this level, excluding level 1, rounded down: (45 - 10) *
     * 80 / 100 = 28.
     */
    fun getNumOfQuestionsToUnlock(questionsInLevel1: Int): Int {
        return when (levelNum) {
            1, 2 -> 0
            else -> (questionsUntilLevel - questionsInLevel1) * OPEN_LEVEL_COMPLETION_PERCENT / 100
        }
    }

    /**
     * Both percentage constants are 80, so this returns the same value as
     * getNumOfQuestionsToUnlock.
     */
    fun getScoreToUnlock(questionsInLevel1: Int): Int {
        return when (levelNum) {
            1, 2 -> 0
            else -> (questionsUntilLevel - questionsInLevel1) * OPEN_MC_LEVEL_COMPLETION_PERCENT / 100
        }
    }

    fun isLevelMcUnlocked(topicScore: Int, questionsInLevel1: Int): Boolean {
        return levelNum == 1 || levelNum == 2 || isPurchased || topicScore >= getScoreToUnlock(
            questionsInLevel1
        )
    }

    fun isLevelMcUnlockedNow(topicScore: Int, startScore: Int, questionsInLevel1: Int): Boolean {
        if (levelNum != 1 && levelNum != 2 && !isPurchased && !isUnlocked) {
            val scoreToUnlock = getScoreToUnlock(questionsInLevel1)
            // True only if this play crossed the threshold: with threshold 28, start 27 and topic
            // 28 gives true, while start 28 gives false.
            return startScore + 1 <= scoreToUnlock && scoreToUnlock <= topicScore
        }
        return false
    }

    /**
     * Check if level is unlocked by number of answered questions in topic
     */
    fun isLevelUnlocked(totalSolvedQuestionsInTopic: Int, questionsInLevel1: Int): Boolean {
        return levelNum == 1 || levelNum == 2 || isPurchased || totalSolvedQuestionsInTopic >= getNumOfQuestionsToUnlock(
            questionsInLevel1
        )
    }

    /**
     * Check if level was unlocked now
     */
    fun isLevelUnlockedNow(totalSolvedQuestionsInTopic: Int, questionsInLevel1: Int): Boolean {
        // Uses equality: with threshold 28, only exactly 28 solved reports the unlock, and 29 does
        // not.
        return levelNum != 1 && levelNum != 2 && !isUnlocked && !isPurchased && totalSolvedQuestionsInTopic == getNumOfQuestionsToUnlock(
            questionsInLevel1
        )
    }

    val isTriedLevel: Boolean
        get() = tryCount > 0

    /**
     * Keeps isPurchased, so a purchased level stays open after a reset.
     */
    fun resetData() {
        score = 0
        tryCount = 0
        lastTimeTried = 0
        isFinished = false
        isStarted = false
        isUnlocked = false
    }

    companion object {
        private const val OPEN_LEVEL_COMPLETION_PERCENT = 80
        private const val OPEN_MC_LEVEL_COMPLETION_PERCENT = 80
    }
}
