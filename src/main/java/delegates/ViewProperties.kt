/*
 * Binds the delegate's invalidator to this view's invalidate(), so any change redraws it.
 */
package delegates

import android.view.View

fun <T> View.invalidatingProperty(
        defaultValue: T
): InvalidatingProperty<T> {
    return InvalidatingProperty(defaultValue) { invalidate() }
}
