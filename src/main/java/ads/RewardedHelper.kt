/*
 * Loads and shows one rewarded ad, which is held in a process-wide object, and tracks whether the
 * user earned the reward. createAndLoadAd picks the unit id and starts the SDK load.
 * RewardedLoader stores the result in rewardedAd and reports the load outcome and paid impressions
 * through RewardedLoadCallback. showAd attaches a RewardedShowListener and passes the SDK a reward
 * handler that sets isRewarded. When the ad is dismissed, the listener hands that flag to
 * onDismissed and then resets it, so the flag covers a single showing.
 */
package ads

import android.app.Activity
import android.content.Context
import com.zalbedex.dataClasses.ImpressionData
import common.Logger
import constants.AppLinkProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedHelper
{
    // VARIABLES
    var rewardedAd: RewardedAd? = null
        private set
    var adUnitId: String = ""
        private set
    // The private setter still allows writes from the nested listener, because Kotlin private
    // covers the whole enclosing object.
    var isRewarded: Boolean = false
        private set


    // PUBLIC METHODS
    fun createAndLoadAd(context: Context, loadCallback: RewardedLoadCallback)
    {
        Logger.logMessage("RewardedHelper-> createAndLoadAdmobAd")

        try
        {
            val adRequest = AdRequest.Builder().build()

            val testAdUnit = "ca-app-pub-3940256099942544/5224354917"
            val adUnit = "<REWARDED_AD_UNIT_ID>"
            // The test or production unit is chosen just as for interstitials; the id is kept for
            // impression reports.
            adUnitId = if (AppLinkProvider.isTestMode()) testAdUnit else adUnit

            RewardedAd.load(context, adUnitId, adRequest, RewardedLoader(loadCallback))
        }
        catch (e: Exception)
        {
            Logger.logError(e, "RewardedHelper-> createAndLoadAdmobAd-> Exception")
            // Setup exceptions are turned into onLoadFailed, matching an SDK load failure.
            loadCallback.onLoadFailed()
        }
    }

    fun showAd(activity: Activity?, showCallback: RewardedShowCallback)
    {
        Logger.logMessage("RewardedHelper-> showAdmobAd")

        if (activity == null)
        {
            Logger.logMessage("RewardedHelper-> showAdmobAd-> activity == null")
            return
        }

        // Without a loaded ad the caller gets onShowFailed immediately and no listener is
        // attached.
        if (rewardedAd == null)
        {
            Logger.logMessage("RewardedHelper-> showAdmobAd-> admobAd == null")
            showCallback.onShowFailed()
            return
        }

        rewardedAd!!.setFullScreenContentCallback(RewardedShowListener(showCallback))

        // Only the fact of a reward is recorded; the amount and type in rewardItem are not used.
        rewardedAd?.show(activity) { rewardItem -> onUserEarnedReward(rewardItem) }
    }

    fun destroy()
    {
        // Only logs; the stored ad and the reward flag are left as they are.
        Logger.logMessage("RewardedHelper-> Destroy")
    }

    private fun onUserEarnedReward(rewardItem: RewardItem)
    {
        Logger.logMessage("RewardedHelper-> showAdmobAd-> onRewarded")
        // Read at dismissal: a user who watches until the reward and then closes gets
        // onDismissed(true), while one who closes before the reward gets onDismissed(false).
        isRewarded = true
    }


    // NESTED CLASSES
    class RewardedLoader(private val loadCallback: RewardedLoadCallback) : RewardedAdLoadCallback()
    {
        override fun onAdLoaded(rewardedAd: RewardedAd)
        {
            Logger.logMessage("RewardedHelper-> createAndLoadAdmobAd-> onAdLoaded")
            // Stored before onLoaded so the callback can show the ad right away.
            RewardedHelper.rewardedAd = rewardedAd

            // Impression tracking
            RewardedHelper.rewardedAd?.setOnPaidEventListener { adValue ->
                reportPaidEvent(
                    loadCallback, adValue, rewardedAd
                )
            }

            // Paid impressions go to this load callback through the listener set just above.
            loadCallback.onLoaded()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError)
        {
            Logger.logMessage(
                "RewardedHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}"
            )
            // A failed reload discards any earlier ad.
            rewardedAd = null
            loadCallback.onLoadFailed()
        }


        companion object
        {
            private fun reportPaidEvent(
                loadCallback: RewardedLoadCallback, adValue: AdValue, ad: RewardedAd
            )
            {
                Logger.logMessage(
                    "RewardedHelper-> createAndLoadAdmobAd-> setOnPaidEventListener"
                )
                val valueMicros = adValue.valueMicros
                val currencyCode = adValue.currencyCode
                val precisionType = adValue.precisionType.toString()
                // The network name is read from the ad whose paid event this is.
                val networkName = ad.getResponseInfo()?.mediationAdapterClassName ?: ""
                // The current shared id is taken when the event fires.
                val adUnitId = RewardedHelper.adUnitId

                // Tagged with the rewarded format, unlike the interstitial records.
                val impressionData = ImpressionData(
                    "AdMob",
                    networkName,
                    "rewarded",
                    adUnitId,
                    valueMicros,
                    currencyCode,
                    precisionType
                )
                loadCallback.onImpression(impressionData)
                Logger.logMessage(
                    "RewardedHelper-> createAndLoadAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData"
                )
            }
        }
    }

    class RewardedShowListener(private val showCallback: RewardedShowCallback) : FullScreenContentCallback()
    {
        override fun onAdDismissedFullScreenContent()
        {
            Logger.logMessage(
                "RewardedHelper-> showAdmobAd-> onAdDismissedFullScreenContent"
            )
            // The flag is passed before it is reset; reversing these two lines would always report
            // false.
            showCallback.onDismissed(isRewarded)
            isRewarded = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError)
        {
            Logger.logMessage(
                "RewardedHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent"
            )
            showCallback.onShowFailed()
        }

        override fun onAdShowedFullScreenContent()
        {
            Logger.logMessage("RewardedHelper-> showAdmobAd-> onAdShowedFullScreenContent")
            // Cleared once content is on screen, so a second showAd without a new load reports
            // onShowFailed.
            rewardedAd = null
            showCallback.onShown()
        }
    }

    interface RewardedLoadCallback
    {
        fun onLoaded()
        fun onLoadFailed()
        fun onImpression(impressionData: ImpressionData)
    }

    interface RewardedShowCallback
    {
        fun onShown()
        // rewarded is true only when the SDK reported a reward during this showing.
        fun onDismissed(rewarded: Boolean)
        fun onShowFailed()
    }
}
