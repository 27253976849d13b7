/*
 * Checks the values RemoteConfigManager reports from its in-app defaults when nothing has been
 * fetched. Firebase must have a default app before the manager can work, so @Before initializes
 * one with minimal options unless this application already has one.
 */
package app.managers

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigManagerTest {
    @Before
    fun initFirebase() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("1:1000000000:android:0000000000000000")
                    .setApiKey("placeholder-api-key")
                    .setProjectId("placeholder-project")
                    .build()
            )
        }
    }

    @Test
    fun withoutAFetchTheInAppDefaultsAnswer() {
        // Dispatchers.Unconfined runs the manager's coroutines on the calling thread until they
        // first suspend, so no other dispatcher has to be driven.
        val manager = RemoteConfigManager(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        manager.initDefaults()
        val deadline = System.currentTimeMillis() + 10_000
        // Treats 0 as "defaults not yet applied", and idles the main looper every 20 ms for at
        // most 10 s until the value changes.
        while (manager.getAdInterval() == 0L && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // If the 10 s ran out, this fails on 0 instead of timing out.
        assertEquals(5L, manager.getAdInterval())
        assertEquals(3L, manager.getMinCycleCount())
        assertEquals(5L, manager.getMaxCycleCount())
        assertEquals(5L, manager.getFtdMaxLives())
        assertFalse(manager.isShowAdWhenFail())
    }
}
