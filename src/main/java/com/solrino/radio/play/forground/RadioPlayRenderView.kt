/*
 * Provides a TextureView that a player can draw video into. It installs its own
 * SurfaceTextureHandler at construction, and that handler passes surface creation, frame updates
 * and destruction on to an optional SurfaceStateListener. Sizing is handed to MeasureHelper: each
 * setter updates the helper and requests a layout, and onMeasure then applies the size the helper
 * computes. The IRenderView render-callback methods do nothing, so surfaceStateListener is the
 * only way to follow the surface.
 */
package com.solrino.radio.play.forground

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.solrino.collect.player.IRenderView
import com.solrino.collect.player.MeasureHelper
import app.log.AppLogger

open class RadioPlayRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), IRenderView {

    private val logTag = RadioPlayRenderView::class.java.simpleName

    var measureHelper: MeasureHelper? = null

    var surfaceStateListener: SurfaceStateListener? = null

    init {
        surfaceTextureListener = SurfaceTextureHandler()
        measureHelper = MeasureHelper(this)
    }

    /**
     * Callbacks for code that owns the player; they run on whatever thread the TextureView
     * listener is called on.
     */
    interface SurfaceStateListener {

        fun onSurfaceAvailable(surface: SurfaceTexture?)

        fun onSurfaceUpdated()

        fun onSurfaceDestroyed(surface: SurfaceTexture?)
    }

    override fun getView(): View = this
    override fun isSurfaceTextureSupported(): Boolean = false
    override fun addRenderCallback(callback: IRenderView.RenderCallback) {}
    override fun removeRenderCallback(callback: IRenderView.RenderCallback) {}

    /**
     * The measured size comes entirely from the helper, which works from the video size, aspect
     * ratio and rotation given to the setters below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureHelper?.let { helper ->
            helper.doMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(helper.measuredWidth, helper.measuredHeight)
        }
    }

    override fun setAspectRatio(aspectRatio: Int) {
        measureHelper?.setAspectRatio(aspectRatio)
        requestLayout()
    }

    /**
     * Rotates both the helper's calculation and the view itself, so the measured size and the
     * drawn image stay consistent.
     */
    override fun setVideoRotation(degree: Int) {
        measureHelper?.apply {
            setVideoRotation(degree)
        }
        rotation = degree.toFloat()
    }

    /**
     * Non-positive values are ignored, so a player that has not reported a size yet leaves the
     * last layout in place.
     */
    override fun setVideoSampleAspectRatio(size1: Int, size2: Int) {
        if (size1 > 0 && size2 > 0) {
            measureHelper?.setVideoSampleAspectRatio(size1, size2)
            requestLayout()
        }
    }

    override fun setVideoSize(size1: Int, size2: Int) {
        if (size1 > 0 && size2 > 0) {
            measureHelper?.setVideoSize(size1, size2)
            requestLayout()
        }
    }

    inner class SurfaceTextureHandler : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            AppLogger.radioInfo(logTag, "onSurfaceTextureAvailable width = $width  height = $height")
            surfaceStateListener?.onSurfaceAvailable(surface)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            AppLogger.radioInfo(logTag, "onSurfaceTextureSizeChanged surface width: $width  height: $height")
        }

        /**
         * Returning true lets TextureView release the SurfaceTexture itself after this call, so
         * the listener must stop rendering into it here.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            AppLogger.radioInfo(logTag, "onSurfaceTextureDestroyed")
            surfaceStateListener?.onSurfaceDestroyed(surface)
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            surfaceStateListener?.onSurfaceUpdated()
        }
    }
}
