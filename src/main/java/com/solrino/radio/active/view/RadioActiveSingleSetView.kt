/*
 * Shows one short-content item from a partition as a 16:9 cover with a title and subtitle, whose
 * colors come from the partition. The cover size is computed once in init from the screen width.
 * setData then fills in the texts and loads the cover at that size, and skips all of this when the
 * same content is bound again. The whole view is the click target: a debounced tap opens the
 * content's scheme when it has one and always reports the click. The report goes both to
 * RadioPlayReporter and to AnalyticsManager, using the partition kept by the last setData.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import account.UserSession
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.network.data.DataActivityPartitionContentResp
import radio.RadioPlayReporter
import ui.click.DebouncedClickListener

/**
 * ============================================================
 *
 * 短内容区块样式1
 *
 * ============================================================
 */
class RadioActiveSingleSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var coverView: ImageView? = null

    private var titleView: TextView? = null

    private var subTitleView: TextView? = null

    private var clickListener: DebouncedClickListener? = null

    /**
     * Content currently shown; it is null after a hide, and the click handler does nothing while
     * it is null.
     */
    private var content: DataActivityPartitionContentResp? = null

    /**
     * Partition of the last shown content, read only for the reported position.
     */
    private var partitionResp: DataActivePartitionResp? = null

    private var coverWidth = 0

    private var coverHeight = 0

    init {
        // Half the screen width after 31dp is taken off, in integer division; e.g. a 1080 px
        // screen where 31dp is 93 px gives (1080 - 93) / 2 = 493, and 493 * 9 / 16 = 277 px tall.
        coverWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 31f)) / 2
        coverHeight = coverWidth * 9 / 16
        initView()
        clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (content != null) {
                    // Unlike the single-picture view, the click is reported even when there is no
                    // scheme to open.
                    if (!TextUtils.isEmpty(content!!.scheme)) {
                        RouteUtils.openScheme(context, content!!.scheme)
                    }
                    reportClick()
                }
            }
        }
    }

    private fun initView() {
        inflate(context, R.layout.radio_view_active_single_view, this)
        coverView = findViewById(R.id.iv_cover)
        titleView = findViewById(R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)
        // Posted so that it runs after init has assigned clickListener; the listener goes on the
        // whole view, not on a child.
        post{bindClickListener(this)}
    }

    private fun bindClickListener(view: View?){
        if (null != view){
            view.setOnClickListener(clickListener)
        }
    }

    /**
     * 上报短内容区块点击
     */
    fun reportClick() {
        val map: MutableMap<String, String> = HashMap(4)
        val accountService: UserSession? = ServiceHub.getInstance().accountService
        val account = accountService?.account
        map["member_type"] = account?.memberType.toString()
        // The position text is "null" when no partition has been bound.
        map["position"] = partitionResp?.position.toString() + ""
        // The same map goes to both reporters; RadioPlayReporter also gets the content scheme and
        // the code "408".
        RadioPlayReporter.reportSetMismatch(
            content?.scheme,
            map, "408"
        )
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume",
                "click_event_radio_play"
            )
            .setEventType("1")
            .setParams(map)
            .report()
    }


    fun setData(data: DataActivePartitionResp?) {
        // Hides the view and drops the content, but keeps partitionResp.
        if (null == data || null == data.partitionContentResp) {
            visibility = View.GONE
            content = null
            return
        }
        // Same content as shown: texts, colors and cover stay as they are, and partitionResp is
        // not updated.
        if (data.partitionContentResp == content) {
            return
        }
        visibility = View.VISIBLE
        content = data.partitionContentResp
        partitionResp = data

        titleView?.text = content?.title
        subTitleView?.text = content?.subTitle

        // Text colors are taken from the partition, not from the content item.
        titleView?.setTextColor(DensityUtils.parseColor(data.contentTitleColor))
        subTitleView?.setTextColor(DensityUtils.parseColor(data.contentSubTitleColor))

        content?.let {
            // Loads the cover at the precomputed cover size, with one drawable used both while
            // loading and on failure.
            val options = ImageLoadOptions.create()
                .setResizeSizePx(coverWidth, coverHeight)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            UxinImageLoader.getInstance().displayWithOptions(coverView, it.picUrl, options)
        }

    }
}
