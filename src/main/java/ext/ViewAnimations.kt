/*
 * These top-level helpers animate views and forward fragment navigation. The animations change a
 * view's alpha or a text view's number, and each starts its animator immediately. The navigation
 * functions do no checks of their own and pass straight to navigateSafe or navigateSafeDirections.
 */
package ext

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.ext.AnimationUtils
import app.ext.navigateSafe
import app.ext.navigateSafeDirections

/** Shows the view, fading it in over duration. */
fun View.showView(duration: Long) {
    visibility = View.VISIBLE
    // Alpha drops to 0 before the fade starts, so the view does not flash at its old opacity as it
    // becomes visible.
    alpha = 0f
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out over duration, then removes it from the layout. */
fun View.hideView(duration: Long) {
    // The view goes GONE only when the fade ends, so it keeps its space and stays touchable while
    // it fades.
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}

fun View.fadeTo(fromAlpha: Float, toAlpha: Float, animationDuration: Int, startOffset: Int) {
    AnimationUtils.animateAlpha(this, fromAlpha, toAlpha, animationDuration, startOffset)
}

/** Counts the text from one number to another over duration. */
fun TextView.animateNumber(from: Int, to: Int, duration: Long) {
    ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        // animatedValue is an Int because the animator came from ofInt, so only whole numbers are
        // shown; for example, 0 to 50 shows 0, …, 50.
        addUpdateListener { text = it.animatedValue.toString() }
    }.start()
}

/**
 * args defaults to null here; navigateSafeWithArgs does the same with args required.
 */
fun navigateSafe(fragment: Fragment, @IdRes actionId: Int, @IdRes currentFragmentId: Int, args: Bundle? = null) {
    fragment.navigateSafe(actionId, currentFragmentId, args)
}

fun navigateSafeWithArgs(fragment: Fragment, @IdRes actionId: Int, @IdRes currentFragmentId: Int, args: Bundle?) {
    fragment.navigateSafe(actionId, currentFragmentId, args)
}

fun navigateSafeAction(fragment: Fragment, directions: NavDirections, @IdRes currentFragmentId: Int) {
    fragment.navigateSafeDirections(directions, currentFragmentId)
}
