/*
 * Carries the retry dialog's level number, previous score and waiting time through a Bundle.
 * toBundle writes the three values under fixed keys, and fromBundle reads them back under the same
 * keys, so a renamed key must change in both. A key missing from the Bundle reads back as 0.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the multiple-choice retry dialog (nav_main.xml's levelMcRetryDialogFragment). */
data class RetryDialogArgs(
    val levelNum: Int = 0,
    val previousLevelScore: Int = 0,
    val waitingTimeMillis: Long = 0L
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("levelNum", levelNum)
        putInt("previousLevelScore", previousLevelScore)
        putLong("waitingTimeMillis", waitingTimeMillis)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RetryDialogArgs(
            bundle.getInt("levelNum"), bundle.getInt("previousLevelScore"), bundle.getLong("waitingTimeMillis")
        )
    }
}
