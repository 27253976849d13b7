/*
 * Drives banner, interstitial, rewarded and app-open ads for one activity, turning ad callbacks
 * into events on two shared flows, plus analytics and stored-data updates. attach must run before
 * loadAds, because loadAds launches in adsScope, which attach creates. As a lifecycle observer,
 * the manager tries an app-open ad on each onStart. On onDestroy it destroys the ad helpers,
 * cancels adsScope and forgets the activity, so attach has to run again. The rewarded path stores
 * rewardData in showRewardedVideo and reads it again when the ad closes. Every show that ends,
 * failed or dismissed, reloads the same ad type.
 */
package com.zalbedex.managers.adsManager

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withCreated
import app.ext.EventSender
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.managers.SystemUtils
import ads.AppOpenAdManager
import ads.BannerAdManager
import ads.InterstitialHelper
import ads.RewardedHelper
import common.Logger
import sdk.AdsSdk
import com.zalbedex.dataClasses.ImpressionData
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ERewardedAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AdsManager(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEvents,
    private val dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val utilsManager: SystemUtils
) : DefaultLifecycleObserver {
    /**
     * The reward requested by the last showRewardedVideo call, read later by rewardPlayer and
     * onRewardedAdDismissed. It is never cleared, so it keeps the previous value between ads.
     */
    private var rewardData: RewardVideoData? = null

    /**
     * No replay or extra buffer, so a banner event sent while nothing is collecting is dropped.
     */
    private val bannerEvents = MutableSharedFlow<BannerEvent>()
    private var activity: Activity? = null
    private var lifecycle: androidx.lifecycle.Lifecycle? = null
    /**
     * Set by loadAds and reset only by release, so SDK initialization and the first loads run once
     * per attach.
     */
    private var adsInitialized = false
    /**
     * Created in attach on Main with a SupervisorJob, so one failing child does not cancel the
     * rest. Cancelled in release, unlike applicationScope, whose work outlives the activity.
     */
    private var adsScope: CoroutineScope? = null
    sealed class BannerEvent {
        data class OnBannerCreated(var adView: View) : BannerEvent()
        data class OnBannerHeightMeasured(val bannerHeight: Int) : BannerEvent()
        data class ForceShowBannerContainer(val shouldShow: Boolean) : BannerEvent()
    }

    val bannerFlow = bannerEvents.asSharedFlow()

    /**
     * The lifecycle observer is removed before the scope is cancelled and the fields cleared. The
     * flag is reset so that a later attach followed by loadAds initializes again.
     */
    private fun release() {
        BannerAdManager.destroy()
        InterstitialHelper.destroy()
        RewardedHelper.destroy()
        AppOpenAdManager.destroy()
        lifecycle?.removeObserver(this)
        lifecycle = null
        adsScope?.cancel()
        adsScope = null
        activity = null
        adsInitialized = false
    }

    private fun setupBannerAds() {
        // The value comes from getHeightInPixels, measured from the activity's ad size. It is
        // skipped when no activity is attached.
        activity?.let { act ->
            // Report the banner height before the banner itself is loaded.
            val heightDp = BannerAdManager.getAdSize(act).getHeightInPixels(application)
            EventSender.send(
                applicationScope,
                bannerEvents,
                BannerEvent.OnBannerHeightMeasured(heightDp)
            )
        }

        // Both a successful load and a failure end in emitBannerCreated. The UI therefore receives
        // whatever view BannerAdManager holds in either case.
        BannerAdManager.loadBanner(activity, object : BannerAdManager.BannerCallback {
            override fun onBannerLoaded() {
                onBannerAdLoaded()
            }

            override fun onBannerFailed() {
                emitBannerCreated()
            }

            override fun onBannerHeight(bannerHeight: Int) {
                EventSender.send(applicationScope, bannerEvents, BannerEvent.OnBannerHeightMeasured(bannerHeight))
            }

            override fun onAdClicked() {
            }

            // Only paid impressions reach analytics; clicks are ignored.
            override fun onPaidImpression(impressionData: ImpressionData) {
                analyticsEventsManager.logAdImpression(impressionData)
            }
        })
    }

    /**
     * Emits nothing when BannerAdManager has no view, so the UI never gets a null banner.
     */
    private fun emitBannerCreated() {
        BannerAdManager.getBannerView()?.let { bannerView ->
            EventSender.send(applicationScope, bannerEvents, BannerEvent.OnBannerCreated(bannerView))
        }
    }

    /**
     * Closing events carry whether the reward was earned. Only the coin types also carry the
     * amount, taken from rewardData.
     */
    sealed class AdEvent {
        data class OnExtraCoinsRewardedAdClosed(val isRewarded: Boolean, val rewardAmount: Int) : AdEvent()

        data class OnBonusRewardedAdClosed(val isRewarded: Boolean, val rewardAmount: Int) : AdEvent()

        data class OnDoubleUpRewardedAdClosed(val isRewarded: Boolean) : AdEvent()

        data class OnSkipLevelRewardedAdClosed(val isRewarded: Boolean) : AdEvent()

        data class OnLuckyWheelSpinRewardedAdClosed(val isRewarded: Boolean) : AdEvent()

        data class OnUnlockQuestionRewardedAdClosed(val isRewarded: Boolean) : AdEvent()

        object AdLoaded : AdEvent()
        object InterstitialDismissed : AdEvent()
        object InterstitialFailedToShow : AdEvent()
    }

    private val adEvents = MutableSharedFlow<AdEvent>()
    val adEventFlow = adEvents.asSharedFlow()


    fun attach(activity: Activity, lifecycle: androidx.lifecycle.Lifecycle) {
        this.activity = activity
        // Registers this instance in a global field, which lets other code reach the manager once
        // an activity attaches.
        app.ads.AdManager.adsManager = this
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        adsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    fun loadAds() {
        Logger.logMessage("AdsManager-> initAds")
        // Returns early on repeat calls and in Firebase Test Lab. The flag is set before
        // launching, so a second call cannot start a parallel initialization.
        if (adsInitialized || utilsManager.isFirebaseTestLab()) return

        adsInitialized = true
        // When ads should show, banner, interstitial, rewarded and app-open loads follow the SDK
        // initialization with one-second gaps, roughly four seconds in all. Otherwise only
        // rewarded and app-open load, after about two seconds.
        adsScope?.launch(Dispatchers.Main) {
            AdsSdk.initialize(application)
            if (dataSyncManager.shouldShowAds()) {
                delay(1000)
                setupBannerAds()
                delay(1000)
                registerInterstitialListener()
            }
            delay(1000)
            registerRewardedListener()
            delay(1000)
            registerAppOpenListener()
        }
    }

    fun showInterstitialAd() {
        if (utilsManager.isFirebaseTestLab()) return
        // shouldShowAds is checked on IO, and the SDK show call is then made on Main.
        applicationScope.launch(Dispatchers.IO) {
            if (!dataSyncManager.shouldShowAds()) return@launch

            withContext(Dispatchers.Main) {
                InterstitialHelper.showAd(
                    activity, object : InterstitialHelper.InterstitialShowCallback {
                        override fun onShown() {
                            // The interstitial counter is incremented before getLevelCounter is
                            // read for analytics.
                            applicationScope.launch(Dispatchers.IO) {
                                dataSyncManager.incrementInterstitialCounter()
                                val adNumber = dataSyncManager.getLevelCounter()
                                analyticsEventsManager.logInterstitialAd()
                                analyticsEventsManager.logInterstitialAdNum(adNumber)
                            }
                        }

                        override fun onShowFailed() {
                            registerInterstitialListener()
                            this@AdsManager.onInterstitialAdFailedToShow()
                        }

                        override fun onDismissed() {
                            // Resets game time, loads the next interstitial, then emits
                            // InterstitialDismissed.
                            resetAdSolvedQuestionsCounter()
                            registerInterstitialListener()
                            this@AdsManager.onInterstitialAdDismissed()
                        }
                    })
            }
        }
    }

    private fun onInterstitialAdDismissed() {
        applicationScope.launch(Dispatchers.IO) {
            sendAdsEvent(AdEvent.InterstitialDismissed)
        }
    }

    private fun onInterstitialAdFailedToShow() {
        applicationScope.launch(Dispatchers.IO) {
            sendAdsEvent(AdEvent.InterstitialFailedToShow)
        }
    }

    /**
     * Waits 600 ms, then maps the stored reward type to an event. The five double-up types share
     * one event, and unlisted types emit nothing. Example: a BONUS rewardData with rewardAmount 50
     * and isRewarded true yields OnBonusRewardedAdClosed(true, 50).
     */
    private fun onRewardedAdDismissed(isRewarded: Boolean) {
        applicationScope.launch {
            delay(600)
            rewardData?.let { data ->
                when (data.eRewardedAdType) {
                    ERewardedAdType.EXTRA_COINS -> {
                        sendAdsEvent(
                            AdEvent.OnExtraCoinsRewardedAdClosed(
                                isRewarded,
                                data.rewardAmount,
                            )
                        )
                    }

                    ERewardedAdType.BONUS -> {
                        sendAdsEvent(
                            AdEvent.OnBonusRewardedAdClosed(
                                isRewarded,
                                data.rewardAmount,
                            )
                        )
                    }

                    ERewardedAdType.LEVEL_MC_FINISHED_DOUBLE_UP, ERewardedAdType.LEVEL_UNLOCKED_DOUBLE_UP, ERewardedAdType.LEVEL_FINISHED_DOUBLE_UP,
                    ERewardedAdType.TOPIC_UNLOCKED_DOUBLE_UP, ERewardedAdType.TOPIC_FINISHED_DOUBLE_UP -> {
                        sendAdsEvent(AdEvent.OnDoubleUpRewardedAdClosed(isRewarded))
                    }

                    ERewardedAdType.SKIP_MC_LEVEL_TIME -> {
                        sendAdsEvent(AdEvent.OnSkipLevelRewardedAdClosed(isRewarded))
                    }

                    ERewardedAdType.LUCKY_WHEEL_SPIN -> {
                        sendAdsEvent(AdEvent.OnLuckyWheelSpinRewardedAdClosed(isRewarded))
                    }

                    ERewardedAdType.UNLOCK_QUESTION -> {
                        sendAdsEvent(AdEvent.OnUnlockQuestionRewardedAdClosed(isRewarded))
                    }

                    else -> {}
                }
            }
        }
    }

    private fun sendAdLoadedEvent() {
        sendAdsEvent(AdEvent.AdLoaded)
    }

    /**
     * withCreated waits until the lifecycle reaches at least CREATED before sending. When no
     * lifecycle is attached, the event is not sent.
     */
    private fun sendAdsEvent(event: AdEvent) {
        applicationScope.launch {
            lifecycle?.withCreated { EventSender.send(applicationScope, adEvents, event) }
        }
    }

    /**
     * Shows the banner container, then reloads the banner and interstitial. Uses adsScope, so it
     * does nothing before attach or after release.
     */
    fun onPremiumCancelled() {
        if (utilsManager.isFirebaseTestLab()) return
        adsScope?.launch {
            forceShowBannerContainer(true)
            setupBannerAds()
            registerInterstitialListener()
        }
    }

    /**
     * Destroys only the banner and interstitial and hides the banner container. Rewarded and
     * app-open ads stay loaded.
     */
    suspend fun onPremiumPurchased() {
        withContext(Dispatchers.Main) {
            BannerAdManager.destroy()
            InterstitialHelper.destroy()
            forceShowBannerContainer(false)
        }
    }

    private fun forceShowBannerContainer(shouldShow: Boolean) {
        EventSender.send(applicationScope, bannerEvents, BannerEvent.ForceShowBannerContainer(shouldShow))
    }

    fun showRewardedVideo(rewardVideoData: RewardVideoData) {
        if (utilsManager.isFirebaseTestLab()) return

        // The click is logged before the ad is shown, even if showing fails.
        analyticsEventsManager.logRewardedAdClicked(rewardVideoData.rewardedType)

        // Stored before showAd, so the dismissal callbacks read this request's type and amount.
        rewardData = rewardVideoData
        RewardedHelper.showAd(activity, object : RewardedHelper.RewardedShowCallback {
            override fun onShown() {
            }

            // Reloads, and emits AdLoaded so listeners can react to the failed show.
            override fun onShowFailed() {
                registerRewardedListener()
                sendAdLoadedEvent()
            }

            override fun onDismissed(isRewarded: Boolean) {
                registerRewardedListener()
                // The reward and the game-time reset happen at once, while the typed closing event
                // follows 600 ms later in onRewardedAdDismissed.
                if (isRewarded) {
                    resetAdSolvedQuestionsCounter()
                    rewardPlayer()
                }
                this@AdsManager.onRewardedAdDismissed(isRewarded)
            }
        })
    }

    /**
     * Load results are ignored. Only paid impressions are logged.
     */
    private fun registerAppOpenListener() {
        AppOpenAdManager.loadAd(application, object : AppOpenAdManager.AppOpenLoadCallback {
            override fun onLoaded() {
            }

            override fun onLoadFailed() {
            }

            override fun onPaidImpression(impressionData: ImpressionData) {
                analyticsEventsManager.logAdImpression(impressionData)
            }
        })
    }

    /**
     * The interstitial load result is ignored. Only impressions are passed to analytics.
     */
    private fun registerInterstitialListener() {
        InterstitialHelper.createAndLoadAd(application, object : InterstitialHelper.InterstitialLoadCallback {
            override fun onLoaded() {
            }

            override fun onLoadFailed() {
            }

            override fun onImpression(impressionData: ImpressionData) {
                analyticsEventsManager.logAdImpression(impressionData)
            }
        })
    }

    /**
     * The rewarded load result is ignored. Only impressions are passed to analytics.
     */
    private fun registerRewardedListener() {
        RewardedHelper.createAndLoadAd(application, object : RewardedHelper.RewardedLoadCallback {
            override fun onLoaded() {
            }

            override fun onLoadFailed() {
            }

            override fun onImpression(impressionData: ImpressionData) {
                analyticsEventsManager.logAdImpression(impressionData)
            }
        })
    }

    private fun resetAdSolvedQuestionsCounter() {
        applicationScope.launch(Dispatchers.IO) {
            dataSyncManager.resetGameTime()
        }
    }

    /**
     * Does nothing when rewardData is null. Example: rewardAmount 20 with LUCKY_WHEEL_SPIN plays
     * the reward sound, increments the rewarded counter, adds 20 coins and one wheel spin.
     */
    private fun rewardPlayer() {
        rewardData?.let { data ->
            applicationScope.launch(Dispatchers.IO) {
                soundManager.playSound("reward")
                dataSyncManager.incrementRewardedCounter()
                // The counter is read after incrementing, so the first rewarded ad logs the value
                // already increased.
                val rewardedNum: Int = dataSyncManager.getRewardedCounter()

                analyticsEventsManager.logRewardedAd(data.rewardedType)
                analyticsEventsManager.logRewardedAdNum(rewardedNum)

                dataSyncManager.increaseCoinsAmount(data.rewardAmount)
                if (data.eRewardedAdType == ERewardedAdType.LUCKY_WHEEL_SPIN) dataSyncManager.incrementLuckyWheelSpinAmount()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.logMessage("AdsManager-> onDestroy")
        // release also removes this observer, so no later lifecycle callbacks arrive.
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.logMessage("AdsManager-> onStart")
        // Runs on every start, including a return from the background, and is limited only by
        // shouldShowAds.
        showAppOpenAd()
    }

    private fun showAppOpenAd() {
        applicationScope.launch(Dispatchers.IO) {
            if (dataSyncManager.shouldShowAds()) {
                withContext(Dispatchers.Main) {
                    // Unlike the other shows, this call takes no activity, so it does not depend
                    // on attach having stored one.
                    AppOpenAdManager.showAd(
                        object : AppOpenAdManager.AppOpenShowCallback {
                            override fun onShown() {
                                applicationScope.launch(Dispatchers.IO) {
                                    dataSyncManager.incrementAppOpenAdCounter()
                                    // The app-open counter is incremented, then getSessionTotal is
                                    // read for analytics.
                                    val adNumber = dataSyncManager.getSessionTotal()
                                    analyticsEventsManager.logAppOpenAd()
                                    analyticsEventsManager.logAppOpenAdNum(adNumber)
                                }
                            }

                            override fun onShowFailed() {
                                registerAppOpenListener()
                            }

                            override fun onDismissed() {
                                registerAppOpenListener()
                            }
                        })
                }
            }
        }
    }

    /**
     * A loaded banner is reported the same way as a failed one, through emitBannerCreated.
     */
    private fun onBannerAdLoaded() {
        emitBannerCreated()
    }

    companion object {
    }
}
