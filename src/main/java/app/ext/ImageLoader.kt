/*
 * Loads any Glide model as a Bitmap and reports the outcome to an ImageLoadCallback instead of
 * setting the image. The ImageView only supplies the context; the bitmap goes to
 * callback.onSuccess and failures go to callback.onError.
 */
package app.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import callbacks.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun <T> ImageView.loadImage(model: T, callback: ImageLoadCallback) {
    // An empty string model returns early, so neither callback method is called.
    if (model is String && model.isEmpty())
        return

    Glide.with(context).apply {
        asBitmap().load(model)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.onError()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callback.onSuccess(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
