package ib

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView

/**
 * The picture of a ZoomableMirrorLayout: fits its bitmap to ZoomState's image size and
 * draws it through ZoomState.matrix, so that both pictures of a question zoom and pan together.
 */
class ZoomableMirrorImage(context: Context) : ImageView(context) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ZoomState.viewWidth = w.toFloat()
        ZoomState.viewHeight = h.toFloat()
        if (ZoomState.scale == 1f) reset() else refresh()
    }

    /** Redraws at the fitted size, which ZoomableMirrorLayout.setImage keeps in ZoomState. */
    fun setImageSize(width: Int, height: Int) {
        refresh()
    }

    /** Back to scale 1 with the fitted picture centred in the view. */
    fun reset() {
        ZoomState.matrix.reset()
        ZoomState.scale = 1f
        ZoomState.matrix.postTranslate(
            (ZoomState.viewWidth - ZoomState.imageWidth) / 2f,
            (ZoomState.viewHeight - ZoomState.imageHeight) / 2f
        )
        refresh()
    }

    fun scale(scaleFactor: Float, focusX: Float, focusY: Float) {
        ZoomState.scale *= scaleFactor
        ZoomState.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
        refresh()
    }

    fun onGestureStart() {
        ZoomState.matrix.getValues(ZoomState.values)
    }

    fun clear() {
        setImageDrawable(null)
    }

    /** Redraws with the current ZoomState.matrix. */
    fun refresh() {
        val bitmapWidth = drawable?.intrinsicWidth ?: 0
        val bitmapHeight = drawable?.intrinsicHeight ?: 0
        val matrix = Matrix()
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            matrix.setScale(ZoomState.imageWidth / bitmapWidth, ZoomState.imageHeight / bitmapHeight)
        }
        matrix.postConcat(ZoomState.matrix)
        imageMatrix = matrix
        invalidate()
    }
}
