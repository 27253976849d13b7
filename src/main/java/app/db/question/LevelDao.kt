package app.db.question

import com.zalbedex.db.models.LevelModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val levelChanges = Mutex()

/** Access to level_table; dao.LevelDaoImpl implements it. */
interface LevelDao {
    suspend fun insertLevels(levels: ArrayList<LevelModel>)
    suspend fun update(level: LevelModel)
    suspend fun getLevels(levelLocale: String): List<LevelModel>
    /** The topic's levels, first level first. */
    suspend fun getProgressQuestions(levelLocale: String, topicId: Int): List<LevelModel>
    suspend fun unlockLevel(levelLocale: String, levelNum: Int, topicId: Int)
    /** Sum of the level scores (questions answered right in the levels); null with no level. */
    suspend fun countSolvedQuestions(levelLocale: String): Int?
    suspend fun countProgressInTopic(levelLocale: String, topicId: Int): Int?

    // The name the levels list calls.
    suspend fun getLevels(levelLocale: String, topicId: Int) = getProgressQuestions(levelLocale, topicId)

    // The names the multiple-choice screens call.
    suspend fun getLevel(syncToken: String, topicId: Int, levelNum: Int): LevelModel? =
        getProgressQuestions(syncToken, topicId).find { it.levelNum == levelNum }
    // Rows are read, changed and written whole, so one change at a time: the level's end writes
    // its last try and its score at once.
    private suspend fun updateLevel(syncToken: String, topicId: Int, levelNum: Int, change: (LevelModel) -> Unit) {
        levelChanges.withLock { getLevel(syncToken, topicId, levelNum)?.let { change(it); update(it) } }
    }
    suspend fun markLevelStarted(topicId: Int, levelNum: Int, syncToken: String) =
        updateLevel(syncToken, topicId, levelNum) { it.isStarted = true }
    /** A new try: counted, and the waiting time runs from its start. */
    suspend fun saveLevelStartTime(syncToken: String, topicId: Int, levelNum: Int, time: Long) =
        updateLevel(syncToken, topicId, levelNum) { it.tryCount++; it.lastTimeTried = time }
    suspend fun updateLastTry(syncToken: String, levelNum: Int, topicId: Int, time: Long) =
        updateLevel(syncToken, topicId, levelNum) { it.lastTimeTried = time }
    suspend fun saveLevelFinished(syncToken: String, topicId: Int, levelNum: Int, score: Int) =
        updateLevel(syncToken, topicId, levelNum) { it.score = score; it.isFinished = true }
    suspend fun getLevelScore(syncToken: String, levelNum: Int, topicId: Int): Int? =
        getLevel(syncToken, topicId, levelNum)?.score
    /** The tried level is the one with this number and score; its last try time becomes lastTimeTried. */
    suspend fun updateLevelProgress(syncToken: String, score: Int, levelNum: Int, lastTimeTried: Long) = levelChanges.withLock {
        getLevels(syncToken).filter { it.levelNum == levelNum && it.score == score && it.tryCount > 0 }
            .forEach { it.lastTimeTried = lastTimeTried; update(it) }
    }
}
