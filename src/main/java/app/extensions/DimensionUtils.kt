/*
 * Small helpers that turn a null Bundle into an empty one, read string resources through a view,
 * and convert between pixels and dp using the system display density.
 */
package app.extensions

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes

/**
 * Returns the receiver when it is non-null, otherwise a new empty Bundle.
 */
fun Bundle?.ensureBundle() = if (this != null) this else Bundle()

fun View.getViewString(@StringRes stringResId: Int): String {
    return resources.getString(stringResId)
}

/**
 * extraString fills the format argument of the string resource.
 */
fun View.getFormattedViewString(@StringRes stringResId: Int, extraString: String): String {
    return resources.getString(stringResId, extraString)
}

/**
 * The result is truncated toward zero; with density 2.75, 100 px gives 36 dp.
 */
fun pxToDp(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * With density 2.75, 100 dp gives 275 px, and fractions are dropped.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
