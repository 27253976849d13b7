package com.zalbedex.ui.market

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.ComponentActivity
import ads.RewardedHelper
import app.managers.PollManager
import app.managers.TestServiceLayer
import com.android.billingclient.api.BillingClient
import com.zalbedex.dataClasses.ImpressionData
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.ui.market.MarketFragmentViewModel.MarketEvent
import items.ListItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketFragmentViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val events = mutableListOf<MarketEvent>()
    private val viewModel = MarketFragmentViewModel(
        app, layer.dataSync, layer.analytics, layer.ads, layer.sound, layer.purchases,
        PollManager(layer.scope, layer.sound, layer.dataSync), layer.db
    ).also { viewModel -> layer.scope.launch { viewModel.events.collect { events += it } } }

    @After
    fun close() {
        BillingClient.answersPaid = false
        RewardedHelper.destroy()
        layer.db.close()
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun coins() = runBlocking { layer.dataSync.getCoinsAmount() }

    @Test
    fun aListedCoinPackIsGrantedOnlyWithAValidStoreSignature() {
        layer.purchases.initializeBilling()
        settle()
        viewModel.init()
        settle()
        val pack = events.filterIsInstance<MarketEvent.InitComplete>().single().marketData
            .filterIsInstance<ListItem.MarketIabRowModel>().first().item
        assertEquals(0.99f, pack.price)
        val before = coins()
        for (paid in listOf(false, true)) {
            BillingClient.answersPaid = paid
            viewModel.onPurchaseCoinsClicked(pack.productId)
            settle()
            // MarketFragment hands the event to the PurchaseManager.
            val purchase = events.last() as MarketEvent.PurchaseCoins
            layer.purchases.purchaseProduct(activity, purchase.productId)
            settle()
            assertEquals("paid: $paid", before, coins())
        }
    }

    @Test
    fun aRewardedVideoForExtraCoinsAdds60() {
        layer.ads.attach(activity, activity.lifecycle)
        RewardedHelper.createAndLoadAd(activity, object : RewardedHelper.RewardedLoadCallback {
            override fun onLoaded() {}
            override fun onLoadFailed() {}
            override fun onImpression(impressionData: ImpressionData) {}
        })
        settle()
        val before = coins()
        viewModel.onNormalRowClicked(EMarketNormalRowType.REWARDED_VIDEO, "")
        settle()
        layer.ads.showRewardedVideo((events.last() as MarketEvent.ShowRewardedAd).rewardVideoData)
        settle()
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        assertEquals(before + 60, coins())
    }

    @Test
    fun aSocialRewardPaysOnceOnly() {
        val whatsapp = ComponentName(ESocialNetwork.WHATSAPP.packageName, "Share")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }
        val before = coins()
        repeat(2) {
            viewModel.onNormalRowClicked(EMarketNormalRowType.WHATSAPP, "share")
            settle()
            viewModel.claimPendingReward()
            settle()
        }
        assertEquals(before + 200, coins())
        assertEquals(listOf(MarketEvent.OnNormalRowRewarded(EMarketNormalRowType.WHATSAPP)), events)
    }
}
