/*
 * Builds and loads one banner ad from AdMob, Meta Audience Network or ironSource, and keeps the
 * live view in object-level fields so a host can fetch it with getBannerView and release it with
 * destroyBanners. Each init method creates the network's view, attaches a listener and starts a
 * load; the AdMob and Meta paths also report the expected height first. On failure the listener
 * drops the view and, while that network's counter is below five, schedules the same init method
 * again after 300 ms on the main dispatcher. A shared generation counter lets destroyBanners void
 * any retry still waiting.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError

import com.zalbedex.whatisit.R

import constants.AppLinkProvider
import app.ext.dpToPx
import app.util2.AppLogger
import app.util2.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All state lives on this singleton, so every caller and listener shares the same views, counters
 * and retry job.
 */
object BannerHelper {
    private var admobView: AdView? = null
    private var facebookView: com.facebook.ads.AdView? = null
    private var ironSourceLayout: IronSourceBannerLayout? = null
    /**
     * Each counter is raised only when a retry actually runs and is cleared on success or destroy.
     * Retries continue while it is below 5, so one network gets at most six load attempts (the
     * first plus five retries) before onBannerAdFailed.
     */
    private var admobRetryCount = 0
    private var facebookRetryCount = 0
    private var ironSourceRetryCount = 0
    /**
     * Holds only the most recently launched retry, so cancelling it does not reach older jobs;
     * retryGeneration covers those.
     */
    private var retryJob: Job? = null
    /**
     * Each retry coroutine captures this value when scheduled and quits after its delay if it has
     * changed.
     */
    private var retryGeneration = 0

    interface BannerCallback {
        fun onBannerAdLoaded()
        fun onPaidEvent(adView: AdView, adValue: AdValue)
        fun onBannerAdClicked()
        fun onBannerAdFailed()
        fun onHeightMeasured(height: Int)
    }

    /**
     * Raising the generation makes every pending retry return after its delay, including ones not
     * held in retryJob, so a destroyed banner is not reloaded. Counters are reset so the next load
     * starts with all five retries.
     */
    fun destroyBanners() {
        AppLogger.log2("${BannerHelper::class.java.simpleName}-> destroy")
        admobView?.destroy()
        admobView = null
        facebookView?.destroy()
        facebookView = null
        ironSourceLayout?.let { IronSource.destroyBanner(it) }
        ironSourceLayout = null

        admobRetryCount = 0
        facebookRetryCount = 0
        ironSourceRetryCount = 0
        retryGeneration++
        retryJob?.cancel()
    }

    /**
     * Converts the chosen pixel width to dp for the adaptive size API, e.g. 1080 px at density
     * 2.75 gives 392 dp, with the fraction dropped by toInt.
     */
    fun getAdaptiveBannerSize(activity: Activity): AdSize {
        val windowManager = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        windowManager.getMetrics(outMetrics)
        val density = outMetrics.density
        // Fall back to the screen width when no custom width is set
        var adWidthPixels = DeviceInfo.customWidth()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            adWidth
        )
    }

    /**
     * Returns the first non-null view in the order AdMob, Meta, ironSource, or null when none is
     * set.
     */
    fun getBannerView(): View? {
        return admobView ?: facebookView ?: ironSourceLayout
    }


    /**
     * A null activity returns without any callback, so the caller hears neither success nor
     * failure.
     */
    fun initAdmobBannerAd(
        activity: Activity?,
        applicationScope: CoroutineScope,
        callback: BannerCallback
    ) {
        AppLogger.log2("AdsManager-> initAdmobBannerAd")
        activity ?: return

        val admobAdView = AdView(activity)
        // Stored before loading so getBannerView can return the view while the request is still in
        // flight.
        admobView = admobAdView
        admobAdView.apply {
            // When AppLinkProvider.isEnabled is set, the fixed unit id below is used instead of the
            // string resource.
            adUnitId = if (AppLinkProvider.isEnabled) {
                "ca-app-pub-3940256099942544/6300978111"
            } else {
                activity.getString(R.string.admob_banner_ad_unit_id)
            }

            val adRequestBuilder = AdRequest.Builder()
            val adSize = getAdaptiveBannerSize(activity)
            // Height is reported before the load result, so the host can reserve space for the
            // banner.
            callback.onHeightMeasured(adSize.getHeightInPixels(activity))
            setAdSize(adSize)
            setOnPaidEventListener { adValue ->
                callback.onPaidEvent(admobAdView, adValue)
            }
            // The listener keeps the activity and scope so a failed load can call this method
            // again with the same arguments.
            adListener = AdmobAdListener(callback, applicationScope, activity)
            loadAd(adRequestBuilder.build())
        }
    }

    /**
     * Unlike the other two paths, this one takes a Context and has no null check.
     */
    fun initFacebookBannerAd(
        context: Context,
        applicationScope: CoroutineScope,
        callback: BannerCallback
    ) {
        AppLogger.log2("AdsManager-> initFacebookBannerAds")
        val adSize =
            com.facebook.ads.AdSize.BANNER_HEIGHT_50

        facebookView = com.facebook.ads.AdView(
            context,
            context.getString(R.string.facebook_banner_ad_unit_id),
            adSize
        )
        // The fixed 50 dp banner height is turned into pixels by dpToPx and reported before the
        // load starts.
        val densityPixels = adSize.height.dpToPx()
        AppLogger.log2("${BannerHelper::class.java.simpleName}-> initFacebookBannerAds-> height: $densityPixels")
        callback.onHeightMeasured(densityPixels)

        facebookView!!.loadAd(
            facebookView!!.buildLoadAdConfig()
                .withAdListener(FacebookAdListener(applicationScope, callback, context)).build()
        )
    }

    fun initIronSourceBannerAd(
        activity: Activity?,
        applicationScope: CoroutineScope,
        callback: BannerCallback
    ) {
        AppLogger.log2("AdsManager-> initIronSourceBannerAd")
        activity ?: return

        // No height is reported on this path; onHeightMeasured is never called for ironSource.
        ironSourceLayout = IronSource.createBanner(activity, ISBannerSize.SMART)
        ironSourceLayout!!.setBannerListener(
            IronSourceBannerListener(
                callback,
                applicationScope,
                activity
            )
        )
        IronSource.loadBanner(ironSourceLayout)
    }

    // region Listeners
    class AdmobAdListener(
        private val callback: BannerCallback,
        private val applicationScope: CoroutineScope,
        private val activity: Activity
    ) : AdListener() {

        override fun onAdClicked() {
            super.onAdClicked()
            AppLogger.log2("AdsManager-> initAdmobBannerAd-> onAdClicked")
            callback.onBannerAdClicked()
        }

        /**
         * The failed view is destroyed and cleared so getBannerView cannot return it.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AppLogger.log2(("AdsManger-> initAdmobBannerAd-> onAdFailedToLoad: $"))
            admobView?.destroy()
            admobView = null

            // Retry after a short delay, up to five attempts
            if (admobRetryCount < 5) {
                AppLogger.log2("AdsManager-> initAdmobBannerAd-> onAdFailedToLoad-> numberOfAdMobBannerLoadingTry: ${admobRetryCount + 1}")

                val generation = retryGeneration
                retryJob = applicationScope.launch(Dispatchers.Main) {
                    delay(300L)
                    if (generation != retryGeneration) return@launch
                    // Incremented only after the generation check, so a retry voided by
                    // destroyBanners does not use up an attempt.
                    admobRetryCount++
                    initAdmobBannerAd(activity, applicationScope, callback)
                }
            } else {
                // Reached when the counter is already 5, i.e. after the fifth retry has also
                // failed.
                callback.onBannerAdFailed()
            }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AppLogger.log2("AdsManager-> initAdmobBannerAd-> onAdLoaded")

            // Reset so a later failure of this network again gets the full five retries.
            admobRetryCount = 0
            callback.onBannerAdLoaded()
        }
    }

    class IronSourceBannerListener(
        private val callback: BannerCallback,
        private val applicationScope: CoroutineScope,
        private val activity: Activity
    ) : BannerListener {
        override fun onBannerAdLoaded() {
            AppLogger.log2("AdsManager-> initIronSourceBannerAd-> onAdLoaded")
            callback.onBannerAdLoaded()
            // The counter is reset after the callback runs, so the callback sees the count from
            // before this success.
            ironSourceRetryCount = 0
        }

        override fun onBannerAdLoadFailed(ironError: IronSourceError?) {
            AppLogger.log2("AdsManager-> initIronSourceBannerAd-> onAdFailedToLoad-> error: ${ironError?.errorMessage}")
            // Clearing the reference stops getBannerView from returning this layout; a retry
            // creates a fresh one through IronSource.createBanner.
            ironSourceLayout = null

            if (ironSourceRetryCount < 5) {
                val generation = retryGeneration
                retryJob = applicationScope.launch(Dispatchers.Main) {
                    delay(300L)
                    if (generation != retryGeneration) return@launch
                    ironSourceRetryCount++
                    initIronSourceBannerAd(activity, applicationScope, callback)
                }
            } else {
                callback.onBannerAdFailed()
            }
        }

        override fun onBannerAdClicked() {
            AppLogger.log2("AdsManager-> initIronSourceBannerAd-> onAdClicked")
            callback.onBannerAdClicked()
        }

        /**
         * Screen and leave-app events are not passed on to BannerCallback.
         */
        override fun onBannerAdScreenPresented() {}
        override fun onBannerAdScreenDismissed() {}
        override fun onBannerAdLeftApplication() {}
    }

    class FacebookAdListener(
        private val applicationScope: CoroutineScope,
        private val callback: BannerCallback,
        private val context: Context
    ) : com.facebook.ads.AdListener {
        override fun onAdClicked(ad: Ad) {
            AppLogger.log2("AdsManager-> initFacebookBannerAds-> onAdClicked")
            callback.onBannerAdClicked()
        }

        override fun onAdLoaded(ad: Ad) {
            AppLogger.log2("AdsManager-> initFacebookBannerAds-> onAdLoaded")

            facebookRetryCount = 0
            callback.onBannerAdLoaded()
        }

        /**
         * Follows the same destroy-then-retry pattern as the AdMob listener, but rebuilds through
         * the stored context instead of an activity.
         */
        override fun onError(ad: Ad, adError: AdError) {
            // Ad error callback
            AppLogger.log2(("AdsManager-> initFacebookBannerAds-> onAdFailedToLoad: ${adError.errorMessage} "))

            facebookView?.destroy()
            facebookView = null
            if (facebookRetryCount < 5) {
                val generation = retryGeneration
                retryJob = applicationScope.launch(Dispatchers.Main) {
                    delay(300L)
                    if (generation != retryGeneration) return@launch
                    facebookRetryCount++
                    initFacebookBannerAd(context, applicationScope, callback)
                }
            } else {
                callback.onBannerAdFailed()
            }
        }

        /**
         * Impressions are not forwarded; only loads, clicks and final failures reach the callback.
         */
        override fun onLoggingImpression(ad: Ad) {
            // Ad impression logged callback
        }
    }
}
// endregion
