package com.zalbedex.ui.questions

import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialHelper
import ads.RewardedHelper
import app.managers.DataStoreManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zalbedex.app.RunningApp
import com.zalbedex.customViews.blocksKeyboard.KeyboardLetterView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EHint
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EEventDialogType
import com.zalbedex.dataClasses.EventDialogData
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.LevelModel
import com.zalbedex.ui.EventDialogFragment
import com.zalbedex.ui.dialogs.AlertDialogFragment
import com.zalbedex.whatisit.R
import common.ScoreCalculator
import modules.DatabaseModule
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

/** The letter-block game played through the running app, from the main menu's Start button on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LetterBlocksPlayTest {
    @get:Rule
    val run = RunningApp()

    private val app get() = run.app
    private val dataStore by lazy { DataStoreManager(app) }
    private val host get() = run.host
    private lateinit var db: KingimDatabase

    /** The remote config outlives the test in this JVM: a test's change goes back to the app's defaults. */
    @After
    fun close() {
        if (::db.isInitialized) db.close()
        config(app.remoteConfigManager.defaults)
    }

    private fun config(values: Map<String, Any>) {
        val done = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        while (!done.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen() = run.screen
    private fun at(destination: Int) = host.navController.currentDestination?.id == destination && screen() != null
    /** Runs a Room or DataStore call as RunningApp.await does. */
    private fun <T> now(call: suspend () -> T): T = run.await(call)

    private fun coins() = now { dataStore.getCoins() }

    private fun openMainMenu() {
        run.openMainMenu()
        assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
        db = DatabaseModule.provide(app)
    }

    /** Clicks the list row at [position] once it is bound to its item (a loading row takes no clicks). */
    private fun clickRow(list: Int, position: Int) {
        val row = { screen()?.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView }
        run.idleUntil { row()?.hasOnClickListeners() == true }
        row()!!.performClick()
    }

    /** Main menu → Start → topic 1 → level 1 → question [position] of the level's grid. */
    private fun openQuestion(position: Int) {
        screen()!!.findViewById<View>(R.id.layout_start).performClick()
        // The bundled database has six topics, so Start opens the topics list.
        run.idleUntil { at(R.id.topicsFragment) }
        assertEquals(R.id.topicsFragment, host.navController.currentDestination?.id)
        clickRow(R.id.rv_topics, 0)
        run.idleUntil { at(R.id.levelsFragment) }
        assertEquals(R.id.levelsFragment, host.navController.currentDestination?.id)
        clickRow(R.id.rv_levels, 0)
        run.idleUntil { at(R.id.allQuestionsFragment) }
        assertEquals(R.id.allQuestionsFragment, host.navController.currentDestination?.id)
        clickRow(R.id.rv_questions, position)
        run.idleUntil { at(R.id.questionFragment) && keys().isNotEmpty() }
        assertEquals(R.id.questionFragment, host.navController.currentDestination?.id)
    }

    private fun keys(): List<KeyboardLetterView> {
        val keyboard = screen()?.findViewById<ViewGroup>(R.id.keyboard_layout) ?: return emptyList()
        return (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.filterIsInstance<KeyboardLetterView>()
    }

    /** Room rows are stored under the data sync manager's default code. */
    private fun question(id: Int) = now { db.questionDao().getQuestionByTopicAndId("default", 1, id)!! }

    private fun shownQuestionId() = (host.childFragmentManager.primaryNavigationFragment as QuestionFragment)
        .requireArguments().getParcelable<QuestionArgs>("questionArgs")!!.questionId

    /** Opens the hints dialog from the question's helps row and taps [hint]'s row. */
    private fun takeHint(hint: EHint) {
        screen()!!.findViewById<View>(R.id.layout_hints).performClick()
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<ChooseHintDialogFragment>().singleOrNull() }
        val row = {
            dialog()?.view?.findViewById<RecyclerView>(R.id.rv_hints)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.tv_hint).text == app.getString(hint.textRes) }
            }
        }
        run.idleUntil { row() != null }
        row()!!.findViewById<View>(R.id.cv_hint).performClick()
        run.idleUntil { dialog() == null }
    }

    @Test
    fun hintsTakeTheirCostAreRefusedWhenCoinsAreShortAndRevealingTheAnswerSolvesWithItsBonus() {
        openMainMenu()
        openQuestion(1)
        val id = shownQuestionId()
        // The header fills "Question [{%}] of [{%}]" with the question's place and the level's count.
        val args = (host.childFragmentManager.primaryNavigationFragment as QuestionFragment).requireArguments().getParcelable<QuestionArgs>("questionArgs")!!
        fun texts(view: View): List<String> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
        assertTrue(texts(run.controller.get().window.decorView).contains("Question ${args.questionNum} of 3"))
        now { dataStore.setCoins(EHint.REVEAL_ONE_LETTER.rewardAmount - 1) }
        takeHint(EHint.REVEAL_ONE_LETTER)
        // Too few coins: no hint, and the market opens.
        run.idleUntil { at(R.id.marketFragment) }
        assertEquals(R.id.marketFragment, host.navController.currentDestination?.id)
        assertEquals(EHint.REVEAL_ONE_LETTER.rewardAmount - 1, coins())
        assertFalse(question(id).isQuestionSolved())
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        run.idleUntil { at(R.id.questionFragment) && keys().isNotEmpty() }

        now { dataStore.setCoins(1000) }
        takeHint(EHint.REVEAL_ANSWER)
        run.idleUntil { question(id).isQuestionSolved() && screen()?.findViewById<View>(R.id.layout_solved_btns)?.visibility == View.VISIBLE }
        val solved = question(id)
        assertEquals(2, solved.status)
        assertEquals(1000 - EHint.REVEAL_ANSWER.rewardAmount + ScoreCalculator.calculateBonus(solved.questionImageType, solved.tapPoints.size), coins())

        // A touch on the bonus button's label "+N" reaches the button: its video plays.
        run.idleUntil { RewardedHelper.rewardedAd != null }
        val buttons = screen()!!.findViewById<ViewGroup>(R.id.layout_solved_btns)
        val label = screen()!!.findViewById<View>(R.id.tv_next)
        val at = IntArray(2).also(label::getLocationInWindow).zip(IntArray(2).also(buttons::getLocationInWindow)) { a, b -> a - b }
        val ad = run.adShownBy {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                buttons.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + label.width / 2f, at[1] + label.height / 2f, 0))
            }
        }
        run.idleUntil { ad()?.text == "Ad" }
        assertEquals("Ad", ad()?.text)
    }

    @Test
    fun closingTheInterstitialAfterTheFifthSolvedQuestionOffersPremiumWhosePurchaseStartsThenTheNextQuestionShows() {
        openMainMenu()
        // Four questions solved since the last ad; the fifth brings the interstitial (remote config adInterval 5).
        now { dataStore.setAdCounter(4) }
        now { dataStore.setCoins(1000) }
        openQuestion(0)
        val id = shownQuestionId()
        takeHint(EHint.REVEAL_ANSWER)
        val next = { screen()?.findViewById<View>(R.id.tv_continue)?.takeIf { it.isShown && it.hasOnClickListeners() } }
        run.idleUntil { next() != null && InterstitialHelper.interstitialAd != null }
        val ad = run.adShownBy { next()!!.performClick() }
        run.idleUntil { ad()?.text == "Ad" }
        ad()!!.performClick()
        val offer = { host.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()?.view }
        run.idleUntil { offer() != null }
        val purchase = offer()!!.findViewById<TextView>(R.id.tv_positive)
        assertEquals("Purchase now", purchase.text)
        // Paid, the stand-in holds the premium purchase in the store (unsigned, PurchaseManager grants nothing).
        BillingClient.answersPaid = true
        purchase.performClick()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val held = { now { BillingClient.newBuilder(app).build().queryPurchasesAsync(params) }.purchasesList.flatMap { it.products } }
        run.idleUntil { EIabProduct.PREMIUM.id in held() }
        assertTrue(EIabProduct.PREMIUM.id in held())
        // The offer closed, the next question follows with no second Continue.
        run.idleUntil { at(R.id.questionFragment) && offer() == null && shownQuestionId() != id }
        assertEquals(2, shownQuestionId())
    }

    @Test
    fun finishingTopicOneAsksForTheRatingWhoseRateOpensTheStoreAndItsDialogsDoubleUpAndCloseWork() {
        openMainMenu()
        now { dataStore.setCoins(1000) }
        // Topic 1's other five questions are solved already.
        for ((level, id) in listOf(1 to 2, 1 to 3, 2 to 4, 2 to 5, 2 to 6)) now { db.questionDao().updateStatus("default", 1, level, id, 2) }
        openQuestion(0)
        // MainSharedViewModel asks for the rating only when isRemoteConfigReady (remote config "showTournaments").
        config(app.remoteConfigManager.defaults + ("showTournaments" to true))
        takeHint(EHint.REVEAL_ANSWER)
        val alert = { host.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()?.view }
        run.idleUntil { alert() != null }
        assertEquals("Do you like the game?", alert()!!.findViewById<TextView>(R.id.tv_title).text)
        // Rate opens the app's store page.
        alert()!!.findViewById<View>(R.id.tv_positive).performClick()
        run.idleUntil { alert() == null }
        assertEquals("https://play.google.com/store/apps/details?id=com.zalbedex.whatisit", shadowOf(app).nextStartedActivity?.dataString)

        // Under it, the topic-finished dialog: its double-up video doubles the 200 shown.
        val event = host.childFragmentManager.fragments.filterIsInstance<EventDialogFragment>().single()
        assertEquals(EEventDialogType.TOPIC_FINISH, event.requireArguments().getParcelable<EventDialogData>("eventDialogData")!!.eventDialogType)
        val amount = event.requireView().findViewById<TextView>(R.id.tv_reward_amount)
        assertEquals("200", amount.text)
        run.idleUntil { alert() == null && RewardedHelper.rewardedAd != null }
        val ad = run.adShownBy { event.requireView().findViewById<View>(R.id.layout_double_up).performClick() }
        run.idleUntil { ad()?.text == "Ad" }
        ad()!!.performClick()
        run.idleUntil { amount.text == "400" }
        assertEquals("400", amount.text)
        assertEquals(View.GONE, event.requireView().findViewById<View>(R.id.layout_double_up).visibility)
        event.requireView().findViewById<View>(R.id.iv_close).performClick()
        run.idleUntil { host.childFragmentManager.fragments.none { it === event } }
        assertTrue(host.childFragmentManager.fragments.none { it === event })
    }

    /** Solves the shown question with the reveal-answer hint, closes the event dialogs this brings and goes back to the level's grid. */
    private fun solveByRevealAndGoBack(): List<EEventDialogType> {
        val id = shownQuestionId()
        takeHint(EHint.REVEAL_ANSWER)
        run.idleUntil { question(id).isQuestionSolved() }
        val shown = mutableListOf<EEventDialogType>()
        while (true) {
            run.idleUntil(40) { at(R.id.eventDialogFragment) }
            val dialog = host.childFragmentManager.fragments.filterIsInstance<EventDialogFragment>().singleOrNull() ?: break
            shown += dialog.requireArguments().getParcelable<EventDialogData>("eventDialogData")!!.eventDialogType
            dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
            run.idleUntil { host.childFragmentManager.fragments.none { it === dialog } }
        }
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        run.idleUntil { at(R.id.allQuestionsFragment) }
        return shown
    }

    @Test
    fun enoughSolvedQuestionsUnlockTheNextLevelAndFinishingALevelShowsTheEventDialog() {
        openMainMenu()
        // The bundled topics have two levels, which are always open; a third level of topic 1 needs
        // (6 questions before it - 3 in level 1) * 80 % = 2 solved questions of the topic.
        now { db.topicDao().insertLevels(arrayListOf(LevelModel("default", 1, 3, questionsUntilLevel = 6, totalNumberOfQuestions = 3))) }
        now { dataStore.setCoins(1000) }
        val level3 = { now { db.topicDao().getLevel("default", 1, 3)!! } }
        val level1 = { now { db.topicDao().getLevel("default", 1, 1)!! } }
        openQuestion(0)
        assertTrue(solveByRevealAndGoBack().isEmpty())
        assertFalse(level3().isUnlocked)
        // Opened again, the solved question shows its solved buttons and no hints row.
        clickRow(R.id.rv_questions, 0)
        run.idleUntil { at(R.id.questionFragment) && screen()?.findViewById<View>(R.id.layout_solved_btns)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen()!!.findViewById<View>(R.id.layout_helps).visibility)
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        run.idleUntil { at(R.id.allQuestionsFragment) }

        clickRow(R.id.rv_questions, 1)
        run.idleUntil { at(R.id.questionFragment) && keys().isNotEmpty() }
        assertTrue(EEventDialogType.LEVEL_UNLOCK in solveByRevealAndGoBack())
        assertTrue(level3().isUnlocked)
        assertFalse(level1().isFinished)

        clickRow(R.id.rv_questions, 2)
        run.idleUntil { at(R.id.questionFragment) && keys().isNotEmpty() }
        assertTrue(EEventDialogType.LEVEL_FINISH in solveByRevealAndGoBack())
        assertTrue(level1().isFinished)
    }
}
