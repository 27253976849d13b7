/*
 * Posts a single retention notification that opens the main screen, then stops itself. Each start
 * command goes foreground, asks the helper to schedule the next return notification, builds and
 * posts the notification, and calls killService. All of this runs on the main thread with no
 * network or database access. Unlike the daily service it keeps no running flag or timeout, so
 * every start posts one notification.
 */
package com.zalbedex.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zalbedex.enums.ENotificationType
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import app.util2.AppLogger
import app.ext.formatCount
import javax.inject.Inject
import kotlin.random.Random
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.SystemUtils as DeviceHelper
import app.ui2.NotificationChannels

class ReturnNotificationService : ReturnNotificationServiceBase() {

    @Inject
    lateinit var analyticsEventsManager: AnalyticsTracker

    @Inject
    lateinit var utilsManager: DeviceHelper

    override fun onCreate() {
        super.onCreate()
        // Goes foreground on creation, because the companion starts this service with
        // startForegroundService.
        startForegroundNotification()
    }

    override fun onDestroy() {
        AppLogger.log("ReturnNotificationService-> onDestroy")
        // Calling killService on destroy removes the foreground notification however the service
        // ends.
        killService()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLogger.log("ReturnNotificationService -> onStartCommand")
        startForegroundNotification()
        // Scheduling happens before posting, so the next reminder is set on each run.
        utilsManager.scheduleReturnNotification()
        showNotification()
        // All the work is done synchronously above, and not sticky means the system does not
        // restart a killed service.
        return START_NOT_STICKY
    }

    /**
     * Removes only the foreground notification by its id; the posted reminder uses a time-based id
     * and stays.
     */
    private fun killService() {
        AppLogger.log("ReturnNotificationService-> killService")
        stopForeground(true)
        stopSelf()
        val systemService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        systemService.cancel(NOTIFICATION_ID)
    }

    private fun showNotification() {
        val builder = NotificationCompat.Builder(this, "kingim_channel")
        builder.setContentTitle(getString(R.string.retention_push_notification_title))
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setAutoCancel(true)
        // The fixed count 300, formatted by formatCount, fills the format argument of the message
        // resource.
        builder.setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(
                    getString(
                        R.string.retention_push_notification_message,
                        300.formatCount()
                    ))
        )
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("type", ENotificationType.RETURN.value)
        // A random request code with FLAG_CANCEL_CURRENT gives each reminder its own PendingIntent
        // carrying the return type extra.
        builder.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                Random.nextInt(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val systemService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The time-based id truncated to Int keeps successive reminders from usually replacing
        // each other.
        systemService.notify(System.currentTimeMillis().toInt(), builder.build())
        analyticsEventsManager.logNotification("return_notification_appeared")
        killService()
    }

    private fun startForegroundNotification() {
        NotificationChannels.createNotificationChannels(applicationContext)
        val title = this.getString(R.string.app_name)
        startForeground(NOTIFICATION_ID, NotificationChannels.buildServiceNotification(this, title, "").build())
    }

    companion object {
        /**
         * Differs from the daily service's 1875, so stopping one service never cancels the other's
         * foreground notification.
         */
        private const val NOTIFICATION_ID = 1876

        /**
         * Starts without checking app state, so a reminder is posted even while the app is in the
         * foreground.
         */
        fun startService(context: Context) {
            AppLogger.log("ReturnNotificationService-> startService")
            ContextCompat.startForegroundService(
                context,
                Intent(context, ReturnNotificationService::class.java)
            )
        }
    }
}
