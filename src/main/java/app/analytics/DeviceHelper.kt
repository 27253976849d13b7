/*
 * Wraps device-level queries and actions around one Context: memory and connectivity checks, a
 * test-lab flag, opening a mail composer and scheduling two broadcast alarms. Each property getter
 * asks the system service again on every read, so nothing is cached between calls. Both scheduling
 * methods follow the same order: build a PendingIntent for a receiver with a fixed request code,
 * cancel any alarm already registered for it, compute an absolute wall-clock trigger time, then
 * pass both to the alarm manager. Any exception in them is logged and not thrown.
 */
package app.analytics

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.AlarmManagerCompat
import com.zalbedex.receiver.DailyNotificationReceiver
import com.zalbedex.receiver.ReturnNotificationReceiver
import app.util2.AppLogger
import java.util.Calendar
import java.util.Random

class DeviceHelper(
    private val context: Context,
    analyticsEventsManager: AnalyticsTracker
) {
    
    /**
     * Each read asks ActivityManager for a new snapshot, so isLowMemory reflects the moment it is
     * called.
     */
    private val memoryInfo: ActivityManager.MemoryInfo
        get() {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }
    
    val isLowMemory: Boolean
        get() = memoryInfo.lowMemory
    
    /**
     * True only when the system setting named firebase.test.lab exists and equals "true"; a
     * missing setting gives false.
     */
    val isFirebaseTestLab: Boolean
        get() {
            return Settings.System.getString(
                context.contentResolver,
                "firebase.test.lab"
            )?.let { it == "true" } ?: false
        }
    
    val isNetworkConnected: Boolean
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            
            // Below API 29 the single active network's connected state decides; from 29 on, every
            // network is scanned instead.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //for api older than 29
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            } else {
                //for new versions starting from 29
                var isConnected = false
                val networks = connectivityManager.allNetworks
                
                // Any one network with the internet capability makes the result true; with no
                // networks, or none having it, it stays false.
                for (network in networks) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        isConnected = true
                    }
                }
                
                isConnected
            }
        }
    
    /**
     * Open mail app with a prefilled recipient and subject
     */
    fun openEmailApp() {
        // SENDTO with a bare mailto: URI lets only mail apps answer; NEW_TASK is needed because
        // context may not be an Activity.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mailbox.example"))
            putExtra(Intent.EXTRA_SUBJECT, "WRITE US")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If no app can handle the intent, the exception is reported and the caller keeps running.
        try {
            context.startActivity(emailIntent)
        } catch (e: Exception) {
            AppLogger.reportException(e, "${this.javaClass.simpleName}-> openEmailAppWithWithdrawRequest: Failure")
        }
    }

    /*
    ALARM
     */

    fun scheduleDailyNotification() {
        try {
            // flags
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE is added only from API 23, where it exists; UPDATE_CURRENT
                    // keeps one PendingIntent per request code.
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, DailyNotificationReceiver::class.java)
            // Request code 100 keeps this alarm apart from the return notification's 101, so
            // cancelling one leaves the other in place.
            val pendingIntent =
                PendingIntent.getBroadcast(context, 100, alarmIntent, flags)

            // cancel previous
            manager.cancel(pendingIntent)

            // add 60 minutes to the current time
            val futureCalendar = Calendar.getInstance()
            // This sets a one-hour margin: a target time less than 60 minutes away is moved to the
            // next day.
            futureCalendar.add(Calendar.MINUTE, 60)

            // set sending time 18:00 -> 18:59
            val sendingTimeCalendar = Calendar.getInstance()
            sendingTimeCalendar.set(Calendar.HOUR_OF_DAY, 18)
            // The target is today at 18:MM:00 with MM random in 0 to 59, so notifications spread
            // across that hour.
            sendingTimeCalendar.set(Calendar.MINUTE, Random().nextInt(60))
            sendingTimeCalendar[Calendar.SECOND] = 0

            // At 17:30 the margin time is 18:30; with MM 20 the target 18:20 is before it and
            // moves to tomorrow at 18:20, while MM 45 keeps today's 18:45. At 21:00 every MM moves
            // to tomorrow.
            if (futureCalendar.after(sendingTimeCalendar)) {
                // this day passed, so the notification will be scheduled for the next day
                sendingTimeCalendar.add(Calendar.DATE, 1)
            }

            // The trigger is absolute epoch milliseconds, which is what RTC_WAKEUP expects.
            AlarmManagerCompat.b(
                manager,
                AlarmManager.RTC_WAKEUP,
                sendingTimeCalendar.timeInMillis,
                pendingIntent
            )
        } catch (e: Exception) {
            AppLogger.logError("${this.javaClass.simpleName}-> scheduleDailyNotification-> ERROR: ${e.message}", true)
        }
    }

    /**
     * 3 days IDLE from last action on the app, user get notification
     */
    fun scheduleReturnNotification() {
        try {
            // flags
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, ReturnNotificationReceiver::class.java)
            // Code 101 keeps this apart from the daily alarm; cancelling first means each call
            // restarts the three-day countdown from now.
            val pendingIntent =
                PendingIntent.getBroadcast(context, 101, alarmIntent, flags)

            // cancel previous
            manager.cancel(pendingIntent)

            // add 3 days to the current time
            val futureTime = System.currentTimeMillis() + (3 * 24 * 60 * 60 * 1000L)

            AppLogger.log("Utils-> scheduleReturnNotification-> current time:${System.currentTimeMillis()}, delay: $futureTime")

            // The trigger is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms after the current time; the
            // 1000L literal makes the product a Long.
            AlarmManagerCompat.b(manager, AlarmManager.RTC_WAKEUP, futureTime, pendingIntent)
        } catch (e: Exception) {
            AppLogger.logError("Utils-> scheduleReturnNotification-> ERROR: ${e.message}", true)
        }
    }
}
