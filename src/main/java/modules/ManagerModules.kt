/*
 * Holds one factory object per manager, and each provide call constructs a new manager, so there
 * is a single instance only if the caller keeps the result. The dependencies set an order.
 * AnalyticsEvents, DataStoreManager, RemoteConfigManager, SystemUtils and FunctionsManager need
 * only the application, the scope or nothing. DataSyncManager needs four of those. SoundManager
 * needs DataSyncManager, and PollManager needs both. PurchaseManager needs nearly all of them plus
 * AdsManager.
 */
package modules

import android.app.Application
import app.managers.AnalyticsEvents
import app.managers.DataStoreManager
import app.managers.DataSyncManager
import app.managers.FunctionsManager
import app.managers.ImagesManager
import app.managers.PollManager
import app.managers.PurchaseManager
import app.managers.RemoteConfigManager
import app.managers.SoundManager
import app.managers.SystemUtils
import com.zalbedex.db.KingimDatabase
import com.zalbedex.managers.adsManager.AdsManager
import coroutines.AppScope

// The singletons of the service layer, one provider each, in the argument order DaggerAppComponent
// passes them.

object AnalyticsEventsModule {
    @JvmStatic
    fun provide(app: Application): AnalyticsEvents = AnalyticsEvents(app)
}

object DataStoreManagerModule {
    @JvmStatic
    fun provide(app: Application): DataStoreManager = DataStoreManager(app)
}

/**
 * Takes only the app-wide coroutine scope, not the application.
 */
object RemoteConfigManagerModule {
    @JvmStatic
    fun provide(applicationScope: AppScope): RemoteConfigManager = RemoteConfigManager(applicationScope)
}

object SystemUtilsModule {
    @JvmStatic
    fun provide(app: Application): SystemUtils = SystemUtils(app)
}

/**
 * Has no dependencies, so it can be built at any point.
 */
object FunctionsManagerModule {
    @JvmStatic
    fun provide(): FunctionsManager = FunctionsManager()
}

object DataSyncManagerModule {
    /**
     * DataSyncManager needs RemoteConfigManager and DataStoreManager, so both are created before it.
     */
    @JvmStatic
    fun provide(
        app: Application,
        dataStoreManager: DataStoreManager,
        analyticsEventsManager: AnalyticsEvents,
        remoteConfigManager: RemoteConfigManager,
        utilsManager: SystemUtils,
    ): DataSyncManager = DataSyncManager(app, dataStoreManager, analyticsEventsManager, remoteConfigManager, utilsManager)
}

/**
 * Needs DataSyncManager, so it can only be built after it.
 */
object SoundManagerModule {
    @JvmStatic
    fun provide(app: Application, applicationScope: AppScope, dataSyncManager: DataSyncManager): SoundManager =
        SoundManager(app, applicationScope, dataSyncManager)
}

/**
 * Needs SoundManager as well as DataSyncManager, so it comes after both.
 */
object PollManagerModule {
    @JvmStatic
    fun provide(applicationScope: AppScope, soundManager: SoundManager, dataSyncManager: DataSyncManager): PollManager =
        PollManager(applicationScope, soundManager, dataSyncManager)
}

/**
 * One of only two managers in this file, with PurchaseManager, that receive the Room database.
 */
object ImagesManagerModule {
    @JvmStatic
    fun provide(
        app: Application,
        applicationScope: AppScope,
        kingimDb: KingimDatabase,
        utilsManager: SystemUtils,
        analyticsEventsManager: AnalyticsEvents,
        dataSyncManager: DataSyncManager,
    ): ImagesManager = ImagesManager(app, applicationScope, kingimDb, utilsManager, analyticsEventsManager, dataSyncManager)
}

/**
 * The constructor takes dataSyncManager before soundManager, the reverse of provide's parameters,
 * and the call below passes them in the constructor's order.
 */
object PurchaseManagerModule {
    /**
     * PurchaseManager also needs AdsManager, so that is built first.
     */
    @JvmStatic
    fun provide(
        app: Application,
        applicationScope: AppScope,
        analyticsEventsManager: AnalyticsEvents,
        soundManager: SoundManager,
        dataSyncManager: DataSyncManager,
        adsManager: AdsManager,
        functionsManager: FunctionsManager,
        kingimDb: KingimDatabase,
        utilsManager: SystemUtils,
    ): PurchaseManager = PurchaseManager(
        app, applicationScope, analyticsEventsManager, dataSyncManager, soundManager, adsManager, functionsManager, kingimDb, utilsManager
    )
}
