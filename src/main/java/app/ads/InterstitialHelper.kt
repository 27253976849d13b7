/*
 * Loads and shows full-screen interstitial ads from three networks, keeping at most one ad per
 * network in the shared state of a single object. Loads go through loadAdmobInterstitial and
 * loadFacebookInterstitial. Their listeners schedule up to five delayed reloads on the caller's
 * scope after failures, and reset the retry counter on success. The AdMob ad is stored only after
 * a successful load and is cleared once it is shown or fails to show. The show calls need a prior
 * load: with no ready ad they call onFailedToShow at once, and destroy cancels pending retries.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.zalbedex.whatisit.R
import constants.AppLinkProvider as StoreConfig
import app.util2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterstitialHelper {

    /**
     * The most recently scheduled Facebook retry is kept here, and destroy cancels it.
     */
    private var job: Job? = null

    /**
     * The most recently scheduled AdMob retry is kept here, and destroy cancels it.
     */
    private var admobJob: Job? = null

    /**
     * Created on the first Facebook load while it is still null, then reused by later loads and by
     * showFacebookInterstitial.
     */
    private var facebookAd: InterstitialAd? = null
    /**
     * Counts reloads since the last successful Facebook load. A failure schedules another reload
     * only while the count is below 5, so counts 0 through 4 each give one reload: at most 5
     * reloads, or 6 loads in all.
     */
    private var facebookRetryCount = 0

    /**
     * Set only by a successful AdMob load. It is cleared by a failed load, by showing, by a
     * failure to show and by destroy. showAdmobInterstitial treats null as nothing to show.
     */
    private var admobAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var admobRetryCount = 0

    /**
     * Receives each paid event of an AdMob interstitial together with the ad that earned it. The
     * load handler attaches it in onAdLoaded.
     */
    interface PaidEventListener {
        fun onPaidEvent(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd, value: AdValue)
    }

    /**
     * Used by all three show paths. onFailedToShow also covers the case where no ready ad exists
     * when a show is requested.
     */
    interface ShowCallback {
        fun onFailedToShow()
        fun onDismissed()
        fun onShown()
    }

    /**
     * Created for each Facebook load. So onShown and onDismissed go to the ShowCallback given at
     * load time, not the one passed to showFacebookInterstitial.
     */
    class FacebookAdListener(
        private val showCallback: ShowCallback, private val applicationScope: CoroutineScope,
        private val context: Context
    ) : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd-> onAdShowed")
            showCallback.onShown()
        }

        override fun onInterstitialDismissed(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd-> onAdDismissed")
            showCallback.onDismissed()
        }

        override fun onError(ad: Ad, adError: AdError) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd-> onAdFailedToLoad: error: ${adError.errorMessage}")
            // Retry loading up to 5 times after a short delay
            if (facebookRetryCount < 5) {
                // The delay and the increment both run inside the coroutine. The count therefore
                // rises only when a reload actually starts, and cancelling job during the delay
                // leaves it unchanged.
                job = applicationScope.launch(Dispatchers.Main) {
                    delay(300)
                    facebookRetryCount++
                    loadFacebookInterstitial(context, applicationScope, showCallback)
                }
            }
        }

        override fun onAdLoaded(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd-> onAdLoaded")
            // Resetting on success gives a later run of failures the full 5 reloads again.
            facebookRetryCount = 0
        }
        override fun onAdClicked(ad: Ad) {
            AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd-> onAdClicked")
        }
        override fun onLoggingImpression(ad: Ad) = Unit

    }

    class AdmobLoadHandler(
        private val admobInterstitialLoadCallback: PaidEventListener,
        private val applicationScope: CoroutineScope,
        private val context: Context
    ) : InterstitialAdLoadCallback() {

        override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
            AppLogger.log2("AdsManager-> createAndLoadAdmobInterstitialAd-> onAdLoaded")
            admobAd = interstitialAd
            // The lambda captures this ad so the PaidEventListener can tell which ad earned the
            // value.
            interstitialAd.setOnPaidEventListener { value ->
                admobInterstitialLoadCallback.onPaidEvent(interstitialAd, value)
            }
            admobRetryCount = 0
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log2("AdsManager-> createAndLoadAdmobInterstitialAd-> onAdFailedToLoad-> error: ${loadAdError.message}")
            // Clearing here means a failed reload leaves nothing to show, rather than an earlier
            // ad.
            admobAd = null
            // Retry loading up to 5 times after a short delay
            if (admobRetryCount < 5) {
                admobJob = applicationScope.launch(Dispatchers.Main) {
                    delay(300)
                    admobRetryCount++
                    loadAdmobInterstitial(context, applicationScope, admobInterstitialLoadCallback)
                }
            }
        }
    }

    class AdmobShowCallback(
        private val showCallback: ShowCallback
    ) : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            AppLogger.log2("AdsManager-> showAdmobInterstitialAd-> onAdShowed")
            // Cleared as soon as the ad appears, so any later show request fails until a new load
            // succeeds.
            admobAd = null
            showCallback.onShown()
        }

        override fun onAdDismissedFullScreenContent() {
            AppLogger.log2("AdsManager-> showAdmobInterstitialAd-> onAdDismissed")
            showCallback.onDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            AppLogger.log2("AdsManager-> showAdmobInterstitialAd-> onAdFailedToShow-> error: ${adError.message}")
            admobAd = null
            showCallback.onFailedToShow()
        }
    }

    fun loadAdmobInterstitial(
        context: Context,
        applicationScope: CoroutineScope,
        admobInterstitialLoadCallback: PaidEventListener
    ) {
        AppLogger.log2("AdsManager-> createAndLoadAdmobInterstitialAd")
        val adRequest = AdRequest.Builder().build()
        // Uses the AdMob test unit id when enabled, otherwise the configured one
        val id = if (StoreConfig.isEnabled()) "ca-app-pub-3940256099942544/8691691433"
        else context.getString(R.string.admob_interstitial_ad_unit_id)
        // Each call builds a fresh handler, which stores the result in admobAd only on success.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            context,
            id,
            adRequest,
            AdmobLoadHandler(admobInterstitialLoadCallback, applicationScope, context)
        )
    }

    fun loadFacebookInterstitial(
        context: Context,
        applicationScope: CoroutineScope,
        showCallback: ShowCallback
    ) {
        AppLogger.log2("AdsManager-> createAndLoadFacebookInterstitialAd")
        if (facebookAd == null)
            facebookAd = InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad_unit_id))
        val interstitialAdListener = FacebookAdListener(
            showCallback,
            applicationScope,
            context
        )
        // Each load attaches a new listener built from this call's context, scope and callback.
        facebookAd!!.loadAd(
            facebookAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    fun destroy() {
        AppLogger.log2("${this::class.java.simpleName}-> destroy")
        // This cancels pending retries before the counters are reset.
        job?.cancel()
        admobJob?.cancel()
        facebookRetryCount = 0
        admobRetryCount = 0
        facebookAd?.destroy()
        // For AdMob only the reference is dropped; nothing here releases the ad object itself.
        admobAd = null
    }

    fun showAdmobInterstitial(activity: Activity?, showCallback: ShowCallback) {
        AppLogger.log2("AdsManager-> showAdmobInterstitialAd")
        // A null activity returns without calling showCallback, so the caller gets no callback at
        // all in that case.
        if (activity == null) return
        if (admobAd != null) {
            // The callback is set before show so that the shown, dismissed and failed events reach
            // this caller.
            admobAd?.fullScreenContentCallback = AdmobShowCallback(showCallback)
            admobAd?.show(activity)
        } else {
            showCallback.onFailedToShow()
        }
    }

    fun showFacebookInterstitial(interstitialShowCallback: ShowCallback) {
        AppLogger.log2("AdsManager-> showFacebookInterstitialAd")
        // Shows only an ad that has loaded and has not been invalidated. A null ad makes both
        // comparisons false and falls through to onFailedToShow.
        if (facebookAd?.isAdLoaded == true && facebookAd?.isAdInvalidated == false) {
            facebookAd?.show()
        } else {
            AppLogger.log2("AdsManager-> showFacebookInterstitialAd-> onAdFailedToShow")
            interstitialShowCallback.onFailedToShow()
        }
    }

    fun showIronSourceInterstitial(interstitialShowCallback: ShowCallback) {
        AppLogger.log2("AdsManager-> showIronSourceInterstitialAd")
        // Only readiness is checked, since this object never loads IronSource ads. The callback is
        // used only when no ad is ready.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
        } else {
            AppLogger.log2("AdsManager-> showIronSourceInterstitialAd-> onFailedToShow")
            interstitialShowCallback.onFailedToShow()
        }
    }

}
