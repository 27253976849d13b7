/*
 * Loads and shows rewarded ads from three ad networks through one singleton. The singleton keeps
 * shared state: the loaded AdMob and Facebook ads, their retry counters and the pending retry
 * jobs. A load call hands a listener to the SDK; on failure the listener schedules a new load on
 * the given scope after 500 ms, up to a retry cap, and on success it resets the counter. A show
 * call checks the stored ad or SDK availability and reports onFailedToShow through ShowCallback
 * when nothing is ready; destroy() cancels pending retries and resets both counters.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.zalbedex.whatisit.R
import constants.AppLinkProvider as StoreConfig
import app.util2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RewardedHelper {
    /**
     * Set only in AdmobLoadListener.onAdLoaded and cleared on load failure or once the ad starts
     * showing, so a second show call reports failure until a new load completes.
     */
    private var rewardedAd: RewardedAd? = null
    private var facebookRewardedAd: com.facebook.ads.RewardedVideoAd? = null
    /**
     * Counts consecutive failed loads; retries stop once it reaches 5, and a successful load or
     * destroy() sets it back to 0.
     */
    private var admobRetryCount = 0
    private var facebookRetryCount = 0
    private var loadJob: Job? = null
    private var facebookLoadJob: Job? = null

    /**
     * Starts an asynchronous AdMob load and returns nothing; the result arrives in
     * AdmobLoadListener, so callers learn of readiness only when a show call finds rewardedAd set.
     */
    fun createAndLoadAdmobRewardedAd(context: Context, applicationScope: CoroutineScope, admobRewardedLoadCallback: LoadCallback) {
        AppLogger.log2("AdsManager-> createAndLoadAdmobRewardedAd")
        val adRequest = AdRequest.Builder().build()
        // When StoreConfig.isEnabled is true the fixed unit id below is used; otherwise the id
        // comes from the app's string resources.
        val rewardedAdUnitIds: String = if (StoreConfig.isEnabled) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            context.getString(R.string.admob_reward_ad_unit_id)
        }
        RewardedAd.load(
            context,
            rewardedAdUnitIds,
            adRequest,
            AdmobLoadListener(applicationScope, context, admobRewardedLoadCallback)
        )
    }

    fun createAndLoadFacebookRewardedAd(
        context: Context,
        applicationScope: CoroutineScope,
        showCallback: ShowCallback
    ) {
        AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd")
        // Each call builds a new RewardedVideoAd and overwrites the stored one, so a retry from
        // FacebookAdListener replaces the previous instance.
        facebookRewardedAd = com.facebook.ads.RewardedVideoAd(context, context.getString(R.string.facebook_reward_ad_unit_id))
        // The listener is bound at load time, so this showCallback, not the one passed to
        // showFacebookRewardedAd, receives the reward and close events.
        val rewardedAdLoadListener = FacebookAdListener(applicationScope, context, showCallback)
        facebookRewardedAd?.let {
            it.loadAd(it.buildLoadAdConfig().withAdListener(rewardedAdLoadListener).build())
        }
    }

    /**
     * Cancelling the jobs first stops a pending retry from starting a new load after the counters
     * are reset.
     */
    fun destroy() {
        AppLogger.log2(this::class.java.simpleName + "-> destroy")
        loadJob?.cancel()
        facebookLoadJob?.cancel()
        facebookRewardedAd?.destroy()
        admobRetryCount = 0
        facebookRetryCount = 0
    }

    /**
     * A null activity returns without any callback, while a missing ad reports onFailedToShow; the
     * reward arrives through the lambda given to show, and shown, dismissed and failure events
     * through AdmobFullScreenCallback.
     */
    fun showAdmobRewardedAd(activity: Activity?, showCallback: ShowCallback) {
        AppLogger.log2("AdsManager-> showAdmobRewardedAd")
        if (activity == null) {
            return
        }
        if (rewardedAd == null) {
            showCallback.onFailedToShow()
            return
        }
        // Set before show so the SDK's full-screen events reach this showCallback.
        rewardedAd?.fullScreenContentCallback = AdmobFullScreenCallback(showCallback)
        rewardedAd?.show(activity) {
            AppLogger.log2("AdsManager-> showAdmobRewardedAd-> onRewarded")
            showCallback.onRewarded()
        }
    }

    fun showFacebookRewardedAd(rewardedShowCallback: ShowCallback) {
        AppLogger.log2("AdsManager--> showFacebookRewardedAd")
        // onShown is called right after show() here, whereas the AdMob path waits for the SDK's
        // showed event; reward and close come later through FacebookAdListener.
        if (facebookRewardedAd != null && facebookRewardedAd!!.isAdLoaded) {
            AppLogger.log2("AdsManager--> showFacebookRewardedAd-> onAdShowed")
            facebookRewardedAd!!.show()
            rewardedShowCallback.onShown()
        } else {
            AppLogger.log2("AdsManager--> showFacebookRewardedAd: AdFailedToShow")
            rewardedShowCallback.onFailedToShow()
        }
    }

    fun showIronSourceRewardedAd(
        showCallback: ShowCallback
    ) {

        AppLogger.log2("AdsManager-> showIronSourceRewardedAd")
        // showCallback is used here only when no video is available.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo()
        } else {
            AppLogger.log2("AdsManager-> showIronSourceRewardedAd-> onAdFailedToShow")
            showCallback.onFailedToShow()
        }
    }

    /**
     * All three networks report an unavailable ad through onFailedToShow; the other methods are
     * reached through the SDK listeners in this class.
     */
    interface ShowCallback {
        fun onShown()
        fun onDismissed()
        fun onFailedToShow()
        fun onRewarded()
    }

    /**
     * Gives the caller the revenue value of each paid event together with the ad that earned it.
     */
    interface LoadCallback {
        fun onPaidEvent(rewardedAd: RewardedAd, value: AdValue)
    }

    private class AdmobFullScreenCallback(private val showCallback: ShowCallback) : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppLogger.log2("AdsManager-> showAdmobRewardedAd-> onAdFailedToShow")
            showCallback.onFailedToShow()
        }

        override fun onAdShowedFullScreenContent() {
            AppLogger.log2("AdsManager-> showAdmobRewardedAd-> onAdShowed")
            // Clearing here means this ad cannot be shown again; createAndLoadAdmobRewardedAd must
            // finish a new load before the next show.
            rewardedAd = null
            showCallback.onShown()
        }

        override fun onAdDismissedFullScreenContent() {
            AppLogger.log2("AdsManager-> showAdmobRewardedAd-> onAdDismissed")
            showCallback.onDismissed()
        }
    }

    private class AdmobLoadListener(
        private val applicationScope: CoroutineScope,
        private val context: Context,
        private var admobRewardedLoadCallback: LoadCallback,
    ) : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log2("AdsManager-> createAndLoadAdmobRewardedAd-> onAdFailedToLoad-> error: ${loadAdError.message}")
            // Clears any earlier ad so a show call made during retries reports onFailedToShow.
            rewardedAd = null
            // The counter is raised only after the delay, so counts 0 to 4 each schedule a retry;
            // the failure seen at count 5 stops the chain, giving at most six load attempts per
            // chain, the first plus five retries.
            if (admobRetryCount < 5) {
                // loadJob holds the most recent AdMob retry, and destroy() cancels it.
                loadJob = applicationScope.launch(Dispatchers.Main) {
                    delay(500) // Delay for 0.5 seconds
                    admobRetryCount++ // Increment retry count
                    // If the load fails, retry after a delay
                    createAndLoadAdmobRewardedAd(context, applicationScope, admobRewardedLoadCallback)
                }
            }
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            AppLogger.log2("AdsManager-> createAndLoadAdmobRewardedAd-> onAdLoaded")
            RewardedHelper.rewardedAd = rewardedAd
            // The listener captures the ad passed to onAdLoaded, so revenue is still reported for
            // that ad after rewardedAd is cleared on show.
            RewardedHelper.rewardedAd?.onPaidEventListener = OnPaidEventListener { adValue ->
                admobRewardedLoadCallback.onPaidEvent(rewardedAd, adValue)
            }
            // Resetting on success gives the next chain of failures its full five retries.
            admobRetryCount = 0
        }

    }

    private class FacebookAdListener(
        private val applicationScope: CoroutineScope,
        private val context: Context,
        private val showCallback: ShowCallback,
    ) : RewardedVideoAdListener {


        override fun onError(ad: Ad, error: com.facebook.ads.AdError) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd-> onAdFailedToLoad-> error: ${error.errorMessage}")
            // Same cap as AdMob: at most five retries after the first failure, until a success or
            // destroy() resets facebookRetryCount.
            if (facebookRetryCount < 5) {
                // The retry reuses the same showCallback, so events from a later successful load
                // still reach the original caller.
                facebookLoadJob = applicationScope.launch(Dispatchers.Main) {
                    delay(500) // Delay for 0.5 seconds
                    facebookRetryCount++ // Increment retry count
                    createAndLoadFacebookRewardedAd(context, applicationScope, showCallback)
                }
            }
        }

        override fun onAdLoaded(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd-> onAdLoaded")
            facebookRetryCount = 0
        }

        override fun onAdClicked(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd-> onAdClicked")
        }

        /**
         * Impressions are not passed on to showCallback.
         */
        override fun onLoggingImpression(ad: Ad) {
        }

        /**
         * The reward is signalled when the video completes, separately from the later close event.
         */
        override fun onRewardedVideoCompleted() {
            AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd-> onRewardedVideoCompleted")
            showCallback.onRewarded()
        }

        override fun onRewardedVideoClosed() {
            AppLogger.log2("AdsManager-> createAndLoadFacebookRewardedAd-> onAdDismissed")
            showCallback.onDismissed()
        }

    }

}
