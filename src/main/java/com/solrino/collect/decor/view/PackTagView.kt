/*
 * Binds one pack tag: an image whose width follows its aspect ratio, a name, an optional fans
 * count, a container background taken from a file the image loader fetches, and an optional click
 * route. The layout is inflated once at construction, which also caches the child views, the
 * name's original text size and the container's original background. setData then rebinds
 * everything on each call. The background arrives asynchronously through the prefetch listener,
 * and the stored latest URL lets results from earlier calls be ignored. Decoded files become
 * either a nine-patch or a plain bitmap background.
 */
package com.solrino.collect.decor.view

import android.content.Context
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import router.UxRouter
import java.io.File
import kotlin.math.roundToInt

class PackTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var packNameView: TextView? = null
    private var fansNumberView: TextView? = null
    private var tagImageView: ImageView? = null
    private var containerLayout: LinearLayout? = null
    /**
     * Fallback tag width in dp, used when either image dimension is not positive.
     */
    private val defaultImageWidth: Int = 43
    /**
     * Multiplied by the image's aspect ratio to get the tag width in dp; e.g. a 120×60 image gives
     * 42 × 120 / 60 = 84 dp.
     */
    private val widthRatioFactor: Int = 42
    private var defaultNameTextSize = 0f
    private var defaultContainerBackground: Drawable? = null
    /**
     * Latest backgroundUrl passed to setData; the async listener compares its own URL against it
     * so a file for an older call doesn't overwrite the current background.
     */
    private var currentBackgroundUrl: String? = null
    init {
        initViews()
    }

    private fun initViews() {
        val view= inflate(context, R.layout.decor_layout_pack_tag_view, this)
        packNameView = view.findViewById<TextView>(R.id.tv_pack_name)
        fansNumberView = view.findViewById<TextView>(R.id.tv_fans_number)
        tagImageView = view.findViewById<ImageView>(R.id.iv_pack_tag)
        containerLayout = view.findViewById<LinearLayout>(R.id.ll_pack_container)
        // textSize reports pixels, which is why the restore in setData uses COMPLEX_UNIT_PX.
        defaultNameTextSize = packNameView?.textSize ?: 0f
        defaultContainerBackground = containerLayout?.background
    }

    fun setData(
        packId: Long,
        tagImageUrl: String?,
        backgroundUrl: String?,
        imageWidth: Int,
        imageHeight: Int,
        packName: String?,
        fansNumber: Long,
        jumpUrl: String?
    ) {
        // A zero id hides the view and returns before any child is touched, so text, images and
        // listener from the previous call remain.
        if (packId == 0L) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val tagImageViewTargetWidth = if (imageWidth > 0 && imageHeight > 0) {
            (widthRatioFactor.toFloat() * imageWidth / imageHeight).roundToInt()
        } else {
            defaultImageWidth
        }

        
        
        // The same dp width is handed to the loader as its resize width, so the request matches
        // the width set on the view.
        tagImageView?.layoutParams?.width = DisplayUtils.dpToPxInt(tagImageViewTargetWidth)
        UxinImageLoader.getInstance().displayWithOptions(
            tagImageView,
            tagImageUrl,
            ImageLoadOptions
                .create()
                .setResizeWidthDp(tagImageViewTargetWidth)
                .enableOriginalSize()
        )
        
        // The background is applied only when the loader hands back a File for the latest
        // backgroundUrl. Any other result type goes to the default listener handling.
        currentBackgroundUrl = backgroundUrl
        // Reset before the prefetch so a view rebound to new data shows the layout's original
        // background until the new file arrives, and keeps it if loading fails.
        containerLayout?.background = defaultContainerBackground
        UxinImageLoader.getInstance().prefetchUrl(
            // 预加载背景图
            context,
            backgroundUrl,
            ImageLoadOptions
                .create()
                .enableAsBitmap()
                .setListener(object : ImageLoadListener<Any?>() {
                    override fun onLoadFailed(e: Exception?): Boolean {
                        return super.onLoadFailed(e)
                    }

                    override fun onResourceReady(resource: Any?): Boolean {
                        // A File for a URL other than the latest one is skipped but still returns
                        // true.
                        if (resource is File) {
                            if (backgroundUrl == currentBackgroundUrl) {
                                setBackgroundFromPath(containerLayout, resource.path)
                            }
                            return true
                        }
                        return super.onResourceReady(resource)
                    }
                })
        )

        packNameView?.text = packName
        // The provider lookup can yield null; the resulting null typeface is then assigned to the
        // name, and to the count when it is shown.
        val fontService = UxRouter.instance
            .findProviderByPath<IFontService>("/collect/font")
        val createTypeface =
            fontService?.createTypeface(context, "PuHuiTiMedium")
        packNameView?.typeface = createTypeface

        // The fans count shares the name's typeface. Without a positive count, the name is set to
        // 15 sp instead; with one it gets its layout size back.
        if (fansNumber > 0) {
            // Pixel units match what textSize returned at inflation; setting the value in the
            // default sp unit would scale it a second time.
            packNameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize)
            fansNumberView?.typeface = createTypeface
            fansNumberView?.visibility = VISIBLE
            // The string resource serves as a format pattern with the count as its argument.
            fansNumberView?.text = context.getString(R.string.decor_fans_number).format(fansNumber)
        } else {
            packNameView?.textSize = 15f
            fansNumberView?.visibility = GONE
        }

        // A click listener is attached only for a non-empty jumpUrl; otherwise an earlier one is
        // cleared.
        if (TextUtils.isEmpty(jumpUrl).not()) {
            setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Opens the jumpUrl captured from this setData call; a later call replaces the
                    // whole listener.
                    RouteUtils.openUrl(context, jumpUrl)
                }
            })
        } else {
            setOnClickListener(null)
            // Setting a listener marks the view clickable and clearing it does not, so without
            // this the view would keep taking taps after its route was removed.
            isClickable = false
        }
    }

    private fun setBackgroundFromPath(layout: View?, filePath: String?) {
        // An empty path leaves the current background in place.
        if (TextUtils.isEmpty(filePath)) return
        val density = resources.displayMetrics.density
        val options = android.graphics.BitmapFactory.Options()
        options.inDensity = 320 
        // Decoding scales from a source density of 320 to the screen's dpi (density × 160); at
        // density 3.0 the target is 480, so the bitmap is enlarged 1.5×.
        options.inTargetDensity = (density * 160).toInt()
        // A failed decode returns null and leaves the background unchanged.
        val bitmap = android.graphics.BitmapFactory.decodeFile(filePath, options) ?: return
        val ninePatchChunk = bitmap.ninePatchChunk
        // Only a bitmap that carries a valid nine-patch chunk gets stretchable regions, with the
        // empty Rect giving zero padding; any other bitmap is set as a plain background.
        if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
            val ninePatchDrawable = NinePatchDrawable(
                layout?.resources,
                bitmap,
                ninePatchChunk,
                Rect(),
                null
            )
            layout?.background = ninePatchDrawable
        } else {
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            layout?.background = bitmapDrawable
        }
    }

}
