/*
 * Checks how the multiple-choice session view model pays coins and saves a level's best score when
 * a level ends. It runs against a TestServiceLayer database inside a plain Robolectric
 * Application. Each case seeds ten questions and one level of topic 1, builds the view model and
 * collects initGameData until it completes in Ready. It then adds right answers and calls
 * onLevelFinished with the old best. Coins are read before and after. The saved score is polled,
 * because the write runs in the background. The database is closed after every test.
 */
package com.zalbedex.ui.levels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.managers.ImagesManager
import app.managers.TestServiceLayer
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McGameSessionViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)
    private val images = ImagesManager(app, layer.scope, layer.db, layer.systemUtils, layer.analytics, layer.dataSync)
    /**
     * Inserts and lookups both use this code, so the seeded rows and the queried rows share one
     * locale key.
     */
    private val locale get() = layer.dataSync.getDefaultLanguageCode()

    @After
    fun close() = layer.db.close()

    private fun coins() = runBlocking { layer.dataSync.getCoinsCount() }

    /** The level's score is saved in the background: waits up to 5 s for [expected] (the old best is stored before). */
    private fun assertStoredScore(levelNum: Int, expected: Int) {
        // score stays null if no level row is found, and the final assert then reports that.
        var score: Int? = null
        repeat(250) {
            score = runBlocking { layer.db.topicDao().getLevelScore(locale, levelNum, 1) }
            if (score == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, score)
    }

    /** Plays level [levelNum] of topic 1 (10 questions), [rightAnswers] of them right; its best so far is [previousBest]. */
    private fun play(levelNum: Int, previousBest: Int, rightAnswers: Int): McGameSessionViewModel {
        runBlocking {
            // Ids of the form levelNum × 100 + n keep each level's questions apart, e.g. level 3
            // gets 301 to 310 and level 4 gets 401 to 410.
            layer.db.questionDao().insertQuestions(ArrayList((1..10).map {
                QuestionModel(questionLocale = locale, questionId = levelNum * 100 + it, levelNum = levelNum, topicId = 1,
                    mcAnswers = listOf("a$it", "b$it", "c$it", "d$it"), zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))
            }))
            layer.db.topicDao().insertLevels(arrayListOf(LevelModel(levelLocale = locale, topicId = 1, levelNum = levelNum,
                score = previousBest, questionsUntilLevel = levelNum * 10, totalNumberOfQuestions = 10)))
        }
        val viewModel = McGameSessionViewModel(layer.dataSync, layer.analytics, images, SavedStateHandle(), layer.db)
        // toList only returns once the flow completes, so initGameData must finish emitting before
        // the checks run.
        val states = runBlocking { viewModel.initGameData(1, levelNum).toList() }
        assertEquals(McGameSessionViewModel.GameState.Ready, states.last())
        assertEquals(10, viewModel.getQuestionCount())
        repeat(rightAnswers) { viewModel.addScorePoint() }
        viewModel.onLevelFinished(previousBest)
        return viewModel
    }

    @Test
    fun theLevelPaysFourCoinsPerPointOverItsBestAndFiftyMoreAtFullScore() {
        var before = coins()
        // Eight right over a best of 3 pays (8 − 3) × 4 = 20.
        assertEquals(20, play(3, previousBest = 3, rightAnswers = 8).rewardAmount)
        assertEquals(before + 20, coins())
        assertStoredScore(3, 8)

        before = coins()
        // Ten right over a best of 3 pays (10 − 3) × 4 = 28, plus 50 for a full score, making 78.
        assertEquals(28 + 50, play(4, previousBest = 3, rightAnswers = 10).rewardAmount)
        assertEquals(before + 78, coins())
        assertStoredScore(4, 10)
    }

    @Test
    fun aScoreNotAboveTheBestPaysNothingAndKeepsTheBest() {
        val before = coins()
        // A score equal to the best gives 8 − 8 = 0 points, so nothing is paid.
        assertEquals(0, play(5, previousBest = 8, rightAnswers = 8).rewardAmount)
        assertEquals(before, coins())
        // Polling cannot prove the score was kept, because the expected value is already stored. A
        // fixed pause gives any background save time to overwrite it first.
        Thread.sleep(200)
        assertEquals(8, runBlocking { layer.db.topicDao().getLevelScore(locale, 5, 1) })
    }
}
