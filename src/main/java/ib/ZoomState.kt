package ib

import android.graphics.Matrix
import android.graphics.PointF
import com.zalbedex.customViews.zoomableMirrorImage.ZoomableMirrorLayout.TouchMode

/**
 * Zoom and pan shared by the two pictures of a find-the-difference question, so that both show
 * the same part. matrix maps the fitted picture (imageWidth x imageHeight at the origin) onto the
 * view (viewWidth x viewHeight); scale is its current zoom.
 */
object ZoomState {
    var matrix = Matrix()
    val values = FloatArray(9)
    var scale = 1f
    const val minScale = 1f
    const val maxScale = 4f
    var scaleFactor = 1f
    var focusX = 0f
    var focusY = 0f
    var imageWidth = 0f
    var imageHeight = 0f
    var viewWidth = 0f
    var viewHeight = 0f
    var touchMode = TouchMode.NONE
    val startPoint = PointF()
    val lastPoint = PointF()

    fun reset() {
        matrix = Matrix()
        scale = 1f
        scaleFactor = 1f
        touchMode = TouchMode.NONE
        startPoint.set(0f, 0f)
        lastPoint.set(0f, 0f)
    }
}
