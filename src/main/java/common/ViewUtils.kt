/*
 * Gathers view helpers for a tutorial finger pointer, plus small asset, screen, email and time
 * utilities. createFingerView builds the pointer image and starts its animation once the view is
 * laid out. positionFingerOnItem then shows or hides the pointer and moves it to the center of the
 * first list item, using getRelativePosition to add up offsets along the view tree to the shared
 * parent.
 */
package common

import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.ext.playAnimation
import com.zalbedex.dataClasses.Point
import com.zalbedex.whatisit.R
import java.util.Date

object ViewUtils {
    /**
     * Adds each ancestor's left and top to the view's own until the loop reaches parent. For
     * example, a view at (10, 5) inside a row at (0, 200) directly under parent gives (10, 205).
     * parent must be an ancestor of view, because each step casts the next parent to ViewGroup.
     */
    fun getRelativePosition(parent: ViewGroup, view: View): Point = with(view) {
        val position = intArrayOf(left, top)
        var localParent = this.parent as ViewGroup

        while (localParent != parent) {
            position[0] = position[0] + localParent.left
            position[1] = position[1] + localParent.top
            localParent = localParent.parent as ViewGroup
        }

        Point(position[0], position[1])
    }

    fun createFingerView(context: Context): ImageView = ImageView(context).apply {
        val width = context.resources.getDimensionPixelSize(R.dimen.tutorial_finger_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.tutorial_finger_height)
        layoutParams = RelativeLayout.LayoutParams(width, height)
        id = R.id.original_tutorial_finger_iv

        setImageResource(R.drawable.ic_finger)

        // A new ImageView is not laid out yet, so in that case the animation waits for the first
        // layout callback.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            playAnimation(this, R.anim.tutorial_finger_mc_animation)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the animation starts on the first
                    // layout only and not on every later one.
                    view.removeOnLayoutChangeListener(this)
                    playAnimation(this@apply, R.anim.tutorial_finger_mc_animation)
                }
            })
        }
    }

    fun positionFingerOnItem(
        parent: ViewGroup,
        fingerIv: ImageView,
        firstItemViewHolder: RecyclerView.ViewHolder?,
    ) {
        // Stops any running animation so it can restart just before the view draws at its new
        // position.
        fingerIv.clearAnimation()

        // With no first item there is nothing to point at, so the finger is hidden.
        if (firstItemViewHolder == null) {
            fingerIv.visibility = View.GONE
            return
        }

        fingerIv.visibility = View.VISIBLE

        with(fingerIv) {
            doOnPreDraw {
                playAnimation(this, R.anim.tutorial_finger_mc_animation)
            }
        }

        with(firstItemViewHolder.itemView) {
            val point: Point = getRelativePosition(parent, this)
            // Targets the item's center. For example, an item at (0, 300) measuring 400 by 100
            // puts the finger's top-left corner at (200, 350).
            val x = point.x + (measuredWidth * 0.5f)
            val y = point.y + (measuredHeight * 0.5f)

            fingerIv.x = x
            fingerIv.y = y
        }
    }

    /**
     * Returns the whole asset as text, or an empty string if opening or reading fails, so a
     * missing file and an empty one look the same to the caller.
     */
    fun readAssetText(context: Context, fileName: String): String = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
    catch (e: Exception) {
        ""
    }

    /**
     * Returns the height of the screen. For the device -> use Resources.getSystem().displayMetrics.heightPixels.
     */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Returns the width of the screen. For the device -> use Resources.getSystem().displayMetrics.widthPixels.
     */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * An empty string returns false without being checked against the Android email pattern.
     */
    fun isValidEmail(email: String): Boolean {
        return if (email.isNotEmpty()) Patterns.EMAIL_ADDRESS.matcher(email).matches()
        else false
    }

    fun loadStarImage(context: Context, imageView: ImageView, score: Int, maxScore: Int) {
        val packageName = context.packageName
        var image = "ic_ftd_star_$score"
        val starResourceId = context.resources.getIdentifier(image, "drawable", packageName)
    }

    /**
     * Returns true when fewer than numHours hours have passed since loadTime, both in epoch
     * milliseconds. For example, numHours 2 gives a window of 7,200,000 ms, and a loadTime in the
     * future also returns true.
     */
    fun isWithinHours(loadTime: Long, numHours: Long): Boolean {
        val dateTimeLong = Date().time
        return (dateTimeLong - loadTime) < numHours * 3600 * 1000
    }
}
