/*
 * Shows a pack tag made of a tag image, a name, an optional fan count and a background that is
 * downloaded as a file and may be a nine-patch. initViews inflates the layout once and records the
 * name's text size and the container's background, so setData can restore them on every rebind.
 * setData resets the container to that default background before it starts the download. The
 * download callback applies the file only if bgUrl still equals currentBgUrl, so a slow download
 * for earlier data cannot replace the background of newer data.
 */
package com.solrino.person.decor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.utils.RouteUtils
import com.solrino.person.R
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DensityUtils

import java.io.File

import kotlin.math.roundToInt

import router.RouteManager

/**
 * @desc 卡包
 */
class PackTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var nameView: TextView? = null
    private var fansNumberView: TextView? = null
    private var tagImageView: ImageView? = null
    private var packContainer: LinearLayout? = null
    /**
     * Tag width in dp when the image size is unknown; fixedHeight is the dp height used to derive
     * the width from the image's aspect ratio.
     */
    private val defaultWidth = 43
    private val fixedHeight = 42
    /**
     * Captured from the inflated layout so that setData can undo the changes an earlier bind made
     * to them.
     */
    private var defaultNameTextSize = 0f
    private var defaultPackBackground: Drawable? = null
    /**
     * Background URL of the latest setData call; the download callback compares against it to drop
     * stale results.
     */
    private var currentBgUrl: String? = null

    init {
        initViews()
    }

    private fun initViews() {
        val view = View.inflate(context, R.layout.layout_pack_tag_view, this)
        nameView = view.findViewById(R.id.tv_pack_name)
        fansNumberView = view.findViewById(R.id.tv_fans_number)
        tagImageView = view.findViewById(R.id.iv_pack_tag)
        packContainer = view.findViewById(R.id.ll_pack_container)
        defaultNameTextSize = nameView?.textSize ?: 0f
        defaultPackBackground = packContainer?.background
    }

    //适配包背景是9.png的
    private fun applyBackground(view: View?, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val metrics = resources.displayMetrics
        val nineBitmap: Bitmap
        var drawable: Drawable?
        val options = BitmapFactory.Options()
        // The file is decoded as 320 dpi (xhdpi) artwork and scaled to the screen density, since
        // density * 160 is the screen's dpi.
        options.inDensity = 320
        options.inTargetDensity = (metrics.density * 160).toInt()
        // If the file cannot be decoded, the background stays as it is.
        nineBitmap = BitmapFactory.decodeFile(path, options) ?: return
        val ninePatchChunk = nineBitmap.ninePatchChunk
        // Only a bitmap that carries a valid nine-patch chunk is stretched by its patches; any
        // other image becomes a plain bitmap drawable.
        drawable = if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
            NinePatchDrawable(view?.resources, nineBitmap, ninePatchChunk, Rect(), null)
        } else {
            BitmapDrawable(resources, nineBitmap)
        }
        view?.background = drawable
    }

    fun setData(
        packId: Long,
        tagUrl: String?,
        bgUrl: String?,
        tagUrlWidth: Int,
        tagUrlHeight: Int,
        packName: String?,
        fansNumber: Long,
        jumpUrl: String?,
    ) {
        // A zero pack id means there is no pack, so the view is hidden and nothing else is bound.
        if (packId == 0L) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        var width = defaultWidth
        if (tagUrlWidth > 0 && tagUrlHeight > 0) {
            // Keeps the image's aspect ratio at the fixed height; for example, a 200x100 image
            // gives 42 * 200 / 100 = 84 dp.
            width = ((fixedHeight.toFloat() * tagUrlWidth / tagUrlHeight).roundToInt())
        }
        tagImageView?.layoutParams?.width = DensityUtils.dpToPx(width)
        ImageLoader.instance()
            .display(tagImageView, tagUrl, ImageOptions.create().width(width).build())
        currentBgUrl = bgUrl
        // Reset first so that a reused view does not keep the previous pack's background while the
        // new one downloads, or after that download fails.
        packContainer?.background = defaultPackBackground
        ImageLoader.instance().download(
            context,
            bgUrl,
            ImageOptions.create().asFile().listener(object : ImageLoadListener<Any?>() {
                override fun onLoadFailed(e: Exception?): Boolean {
                    return super.onLoadFailed(e)
                }

                override fun onResourceReady(model: Any?): Boolean {
                    return if (model is File) {
                        val file: File = model
                        // Skips files that belong to an earlier setData call.
                        if (bgUrl == currentBgUrl) {
                            applyBackground(this@PackTagView.packContainer, file.getPath())
                        }
                        true
                    } else {
                        super.onResourceReady(model)
                    }
                }
            }))
        nameView?.setText(packName)
        // If the route returns no font service, the typeface is null and is applied as null to
        // both text views.
        val fontService =
            RouteManager.getInstance().navigate("/collect/font") as IFontService?
        val typeface = fontService?.getTypeface(context, "PuHuiTiMedium")
        nameView?.typeface = typeface
        // A previous bind may have enlarged the name, so with a fan count the name goes back to
        // its layout size; without one it is set to 15sp and the count is hidden.
        if (fansNumber > 0) {
            nameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize)
            fansNumberView?.typeface = typeface
            fansNumberView?.visibility = VISIBLE
            fansNumberView?.text =
                String.format(context.getString(R.string.person_fans_number), fansNumber)
        } else {
            nameView?.textSize = 15f
            fansNumberView?.visibility = GONE
        }
        // The click listener is only set when a jump URL is given; otherwise an earlier one is
        // cleared and taps pass through to the parent again.
        if (!TextUtils.isEmpty(jumpUrl)) {
            setOnClickListener { RouteUtils.open(context, jumpUrl) }
        } else {
            setOnClickListener(null)
            // setOnClickListener marks the view clickable even when the listener is null, so
            // clickability is switched off again afterwards.
            isClickable = false
        }
    }
}
