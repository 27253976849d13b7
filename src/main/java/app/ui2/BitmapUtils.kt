/*
 * Renders bitmaps for the UI and for sharing: it turns drawable resources and text into ARGB_8888
 * bitmaps, lays two bitmaps side by side, places a color behind a bitmap, and writes a bitmap to a
 * cache PNG that it exposes through a FileProvider content URI. Glide loads remote images into an
 * ImageView and hides an optional progress bar once the image is loaded. The methods share no
 * state, and drawableToBitmap and tintBitmap return null on any exception instead of throwing.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.extensions.dpToPx
import app.util2.DeviceInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {
    fun drawableToBitmap(context: Context, resId: Int): Bitmap? {
        return try {
            val drawable = ContextCompat.getDrawable(context, resId) ?: return null
            // The size comes from the drawable's intrinsic dimensions. A drawable with no
            // intrinsic size reports -1, so createBitmap throws, and the catch turns that into
            // null.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    fun tintBitmap(bitmap: Bitmap, color: Int): Bitmap? {
        return try {
            // The result has the same size and config as the source; a null config throws here,
            // and the method then returns null.
            val result = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
            val canvas = Canvas(result)
            // The color fills the whole canvas first and the source is drawn over it, so the color
            // shows only where the source is transparent or translucent.
            canvas.drawColor(color)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            result
        } catch (e: Exception) {
            null
        }
    }

    fun loadImageInto(
        context: Context,
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String
    ) {
        Glide.with(context)
            .load(imageUrl)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar?.visibility = View.INVISIBLE
                    // Returning false lets Glide still place the drawable into imageView. The
                    // progress bar is hidden only on success, and onLoadFailed leaves it as it is.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(imageView)
    }

    fun concatBitmaps(leftBitmap: Bitmap, rightBitmap: Bitmap): Bitmap {
        // The width is twice the wider bitmap's width; for example, bitmaps of 100 and 80 px give
        // 200.
        val maxWidth = if (leftBitmap.width > rightBitmap.width) leftBitmap.width + leftBitmap.width else rightBitmap.width + rightBitmap.width
        val paddingPx = dpToPx(6)
        val width = maxWidth
        // The height comes from the left bitmap only, so any part of a taller right bitmap below
        // it is cut off.
        val height = leftBitmap.height

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(leftBitmap, 0f, 0f, null)

        // The right bitmap starts paddingPx past the midpoint. With two 100 px bitmaps the width
        // is 200, so it spans 100+p to 200+p and its last p pixels fall outside the canvas.
        val xOffset = width.toFloat() / 2 + paddingPx
        canvas.drawBitmap(rightBitmap, xOffset, 0f, null)
        return result
    }

    fun saveBitmapForSharing(context: Context, image: Bitmap): Uri? {
        val imagesFolder = File(context.cacheDir, "images")
        imagesFolder.mkdirs()

        return try {
            // The file name is always the same, so each call overwrites the previous shared image.
            // If mkdirs failed, this stream throws an IOException and the method returns null.
            val fileOutputStream = FileOutputStream("$imagesFolder/image.png")
            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()

            FileProvider.getUriForFile(
                context,
                "com.zalbedex.whatisit.fileprovider",
                File(File(context.cacheDir, "images"), "image.png")
            )
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun createTextBitmap(text: String?): Bitmap {
        val width = DeviceInfo.screenWidth().toFloat()
        // The canvas is the screen width by half of it; for example, a 1080 px wide screen gives
        // 1080 x 540.
        val height = width / 2
        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            isSubpixelText = true
            style = Paint.Style.FILL
            textSize = dpToPx(65).toFloat()
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }
        canvas.drawColor(Color.WHITE)
        // The x value is height, which equals half the width, so with CENTER alignment the text is
        // centered horizontally (540 in the example). The baseline sits at 60 percent of the
        // height (324). The text is not wrapped, and a null text throws.
        canvas.drawText(text!!, height, height * 0.6f, paint)
        return bitmap
    }
}
