package common

import android.view.View
import com.zalbedex.customViews.ZoomableLayout
import com.zalbedex.db.models.QuestionModel

/**
 * Zooms a zoom-type question's picture onto its zoom point (x, y of the square's corner and its
 * side, on a 1200 grid of the picture's width).
 */
object ZoomHelper {
    private const val GRID = 1200f

    fun applyZoom(zoomView: ZoomableLayout?, question: QuestionModel, scale: Float, width: Int, animate: Boolean) {
        if (zoomView == null) return
        val point = question.zoomPoint
        val x = (point.x + point.imageSize / 2) / GRID * width
        val y = (point.y + point.imageSize / 2) / GRID * width
        zoomView.setMaxZoom(scale)
        if (animate) {
            zoomView.animateZoomTo(scale, x, y, false)
        } else {
            // jumpToZoom hides the view; it shows again once the zoom is in place.
            zoomView.jumpToZoom(scale, x, y)
            zoomView.post { zoomView.visibility = View.VISIBLE }
        }
    }
}
