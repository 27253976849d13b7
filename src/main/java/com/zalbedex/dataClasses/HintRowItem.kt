/*
 * Wraps one EHint value as a row item.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.EHint

data class HintRowItem(
    val eHint: EHint
)
