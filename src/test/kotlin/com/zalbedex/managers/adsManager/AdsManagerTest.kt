/*
 * Drives AdsManager through TestServiceLayer on a ComponentActivity. Before each test the manager
 * is attached to the activity's lifecycle, and a coroutine in the layer's scope appends every
 * AdEvent to events; settle() runs the pending work after each step. A test loads an ad through
 * the static helper, shows it, closes its dialog and checks the last event and the stored coins.
 */
package com.zalbedex.managers.adsManager

import android.app.Application
import androidx.activity.ComponentActivity
import ads.InterstitialHelper
import ads.RewardedHelper
import app.managers.TestServiceLayer
import com.zalbedex.dataClasses.ImpressionData
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager.AdEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerTest {
    private val layer = TestServiceLayer(RuntimeEnvironment.getApplication())
    /**
     * Built with setup() so its lifecycle is already running when attach() receives it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Filled only by the collector launched in attach(), so its size counts every event the
     * manager emitted.
     */
    private val events = mutableListOf<AdEvent>()

    private fun settle() = layer.settle()

    @Before
    fun attach() {
        layer.ads.attach(activity, activity.lifecycle)
        layer.scope.launch { layer.ads.adEventFlow.collect { events += it } }
        // Settling here lets the collector start before any test shows an ad.
        settle()
    }

    @After
    fun close() = layer.db.close()

    @Test
    fun eachRewardedVideoKindEndsInItsEventWithTheReward() {
        // Loads a rewarded ad first so showRewardedVideo has one to show; the callbacks are left
        // empty.
        RewardedHelper.createAndLoadAd(activity, object : RewardedHelper.RewardedLoadCallback {
            override fun onLoaded() {}
            override fun onLoadFailed() {}
            override fun onImpression(impressionData: ImpressionData) {}
        })
        settle()
        val expected = mapOf(
            ERewardedAdType.EXTRA_COINS to AdEvent.OnExtraCoinsRewardedAdClosed(true, 50),
            ERewardedAdType.BONUS to AdEvent.OnBonusRewardedAdClosed(true, 30),
            ERewardedAdType.LEVEL_FINISHED_DOUBLE_UP to AdEvent.OnDoubleUpRewardedAdClosed(true),
            ERewardedAdType.TOPIC_UNLOCKED_DOUBLE_UP to AdEvent.OnDoubleUpRewardedAdClosed(true),
            ERewardedAdType.TOPIC_FINISHED_DOUBLE_UP to AdEvent.OnDoubleUpRewardedAdClosed(true),
            ERewardedAdType.SKIP_MC_LEVEL_TIME to AdEvent.OnSkipLevelRewardedAdClosed(true),
            ERewardedAdType.LUCKY_WHEEL_SPIN to AdEvent.OnLuckyWheelSpinRewardedAdClosed(true),
            ERewardedAdType.UNLOCK_QUESTION to AdEvent.OnUnlockQuestionRewardedAdClosed(true),
        )
        val coins = runBlocking { layer.dataSync.getCoinsAmount() }
        // Only the coin kinds carry an amount; every other kind is shown with 0.
        val amounts = mapOf(ERewardedAdType.EXTRA_COINS to 50, ERewardedAdType.BONUS to 30)
        for ((type, event) in expected) {
            layer.ads.showRewardedVideo(RewardVideoData(type, amounts[type] ?: 0, type.name))
            settle()
            // The user watches the video to its end and closes it; the helper has loaded the next one.
            ShadowDialog.getLatestDialog().dismiss()
            settle()
            // The type name is the failure message, so a mismatch names the ad kind.
            assertEquals(type.name, event, events.lastOrNull())
        }
        // Exactly one event per kind, eight in all.
        assertEquals(expected.size, events.size)
        // The two coin kinds add 50 + 30 = 80; the other kinds add none.
        assertEquals(coins + 80, runBlocking { layer.dataSync.getCoinsAmount() })
    }

    @Test
    fun premiumUsersGetNoInterstitial() {
        // The flag is stored before the ad loads and is shown, so the show call sees a premium
        // user.
        runBlocking { layer.dataSync.setPremiumFlag(true) }
        InterstitialHelper.createAndLoadAd(activity, object : InterstitialHelper.InterstitialLoadCallback {
            override fun onLoaded() {}
            override fun onLoadFailed() {}
            override fun onImpression(impressionData: ImpressionData) {}
        })
        settle()
        layer.ads.showInterstitialAd()
        settle()
        assertNull(ShadowDialog.getLatestDialog())
        // Neither a dialog nor an event appears.
        assertTrue(events.isEmpty())
    }
}
