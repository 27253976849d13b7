/*
 * A locked level with its number and questions still needed to unlock it.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.LevelModel

data class LevelLockItem(val levelModel: LevelModel, val levelNum: Int, val questionsLeftToSolveToUnlock: Int)
