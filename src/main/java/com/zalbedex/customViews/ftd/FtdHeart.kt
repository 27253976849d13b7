/*
 * Draws a heart icon that fills from the bottom. onDraw paints the empty heart, then clips to the
 * lower fillProgress share of the canvas and paints the full heart inside that clip. fillProgress
 * is a plain field starting at 1, fully filled, so changing it shows only after the view is
 * invalidated.
 */
package com.zalbedex.customViews.ftd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.zalbedex.whatisit.R
import app.ui2.BitmapUtils

class FtdHeart(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var fillProgress: Float = 1f
    private var emptyBitmap: Bitmap? = null
    private var fullBitmap: Bitmap? = null

    init {
        setWillNotDraw(false)
        emptyBitmap = BitmapUtils.drawableToBitmap(context, R.drawable.ic_heart_empty)
        fullBitmap = BitmapUtils.drawableToBitmap(context, R.drawable.ic_heart_full)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val full = fullBitmap ?: return
        // If either bitmap failed to load, nothing is drawn.
        val empty = emptyBitmap ?: return
        // Pinta corazón vacío
        canvas.drawBitmap(empty, 0f, 0f, null)

        // Pinta la parte llena según el progreso
        canvas.save()
        val h = canvas.height.toFloat()
        // The clip runs from y to the bottom. With height 100 and progress 0.25, y is 75, so the
        // bottom quarter looks full.
        val y = h - (fillProgress * h)
        canvas.clipRect(0f,y , canvas.width.toFloat(), h)
        canvas.drawBitmap(full, 0f, 0f, null)
        canvas.restore()
    }
}
