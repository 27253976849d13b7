package app.ext

import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.zalbedex.dataClasses.Point
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation

/** View animations that keep their end state. */
object AnimationUtils {
    fun animateAlpha(view: View?, fromAlpha: Float, toAlpha: Float, duration: Int, startOffset: Int) {
        view?.startAnimation(AlphaAnimation(fromAlpha, toAlpha).apply {
            this.duration = duration.toLong()
            this.startOffset = startOffset.toLong()
            fillAfter = true
        })
    }

    /** A tap feedback: the view shrinks a little and comes back within duration. */
    fun animateClick(view: View, duration: Long) {
        view.startAnimation(ScaleAnimation(1f, 0.9f, 1f, 0.9f, view.width / 2f, view.height / 2f).apply {
            this.duration = duration / 2
            repeatCount = 1
            repeatMode = ScaleAnimation.REVERSE
        })
    }

    /** Adds view to container, moves it to target (a position in container) and removes it there. */
    fun animateToPoint(view: View, container: ViewGroup, target: Point, duration: Long) {
        container.addView(view)
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.X, target.x),
            PropertyValuesHolder.ofFloat(View.Y, target.y)
        ).apply {
            this.duration = duration
            doOnEnd { container.removeView(view) }
            start()
        }
    }
}
