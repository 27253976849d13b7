package com.zalbedex.ui.settings

import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.zalbedex.app.RunningApp
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ELanguage
import com.zalbedex.whatisit.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** Settings, statistics and language, reached from the main menu of the running app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsTest {
    @get:Rule
    val run = RunningApp()

    private val app get() = run.app
    private var db: KingimDatabase? = null

    @After
    fun close() {
        db?.close()
    }

    /** The list's row at position once it is laid out; scrolls to it first (the window is small). */
    private fun row(list: Int, position: Int): View? {
        val rv = run.screen?.findViewById<RecyclerView>(list) ?: return null
        if ((rv.adapter?.itemCount ?: 0) <= position) return null
        rv.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        rv.scrollToPosition(position)
        return null
    }

    private fun openSettings() {
        run.openMainMenu()
        // Row 0 is the loading row until the rows arrive.
        run.clickTo(R.id.iv_settings, R.id.settingsFragment) { row(R.id.rv_settings, 1) != null }
        assertEquals(R.id.settingsFragment, run.host.navController.currentDestination?.id)
    }

    private fun shownRow(list: Int, position: Int): View {
        run.idleUntil { row(list, position) != null }
        return row(list, position)!!
    }

    // Settings rows in the order SettingsFragmentViewModel.init builds them: sounds, reset, language, statistics, about.
    private fun clickRow(position: Int) = shownRow(R.id.rv_settings, position).findViewById<View>(R.id.cv_root).performClick()

    /** The texts of every row of a list, row by row. */
    private fun texts(list: Int, vararg ids: Int): List<List<String>> =
        (0 until run.screen!!.findViewById<RecyclerView>(list).adapter!!.itemCount).map { position ->
            ids.toList().mapNotNull { shownRow(list, position).findViewById<TextView>(it)?.text?.toString() }
        }

    private fun soundPool(): SoundPool {
        val field = app.soundManager.javaClass.getDeclaredField("soundPool\$delegate").apply { isAccessible = true }
        return (field.get(app.soundManager) as Lazy<*>).value as SoundPool
    }

    private fun clickPlays(): Boolean {
        val pool = shadowOf(soundPool())
        pool.clearPlayed()
        app.soundManager.playSound("click")
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        return pool.wasResourcePlayed(R.raw.sound_tap)
    }

    private fun database() = Room.databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db").build().also { db = it }

    @Test
    fun soundTurnedOffInSettingsStaysOffOnTheNextStartAndSilencesSoundManager() {
        openSettings()
        // SoundManager loads its sounds 500 ms after the application starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(clickPlays())

        clickRow(0)
        run.idleUntil { runBlocking { !app.dataSyncManager.isSoundEnabled() } }
        run.controller.get().finish()

        openSettings()
        val icon = shownRow(R.id.rv_settings, 0).findViewById<ImageView>(R.id.iv_icon)
        assertEquals(R.drawable.ic_sound_off, shadowOf(icon.drawable).createdFromResId)
        assertFalse(clickPlays())
    }

    @Test
    fun statisticsCountSolvedQuestionsAndHintsAndResetGameClearsThem() {
        openSettings()
        val locale = app.dataSyncManager.getDefaultLanguageCode()
        val kingimDb = database()
        run.await {
            kingimDb.questionDao().updateStatus(locale, 1, 1, 1, QuestionModel.STATUS_SOLVED)
            kingimDb.questionDao().updateStatus(locale, 1, 1, 2, QuestionModel.STATUS_SOLVED)
            kingimDb.questionDao().updateStatus(locale, 1, 1, 3, QuestionModel.STATUS_TRIED)
            kingimDb.gameDao().incrementTapHintCount(1)
            kingimDb.gameDao().incrementRevealLetterHintCount(1)
            kingimDb.gameDao().incrementRevealAnswerHintCount(1)
            repeat(2) { kingimDb.gameDao().incrementRevealMoreOfThePic(1) }
            // One find-the-difference picture of topic 5 solved (in no time, with no strike: gold).
            kingimDb.questionDao().updateStatus(locale, 5, 1, 1, QuestionModel.STATUS_SOLVED)
            app.dataSyncManager.saveGameTime(300L)
        }

        clickRow(3)
        run.idleUntil { row(R.id.rv_statistics, 1) != null }
        assertEquals(R.id.statisticsFragment, run.host.navController.currentDestination?.id)
        val texts = texts(R.id.rv_statistics, R.id.tv_txt, R.id.tv_progress)
        // Topic 1 first (the tried question is neither solved nor unsolved: "unsolved" counts clean questions),
        // then the other topics (2 and 4 from 3 solved questions on); topic 5's medals count its solved picture only;
        // the separator row shows no value; game time and progress (3 of 32 questions) last.
        assertEquals(listOf(listOf("Colours"), listOf("Total questions", "6"), listOf("Solved", "2"), listOf("Unsolved", "3"),
            listOf("Average time per question", "0s"), listOf("Total hints", "5"), listOf("Reveal the answer", "1"),
            listOf("Reveal more of the picture", "2"), listOf("Reveal one letter", "1"), listOf("Tap", "1")),
            texts.take(10))
        val medals = texts.indexOfFirst { it.first() == "Medals" }
        assertEquals(listOf(listOf("Medals", "1"), listOf("Gold medals", "1")), texts.subList(medals, medals + 2))
        assertEquals(listOf(listOf("", ""), listOf("Game time", "5m"), listOf("Game progress", "9%")), texts.takeLast(3))

        run.controller.get().onBackPressedDispatcher.onBackPressed()
        clickRow(1)
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.alertDialogFragment }
        val alert = run.host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        alert.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        // The game time is cleared last, after every row was reset.
        run.idleUntil { runBlocking { app.dataSyncManager.getGameTime() } == 0L }
        assertTrue(runBlocking { kingimDb.questionDao().getQuestions(locale) }.all { it.status == QuestionModel.STATUS_CLEAN })
        assertEquals(0, runBlocking { kingimDb.gameDao().getTapHintCount(1) } ?: 0)
    }

    @Test
    fun aboutShowsTheVersionAndBuildAndItsPrivacyRowOpensTheLink() {
        openSettings()
        clickRow(4)
        val version = { shownRow(R.id.rv_about, 1).findViewById<TextView>(R.id.tv_txt).text.toString() }
        assertEquals("Version 3.0.14 (45)", version())
        // The token fetch has come and gone: the app still runs.
        run.settle()
        shownRow(R.id.rv_about, 3).findViewById<View>(R.id.tv_txt).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(runBlocking { app.dataSyncManager.getPrivacyPolicyUrl() }, opened.dataString)
    }

    @Test
    fun theTopicsListsHeaderSettingsOpensSettingsAndBackReturns() {
        run.openMainMenu()
        run.clickTo(R.id.layout_start, R.id.topicsFragment) { true }
        // The header (the activity's, TopicsFragment's main header) shows its settings button.
        run.controller.get().findViewById<View>(R.id.headerView).findViewById<View>(R.id.iv_settings).performClick()
        run.idleUntil { row(R.id.rv_settings, 1) != null }
        assertEquals(R.id.settingsFragment, run.host.navController.currentDestination?.id)
        run.controller.get().onBackPressedDispatcher.onBackPressed()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.topicsFragment }
        assertEquals(R.id.topicsFragment, run.host.navController.currentDestination?.id)
    }

    /**
     * Every ELanguage code is a hidden (empty) string. After the chooser the current code is the database type's
     * ("en"), under which strings.json serves the texts as well; picking a language in the language screen stores the
     * ELanguage code, under which the settings rows keep their titles. The 12 languages all show one name
     * (language_name under the one code).
     */
    @Test
    fun choosingALanguageKeepsTheSettingsRowsTitles() {
        openSettings()
        assertEquals("en", app.dataSyncManager.getCurrentLanguageCode())
        val titles = listOf("Sounds", "Reset game", "Language", "Statistics", "About").map { listOf(it) }
        assertEquals(titles, texts(R.id.rv_settings, R.id.tv_title))

        // The language row is there because the game offers more than one language.
        clickRow(2)
        run.idleUntil { row(R.id.rv_languages, 1) != null }
        assertEquals(R.id.languageFragment, run.host.navController.currentDestination?.id)
        val names = texts(R.id.rv_languages, R.id.tv_language).flatten()
        assertEquals(12, names.size)
        assertEquals(1, names.toSet().size)
        shownRow(R.id.rv_languages, 1).performClick()
        run.screen!!.findViewById<View>(R.id.tv_continue).performClick()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.settingsFragment && row(R.id.rv_settings, 1) != null }
        assertEquals(ELanguage.ES.code, app.dataSyncManager.getCurrentLanguageCode())
        assertEquals(titles, texts(R.id.rv_settings, R.id.tv_title))
    }
}
