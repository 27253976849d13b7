/*
 * Keeps one loaded interstitial ad in a process-wide object so callers can load it once and show
 * it later. createAndLoadAd chooses the unit id and starts an asynchronous SDK load.
 * InterstitialLoader stores the finished ad in interstitialAd and reports the load result, and
 * later paid impressions, through InterstitialLoadCallback. showAd needs that stored ad, so a load
 * must finish before it is called. Its InterstitialShowListener clears the stored ad once the ad
 * is shown or fails to show, so each further show needs a new load.
 */
package ads

import android.app.Activity
import android.content.Context
import com.zalbedex.dataClasses.ImpressionData
import common.Logger
import constants.AppLinkProvider
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Job

object InterstitialHelper
{
    // VARIABLES
    var interstitialAd: InterstitialAd? = null
        private set
    // Overwritten by every createAndLoadAd call, so a paid event reports the unit chosen by the
    // most recent load, not necessarily the one the ad came from.
    var adUnitId: String = ""
        private set
    private var job: Job? = null


    // PUBLIC METHODS
    fun createAndLoadAd(context: Context, loadCallback: InterstitialLoadCallback)
    {
        Logger.logMessage("InterstitialHelper-> createAndLoadAdmobAd")

        try
        {
            val adRequest = AdRequest.Builder().build()

            val testAdUnit = "ca-app-pub-3940256099942544/1033173712"
            val adUnit = "<INTERSTITIAL_AD_UNIT_ID>"
            // Test mode selects the test unit; otherwise the production unit is used.
            adUnitId = if (AppLinkProvider.isTestMode()) testAdUnit else adUnit

            // Returns right away; the outcome arrives later in InterstitialLoader, not here.
            InterstitialAd.load(context, adUnitId, adRequest, InterstitialLoader(loadCallback))
        }
        catch (e: Exception)
        {
            Logger.logError(e, "InterstitialHelper-> createAndLoadAdmobAd-> Exception")
            // An exception while building the request or starting the load is reported like an SDK
            // load failure, so the caller handles a single failure path.
            loadCallback.onLoadFailed()
        }
    }

    fun showAd(activity: Activity?, showCallback: InterstitialShowCallback)
    {
        Logger.logMessage("InterstitialHelper-> showAdmobAd")

        // Returns without calling showCallback, so the caller receives no outcome for this
        // request.
        if (activity == null)
        {
            Logger.logMessage("InterstitialHelper-> showAdmobAd-> activity == null")
            return
        }

        if (interstitialAd != null)
        {
            // The listener is attached before show so that every show event of this ad reaches
            // this call's showCallback.
            interstitialAd!!.setFullScreenContentCallback(InterstitialShowListener(showCallback))
            interstitialAd!!.show(activity)
        }
        else
        {
            Logger.logMessage("InterstitialHelper-> showAdmobAd-> admobAd == null")
            showCallback.onShowFailed()
        }
    }

    fun destroy()
    {
        Logger.logMessage("InterstitialHelper-> Destroy")
        job?.cancel()
        // With the ad cleared, showAd reports onShowFailed until another load finishes.
        interstitialAd = null
    }


    // NESTED CLASSES
    class InterstitialLoader(private val loadCallback: InterstitialLoadCallback) : InterstitialAdLoadCallback()
    {
        override fun onAdLoaded(interstitialAd: InterstitialAd)
        {
            Logger.logMessage("InterstitialHelper-> createAndLoadAdmobAd-> onAdLoaded")
            // The ad is stored before onLoaded runs, so a showAd call made from inside onLoaded
            // finds it.
            InterstitialHelper.interstitialAd = interstitialAd

            // Impression tracking
            InterstitialHelper.interstitialAd?.setOnPaidEventListener { adValue ->
                reportPaidEvent(
                    loadCallback, adValue, interstitialAd
                )
            }

            // Paid events are delivered to the load callback captured here, not to the show
            // callback, and can arrive after onLoaded has returned.
            loadCallback.onLoaded()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError)
        {
            Logger.logMessage(
                "InterstitialHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}"
            )
            // Clears any ad left from an earlier load, so a failed reload leaves nothing to show.
            interstitialAd = null
            loadCallback.onLoadFailed()
        }


        companion object
        {
            private fun reportPaidEvent(
                loadCallback: InterstitialLoadCallback, adValue: AdValue, ad: InterstitialAd
            )
            {
                Logger.logMessage(
                    "InterstitialHelper-> createAndLoadAdmobAd-> setOnPaidEventListener"
                )
                // Micros are millionths of the currency unit; for example, 2500 micros in a USD
                // currency code is 0.0025 dollars.
                val valueMicros = adValue.valueMicros
                val currencyCode = adValue.currencyCode
                val precisionType = adValue.precisionType.toString()
                // The network name is read from the ad whose paid event this is.
                val networkName = ad.getResponseInfo()?.mediationAdapterClassName ?: ""
                // Read when the event fires rather than when the ad loaded.
                val adUnitId = InterstitialHelper.adUnitId

                // The literals tag every record with the source and the interstitial format.
                val impressionData = ImpressionData(
                    "AdMob",
                    networkName,
                    "interstitial",
                    adUnitId,
                    valueMicros,
                    currencyCode,
                    precisionType
                )
                loadCallback.onImpression(impressionData)
                Logger.logMessage(
                    "InterstitialHelper-> createAndLoadAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData"
                )
            }
        }
    }

    class InterstitialShowListener(private val showCallback: InterstitialShowCallback) : FullScreenContentCallback()
    {
        override fun onAdDismissedFullScreenContent()
        {
            Logger.logMessage(
                "InterstitialHelper-> showAdmobAd-> onAdDismissedFullScreenContent"
            )
            showCallback.onDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError)
        {
            Logger.logMessage(
                "InterstitialHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent-> Error: ${adError.message}"
            )
            // After a show failure the ad is dropped, so the next showAd reports onShowFailed
            // until a reload.
            interstitialAd = null
            showCallback.onShowFailed()
        }

        override fun onAdShowedFullScreenContent()
        {
            Logger.logMessage("InterstitialHelper-> showAdmobAd-> onAdShowedFullScreenContent")
            // Cleared as soon as the content appears; this listener still delivers the later
            // onDismissed to showCallback.
            interstitialAd = null
            showCallback.onShown()
        }
    }

    // Receives load outcomes and, for each paid impression of the loaded ad, an ImpressionData
    // record.
    interface InterstitialLoadCallback
    {
        fun onLoaded()
        fun onLoadFailed()
        fun onImpression(impressionData: ImpressionData)
    }

    interface InterstitialShowCallback
    {
        fun onShown()
        fun onDismissed()
        fun onShowFailed()
    }
}
