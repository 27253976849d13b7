package app.extensions

import android.view.View
import android.view.ViewGroup
import com.zalbedex.dataClasses.Point
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** A coin that is spent: it drifts off from where it stands in a random direction, fading out, and leaves parent. */
fun fadeAndFlyAway(view: View, parent: ViewGroup) {
    val distance = 120 * view.resources.displayMetrics.density
    val angle = Random.nextDouble(0.0, 2 * Math.PI)
    view.animate()
        .translationXBy((cos(angle) * distance).toFloat())
        .translationYBy((sin(angle) * distance).toFloat())
        .alpha(0f)
        .setStartDelay(Random.nextLong(200))
        .setDuration(700L)
        .withEndAction { parent.removeView(view) }
        .start()
}

/**
 * A coin that is won: it spreads to spreadPoint, then flies to the header's coin at headerPoint,
 * leaves parent there and calls onArrived.
 */
fun moveToCenterThenHeader(view: View, parent: ViewGroup, spreadPoint: Point, headerPoint: Point, onArrived: () -> Unit) {
    view.animate().x(spreadPoint.x).y(spreadPoint.y).setDuration(400L).withEndAction {
        view.animate().x(headerPoint.x).y(headerPoint.y)
            .setStartDelay(Random.nextLong(300))
            .setDuration(600L)
            .withEndAction {
                parent.removeView(view)
                onArrived()
            }
            .start()
    }.start()
}
