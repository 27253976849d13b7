/*
 * Tests the two view models behind choosing the database type, built on TestServiceLayer's data
 * sync manager and database. Each test launches a collector of the view model's UI events in the
 * layer's scope before calling it, then settles and checks the events and the stored language
 * code.
 */
package com.zalbedex.ui.dbType

import android.app.Application
import app.managers.TestServiceLayer
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EDbType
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbTypeViewModelsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)

    @After
    fun close() = layer.db.close()

    private fun settle() = layer.settle()

    private fun question(locale: String, id: Int, status: Int) =
        QuestionModel(questionLocale = locale, questionId = id, levelNum = 1, topicId = 1, status = status,
            zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))

    @Test
    fun changeMarksTheCurrentTypeWithThePlayedPercentAndSavesTheChoice() {
        // As the splash stores them: the played type's questions under the default code.
        val locale = layer.dataSync.getDefaultLanguageCode()
        runBlocking {
            // Makes FR the current type before the view model reads it.
            layer.dataSync.saveDbTypeCode("fr")
            // Three of four questions solved gives 3 * 100 / 4 = 75 percent for the current type.
            layer.db.questionDao().insertQuestions(arrayListOf(
                question(locale, 3, QuestionModel.STATUS_SOLVED), question(locale, 4, QuestionModel.STATUS_SOLVED),
                question(locale, 5, QuestionModel.STATUS_SOLVED), question(locale, 6, QuestionModel.STATUS_TRIED)
            ))
        }
        val viewModel = ChangeDbTypeDialogFragmentViewModel(layer.dataSync, layer.db)
        val events = mutableListOf<ChangeDbTypeDialogFragmentViewModel.UiEvent>()
        // Started before loadDbTypes so the single InitComplete event is not missed.
        layer.scope.launch { viewModel.eventFlow.collect { events += it } }
        viewModel.loadDbTypes()
        settle()
        val items = (events.single() as ChangeDbTypeDialogFragmentViewModel.UiEvent.InitComplete).dbTypes
            .map { (it as ListItem.DbTypeListItem).item }
        // The current type is listed first, with the percent of its questions solved.
        assertEquals(EDbType.FR to 75, items[0].eDbType to items[0].completePercent)
        assertEquals(listOf(EDbType.FR), items.filter { it.isCurrentDbType }.map { it.eDbType })
        // Every other type has no stored questions, so each shows 0 percent.
        assertTrue(items.drop(1).all { it.completePercent == 0 })

        viewModel.onDbTypeClicked(EDbType.ES)
        settle()
        assertEquals(ChangeDbTypeDialogFragmentViewModel.UiEvent.UpdateLanguage("es"), events.last())
        // The click both emits the language event and stores the code.
        assertEquals("es", layer.dataSync.getCurrentLanguageCode())
    }

    @Test
    fun choosingAnotherTypeSavesItAndSwitchesToItsLanguage() {
        val viewModel = ChooseDbTypeFragmentViewModel(app, layer.dataSync, layer.db)
        val events = mutableListOf<ChooseDbTypeFragmentViewModel.UiEvent>()
        layer.scope.launch { viewModel.uiEvents.collect { events += it } }
        viewModel.init()
        settle()
        // With nothing saved, the current code is "en".
        assertEquals("en", (events.single() as ChooseDbTypeFragmentViewModel.UiEvent.InitComplete).currentDbTypeCode)

        // Selecting only marks the type; the confirm that follows saves it and switches the
        // language.
        viewModel.onDbTypeSelected(EDbType.FR)
        viewModel.onConfirmClicked()
        settle()
        assertEquals(ChooseDbTypeFragmentViewModel.UiEvent.UpdateLanguage("fr"), events.last())
        assertEquals("fr", layer.dataSync.getCurrentLanguageCode())
    }
}
