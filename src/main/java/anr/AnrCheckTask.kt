/*
 * Runnable that AnrWatchdog schedules every 500 ms. Each run gets the ActivityManager and passes
 * it to AnrWatchdog.checkProcessErrors. Ordinary exceptions are swallowed, and any other throwable
 * goes to CrashGuard.reportCrash.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import com.facebook.j_2
import crash.guard.CrashGuard

internal object AnrCheckTask : Runnable {
    override fun run() {
        if (CrashGuard.isTracked(this)) {
            return
        }
        try {
            val manager = j_2.f().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrWatchdog.checkProcessErrors(manager)
        } catch (e: Exception) {
            // failures of a single check are ignored
        } catch (e: Throwable) {
            CrashGuard.reportCrash(e, this)
        }
    }
}
