package com.zalbedex.ui.levels

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.managers.DataStoreManager
import com.google.firebase.firestore.FirebaseFirestore
import com.zalbedex.app.MyApplication
import com.zalbedex.ui.EventDialogFragment
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.ui.questions.QuestionMcFragment
import com.zalbedex.whatisit.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Multiple-choice levels through the running app: main menu, Start, the "Colour quiz" topic, its levels,
 * the answer rows, the finish dialog and the retry dialog. The Firestore stand-in serves the bundled data
 * plus a third level of that topic, so the 80 % rule has a level to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the four answer rows fit under the question card
class LevelsMcTest {
    @get:Rule
    val store = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private lateinit var host: NavHostFragment
    private var answered: Fragment? = null

    /** Each question's shown answers -> its right answer, from the served data. */
    private val rightAnswers = HashMap<Set<String>, String>()

    @After
    fun close() {
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        // The DataStore outlives the test in this JVM: the wheel spin that the main menu's first session
        // gave goes back, so the lucky-wheel tests after this one start without spins.
        runBlocking { DataStoreManager(app).setSpinsAmount(0) }
    }

    /** Runs the main looper on in small steps while background coroutines run, at most 30 s. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity
    }

    private val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
    private fun at(destination: Int) = host.navController.currentDestination?.id == destination
    private inline fun <reified T : Fragment> dialog() = host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()
    private fun rows(list: RecyclerView?) =
        (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
    /** Scrolls the list to each row in turn until [match] holds for one; returns that row. */
    private fun scrollTo(list: RecyclerView, match: (View) -> Boolean): View {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            if (match(row)) return row
        }
        throw AssertionError("no such row")
    }
    private val levels get() = screen?.view?.findViewById<RecyclerView>(R.id.rv_levels)
    private fun levelsShown() = at(R.id.levelsMcFragment) && levels?.adapter?.itemCount == 4
    private fun levelRow(levelNum: Int): View {
        val list = levels!!
        list.scrollToPosition(levelNum - 1)
        idleUntil { list.findViewHolderForAdapterPosition(levelNum - 1) != null }
        return list.findViewHolderForAdapterPosition(levelNum - 1)!!.itemView
    }
    private fun coins() = runBlocking { app.dataSyncManager.getCoinsAmount() }

    /** The bundled database with a third level (three questions) in topic 3, the first MC topic. */
    private fun serveData(folder: File) {
        val data = JSONObject(app.assets.open("Database/Prod/Data.json").reader().readText())
            .getJSONObject("General").getJSONObject("data")
        val questions = data.getJSONArray("questionList")
        listOf(listOf("Black", "White", "Red", "Blue"), listOf("Grey", "Pink", "Green", "Teal"), listOf("Lime", "Navy", "Gold", "Olive"))
            .forEachIndexed { i, answers ->
                questions.put(JSONObject().put("id", 33 + i).put("levelNum", 3).put("topicId", 3).put("language", 1)
                    .put("questionTxt", "Which colour is this?").put("answers", JSONArray(answers)).put("correctAnswerIndex", i)
                    .put("mcAnswersCount", 4).put("image", "black.png").put("imageType", 1).put("unlockType", 1))
            }
        for (i in 0 until questions.length()) {
            val q = questions.getJSONObject(i)
            val answers = q.optJSONArray("answers") ?: continue
            val list = (0 until answers.length()).map { answers.getString(it) }
            rightAnswers[list.toSet()] = list[q.getInt("correctAnswerIndex")]
        }
        File(folder, "General").mkdirs()
        File(folder, "General/data.json").writeText(data.toString())
        File(folder, "General/generalData.json").writeText(JSONObject().put("dbVersion", 2).toString())
    }

    /** On the next question shown, taps the right answer's row or a wrong one. */
    private fun answer(right: Boolean) {
        val next = { (screen as? QuestionMcFragment)?.takeIf { it !== answered } }
        idleUntil { rows(next()?.view?.findViewById(R.id.rv_answers)).size == 4 }
        answered = next()
        val answerRows = rows(answered?.view?.findViewById(R.id.rv_answers))
        val texts = answerRows.map { it.findViewById<TextView>(R.id.tv_mc_answer).text.toString() }
        val rightText = rightAnswers.getValue(texts.toSet())
        answerRows.first { (it.findViewById<TextView>(R.id.tv_mc_answer).text == rightText) == right }
            .findViewById<View>(R.id.cv_mc_answer).performClick()
    }

    /** Plays a level of three questions from the levels list; returns the finish dialog's score and coins. */
    private fun play(levelNum: Int, right: Int): Pair<String, String> {
        levelRow(levelNum).performClick()
        repeat(3) { answer(it < right) }
        idleUntil { at(R.id.levelMcFinishDialogFragment) && dialog<LevelMcFinishDialogFragment>()?.view != null }
        val finish = dialog<LevelMcFinishDialogFragment>()!!.requireView()
        val shown = finish.findViewById<TextView>(R.id.tv_score).text.toString() to
            finish.findViewById<TextView>(R.id.tv_reward_amount).text.toString()
        finish.findViewById<View>(R.id.iv_close).performClick()
        idleUntil { levelsShown() }
        return shown
    }

    @Test
    fun levelsScorePayOpenAtEightyPercentAndWaitBetweenTries() {
        val firestore = store.newFolder("firestore")
        serveData(firestore)
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, firestore.path)

        // First start (as StartTest): the chooser is confirmed, the splash stores the served data.
        val first = start()
        idleUntil { screen?.view?.findViewById<RecyclerView>(R.id.rv_db_types)?.findViewHolderForAdapterPosition(0) != null }
        screen!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        idleUntil { at(R.id.welcomeDialogFragment) }
        assertTrue(at(R.id.welcomeDialogFragment))
        first.finish()

        // Next start: main menu, Start, the topics, "Colour quiz".
        start()
        idleUntil { at(R.id.mainFragment) && screen?.view?.findViewById<View>(R.id.layout_start)?.hasOnClickListeners() == true }
        screen!!.requireView().findViewById<View>(R.id.layout_start).performClick()
        val topics = { screen?.view?.findViewById<RecyclerView>(R.id.rv_topics) }
        idleUntil { at(R.id.topicsFragment) && (topics()?.adapter?.itemCount ?: 0) >= 6 }
        scrollTo(topics()!!) { it.findViewById<TextView>(R.id.tv_title)?.text == "Colour quiz" }.performClick()
        idleUntil { levelsShown() }
        assertEquals("2 more to unlock", levelRow(3).findViewById<TextView>(R.id.tv_score_to_unlock).text)

        // Level 1, one of three right: (1 - 0) x 4 coins. Topic score 1 is below level 3's
        // (6 - 3) x 80 % = 2, so level 3 stays locked.
        var before = coins()
        assertEquals("1/3" to "4", play(1, right = 1))
        assertEquals(before + 4, coins())
        assertEquals("Result: 33%", levelRow(1).findViewById<TextView>(R.id.tv_result).text)
        assertEquals("1 more to unlock", levelRow(3).findViewById<TextView>(R.id.tv_score_to_unlock).text)

        // Level 1 again inside the waiting time (remote config: 5 minutes; not premium): the retry dialog.
        levelRow(1).performClick()
        val retry = { dialog<LevelMcRetryDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_sub_title)?.text?.toString() }
        idleUntil { at(R.id.levelMcRetryDialogFragment) && !retry().isNullOrEmpty() }
        assertEquals("You can play again in 5 minutes", retry())
        dialog<LevelMcRetryDialogFragment>()!!.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idleUntil { levelsShown() }

        // Level 2, one of three right: the topic score reaches 2, the threshold, and level 3 opens.
        before = coins()
        assertEquals("1/3" to "4", play(2, right = 1))
        assertEquals(before + 4, coins())
        assertNull(levelRow(3).findViewById(R.id.tv_score_to_unlock))
        assertEquals("Play", levelRow(3).findViewById<TextView>(R.id.tv_action).text)
        // The main screen's shared view model announces it.
        val event = { dialog<EventDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_sub_title)?.text?.toString() }
        idleUntil { at(R.id.eventDialogFragment) && !event().isNullOrEmpty() }
        assertEquals("Level 3 is now open", event())
    }
}
