/*
 * Shows a fixed daily-coins notification whenever a broadcast arrives. onReceive passes a non-null
 * Context to showNotification. That method builds an intent for MainActivity tagged as a coins
 * notification from the daily-coins source, wraps it in a PendingIntent, posts it on the
 * base_channel channel and logs an analytics event. The injected analytics manager must be set
 * before onReceive runs, because showNotification uses it without a check.
 */
package com.zalbedex.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalbedex.enums.ENotificationSource
import com.zalbedex.enums.ENotificationType
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import javax.inject.Inject
import helpers.StringResources
import app.managers.AnalyticsEvents
import base.BaseReceiver

class DailyCoinsNotificationReceiver : BaseReceiver() {

    @Inject
    lateinit var analyticsEventsManager: AnalyticsEvents

    private fun showNotification(context: Context) {
        val notificationTitle = StringResources.getString("daily_coins_notification_title")
        val notificationText = StringResources.getString("daily_coins_notification_text")

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("type", ENotificationType.COINS.value)
        intent.putExtra("data", "200")
        intent.putExtra("source", ENotificationSource.DAILY_COINS.value )

        // Request code 101 differs from the daily question receiver's 100, so the two
        // PendingIntents stay distinct. FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent =
            PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, "base_channel")
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(ContextCompat.getColor(context, R.color.primary_color))

        val notificationManager = NotificationManagerCompat.from(context)
        // Because the ID is fixed at 1001, a later daily-coins notification replaces an earlier
        // one rather than stacking.
        notificationManager.notify(1001, builder.build())
        analyticsEventsManager.logNotification("daily_coins_showed")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null) {
            showNotification(context)
        }
    }
}
