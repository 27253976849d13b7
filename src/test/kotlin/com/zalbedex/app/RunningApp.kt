package com.zalbedex.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AppOpenAdManager
import ads.InterstitialHelper
import ads.RewardedHelper
import app.ui2.CoinAnimator
import com.android.billingclient.api.BillingClient
import com.google.firebase.firestore.FirebaseFirestore
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.ui.dialogs.AlertDialogFragment
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app as a person runs it, from a fresh install, with StartTest's ways. The test class must be
 * annotated @LazyApplication(LazyLoad.ON), so that the application is made after [before] ran (the first
 * use of [app], which a field initializer must not make).
 */
class RunningApp : ExternalResource() {
    private val folder = TemporaryFolder()
    val app get() = RuntimeEnvironment.getApplication() as MyApplication
    lateinit var controller: ActivityController<MainActivity>
    lateinit var host: NavHostFragment
    val screen: View? get() = host.childFragmentManager.primaryNavigationFragment?.view

    override fun before() {
        freshProcess()
        folder.create()
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, folder.newFolder("firestore").path)
    }

    override fun after() {
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        folder.delete()
    }

    /** Idles the main looper, letting its clock run, while background coroutines run; at most [steps] tenths of a second. */
    fun idleUntil(steps: Int = 300, done: () -> Boolean) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Runs [call] on a background thread while the main looper runs what falls due, as a device's main thread
     * would: a DataStore edit runs its change in its caller's context, so an edit that the app started on the main
     * thread waits for it, and a test's edit queued behind that one would wait for ever on a blocked main thread.
     * Fails after 10 s.
     */
    fun <T> await(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        val end = System.nanoTime() + 10_000_000_000
        while (!result.isCompleted) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    /** Lets 4 s of the app's time pass. */
    fun settle() = idleUntil(40) { false }

    fun coins() = runBlocking { app.dataSyncManager.getCoinsAmount() }

    /**
     * Robolectric installs none of the manifest's content providers (robolectric#8461), so this installs androidx.startup's
     * InitializationProvider, as Android does at the process start: the process lifecycle then follows the activity.
     */
    fun start() = Robolectric.buildActivity(MainActivity::class.java).also {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zalbedex.whatisit.androidx-startup")
    }.setup().also {
        controller = it
        host = it.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun inMainMenu() = (host.navController.currentDestination?.id == R.id.mainFragment || freeSpinAlert() != null) &&
        screen?.findViewById<View>(R.id.layout_start)?.hasOnClickListeners() == true

    /**
     * As StartTest: a first start confirms the type chooser, which leads to the welcome dialog; the next start shows
     * the main menu, as does every start after it (the chosen code, "en", stays stored). The loop also serves a start
     * after the settings' language screen stored an ELanguage code (empty), which the next start takes for "no
     * language chosen".
     */
    fun openMainMenu(closeFreeSpin: Boolean = true) {
        // Until the first free spin is granted (BaseViewModel.checkSpinTheWheelDialog), the menu opens its alert; "Later" closes it.
        val data = app.dataSyncManager
        val spinDue = await { !data.isTutorialCompleted() }
        reachMainMenu()
        if (!spinDue) return
        idleUntil { freeSpinAlert() != null }
        if (closeFreeSpin) {
            freeSpinAlert()!!.findViewById<View>(R.id.tv_negative).performClick()
            idleUntil { freeSpinAlert() == null && inMainMenu() }
        }
    }

    /** The free-spin alert's view, while it shows. */
    fun freeSpinAlert(): View? = host.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()
        ?.takeIf { it.requireArguments().getSerializable("dialogType") == EAlertDialogType.FREE_SPIN }?.view

    private fun reachMainMenu() {
        repeat(2) {
            start()
            idleUntil { inMainMenu() || screen?.findViewById<RecyclerView>(R.id.rv_db_types)?.findViewHolderForAdapterPosition(0) != null }
            if (inMainMenu()) return
            screen!!.findViewById<View>(R.id.tv_confirm).performClick()
            idleUntil { inMainMenu() || host.navController.currentDestination?.id == R.id.welcomeDialogFragment }
            if (inMainMenu()) return
            controller.get().finish()
            controller.pause().stop().destroy()
        }
        start()
        idleUntil { inMainMenu() }
    }

    /** Clicks a view of the shown screen and waits for the destination; then a person's pause. */
    fun clickTo(view: Int, destination: Int, ready: (View) -> Boolean) {
        screen!!.findViewById<View>(view).performClick()
        idleUntil { host.navController.currentDestination?.id == destination && screen?.let(ready) == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The full-screen ad placeholder that the click shows (an app-open ad may have come before). */
    fun adShownBy(click: () -> Unit): () -> TextView? {
        val before = ShadowDialog.getShownDialogs().size
        click()
        return {
            ShadowDialog.getShownDialogs().drop(before).lastOrNull()?.takeIf { it.isShowing }
                ?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? TextView
        }
    }

    companion object {
        /**
         * Robolectric makes a new application (with new folders) for each test, but some state lives in the JVM
         * and would carry what earlier tests did: DataStore's preferencesDataStore delegate keeps the store it first
         * made (dropped, the next use makes a new, empty one in this test's folders), the click guard's stamp (the
         * clock starts again in each test), the billing stand-in's paid switch and held purchases, the ad helpers'
         * loaded ads, androidx.startup's initializer and the process lifecycle's state and activity counts. Each test
         * calls this before anything touches the DataStore: [before] does, for the app that the test then makes, and so
         * does app.managers.TestServiceLayer.
         */
        fun freshProcess() {
            val delegate = Class.forName("app.managers.DataStoreManagerKt").getDeclaredField("_dataStore\$delegate")
                .apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
            CoinAnimator.timestamp = 0L
            BillingClient.answersPaid = false
            (BillingClient::class.java.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            RewardedHelper::class.java.getDeclaredField("rewardedAd").apply { isAccessible = true }.set(null, null)
            InterstitialHelper.destroy()
            AppOpenAdManager.destroy()
            AppOpenAdManager.setShowingAd(false)
            // androidx.startup's initializer and the process lifecycle owner that it attaches to each new application:
            // no activity is started yet.
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            val process = ProcessLifecycleOwner.get()
            for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
            (process.lifecycle as LifecycleRegistry).run { if (currentState > Lifecycle.State.CREATED) currentState = Lifecycle.State.CREATED }
        }
    }
}
