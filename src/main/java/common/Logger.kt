/*
 * Writes log lines to Logcat under one tag only when AppLinkProvider enables logging. Crashlytics
 * receives every error along with its message whatever that setting is, and plain messages only
 * when isFirebaseLogged is true.
 */
package common

import android.util.Log
import constants.AppLinkProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {

    private const val LOG_TAG = "ExampleGamesLog"

    fun logError(error: Throwable, log: String) {
        if (AppLinkProvider.isLoggingEnabled()) {
            Log.e(LOG_TAG, log, error)
        }

        FirebaseCrashlytics.getInstance().log(log)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    fun logMessage(log: String, isFirebaseLogged: Boolean = false) {
        if (AppLinkProvider.isLoggingEnabled()) {
            Log.d(LOG_TAG, log)
        }

        if (isFirebaseLogged) {
            FirebaseCrashlytics.getInstance().log(log)
        }
    }
}
