package app.extensions

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui2.CoinAnimator
import app.util2.AppLogger

fun View.hide() {
    visibility = View.GONE
}

fun ViewGroup.attachChild(childView: View?) {
    // A null child is ignored. Otherwise the child is made visible and added only if it is not
    // already a child, so repeated calls never add it twice.
    childView.let {
        childView ?: return

        childView.visibility = View.VISIBLE

        if (this.indexOfChild(childView) == -1) {
            this.addView(childView)
        }
    }
}

fun ViewGroup.detachChild(view: View) {
    val index = this.indexOfChild(view)
    if (index != -1) this.removeView(view)
}

fun View.setSafeClickListener(debounceMillis: Long = 150L, action: () -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()

        // The last click time is shared by all safe click and touch listeners
        if (now - CoinAnimator.timestamp < debounceMillis) {
            return@setOnClickListener
        }

        action()

        // Set after action runs, so the debounce window counts from the end of a slow action.
        CoinAnimator.timestamp = SystemClock.elapsedRealtime()
    }
}

fun View.setSafeTouchListener(debounceMillis: Long = 150L, action: (View, MotionEvent?) -> Unit) {
    setOnTouchListener { v, event ->
        AppLogger.log2("Touch -> Action: ${event?.action}")

        // Only ACTION_UP is debounced. Other events always reach action, and only an ACTION_UP
        // that passes refreshes the shared timestamp.
        if (event?.action == MotionEvent.ACTION_UP) {
            val now = SystemClock.elapsedRealtime()

            if (now - CoinAnimator.timestamp < debounceMillis) {
                return@setOnTouchListener true
            }
        }

        action(v, event)

        if (event?.action == MotionEvent.ACTION_UP) {
            CoinAnimator.timestamp = SystemClock.elapsedRealtime()
        }

        true
    }
}

/**
 * Gets the [x, y] coordinates of the given view relative to this view group
 */
fun ViewGroup.getLocationInGroup(view: View): IntArray {
    val location = intArrayOf(view.left, view.top)
    // view must be a descendant of this group, or the parent casts throw. A child at (10, 20)
    // inside a parent at (100, 50) gives (110, 70).
    var curParent = view.parent as ViewGroup

    // Add each parent's offset to x and y up until we reach this view group
    while (curParent != this) {
        location[0] += curParent.left
        location[1] += curParent.top

        curParent = curParent.parent as ViewGroup
    }

    return location
}

fun View.redraw() {
    visibility = View.GONE
    visibility = View.VISIBLE
}
