package anr

import android.app.ActivityManager
import android.os.Looper
import crash.guard.CrashGuard
import diagnostics.AnrFiles
import diagnostics.AnrReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object AnrWatchdog {

    /**
     * Period between checks. The first check runs with no delay.
     */
    private const val ANR_DELAY_MS = 500L

    // single-threaded executor service for scheduling the app non-responsive task
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // checker runnable that checks for ANRs periodically
    private val checkTask: Runnable = AnrCheckTask

    // the stack trace of the last ANR
    private var lastReportedMessage: String = ""

    // uid of this app's process
    private val appUid: Int = android.os.Process.myUid()

    /**
     * Looks through the processes in error state for an ANR of this app and saves a report for it
     */
    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager?) {
        // Does nothing while CrashGuard tracks this class. Failures below are reported under the
        // same class.
        if (CrashGuard.isTracked(AnrWatchdog::class.java)) {
            return
        }
        try {
           // A null manager or a null error list means there is nothing to check.
           manager?.processesInErrorState?.let { anrItems ->
                for (item in anrItems) {
                    // don't handle processes that aren't our app
                    if (item.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || item.uid != appUid)
                        continue

                    val mainThreadStackTrace = AnrFiles.stackTraceOf(Looper.getMainLooper().thread)

                    // The same ANR won't be reported twice
                    if (mainThreadStackTrace != lastReportedMessage && AnrFiles.isBlocked(Looper.getMainLooper().thread)) {
                        lastReportedMessage = mainThreadStackTrace
                        val anrReport = AnrReport.create(item.shortMsg, mainThreadStackTrace)

                        anrReport.save()
                    }
                }
            }

        } catch (e: Throwable) {
            CrashGuard.reportCrash(e, AnrWatchdog::class.java)
        }
    }

    /** Starts the background scheduled task for checking ANRs */
    @JvmStatic
    fun start() {
        if (CrashGuard.isTracked(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Each call adds another periodic task. AnrReportSender.enable reaches this at most
            // once, because of its sendPending guard.
            scheduler.scheduleAtFixedRate(checkTask, 0, ANR_DELAY_MS, TimeUnit.MILLISECONDS)

        } catch (e: Throwable) {
            CrashGuard.reportCrash(e, AnrWatchdog::class.java)
        }
    }


}
