package callbacks

import android.graphics.Bitmap

/** Result of app.ext.loadImage: the loaded bitmap, or the failure. */
interface ImageLoadCallback {
    fun onSuccess(resource: Bitmap)
    fun onError()
}
