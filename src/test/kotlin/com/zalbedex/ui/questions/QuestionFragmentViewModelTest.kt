package com.zalbedex.ui.questions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.managers.TestServiceLayer
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EHint
import com.zalbedex.ui.questions.QuestionFragmentViewModel.QuestionEvent
import common.ScoreCalculator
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
class QuestionFragmentViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)
    private val events = mutableListOf<QuestionEvent>()

    @After
    fun close() = layer.db.close()

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun coins() = runBlocking { layer.dataSync.getCoinsCount() }

    /** Question 2 of topic 1, level 1 (question 1 would be the first session's tutorial). */
    private fun openQuestion(): QuestionFragmentViewModel {
        val question = QuestionModel(questionLocale = layer.dataSync.getDefaultLanguageCode(), questionId = 2, levelNum = 1, topicId = 1,
            zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))
        runBlocking { layer.db.questionDao().insertQuestions(arrayListOf(question)) }
        val args = QuestionArgs(topicId = 1, levelNum = 1, totalQuestions = 1, questionId = 2, questionNum = 1)
        return QuestionFragmentViewModel(layer.analytics, app, layer.dataSync, layer.sound, layer.db,
            SavedStateHandle(mapOf("questionArgs" to args))).also { viewModel ->
            layer.scope.launch { viewModel.getUiEvents().collect { events += it } }
            viewModel.init()
            settle()
        }
    }

    @Test
    fun aSolvedQuestionIsStoredSolvedAndPaysItsBonus() {
        val viewModel = openQuestion()
        val before = coins()
        viewModel.onQuestionSolved(shouldAwardBonus = true)
        settle()
        val stored = runBlocking {
            layer.db.questionDao().getQuestionByTopicLevelAndId(layer.dataSync.getDefaultLanguageCode(), 1, 1, 2)
        }!!
        assertTrue(stored.isQuestionSolved())
        assertEquals(before + ScoreCalculator.calculateBonus(stored.questionImageType, stored.tapPoints.size), coins())
        assertTrue(events.any { it is QuestionEvent.OnQuestionSolved })
    }

    @Test
    fun aHintTakesItsCostAndIsRefusedWhenCoinsAreShort() {
        val viewModel = openQuestion()
        runBlocking { layer.dataSync.increaseCoinsAmount(EHint.REVEAL_ONE_LETTER.rewardAmount) }
        val before = coins()
        viewModel.onHintClicked(EHint.REVEAL_ONE_LETTER)
        settle()
        assertEquals(before - EHint.REVEAL_ONE_LETTER.rewardAmount, coins())
        assertTrue(events.contains(QuestionEvent.RevealOneLetter))

        runBlocking { layer.dataSync.decreaseCoinsAmount(coins()) }
        events.clear()
        viewModel.onHintClicked(EHint.REVEAL_ONE_LETTER)
        settle()
        assertEquals(0, coins())
        assertTrue(events.none { it is QuestionEvent.RevealOneLetter })
    }
}
