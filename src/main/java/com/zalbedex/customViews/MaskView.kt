/*
 * Draws a full-width square watermark with a round hole punched through it and outlines that hole
 * with a white ring. configure() stores the point and sets up the paints. onSizeChanged() turns
 * the point from 1200-unit image space into view pixels. expand() enlarges the hole around its
 * centre and redraws. onDraw() uses only this shared state, so configure() should run before
 * layout gives the view its size.
 */
package com.zalbedex.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.ui2.BitmapUtils
import com.zalbedex.db.models.PointModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.whatisit.R

class MaskView : View {
    private var point: PointModel? = null
    private var expanded = false
    private var viewSize = 0
    private var offsetX = 0
    private var offsetY = 0
    private var size = 0f
    /**
     * Hole position and size in pixels; they stay at -1 and 0 until a point is mapped in
     * onSizeChanged().
     */
    private var rectLeft = -1f
    private var rectTop = -1f
    private val backgroundPaint = Paint()
    private val clearPaint = Paint()
    private val strokePaint = Paint()
    private var watermark: Bitmap? = null
    private var watermarkSource: Bitmap? = null

    lateinit var soundManager: SoundManager
    lateinit var dataSyncManager: DataSyncManager

    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setWillNotDraw(false)

        // Offscreen layer so the CLEAR paint erases only this view's pixels
        this.setLayerType(LAYER_TYPE_HARDWARE, null)
        watermark = BitmapUtils.drawableToBitmap(
            this.context,
            R.drawable.mask_watermark
        )
        // Keeps the unscaled bitmap so each resize scales from the original rather than from an
        // earlier scaled copy.
        watermarkSource = watermark
    }

    fun configure(visiblePoint: PointModel, expanded: Boolean, eQuestionImagePlace: EQuestionImagePlace) {
        point = visiblePoint

        // QUESTION and LARGE keep these defaults; only BADGE uses a thinner ring and a smaller
        // shadow.
        var strokeWidth = 14f
        var shadowRadius = 10f

        when (eQuestionImagePlace) {
            EQuestionImagePlace.QUESTION -> {
            }

            EQuestionImagePlace.BADGE -> {
                strokeWidth = 4f
                shadowRadius = 3f
            }

            EQuestionImagePlace.LARGE -> {
            }
        }

        this.expanded = expanded
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.setShadowLayer(shadowRadius, 0f, 0f, Color.BLACK)
    }

    fun expand() {
        expanded = true

        // Grows the hole by 12.5% of the view width, shifting left and top by half of that so the
        // centre stays put; for example, an 800px view adds 100px and moves the corner 50px up and
        // left.
        val size = viewSize * EXPAND_PERCENTAGE

        rectLeft -= size / 2f
        rectTop -= size / 2f
        this.size += size
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPaint(backgroundPaint)

        watermark?.let {
            canvas.drawBitmap(it, offsetX.toFloat(), offsetY.toFloat(), null)
        }

        // A corner radius of half the side turns the square into a circle; the clear paint removes
        // watermark pixels inside it before the ring is stroked.
        canvas.drawRoundRect(
            rectLeft, rectTop, rectLeft + size, rectTop + size, size / 2, size / 2, clearPaint
        )
        canvas.drawRoundRect(
            rectLeft, rectTop, rectLeft + size, rectTop + size, size / 2, size / 2, strokePaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewSize = w

        watermarkSource?.let {
            // Scaled to a w by w square, whatever the view height.
            watermark = Bitmap.createScaledBitmap(it, w, w, false)

            offsetX = (viewSize - w) / 2
            offsetY = (viewSize - w) / 2

            point?.let {
                val result = it
                val imageTotalSize = 1200f

                // For example, x = 600 in a view 800px wide gives 600 / 1200 × 800 = 400px.
                rectLeft = (result.x / imageTotalSize) * viewSize
                rectTop = (result.y / imageTotalSize) * viewSize
                size = result.imageSize

                if (expanded) {
                    val size = viewSize * EXPAND_PERCENTAGE

                    rectLeft -= size / 2f
                    rectTop -= size / 2f
                    // Here the growth is added in image units before conversion; for example,
                    // imageSize 200 becomes 350, which is about 233px in an 800px view.
                    this.size += EXPAND_MASK_SIZE
                }

                size = (this.size / imageTotalSize) * viewSize
            }
        }
    }

    companion object {
        private const val EXPAND_MASK_SIZE = 150f
        private const val EXPAND_PERCENTAGE = 0.125f
    }
}
