/*
 * Describes one settings row; only iconRes can change after construction.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.ESettingsRowType

data class SettingsRowItem(
    val rowType: ESettingsRowType,
    val title: String,
    var iconRes: Int
)
