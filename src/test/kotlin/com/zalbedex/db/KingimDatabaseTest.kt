/*
 * Exercises KingimDatabase as a real file named DB_NAME under Robolectric, with a plain
 * Application so nothing else is injected. Each test calls open(), which records the instance in
 * db; the @After close() then closes it and deletes the file, so every test starts from an empty
 * database. The tests seed topics, questions, levels and statistics through the DAOs and read back
 * filtered rows, counts, sums and converted columns. The migration test builds a version-1 file
 * from the current schema, stripped of the columns that have defaults, and checks that Room opens
 * it at version 5 with those columns filled.
 */
package com.zalbedex.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KingimDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Nullable so close() also runs after a test that never opened the database, and reset to the
     * instance each time open() is called.
     */
    private var db: KingimDatabase? = null

    /**
     * File-backed rather than in-memory, so a file written beforehand under DB_NAME is what Room
     * opens and upgrades.
     */
    private fun open(): KingimDatabase =
        Room.databaseBuilder(app, KingimDatabase::class.java, DB_NAME).build().also { db = it }

    @After
    fun close() {
        db?.close()
        // Removes the file so the next test or the next open() starts empty; the migration test
        // calls close() itself for this before writing its old file.
        app.deleteDatabase(DB_NAME)
    }

    /**
     * Fixed answer map, choices and points let the tests check that the type converters read back
     * what was written; only the key parts and status vary.
     */
    private fun question(locale: String, topicId: Int, level: Int, id: Int, status: Int) = QuestionModel(
        questionLocale = locale, questionId = id, levelNum = level, topicId = topicId, status = status,
        answerTxtMap = mutableMapOf("en" to "CAT", "fr" to "CHAT"), mcAnswers = listOf("cat", "dog"),
        zoomPoint = PointModel(10f, 20f), visiblePoint = PointModel(30f, 40f),
        ftdPoints = listOf(PointModel(5f, 6f)), tapPoints = arrayListOf(PointModel(7f, 8f)),
    )

    /**
     * The score is the value the level queries sum, so each call adds that many to
     * countSolvedQuestions and countProgressInTopic.
     */
    private fun level(locale: String, topicId: Int, num: Int, score: Int) =
        LevelModel(levelLocale = locale, topicId = topicId, levelNum = num, score = score,
            questionsUntilLevel = 0, totalNumberOfQuestions = 10)

    @Test
    fun topicListReadsBackTopicsAndProgressOfOneLocale() = runBlocking {
        val kingimDb = open()
        // The local names follow use: topics are written and read through progressDao(), levels
        // through topicDao().
        val topicDao = kingimDb.progressDao()
        val levelDao = kingimDb.topicDao()
        val questionDao = kingimDb.questionDao()
        // Two English topics and one French one with the same id 1, so reads must filter by
        // locale; topic 1 has its title in the map, the others in title.
        topicDao.updateTopics(arrayListOf(
            TopicModel(topicLocale = "en", topicId = 1, titleMap = mutableMapOf("en" to "Animals"), minSolvedToUnlock = 0),
            TopicModel(topicLocale = "en", topicId = 2, title = "Food", minSolvedToUnlock = 3),
            TopicModel(topicLocale = "fr", topicId = 1, title = "Animaux"),
        ))
        // English topic 1 has questions 1 to 3 over levels 1 and 2, two solved; the French solved
        // question must not count toward English totals.
        questionDao.insertQuestions(arrayListOf(
            question("en", 1, 1, 1, QuestionModel.STATUS_SOLVED),
            question("en", 1, 1, 2, QuestionModel.STATUS_SOLVED),
            question("en", 1, 2, 3, QuestionModel.STATUS_CLEAN),
            question("en", 2, 1, 1, QuestionModel.STATUS_CLEAN),
            question("fr", 1, 1, 1, QuestionModel.STATUS_SOLVED),
        ))
        // English levels of topic 2 score 4 and 1; the French level's 9 must be left out of
        // English sums.
        levelDao.insertLevels(arrayListOf(level("en", 2, 1, 4), level("en", 2, 2, 1), level("fr", 2, 1, 9)))

        val topics = topicDao.getTopics("en")
        assertEquals(listOf(1, 2), topics.map { it.topicId }.sorted())
        assertEquals("Animals", topicDao.getTopic(1, "en")!!.getTitle("en"))
        assertEquals("Animaux", topicDao.getTopic(1, "fr")!!.title)
        assertNull(topicDao.getTopic(3, "en"))
        // The screen's solved total: solved questions plus the scores of the levels.
        assertEquals(2, questionDao.getSolvedQuestionsCount("en"))
        // Sums the English level scores only: 4 + 1 = 5.
        assertEquals(5, levelDao.countSolvedQuestions("en"))
        assertEquals(3, questionDao.countQuestionsInTopic("en", 1))
        assertEquals(2, questionDao.countSolvedInTopic("en", 1))
        // Three questions in English topic 1, two solved, leaves 1 unsolved.
        assertEquals(1, questionDao.getTopicUnsolved("en", 1))
        assertEquals(5, levelDao.countProgressInTopic("en", 2))
        // Topic 1 has no level rows, and SQL SUM over no rows gives NULL, which reaches Kotlin as
        // null rather than 0.
        assertNull(levelDao.countProgressInTopic("en", 1))
        // Compared without sorting, so the query has to return level 1 before level 2.
        assertEquals(listOf(1, 2), levelDao.getProgressQuestions("en", 2).map { it.levelNum })

        val levelQuestions = questionDao.getQuestions("en", 1, 1)
        assertEquals(listOf(1, 2), levelQuestions.map { it.questionId }.sorted())
        assertEquals(3, questionDao.getFirstQuestionId("en", 1, 2))
        // Level 3 has no questions, so the first id is null.
        assertNull(questionDao.getFirstQuestionId("en", 1, 3))
        // The converted columns come back equal: the map, the choice list and each point's
        // coordinates.
        val read = levelQuestions.first()
        assertEquals(mapOf("en" to "CAT", "fr" to "CHAT"), read.answerTxtMap)
        assertEquals(listOf("cat", "dog"), read.mcAnswers)
        assertEquals(20f, read.zoomPoint.y)
        assertEquals(listOf(5f, 6f), read.ftdPoints.single().let { listOf(it.x, it.y) })
        assertEquals(8f, read.tapPoints.single().y)

        // Only topic 2 is changed; topic 1 keeps its default flags.
        topicDao.setTopicStarted("en", 2)
        topicDao.unlockTopic("en", 2)
        val started = topicDao.getTopic(2, "en")!!
        assertTrue(started.isStarted && started.isUnlocked)
        assertFalse(topicDao.getTopic(1, "en")!!.isStarted)
    }

    @Test
    fun statusAndSolvingTimeUpdateOnlyTheirQuestion() = runBlocking {
        val questionDao = open().questionDao()
        // Same topic, different levels, so an update keyed on level and id must touch just one
        // row.
        questionDao.insertQuestions(arrayListOf(
            question("en", 1, 1, 1, QuestionModel.STATUS_CLEAN),
            question("en", 1, 2, 2, QuestionModel.STATUS_CLEAN),
        ))

        questionDao.updateSolvingTime("en", 1, 1, 1, 42L)
        questionDao.updateStatus("en", 1, 1, 1, QuestionModel.STATUS_SOLVED)

        val solved = questionDao.getQuestionByTopicLevelAndId("en", 1, 1, 1)!!
        assertEquals(42L, solved.solvingTime)
        assertEquals(QuestionModel.STATUS_SOLVED, solved.status)
        val other = questionDao.getQuestionByTopicLevelAndId("en", 1, 2, 2)!!
        assertEquals(0L, other.solvingTime)
        assertEquals(QuestionModel.STATUS_CLEAN, other.status)
        assertEquals(1, questionDao.countSolvedQuestionsByTopicAndLevel("en", 1, 1))
        assertEquals(0, questionDao.countSolvedQuestionsByTopicAndLevel("en", 1, 2))
        // The average is 42, not 21, so the question still at solving time 0 is not part of it.
        assertEquals(42f, questionDao.getTopicAverageTime("en", 1))

        // A full update writes the changed model back under its key.
        questionDao.update(solved.copy(lastTry = "C#T"))
        assertEquals("C#T", questionDao.getQuestionByTopicLevelAndId("en", 1, 1, 1)!!.lastTry)
    }

    @Test
    fun hintCountersGrowPerTopic() = runBlocking {
        val hints = open().gameDao()
        // One statistics row per topic id; the increments change only the row they name.
        hints.insertStatistics(StatisticsModel(1))
        hints.insertStatistics(StatisticsModel(2))
        hints.incrementTapHintCount(1)
        hints.incrementTapHintCount(1)
        hints.incrementRevealLetterHintCount(2)

        assertEquals(2, hints.getTapHintCount(1))
        assertEquals(0, hints.getTapHintCount(2))
        assertEquals(1, hints.getRevealOneLetterHintCount(2))
        // Topic 3 has no row, so the count is null rather than 0.
        assertNull(hints.getTapHintCount(3))
    }

    @Test
    fun versionOneFileIsMigratedToTheCurrentSchema() = runBlocking {
        // The current tables, less the columns that the migrations add (those with a DEFAULT).
        val current = open().openHelper.readableDatabase.query(
            "SELECT sql FROM sqlite_master WHERE type = 'table' AND name LIKE '%\\_table' ESCAPE '\\' AND name != 'room_master_table'"
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Closes and deletes the current file so the old one can be written fresh at the same
        // path.
        close()
        assertEquals(5, current.size)
        // The databases folder is created first because deleting the file may leave no folder for
        // SQLiteDatabase to create it in.
        val file = app.getDatabasePath(DB_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            current.forEach { old.execSQL(it.replace(Regex(", `\\w+` \\w+ NOT NULL DEFAULT [^,]+"), "")) }
            old.execSQL(
                "INSERT INTO question_table (question_local, question_id, level_num, topic_id, folder, language, answer_txt, original_random_letters, edited_random_letters, last_try, is_zoom_out_hint_used, is_reveal_more_of_mask_hint_used, is_remove_unnecessary_letters_hint_used, ftd_hints_count, ftd_strikes_count, question_txt, image, status, solving_time, copy_rights_txt, copy_rights_link, mc_answers, correct_answer_index, answers_count, image_type, category, ftd_points, tap_points, zoom_point_x, zoom_point_y, zoom_point_image_size, zoom_point_is_found, visible_point_x, visible_point_y, visible_point_image_size, visible_point_is_found) " +
                    "VALUES ('en', 7, 1, 1, 'f', 1, 'CAT', '', '', '', 0, 0, 0, 0, 0, '', 'img', 2, 5, '', '', '[]', 0, 4, 1, '', '[]', '[]', 1, 2, 600, 0, 3, 4, 600, 0)"
            )
            // Values go by column position in the stripped topic table, with the title in its
            // single-title column.
            old.execSQL("INSERT INTO topic_table VALUES ('en', 1, 'Animals', 'f', 1, 0, 0, 0, 0, 0, 0, 10)")
            // Marking the file as version 1 makes Room run its upgrade path on the next open,
            // which must end at version 5.
            old.version = 1
        }

        val kingimDb = open()
        val question = kingimDb.questionDao().getQuestionByTopicAndId("en", 1, 7)!!
        assertEquals("CAT", question.answerTxt)
        // The columns removed above are back with their defaults: locked, no unlock type and an
        // empty answer map.
        assertTrue(question.isLocked)
        assertEquals(QuestionModel.UNLOCK_TYPE_NON, question.unlockType)
        assertTrue(question.answerTxtMap.isEmpty())
        assertEquals(1, kingimDb.questionDao().countSolvedQuestionsByLocale("en"))
        val topic = kingimDb.progressDao().getTopic(1, "en")!!
        assertEquals("Animals", topic.getTitle("en"))
        assertEquals(5, kingimDb.openHelper.readableDatabase.version)
    }

    private companion object {
        /**
         * Shared by open(), close() and getDatabasePath, so all three act on the same file.
         */
        const val DB_NAME = "kingim_database.db"
    }
}
