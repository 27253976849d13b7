/*
 * Draws its first child zoomed and panned, easing the zoom level and focus point toward targets
 * frame by frame. animateZoomTo only sets targets, with zoom clamped between 1 and maxZoom, and
 * tells the listener. Each dispatchDraw steps zoom and focus toward the targets and builds a
 * matrix that puts the focus at the view center. It draws the child through that matrix and
 * invalidates until the targets are reached. jumpToZoom sets the current values equal to the
 * targets and hides the view.
 */
package com.zalbedex.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.sign

class ZoomableLayout(context: Context?) : FrameLayout(context!!) {

    /**
     * This is the zoom currently drawn, while smoothZoom is its target.
     */
    var zoom = 1.0f

    var smoothZoom = 1.0f
    private var maxZoom = 2.0f

    private var targetX = 0f
    private var targetY = 0f

    private var focusX = 0f
    private var focusY = 0f

    private val matrix = Matrix()
    private val paint = Paint()

    private var useCache = false
    private var cachedBitmap: Bitmap? = null

    interface ZoomListener {
        fun onZoomTargetChanged(zoom: Float, x: Float, y: Float)
        fun onZoomUpdated(zoom: Float, x: Float, y: Float)
    }

    var listener: ZoomListener? = null

    fun animateZoomTo(newZoom: Float, x: Float, y: Float, useCache: Boolean) {
        this.useCache = useCache
        smoothZoom = clamp(1f, newZoom, maxZoom)
        targetX = x
        targetY = y
        listener?.onZoomTargetChanged(smoothZoom, x, y)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Eases the current zoom and focus toward their targets on each frame
        zoom = lerp(approach(zoom, smoothZoom, 0.05f), smoothZoom, 0.001f)

        // This keeps the target window inside the content: width 1000 with smoothZoom 2 allows
        // targetX from 250 to 750.
        targetX = clamp(width * 0.5f / smoothZoom, targetX, width - width * 0.5f / smoothZoom)
        targetY = clamp(height * 0.5f / smoothZoom, targetY, height - height * 0.5f / smoothZoom)

        // Example: a focus at 0 heading to 100 steps to 0.1, then gains 35% of the rest, giving
        // 35.065.
        focusX = lerp(approach(focusX, targetX, 0.10f), targetX, 0.35f)
        focusY = lerp(approach(focusY, targetY, 0.10f), targetY, 0.35f)

        if (zoom != smoothZoom) listener?.onZoomUpdated(zoom, focusX, focusY)

        if (childCount == 0) return

        // Read from the last call back, the matrix offsets by the child's position, moves the
        // focus to the origin, scales, then moves the origin to the view center.
        matrix.setTranslate(width * 0.5f, height * 0.5f)
        matrix.preScale(zoom, zoom)
        matrix.preTranslate(
            -clamp(width * 0.5f / zoom, focusX, width - width * 0.5f / zoom),
            -clamp(height * 0.5f / zoom, focusY, height - height * 0.5f / zoom)
        )

        val child = getChildAt(0)
        matrix.preTranslate(child.left.toFloat(), child.top.toFloat())

        // The child's drawing cache is taken once and then drawn scaled. A new frame is requested
        // every time while useCache stays true.
        if (useCache && cachedBitmap == null && isAnimationCacheEnabled) {
            child.isDrawingCacheEnabled = true
            cachedBitmap = child.drawingCache
        }

        if (useCache && isAnimationCacheEnabled && cachedBitmap != null && !cachedBitmap!!.isRecycled) {
            paint.color = Color.WHITE
            canvas.drawBitmap(cachedBitmap!!, matrix, paint)
            invalidate()
            return
        }

        // Clearing the reference makes the next cached animation take a fresh snapshot.
        cachedBitmap = null

        canvas.save()
        canvas.concat(matrix)
        child.draw(canvas)
        canvas.restore()

        // Keeps requesting frames until zoom and focus reach their targets.
        if (zoom != smoothZoom || focusX != targetX || focusY != targetY) invalidate()
    }

    fun jumpToZoom(zoom: Float, focusX: Float, focusY: Float) {
        visibility = View.INVISIBLE
        this.zoom = zoom.coerceAtMost(maxZoom)
        this.focusX = focusX
        this.focusY = focusY
        animateZoomTo(this.zoom, focusX, focusY, false)
    }

    // Moves current toward target by a fixed step, snapping once within that step
    private fun approach(current: Float, target: Float, smooth: Float): Float {
        val difference = target - current
        return if (abs(difference) >= smooth) current + smooth * sign(difference) else target
    }

    /**
     * This returns min whenever min exceeds max. setMaxZoom ignores values below 1, so the zoom
     * range [1, maxZoom] stays ordered.
     */
    private fun clamp(min: Float, value: Float, max: Float) = min.coerceAtLeast(value.coerceAtMost(max))
    private fun lerp(value0: Float, value1: Float, alpha: Float) = value0 + (value1 - value0) * alpha

    fun setMaxZoom(maxZoom: Float) {
        if (maxZoom < 1.0f) return
        this.maxZoom = maxZoom
    }
}
