/*
 * Pairs a level model with its number and its unlock score.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.LevelModel

data class LevelMcLockItem(
    val levelModel: LevelModel,
    val levelNum: Int,
    val scoreToUnlock: Int
)
