package com.zalbedex.ui.settings

import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.managers.DataStoreManager
import app.ui2.CoinAnimator
import com.android.billingclient.api.BillingClient
import com.google.firebase.firestore.FirebaseFirestore
import com.zalbedex.app.MyApplication
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ELanguage
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 12: settings, statistics and language, reached from the main menu of the running app. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val store = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private var db: KingimDatabase? = null

    /**
     * The preferences DataStore is a process-wide singleton, the safe-click stamp and the billing stand-in's paid
     * switch static fields: all outlive a test, while Robolectric's clock starts again in each. Each test starts with
     * them cleared (unpaid) and hands back what it found, so the other test classes see no trace of these.
     */
    @Suppress("UNCHECKED_CAST")
    private val preferences get() = DataStoreManager::class.java.getDeclaredField("dataStore")
        .apply { isAccessible = true }.get(DataStoreManager(app)) as DataStore<Preferences>
    private var found: Preferences? = null
    private var foundPaid = false

    @Before
    fun clearProcessState() {
        CoinAnimator.timestamp = 0L
        foundPaid = BillingClient.answersPaid
        BillingClient.answersPaid = false
        runBlocking { found = preferences.data.first(); preferences.edit { it.clear() } }
    }

    @After
    fun close() {
        db?.close()
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        CoinAnimator.timestamp = 0L
        BillingClient.answersPaid = foundPaid
        runBlocking { preferences.edit { it.clear(); it += found!! } }
    }

    /** Idles the main looper in small steps while background coroutines run, at most 30 s. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun NavHostFragment.screen() = childFragmentManager.primaryNavigationFragment?.view

    /** The list's row at position once it is laid out; scrolls to it first (the window is small). */
    private fun NavHostFragment.row(list: Int, position: Int): View? {
        val rv = screen()?.findViewById<RecyclerView>(list) ?: return null
        if ((rv.adapter?.itemCount ?: 0) <= position) return null
        rv.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        rv.scrollToPosition(position)
        return null
    }

    private fun NavHostFragment.inMainMenu() = navController.currentDestination?.id == R.id.mainFragment &&
        screen()?.findViewById<View>(R.id.iv_settings)?.hasOnClickListeners() == true

    /**
     * Starts MainActivity until the main menu shows. The chooser comes on the first start (confirming it leads to
     * the first question and the welcome dialog, as in StartTest) and again on every start after one that reached
     * the main menu: MainActivityViewModel.initGameStart finds the chosen code ("en") among no ELanguage code and
     * stores the default language's code (empty), which the next start takes for "no language chosen".
     */
    private fun toMainMenu(): Pair<MainActivity, NavHostFragment> {
        System.getProperty(FirebaseFirestore.FOLDER_PROPERTY)
            ?: System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, store.newFolder("firestore").path)
        repeat(2) {
            val (activity, host) = start()
            idleUntil { host.row(R.id.rv_db_types, 0) != null || host.inMainMenu() }
            if (host.inMainMenu()) return activity to host
            assertEquals(R.id.chooseDbTypeFragment, host.navController.currentDestination?.id)
            host.screen()!!.findViewById<View>(R.id.tv_confirm).performClick()
            idleUntil { host.inMainMenu() || host.navController.currentDestination?.id == R.id.welcomeDialogFragment }
            if (host.inMainMenu()) return activity to host
            activity.finish()
        }
        val (activity, host) = start()
        idleUntil { host.inMainMenu() }
        return activity to host
    }

    private fun openSettings(): Pair<MainActivity, NavHostFragment> {
        val (activity, host) = toMainMenu()
        // Safe clicks drop a click within 150 ms of the last one; Robolectric's clock stands still otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        host.screen()!!.findViewById<View>(R.id.iv_settings).performClick()
        // Row 0 is the loading row until the rows arrive.
        idleUntil { host.row(R.id.rv_settings, 1) != null }
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
        return activity to host
    }

    private fun start(): Pair<MainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun NavHostFragment.shownRow(list: Int, position: Int): View {
        idleUntil { row(list, position) != null }
        return row(list, position)!!
    }

    // Settings rows in the order SettingsFragmentViewModel.init builds them: sounds, reset, language, statistics, about.
    private fun NavHostFragment.clickRow(position: Int) = shownRow(R.id.rv_settings, position).findViewById<View>(R.id.cv_root).performClick()

    /** The texts of every row of a list, row by row. */
    private fun NavHostFragment.texts(list: Int, vararg ids: Int): List<List<String>> =
        (0 until screen()!!.findViewById<RecyclerView>(list).adapter!!.itemCount).map { position ->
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
        val (first, host) = openSettings()
        // SoundManager loads its sounds 500 ms after the application starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(clickPlays())

        host.clickRow(0)
        idleUntil { runBlocking { !app.dataSyncManager.isSoundEnabled() } }
        first.finish()

        val (_, next) = openSettings()
        val icon = next.shownRow(R.id.rv_settings, 0).findViewById<ImageView>(R.id.iv_icon)
        assertEquals(R.drawable.ic_sound_off, shadowOf(icon.drawable).createdFromResId)
        assertFalse(clickPlays())
    }

    @Test
    fun statisticsCountSolvedQuestionsAndHintsAndResetGameClearsThem() {
        val (first, host) = openSettings()
        val locale = app.dataSyncManager.getDefaultLanguageCode()
        val kingimDb = database()
        runBlocking {
            kingimDb.questionDao().updateStatus(locale, 1, 1, 1, QuestionModel.STATUS_SOLVED)
            kingimDb.questionDao().updateStatus(locale, 1, 1, 2, QuestionModel.STATUS_SOLVED)
            kingimDb.questionDao().updateStatus(locale, 1, 1, 3, QuestionModel.STATUS_TRIED)
            kingimDb.gameDao().incrementTapHintCount(1)
            kingimDb.gameDao().incrementRevealLetterHintCount(1)
            app.dataSyncManager.saveGameTime(300L)
        }

        host.clickRow(3)
        idleUntil { host.row(R.id.rv_statistics, 1) != null }
        assertEquals(R.id.statisticsFragment, host.navController.currentDestination?.id)
        val texts = host.texts(R.id.rv_statistics, R.id.tv_txt, R.id.tv_progress)
        // Topic 1 first (the tried question is neither solved nor unsolved: "unsolved" counts clean questions),
        // topics 2 and 4 left out until 3 questions are solved; game time and progress (2 of 32 questions) last.
        assertEquals(listOf(listOf("Colours"), listOf("Total questions", "6"), listOf("Solved", "2"), listOf("Unsolved", "3"),
            listOf("Average time per question", "0seconds"), listOf("Total hints", "2"), listOf("Reveal one letter", "1"), listOf("Tap", "1")),
            texts.take(8))
        assertEquals(listOf(listOf("Game time", "5minutes"), listOf("Game progress", "6%")), texts.takeLast(2))

        first.onBackPressedDispatcher.onBackPressed()
        host.clickRow(1)
        idleUntil { host.navController.currentDestination?.id == R.id.alertDialogFragment }
        val alert = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        alert.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        // The game time is cleared last, after every row was reset.
        idleUntil { runBlocking { app.dataSyncManager.getGameTime() } == 0L }
        assertTrue(runBlocking { kingimDb.questionDao().getQuestions(locale) }.all { it.status == QuestionModel.STATUS_CLEAN })
        assertEquals(0, runBlocking { kingimDb.gameDao().getTapHintCount(1) } ?: 0)
    }

    /**
     * Every ELanguage code is a hidden (empty) string, and strings.json holds the texts under that code only. Right
     * after the chooser the current code is the database type's ("en"), under which every StringResources text is
     * blank; picking a language in the language screen stores the ELanguage code, and the settings rows read their
     * titles. The 12 languages all show one name (language_name under the one code).
     */
    @Test
    fun choosingALanguageGivesTheSettingsRowsTheirTitles() {
        toMainMenu().first.finish()
        // This start shows the chooser again (see toMainMenu); confirming it stores the type's code.
        val (_, host) = openSettings()
        assertEquals("en", app.dataSyncManager.getCurrentLanguageCode())
        assertEquals(List(5) { listOf("") }, host.texts(R.id.rv_settings, R.id.tv_title))

        // The language row is there because the game offers more than one language.
        host.clickRow(2)
        idleUntil { host.row(R.id.rv_languages, 1) != null }
        assertEquals(R.id.languageFragment, host.navController.currentDestination?.id)
        val names = host.texts(R.id.rv_languages, R.id.tv_language).flatten()
        assertEquals(12, names.size)
        assertEquals(1, names.toSet().size)
        host.shownRow(R.id.rv_languages, 1).performClick()
        host.screen()!!.findViewById<View>(R.id.tv_continue).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.settingsFragment && host.row(R.id.rv_settings, 1) != null }
        assertEquals(ELanguage.ES.code, app.dataSyncManager.getCurrentLanguageCode())
        assertEquals(listOf("Sounds", "Reset game", "Language", "Statistics", "About").map { listOf(it) },
            host.texts(R.id.rv_settings, R.id.tv_title))
    }
}
