/*
 * Registers the app's three notification channels and builds the ongoing notification for the
 * service channel. createNotificationChannels must run before a notification from
 * buildServiceNotification is shown, because on Android 8.0 and later a notification whose channel
 * id was never created is not posted.
 */
package app.ui2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zalbedex.whatisit.R

object NotificationChannels {

    fun createNotificationChannels(context: Context) {
        // Channels exist only from API 26. On earlier versions nothing is created here and the
        // builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val base = NotificationChannel(
                "kingim_channel",
                context.getString(R.string.channel_base),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setShowBadge(true)
                vibrationPattern = longArrayOf(250, 320, 150, 300)
                enableVibration(true)
            }
            // Creating a channel whose id already exists does not duplicate it, so this can run on
            // every start. Later calls do not change the importance or vibration of an existing
            // channel.
            notificationManager.createNotificationChannel(base)

            val service = NotificationChannel(
                "service_channel",
                context.getString(R.string.channel_service),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(null, null)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(service)

            val uploading = NotificationChannel(
                "uploading_channel",
                context.getString(R.string.channel_uploading),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(null, null)
                setShowBadge(false)
                enableLights(false)
                vibrationPattern = longArrayOf(0)
                // Vibration is turned off twice over, by a one-entry pattern of 0 and by
                // enableVibration(false).
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(uploading)
        }
    }

    fun buildServiceNotification(
        context: Context,
        title: String,
        message: String
    ): NotificationCompat.Builder {
        // This id must match the service channel created above.
        return NotificationCompat.Builder(context, "service_channel").apply {
            setContentTitle(title)
            setContentText(message)
            setSmallIcon(R.mipmap.ic_launcher)
            setAutoCancel(false)
            // The notification is ongoing and not auto-cancelled, so the user cannot swipe it away
            // or clear it by tapping. PRIORITY_MIN only matters before API 26, where channel
            // importance does not exist.
            setOngoing(true)
            priority = NotificationCompat.PRIORITY_MIN
            setCategory(NotificationCompat.CATEGORY_SERVICE)
        }
    }
}
