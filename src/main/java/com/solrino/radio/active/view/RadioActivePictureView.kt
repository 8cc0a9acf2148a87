/*
 * An image view that shows one picture entry of an active partition. On a debounced click it opens
 * the entry's scheme and reports an analytics event. setData works out the image's own size from
 * the entry's width and height and loads the picture at that height. It then sizes the view by
 * scaling to the target height passed in, keeping the aspect ratio. Binding null hides the view
 * and clears the entry; binding an equal entry again does nothing.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.network.data.DataActivityPartitionContentResp
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

class RadioActivePictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var mData: DataActivityPartitionContentResp? = null
    val mDefaultHeight = DensityUtils.dip2px(context, 193f)
    val mDefaultWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 24f)
    private var clickListener: DebouncedClickListener? = null

    init {
        // initClickListener runs before clickListener is assigned, but its posted block reads the
        // field only after this init block finishes, so the listener it attaches is the one
        // created below.
        initClickListener()
        clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val resp = mData ?: return
                // Taps on an entry with an empty scheme neither navigate nor report.
                if (!TextUtils.isEmpty(resp.scheme)) {
                    RouteUtils.jumpByScheme(context, resp.scheme)
                    reportClick()
                }
            }
        }
    }

    private fun computeSize(data: DataActivityPartitionContentResp): PictureSize {
        val width = resolveDimension(data.width, mDefaultWidth)
        val height = resolveDimension(data.height, mDefaultHeight)
        return PictureSize(width, height)
    }

    private fun resolveDimension(dimension: Int, default: Int): Int {
        // Positive values are halved before dp conversion, so 600 becomes 300dp; zero or negative
        // values fall back to the default pixel size.
        return if (dimension > 0) DisplayUtils.dpToPxInt(dimension / 2) else default
    }

    private fun scaleSize(original: PictureSize, height: Int): PictureSize {
        val targetHeight = resolveDimension(height, mDefaultHeight)
        // Keeps the aspect ratio; for example, an original size of 600x400 px with a target height
        // of 300 px gives a width of 300 * 600 / 400 = 450 px.
        val targetWidth = (targetHeight * 1f * original.width / original.height).toInt()
        return PictureSize(targetWidth, targetHeight)
    }

    private fun initClickListener() {
        post { setOnClickListener(clickListener) }
    }

    fun reportClick() {
        val map = HashMap<String, String>(4)
        map["member_type"] = ServiceHub.getInstance().accountService?.account?.memberType.toString()
        map["type"] = TYPE_PICTURE.toString()
        AnalyticsManager
            .getInstance().createEventBuilderForPage(
                context,
                "consume", "click_event_pic",
            ).setEventType("1").setParams(map).report()
    }

    /**
     *  height 高度
     * */
    fun setData(data: DataActivityPartitionContentResp?, height: Int) {
        if (data == null) {
            visibility = GONE
            this.mData = null
            return
        }
        if (data == this.mData) {
            return
        }
        this.visibility = VISIBLE
        this.mData = data
        // The image is loaded at the unscaled height, while the view itself takes the scaled size.
        val imageSize = computeSize(data)
        val scaledSize = scaleSize(imageSize, height)
        val imageOptions = ImageLoadOptions.create()
            .enableCircle()
            .heightPx(imageSize.height)
        UxinImageLoader.getInstance().displayWithOptions(this, data.picUrl, imageOptions)
        this.layoutParams = ViewGroup.LayoutParams(scaledSize.width, scaledSize.height)
    }

    private data class PictureSize(val width: Int, val height: Int)

    companion object {

        const val MAX_SIZE = 1000
        private const val TYPE_PICTURE = 2
    }
}
