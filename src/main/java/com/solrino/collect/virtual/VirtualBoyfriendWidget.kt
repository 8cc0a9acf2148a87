/*
 * Floating view that shows a prefetched picture, slides in from the right edge, and slides out
 * when closed, with its vertical offset tied to the mini player's heights. loadPicture takes the
 * URL from VirtualBoyfriendManager, and a successful load calls showImage, which positions the
 * view, starts the slide-in and registers it with the manager. The close button calls dismiss,
 * which records the close and then hides and forgets every registered widget. The isAnimating flag
 * keeps show and dismiss from starting over a running animation.
 */
package com.solrino.collect.virtual

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoaderImpl
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.R
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.RouteUtils
import app.log.AppLogger
import java.util.HashMap

class VirtualBoyfriendWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAB_TYPE_1 = 1

        const val TAB_TYPE_2 = 2

        const val TAB_TYPE_3 = 3

        const val TAB_TYPE_4 = 4
    }

    /**
     * Lazy, so the lookup happens only after init has inflated the layout.
     */
    private val imageView: ImageView? by lazy {
        this.findViewById(R.id.iv_image)
    }
    private val animationDuration = 300L
    private var isAnimating = false
    private var pictureUrl: String? = null
    /**
     * Sizes are in dp. The picture is resized to 214 by 100, and the slide distance is 214 + 5 =
     * 219 dp converted to pixels.
     */
    private val widgetWidth = 214
    private val widgetHeight = 100
    private val margin = 5
    var tabType = 0

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_virtual_boyfriend_widget, this)

        findViewById<View>(R.id.view_close).setOnClickListener {
            dismiss()
            trackEvent("virtualLoveicon_close_click", "1")
        }
        imageView?.setOnClickListener {
            val url: String? = VirtualBoyfriendManager.getJumpUrl()
            if (url.isNullOrEmpty()) {
                AppLogger.common("VirtualBoyfriendWidget: JumpUrl is null")
            } else {
                RouteUtils.openRoute(context, url)
                trackEvent("virtualLoveicon_click", "1")
            }
        }
    }

    /**
     * Only one level of ContextWrapper is unwrapped. When no Activity is found the view counts as
     * showable; only a finishing or destroyed Activity blocks it.
     */
    private fun canShowInContext(context: Context?): Boolean {
        if (context == null) return false

        val activity = when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext as? Activity
            else -> null
        }

        return activity == null || !(activity.isFinishing || activity.isDestroyed)
    }

    fun trackEvent(eventKey: String, actType: String) {
        Analytics.getInstance().createEventBuilderForPage(
            this.context, "default", eventKey
        ).setRelationData(HashMap<String, String>().also {
            it["tabId"] = tabType.toString()
        }).setEventType(actType).send()
    }

    /**
     * Cancelling a running dismiss still fires its cancel callback, which hides and clears all
     * registered widgets.
     */
    fun hideImmediately() {
        if (isAnimating) this.animate().cancel()
        this.visibility = GONE
        this.translationX = 0f
    }

    private fun clearWidgets() {
        VirtualBoyfriendManager.hideViews()
        VirtualBoyfriendManager.clearViews()
    }

    fun show() {
        if (isAnimating) return

        isAnimating = true

        visibility = VISIBLE
        // The view starts off-screen to the right by width plus margin, then translationX animates
        // back to 0 over 300 ms.
        translationX = DensityUtils2.dp2pxInt(widgetWidth + margin).toFloat()
        alpha = 1f

        this.animate().translationX(0f).setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }
            }).start()
        VirtualBoyfriendManager.addWidgetView(this)
    }

    fun dismiss() {
        if (isAnimating) return

        isAnimating = true

        this.animate().translationX(DensityUtils2.dp2pxInt(widgetWidth + margin).toFloat())
            .setDuration(animationDuration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    visibility = GONE
                    clearWidgets()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                    visibility = GONE
                    clearWidgets()
                }
            }).start()
        // This runs as soon as the slide-out starts, so the close is stored even if the animation
        // is later cancelled.
        VirtualBoyfriendManager.saveWidgetData()
    }

    fun moveWithOffset(offset: Float) {
        // Both heights are negated. Example: a total of 200 and an expanded height of 120 give
        // minY -200 and maxY -120. An offset of 50 yields -150, while an offset of 100 would give
        // -100 and is capped at -120.
        val minY = -MiniPlayerManager.getInstance().getTotalHeight().toFloat()
        val maxY = -MiniPlayerManager.getInstance().getExpandedHeight().toFloat()

        this.translationY = (minY + offset).coerceAtMost(maxY)
    }

    fun loadPicture(tabType: Int) {
        this.tabType = tabType
        if (this.visibility == VISIBLE) return

        val url: String? = VirtualBoyfriendManager.getPictureUrl()
        // A repeated URL is skipped. The listener resets pictureUrl to null on failure, so the
        // same URL can be tried again.
        if (url == pictureUrl) return

        if (url.isNullOrEmpty()) {
            AppLogger.common("VirtualBoyfriendWidget: PictureUrl is null")
            return
        }

        pictureUrl = url
        UxinImageLoader.getInstance().prefetchUrl(
            context, url, ImageLoadOptions.create().setResizeSizeDp(widgetWidth, widgetHeight)
                .setListener(object : ImageLoadListener<Any>() {
                    override fun onResourceReady(resource: Any?): Boolean {
                        if (resource != null) {
                            showImage(resource)
                        } else {
                            pictureUrl = null
                        }
                        return super.onResourceReady(resource)
                    }

                    override fun onLoadFailed(error: Exception?): Boolean {
                        pictureUrl = null
                        return super.onLoadFailed(error)
                    }
                })
        )
    }

    fun showImage(image: Any) {
        if (!canShowInContext(context)) {
            pictureUrl = null
            return
        }

        // An AnimatedDrawable2 is set directly and started. Other objects go through
        // ImageLoaderImpl and are started only if Animatable.
        if (image is AnimatedDrawable2) {
            imageView?.setImageDrawable(image as Drawable)
            image.start()
        } else {
            ImageLoaderImpl.setImageObject(imageView, image)
            if (image is Animatable) {
                image.start()
            }
        }

        this.setBottomSafeHeight()
        this.show()
        this.trackEvent("virtualLoveicon_show", "3")
    }

    fun showImmediately() {
        // Cancelling fires the current listener's cancel callback, which clears isAnimating. If a
        // dismiss was pending, that callback also hides and clears all registered widgets before
        // this view is made visible again.
        if (isAnimating) {
            this.animate().cancel()
        }
        this.visibility = VISIBLE
        this.translationX = 0f
    }

    fun setBottomSafeHeight() {
        val instance = MiniPlayerManager.getInstance()
        // The total height is used only while the mini player is visible and its current player is
        // showing; otherwise the expanded height is used. The view is lifted by that amount.
        val height: Int = if (instance.isVisible() && instance.isCurrentPlayerShowing()) {
            instance.getTotalHeight()
        } else {
            instance.getExpandedHeight()
        }
        this.translationY = -height.toFloat()
    }
}
