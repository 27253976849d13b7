package app.util2

import com.zalbedex.enums.EQuestionImageType

object QuestionImageHelper {
    
    /**
     * Calculates points based on question image type and current progress.
     * For TAP type: Points = 20 × (4 - currentProgress), at least 20
     * For other types: Points = 20
     */
    fun calculatePoints(type: EQuestionImageType?, currentProgress: Int): Int {
        return when(type) {
            EQuestionImageType.TYPE_TAP -> {
                val pointsPerLevel = 20
                // Progress 0 gives 80, 1 gives 60, 3 gives 20; 4 or more gives 20. Null type gives
                // 20.
                val remainingLevels = 4 - currentProgress
                if (remainingLevels > 0) remainingLevels * pointsPerLevel else pointsPerLevel
            }
            else -> 20
        }
    }
}
