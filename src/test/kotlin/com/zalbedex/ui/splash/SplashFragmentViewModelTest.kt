/*
 * Runs SplashFragmentViewModel under Robolectric against a TestServiceLayer's Room database and a
 * temporary folder that FirebaseFirestore reads as its store, then checks where the splash routes
 * and what it wrote to Room. serve writes the General documents, usually from an edited
 * bundledData copy, and is called before runSplash. runSplash sets the folder property, builds the
 * view model with new managers, records navigation events and pumps the main looper until one
 * routes forward. close undoes the property and database after each test.
 */
package com.zalbedex.ui.splash

import android.app.Application
import android.os.Looper
import app.managers.DataStoreManager
import app.managers.ImagesManager
import app.managers.RemoteConfigManager
import app.managers.TestServiceLayer
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.ui.splash.SplashFragmentViewModel.NavigationEvent
import com.zalbedex.whatisit.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFragmentViewModelTest {
    @get:Rule
    val store = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test gets its own layer and database, which
     * close shuts.
     */
    private val layer = TestServiceLayer(app)

    @After
    fun close() {
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        layer.db.close()
    }

    /** Runs the splash until it has routed; a first start has no stored database version. */
    private suspend fun runSplash(firstStart: Boolean = true): List<NavigationEvent> {
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, store.root.path)
        // With firstStart false the stored version is left as the earlier run in the same test
        // left it.
        if (firstStart) layer.dataSync.saveDbVersion(0)
        val events = mutableListOf<NavigationEvent>()
        val viewModel = SplashFragmentViewModel(
            app, layer.db, layer.systemUtils, layer.dataSync, RemoteConfigManager(layer.scope),
            DataStoreManager(app), ImagesManager(app, layer.scope, layer.db, layer.systemUtils, layer.analytics, layer.dataSync)
        )
        // The collector is launched before the looper is pumped, so it is already listening while
        // the splash works.
        layer.scope.launch { viewModel.navigationState.collect { events += it } }
        // At most 300 rounds, i.e. 15 s of main-looper time and about 6 s of real sleep; without a
        // NavigateForward the events so far are returned.
        repeat(300) {
            if (events.any { it is NavigationEvent.NavigateForward }) return events
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // idleFor only advances the main looper; the real sleep gives work outside it
            // wall-clock time.
            Thread.sleep(20)
        }
        return events
    }

    /**
     * Parsed anew on each call, so every test edits its own copy of General.data.
     */
    private fun bundledData() = JsonParser.parseString(app.assets.open("Database/Prod/Data.json").reader().readText())
        .asJsonObject["General"].asJsonObject["data"].asJsonObject

    /** Firestore's General documents: a newer database version and [data]. */
    private fun serve(data: JsonObject) {
        val folder = store.newFolder("General")
        File(folder, "generalData.json").writeText("""{"dbVersion": 2}""")
        File(folder, "data.json").writeText(data.toString())
    }

    @Test
    fun aFirstStartSeedsRoomFromTheBundledAssetsAndRoutesToMain() = runBlocking {
        // hasPremium reads the flag that the welcome dialog clears (setVibrationEnabled(false)).
        layer.dataSync.setVibrationEnabled(false)
        val events = runSplash()
        assertEquals(NavigationEvent.NavigateForward(SplashFragment.NavigationTarget.MAIN), events.last())
        assertEquals(6, layer.db.progressDao().getTopics(layer.dataSync.getDefaultLanguageCode()).size)
    }

    /** Firestore's data numbers the first topic's questions 101-106; its first level holds three of them. */
    @Test
    fun withTheFlagSetTheSplashRoutesThroughTheFirstTopicToItsFirstQuestion() = runBlocking {
        val data = bundledData()
        for (q in data["questionList"].asJsonArray.map { it.asJsonObject }.filter { it["topicId"].asInt == 1 })
            // Shifting by 100 (id 1 becomes 101) tells ids from the served data apart from those
            // in the bundled asset.
            q.addProperty("id", q["id"].asInt + 100)
        serve(data)
        layer.dataSync.setVibrationEnabled(true)
        val forward = runSplash().last() as NavigationEvent.NavigateForward
        assertEquals(SplashFragment.NavigationTarget.QUESTION, forward.eNavigateTo)
        // One navigate action per fragment on the way, in order; the last carries the question's
        // arguments.
        assertEquals(
            listOf(R.id.splashFragment, R.id.topicsFragment, R.id.levelsFragment, R.id.allQuestionsFragment),
            forward.navigateActions.map { it.currentFragmentResId }
        )
        val args = forward.navigateActions.last().navDirections.arguments.getParcelable<QuestionArgs>("questionArgs")!!
        // Level 1 holding 3 questions, question 101, first of its level.
        assertEquals(listOf(1, 3, 101, 1), listOf(args.levelNum, args.totalQuestions, args.questionId, args.questionNum))
    }

    @Test
    fun aNewerDbVersionInFirestoreUpdatesAQuestionInRoom() = runBlocking {
        layer.dataSync.setVibrationEnabled(false)
        // No General files are served yet, so this run seeds Room from the assets.
        runSplash()
        val data = bundledData()
        val question = data["questionList"].asJsonArray[0].asJsonObject
        question.addProperty("questionTxt", "Which colour now?")
        serve(data)

        runSplash(firstStart = false)
        val locale = layer.dataSync.getDefaultLanguageCode()
        val stored = layer.db.questionDao().getQuestion(locale, question["topicId"].asInt, question["id"].asInt)
        assertEquals("Which colour now?", stored.questionTxt)
        assertEquals(2, layer.dataSync.getInterstitialInterval())
    }

    @Test
    fun aLastQuestionThatOpensALevelGetsItsOwnLevelRow() = runBlocking {
        val data = bundledData()
        val questions = data["questionList"].asJsonArray
        // Orders by topic, then level, so with topics 1 to 6 this picks a question from topic 6's
        // highest level.
        val last = questions.map { it.asJsonObject }.maxWith(compareBy({ it["topicId"].asInt }, { it["levelNum"].asInt }))
        val topicId = last["topicId"].asInt
        val levelNum = last["levelNum"].asInt
        val inLastLevel = questions.count { it.asJsonObject["topicId"].asInt == topicId && it.asJsonObject["levelNum"].asInt == levelNum }
        // deepCopy leaves last unchanged; the copy with id 999 is the only question of level
        // levelNum + 1.
        questions.add(last.deepCopy().apply { addProperty("id", 999); addProperty("levelNum", levelNum + 1) })
        serve(data)
        layer.dataSync.setVibrationEnabled(false)
        runSplash()
        val levels = layer.db.topicDao().getLevels(layer.dataSync.getDefaultLanguageCode(), topicId).sortedBy { it.levelNum }
        // The old last level keeps its count and the new one holds 1: with level 5 of 4 questions,
        // expect (5, 4) then (6, 1).
        assertEquals(listOf(levelNum to inLastLevel, levelNum + 1 to 1), levels.takeLast(2).map { it.levelNum to it.totalNumberOfQuestions })
    }
}
