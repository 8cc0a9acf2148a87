/*
 * Shrinks a page back into the card it came from. startCardTransition records the card's visible
 * rect and a snapshot bitmap key in the launch intent. playEnterTransition reads both, then scales
 * the page's root container down onto the card's rect while fading the main content out and the
 * snapshot in. When the animation ends or is cancelled, it finishes the activity without a system
 * animation. Bitmaps move between pages by string key through a 12 MB LruCache backed by a
 * weak-reference map. A lifecycle observer cancels the animation and drops the bitmap if the
 * activity is destroyed first.
 */
package com.solrino.collect.dynamic.flow.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseData
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.JvmStatic

/**
 * 页面过渡管理类
 *
 * 管理从卡片进入目标页以及目标页退出时的动画控制。
 */
class PageTransitionManger private constructor() {

    /**
     * This map is also written after each LruCache put. A bitmap larger than CACHE_SIZE_BYTES,
     * such as 1080x3000 ARGB_8888 (12,960,000 bytes versus 12,582,912), is evicted at once on put,
     * so only this weak reference keeps it reachable.
     */
    private val weakBitmaps = ConcurrentHashMap<String, WeakReference<Bitmap>>()

    private val bitmapCache = BitmapLruCache()

    private inner class BitmapLruCache : LruCache<String, Bitmap>(CACHE_SIZE_BYTES) {

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Bitmap,
            newValue: Bitmap?,
        ) {
            // This runs on eviction, explicit remove and replacement by put. cacheBitmap must
            // therefore write the weak entry after the put, or the entry would be wiped.
            weakBitmaps.remove(key)
        }

        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Sizes are counted in bytes so they compare directly with CACHE_SIZE_BYTES.
            return bitmap.byteCount
        }
    }


    fun canUseCardTransition(context: Context?, view: View?): Boolean {
        if (context == null) return false
        // Returns false for a null context or view, and on devices where isTabletDevice2 is true.
        return view != null && !DeviceUtils.isTabletDevice2(context)
    }


    fun startCardTransition(context: Context?, view: View?, intent: Intent) {
        if (view == null) return

        val location = Rect()
        // The visible rect is in window coordinates. If the card is clipped, its height is smaller
        // than view.height, and computeTranslation relies on that difference.
        view.getGlobalVisibleRect(location)

        val cardParams = CardParams(
            left = location.left, top = location.top,
            bottom = location.bottom, width = view.width,
            height = view.height
        )
        intent.putExtra(EXTRA_CARD_PARAMS, cardParams)

        captureViewBitmap(view)?.let { bitmap ->
            val key = (context?.hashCode() ?: 0).toString()
            cacheBitmap(key, bitmap)
            intent.putExtra(EXTRA_CARD_BITMAP, key)
        }

        // The system scale-up animation starts from the view's origin at its visible size.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(
            view, 0, 0, location.width(), location.height()
        )
        context?.startActivity(intent, options.toBundle())
    }


    fun playEnterTransition(activity: BaseActivity?): Boolean {
        activity ?: return false
        val intent = activity.intent ?: return false

        // Both extras are required. Returning false lets the caller fall back to a normal exit.
        val cardBitmapKey = intent.getStringExtra(EXTRA_CARD_BITMAP) ?: return false
        val cardParams = intent.getSerializableExtra(EXTRA_CARD_PARAMS) as? CardParams
            ?: return false
        val containerViews = findCardViews(activity) ?: return false
        val (rootContainer, mainContainer) = containerViews

        // The background is made transparent so the shrinking container reveals what lies beneath
        // it instead of a solid fill.
        rootContainer.setBackgroundResource(R.color.transparent)

        val screenWidth = DensityUtils.getScreenWidth(activity)
        val screenHeight = DensityUtils.getScreenHeight(activity)

        val imageView = createCardView(activity, cardBitmapKey)
        rootContainer.addView(imageView)

        val (scX, scY) = computeScale(cardParams, screenWidth, screenHeight)
        val (offX, offY) = computeTranslation(cardParams, screenWidth, screenHeight)

        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(rootContainer, "scaleX", 1f, scX),
                ObjectAnimator.ofFloat(rootContainer, "scaleY", 1f, scY),
                ObjectAnimator.ofFloat(rootContainer, "translationX", 0f, offX),
                ObjectAnimator.ofFloat(rootContainer, "translationY", 0f, offY),
                ObjectAnimator.ofFloat(mainContainer, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f),
            )
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // End and cancel both finish the activity. finishCardActivity returns early if
                    // the activity is already finishing or destroyed, so finish is not called
                    // twice.
                    finishCardActivity(cardBitmapKey, WeakReference(activity))
                }

                override fun onAnimationCancel(animation: Animator) {
                    finishCardActivity(cardBitmapKey, WeakReference(activity))
                }
            })
        }
        // The observer is registered before start so that destruction mid-animation cancels it.
        // The cancel listener still fires before removeAllListeners clears it.
        registerLifecycleObserver(activity, animatorSet, cardBitmapKey)
        animatorSet.start()
        return true
    }

    private fun cacheBitmap(key: String, bitmap: Bitmap) {
        bitmapCache.put(key, bitmap)
        weakBitmaps[key] = WeakReference(bitmap)
    }

    private fun getCachedBitmap(key: String?): Bitmap? {
        if (key == null) return null
        // A hit in the LRU also refreshes the entry's recency.
        bitmapCache.get(key)?.let { return it }

        val weakRef = weakBitmaps[key]
        val bitmap = weakRef?.get()
        // A recycled bitmap is treated as absent and its weak entry is dropped.
        return if (bitmap != null && !bitmap.isRecycled) {
            bitmapCache.put(key, bitmap)
            bitmap
        } else {
            weakBitmaps.remove(key)
            null
        }
    }

    private fun removeCachedBitmap(key: String?) {
        if (key == null) return
        bitmapCache.remove(key)
        weakBitmaps.remove(key)
    }

    private fun captureViewBitmap(view: View): Bitmap? {
        // The measured size is used when the view has not been laid out yet.
        val width = if (view.width > 0) view.width else view.measuredWidth
        val height = if (view.height > 0) view.height else view.measuredHeight
        if (width <= 0 || height <= 0) return null

        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // DENSITY_NONE on both the bitmap and the canvas keeps the snapshot pixel-for-pixel
            // with no density scaling.
            bitmap.density = Bitmap.DENSITY_NONE
            val canvas = Canvas(bitmap)
            canvas.density = Bitmap.DENSITY_NONE
            view.draw(canvas)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    private fun findCardViews(activity: BaseActivity): Pair<ViewGroup, ViewGroup>? {
        // The activity must implement ContainerHost. The header container is the one scaled, and
        // the footer container is the one faded out.
        val host = activity as? ContainerHost ?: return null
        val root = host.getHeaderContainer() ?: return null
        val main = host.getFooterContainer() ?: return null
        return Pair(root, main)
    }

    private fun createCardView(context: Context, bitmapKey: String): ImageView {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FIT_XY stretches the snapshot to fill the root container. As that container scales
            // down, the snapshot ends up at the card's size.
            scaleType = ImageView.ScaleType.FIT_XY
            getCachedBitmap(bitmapKey)?.let { setImageBitmap(it) }
        }
    }

    /**
     * For a 1080x2340 screen and a 540x720 card, the scale is 0.5 by about 0.3077.
     */
    private fun computeScale(params: CardParams, rw: Int, rh: Int): Pair<Float, Float> {
        val sx = params.width.toFloat() / rw
        val sy = params.height.toFloat() / rh
        return Pair(sx, sy)
    }

    private fun computeTranslation(params: CardParams, rw: Int, rh: Int): Pair<Float, Float> {
        val halfW = rw / 2f
        val halfH = rh / 2f
        val cx = params.left + params.width / 2f
        // A clipped card whose top lies in the upper half has its top cut off, so its center is
        // found from bottom. For height 600, top 0 and bottom 200, cy = 200-300 = -100, and on a
        // 2340 px screen offY = -100-1170 = -1270. Otherwise cy = top+300.
        val cy = if (params.bottom - params.top < params.height && params.top < halfH) {
            params.bottom - params.height / 2f
        } else {
            params.top + params.height / 2f
        }
        // The offsets run from the screen center to the card center, treating the root container
        // as filling the screen.
        return Pair(cx - halfW, cy - halfH)
    }

    private fun finishCardActivity(bitmapKey: String?, activityRef: WeakReference<BaseActivity>) {
        // The bitmap is removed before checking the activity, so it is released even if the
        // activity is already gone.
        removeCachedBitmap(bitmapKey)
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.finish()
        // Passing zero resources suppresses the default close animation, since the shrink has
        // already played.
        activity.overridePendingTransition(0, 0)
    }

    private fun registerLifecycleObserver(
        activity: BaseActivity,
        animatorSet: AnimatorSet,
        bitmapKey: String,
    ) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animatorSet.cancel()
                animatorSet.removeAllListeners()
                removeCachedBitmap(bitmapKey)
                // The observer removes itself so it runs only once.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * The card's position and size travel through the intent and are read back with
     * getSerializableExtra. top and bottom come from the visible rect, while width and height are
     * the view's full size.
     */
    private data class CardParams(
        val left: Int,
        val top: Int,
        val bottom: Int,
        val width: Int,
        val height: Int,
    ) : BaseData

    companion object {

        /** LRU 缓存最大容量 12 MB */
        const val CACHE_SIZE_BYTES = 12 * 1024 * 1024

        const val EXTRA_CARD_PARAMS = "key_card_params"
        const val EXTRA_CARD_BITMAP = "key_card_bitmap"

        /**
         * The constructor is private, so this lazily created instance is the only one, and its
         * caches are shared across all activities.
         */
        @JvmStatic
        val instance: PageTransitionManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PageTransitionManger()
        }
    }

}
