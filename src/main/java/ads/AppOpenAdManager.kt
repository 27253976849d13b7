/*
 * Loads a single app open ad, keeps it for a limited time, and shows it over the activity that
 * most recently started or resumed. Each loadAd call registers the object for activity lifecycle
 * callbacks, so it can track that activity through a weak reference. loadAd fills appOpenAd and
 * lastLoadTime and reports to an AppOpenLoadCallback, including paid events. showAd checks the
 * activity, the showing state and freshness before showing, and reports to an AppOpenShowCallback.
 * A dismissal clears the ad, so loadAd must succeed again before the next showAd can work.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import common.Logger
import common.ViewUtils
import com.zalbedex.dataClasses.ImpressionData
import constants.AppLinkProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import java.lang.ref.WeakReference
import java.util.Date

object AppOpenAdManager : Application.ActivityLifecycleCallbacks {

    /**
     * Holds at most one loaded ad; it is set on load success and cleared on dismissal or destroy.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Load time in epoch milliseconds, taken from Date().time; isAdAvailable measures freshness
     * against it.
     */
    private var lastLoadTime: Long = 0
    /**
     * True from onAdShowedFullScreenContent until dismissal; while it is true, showAd refuses to
     * start another show.
     */
    private var isShowingAd = false
    private var adUnitId: String = ""
    /**
     * Weak, so the process-wide object does not keep a finished activity in memory; it is
     * refreshed on start and resume and cleared when an activity is destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Kept so that the next loadAd can unregister the callbacks from it before registering again.
     */
    private var application: Application? = null

    fun loadAd(application: Application, loadCallback: AppOpenLoadCallback) {
        Logger.logMessage("AppOpenHelper-> createAndLoadAdmobAd")
        // Unregistering before registering means repeated loadAd calls leave one lifecycle
        // registration, even when a different Application is passed.
        this.application?.unregisterActivityLifecycleCallbacks(this)
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
        try {
            // When a fresh ad is already held, no request is made and no callback method is called
            // on this path.
            if (isAdAvailable()) {
                Logger.logMessage("AppOpenHelper-> createAndLoadAdmobAd-> Ad is available")
                return
            }
            val request = AdRequest.Builder().build()
            adUnitId = if (AppLinkProvider.isTestMode()) {
                "ca-app-pub-3940256099942544/3419835294"
            } else {
                "<APP_OPEN_AD_UNIT_ID>"
            }
            // Results arrive later through the callback below; only exceptions thrown while
            // building or starting the request reach the catch block, which reports onLoadFailed.
            AppOpenAd.load(
                application,
                adUnitId,
                request,
                1,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        Logger.logMessage("AppOpenHelper-> createAndLoadAdmobAd-> onAdLoaded")
                        // The ad and its timestamp are stored before onLoaded, so a showAd
                        // triggered from onLoaded finds an available ad.
                        setAppOpenAd(ad)
                        setLastLoadTime(Date().time)
                        // The paid listener is attached once per loaded ad and reports through the
                        // loadCallback of the loadAd call that loaded it.
                        getAppOpenAd()?.setOnPaidEventListener { adValue ->
                            reportImpression(loadCallback, adValue)
                        }

                        loadCallback.onLoaded()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Logger.logMessage(
                            "AppOpenHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}"
                        )

                        loadCallback.onLoadFailed()
                    }

                    private fun reportImpression(
                        loadCallback: AppOpenLoadCallback,
                        adValue: AdValue
                    ) {
                        Logger.logMessage(
                            "AppOpenHelper-> createAndLoadAdmobAd-> setOnPaidEventListener"
                        )
                        // The adapter name comes from the appOpenAd field at event time and is an
                        // empty string when that field or its response info is null. valueMicros
                        // is in millionths of the currency unit, so 1500 means 0.0015.
                        val impressionData = ImpressionData(
                            "AdMob",
                            appOpenAd?.responseInfo?.mediationAdapterClassName ?: "",
                            "app_open",
                            adUnitId,
                            adValue.valueMicros,
                            adValue.currencyCode,
                            adValue.precisionType.toString()
                        )
                        loadCallback.onPaidImpression(impressionData)

                        Logger.logMessage(
                            "AppOpenHelper-> createAndLoadAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData"
                        )
                    }
                })
        } catch (e: Exception) {
            Logger.logError(e, "AppOpenHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Exception")
            loadCallback.onLoadFailed()
        }
    }

    fun destroy() {
        Logger.logMessage("AppOpenHelper-> Destroy")
        // Only drops the ad reference; the lifecycle registration, lastLoadTime and isShowingAd
        // stay as they are.
        appOpenAd = null
    }

    fun showAd(showCallback: AppOpenShowCallback) {
        Logger.logMessage("AppOpenHelper-> showAdmobAd")
        // The guards run in order: a live activity, no ad already showing, then a fresh ad. The
        // first check that fails reports onShowFailed and stops.
        val activity = activityRef?.get()
        if (activity == null) {
            Logger.logMessage("AppOpenHelper-> showAdmobAd-> Activity is null")
            showCallback.onShowFailed()
            return
        }
        if (isShowingAd) {
            Logger.logMessage("AppOpenHelper-> showAdmobAd-> isShowingAd == true")
            showCallback.onShowFailed()
            return
        }
        if (!isAdAvailable()) {
            Logger.logMessage("AppOpenHelper-> showAdmobAd-> Ad is not available")
            showCallback.onShowFailed()
            return
        }
        // Attached right before show, so this call's showCallback receives the events of this
        // show.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Logger.logMessage(
                    "AppOpenHelper-> showAdmobAd-> onAdDismissedFullScreenContent"
                )

                // Clearing the ad makes isAdAvailable false, so the next showAd fails until loadAd
                // succeeds again.
                setAppOpenAd(null)
                setShowingAd(false)
                showCallback.onDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Logger.logMessage(
                    "AppOpenHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent"
                )

                showCallback.onShowFailed()
            }

            override fun onAdShowedFullScreenContent() {
                Logger.logMessage("AppOpenHelper-> showAdmobAd-> onAdShowedFullScreenContent")
                setShowingAd(true)
                showCallback.onShown()
            }
        }
        appOpenAd?.show(activity)
    }

    /**
     * Receives load results and paid-impression data for app open ads.
     */
    interface AppOpenLoadCallback {
        fun onLoaded()
        fun onLoadFailed()
        fun onPaidImpression(impressionData: ImpressionData)
    }

    /**
     * Receives the outcome of a single showAd call: shown, failed or dismissed.
     */
    interface AppOpenShowCallback {
        fun onShown()
        fun onShowFailed()
        fun onDismissed()
    }

    /**
     * These getters and setters are used by the anonymous load and show callbacks to update this
     * object's state.
     */
    fun getAppOpenAd(): AppOpenAd? {
        return appOpenAd
    }

    fun setAppOpenAd(appOpenAd: AppOpenAd?) {
        this.appOpenAd = appOpenAd
    }

    fun setLastLoadTime(lastLoadTime: Long) {
        this.lastLoadTime = lastLoadTime
    }

    fun setShowingAd(value: Boolean) {
        this.isShowingAd = value
    }

    // A loaded ad is only used within 4 hours of loading
    private fun isAdAvailable(): Boolean {
        // With the 4-hour rule, an ad loaded 5 hours ago is not available, so loadAd requests a
        // new one instead of returning early, and showAd reports onShowFailed.
        return appOpenAd != null && ViewUtils.isWithinHours(lastLoadTime, 4)
    }

    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared for any destroyed activity, not only the tracked one; showAd then fails until
        // another activity starts or resumes.
        activityRef = null
    }
}
