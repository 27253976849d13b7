package extensions

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.findNavController
import app.ext.formatTwoDecimals as formatFloat
import common.Logger

/** Grows (or shrinks) the view from one scale to another. */
fun View.animateScale(fromScale: Float, toScale: Float, duration: Long, startDelay: Long) {
    scaleX = fromScale
    scaleY = fromScale
    animate().scaleX(toScale).scaleY(toScale).setDuration(duration).setStartDelay(startDelay).start()
}

/** Shakes the view from side to side, as for a wrong answer or a locked item. */
fun View.shakeHorizontally(duration: Long) {
    val shift = 10 * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, shift, -shift, shift, -shift, shift / 2, -shift / 2, 0f)
        .setDuration(duration)
        .start()
}

/**
 * Navigates the activity's nav host by actionId, only while its current destination is
 * currentDestinationId; a failed navigation is logged and dropped.
 */
fun Activity.navigateSafely(
    @IdRes navHostId: Int,
    @IdRes actionId: Int,
    @IdRes currentDestinationId: Int,
    args: Bundle? = null
) {
    try {
        val navController = findNavController(navHostId)
        if (navController.currentDestination?.id == currentDestinationId) {
            navController.navigate(actionId, args)
        } else {
            Logger.logMessage("navigateSafely -> current destination is not $currentDestinationId")
        }
    } catch (e: Exception) {
        Logger.logMessage("NAVIGATE SAFELY ERROR: ${e.message}")
    }
}

fun formatTwoDecimals(value: Float): String = value.formatFloat()

/** The unlocked levels' message: "level 3" alone, or "levels 3, 4" for several. */
fun getUnlockedLevelsMessage(levels: List<Int>, context: android.content.Context): String {
    val levelsText = levels.joinToString(", ")
    return if (levels.size > 1) {
        context.getString(com.zalbedex.whatisit.R.string.level_unlocked_multiple_dialog_message, levelsText)
    } else {
        context.getString(com.zalbedex.whatisit.R.string.level_unlocked_single_dialog_message, levelsText)
    }
}
