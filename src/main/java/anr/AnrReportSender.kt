/*
 * Uploads stored ANR reports and starts the watchdog. sendReports reads the report files, keeps
 * the pending ones and orders them with ReportComparator. It puts at most five into a JSON array
 * and uploads it under "anr_reports". The upload callback marks reports sent only when the
 * response passes the success check.
 */
package anr

import com.facebook.internal.b0_2
import com.facebook.j_2
import crash.guard.CrashGuard
import diagnostics.AnrFiles
import diagnostics.AnrReport
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

internal object AnrReportSender {
    /**
     * Caps the upload size: with 8 pending reports, only indices 0 to 4 go into the array.
     */
    private const val MAX_REPORTS_PER_PAYLOAD = 5

    private val sendPending = AtomicBoolean(false)

    /**
     * Starts the background task.
     */
    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashGuard.isTracked(AnrReportSender::class.java)) {
            return
        }
        try {
            // getAndSet returns the previous value, so only the first call gets past this point.
            // The flag is never reset, so every later call returns here.
            if (sendPending.getAndSet(true)) {
                return
            }
            if (j_2.j()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (e: Throwable) {
            CrashGuard.reportCrash(e, AnrReportSender::class.java)
        }
    }

    /**
     * Loads persisted ANR reports and uploads the first 5 pending ones in sorted order;
     * on success all pending reports are marked as sent.
     */
    @JvmStatic
    fun sendReports() {
        if (CrashGuard.isTracked(AnrReportSender::class.java)) {
            return
        }
        try {
            if (b0_2.R()) {
                return
            }
            val allReports = AnrFiles.reportFiles().map { AnrReport.fromFile(it) }
            val sorted = allReports.filter(AnrReport::isPending).sortedWith(ReportComparator)
            val reportsArray = JSONArray()
            for (i in 0 until sorted.size.coerceAtMost(MAX_REPORTS_PER_PAYLOAD)) {
                reportsArray.put(sorted[i])
            }
            AnrFiles.uploadReports("anr_reports", reportsArray) { response ->
                try {
                    // Success needs b() to be null and d() to hold a "success" field equal to
                    // true. A missing field throws JSONException, which is ignored and leaves
                    // every report pending.
                    val success = response.b() == null && response.d()?.getBoolean("success") == true
                    if (success) {
                        sorted.forEach {
                            it.markSent()
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(e, AnrReportSender::class.java)
        }
    }
}
