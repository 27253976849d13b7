package com.zalbedex.ui.questions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.managers.TestServiceLayer
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import items.ListItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllQuestionsFtdFragmentViewModelTest {
    private val services = TestServiceLayer(RuntimeEnvironment.getApplication())
    private val received = CopyOnWriteArrayList<AllQuestionsFtdFragmentViewModel.ViewState>()

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("no such event: $received")
    }

    private fun ids(data: List<ListItem>) =
        data.filterIsInstance<ListItem.QuestionRowListItem>().map { it.item.question.questionId }

    @Test
    fun unsolvedFilterHidesWonQuestionsAndWonShowsOnlyThem() {
        val locale = services.dataSync.getDefaultLanguageCode()
        fun question(id: Int, status: Int) = QuestionModel(questionLocale = locale, questionId = id, topicId = 5, levelNum = 1, status = status,
            zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))
        runBlocking { services.db.questionDao().insertQuestions(arrayListOf(question(1, 1), question(2, 2), question(3, 3))) }
        val viewModel = AllQuestionsFtdFragmentViewModel(
            services.db, services.dataSync, services.sound,
            SavedStateHandle(mapOf("questionArgs" to QuestionArgs(topicId = 5))),
        )
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { received += it } }

        viewModel.init()
        waitFor { received.any { it is AllQuestionsFtdFragmentViewModel.ViewState.InitComplete } }
        val unsolved = received.filterIsInstance<AllQuestionsFtdFragmentViewModel.ViewState.InitComplete>().single().data
        // Tried questions (status 3) come before the unplayed ones; the won one is hidden.
        assertEquals(listOf(3, 1), ids(unsolved))

        received.clear()
        viewModel.showWonQuestions()
        waitFor { received.any { it is AllQuestionsFtdFragmentViewModel.ViewState.InitRecycler } }
        val won = received.filterIsInstance<AllQuestionsFtdFragmentViewModel.ViewState.InitRecycler>().single().data
        assertEquals(listOf(2), ids(won))
    }
}
