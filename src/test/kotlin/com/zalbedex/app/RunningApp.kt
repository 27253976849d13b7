package com.zalbedex.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui2.CoinAnimator
import com.google.firebase.firestore.FirebaseFirestore
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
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
 * annotated @LazyApplication(LazyLoad.ON), so that the application is made after [before] ran.
 */
class RunningApp : ExternalResource() {
    private val folder = TemporaryFolder()
    val app get() = RuntimeEnvironment.getApplication() as MyApplication
    lateinit var controller: ActivityController<MainActivity>
    lateinit var host: NavHostFragment
    val screen: View? get() = host.childFragmentManager.primaryNavigationFragment?.view

    /**
     * Robolectric makes a new application (with new folders) for each test, but DataStore's
     * preferencesDataStore delegate keeps the store it first made for the whole run, with what
     * earlier tests wrote. Dropping it gives this test's application a new, empty store.
     */
    private fun dropDataStore() {
        val delegate = Class.forName("app.managers.DataStoreManagerKt").getDeclaredField("_dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    override fun before() {
        dropDataStore()
        folder.create()
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, folder.newFolder("firestore").path)
        // The clickable views' shared debounce stamp outlives a test, while the clock starts again.
        CoinAnimator.timestamp = 0L
    }

    override fun after() {
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        folder.delete()
        dropDataStore()
    }

    /** Idles the main looper, letting its clock run, while background coroutines run; at most 30 s. */
    fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Lets 4 s of the app's time pass. */
    fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    fun coins() = runBlocking { app.dataSyncManager.getCoinsAmount() }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        controller = it
        host = it.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /** As StartTest: the first start confirms the type chooser; the next start shows the main menu. */
    fun openMainMenu() {
        start()
        idleUntil { screen?.findViewById<RecyclerView>(R.id.rv_db_types)?.findViewHolderForAdapterPosition(0) != null }
        screen!!.findViewById<View>(R.id.tv_confirm).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.welcomeDialogFragment }
        controller.get().finish()
        controller.pause().stop().destroy()

        start()
        idleUntil { host.navController.currentDestination?.id == R.id.mainFragment && screen?.findViewById<View>(R.id.layout_start)?.hasOnClickListeners() == true }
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
}
