/*
 * Renders danmaku items into cached Android views for the danmaku library. getItemViewType picks a
 * bubble or normal type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills in the text, bubble decoration, scaling and avatar. prepare starts a one-time asynchronous
 * fetch of the signed-in account's avatar into headBitmap, the state shared between the image
 * callback and binding. When the avatar arrives, the listener gets the triggering danmaku so the
 * caller can render it again. release drops the bitmap, the listener and the bubble helper's
 * cache.
 */
package com.solrino.radio.play.danmaku.viewholder

import account.ServiceHub
import android.content.Context
import android.graphics.Bitmap
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.view.bubble.RadioBubbleUtil
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

class AvatarBubbleCacheStuffer(
    var context: Context?,
) : ViewCacheStuffer<ViewCacheStuffer.ViewHolder>() {
    /**
     * Avatar of the signed-in account, written by the image-load callback and read when binding
     * self-sent items; it stays null until a load succeeds and is reset by release.
     */
    private var headBitmap: Bitmap? = null

    /**
     * Told about the danmaku that started the load, with bubble set to false, once the avatar
     * bitmap arrives; the callback stores the bitmap only while this is non-null.
     */
    var listener: AvatarLoadListener? = null

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_BUBBLE = 2
    }

    interface AvatarLoadListener {
        fun onAvatarLoaded(
            danmaku: BaseDanmaku?,
            bubble: Boolean?,
        )
    }

    private fun inflateView(layoutId: Int): View {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    private fun loadHeadPortrait(danmaku: BaseDanmaku?) {
        val currentUserInfo = ServiceHub.getInstance().accountService
        val avatarUrl = currentUserInfo?.account?.headPortraitUrl
        // No request is made when the account has no avatar URL or a bitmap is already held.
        if (!avatarUrl.isNullOrEmpty() && null == headBitmap) {
            // Asks for a 22 dp square bitmap with a 22 dp corner radius, delivered as a Bitmap
            // result instead of being shown in a view.
            val options =
                ImageLoadOptions.create()
                    .enableBitmapResult()
                    .setResizeSizeDp(
                        22,
                        22,
                    )
                    .setCornerRadiusDp(
                        22,
                    )
                    .setListener(
                        object : ImageLoadListener<Any>() {
                            override fun onResourceReady(resource: Any?): Boolean {
                                if (listener != null && resource is Bitmap) {
                                    headBitmap = resource
                                    listener?.onAvatarLoaded(danmaku, false)
                                }
                                // The result of the base listener is returned unchanged, whether
                                // or not the bitmap was kept.
                                return super.onResourceReady(resource)
                            }
                        },
                    )
            UxinImageLoader.getInstance()
                .prefetchUrl(context, avatarUrl, options)
        }
    }

    override fun prepare(
        danmaku: BaseDanmaku?,
        fromBuild: Boolean,
    ) {
        super.prepare(danmaku, fromBuild)

        // 头像尚未加载，或弹幕属于当前用户时，尝试获取头像（Q 表示本人发送的弹幕）
        if (headBitmap == null) {
            loadHeadPortrait(danmaku)
        } else if (danmaku != null && danmaku.Q) {
            loadHeadPortrait(danmaku)
        }
    }

    override fun getItemViewType(
        viewType: Int,
        danmaku: BaseDanmaku?,
    ): Int {
        // P 大于 0 时弹幕带有气泡样式
        return if (danmaku != null && danmaku.P > 0) TYPE_BUBBLE else TYPE_NORMAL
    }

    override fun onBindViewHolder(
        viewType: Int,
        holder: ViewCacheStuffer.ViewHolder?,
        danmaku: BaseDanmaku?,
        drawingCache: AndroidDisplayer.DisplayerConfig?,
        paint: TextPaint?,
    ) {
        // One reference for both holder kinds, so the text, scaling and avatar steps below run
        // once whatever the view type.
        var normalViewHolder: DanmakuBaseViewHolder?
        if (viewType == TYPE_BUBBLE) {
            // This cast relies on onCreateViewHolder building a BubbleDanmakuViewHolder for TYPE_BUBBLE.
            val bubbleViewHolder = holder as BubbleDanmakuViewHolder
            normalViewHolder = bubbleViewHolder
            bubbleViewHolder.clearBubbles()
            // If no style matches, pendantId falls back to 0 and is still passed to the padding
            // and bubble helpers.
            val style = DanmakuManager.getInstance().getStyleById(danmaku?.P)
            val pendantId: Long = style?.pendantId ?: 0
            RadioBubbleUtil.getInstance()
                .handleBubblePdding(
                    danmaku?.Q ?: false,
                    normalViewHolder.headerView,
                    normalViewHolder.contentView,
                    pendantId,
                )
            // The bubble decoration and word colour are applied only when a drawing config is
            // supplied; the padding above is adjusted in every case.
            if (drawingCache != null) {
                RadioBubbleUtil.getInstance().showBubble(
                    context,
                    pendantId,
                    normalViewHolder.itemContainer,
                    bubbleViewHolder.bubbleContainer,
                )

                // 设置弹幕文字
                danmaku?.r?.let {
                    bubbleViewHolder.applyWordColor(
                        style,
                        it,
                        normalViewHolder.contentView?.paint,
                    )
                }
            }
        } else if (holder is DanmakuBaseViewHolder) {
            normalViewHolder = holder
        } else {
            // A holder of any other type is left untouched.
            return
        }

        // A null danmaku or a null d sets the text to null, which clears any text left from a
        // recycled view.
        normalViewHolder!!.contentView?.text = danmaku?.d?.toString()

        // 更新弹幕所有组件的尺寸大小（如头像，弹幕文字，弹幕气泡）
        normalViewHolder.scaleItemViews(
            normalViewHolder.itemContainer,
            normalViewHolder.contentView,
            normalViewHolder.headerView,
        )

        // The header is shown only for Q items; if the avatar has not loaded yet, the view keeps
        // whatever image it already had.
        if (danmaku?.Q == true) {
            normalViewHolder.headerView?.showView()
            if (null != headBitmap) {
                normalViewHolder.headerView.setImageBitmap(headBitmap)
            }
        } else {
            normalViewHolder.headerView?.hideView()
        }
    }

    override fun onCreateViewHolder(viewType: Int): ViewCacheStuffer.ViewHolder {
        // Any type other than TYPE_BUBBLE gets the normal layout and base holder.
        return if (viewType == TYPE_BUBBLE) {
            BubbleDanmakuViewHolder(
                inflateView(R.layout.radio_layout_dm_cache_bubble),
            )
        } else {
            DanmakuBaseViewHolder(
                inflateView(R.layout.radio_layout_dm_cache_normal),
            )
        }
    }

    /**
     * Once the listener is cleared, a late image callback no longer stores the bitmap or reports
     * anything.
     */
    fun release() {
        headBitmap?.run {
            headBitmap = null
        }

        listener?.run {
            listener = null
        }

        RadioBubbleUtil.getInstance().clearCache()
    }
}
