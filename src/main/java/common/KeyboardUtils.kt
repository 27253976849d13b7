package common

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.OvershootInterpolator
import android.widget.TextView

/**
 * Reads a solution letter aloud through the screen reader, when one is on.
 */
fun speakText(context: Context, textView: TextView) {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (manager?.isEnabled == true) {
        textView.announceForAccessibility(textView.text)
    }
}

/**
 * A key whose letter went back from the solution to the keyboard pops in again.
 */
fun animateLetterReturn(view: View, context: Context) {
    val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    view.scaleX = 0.6f
    view.scaleY = 0.6f
    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(OvershootInterpolator()).start()
}
