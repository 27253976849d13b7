/*
 * Builds an overlay that fills its whole area with a solid color and cuts one transparent round
 * hole, outlined in white, at the given Point. Touches inside the hole are not consumed, so they
 * reach the view underneath. Touches elsewhere are consumed because the view is clickable.
 */
package com.zalbedex.customViews.ftd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zalbedex.dataClasses.Point
import com.zalbedex.whatisit.R

class FtdPointView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val point: Point
) : View(context, attrs, defStyle) {
    private val backgroundPaint = Paint()
    private val clearPaint = Paint()
    private val strokePaint = Paint()

    init {
        setWillNotDraw(false)

        // CLEAR only erases to transparent inside an offscreen layer. Without it the hole would
        // not show what lies underneath.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        backgroundPaint.color = ContextCompat.getColor(
            context.applicationContext,
            R.color.question_ftd_hint_reveal_background_color
        )
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.strokeWidth = 2f

        // Paint para hacer transparente
        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = 4f // grosor del borde
        strokePaint.strokeCap = Paint.Cap.ROUND
        // Being clickable makes super.onTouchEvent consume touches outside the hole, so views
        // below do not receive them.
        isClickable = true
        isFocusable = true
    }

    /** A touch in the uncovered circle is not this view's: it goes to the picture below, which counts the difference. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Tests the touch against the hole's circle. With x 10, y 20 and size 40, the centre is
        // (30, 40) and r is 20. A touch at (45, 40) gives 225 ≤ 400, so it is passed on.
        val r = point.size / 2f
        val dx = event.x - (point.x + r)
        val dy = event.y - (point.y + r)
        if (dx * dx + dy * dy <= r * r) return false
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);
        // pinto el fondo
        canvas.drawPaint(backgroundPaint);
        //pinto el circulo transparente
        canvas.drawRoundRect(point.x,
            point.y,
            point.x + point.size,
            point.y + point.size,
            point.size / 2f,
            point.size / 2f,
            clearPaint)
        //pinto el borde
        canvas.drawRoundRect(point.x,
            point.y,
            point.x + point.size,
            point.y + point.size,
            point.size / 2f,
            point.size / 2f,
            strokePaint)
    }
}
