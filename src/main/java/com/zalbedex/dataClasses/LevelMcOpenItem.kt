/*
 * Pairs a level model with its number and a mutable loading flag, initially false.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.LevelModel

data class LevelMcOpenItem(
    val levelModel: LevelModel,
    val levelNum: Int,
    var isLoading: Boolean = false
) {
}
