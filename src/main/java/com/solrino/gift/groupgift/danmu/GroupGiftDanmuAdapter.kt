/*
 * Renders each danmaku as a cached view holding text and a rounded avatar, fetching avatars
 * asynchronously and keeping the bitmaps in a map keyed by the danmaku's R value. The f override
 * starts an avatar load only for danmaku whose Q flag is true, and a cached or finished load is
 * reported through the optional callback. onBindViewHolder later reads the same map to choose
 * between the loaded bitmap and a default drawable. clearCache drops both the bitmaps and the
 * callback, after which further loads are neither stored nor reported.
 */
package com.solrino.gift.groupgift.danmu

import android.content.Context
import android.graphics.Bitmap
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.giftmodule.R
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

class GroupGiftDanmuAdapter(context: Context?) : ViewCacheStuffer<ViewCacheStuffer.ViewHolder>() {

    var context: Context? = null
    /**
     * Never trimmed here, so one bitmap per distinct R value stays until clearCache empties the
     * map.
     */
    private var bitmapCache: MutableMap<String, Bitmap> = LinkedHashMap()
    /**
     * Also gates caching: the load listener stores a bitmap only while this is non-null.
     */
    var callback //可选
            : ImageLoadCallback? = null

    interface ImageLoadCallback {
        fun onResult(danmuku: BaseDanmaku?, isSuccess: Boolean?)
    }

    init {
        this.context = context
    }


    private fun inflateView(layoutId: Int): View {
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    /**
     * Runs the base implementation first; GroupGiftDanmuView.showBarrages sets Q to whether R is
     * non-empty, so text-only danmaku never start a load.
     */
    override fun f(danmaku: BaseDanmaku?, showCachedOnly: Boolean) {
        super.f(danmaku, showCachedOnly)
        if (danmaku?.Q == true) {
            loadAvatar(danmaku)
        }
    }

    /**
     * 加载头像，如果有缓存的图片以及加载过了，则直接不去取数据
     */
    private fun loadAvatar(danmaku: BaseDanmaku?) {
        val cacheBitmap: Bitmap? = bitmapCache[danmaku?.R]
        if (cacheBitmap != null) {
            callback?.onResult(danmaku, false)
            return
        }
        // Asks for a bitmap result resized to 28 by 28 dp with 28 dp corners, which is the form
        // the cache then holds.
        val loadOptions = ImageLoadOptions.create()
            .enableBitmapResult().setResizeSizeDp(28, 28)
            .setCornerRadiusDp(28)
            .setListener(object : ImageLoadListener<Any?>() {
                override fun onResourceReady(resource: Any?): Boolean {
                    // Results that arrive after clearCache, or that are not a Bitmap, are neither
                    // cached nor reported.
                    if (callback != null && resource is Bitmap) {
                        if (danmaku != null) {
                            bitmapCache[danmaku.R] = resource
                        }
                        callback?.onResult(danmaku, false)
                    }
                    return super.onResourceReady(resource)
                }
            })
        UxinImageLoader.getInstance()
            .prefetchUrl(context, danmaku?.R, loadOptions)
    }

    override fun onBindViewHolder(
        itemType: Int,
        holder: ViewCacheStuffer.ViewHolder?,
        danmaku: BaseDanmaku?,
        drawState: AndroidDisplayer.DisplayerConfig?,
        paint: TextPaint?
    ) {
        // Holders of any other type are left untouched.
        if (holder is GroupGiftDanmuViewHolder) {
            val cacheHolder = holder as GroupGiftDanmuViewHolder?
            val textView: TextView? = cacheHolder?.textView
            textView?.setText(danmaku?.d?.toString())
            // With a null danmaku the avatar view keeps its previous image.
            if (danmaku != null) {
                val bitmap = bitmapCache[danmaku.R]
                if (bitmap != null) {
                    val portraitView = cacheHolder?.avatarView
                    portraitView?.setImageBitmap(bitmap)
                } else {
                    val portraitView = cacheHolder?.avatarView
                    portraitView?.setImageDrawable(ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.pic_me_avatar))
                }
            }
        }
    }

    override fun onCreateViewHolder(i: Int): ViewCacheStuffer.ViewHolder {
        // Inflated with no parent, so the layout root's own layout params are not applied here.
        return GroupGiftDanmuViewHolder(inflateView(R.layout.group_gift_layout_dm_cache))
    }

    /**
     * The checks make a second call do nothing, for example when releaseDanmaku runs explicitly
     * and again from onDetachedFromWindow.
     */
    fun clearCache() {
        if (bitmapCache.isNotEmpty()) {
            bitmapCache.clear()
        }
        if (callback != null) {
            callback = null
        }
    }

}
