/*
 * Sets up the process when Android creates the application: Hilt injects the managers, then
 * onCreate blocks on a database setup call before starting each SDK and manager. Firebase, ads,
 * billing and sound start on the calling thread. Adjust, Singular, emoji fonts and session
 * analytics are launched on the injected scope with Dispatchers.IO, so they finish in no fixed
 * order, either among themselves or relative to onCreate returning. A crash handler wraps the
 * previous handler so uncaught exceptions are logged before normal handling.
 */
package com.zalbedex.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ProcessLifecycleOwner
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SystemUtils as DeviceHelper
import app.managers.PurchaseManager
import app.managers.RemoteConfigManager
import app.managers.SoundManager
import constants.AppLinkProvider
import app.di.HiltApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.purchase.ADJPConfig
import com.adjust.sdk.purchase.AdjustPurchase
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.FirebaseApp
import com.zalbedex.utils.BackgroundListener
import com.zalbedex.whatisit.R
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import app.util2.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyApplication : HiltApplication() {

    /**
     * Every background init below uses this scope; jobs launched on it run concurrently, so none
     * may assume another launched job has finished.
     */
    @Inject lateinit var applicationScope: CoroutineScope
    @Inject lateinit var dataSyncManager: DataSyncManager
    @Inject lateinit var utilsManager: DeviceHelper
    @Inject lateinit var soundManager: SoundManager
    @Inject lateinit var purchaseManager: PurchaseManager
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var analyticsEventsManager: AnalyticsTracker

    /**
     * Forwards only resume and pause to Adjust; the other lifecycle events do nothing.
     */
    private class AdjustActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    private fun initAdjust() {
        applicationScope.launch(Dispatchers.IO) {
            val environment: String
            val purchaseEnvironment: String
            // The same flag picks both the Adjust environment and the purchase environment string,
            // so the two always match, for example sandbox with sandbox.
            if (AppLinkProvider.isEnabled) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX
                purchaseEnvironment = "sandbox"
            } else {
                environment = AdjustConfig.ENVIRONMENT_PRODUCTION
                purchaseEnvironment = "production"
            }
            val adjustConfig = AdjustConfig(applicationContext, ADJUST_TOKEN, environment)
            Adjust.onCreate(adjustConfig)
            val config = ADJPConfig(ADJUST_TOKEN, purchaseEnvironment)
            AdjustPurchase.init(config)
        }
        // Registered on the calling thread right away, so activity callbacks may reach Adjust
        // before the launched Adjust.onCreate has run.
        registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    private fun initAndLogAppPreferencesForAnalyticsAndCrashlytics() {
        applicationScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            dataSyncManager.setSolvedQuestionsCounter(now)
            // The counter is read before incrementSessionCount runs; a stored value of 3 gives
            // sessionNum 4.
            val sessionNum = (dataSyncManager.getInterstitialCounter() + 1).toInt()
            dataSyncManager.incrementSessionCount()

            analyticsEventsManager.logSession()

            // Only the first ten sessions get a session-number event: sessionNum 10 is logged, 11
            // and later are not.
            if (sessionNum <= 10) {
                analyticsEventsManager.logSessionNum(sessionNum)
            }

            analyticsEventsManager.setCrashlyticsKeys()
            analyticsEventsManager.setUserId2(dataSyncManager.getUserUDID())
        }
    }

    private fun initEmojis() {
        AppLogger.log("${MyApplication::class.java.simpleName}-> initEmojis", true)
        applicationScope.launch(Dispatchers.IO) {
            val request = FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
            )
            val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(applicationContext, request)
            // Lets EmojiCompat replace every emoji it can render, not only those the system font
            // lacks.
            config.setReplaceAll(true)
            EmojiCompat.init(config)
        }
    }

    private fun initAds() {
        val isFirebaseTestLab = utilsManager.isFirebaseTestLab()

        // if in firebase test lab, no ads should be loaded (including facebook ads)
        if (isFirebaseTestLab) {
            return
        }

        // Audience Network starts only outside Test Lab; the early return above also skips the
        // debug settings.
        AudienceNetworkAds.initialize(applicationContext)

        if (AppLinkProvider.isEnabled) {
            AdSettings.turnOnSDKDebugger(applicationContext)
            AdSettings.setDebugBuild(true)
        }
    }

    private fun initFirebase() {
        // FirebaseApp is initialized before the remote config defaults are set, and initFirebase
        // runs first in onCreate.
        FirebaseApp.initializeApp(applicationContext)
        remoteConfigManager.initDefaults()
    }

    private fun initPurchases() {
        purchaseManager.initializeBilling()
    }

    private fun initSingular() {
        applicationScope.launch(Dispatchers.IO) {
            val baseConfig = SingularConfig(SINGULAR_API_KEY, SINGULAR_SECRET)
            val userId = dataSyncManager.getUserUDID()
            val singularConfig = baseConfig
                    .withCustomUserId(userId)
                    .withSessionTimeoutInSec(120)
            Singular.init(applicationContext, singularConfig)
        }
    }

    private fun initSound() {
        soundManager.initAndLoadSounds()
    }

    // Verbose logging for uncaught exceptions
    private fun installCrashHandler() {
        // The previous handler is captured before replacement so reportUncaughtException can hand
        // the crash on to it after logging.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> reportUncaughtException(handler, t, e) }
    }

    private fun reportUncaughtException(handler: Thread.UncaughtExceptionHandler?, t: Thread, e: Throwable) {
        // here will be called just before crash
        if (AppLinkProvider.isEnabled) {
            e.printStackTrace()
        }
        AppLogger.log("Uncaught exception: ${t.name}: $e", true)
        AppLogger.log("Uncaught exception stacktrace: ${e.stackTraceToString()}", true)

        // With no previous handler, the exception is only logged and nothing else handles it here.
        if (handler != null) {
            handler.uncaughtException(t, e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.log("${MyApplication::class.java.simpleName}-> onCreate")
        // Blocks the calling thread until the database type code is set, so every later step and
        // launched job runs after it.
        runBlocking { dataSyncManager.initDbTypeCode() }

        initFirebase()
        initAds()
        initSingular()
        initAdjust()

        initEmojis()
        installCrashHandler()
        initAndLogAppPreferencesForAnalyticsAndCrashlytics()
        initPurchases()
        initSound()

        // BackgroundListener is attached to the whole-process lifecycle rather than to any single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundListener)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppLogger.log("${MyApplication::class.java.simpleName}-> onTerminate")
        // Android calls onTerminate only in emulated processes, so on real devices the sounds are
        // not released here.
        soundManager.release()
    }

    companion object {
        /**
         * Read by initAdjust and initSingular to build their SDK configs.
         */
        private const val ADJUST_TOKEN = "YOUR_ADJUST_APP_TOKEN"
        private const val SINGULAR_API_KEY = "YOUR_SINGULAR_API_KEY"
        private const val SINGULAR_SECRET = "YOUR_SINGULAR_SECRET"
    }
}
