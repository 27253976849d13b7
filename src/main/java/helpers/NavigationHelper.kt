/*
 * Starts other screens and apps from any context: store pages, social profiles, shares, web pages
 * and in-app browser tabs, plus closing and restarting the app. Most launches set NEW_TASK so that
 * a non-Activity context can start them. Errors are caught and logged rather than thrown. The
 * store page and the in-app tab fall back to openUrl, and the social methods return whether
 * anything was started.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.whatisit.R
import app.dialog.QuestionImageDialog
import common.Logger
import app.util2.DeviceInfo.isPackageInstalled as isAppInstalled
import kotlin.system.exitProcess

object NavigationHelper {

    fun closeApp(activity: Activity) {
        try {
            // finishAffinity closes this activity and the ones below it in the task before
            // exitProcess ends the process with status 0.
            activity.finishAffinity()
            exitProcess(0)
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> closeApp-> Exception: ${e.message}")
        }
    }

    fun navigateToApp(context: Context, packageName: String) {
        try {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            // A package with no launchable activity yields null; then nothing is started and
            // nothing is logged.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> navigateToApp-> Exception: ${e.message}")
        }
    }

    fun openAppInPlayStore(context: Context, packageName: String) {
        val value = "https://play.google.com/store/apps/details?id=$packageName"
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(value)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Pinning the Play Store package keeps other apps from handling the link; if that
            // package is missing, startActivity throws and the catch opens the same web URL
            // through openUrl.
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openAppInPlayStore-> Exception: ${e.message}")
            openUrl(context, value)
        }
    }

    fun openFacebookPage(context: Context, fbPageId: String): Boolean {
        try {
            val url = "fb://page/$fbPageId"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openFacebookPage-> Exception: ${e.message}")
        }
        return false
    }

    fun openInstagramPage(context: Context, igUsername: String): Boolean {
        try {
            val url = "http://www.instagram.com/_u/$igUsername"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Restricted to the Instagram package, the link opens only in that app; if the app is
            // not installed, resolveActivity gives null and false is returned.
            intent.setPackage(ESocialNetwork.INSTAGRAM.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openInstagramPage-> Exception: ${e.message}")
        }
        return false
    }

    fun openTiktokPage(context: Context, ttUsername: String): Boolean {
        try {
            val url = "https://www.tiktok.com/@$ttUsername"
            var packageName = ESocialNetwork.TIKTOK
            // Switches to the lite package whenever the full app is missing, without checking for
            // the lite one; the resolveActivity check below then returns false if neither is
            // present.
            if (!isAppInstalled(context, packageName.packageName)) {
                packageName = ESocialNetwork.TIKTOK_LITE
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage(packageName.packageName)
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openTiktokPage-> Exception: ${e.message}")
        }
        return false
    }

    fun openUrl(context: Context?, url: String) {
        if (context != null) {
            try {
                // NEW_TASK lets a non-Activity context start the activity; any exception is only
                // logged.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.logMessage("NavigationHelper-> openUrl-> Exception: ${e.message}")
            }
        }
    }

    fun openUrlInApp(context: Context?, url: String) {
        if (context == null) return
        try {
            // The tab opens with the start animations; any launch failure falls back to an
            // external handler through openUrl.
            val builder = CustomTabsIntent.Builder()
            builder.setStartAnimations(
                context,
                R.anim.custom_tab_start_enter_animation,
                R.anim.custom_tab_start_exit_animation
            )
            val customIntent = builder.build()
            customIntent.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openUrlInApp-> Exception: ${e.message}")
            openUrl(context, url)
        }
    }

    fun openWhatsappShare(context: Context, whatsappShareText: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The share goes only to WhatsApp, with the text in EXTRA_TEXT as text/plain; false is
            // returned when WhatsApp cannot take it.
            intent.setPackage(ESocialNetwork.WHATSAPP.packageName)
            intent.putExtra(Intent.EXTRA_TEXT, whatsappShareText)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("NavigationHelper-> openWhatsappShare-> Exception: ${e.message}")
        }
        return false
    }

    fun showQuestion(activity: Activity, question: QuestionModel) {
        // Shows the question in a QuestionImageDialog tied to the given activity.
        val dialog = QuestionImageDialog(activity, question)
        dialog.show()
    }

    fun openPrivacyPolicy(context: Context, privacyPolicy: String) {
        // Opens the policy URL externally through openUrl, so failures are logged the same way.
        openUrl(context, privacyPolicy)
    }

    /** Starts the activity afresh in a new task, so every screen is built again in the saved language. */
    fun restart(activity: Activity) {
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the fresh instance
        // starts; finish() then ends this one.
        activity.startActivity(Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    fun recreate(activity: Activity) {
        // Unlike restart, this rebuilds only this activity, and the rest of the task stays.
        activity.recreate()
    }
}
