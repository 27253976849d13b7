package app.ext

import android.view.View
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
}
