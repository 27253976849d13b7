package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.zalbedex.dataClasses.ImpressionData
import common.Logger
import common.ViewUtils
import config.AppLinkProvider
import e6.c_2
import e6.f_2
import e6.g_2
import e6.h_2
import e6.i_2
import e6.m_2

/**
 * Keeps one banner view, and each loadBanner call replaces it along with adUnitId.
 */
object BannerAdManager {

    private var adUnitId: String = ""
    private var bannerView: i_2? = null

    fun loadBanner(activity: Activity?, loadCallback: BannerCallback) {
        Logger.logMessage("AdsManager-> initAdmobAd")

        try {
            if (activity == null) {
                Logger.logMessage("AdsManager-> initAdmobAd-> activity == null")
                // A null activity returns without calling any callback.
                return
            }

            adUnitId = if (AppLinkProvider.isTestMode()) {
                "ca-app-pub-3940256099942544/6300978111"
            } else {
                "<BANNER_AD_UNIT_ID>"
            }
            // A new view is created on every call, and the previous reference is overwritten
            // without calling a() on it.
            bannerView = i_2(activity)
            bannerView?.adUnitId = adUnitId
            val adRequest = f_2.a_2().c()
            val adSize = getAdSize(activity)
            val height = adSize.c(activity)
            Logger.logMessage("AdsManager-> initAdmobAd-> Banner Height: $height")
            // The height is reported before the load starts so the caller can reserve space. It is
            // reported even if the load later fails.
            loadCallback.onBannerHeight(height)
            bannerView?.setAdSize(adSize)
            // Stops the banner's child views from taking focus.
            bannerView?.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
            bannerView?.setOnPaidEventListener { adValue -> reportBannerImpression(loadCallback, adValue) }

            bannerView?.adListener = object : c_2() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Logger.logMessage("BannerHelper-> initAdmobAd-> onAdClicked")
                    loadCallback.onAdClicked()
                }

                override fun onAdFailedToLoad(adError: m_2) {
                    Logger.logMessage("BannerHelper-> initAdmobAd-> onAdFailedToLoad")

                    // Dropping the view makes getBannerView return null after a failed load.
                    bannerView = null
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
            bannerView?.b(adRequest)
        } catch (e: Exception) {
            Logger.logError(e, "BannerHelper-> initAdmobAd-> Exception")
            loadCallback.onBannerFailed()
        }
    }

    private fun reportBannerImpression(
        loadCallback: BannerCallback,
        adValue: h_2
    ) {
        Logger.logMessage("BannerHelper-> initAdmobAd-> setOnPaidEventListener")
        val impressionData = ImpressionData(
            "AdMob",
            bannerView?.responseInfo?.a() ?: "",
            "banner",
            adUnitId,
            adValue.c(),
            adValue.a(),
            adValue.b().toString()
        )
        loadCallback.onPaidImpression(impressionData)

        Logger.logMessage(
            "BannerHelper-> initAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData"
        )
    }

    fun getAdSize(activity: Activity): g_2 {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = ViewUtils.getScreenWidth()
        // A zero width from ViewUtils falls back to the display's pixel width.
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411.43, which becomes
        // 411.
        val adWidth = (adWidthPixels / density).toInt()

        return g_2.a(activity, adWidth)
    }

    interface BannerCallback {
        fun onBannerLoaded()
        fun onAdClicked()
        fun onBannerFailed()
        fun onPaidImpression(impressionData: ImpressionData)

        fun onBannerHeight(adHeight: Int)
    }

    fun setBannerView(bannerView: i_2?) {
        this.bannerView = bannerView
    }

    fun destroy() {
        Logger.logMessage("BannerHelper-> Destroy")
        // The reference is kept after a(), so getBannerView still returns this view until
        // setBannerView or a reload replaces it.
        bannerView?.a()
    }

    fun getBannerView(): View? {
        return bannerView
    }
}
