/*
 * Builds the managers in dependency order as field initializers, all sharing one scope on the main
 * dispatcher, so the coroutines they launch run only when a test idles the main looper. The init
 * block comes before the fields, and Kotlin runs them in textual order. So freshProcess clears
 * JVM-wide state, and Firebase has a default app, before any manager is constructed.
 */
package app.managers

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zalbedex.app.RunningApp
import com.zalbedex.db.KingimDatabase
import com.zalbedex.managers.adsManager.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The managers wired as modules/ManagerModules.kt wires them, on an in-memory database and a fresh DataStore. */
class TestServiceLayer(val app: Application) {
    init {
        RunningApp.freshProcess()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("1:1000000000:android:0000000000000000")
                    .setApiKey("placeholder-api-key")
                    .setProjectId("placeholder-project")
                    .build()
            )
        }
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * An in-memory Room database, so nothing is left on disk once a test closes it.
     */
    val db: KingimDatabase = Room.inMemoryDatabaseBuilder(app, KingimDatabase::class.java).build()
    val analytics = AnalyticsEvents(app)
    val systemUtils = SystemUtils(app)
    /**
     * DataStoreManager and RemoteConfigManager are created inline, so tests reach them only
     * through dataSync.
     */
    val dataSync = DataSyncManager(app, DataStoreManager(app), analytics, RemoteConfigManager(scope), systemUtils)
    val sound = SoundManager(app, scope, dataSync)
    val ads = AdsManager(app, scope, analytics, dataSync, sound, systemUtils)
    /**
     * Arguments follow the PurchaseManager constructor, with dataSync before sound;
     * FunctionsManager is created inline.
     */
    val purchases = PurchaseManager(app, scope, analytics, dataSync, sound, ads, FunctionsManager(), db, systemUtils)

    /** Runs the main looper, with its delayed posts, for 2 s of its clock while the managers' IO work completes. */
    fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
