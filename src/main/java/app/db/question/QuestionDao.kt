/*
 * Reads, counts and changes question rows keyed by locale code, topic, level and question id. Only
 * the first block of members is abstract. Every member from getSolvedQuestionsCount on is a
 * default method built on them, often several names for one call, so an implementation writes only
 * the abstract queries. A few defaults add work of their own: getFirstQuestionId takes a minimum,
 * getQuestionsByIds filters in memory, resetLevelQuestions loops over updateStatus, and
 * getQuestion asserts that a row exists.
 */
package app.db.question

import com.zalbedex.enums.ETopicType
import com.zalbedex.db.models.QuestionModel

/** Access to question_table; QuestionRoomDao is the implementation the database creates. */
interface QuestionDao {
    suspend fun getSolvedQuestionsByTopic(localeCode: String, topicId: Int): List<QuestionModel>
    /**
     * Counts here are Int?, so any of them may yield null rather than 0; callers doing arithmetic
     * must default it.
     */
    suspend fun countQuestionsByTopic(localeCode: String, topicId: Int): Int?
    suspend fun countPendingQuestionsByTopic(localeCode: String, topicId: Int): Int?
    suspend fun countSolvedQuestionsByTopic(localeCode: String, topicId: Int): Int?
    suspend fun getQuestionsByLocale(localeCode: String): List<QuestionModel>
    suspend fun getQuestionByTopicAndId(localeCode: String, topicId: Int, questionId: Int): QuestionModel?
    suspend fun getQuestionsByTopicAndLevel(localeCode: String, topicId: Int, levelNum: Int): List<QuestionModel>
    /**
     * Returns Float?, so a topic may give null rather than a number.
     */
    suspend fun getAverageSolvingTime(localeCode: String, topicId: Int): Float?
    suspend fun getQuestionsByLocaleAndTopic(localeCode: String, topicId: Int): List<QuestionModel>
    suspend fun getQuestionByTopicLevelAndId(localeCode: String, topicId: Int, levelNum: Int, questionId: Int): QuestionModel?
    suspend fun countQuestionsByTopicAndLevel(localeCode: String, topicId: Int, levelNum: Int): Int?
    suspend fun getPendingQuestions(localeCode: String): List<QuestionModel>
    suspend fun countSolvedQuestionsByLocale(localeCode: String): Int?
    suspend fun countPendingQuestionsByTopicAndLevel(localeCode: String, topicId: Int, levelNum: Int): Int?
    suspend fun countSolvedQuestionsByTopicAndLevel(localeCode: String, topicId: Int, levelNum: Int): Int?
    suspend fun countQuestionsByLocale(localeCode: String): Int?
    suspend fun insertQuestions(questions: ArrayList<QuestionModel>)
    /**
     * Also serves update and updateQuestion below, so how it treats a row that already exists
     * decides what those two do.
     */
    suspend fun insertQuestion(question: QuestionModel)
    suspend fun unlockQuestion(localeCode: String, topicId: Int, questionId: Int)
    suspend fun updateUnlockRewardedCounter(localeCode: String, topicId: Int, questionId: Int, unlockRewardedCounter: Int)
    suspend fun updateSolvingTime(localeCode: String, topicId: Int, levelNum: Int, questionId: Int, solvingTime: Long)
    suspend fun updateStatus(localeCode: String, topicId: Int, levelNum: Int, questionId: Int, status: Int)

    // The names the screens call.
    suspend fun getSolvedQuestionsCount(localeCode: String) = countSolvedQuestionsByLocale(localeCode)
    suspend fun getSolvedQuestionsCount(localeCode: String, topicId: Int) = countSolvedQuestionsByTopic(localeCode, topicId)
    /**
     * Returns the level's solved count, the same query as countSolvedQuestionsByTopicAndLevel.
     */
    suspend fun getOpenedQuestionsCount(localeCode: String, topicId: Int, levelNum: Int) =
        countSolvedQuestionsByTopicAndLevel(localeCode, topicId, levelNum)
    suspend fun getTotalQuestionsCount(localeCode: String) = countQuestionsByLocale(localeCode)
    /**
     * countQuestionsInTopic and getTopicTotal are one call, as are countSolvedInTopic,
     * getTopicSolved and getTopicSolvedTotal; a change to the underlying query reaches all of
     * them.
     */
    suspend fun countQuestionsInTopic(localeCode: String, topicId: Int) = countQuestionsByTopic(localeCode, topicId)
    suspend fun getTopicTotal(localeCode: String, topicId: Int) = countQuestionsByTopic(localeCode, topicId)
    suspend fun countSolvedInTopic(localeCode: String, topicId: Int) = countSolvedQuestionsByTopic(localeCode, topicId)
    suspend fun getTopicSolved(localeCode: String, topicId: Int) = countSolvedQuestionsByTopic(localeCode, topicId)
    suspend fun getTopicSolvedTotal(localeCode: String, topicId: Int) = countSolvedQuestionsByTopic(localeCode, topicId)
    suspend fun getTopicUnsolved(localeCode: String, topicId: Int) = countPendingQuestionsByTopic(localeCode, topicId)
    suspend fun getTopicAverageTime(localeCode: String, topicId: Int) = getAverageSolvingTime(localeCode, topicId)
    suspend fun getLevelUnsolvedCount(localeCode: String, topicId: Int, levelNum: Int) =
        countPendingQuestionsByTopicAndLevel(localeCode, topicId, levelNum)
    suspend fun getQuestions(localeCode: String) = getQuestionsByLocale(localeCode)
    suspend fun getQuestions(localeCode: String, topicId: Int, levelNum: Int) =
        getQuestionsByTopicAndLevel(localeCode, topicId, levelNum)
    /**
     * The smallest questionId of the level, not the first in list order; for example, ids 7, 3 and
     * 5 give 3, and a level with no questions gives null.
     */
    suspend fun getFirstQuestionId(localeCode: String, topicId: Int, levelNum: Int) =
        getQuestionsByTopicAndLevel(localeCode, topicId, levelNum).minOfOrNull { it.questionId }
    suspend fun getTopicQuestions(localeCode: String, topicId: Int) = getQuestionsByLocaleAndTopic(localeCode, topicId)
    /**
     * update and updateQuestion both go through insertQuestion; neither has its own query.
     */
    suspend fun update(question: QuestionModel) = insertQuestion(question)
    suspend fun updateQuestion(question: QuestionModel) = insertQuestion(question)
    /**
     * The !! throws NullPointerException when no row matches, so call this only with an id known
     * to exist; getQuestionByTopicAndId gives the nullable lookup.
     */
    suspend fun getQuestion(localeCode: String, topicId: Int, questionId: Int) =
        getQuestionByTopicAndId(localeCode, topicId, questionId)!!
    /** The questions of one game mode's topic: find-the-difference lists all of the topic's pictures. */
    suspend fun getQuestions(localeCode: String, topicId: Int, gameMode: ETopicType) =
        getQuestionsByLocaleAndTopic(localeCode, topicId)
    /**
     * Only unlocks the question; it takes no coins itself.
     */
    suspend fun unlockQuestionWithCoins(localeCode: String, topicId: Int, questionId: Int) =
        unlockQuestion(localeCode, topicId, questionId)
    suspend fun updateRewardedUnlockCounter(localeCode: String, topicId: Int, questionId: Int, counter: Int) =
        updateUnlockRewardedCounter(localeCode, topicId, questionId, counter)
    /**
     * Passes only the solving time on; it sets no status of its own.
     */
    suspend fun saveAnswer(localeCode: String, topicId: Int, levelNum: Int, questionId: Int, solvingTime: Long) =
        updateSolvingTime(localeCode, topicId, levelNum, questionId, solvingTime)
    suspend fun getQuestionsForLevel(localeCode: String, topicId: Int, levelNum: Int) =
        getQuestionsByTopicAndLevel(localeCode, topicId, levelNum)
    /**
     * Loads the whole topic and filters in memory, scanning questionIds for each row. Ids with no
     * row are dropped, and a repeated id still yields the row once.
     */
    suspend fun getQuestionsByIds(localeCode: String, topicId: Int, questionIds: List<Int>) =
        getQuestionsByLocaleAndTopic(localeCode, topicId).filter { it.questionId in questionIds }
    suspend fun getAllQuestions(localeCode: String) = getQuestionsByLocale(localeCode)
    /**
     * Writes STATUS_CLEAN with one updateStatus call per question rather than in a single call. If
     * one write fails partway, the earlier questions stay reset.
     */
    suspend fun resetLevelQuestions(localeCode: String, topicId: Int, levelNum: Int) =
        getQuestionsByTopicAndLevel(localeCode, topicId, levelNum).forEach {
            // The level's list is read once before the loop, so the writes do not change what is
            // iterated.
            updateStatus(localeCode, topicId, levelNum, it.questionId, QuestionModel.STATUS_CLEAN)
        }
}
