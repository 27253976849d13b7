package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.widget.Toast
import java.util.Locale

/**
 * The device's screen, language and toast helpers.
 */
object DeviceInfo {

    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** A content width narrower than the screen, in pixels; 0 as no screen sets one, so callers use the screen width. */
    fun customWidth(): Float = 0f

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A tablet is a screen whose shorter side is at least 600 dp. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The device's language code, e.g. "en". */
    fun currentLanguageCode(): String = Locale.getDefault().language

    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A countdown's time left as minutes and seconds, e.g. 95000 ms -> "01:35". */
    fun formatTime(context: Context?, millis: Long): String {
        val seconds = (millis + 999) / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
