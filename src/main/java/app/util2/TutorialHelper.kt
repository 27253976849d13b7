/*
 * Creates and places the animated tutorial finger and colors star-rating drawables.
 * createFingerView builds the finger ImageView and starts its animation once it has been laid out.
 * positionFinger moves the finger over the center of a RecyclerView item, using
 * getRelativePosition to turn the item's position into coordinates within a chosen ancestor.
 * showStars looks up a vector drawable by star count and fills its star paths.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.ext.playAnimation
import com.devs.vectorchildfinder.VectorChildFinder
import com.zalbedex.dataClasses.Point
import com.zalbedex.whatisit.R

object TutorialHelper {
    
    /**
     * Adds each ancestor's left and top until it reaches parent, so parent must be an ancestor of
     * child. It uses layout offsets only, leaving out scroll and translation. Example: a child at
     * (10, 20) in a group at (5, 100) inside parent gives (15, 120).
     */
    fun getRelativePosition(parent: ViewGroup, child: View): Point {
        val xy = intArrayOf(child.left, child.top)
        var viewChild = child.parent as ViewGroup
        
        while (viewChild != parent) {
            xy[0] += viewChild.left
            xy[1] += viewChild.top
            viewChild = viewChild.parent as ViewGroup
        }
        return Point(xy[0], xy[1])
    }

    fun createFingerView(context: Context): ImageView {
        val fingerIv = ImageView(context)
        val width = context.resources.getDimensionPixelSize(R.dimen.tutorial_finger_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.tutorial_finger_height)
        fingerIv.layoutParams = RelativeLayout.LayoutParams(width, height)
        fingerIv.id = R.id.original_tutorial_finger_iv
        fingerIv.setImageResource(R.drawable.ic_finger)
        fingerIv.rotation = fingerIv.resources.getInteger(R.integer.tutorial_finger_rotation).toFloat()
        
        // A freshly created view is not laid out yet, so the listener branch normally runs and the
        // animation starts after the first layout.
        if (ViewCompat.isLaidOut(fingerIv) && !fingerIv.isLayoutRequested) {
            playAnimation(fingerIv, R.anim.tutorial_finger_mc_animation)
        } else fingerIv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener is removed first so the animation starts only once.
                v.removeOnLayoutChangeListener(this)
                playAnimation(fingerIv, R.anim.tutorial_finger_mc_animation)
            }
        })

        return fingerIv
    }

    fun positionFinger(parent: ViewGroup, fingerIv: ImageView, firstItemVh: RecyclerView.ViewHolder?) {
        // Any running animation is stopped. With no view holder the finger is hidden instead of
        // moved.
        fingerIv.clearAnimation()
        if (firstItemVh == null) {
            fingerIv.visibility = View.GONE
        } else {
            fingerIv.visibility = View.VISIBLE
            // The animation restarts just before the next frame is drawn.
            fingerIv.doOnPreDraw {
                playAnimation(fingerIv, R.anim.tutorial_finger_mc_animation)
            }
            val view = firstItemVh.itemView
            val relativePosition = getRelativePosition(parent, view)
            // The finger's top-left corner lands on the item's center. An item at (0, 200)
            // measuring 300×100 puts the finger at (150, 250).
            val finalPositionX = relativePosition.x.toFloat() + view.measuredWidth * 0.5f
            val finalPositionY = relativePosition.y.toFloat() + view.measuredHeight * 0.5f
            fingerIv.x = finalPositionX
            fingerIv.y = finalPositionY
        }
    }

    fun showStars(context: Context, imageView: ImageView, maxStarsNum: Int, starsToShowNum: Int) {
        // The drawable is picked by name from the star count, for example ic_ftd_star_3 for
        // maxStarsNum 3. getIdentifier returns 0 when no such drawable exists, and the method then
        // stops.
        val drawableResId = context.resources.getIdentifier("ic_ftd_star_$maxStarsNum", "drawable", context.packageName)

        if (drawableResId == 0) {
            return
        }

        val vectorChildFinder = VectorChildFinder(context, drawableResId, imageView)

        // Star paths are named part_1..part_N; earned stars get the star color, the rest black
        for (i in 1..maxStarsNum) {
            val pathName = "part_$i"
            val path = vectorChildFinder.findPathByName(pathName)

            // Star paths missing from the drawable are skipped.
            if (path != null) {
                // With maxStarsNum 5 and starsToShowNum 3, parts 1–3 get the star color and parts
                // 4–5 black.
                if (i <= starsToShowNum) {
                    path.fillColor = ContextCompat.getColor(context, R.color.ftd_star_color)
                } else {
                    path.fillColor = Color.BLACK
                }
            }
        }
    }
}
