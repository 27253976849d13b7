package app.util2

import android.util.Log
import constants.AppLinkProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Unified logging that writes to Logcat (when enabled) and to Firebase Crashlytics.
 * Handles both regular logs and error logs
 */
object AppLogger {

    /**
     * Logs regular info/debug messages to Logcat,
     * and to Firebase Crashlytics when isError is set
     */
    fun log2(message: String, isError: Boolean = false) {
        // Log to Android Studio Logcat (if enabled)
        if (AppLinkProvider.isEnabled) {
            Log.d("KingimLog", message)
        }

        // Log to Firebase Crashlytics
        if (isError) {
            // Crashlytics log lines only appear attached to a later crash or non-fatal report.
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

    /** The name that the receivers, services and the application call log2 by. */
    fun log(message: String, isError: Boolean = false) = log2(message, isError)

    /**
     * Logs error exceptions/errors with context
     * Appears in Android Studio Logcat as Log.e and in Firebase Crashlytics
     */
    fun logError(throwable: Throwable, context: String) {
        // Log to Android Studio Logcat (if enabled)
        if (AppLinkProvider.isEnabled) {
            // Logcat output depends on AppLinkProvider; Crashlytics always receives the error.
            Log.e("KingimLog", context, throwable)
        }

        // Log to Firebase Crashlytics
        FirebaseCrashlytics.getInstance().log(context)
        // Logged before recording, so the context line is attached to this non-fatal report.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
