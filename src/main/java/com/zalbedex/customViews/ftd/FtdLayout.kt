package com.zalbedex.customViews.ftd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnNextLayout
import app.databinding.FtdBinding
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.util2.AppLogger
import com.zalbedex.customViews.zoomableMirrorImage.ZoomableMirrorLayout
import com.zalbedex.dataClasses.Point
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EFtdImageType
import ib.ZoomState
import javax.inject.Inject

/**
 * The two pictures of a find-the-difference question, zooming and panning together. A tap inside
 * an unfound difference (a square of the question's ftdPoints, on a 1200 grid) marks it on both
 * pictures and reports onImageTouched; a tap elsewhere reports onHintClicked (a wrong tap).
 */
class FtdLayout(context: Context, attrs: AttributeSet) : FtdLayoutBase(context, attrs),
    ZoomableMirrorLayout.MirrorImageCallback {

    interface Callback {
        /** A tap that hit no difference. */
        fun onHintClicked()

        /** Both pictures are shown: the hints may be used. */
        fun onCheckClicked()

        /** A difference was found; x and y are the tap in the parent of this layout. */
        fun onImageTouched(x: Float, y: Float)
    }

    @Inject lateinit var dataSyncManager: DataSyncManager
    @Inject lateinit var soundManager: SoundManager

    private val binding = FtdBinding.inflate(LayoutInflater.from(context))
    private var question: QuestionModel? = null
    private var callback: Callback? = null
    private var isTutorialQuestion = false
    private val markers = mutableListOf<Pair<View, PointModel>>()
    private var revealView: FtdPointView? = null
    private var revealedPoint: PointModel? = null

    init {
        addView(binding.root)
        listOf(binding.zoomableEdited, binding.zoomableOriginal).forEach { it.setCallback(this) }
    }

    fun setQuestion(questionModel: QuestionModel, isTutorialQuestion: Boolean, callback: Callback) {
        // The pictures' side needs the fragment's height: a question that comes before its layout waits for it.
        val screen = parent as View
        if (screen.height == 0) return screen.doOnNextLayout { setQuestion(questionModel, isTutorialQuestion, callback) }
        this.question = questionModel
        this.callback = callback
        this.isTutorialQuestion = isTutorialQuestion
        clearMarks()
        val side = imageSide()
        listOf(binding.zoomableEdited, binding.zoomableOriginal).forEach {
            it.layoutParams = it.layoutParams.apply { width = side; height = side }
            it.clearImage()
        }
        binding.progressBar.visibility = VISIBLE
        binding.zoomableEdited.loadImage(
            dataSyncManager.getEditedQuestionImageUrl(questionModel.folder, questionModel.image)
        )
        binding.zoomableOriginal.loadImage(
            dataSyncManager.getQuestionImageUrl(questionModel.folder, questionModel.image)
        )
    }

    /** Reveal answer: every difference is marked as found. */
    fun showHintsDialog() {
        val question = question ?: return
        removeRevealView()
        question.getUnsolvedFtdPoints().forEach { markFound(it) }
    }

    /** Uncovers one unfound difference: the rest of the edited picture is dimmed until a tap. */
    fun showRevealOneDifference() {
        val point = question?.getUnsolvedFtdPoints()?.firstOrNull() ?: return
        removeRevealView()
        revealedPoint = point
        revealView = FtdPointView(context, point = toViewPoint(point)).apply {
            setOnClickListener { removeRevealView() }
        }
        binding.zoomableEdited.addView(revealView)
    }

    private fun imageSide(): Int {
        val metrics = resources.displayMetrics
        val width = if (width > 0) width else metrics.widthPixels
        // The screen's share is that of the fragment, under the header and above the ad.
        return minOf(width, ((parent as View).height * 0.4f).toInt())
    }

    override fun onLoadFailed(id: Int) {
        AppLogger.log("FtdLayout-> image not loaded: ${resources.getResourceEntryName(id)}")
    }

    override fun onImageLoaded(id: Int, bitmap: Bitmap) {
        val layout = if (id == binding.zoomableEdited.id) binding.zoomableEdited else binding.zoomableOriginal
        val side = layout.layoutParams.width
        // The picture fits the square view, keeping its proportions.
        val fit = minOf(side.toFloat() / bitmap.width, side.toFloat() / bitmap.height)
        val type = if (layout == binding.zoomableEdited) EFtdImageType.EDITED else EFtdImageType.ORIGINAL
        layout.setImage((bitmap.width * fit).toInt(), (bitmap.height * fit).toInt(), type)
        layout.markReady()
        if (binding.zoomableEdited.isReady() && binding.zoomableOriginal.isReady()) {
            binding.progressBar.visibility = GONE
            question?.ftdPoints?.filter { it.isFound }?.forEach { addMarkers(it) }
            callback?.onCheckClicked()
            if (isTutorialQuestion) showRevealOneDifference()
        }
    }

    override fun onImageChanged(id: Int) {
        // Both pictures draw through the shared ZoomState; the marks follow it.
        binding.zoomableEdited.zoomableMirrorImage.refresh()
        binding.zoomableOriginal.zoomableMirrorImage.refresh()
        markers.forEach { (view, point) -> placeMarker(view, point) }
        revealView?.let { view ->
            val viewPoint = toViewPoint(revealedPoint ?: return@let)
            view.point.x = viewPoint.x
            view.point.y = viewPoint.y
            view.point.size = viewPoint.size
            view.invalidate()
        }
    }

    override fun onSingleTap(e: MotionEvent, scale: Float, imageType: EFtdImageType) {
        val question = question ?: return
        if (!binding.zoomableEdited.isReady() || !binding.zoomableOriginal.isReady()) return
        if (question.isFoundAllFtdPoints()) return
        val grid = toGrid(e.x, e.y)
        val point = question.getUnsolvedFtdPoints().firstOrNull {
            grid[0] >= it.x && grid[0] <= it.x + it.imageSize && grid[1] >= it.y && grid[1] <= it.y + it.imageSize
        }
        if (point == null) {
            callback?.onHintClicked()
            return
        }
        if (point == revealedPoint) removeRevealView()
        markFound(point)
        val tapped = if (imageType == EFtdImageType.EDITED) binding.zoomableEdited else binding.zoomableOriginal
        callback?.onImageTouched(left + tapped.left + e.x, top + tapped.top + e.y)
    }

    private fun markFound(point: PointModel) {
        point.isFound = true
        addMarkers(point)
    }

    private fun addMarkers(point: PointModel) {
        listOf(binding.zoomableEdited, binding.zoomableOriginal).forEach { layout ->
            val marker = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setStroke(4, Color.RED)
                }
            }
            layout.addView(marker, LayoutParams(0, 0))
            markers.add(marker to point)
            placeMarker(marker, point)
        }
    }

    private fun placeMarker(marker: View, point: PointModel) {
        val viewPoint = toViewPoint(point)
        marker.layoutParams = (marker.layoutParams as LayoutParams).apply {
            width = viewPoint.size.toInt()
            height = viewPoint.size.toInt()
            leftMargin = viewPoint.x.toInt()
            topMargin = viewPoint.y.toInt()
        }
    }

    private fun clearMarks() {
        removeRevealView()
        markers.forEach { (view, _) -> (view.parent as? FrameLayout)?.removeView(view) }
        markers.clear()
    }

    private fun removeRevealView() {
        revealView?.let { binding.zoomableEdited.removeView(it) }
        revealView = null
        revealedPoint = null
    }

    /** The square of a difference in view pixels, through the current zoom. */
    private fun toViewPoint(point: PointModel): Point {
        val unit = ZoomState.imageWidth / GRID
        val xy = floatArrayOf(point.x * unit, point.y * unit)
        ZoomState.matrix.mapPoints(xy)
        return Point(xy[0], xy[1], point.imageSize * unit * ZoomState.scale)
    }

    /** A view position on the 1200 grid of the fitted picture. */
    private fun toGrid(x: Float, y: Float): FloatArray {
        val inverse = Matrix()
        ZoomState.matrix.invert(inverse)
        val xy = floatArrayOf(x, y)
        inverse.mapPoints(xy)
        return floatArrayOf(xy[0] * GRID / ZoomState.imageWidth, xy[1] * GRID / ZoomState.imageWidth)
    }

    companion object {
        private const val GRID = 1200f
    }
}
