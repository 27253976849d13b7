package common

import com.zalbedex.enums.EQuestionImageType

/**
 * Calculates the bonus score of a question.
 */
object ScoreCalculator {

    private const val POINTS_STEP = 20

    private const val POINTS_MINIMUM = 20

    /**
     * Tap questions get [POINTS_STEP] for every touch fewer than four; every other case gets [POINTS_MINIMUM].
     */
    fun calculateBonus(eQuestionImageType: EQuestionImageType?, touchAmount: Int): Int {
        if (eQuestionImageType == EQuestionImageType.TYPE_TAP) {
            // For example, 1 touch gives (4 - 1) * 20 = 60. Four or more touches fall through to
            // the minimum of 20.
            val diff = 4 - touchAmount
            if (diff > 0) {
                return diff * POINTS_STEP
            }
        }

        return POINTS_MINIMUM
    }
}
