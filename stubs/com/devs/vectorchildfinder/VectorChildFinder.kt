// Stand-in for VectorChildFinder (com.devs.vectorchildfinder, served only by JitPack): reads a vector
// drawable's paths, shows them in the ImageView, and lets a path found by its name change its fill colour.
package com.devs.vectorchildfinder

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.Xml
import android.widget.ImageView
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser

class VectorChildFinder(context: Context, vectorRes: Int, imageView: ImageView) {

    inner class VFullPath(val name: String?, val path: Path, fillColor: Int) {
        var fillColor: Int = fillColor
            set(value) {
                field = value
                drawable.invalidateSelf()
            }
    }

    private val paths = mutableListOf<VFullPath>()
    private var width = 0
    private var height = 0
    private var viewportWidth = 1f
    private var viewportHeight = 1f

    private val drawable = object : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
            canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight)
            for (p in paths) {
                paint.color = p.fillColor
                canvas.drawPath(p.path, paint)
            }
            canvas.restore()
        }

        override fun getIntrinsicWidth() = width
        override fun getIntrinsicHeight() = height
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    init {
        val parser = context.resources.getXml(vectorRes)
        val attrs = Xml.asAttributeSet(parser)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                // attribute ids in ascending order: height, width, viewportWidth, viewportHeight
                "vector" -> context.resources.obtainAttributes(attrs, intArrayOf(
                    android.R.attr.height, android.R.attr.width, android.R.attr.viewportWidth, android.R.attr.viewportHeight
                )).apply {
                    height = getDimensionPixelSize(0, 0)
                    width = getDimensionPixelSize(1, 0)
                    viewportWidth = getFloat(2, width.toFloat())
                    viewportHeight = getFloat(3, height.toFloat())
                    recycle()
                }
                // name, fillColor, pathData
                "path" -> context.resources.obtainAttributes(attrs, intArrayOf(
                    android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData
                )).apply {
                    val pathData = getString(2)
                    if (pathData != null) {
                        paths.add(VFullPath(getString(0), PathParser.createPathFromPathData(pathData), getColor(1, 0)))
                    }
                    recycle()
                }
            }
        }
        parser.close()
        imageView.setImageDrawable(drawable)
    }

    fun findPathByName(pathName: String): VFullPath? = paths.firstOrNull { it.name == pathName }
}
