/*
 * Draws a mask image over the view and cuts a rounded, white-outlined hole through it where a
 * point lies. bindPoint stores the point and sets the stroke width and shadow for the image place.
 * updateHole turns the point's 1200-unit grid values into pixels using the view width, which is
 * known only after onSizeChanged. expandHighlight enlarges the current hole directly in pixels,
 * without going back through updateHole.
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
import helpers.BitmapLoader
import com.zalbedex.db.models.PointModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.whatisit.R

class HighlightView(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseImageView(context, attrs, defStyleAttr) {

	companion object {
		// Point coordinates and sizes are given on a 1200-unit grid
		private const val GRID = 1200f
		private const val POINT_EXPAND_RATIO = 0.125f
		private const val POINT_SIZE_BONUS = 150f
	}

	private var point: PointModel? = null
	private var highlighted = false

	private var place = EQuestionImagePlace.QUESTION

	private val backgroundPaint = Paint()
	private val clearPaint = Paint()
	private val strokePaint = Paint()

	private var pointSize = 0

	private var maskBitmap: Bitmap? = null
	private var originalMask: Bitmap? = null
	private var imageOffsetX = 0
	private var imageOffsetY = 0

	private var centerX = -1f
	private var centerY = -1f
	private var radius = 0f

	lateinit var soundManager: SoundManager

	lateinit var dataSyncManager: DataSyncManager

	init {
		setWillNotDraw(false)
		// The hardware layer gives the view its own buffer, so the CLEAR paint in onDraw erases
		// only the background and mask drawn here.
		setLayerType(View.LAYER_TYPE_HARDWARE, null)
		originalMask = BitmapLoader.loadBitmap(context, R.drawable.ic_mask)
		maskBitmap = originalMask
	}

	fun bindPoint(visiblePoint: PointModel, highlighted: Boolean, eQuestionImagePlace: EQuestionImagePlace) {
		point = visiblePoint
		this.highlighted = highlighted
		this.place = eQuestionImagePlace

		val strokeWidth = when (eQuestionImagePlace) {
			EQuestionImagePlace.QUESTION -> 14f
			EQuestionImagePlace.LARGE -> 14f
			EQuestionImagePlace.BADGE -> 4f
		}
		val blurRadius = when (eQuestionImagePlace) {
			EQuestionImagePlace.QUESTION -> 10f
			EQuestionImagePlace.LARGE -> 10f
			EQuestionImagePlace.BADGE -> 3f
		}

		clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

		strokePaint.setStyle(Paint.Style.STROKE)
		strokePaint.setColor(Color.WHITE)
		strokePaint.setStrokeWidth(strokeWidth)
		strokePaint.setStrokeCap(Paint.Cap.ROUND)
		strokePaint.setShadowLayer(blurRadius, 0f, 0f, Color.BLACK)

		// Before the first layout pointSize is 0, so computing the hole is left to onSizeChanged.
		if (pointSize > 0 && maskBitmap != null) updateHole()
		invalidate()
	}

	fun expandHighlight() {
		highlighted = true

		// This works on pixels that are already scaled: with pointSize 600 the hole grows by 75
		// and moves up and left by 37.5, keeping it centered.
		val expand = pointSize * POINT_EXPAND_RATIO
		val pad = expand / 2f

		centerX -= pad
		centerY -= pad
		radius += expand

		invalidate()
	}

	override fun onDraw(canvas: Canvas) {
		canvas.drawPaint(backgroundPaint)

		if (maskBitmap != null) {
			canvas.drawBitmap(
				maskBitmap!!,
				imageOffsetX.toFloat(),
				imageOffsetY.toFloat(),
				null
			)
		}

		// centerX and centerY act as the top-left corner of the hole's bounding square.
		val left = centerX
		val top = centerY
		val right = left + radius
		val bottom = top + radius

		// The clear pass punches the hole first, then the stroke outlines its edge.
		canvas.drawRoundRect(left, top, right, bottom, radius / 2, radius / 2, clearPaint)
		canvas.drawRoundRect(left, top, right, bottom, radius / 2, radius / 2, strokePaint)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		pointSize = w
		if (maskBitmap != null) {
			maskBitmap = Bitmap.createScaledBitmap(originalMask!!, w, w, false)
			// pointSize equals w here, so both offsets are zero and the mask fills the view from
			// its top-left corner.
			imageOffsetX = (pointSize - w) / 2
			imageOffsetY = (pointSize - w) / 2

			updateHole()
		}
	}

	private fun updateHole() {
		point?.let {
			// Example: with pointSize 600, point (600, 300) and imageSize 300, the corner is (300,
			// 150) and the side is 150. When highlighted, the corner becomes (262.5, 112.5) and
			// the side (300 + 150) / 1200 * 600 = 225.
			centerX = it.x / GRID * pointSize
			centerY = it.y / GRID * pointSize
			radius = it.imageSize

			// The shift here is in pixels, while the size bonus is in grid units and is scaled
			// with the rest below.
			if (highlighted) {
				val expand = pointSize * POINT_EXPAND_RATIO
				val pad = expand / 2f
				centerX -= pad
				centerY -= pad
				radius += POINT_SIZE_BONUS
			}

			radius = radius / GRID * pointSize
		}
	}
}
