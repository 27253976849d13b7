package com.zalbedex.ui.questions

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalbedex.app.RunningApp
import com.zalbedex.customViews.ftd.FtdHeart
import com.zalbedex.customViews.ftd.FtdPointView
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.PointModel
import com.zalbedex.enums.EHint
import com.zalbedex.ui.dialogs.AlertDialogFragment
import com.zalbedex.whatisit.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Find-the-difference play through the running app: main menu, Start, the FTD topic, its question
 * list, taps on the pictures, a revealed difference, a pause, the finish and fail screens, and the list's filters afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class FtdPlayTest {
    @get:Rule
    val run = RunningApp()

    private val app get() = run.app
    private val host get() = run.host
    private var db: KingimDatabase? = null

    /** The remote config outlives the test in this JVM: the test's change goes back to the app's defaults. */
    @After
    fun close() {
        db?.close()
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(app.remoteConfigManager.defaults)
        while (!defaults.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        run.idleUntil(done = done)
        if (!done()) fail("no $what; at ${host.navController.currentDestination?.label ?: host.navController.currentDestination?.id}")
    }

    /** Lets the clock pass the click guard and the double-tap window before the next touch. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private val screen get() = run.screen
    private fun on(destination: Int) = host.navController.currentDestination?.id == destination && screen != null

    /** The row of a list whose text view [id] reads [text]. */
    private fun row(list: RecyclerView, id: Int, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }

    /** Scrolls the list [listId] down, as a person would, until a row whose [textId] reads [text] shows. */
    private fun scrollTo(listId: Int, textId: Int, text: String): View {
        idleUntil("$text in the list") {
            val list = screen?.findViewById<RecyclerView>(listId) ?: return@idleUntil false
            row(list, textId, text) != null || list.scrollBy(0, list.height / 2).let { false }
        }
        return row(screen!!.findViewById(listId), textId, text)!!
    }

    /** The question numbers of the list, top to bottom, read while scrolling it through. */
    private fun questionNumbers(): List<String> {
        val list = screen!!.findViewById<RecyclerView>(R.id.rv_questions)
        list.scrollToPosition(0)
        val numbers = linkedSetOf<String>()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            (0 until list.childCount).mapNotNullTo(numbers) { list.getChildAt(it).findViewById<TextView>(R.id.tv_num)?.text?.toString() }
            val last = list.getChildAt(list.childCount - 1) ?: return@repeat
            if (list.getChildAdapterPosition(last) == list.adapter!!.itemCount - 1) return numbers.toList()
            list.scrollBy(0, list.height / 2)
        }
        fail("the question list does not scroll to its end: $numbers")
        return emptyList()
    }

    /** A tap on the edited picture at a spot of the 1200 grid that the question's points use. */
    private fun tap(gridX: Float, gridY: Float) {
        pause()
        val picture = screen!!.findViewById<View>(R.id.iv_edited)
        val x = gridX * picture.width / 1200f
        val y = gridY * picture.height / 1200f
        val time = SystemClock.uptimeMillis()
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun openQuestion(number: String): List<PointModel> {
        idleUntil("question list") { on(R.id.allQuestionsFtdFragment) }
        val question = scrollTo(R.id.rv_questions, R.id.tv_num, number)
        pause()
        question.performClick()
        // Both pictures are loaded when the progress bar goes.
        idleUntil("question $number with its pictures") {
            on(R.id.questionFtdFragment) && screen!!.findViewById<View>(R.id.progress_bar).visibility == View.GONE
        }
        return question(number.toInt()).ftdPoints
    }

    private fun question(id: Int) = runBlocking { database().questionDao().getQuestion(app.dataSyncManager.getDefaultLanguageCode(), 5, id) }

    private fun database() = db ?: Room.databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db").build().also { db = it }

    private fun heart() = screen!!.findViewById<FtdHeart>(R.id.view_heart).fillProgress

    /** One back press, which leads to [to]. */
    private fun back(to: Int) {
        val from = host.navController.currentBackStackEntry
        pause()
        run.controller.get().onBackPressedDispatcher.onBackPressed()
        idleUntil("screen after back") { host.navController.currentBackStackEntry != from && screen != null }
        assertEquals(to, host.navController.currentDestination?.id)
    }

    private fun shownQuestionId() = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        .getParcelable<QuestionArgs>("questionArgs")!!.questionId

    /** Seven wrong taps: the last takes the last life and opens the fail screen. */
    private fun fail() {
        for (livesLeft in 6 downTo 1) strike(livesLeft)
        tap(600f, 600f)
        idleUntil("fail screen") { on(R.id.questionFtdFailFragment) && screen!!.findViewById<View>(R.id.cv_skip).hasOnClickListeners() }
    }

    /** A wrong tap, in the middle of the picture where no difference is: the heart shows the lives left. */
    private fun strike(livesLeft: Int) {
        tap(600f, 600f)
        idleUntil("heart with $livesLeft lives") { heart() == livesLeft / 7f }
    }

    @Test
    fun differencesFoundFinishWithTheMedalWrongTapsCostHeartsSkipOpensTheNextAndTheListFiltersWonQuestions() {
        // As StartTest, through the chooser; the splash seeds Room from the bundled assets.
        run.openMainMenu()

        // Remote config gives each question 7 lives.
        val config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(app.remoteConfigManager.defaults + ("ftdMaxLives" to 7))
        idleUntil("remote config defaults") { config.isComplete }

        // Start lists the topics; the find-the-difference topic opens its question list.
        run.clickTo(R.id.layout_start, R.id.topicsFragment) { true }
        val topic = scrollTo(R.id.rv_topics, R.id.tv_title, "Find the differences")
        pause()
        topic.performClick()

        // Two seconds on the first question (its clock is the wall clock), then the app goes to the background,
        // which keeps that time, and back.
        val points = openQuestion("1")
        Thread.sleep(2_000)
        run.controller.pause().stop()
        idleUntil("time kept at the pause") { question(1).solvingTime >= 2 }
        run.controller.restart().resume()
        // Six wrong taps take six of the seven lives.
        for (livesLeft in 6 downTo 1) strike(livesLeft)
        // The confirmed hint uncovers the first difference, which one tap counts; the other two then finish the question.
        run.await { app.dataSyncManager.increaseCoinsAmount(EHint.REVEAL_ONE_DIFFERENCE.rewardAmount) }
        pause()
        screen!!.findViewById<View>(R.id.iv_hint).performClick()
        val alert = { host.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()?.view }
        idleUntil("reveal confirmation") { alert() != null }
        alert()!!.findViewById<View>(R.id.tv_positive).performClick()
        idleUntil("revealed difference") { screen!!.findViewById<ViewGroup>(R.id.iv_edited).children.any { it is FtdPointView } }
        points.forEach { tap(it.x + it.imageSize / 2, it.y + it.imageSize / 2) }
        idleUntil("finish screen") { on(R.id.questionFtdFinishFragment) && screen!!.findViewById<TextView>(R.id.tv_strikes).text.isNotEmpty() }
        assertEquals("6", screen!!.findViewById<TextView>(R.id.tv_strikes).text.toString())
        val time = screen!!.findViewById<TextView>(R.id.tv_timer).text.toString()
        assertTrue(time, time >= "00:02")
        // More than five strikes earn bronze, whatever the time.
        val medal = screen!!.findViewById<ImageView>(R.id.iv_medal).drawable
        assertEquals(R.drawable.ic_medal_bronze, shadowOf(medal).createdFromResId)
        val solved = question(1)
        assertEquals(2 to 6, solved.status to solved.ftdStrikesCount)

        // Back leads to the list, where another question is failed; Skip opens the next one, whose fail screen
        // also leads back to the list.
        back(R.id.allQuestionsFtdFragment)
        openQuestion("3")
        fail()
        pause()
        screen!!.findViewById<View>(R.id.cv_skip).performClick()
        idleUntil("next question") { on(R.id.questionFtdFragment) && screen!!.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(4, shownQuestionId())
        fail()
        back(R.id.allQuestionsFtdFragment)

        // The unsolved filter shows the tried questions first and hides the won one; Won shows only it.
        idleUntil("unsolved questions") { questionNumbers().isNotEmpty() }
        assertEquals(listOf("3", "4", "2"), questionNumbers())
        pause()
        screen!!.findViewById<View>(R.id.tv_filter_won).performClick()
        idleUntil("won questions") { questionNumbers() == listOf("1") }
    }

    @Test
    fun aQuestionThatComesBeforeTheScreensLayoutFitsItsPicturesAndHintsAboveTheBanner() {
        run.openMainMenu()
        run.clickTo(R.id.layout_start, R.id.topicsFragment) { true }
        val topic = scrollTo(R.id.rv_topics, R.id.tv_title, "Find the differences")
        pause()
        topic.performClick()
        idleUntil("question list") { on(R.id.allQuestionsFtdFragment) }
        val question = scrollTo(R.id.rv_questions, R.id.tv_num, "2")
        pause()
        // Frames come only as the clock moves on, which it does not while the question loads: it comes before the screen's layout.
        ShadowChoreographer.setPaused(true)
        question.performClick()
        for (i in 0 until 300) {
            if (screen?.findViewById<View>(R.id.iv_hint)?.hasOnClickListeners() == true) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, screen!!.height)
        ShadowChoreographer.setPaused(false)
        idleUntil("question 2 with its pictures") { screen!!.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        val hints = screen!!.findViewById<View>(R.id.layout_helps_ftd)
        assertTrue("hints bar ends at ${hints.bottom} of ${screen!!.height}", hints.bottom <= screen!!.height)
    }
}
