/*
 * View helpers for adding and removing children, locating a descendant relative to an ancestor,
 * forcing a redraw, and debounced click and touch listeners. Both listeners read and write the
 * same CoinAnimator.timestamp, so their debounce windows are shared across views and across each
 * other.
 */
package app.ext

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import android.view.ViewGroup
import common.Logger
import app.ui2.CoinAnimator

fun ViewGroup.attachView(viewToAdd: View?) {
    if (viewToAdd != null) {
        viewToAdd.visibility = View.VISIBLE
        // Visibility is set even when the view is already a child, so re-attaching a hidden view
        // just shows it.
        if (indexOfChild(viewToAdd) == -1)
            addView(viewToAdd)
    }
}

fun ViewGroup.getRelativeLocation(view: View): IntArray {
    val location = intArrayOf(view.left, view.top)
    // Sums left/top offsets up the parent chain until this group is reached; view must be a
    // descendant of this group for the loop to stop.
    var child = view.parent as ViewGroup
    while (child != this) {
        location[0] += child.left
        location[1] += child.top
        child = child.parent as ViewGroup
    }
    return location
}

fun ViewGroup.detachView(view: View) {
    if (indexOfChild(view) != -1)
        removeView(view)
}

fun View.redraw() {
    // Switching to GONE and back makes the view go through layout again.
    visibility = View.GONE
    visibility = View.VISIBLE
}

fun View.setOnSafeClickListener(debounceTime: Long = 150, action: () -> Unit) {
    this.setOnClickListener {
        // CoinAnimator.timestamp is shared, so a click within debounceTime of any guarded click
        // on any view is ignored.
        if (SystemClock.elapsedRealtime() - CoinAnimator.timestamp < debounceTime) {
            return@setOnClickListener
        }

        action()
        // The time is taken after action returns, so the window starts when the action finishes.
        CoinAnimator.timestamp = SystemClock.elapsedRealtime()
    }
}

fun View.setOnSafeTouchListener(debounceTime: Long = 150, action: (View, MotionEvent?) -> Unit) {
    this.setOnTouchListener { view, motionEvent ->

        Logger.logMessage("Touch -> Action: ${motionEvent?.action}")

        // Only ACTION_UP is debounced and refreshes the shared click time. Other events always
        // reach action, and every event is consumed.
        if (motionEvent?.action == MotionEvent.ACTION_UP) {
            if (SystemClock.elapsedRealtime() - CoinAnimator.timestamp < debounceTime) {
                return@setOnTouchListener true
            }
        }

        action(view, motionEvent)
        if (motionEvent?.action == MotionEvent.ACTION_UP) {
            CoinAnimator.timestamp = SystemClock.elapsedRealtime()
        }

        true
    }
}

fun View.hideView() {
    visibility = View.GONE
}

/** Starts the animation resource on the view. */
fun playAnimation(view: View, @AnimRes animRes: Int) {
    view.startAnimation(AnimationUtils.loadAnimation(view.context, animRes))
}
