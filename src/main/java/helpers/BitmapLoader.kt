/*
 * Neither function keeps state. loadBitmap decodes a resource synchronously on the calling thread.
 * load starts an asynchronous Glide request whose listener only hides the progress bar.
 */
package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the question pictures: a bundled drawable as a bitmap, or a picture path into an image
 * view, hiding its progress bar once the load ends.
 */
object BitmapLoader {

    /**
     * Returns null when the resource cannot be decoded as a bitmap.
     */
    fun loadBitmap(context: Context, resId: Int): Bitmap? =
        BitmapFactory.decodeResource(context.resources, resId)

    fun load(context: Context, imageView: ImageView, progressBar: ProgressBar?, path: String) {
        // The bar is shown before the request starts and hidden on success or on failure; a null
        // bar is skipped.
        progressBar?.visibility = View.VISIBLE
        Glide.with(context).load(path).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                progressBar?.visibility = View.GONE
                // Returning false leaves Glide to handle the failure on the image view itself, as
                // it does when there is no listener.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progressBar?.visibility = View.GONE
                return false
            }
        }).into(imageView)
    }
}
