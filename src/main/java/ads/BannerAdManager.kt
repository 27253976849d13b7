/*
 * Creates an anchored adaptive banner sized to the screen width, reports its pixel height, and
 * loads it. Load, click, failure and paid events are forwarded to a BannerCallback. The current
 * AdView is kept in one object-wide field, and each loadBanner call replaces it with a new view.
 * Callers fetch the view with getBannerView to place it in their layout. onBannerHeight is called
 * before the request starts, so space can be reserved while the banner loads.
 */
package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.zalbedex.dataClasses.ImpressionData
import common.Logger
import common.ViewUtils
import constants.AppLinkProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAdManager {

    /**
     * Set on each loadBanner call and reused when paid impressions are reported.
     */
    private var adUnitId: String = ""
    private var bannerView: AdView? = null

    fun loadBanner(activity: Activity?, loadCallback: BannerCallback) {
        Logger.logMessage("AdsManager-> initAdmobAd")

        try {
            // A null activity ends the call without any callback.
            if (activity == null) {
                Logger.logMessage("AdsManager-> initAdmobAd-> activity == null")
                return
            }

            adUnitId = if (AppLinkProvider.isTestMode()) {
                "ca-app-pub-3940256099942544/6300978111"
            } else {
                "<BANNER_AD_UNIT_ID>"
            }
            val newBannerView = AdView(activity)
            // The local newBannerView lets the failure handler tell whether the field still holds
            // this view or a newer one.
            bannerView = newBannerView
            bannerView?.adUnitId = adUnitId
            val adRequest = AdRequest.Builder().build()
            val adSize = getAdSize(activity)
            val height = adSize.getHeightInPixels(activity)
            Logger.logMessage("AdsManager-> initAdmobAd-> Banner Height: $height")
            // The height is reported synchronously, before loadAd, from the size computed for this
            // activity.
            loadCallback.onBannerHeight(height)
            bannerView?.setAdSize(adSize)
            // Blocks focus from moving into the banner's child views.
            bannerView?.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
            bannerView?.setOnPaidEventListener { adValue -> reportBannerImpression(loadCallback, adValue) }

            bannerView?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Logger.logMessage("BannerHelper-> initAdmobAd-> onAdClicked")
                    loadCallback.onAdClicked()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Logger.logMessage("BannerHelper-> initAdmobAd-> onAdFailedToLoad")

                    // Clears the field only if no later loadBanner call has replaced the view, so
                    // a late failure of an older banner leaves the newer one in place.
                    if (bannerView === newBannerView) bannerView = null
                    loadCallback.onBannerFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Logger.logMessage("BannerHelper-> onAdImpression")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Logger.logMessage("BannerHelper-> initAdmobAd-> onAdLoaded")
                    loadCallback.onBannerLoaded()
                }
            }
            bannerView?.loadAd(adRequest)
        } catch (e: Exception) {
            // Exceptions thrown while building or starting the banner are reported as
            // onBannerFailed, the same as an asynchronous load failure.
            Logger.logError(e, "BannerHelper-> initAdmobAd-> Exception")
            loadCallback.onBannerFailed()
        }
    }

    private fun reportBannerImpression(
        loadCallback: BannerCallback,
        adValue: AdValue
    ) {
        Logger.logMessage("BannerHelper-> initAdmobAd-> setOnPaidEventListener")
        // The adapter name is read from the current bannerView field at event time and falls back
        // to an empty string.
        val impressionData = ImpressionData(
            "AdMob",
            bannerView?.responseInfo?.mediationAdapterClassName ?: "",
            "banner",
            adUnitId,
            adValue.valueMicros,
            adValue.currencyCode,
            adValue.precisionType.toString()
        )
        loadCallback.onPaidImpression(impressionData)

        Logger.logMessage(
            "BannerHelper-> initAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData"
        )
    }

    fun getAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Prefers ViewUtils.screenWidth in pixels; a value of 0 is read as unset and falls back to
        // the display's width.
        var adWidthPixels = ViewUtils.screenWidth.toFloat()
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.7, so 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Receives the banner height, the load outcome, clicks and paid-impression data.
     */
    interface BannerCallback {
        fun onBannerLoaded()
        fun onAdClicked()
        fun onBannerFailed()
        fun onPaidImpression(impressionData: ImpressionData)

        fun onBannerHeight(adHeight: Int)
    }

    fun setBannerView(bannerView: AdView?) {
        this.bannerView = bannerView
    }

    fun destroy() {
        Logger.logMessage("BannerHelper-> Destroy")
        // Destroys the view but keeps it in the field; setBannerView(null) clears the reference.
        bannerView?.destroy()
    }

    fun getBannerView(): View? {
        return bannerView
    }
}
