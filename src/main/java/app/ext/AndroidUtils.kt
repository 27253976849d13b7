/*
 * Small Android helpers: a non-null Bundle fallback, string lookup through a view's resources, and
 * px/dp conversion by system display density.
 */
package app.ext

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes

internal fun Bundle?.orEmpty(): Bundle {
    return this ?: Bundle()
}

internal fun View.getStringRes(@StringRes stringResId: Int) = resources.getString(stringResId)

internal fun Int.pxToDp(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // The result is truncated toward zero, so 3 px at density 2.0 gives 1 dp.
    return (this / displayMetrics.density).toInt()
}

internal fun Int.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}
