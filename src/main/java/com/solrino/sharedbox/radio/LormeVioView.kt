/*
 * A tag chip that inflates layout_voice_tag into itself and shows a title, an icon loaded at a
 * resize size, and a background bitmap. setData fills these from one item and stores type and
 * labelId, which a debounced click passes to clickedListener, and reset clears a recycled row. The
 * background is prefetched as a bitmap and applied only if its url still matches the latest one,
 * so an older, slower load cannot overwrite a newer background.
 */
package com.solrino.sharedbox.radio

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.sharedbox.R
import ui.click.DebouncedClickListener

class LormeVioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var ivBackground: ImageView? = null
    var tvTitle: TextView? = null
    var ivIcon: ImageView? = null


    var labelId: Long? = null
    var type: Int? = null

    /**
     * Set by each setData and compared against the url captured in every load listener.
     */
    private var backgroundUrl: String? = null

    /**
     * Options of the latest background prefetch. The loaded bitmap reaches ivBackground only
     * through their listener, and only while its url is still the current background.
     */
    private var imageOptions = backgroundOptions(null)

    /**
     * Builds fresh options per url so the listener captures that url; original size, 40 dp resize
     * height, and the default tag drawable as placeholder and error.
     */
    private fun backgroundOptions(url: String?) = ImageLoadOptions.create()
        .enableOriginalSize()
        .setResizeHeightDp(40)
        .placeHolderAndError(R.drawable.voice_icon_tag_default)
        .enableBitmapResult()
        .setListener(object : ImageLoadListener<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap?): Boolean {
                if (url == backgroundUrl) ivBackground?.setImageBitmap(bitmap)
                return true
            }
        })

    private val clickAction = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Sends whatever type and labelId the last setData or reset left, which may be null.
            clickedListener?.onTagClick(context, type, labelId)
        }
    }
    /**
     * Read at click time, so it may be assigned any time after construction.
     */
    var clickedListener: ClickListener? = null

    private fun bindViews(view: View) {
        ivBackground = view.findViewById(R.id.tag_background)
        tvTitle = view.findViewById(R.id.tag_title)
        ivIcon = view.findViewById(R.id.tag_icon)
        // The whole chip, not a child view, is the click target.
        setOnClickListener(clickAction)
    }

    fun hideIcon() {
        ivIcon?.visibility = View.GONE
    }

    /**
     * Clears what a recycled row showed before its next setData: the title, icon and ids, and
     * shows the icon again in case hideIcon hid it.
     */
    fun reset() {
        ivIcon?.setImageDrawable(null)
        ivIcon?.visibility = View.VISIBLE
        ivBackground?.setImageResource(R.drawable.voice_icon_tag_default)
        tvTitle?.text = ""
        type = null
        labelId = null
    }

    fun setData(
        iconUrl: String?,
        cropWidth: Int?,
        cropHeight: Int?,
        name: String?,
        background: String?,
        type: Int?,
        labelId: Long?
    ) {
        // A zero or null crop size falls back to the defaults: cropWidth 0 with cropHeight 30
        // gives 24 by 30.
        val iconWidth = if (cropWidth == 0 || cropWidth == null) DEFAULT_WIDTH else cropWidth
        val iconHeight = if (cropHeight == 0 || cropHeight == null) DEFAULT_HEIGHT else cropHeight
        val iconOptions = ImageLoadOptions.create()
            .setResizeSizeDp(iconWidth, iconHeight)
            .placeHolderAndError(R.drawable.voice_icon_tag_default_icon)
        // A null iconUrl is passed on as an empty string.
        UxinImageLoader.getInstance().displayWithOptions(ivIcon, iconUrl ?: "", iconOptions)
        // Shows the default background until the prefetched bitmap arrives.
        ivBackground?.setImageResource(R.drawable.voice_icon_tag_default)
        // Must be set before the prefetch so that the listener's url check sees this url.
        backgroundUrl = background
        imageOptions = backgroundOptions(background)
        UxinImageLoader.getInstance().prefetchUrl(context, background, imageOptions)
        tvTitle?.text = name ?: ""
        this.type = type
        this.labelId = labelId
    }

    interface ClickListener {
        fun onTagClick(context: Context?, type: Int?, labelId: Long?)
    }

    companion object {
        const val DEFAULT_TEXT_SIZE = 14f
        const val DEFAULT_WIDTH = 24
        const val DEFAULT_HEIGHT = 28
    }

    /**
     * Declared after the property initializers, so clickAction already exists when bindViews
     * installs it.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_voice_tag, this)
        bindViews(view)
    }
}
