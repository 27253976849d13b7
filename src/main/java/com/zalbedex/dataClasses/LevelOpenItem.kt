/*
 * An unlocked level with solved and total question counts, from which completion is derived.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.LevelModel

data class LevelOpenItem(
    val levelModel: LevelModel,
    val levelNum: Int,
    val totalSolvedQuestions: Int,
    val totalQuestions: Int
) {
    /**
     * For example, 3 of 12 solved gives 25.0; zero totals give NaN.
     */
    val completionPercent: Float
        get() = (totalSolvedQuestions.toFloat() / totalQuestions.toFloat()) * 100f

    fun isLevelCompleted(): Boolean {
        return this.totalQuestions == this.totalSolvedQuestions
    }
}
