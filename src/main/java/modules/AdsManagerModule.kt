/*
 * Creates an AdsManager from the application, the app-wide scope and four managers, passed to the
 * constructor in the same order; each call builds a new instance.
 */
package modules

import android.app.Application
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.managers.SystemUtils
import com.zalbedex.managers.adsManager.AdsManager
import coroutines.AppScope

object AdsManagerModule {
    @JvmStatic
    fun provide(
        app: Application,
        applicationScope: AppScope,
        analyticsEventsManager: AnalyticsEvents,
        dataSyncManager: DataSyncManager,
        soundManager: SoundManager,
        utilsManager: SystemUtils,
    ): AdsManager = AdsManager(app, applicationScope, analyticsEventsManager, dataSyncManager, soundManager, utilsManager)
}
