/*
 * Wraps Android system services behind a single Context: memory and network checks, clipboard
 * copy, a mail composer, cache clearing, parsing a bundled RSA public key and scheduling broadcast
 * alarms. Each call fetches its system service anew, so the class holds no state besides the
 * context. The four alarm methods use distinct PendingIntent request codes (11, 10, 100, 101), so
 * scheduling one never replaces another, while repeating a call replaces that method's own alarm.
 * openEmailApp and the last two scheduling methods log failures instead of throwing.
 */
package app.managers

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.util2.DeviceInfo
import common.Logger
import androidx.core.app.AlarmManagerCompat
import helpers.StringResources
import java.io.File
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import java.util.Random

// The alarms name their receivers by class name: the receivers open MainActivity, which is built
// on these managers.
class SystemUtils(private val context: Context) {

    /**
     * A fresh MemoryInfo is filled on every read, so isLowMemory reflects current figures rather
     * than a cached snapshot.
     */
    private val getMemoryInfo: ActivityManager.MemoryInfo
        get() {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

    val isLowMemory: Boolean
        get() = getMemoryInfo.lowMemory

    fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("copied text", text)
        clipboard.setPrimaryClip(clip)
        // The toast text comes from the key token_copied, whatever text was copied.
        DeviceInfo.showToast(context, StringResources.getString("token_copied"))
    }

    fun loadPublicKey(): PublicKey {
        try {
            val publicKeyBase64: String = ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuMtvjkiV63KAmQXgneaooL8z2K4RwN1RVLS6ldzyu2RDgaOdh3B/q9HuuOEkjgwo8eK4DspQUQj7c+g2EJ4IUQG5atThI9r62qIm79bB2muzWPTTdU6vBH6da3+GGgeWwqxFaRcdYRli8n4e+ZVUcDS/K6NQNLO/sS/fW/WysKHahN6IWKkle7GkDpN7SB3NDmIsWtCwlbm7yOkwUJgidOhu2OynHn5YXw8szHv0wEkZZkviJycQ22aIvtNd5aZQA/UCPaXRPOR2C4g/L5+HbEInJzr5yjpzIneCfuPQKAm+EOWXI3hpUGr5R/73COYJcgT0q/2uJi7xuVo1FUybbwIDAQAB")
            // X509EncodedKeySpec below reads the decoded bytes as an X.509 SubjectPublicKeyInfo,
            // so the string must hold a whole encoded public key.
            val decodedKey: ByteArray = Base64.decode(publicKeyBase64, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val encodedKeySpec: X509EncodedKeySpec = X509EncodedKeySpec(decodedKey)
            return keyFactory.generatePublic(encodedKeySpec)
        } catch (e: NoSuchAlgorithmException) {
            // RSA is a required algorithm on Java platforms, so this branch is not expected; it
            // rethrows unchecked without logging.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            Logger.logError(e, "Invalid key specification.")
            // A malformed key is logged and rethrown as IllegalArgumentException, so callers get
            // either a key or an unchecked exception.
            throw IllegalArgumentException(e)
        }
    }

    fun isFirebaseTestLab(): Boolean {
            val testLabSetting: String? =
                Settings.System.getString(context.getContentResolver(), "firebase.test.lab")
            // A null or any value other than "true" gives false.
            return "true" == testLabSetting
        }

    val isNetworkConnected: Boolean
        get() {
            val cm: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 29, where getActiveNetworkInfo is deprecated, every network is checked
            // instead.
            if (Build.VERSION.SDK_INT >= 29) {
                val nw: Array<Network> = cm.getAllNetworks()
                if (nw.isNotEmpty()) {
                    var counter = false
                    for (networkNum in nw) {
                        val network: Network = networkNum
                        val nwInfo: NetworkCapabilities? = cm.getNetworkCapabilities(network)
                        if (nwInfo != null)  {
                            // One network advertising NET_CAPABILITY_INTERNET is enough, and later
                            // ones cannot reset counter; for example, one network with null
                            // capabilities plus cellular with INTERNET gives true.
                            if (nwInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) counter = true
                        }
                    }
                    return counter
                } else {
                    return  false
                }
            } else {
                val activeNetworkInfo = cm.getActiveNetworkInfo()
                return ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected))
            }
        }

    fun openEmailApp() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf<String>(
                "office@company.example"
            )
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "WRITE US")
        // NEW_TASK lets this start from a non-Activity context, which otherwise throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Without a mail app this throws ActivityNotFoundException, which is only logged, so
            // the call returns quietly.
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.logError(
                e,
                SystemUtils::class.java.getSimpleName() + "-> openEmailAppWithWithdrawRequest: Failure"
            )
        }
    }

    /** Deletes the pictures saved for sharing (BitmapUtils.saveBitmapForSharing). */
    fun clearImageCache() {
        // Removes the folder itself as well; a missing folder is no error and the result is
        // ignored.
        File(context.cacheDir, "images").deleteRecursively()
    }

    /** Empties the app's external cache folder. */
    fun clearStorage() {
        // Only the children are deleted, so the folder stays; a null directory or listing skips
        // everything.
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun scheduleDailyCoinsAlarm() {
        Logger.logMessage("UtilsManager-> scheduleDailyCoinsAlarm")
        val alarmManager: AlarmManager? =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent().setClassName(context, "com.zalbedex.receiver.DailyCoinsNotificationReceiver")
        // FLAG_IMMUTABLE states mutability explicitly, which API 31 and later require.
        val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, 11, intent, flags)

        val calendar: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            // Once noon has passed, the first trigger moves to tomorrow: at 13:30 it becomes
            // tomorrow 12:00, while at 09:00 it stays today.
            if (System.currentTimeMillis() > timeInMillis) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        // Repeats every INTERVAL_DAY from that start; since API 19 repeating alarms are inexact,
        // so delivery may drift.
        alarmManager?.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    fun scheduleDailyQuestionAlarm() {
        Logger.logMessage("UtilsManager-> scheduleDailyQuestionAlarm")
        val alarmManager: AlarmManager? =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent().setClassName(context, "com.zalbedex.receiver.DailyQuestionNotificationReceiver")
        val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Same scheme as the coins alarm, with request code 10 and an 18:00 start.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, 10, intent, flags)

        val calendar: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 18)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            // At 18:05 the first trigger is tomorrow 18:00; at 17:59 it is today.
            if (System.currentTimeMillis() > timeInMillis) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        alarmManager?.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    fun scheduleDailyNotification() {
        try {
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent().setClassName(context, "com.zalbedex.receiver.DailyNotificationReceiver")
            // Request code 100 plus this intent identifies the daily alarm, so cancel and
            // FLAG_UPDATE_CURRENT replace the earlier alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(context, 100, alarmIntent, flags)

            manager.cancel(pendingIntent)

            val futureCalendar = Calendar.getInstance()
            // The send time must lie at least an hour ahead; this is the cutoff.
            futureCalendar.add(Calendar.MINUTE, 60)

            // A random minute within the 18:00 hour
            val sendingTimeCalendar = Calendar.getInstance()
            sendingTimeCalendar.set(Calendar.HOUR_OF_DAY, 18)
            sendingTimeCalendar.set(Calendar.MINUTE, Random().nextInt(60))
            sendingTimeCalendar[Calendar.SECOND] = 0

            // Example: at 17:30 the cutoff is 18:30; minute 20 gives 18:20, which is earlier, so
            // it moves to tomorrow 18:20, while minute 45 stays today at 18:45.
            if (futureCalendar.after(sendingTimeCalendar)) {
                sendingTimeCalendar.add(Calendar.DATE, 1)
            }

            // A single alarm that may fire during Doze; it has no interval, so it does not repeat
            // by itself.
            AlarmManagerCompat.setAndAllowWhileIdle(
                manager,
                AlarmManager.RTC_WAKEUP,
                sendingTimeCalendar.timeInMillis,
                pendingIntent
            )
        } catch (e: Exception) {
            // A failed cast or scheduling error is logged and swallowed; if it comes after the
            // cancel, no daily alarm remains.
            Logger.logError(e, "SystemUtils-> scheduleDailyNotification-> ERROR: ${e.message}")
        }
    }

    /**
     * 3 days IDLE from last action on the app, user get notification
     */
    fun scheduleReturnNotification() {
        try {
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent().setClassName(context, "com.zalbedex.receiver.ReturnNotificationReceiver")
            val pendingIntent = PendingIntent.getBroadcast(context, 101, alarmIntent, flags)

            // Cancelling and re-arming restarts the three-day countdown from the latest call.
            manager.cancel(pendingIntent)

            // 3*24*60*60 = 259,200 seconds; the 1000L factor makes the product Long: 259,200,000
            // ms.
            val futureTime = System.currentTimeMillis() + (3 * 24 * 60 * 60 * 1000L)

            Logger.logMessage("SystemUtils-> scheduleReturnNotification-> trigger time: $futureTime")

            AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, futureTime, pendingIntent)
        } catch (e: Exception) {
            Logger.logError(e, "SystemUtils-> scheduleReturnNotification-> ERROR: ${e.message}")
        }
    }
}
