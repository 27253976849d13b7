/*
 * Builds the app's shared objects by hand: a coroutine scope, the Room database, the HTTP stack,
 * the Retrofit API and the manager classes. The HTTP path runs from createLoggingInterceptor and
 * createTimeHeaderInterceptor into createHttpClient, whose client joins a DataSyncManager in
 * provideKingimApi. The parameters set the build order: the analytics tracker and device helper
 * first, then DataStoreManager and RemoteConfigManager, then DataSyncManager, then sound, ads and
 * the rest.
 */
package com.zalbedex.di

import android.app.Application
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zalbedex.db.KingimDatabase
import com.zalbedex.managers.adsManager.AdsManager
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataStoreManager
import app.managers.DataSyncManager
import app.managers.SystemUtils as DeviceHelper
import app.managers.ImagesManager
import app.managers.PurchaseManager
import app.managers.RemoteConfigManager
import app.managers.SoundManager
import config.Configuration
import network.ApiCallAdapterFactory
import network.KingimApi
import network.TimeHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state: each function builds a new object on every call, so calling provideDatabase
 * twice gives two separate Room instances.
 */
object AppModule {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its siblings; with no
     * dispatcher in the context, launches run on Dispatchers.Default.
     */
    fun provideApplicationScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob())
    }

    /**
     * When a schema version has no migration, Room drops and recreates the tables instead of
     * failing to open, so stored rows are lost.
     */
    fun provideDatabase(app: Application): KingimDatabase {
        return Room
            .databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The base URL is read from dataSyncManager once, here, so later changes to it don't reach
     * this service instance.
     */
    fun provideKingimApi(
        httpClient: OkHttpClient,
        dataSyncManager: DataSyncManager
    ): KingimApi {
        val gsonBuilder = GsonBuilder()
        // Any Date field in a response must match this pattern exactly, including milliseconds and
        // the trailing Z; other shapes are returned as null.
        gsonBuilder.registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date?> {
            // The literal 'Z' is matched as text, not read as a zone, so the format's zone is set
            // to UTC. This one SimpleDateFormat is shared by every parse, and
            // SimpleDateFormat is not thread-safe.
            private var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }

            override fun deserialize(
                json: JsonElement,
                type: Type?,
                context: JsonDeserializationContext?
            ): Date? {
                try {
                    // Locking on this adapter object lets only one thread use the shared format at
                    // a time.
                    return synchronized(this) { dateFormat.parse(json.asString) }
                } catch (e: ParseException) {
                    return null
                }
            }
        })

        val gson: Gson = gsonBuilder.create()
        return Retrofit.Builder()
            .baseUrl(dataSyncManager.baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .build()
            .create(KingimApi::class.java)
    }

    /**
     * Interceptors run in the order added, so the logger sees the request before
     * TimeHeaderInterceptor does and anything that interceptor adds is not logged; no timeouts are
     * set, so OkHttp's defaults apply.
     */
    fun createHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        timeHeaderInterceptor: TimeHeaderInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(timeHeaderInterceptor)
            .build()
    }

    /**
     * A debug run logs headers and full request and response bodies on every call; other runs log nothing.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        // Debug mode is read once here, so the level stays fixed for this interceptor's life.
        return HttpLoggingInterceptor().setLevel(
            if (Configuration.isDebugMode()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
    }

    fun createAdsManager(
        app: Application,
        applicationScope: CoroutineScope,
        analyticsEventsManager: AnalyticsTracker,
        dataSyncManager: DataSyncManager,
        soundManager: SoundManager,
        utilsManager: DeviceHelper,
    ): AdsManager {
        return AdsManager(app, applicationScope, analyticsEventsManager, dataSyncManager, soundManager, utilsManager)
    }

    /**
     * AnalyticsTracker is an import alias of AnalyticsEvents; five other factories here take it,
     * so it is built early.
     */
    fun createAnalyticsEventsManager(app: Application): AnalyticsTracker {
        return AnalyticsTracker(app)
    }

    /**
     * Returns an ImagesManager; it and PurchaseManager are the only managers here handed the Room
     * database.
     */
    fun createDataRepository(
        app: Application,
        applicationScope: CoroutineScope,
        kingimDb: KingimDatabase,
        utilsManager: DeviceHelper,
        analyticsEventsManager: AnalyticsTracker,
        dataSyncManager: DataSyncManager
    ): ImagesManager {
        return ImagesManager(app, applicationScope, kingimDb, utilsManager, analyticsEventsManager, dataSyncManager)
    }

    fun createDataStoreManager(app: Application): DataStoreManager {
        return DataStoreManager(app)
    }

    /**
     * DataStoreManager, RemoteConfigManager, the tracker and DeviceHelper must exist first;
     * provideKingimApi, createSoundManager and three other factories then need this object.
     */
    fun createDataSyncManager(
        dataStoreManager: DataStoreManager,
        analyticsEventsManager: AnalyticsTracker,
        remoteConfigManager: RemoteConfigManager,
        utilsManager: DeviceHelper
    ): DataSyncManager {
        return DataSyncManager(dataStoreManager, analyticsEventsManager, remoteConfigManager, utilsManager)
    }

    /**
     * The constructor takes dataSyncManager before soundManager, the reverse of this function's
     * parameter order.
     */
    fun createGameManager(
        app: Application,
        applicationScope: CoroutineScope,
        analyticsEventsManager: AnalyticsTracker,
        soundManager: SoundManager,
        dataSyncManager: DataSyncManager,
        adsManager: AdsManager,
        kingimDb: KingimDatabase,
        utilsManager: DeviceHelper,
    ): PurchaseManager {
        return PurchaseManager(app, applicationScope, analyticsEventsManager, dataSyncManager, soundManager, adsManager, kingimDb, utilsManager)
    }

    /**
     * Needs only the scope, so it can be built before any other manager.
     */
    fun createRemoteConfigManager(applicationScope: CoroutineScope): RemoteConfigManager {
        return RemoteConfigManager(applicationScope)
    }

    fun createSoundManager(
        app: Application,
        applicationScope: CoroutineScope,
        dataSyncManager: DataSyncManager
    ): SoundManager {
        return SoundManager(app, applicationScope, dataSyncManager)
    }

    fun createTimeHeaderInterceptor(): TimeHeaderInterceptor {
        return TimeHeaderInterceptor()
    }

    /**
     * DeviceHelper is an import alias of SystemUtils and needs the analytics tracker built first.
     */
    fun createUtilsManager(app: Application, analyticsEventsManager: AnalyticsTracker): DeviceHelper {
        return DeviceHelper(app, analyticsEventsManager)
    }
}
