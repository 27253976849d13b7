/*
 * Records taps as points and draws each one as a circle over an optional background bitmap, with a
 * sound and a 300 ms grow animation. A touch-down calls addPointAt, which stores coordinates
 * divided by the view width, starts the animation and notifies the listener. onDraw multiplies the
 * stored values back by the width. Taps are refused while the animation runs, because the animator
 * clears touchable on every frame and only onAnimationEnd sets it again. soundManager must be
 * assigned before the first tap.
 */
package com.zalbedex.customViews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.content.Context
import android.view.View
import android.view.MotionEvent
import app.managers.DataSyncManager
import app.managers.SoundManager
import com.zalbedex.db.models.PointModel
import com.zalbedex.enums.EHint

class DropPointsView(context: Context) : View(context) {
	private var points = ArrayList<PointModel>()

	private var backgroundPaint: Paint? = null
	private var pointPaint: Paint? = null
	/**
	 * Holds the view width from onSizeChanged, and both axes use it, so a tap at y = 300 in a
	 * 600-wide view is stored as 0.5.
	 */
	private var cellSize = 0

	private var backgroundBitmap: Bitmap? = null
	private var bitmapOffsetX = 0
	private var bitmapOffsetY = 0

	private var smallPointScale = 0f
	private var largePointScale = 0f

	private var touchable = true

	lateinit var soundManager: SoundManager

	lateinit var dataSyncManager: DataSyncManager

	interface DropListener {
		fun onPointAdded(totalDrops: Int)
		fun onBonusPointAdded()
		fun onLimitReached()
	}

	private var listener: DropListener? = null

	/**
	 * These hold the normalized position of the point being animated. onDraw finds that point by
	 * exact match, so an earlier point at the same spot also takes the animated radius.
	 */
	private var animX = 0f
	private var animY = 0f
	private var animatedRadius = 0

	private fun addPointAt(x: Float, y: Float) {
		val totalPoints = points.size + 1

		// When four points are already stored and EHint.TAP.rewardAmount is positive, the tap
		// stops here, reports the limit and adds nothing.
		if (totalPoints > 4 && EHint.TAP.rewardAmount > 0) {
			listener?.onLimitReached()
			return
		}

		// Points are stored relative to the view size
		val normalizedX = x / cellSize
		val normalizedY = y / cellSize

		// This is the diameter in pixels, so cellSize 400 with smallPointScale 0.1 gives 40.
		val targetRadius = if (totalPoints > 4) {
			cellSize * largePointScale
		} else {
			cellSize * smallPointScale
		}

		soundManager.playSound("drop")

		val pointModel = PointModel(normalizedX, normalizedY)
        points.add(pointModel)

		startDropAnimation(normalizedX, normalizedY, targetRadius)

		// Only the first four taps report a running count, and any later tap goes to
		// onBonusPointAdded.
		if (totalPoints > 4) {
			listener?.onBonusPointAdded()
		} else {
			listener?.onPointAdded(totalPoints)
		}
	}

	private fun startDropAnimation(x: Float, y: Float, targetRadius: Float) {
		animX = x
		animY = y

		val animator = ValueAnimator.ofInt(0, targetRadius.toInt())
        animator.setDuration(300)
		animator.addUpdateListener { animation: ValueAnimator ->
			touchable = false
			animatedRadius = animation.animatedValue as Int
			invalidate()
		}
		animator.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
				touchable = true
			}
		})
		animator.start()
	}

	override fun onDraw(canvas: Canvas) {
		backgroundPaint?.let { canvas.drawPaint(it) }

		if (backgroundBitmap != null) {
			canvas.drawBitmap(
				backgroundBitmap!!,
				bitmapOffsetX.toFloat(),
				bitmapOffsetY.toFloat(),
				null
			)
		}

		var index = 0
		for (point in points) {
			val cx = point.x * cellSize
			val cy = point.y * cellSize

			// The most recently dropped point grows with the animation
			val radius = if (point.x == animX && point.y == animY) {
				animatedRadius.toFloat()
			} else {
				// index is the list position, so the first four stored points draw small and the
				// rest large, matching the choice made in addPointAt.
				if (index < 4) {
					cellSize * smallPointScale
				} else {
					cellSize * largePointScale
				}
			}

			// A square of side radius with corners of half that side renders as a circle of
			// diameter radius, centered on the point.
			val left = cx - radius / 2
			val top = cy - radius / 2
			val right = cx + radius / 2
			val bottom = cy + radius / 2
			canvas.drawRoundRect(
				left,
				top,
				right,
				bottom,
				radius / 2,
				radius / 2,
				pointPaint!!
			)
			index++
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		cellSize = w
		if (backgroundBitmap != null) {
			// The bitmap is scaled to a square 80% of the width and centered. For example, w = 500
			// gives size 400 and both offsets 50, and the vertical offset is also based on the
			// width.
			val size = (w * 0.8f).toInt()
			backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap!!, size, size, false)
			bitmapOffsetX = (cellSize - size) / 2
			bitmapOffsetY = (cellSize - size) / 2
		}
	}


	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Returning false leaves the event unconsumed while animating, and only ACTION_DOWN adds a
		// point.
		if (!touchable) return false

		if (event.action == MotionEvent.ACTION_DOWN) {
			addPointAt(event.x, event.y)
		}
		return true
	}

	fun setTouchable(touchable: Boolean) {
		this.touchable = touchable
	}

	companion object
}
