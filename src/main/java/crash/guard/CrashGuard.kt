/*
 * Records the source of each reported crash in a weak, synchronized set, logs and saves a report
 * when the j_2.j() check passes, then passes the throwable to throwOnMainThread. Reports are
 * ignored until enable is called.
 */
package crash.guard

import android.os.Handler
import android.os.Looper
import crashreport.AnrReport
import crashreport.ErrorLogger
import com.facebook.j_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    private var crashHandlingEnabled = false

    /**
     * Weak keys let entries vanish once a source is garbage collected.
     */
    private val trackedObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun enable() {
        crashHandlingEnabled = true
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable, source: Any) {
        if (!crashHandlingEnabled) return

        trackedObjects.add(source)

        // Logging and saving happen only when this check returns true.
        if (j_2.j()) {
            ErrorLogger.log(throwable)
            AnrReport.Builder.build(throwable, AnrReport.Type.CrashShield).save()
        }

        throwOnMainThread(throwable)
    }

    @JvmStatic
    fun isTracked(any: Any): Boolean = trackedObjects.contains(any)

    @JvmStatic
    fun shouldThrow(): Boolean = false

    @JvmStatic
    fun throwOnMainThread(throwable: Throwable) {
        // Posting rethrows the wrapped throwable on the main thread, outside the caller's stack;
        // this happens only when shouldThrow returns true.
        if (shouldThrow()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
