/*
 * Computes question item sizes from the screen width, capped by the all_questions_item_max_height
 * dimension, and picks a column width by device type.
 */
package app.ext

import android.content.Context
import com.zalbedex.whatisit.R
import app.util2.DeviceInfo

internal fun Context.getQuestionItemWidth(): Int {
    val maxHeight = resources.getDimensionPixelSize(R.dimen.all_questions_item_max_height)
    val margins =
        2 * resources.getDimensionPixelOffset(R.dimen.all_questions_ftd_recycler_view_padding)
    val rowsMargins =
        2 * resources.getDimensionPixelOffset(R.dimen.all_questions_ftd_item_row_margins)
    // Three items share the width left after both margin pairs; a 1080 px screen with 24 px
    // padding and 12 px row margin gives (1080 - 48 - 24) / 3 = 336 px before the cap.
    val width = (DeviceInfo.screenWidth() - margins - rowsMargins) / 3

    return width.coerceAtMost(maxHeight)
}

internal fun Context.getQuestionItemHeight(): Int {
    val maxHeight = resources.getDimensionPixelSize(R.dimen.all_questions_item_max_height)
    val height = (DeviceInfo.screenWidth() * 0.3f).coerceAtMost(maxHeight.toFloat())

    return height.toInt()
}

fun Context.getQuestionColumnWidth(): Int {
    return if (DeviceInfo.isTablet(this)) {
        DeviceInfo.screenHeight()
    } else {
        DeviceInfo.screenWidth()
    }
}
