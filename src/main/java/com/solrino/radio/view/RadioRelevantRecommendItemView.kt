/*
 * Shows one recommended drama as a square cover, an optional mark icon over it, a title and a flow
 * of category tags. On phones the cover side is one third of the screen width minus fixed margins;
 * on tablets it is a fixed 120dp, and the tag row gets the same width. bindDrama ignores null
 * data, otherwise it fills the title and images and then the tags. On devices with low memory the
 * cover is loaded as a static image.
 */
package com.solrino.radio.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.adapter.RelevantTagAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.taglist.FlowTagLayout

/**
 * 电台猜你喜欢的单个视图.
 */
class RadioRelevantRecommendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {
    private var tagLayout: FlowTagLayout? = null
    private var titleView: TextView? = null
    private var symbolView: ImageView? = null
    private var rankBgView: ImageView? = null
    private var coverSize: Int = 0
    var mIsLowRAMPhoneFlag: Boolean = false
    private var coverOptions: ImageLoadOptions? = null

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.radio_item_relevant_recommend_view, this, true)
        tagLayout = findViewById(R.id.fl_recommend_radio_tags)
        titleView = findViewById(R.id.tv_item_title_recommend_radio)
        symbolView = findViewById(R.id.iv_symbol_recommend_radio)
        rankBgView = findViewById(R.id.iv_rank_bg_recommend_radio)
        // Screen width minus 24dp and two 10dp gaps, divided by three with integer division.
        // Example: 1080px with ONE_DP 3 gives (1080 - 72 - 60) / 3 = 316px.
        coverSize =
            (DisplayUtils.SCREEN_WIDTH - 24 * DisplayUtils.ONE_DP - (DisplayUtils.ONE_DP * 10 + DisplayUtils.ONE_DP * 10)) / 3
        val tabletDevice = DeviceUtils.isTabletDevice2(context)
        // On tablets the cover is a fixed 120dp, and the tag layout width is set to match it.
        if (tabletDevice) {
            val layoutParams = tagLayout?.layoutParams
            coverSize = 120 * DisplayUtils.ONE_DP
            layoutParams?.width = coverSize
            tagLayout?.layoutParams = layoutParams
        }
        // Read by bindContent to turn on static-image loading on low-memory devices.
        mIsLowRAMPhoneFlag = DeviceUtils.isMemoryLow()
        // Options for the mark icon, built once and reused on every bind: 18dp high, loaded at
        // original size.
        coverOptions = ImageLoadOptions.create()
            .setResizeHeightDp(18)
            .enableOriginalSize()
    }

    private fun bindTags(categoryLabels: List<DataCategoryLabel>?) {
        // Null or empty labels make the tag row INVISIBLE, so it still takes up its space in the
        // layout.
        if (categoryLabels == null || categoryLabels.isEmpty()) {
            tagLayout?.visibility = INVISIBLE
            return
        }
        // Each bind creates and attaches a new tag adapter.
        val adapter = RelevantTagAdapter()
        tagLayout?.setTagAdapter(adapter)
        tagLayout?.visibility = VISIBLE
        adapter.setItems(categoryLabels)
    }

    private fun bindContent(title: String?, coverPic: String?, markUrl: String?, defHeadRes: Int) {
        titleView?.text = title
        // Built on each bind: a square cover resized to coverSize, with defHeadRes as both
        // placeholder and error image.
        val options = ImageLoadOptions.create()
            .setResizeSizePx(coverSize, coverSize)
            .setPlaceholderAndErrorDrawable(defHeadRes)
            .setForceStaticImage(mIsLowRAMPhoneFlag)
        UxinImageLoader.getInstance().displayWithOptions(rankBgView, coverPic, options)
        // The mark icon is shown only when markUrl is non-empty; otherwise it is GONE.
        if (!TextUtils.isEmpty(markUrl)) {
            symbolView?.visibility = VISIBLE
            UxinImageLoader.getInstance()
                .displayWithOptions(symbolView, markUrl, coverOptions)
        } else {
            symbolView?.visibility = GONE
        }
    }

    /**
     * 给单个视图赋值.
     * @param data 要展示的信息
     */
    fun bindDrama(data: DataRadioDrama?) {
        // Null data leaves the view showing whatever it was last bound to.
        if (data == null) {
            return
        }
        val title = data.title
        val coverPic = data.coverPic
        val markUrl = data.markUrl
        bindContent(title, coverPic, markUrl, R.drawable.bg_placeholder_160_222_manbo)
        bindTags(data.categoryLabels)
    }
}
