/*
 * Loads an image through Glide as a bitmap and hands it to a callback, which gets either the
 * loaded bitmap or a failure signal.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.callbacks.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * An empty string model returns before Glide starts, so neither callback method is called. The
 * bitmap goes to a CustomTarget and is never set on this ImageView.
 */
fun <T: Any> ImageView.loadImage(model: T?, callback: ImageLoadCallback) {
    if (model is String && model.isEmpty()) return
    Glide.with(context)
        .asBitmap()
        .load(model)
        .into(object: CustomTarget<Bitmap>() {
            // Nothing is held from the bitmap here, so clearing needs no cleanup.
            override fun onLoadCleared(placeholder: Drawable?) { }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.onFailed()
            }
        })
}
