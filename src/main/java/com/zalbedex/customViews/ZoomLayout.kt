/*
 * A FrameLayout that draws its first child through a matrix, scaling and panning it. zoomTo sets
 * the target zoom (smoothZoom) and pivot and notifies the listener. Each dispatchDraw then eases
 * the current zoom and translation toward those targets and clamps them so the scaled viewport
 * stays inside the view. It keeps invalidating until the targets are reached. When caching is
 * requested, it can instead draw a cached bitmap of the child.
 */
package com.zalbedex.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.sign

class ZoomLayout(context: Context?) : FrameLayout(context!!) {
    private var translateX = 0f
    private var translateY = 0f
    private var pivotX = 0f
    private var pivotY = 0f
    private var cachedBitmap: Bitmap? = null
    private var useCache = false

    fun zoomTo(zoom: Float, x: Float, y: Float, useCache: Boolean) {
        this.useCache = useCache
        smoothZoom = clamp(1f, zoom, maxZoom)
        pivotX = x
        pivotY = y
        listener?.onZoomSet(smoothZoom, x, y)
    }

    fun resetZoomTo(zoom: Float, x: Float, y: Float) {
        // Sets zoom and translation directly, so drawing starts at the new values instead of
        // easing from the old ones.
        visibility = INVISIBLE
        this.zoom = zoom.coerceAtMost(maxZoom)
        translateX = x
        translateY = y
        zoomTo(this.zoom, x, y, false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Zoom moves at most 0.05 per frame, then 0.1% of the remaining gap; zoom 1 toward 2 gives
        // 1.05, then 1.05095.
        zoom = lerp(stepTowards(zoom, smoothZoom, 1f/20f), smoothZoom, 1f/1000f)
        // Pivot stays within half a viewport of each edge at target zoom; width 1000 at smoothZoom
        // 2 limits pivotX to [250, 750].
        pivotX = clamp(width * 0.5f / smoothZoom, pivotX, width - width * 0.5f / smoothZoom)
        pivotY = clamp(height * 0.5f / smoothZoom, pivotY, height - height * 0.5f / smoothZoom)
        translateX = lerp(stepTowards(translateX, pivotX, 1f/10f),pivotX, 0.35f)
        translateY = lerp(stepTowards(translateY, pivotY, 1f/10f), pivotY, 0.35f)
        if (zoom != smoothZoom) {
            listener?.onZoomMoved(zoom, translateX, translateY)
        }

        if (childCount == 0) return

        // The pre-operations apply in reverse to child points: child offset, then negated
        // translation, then scale, then centering.
        matrix.setTranslate(width * 0.5f, height * 0.5f)
        matrix.preScale(zoom, zoom)
        matrix.preTranslate(
            -clamp(width * 0.5f / zoom, translateX, width - width * 0.5f / zoom),
            -clamp(height * 0.5f / zoom, translateY, height - height * 0.5f / zoom)
        )

        val v = getChildAt(0)
        matrix.preTranslate(v.left.toFloat(), v.top.toFloat())

        if (useCache && cachedBitmap == null && isAnimationCacheEnabled) {
            v.isDrawingCacheEnabled = true
            cachedBitmap = v.drawingCache
        }

        if (useCache && isAnimationCacheEnabled && cachedBitmap != null && !cachedBitmap!!.isRecycled) {
            paint.setColor(Color.WHITE)
            canvas.drawBitmap(cachedBitmap!!, matrix, paint)
            // The cached path invalidates on every frame, whether or not the targets have been
            // reached.
            invalidate()
        } else {
            cachedBitmap = null
            canvas.save()
            canvas.concat(matrix)
            v.draw(canvas)
            canvas.restore()
            // Requests another frame until the zoom and translation reach their targets.
            if (zoom != smoothZoom || translateX != pivotX || translateY != pivotY) {
                invalidate()
            }
        }
    }

    private fun stepTowards(value: Float, target: Float, step: Float): Float {
        val diff = target - value
        // Snaps to the target once it is within one step, so the value never overshoots.
        return if (abs(diff) >= step) value + step * diff.sign else target
    }

    private fun clamp(min: Float, value: Float, max: Float): Float = min.coerceAtLeast(value.coerceAtMost(max))

    private fun lerp(v0: Float, v1: Float, t: Float): Float = v0 + (v1 - v0) * t

    interface ZoomListener {
        fun onZoomSet(zoom: Float, x: Float, y: Float)
        fun onZoomMoved(zoom: Float, x: Float, y: Float)
    }

    var listener: ZoomListener? = null
    var zoom = 1f
    var smoothZoom = 1f
    var maxZoom = 2f
    set(value) {
        // Values below 1 are ignored, keeping the clamp range used in zoomTo non-empty.
        if (value < 1f) return
        field = value
    }

    private val matrix = Matrix()
    private val paint = Paint()
}
