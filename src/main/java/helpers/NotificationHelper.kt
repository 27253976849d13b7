/*
 * Registers the high-importance "base_channel" notification channel with badges and vibration.
 * Notification channels exist only from Android O, so on older versions the call does nothing.
 */
package helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationHelper {

    fun createBaseChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "base_channel",
                "basic",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            // The pattern alternates off and on durations in milliseconds, starting with a wait.
            channel.vibrationPattern = longArrayOf(250, 320, 150, 300)
            channel.enableVibration(true)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
