package app.db.question

import com.zalbedex.db.models.LevelModel

/** Access to level_table; dao.LevelDaoImpl implements it. */
interface LevelDao {
    suspend fun insertLevels(levels: ArrayList<LevelModel>)
    suspend fun update(level: LevelModel)
    suspend fun getLevels(levelLocale: String): List<LevelModel>
    /** The topic's levels, first level first. */
    suspend fun getLevels(levelLocale: String, topicId: Int): List<LevelModel>
    suspend fun getLevel(levelLocale: String, topicId: Int, levelNum: Int): LevelModel? =
        getLevels(levelLocale, topicId).firstOrNull { it.levelNum == levelNum }
    suspend fun unlockLevel(levelLocale: String, levelNum: Int, topicId: Int)
    /** Sum of the level scores (questions answered right in the levels); null with no level. */
    suspend fun countSolvedQuestions(levelLocale: String): Int?
    suspend fun countProgressInTopic(levelLocale: String, topicId: Int): Int?
}
