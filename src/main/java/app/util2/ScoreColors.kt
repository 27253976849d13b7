package app.util2

import com.zalbedex.whatisit.R

object ScoreColors {
    /**
     * Returns the color resource ID for a given score.
     * - 80 and above -> light_green
     * - 60-79 -> light_orange
     * - Below 60 -> light_red
     */
    fun getColorForScore(score: Int): Int {
        // Returns a resource ID; resolve it with ContextCompat.getColor. Scores above 100 stay
        // green.
        return when {
            score >= 80 -> R.color.light_green
            score in 60..79 -> R.color.light_orange
            else -> R.color.light_red
        }
    }
}
