/*
 * Data class pairing an EDbType with a percent and a current-type flag, compared by value.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.EDbType

data class DbTypeItem(
    val eDbType: EDbType,
    val completePercent: Int,
    val isCurrentDbType: Boolean
)
