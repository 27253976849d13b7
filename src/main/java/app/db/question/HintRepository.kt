/*
 * Reads per-topic hint and wrong-tap counters, bumps them, and stores whole statistics rows. Every
 * count getter returns Int?, so callers must handle a null count. revealAnswer,
 * revealOneDifference and revealTopicHint are default methods that only forward to one increment
 * each. An implementation therefore writes only the abstract members, and these three follow any
 * change to those increments.
 */
package app.db.question

import com.zalbedex.db.models.StatisticsModel

/** Hint and wrong-tap counters per topic (statistics_table); dao.HintRepositoryImpl implements it. */
interface HintRepository {
    suspend fun getStatistics(): List<StatisticsModel>
    /**
     * May yield null instead of a number; treat null apart from 0 when comparing counts.
     */
    suspend fun getWrongTouchesCount(topicId: Int): Int?
    suspend fun getRemoveOneAnswerHintCount(topicId: Int): Int?
    suspend fun getRemoveLettersHintCount(topicId: Int): Int?
    suspend fun getRevealAnswerHintCount(topicId: Int): Int?
    suspend fun getRevealOneLetterHintCount(topicId: Int): Int?
    suspend fun getRevealMorePicHintCount(topicId: Int): Int?
    suspend fun getRevealOneDifferenceHintCount(topicId: Int): Int?
    suspend fun getTapHintCount(topicId: Int): Int?
    suspend fun getImageZoomOutHintCount(topicId: Int): Int?
    suspend fun incrementFtdWrongClicks(topicId: Int)
    suspend fun incrementRemoveOneAnswerHintCount(topicId: Int)
    suspend fun incrementRemoveUnnecessaryLettersHintCount(topicId: Int)
    suspend fun incrementRevealAnswerHintCount(topicId: Int)
    suspend fun incrementRevealLetterHintCount(topicId: Int)
    suspend fun incrementRevealMoreOfThePic(topicId: Int)
    suspend fun incrementRevealOneDifferenceHintCount(topicId: Int)
    suspend fun incrementTapHintCount(topicId: Int)
    suspend fun incrementZoomOutHintCount(topicId: Int)
    suspend fun insertStatistics(statisticsModel: StatisticsModel)
    suspend fun update(statisticsModel: StatisticsModel)
    /**
     * Only bumps the reveal-answer counter; revealing the answer on screen happens elsewhere.
     */
    suspend fun revealAnswer(topicId: Int) = incrementRevealAnswerHintCount(topicId)
    /**
     * Only bumps the reveal-one-difference counter, the same way revealAnswer does.
     */
    suspend fun revealOneDifference(topicId: Int) = incrementRevealOneDifferenceHintCount(topicId)
    /** A wrong tap on a find-the-difference picture. */
    suspend fun revealTopicHint(topicId: Int) = incrementFtdWrongClicks(topicId)
}
