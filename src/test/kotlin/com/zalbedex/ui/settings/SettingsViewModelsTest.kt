package com.zalbedex.ui.settings

import android.app.Application
import android.os.Looper
import app.managers.TestServiceLayer
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import items.ListItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)
    private val locale get() = layer.dataSync.getDefaultLanguageCode()

    @After
    fun close() = layer.db.close()

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun question(id: Int, status: Int) =
        QuestionModel(questionLocale = locale, questionId = id, levelNum = 1, topicId = 1, status = status,
            zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))

    private fun settings() = SettingsFragmentViewModel(app, layer.dataSync, layer.db).also {
        it.analyticsEventsManager = layer.analytics
    }

    @Test
    fun soundSwitchIsSavedWhereSoundManagerReadsIt() {
        val before = runBlocking { layer.dataSync.isSoundEnabled() }
        val viewModel = settings()
        val events = mutableListOf<SettingsFragmentViewModel.Event>()
        layer.scope.launch { viewModel.events.collect { events += it } }
        viewModel.onSoundClick()
        settle()
        assertEquals(listOf(SettingsFragmentViewModel.Event.UpdateSound(!before)), events)
        assertEquals(!before, runBlocking { layer.dataSync.isSoundEnabled() })
    }

    @Test
    fun resetGameSetsSolvedQuestionsBackToUnsolvedBehindTheLoadingDialog() {
        runBlocking {
            layer.db.questionDao().insertQuestions(arrayListOf(question(1, QuestionModel.STATUS_SOLVED), question(2, QuestionModel.STATUS_TRIED)))
            layer.dataSync.saveGameTime(300L)
        }
        val viewModel = settings()
        val events = mutableListOf<SettingsFragmentViewModel.Event>()
        layer.scope.launch { viewModel.events.collect { events += it } }
        viewModel.onResetGame()
        settle()
        assertEquals(listOf(SettingsFragmentViewModel.Event.Loading(true), SettingsFragmentViewModel.Event.Loading(false)), events)
        val questions = runBlocking { layer.db.questionDao().getQuestions(locale) }
        assertTrue(questions.all { it.status == QuestionModel.STATUS_CLEAN })
        assertEquals(0L, runBlocking { layer.dataSync.getGameTime() })
    }

    @Test
    fun statisticsCountSolvedQuestionsHintsAndProgress() {
        runBlocking {
            layer.db.progressDao().insertTopic(TopicModel(topicLocale = locale, topicId = 1, title = "Colours", minSolvedToUnlock = 0, isLocked = false))
            layer.db.questionDao().insertQuestions(arrayListOf(question(1, QuestionModel.STATUS_SOLVED), question(2, QuestionModel.STATUS_CLEAN), question(3, QuestionModel.STATUS_SOLVED)))
            layer.db.gameDao().insertStatistics(StatisticsModel(topicId = 1))
            layer.db.gameDao().incrementTapHintCount(1)
            layer.db.gameDao().incrementRevealLetterHintCount(1)
        }
        helpers.StringResources.ensureLoaded(app)
        val viewModel = StatisticsFragmentViewModel(app, layer.dataSync, layer.db)
        val rows = mutableListOf<ListItem>()
        layer.scope.launch { viewModel.uiState.collect { rows += (it as StatisticsFragmentViewModel.UiState.AfterInit).statistics } }
        viewModel.loadStatistics()
        settle()
        val values = rows.mapNotNull {
            when (it) {
                is ListItem.HeaderRow -> it.item.title to it.item.value
                is ListItem.DataRow -> it.item.title to it.item.value
                else -> null
            }
        }
        assertTrue(values.toString(), values.containsAll(listOf(
            "Total questions" to "3", "Solved" to "2", "Unsolved" to "1", "Total hints" to "2", "Game progress" to "66%"
        )))
    }
}
