package com.zalbedex.ui.market

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.RewardedHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zalbedex.app.RunningApp
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.whatisit.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The market, opened from the main menu's "get coins" view of the running app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarketTest {
    @get:Rule
    val run = RunningApp()

    private val rows get() = run.screen?.findViewById<RecyclerView>(R.id.rv_market)

    private fun openMarket() {
        run.openMainMenu()
        reopenMarket()
    }

    private fun reopenMarket() {
        // The list shows one loading row until the market's rows come.
        run.clickTo(R.id.layout_get_coins, R.id.marketFragment) { (rows?.adapter?.itemCount ?: 0) > 1 }
        assertEquals(R.id.marketFragment, run.host.navController.currentDestination?.id)
    }

    /** The index-th shown row of the given layout. */
    private fun row(layout: Int, index: Int = 0): View {
        val list = rows!!
        val positions = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == layout }
        val position = positions[index]
        list.scrollToPosition(position)
        run.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aCoinPackIsGrantedOnlyForAPaidPurchaseThatPassesTheStoreSignatureCheck() {
        openMarket()
        val pack = row(R.layout.item_market_iab_row)
        // The store's listed price shows, so the billing flow has the product's details.
        assertTrue(pack.findViewById<TextView>(R.id.tv_price).text.startsWith("0.99"))
        val before = run.coins()
        // What the store holds unconsumed, as the app's own restore query reads it.
        val inStore = {
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            runBlocking { BillingClient.newBuilder(run.app).build().queryPurchasesAsync(params) }.purchasesList.size
        }
        val held = inStore()
        for (paid in listOf(false, true)) {
            BillingClient.answersPaid = paid
            pack.findViewById<View>(R.id.cv_root).performClick()
            run.settle()
            // Unpaid, the purchase is pending; paid, the stand-in's purchase carries no store
            // signature, so PurchaseManager's signature check refuses it: nothing is granted and
            // the purchase is left unconsumed in the store.
            assertEquals("paid: $paid", before, run.coins())
            assertEquals("paid: $paid", held + if (paid) 1 else 0, inStore())
        }
    }

    private fun shows(layout: Int) = rows!!.adapter!!.let { list -> (0 until list.itemCount).any { list.getItemViewType(it) == layout } }

    @Test
    fun rateUsStaysAwayOnceRatedAndLeavesPremiumUnbought() {
        openMarket()
        row(R.layout.item_market_rate_us_row).findViewById<View>(R.id.cv_root).performClick()
        run.settle()
        assertFalse(shows(R.layout.item_market_rate_us_row))
        run.controller.get().onBackPressedDispatcher.onBackPressed()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.mainFragment }
        reopenMarket()
        assertFalse(shows(R.layout.item_market_rate_us_row))
        // Rating buys nothing: the premium row still offers its purchase.
        assertEquals(View.VISIBLE, row(R.layout.item_market_premium).findViewById<View>(R.id.cv_purchase).visibility)
    }

    @Test
    fun theBannerUnderTheScreenShowsItsAd() {
        openMarket()
        val container = run.controller.get().findViewById<ViewGroup>(R.id.adViewContainer)
        val ad = { ((container.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? TextView)?.text }
        run.idleUntil { ad() == "Ad" }
        assertEquals("Ad", ad())
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun aRewardedVideoForExtraCoinsAdds60() {
        openMarket()
        // The splash's loadAds loads the rewarded ad a few seconds after the start.
        run.idleUntil { RewardedHelper.rewardedAd != null }
        val before = run.coins()
        val ad = run.adShownBy { row(R.layout.item_market_normal_row).findViewById<View>(R.id.cv_root).performClick() }
        run.idleUntil { ad()?.text == "Ad" }
        ad()!!.performClick()
        run.idleUntil { run.coins() == before + 60 }
        run.settle()
        assertEquals(before + 60, run.coins())
    }

    @Test
    fun aSocialRewardPaysOnceOnly() {
        val whatsapp = ComponentName(ESocialNetwork.WHATSAPP.packageName, "Share")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }
        openMarket()
        val before = run.coins()
        // The free-coins rows of this layout: the video first, then the WhatsApp share.
        val share = { row(R.layout.item_market_normal_row, 1) }
        repeat(2) {
            share().findViewById<View>(R.id.cv_root).performClick()
            run.settle()
            // The person comes back from WhatsApp: the market resumes and hands out the reward.
            run.controller.pause().resume()
            run.settle()
        }
        assertEquals(before + 200, run.coins())
        assertEquals(View.GONE, share().findViewById<View>(R.id.tv_reward_amount).visibility)
    }
}
