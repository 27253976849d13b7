/*
 * Row value: a row type plus mutable text and a link, both defaulting to empty.
 */
package com.zalbedex.dataClasses

import com.zalbedex.enums.EAboutRowType

data class AboutRowItem(
    val rowType: EAboutRowType,
    var text: String = "",
    val link: String = ""
)
