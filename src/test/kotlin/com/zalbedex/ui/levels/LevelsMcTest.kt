package com.zalbedex.ui.levels

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.RewardedHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import app.managers.DataStoreManager
import com.google.firebase.firestore.FirebaseFirestore
import com.zalbedex.app.RunningApp
import com.zalbedex.ui.EventDialogFragment
import com.zalbedex.ui.dialogs.AlertDialogFragment
import com.zalbedex.enums.EHint
import com.zalbedex.ui.questions.ChooseHintDialogFragment
import com.zalbedex.ui.questions.QuestionMcFragment
import com.zalbedex.whatisit.R
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Multiple-choice levels through the running app: main menu, Start, the "Colour quiz" topic, its levels,
 * the answer rows, the finish dialog and the retry dialog. The Firestore stand-in serves the bundled data
 * plus a third level of that topic, so the 80 % rule has a level to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the four answer rows fit under the question card
@LazyApplication(LazyLoad.ON)
class LevelsMcTest {
    @get:Rule
    val run = RunningApp()

    private val app get() = run.app
    private val host get() = run.host
    private var answered: Fragment? = null

    /** Each question's shown answers -> its right answer, from the served data. */
    private val rightAnswers = HashMap<Set<String>, String>()

    private val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
    private fun at(destination: Int) = host.navController.currentDestination?.id == destination
    private inline fun <reified T : Fragment> dialog() = host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()
    private fun rows(list: RecyclerView?) =
        (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
    /** Scrolls the list to each row in turn until [match] holds for one; returns that row. */
    private fun scrollTo(list: RecyclerView, match: (View) -> Boolean): View {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            run.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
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
        run.idleUntil { list.findViewHolderForAdapterPosition(levelNum - 1) != null }
        return list.findViewHolderForAdapterPosition(levelNum - 1)!!.itemView
    }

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
        run.idleUntil { rows(next()?.view?.findViewById(R.id.rv_answers)).size == 4 }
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
        return finish(right)
    }

    /** Answers the three questions of the level that opens and closes its finish dialog. */
    private fun finish(right: Int): Pair<String, String> {
        repeat(3) { answer(it < right) }
        run.idleUntil { at(R.id.levelMcFinishDialogFragment) && dialog<LevelMcFinishDialogFragment>()?.view != null }
        val finish = dialog<LevelMcFinishDialogFragment>()!!.requireView()
        val shown = finish.findViewById<TextView>(R.id.tv_score).text.toString() to
            finish.findViewById<TextView>(R.id.tv_reward_amount).text.toString()
        finish.findViewById<View>(R.id.iv_close).performClick()
        run.idleUntil { levelsShown() }
        return shown
    }

    /** As StartTest, through the chooser; the splash stores the served data. Then Start, the topics, "Colour quiz". */
    private fun openColourQuiz() {
        serveData(File(System.getProperty(FirebaseFirestore.FOLDER_PROPERTY)))
        run.openMainMenu()
        run.screen!!.findViewById<View>(R.id.layout_start).performClick()
        val topics = { screen?.view?.findViewById<RecyclerView>(R.id.rv_topics) }
        run.idleUntil { at(R.id.topicsFragment) && (topics()?.adapter?.itemCount ?: 0) >= 6 }
        scrollTo(topics()!!) { it.findViewById<TextView>(R.id.tv_title)?.text == "Colour quiz" }.performClick()
        run.idleUntil { levelsShown() }
    }

    @Test
    fun levelsScorePayOpenAtEightyPercentAndWaitBetweenTries() {
        openColourQuiz()
        assertEquals("2 more to unlock", levelRow(3).findViewById<TextView>(R.id.tv_score_to_unlock).text)

        // Level 1, one of three right: (1 - 0) x 4 coins. Topic score 1 is below level 3's
        // (6 - 3) x 80 % = 2, so level 3 stays locked.
        var before = run.coins()
        assertEquals("1/3" to "4", play(1, right = 1))
        assertEquals(before + 4, run.coins())
        assertEquals("Result: 33%", levelRow(1).findViewById<TextView>(R.id.tv_result).text)
        assertEquals("1 more to unlock", levelRow(3).findViewById<TextView>(R.id.tv_score_to_unlock).text)

        // Level 1 again inside the waiting time (remote config: 5 minutes; not premium): the retry dialog.
        levelRow(1).performClick()
        val retry = { dialog<LevelMcRetryDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_sub_title)?.text?.toString() }
        run.idleUntil { at(R.id.levelMcRetryDialogFragment) && !retry().isNullOrEmpty() }
        assertEquals("You can play again in 5 minutes", retry())
        dialog<LevelMcRetryDialogFragment>()!!.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        run.idleUntil { levelsShown() }

        // Level 2, one of three right: the topic score reaches 2, the threshold, and level 3 opens.
        before = run.coins()
        assertEquals("1/3" to "4", play(2, right = 1))
        assertNull(levelRow(3).findViewById(R.id.tv_score_to_unlock))
        assertEquals("Play", levelRow(3).findViewById<TextView>(R.id.tv_action).text)
        // The main screen's shared view model announces it.
        val event = { dialog<EventDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_sub_title)?.text?.toString() }
        run.idleUntil { at(R.id.eventDialogFragment) && !event().isNullOrEmpty() }
        assertEquals("Level 3 is now open", event())
        // The level's 4 coins and the opening's 160, as a letter-block level's opening pays.
        assertEquals(before + 4 + 160, run.coins())
    }

    @Test
    fun theRetryDialogOffersRankUsUntilTheUserRates() {
        openColourQuiz()
        play(1, right = 1)
        val rankUs = { dialog<LevelMcRetryDialogFragment>()?.view?.findViewById<View>(R.id.cv_rank_us) }
        val retryShown = { at(R.id.levelMcRetryDialogFragment) &&
            dialog<LevelMcRetryDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_sub_title)?.text?.isNotEmpty() == true }
        levelRow(1).performClick()
        run.idleUntil { retryShown() }
        assertTrue(rankUs()!!.isShown)
        // The store opens over the app; back from it, the dialog opens the level, which rating let wait no longer.
        rankUs()!!.performClick()
        run.settle()
        run.controller.pause().resume()
        finish(right = 1)
        levelRow(1).performClick()
        run.idleUntil { retryShown() }
        assertEquals(View.GONE, rankUs()!!.visibility)
    }

    @Test
    fun pictureQuitUnlockOfferAndRetryResultTakenOnce() {
        openColourQuiz()
        // The question's picture: its card gives the image view a height, so Glide loads into it.
        levelRow(1).performClick()
        val image = { screen?.view?.findViewById<ViewGroup>(R.id.layout_question_image)?.getChildAt(0) as? ImageView }
        run.idleUntil { image()?.drawable != null }
        assertTrue(image()!!.height > 0)

        // Back asks first; Quit returns to the list, where the quit level shows its result.
        run.controller.get().onBackPressedDispatcher.onBackPressed()
        val alert = { dialog<AlertDialogFragment>()?.view }
        run.idleUntil { alert()?.findViewById<View>(R.id.tv_positive)?.isShown == true }
        alert()!!.findViewById<View>(R.id.tv_positive).performClick()
        run.idleUntil { levelsShown() }
        assertEquals("Result: 0%", levelRow(1).findViewById<TextView>(R.id.tv_result).text)

        // A locked level offers its unlock with both buttons; Unlock starts the purchase (answered paid here, so
        // that the store holds it).
        levelRow(3).performClick()
        run.idleUntil { alert()?.findViewById<View>(R.id.tv_title)?.isShown == true }
        assertEquals(listOf("Unlock", "Cancel"), listOf(R.id.tv_positive, R.id.tv_negative)
            .map { alert()!!.findViewById<TextView>(it).takeIf { button -> button.isShown }?.text?.toString() })
        BillingClient.answersPaid = true
        alert()!!.findViewById<View>(R.id.tv_positive).performClick()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val held = { run.await { BillingClient.newBuilder(app).build().queryPurchasesAsync(params) }.purchasesList.flatMap { it.products } }
        run.idleUntil { levelsShown() && held().isNotEmpty() }
        assertEquals(listOf("unlock_level"), held())

        // Level 1 again, inside the waiting time: the retry dialog; skipping the wait by a video opens the level once.
        run.idleUntil { RewardedHelper.rewardedAd != null }
        levelRow(1).performClick()
        run.idleUntil { dialog<LevelMcRetryDialogFragment>()?.view?.findViewById<View>(R.id.cv_skip_time)?.isShown == true }
        val ad = run.adShownBy { dialog<LevelMcRetryDialogFragment>()!!.requireView().findViewById<View>(R.id.cv_skip_time).performClick() }
        run.idleUntil { ad()?.text == "Ad" }
        ad()!!.performClick()
        finish(right = 0)
        run.settle()
        assertTrue(levelsShown())
    }

    @Test
    fun aHintIsChargedOnceAlsoWhenTheQuestionScreenIsRecreated() {
        openColourQuiz()
        run.await { DataStoreManager(app).setCoins(1000) }
        levelRow(1).performClick()
        val answers = { rows(screen?.view?.findViewById(R.id.rv_answers)) }
        run.idleUntil { answers().size == 4 }
        screen!!.requireView().findViewById<View>(R.id.layout_helps).performClick()
        val hint = {
            dialog<ChooseHintDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_hints)?.let(::rows)
                ?.firstOrNull { it.findViewById<TextView>(R.id.tv_hint).text == app.getString(EHint.REMOVE_ONE_ANSWER.textRes) }
        }
        run.idleUntil { hint() != null }
        hint()!!.findViewById<View>(R.id.cv_hint).performClick()
        val charged = 1000 - EHint.REMOVE_ONE_ANSWER.rewardAmount
        run.idleUntil { run.coins() == charged }
        // A rotation: the question screen's new view observes the hint result that the dialog left.
        run.controller.recreate()
        run.host = run.controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        run.idleUntil { answers().size == 4 }
        run.settle()
        assertEquals(charged, run.coins())
    }

    @Test
    fun theRateForRewardPromptComesAtItsRewardedVideoCountAndPays1000() {
        run.openMainMenu()
        // Twenty rewarded videos watched: the rating interval (remote config rewardRateUsDialogQuestion 20).
        run.await { DataStoreManager(app).setRewardedCount(20) }
        run.screen!!.findViewById<View>(R.id.layout_start).performClick()
        val topics = { screen?.view?.findViewById<RecyclerView>(R.id.rv_topics) }
        run.idleUntil { at(R.id.topicsFragment) && (topics()?.adapter?.itemCount ?: 0) >= 6 }
        scrollTo(topics()!!) { it.findViewById<TextView>(R.id.tv_title)?.text == "Colour quiz" }.performClick()
        run.idleUntil { at(R.id.levelsMcFragment) && (levels?.adapter?.itemCount ?: 0) > 0 }
        levelRow(1).performClick()
        // The question's start checks the count and asks for the rate-for-reward alert.
        val prompt = { dialog<AlertDialogFragment>()?.view }
        run.idleUntil { prompt() != null }
        assertEquals("Rate and win", prompt()!!.findViewById<TextView>(R.id.tv_title).text)
        val before = run.coins()
        prompt()!!.findViewById<View>(R.id.tv_positive).performClick()
        run.idleUntil { run.coins() != before }
        run.settle()
        assertEquals(before + 1000, run.coins())
    }
}
