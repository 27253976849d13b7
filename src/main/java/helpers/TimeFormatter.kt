/*
 * Formats a remaining duration and measures the milliseconds left until the week ends.
 */
package helpers

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TimeFormatter {

    fun formatRemainingTime(time: Long): String {
        val h = TimeUnit.MILLISECONDS.toHours(time)
        val m = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(h)
        // For 3,725,000 ms: h = 1, m = 62 − 60 = 2, s = 3725 − 3720 = 5, giving "1h 2m 5s left".
        val s = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        return "${h}h ${m}m ${s}s left"
    }

    fun millisUntilWeekEnd(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this is Saturday's day of the month.
        // For example, Wednesday the 10th gives 7 − 4 + 10 = 13; days past the end of the month
        // roll over because Calendar is lenient.
        val daysFromNow = 7 - calendar.get(Calendar.DAY_OF_WEEK) + calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            daysFromNow,
            23,
            59,
            59
        )
        calendar.set(Calendar.MILLISECOND, 0)
        // One second after Saturday 23:59:59.000 is the start of Sunday, so the result counts down
        // to that midnight.
        val late: Date = Date(calendar.timeInMillis + 1000)
        return late.time - System.currentTimeMillis()
    }
}
