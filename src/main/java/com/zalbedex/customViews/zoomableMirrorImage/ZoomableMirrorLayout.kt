/*
 * Hosts a ZoomableMirrorImage inside a FrameLayout and turns touches into pinch-zoom, drag-pan and
 * single-tap callbacks. All zoom data (matrix, scale, touch points, view and image sizes, touch
 * mode) lives on ZoomState, reached by type name, so every instance of this layout reads and
 * writes the same state. onTouch sets the touch mode, then feeds the tap/scroll detector and then
 * the scale detector. Pinches go through applyScale and pans through onScroll, and both end in
 * fixTranslation, which pushes the matrix back inside the view bounds. setCallback must be called
 * before any touch or image load, because every gesture and load result calls it.
 */
package com.zalbedex.customViews.zoomableMirrorImage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import com.zalbedex.enums.EFtdImageType
import app.util2.AppLogger
import app.ext.loadImage
import ib.ZoomState
import ib.ZoomableMirrorImage
import app.ui2.CoinAnimator
import callbacks.ImageLoadCallback

/**
 * Also acts as its own touch listener, so every event on the layout reaches onTouch.
 */
class ZoomableMirrorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnTouchListener {

    lateinit var zoomableMirrorImage: ZoomableMirrorImage
    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * This is lateinit, so a gesture or load result that arrives before setCallback throws instead
     * of being skipped.
     */
    private lateinit var callback: MirrorImageCallback
    /**
     * Only markReady sets this and nothing here clears it; isReady just reports it.
     */
    private var ready: Boolean = false
    /**
     * Once disableZoom clears this, nothing here sets it again. Pinches are then ignored, but
     * dragging still pans.
     */
    private var zoomEnabled: Boolean = true
    private var imageType = EFtdImageType.ORIGINAL

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        zoomableMirrorImage = ZoomableMirrorImage(context)
        // Because ZoomState is shared, creating a layout also wipes the zoom state of any other
        // live instance.
        ZoomState.reset()
        super.setClickable(true)

        scaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())
        gestureDetector = GestureDetector(context, MyGestureListener())
        // Set after reset() so each new layout starts from an identity matrix.
        ZoomState.matrix = Matrix()

        //set listener
        setOnTouchListener(this)

        addView(zoomableMirrorImage)
    }

    fun scaleImage(scaleFactor: Float, focusX: Float, focusY: Float){
        zoomableMirrorImage.scale(scaleFactor, focusX, focusY)
    }

    fun clearImage(){
        zoomableMirrorImage.clear()
    }

    fun disableZoom(){
        zoomEnabled = false
    }

    fun setImage(width: Int, height: Int, imageType: EFtdImageType) {
        ZoomState.imageHeight = height.toFloat()
        ZoomState.imageWidth = width.toFloat()
        this.imageType = imageType
        // The exact 1.0 check means an image is only re-centred when the user has not zoomed, so
        // an active zoom survives a new image size.
        if (ZoomState.scale == 1.0f) resetZoom()
        zoomableMirrorImage.setImageSize(width, height)
    }

    fun isReady(): Boolean {
        return ready
    }

    fun loadImage(url: String?) {
        zoomableMirrorImage.loadImage(url, object : ImageLoadCallback {
            override fun onError() {
                // id is this view's id, which lets one callback serve several layouts.
                callback.onLoadFailed(id)
            }

            override fun onSuccess(resource: Bitmap) {
                zoomableMirrorImage.setImageBitmap(resource)
                callback.onImageLoaded(id, resource)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears shared state on detach, so a re-attached layout starts unzoomed.
        ZoomState.reset()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> ZoomState.touchMode = TouchMode.DRAG
            // Lifting one finger of a pinch sets NONE, so onScroll stops panning until the next
            // fresh ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> ZoomState.touchMode = TouchMode.NONE
        }

        // Of this listener's handlers, only onSingleTapUp returns true, so on a recognised tap-up
        // the scale detector does not see the event. Every event is consumed either way.
        if (gestureDetector.onTouchEvent(event))
            return true
        scaleGestureDetector.onTouchEvent(event)
        return true
    }

    fun resetZoom() {
        AppLogger.log("ZoomableMirrorLayout-> resetZoom")
        zoomableMirrorImage.reset()
    }

    fun markReady() {
        ready = true
    }

    fun setCallback(callback: MirrorImageCallback){
        this.callback = callback
    }

    //Listeners
    interface MirrorImageCallback{
        fun onLoadFailed(id: Int)
        fun onSingleTap(e: MotionEvent, scale: Float, imageType: EFtdImageType)
        fun onImageLoaded(id: Int, bitmap: Bitmap)
        fun onImageChanged(id: Int)
    }

    private inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Returns true even when disabled, so the detector keeps tracking the gesture without
            // applying it.
            if (!zoomEnabled) return true
            ZoomState.focusX = detector.focusX
            ZoomState.focusY = detector.focusY
            ZoomState.scaleFactor = detector.scaleFactor
            // The focus values stored above are kept on ZoomState, but applyScale uses the
            // arguments passed here.
            applyScale(detector.scaleFactor, detector.focusX, detector.focusY)
            callback.onImageChanged(id)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (!zoomEnabled) return true
            ZoomState.touchMode = TouchMode.ZOOM
            return true
        }
    }

    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            val currentPoint = PointF(e.x, e.y)
            ZoomState.startPoint.set(currentPoint)
            ZoomState.lastPoint.set(ZoomState.startPoint)
            zoomableMirrorImage.onGestureStart()
            callback.onImageChanged(id)
            // Returning false does not stop later callbacks, because onTouch consumes the event
            // anyway.
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // ignore a tap that follows the previous one too quickly
            if (e.action == MotionEvent.ACTION_UP && SystemClock.elapsedRealtime() - CoinAnimator.timestamp < 150) {
                return true
            }

            //save timestamp
            CoinAnimator.timestamp = SystemClock.elapsedRealtime()

            callback.onSingleTap(e, ZoomState.scale, imageType)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (ZoomState.touchMode == TouchMode.DRAG || ZoomState.touchMode == TouchMode.ZOOM) {
                val currentPoint = PointF(e2.x, e2.y)

                val dx = currentPoint.x - ZoomState.startPoint.x
                val dy = currentPoint.y - ZoomState.startPoint.y
                // An axis whose scaled image fits in the view gets no pan at all.
                val fixTransX = getAxisTranslation(dx, ZoomState.viewWidth, ZoomState.imageWidth * ZoomState.scale)
                val fixTransY = getAxisTranslation(dy, ZoomState.viewHeight, ZoomState.imageHeight * ZoomState.scale)
                ZoomState.matrix.postTranslate(fixTransX, fixTransY)
                fixTranslation()
                // Moving the start point makes the next dx/dy incremental rather than a total from
                // the first touch.
                ZoomState.startPoint.set(currentPoint.x, currentPoint.y)
                AppLogger.log("MyGestureListener-> currentPoint: $currentPoint")
                AppLogger.log("MyGestureListener-> dx: $dx, dy: $dy")
                AppLogger.log("MyGestureListener-> fixTransX: $fixTransX, fixTransY: $fixTransY")
                zoomableMirrorImage.refresh()
                callback.onImageChanged(id)
            }

            return false
        }
    }

    /**
     * Example: with a view of 1000 and a scaled image of 800, this returns 0. With a scaled image
     * of 1500, the finger delta passes through.
     */
    private fun getAxisTranslation(delta: Float, axisLength: Float, scaledImageLength: Float): Float {
        return if (scaledImageLength <= axisLength) {
            0f
        } else {
            delta

        }
    }

    /**
     * Returns the shift needed to bring translate back into range. Example: view 1000, target 1500
     * gives a range of -500 to 0, so translate 100 returns -100 and translate -600 returns 100.
     * Example: view 1000, target 600 gives 0 to 400, so translate 450 returns -50.
     */
    private fun getBoundaryCorrection(translate: Float, maxTranslate: Float, targetSize: Float): Float {
        var maxT = maxTranslate
        var minT = maxT
        if (targetSize <= maxT) {
            maxT -= targetSize
            minT = 0f
        } else {
            minT -= targetSize
            maxT = 0f
        }

        if (translate < minT) {
            return -translate + minT
        } else if (translate > maxT) {
            return -translate + maxT
        }
        return 0f
    }

    private fun fixTranslation() {
        // Copies the nine matrix values into the shared array so the current translation can be
        // read out.
        ZoomState.matrix.getValues(ZoomState.values)
        val transX = ZoomState.values[Matrix.MTRANS_X]
        val transY = ZoomState.values[Matrix.MTRANS_Y]

        val fixTransX = getBoundaryCorrection(transX, ZoomState.viewWidth, ZoomState.imageWidth * ZoomState.scale)
        val fixTransY = getBoundaryCorrection(transY, ZoomState.viewHeight, ZoomState.imageHeight * ZoomState.scale)

        if (fixTransX != 0f || fixTransY != 0f) {
            ZoomState.matrix.postTranslate(fixTransX, fixTransY)
        }

        AppLogger.log("ZoomableMirrorLayout-> fixTranslation-> transX: $transX")
        AppLogger.log("ZoomableMirrorLayout-> fixTranslation-> transY: $transY")
        AppLogger.log("ZoomableMirrorLayout-> fixTranslation-> fixTransX: $fixTransX")
        AppLogger.log("ZoomableMirrorLayout-> fixTranslation-> fixTransY: $fixTransY")
    }

    private fun applyScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        var mScaleFactor = scaleFactor
        val origScale = ZoomState.scale
        // Example: scale 2.8 and factor 1.2 give 3.36. If maxScale were 3, the scale is clamped to
        // 3 and the applied factor becomes 3/2.8, about 1.071, so the matrix matches the stored
        // scale.
        ZoomState.scale *= scaleFactor

        if (ZoomState.scale > ZoomState.maxScale) {
            ZoomState.scale = ZoomState.maxScale
            mScaleFactor = ZoomState.maxScale / origScale
        } else if (ZoomState.scale < ZoomState.minScale) {
            ZoomState.scale = ZoomState.minScale
            mScaleFactor = ZoomState.minScale / origScale
        }

        // If either scaled side still fits the view, zoom around the view centre, otherwise around
        // the pinch focus.
        if (ZoomState.imageWidth * ZoomState.scale <= ZoomState.viewWidth || ZoomState.imageHeight * ZoomState.scale <= ZoomState.viewHeight)
            ZoomState.matrix.postScale(mScaleFactor, mScaleFactor, ZoomState.viewWidth / 2, ZoomState.viewHeight / 2)
        else
            ZoomState.matrix.postScale(mScaleFactor, mScaleFactor, focusX, focusY)

        // Scaling around a point can push the image past its bounds, so translation is corrected
        // straight after.
        fixTranslation()
    }

    /**
     * onScroll pans only in DRAG or ZOOM. NONE, set when a pointer lifts, blocks panning.
     */
    enum class TouchMode {
        NONE,
        DRAG,
        ZOOM
    }
}
