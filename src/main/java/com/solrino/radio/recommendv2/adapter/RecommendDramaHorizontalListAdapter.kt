/*
 * Shows radio dramas as fixed-width cards in a horizontal RecyclerView list. createItemViewHolder
 * makes a DramaHolder, and each full bind sets the card width from itemWidth before
 * DramaHolder.bind fills in the title, quick-play button, cover and optional mark. A tap on a card
 * goes to the registered OnDramaItemClickListener and then to trackDramaClick, which reports an
 * analytics event built from moduleInfo, the drama and the current account. A partial bind whose
 * first payload is a Boolean only refreshes the quick-play view's state.
 */
package com.solrino.radio.recommendv2.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.view.RadioQuickPlayView
import account.ServiceHub
import java.util.HashMap

/**
 * 推荐横向列表-广播剧 item 适配器
 *
 */
class RecommendDramaHorizontalListAdapter(val context: Context) :
    BaseListRecyclerAdapter<DataRadioDrama>() {

    private var dramaClickListener: OnDramaItemClickListener? = null

    var moduleInfo: ReportModuleInfo? = null

    private var cropCover = false

    /**
     * Every holder shares these options for the mark image. The cover builds its own options on
     * each bind because its size follows itemWidth.
     */
    private val imageOptions = ImageOptions.create().setFadeDuration(18).build()

    /**
     * Read once when the adapter is created, then passed to every cover load.
     */
    private val lowRamPhone = DeviceUtils.isLowRamPhone()

    /**
     * Card width in pixels, a fixed share of the screen width. A 1080 px screen gives 1080 ×
     * 0.28533… = 308.16, truncated to 308. It is read on every full bind, so a new value reaches
     * cards as they are rebound.
     */
    var itemWidth = (DensityUtils.getScreenWidth(context) * 0.2853333333333333).toInt()

    fun setCropCover(cropCover: Boolean) {
        this.cropCover = cropCover
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_horizontal_list_view, parent, false)
        return DramaHolder(itemView)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        i1: Int
    ) {
        super.bindItemClickListeners(holder, position, i1)
        val data = getItem(position) ?: return
        (holder as? DramaHolder)?.let {
            // Set on every bind because a recycled view keeps the width it was last given.
            it.itemView.layoutParams.width = itemWidth
            it.bind(data)
        }
    }

    override fun bindPartialItem(holder: RecyclerView.ViewHolder?, position: Int, i1: Int, partialContent: MutableList<Any>?) {
        // An empty payload list means a full rebind, so the base class handles it.
        if (partialContent?.isEmpty() == true || partialContent?.size == 0){
            super.bindPartialItem(holder, position, i1, partialContent)
            return
        }
        // Only the first payload is checked. Any Boolean there, true or false, refreshes the
        // quick-play state, and other payload types are ignored.
        if (partialContent != null && partialContent[0] is Boolean && holder is DramaHolder){
            holder.stopQuickPlay()
        }
    }

    private fun trackDramaClick(drama: DataRadioDrama) {
        val ext: MutableMap<String, String> = HashMap(8)
        // The module fields, including the source type and click type, are added only when
        // moduleInfo has been set. Otherwise the extra map is reported empty.
        moduleInfo?.let {
            ext["module_name"] = it.moduleName
            ext["module_index"] = it.moduleIndex.toString()
            ext["module_id"] = it.moduleId.toString()
            ext["module_type"] = it.moduleType.toString()
            ext["recommend_source_type"] = drama.recommendSource
            ext["radioplay_click_type"] = "14"
        }
        val eventExtMap: MutableMap<String, String> = HashMap(2)
        eventExtMap["radioId"] = drama.radioDramaId.toString()

        val bizMap: MutableMap<String, String> = HashMap(8)
        // member_type is left out when no account is returned.
        ServiceHub.getInstance().accountService.getAccount()?.let {
            bizMap["member_type"] = it.memberType.toString()
        }
        bizMap["radioId"] = drama.radioDramaId.toString()
        bizMap["radio_charge_type"] = drama.chargeType.toString()
        AnalyticsTracker.getInstance()
            .createEvent(context, "consume", "click_radioplay")
            .setEventType("3")
            .setParams(eventExtMap)
            .setBizParams(bizMap)
            .setExtraParams(ext)
            .report()
    }

    /**
     * 点击事件.
     */
    interface OnDramaItemClickListener {
        fun onDramaItemClick(drama: DataRadioDrama)
    }

    /**
     * 设置点击事件.
     */
    fun setOnDramaItemClickListener(onDramaItemClickListener: OnDramaItemClickListener) {
        dramaClickListener = onDramaItemClickListener
    }

    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {

        private var drama: DataRadioDrama? = null

        private val coverView: ImageView = getView(R.id.iv_rank_bg)
        private val markView: ImageView = getView(R.id.iv_symbol)
        private val titleView: TextView = getView(R.id.tv_item_title)
        private val quickPlayView : RadioQuickPlayView = getView(R.id.quick_play_view)
        init {
            // The listener is installed once per holder and reads the drama stored by the latest
            // bind. A recycled card therefore reports its current item, and a tap before the first
            // bind does nothing. dramaClickListener is looked up at tap time, so it may be set
            // after holders exist.
            itemView.setOnClickListener {
                drama?.let { d ->
                    dramaClickListener?.onDramaItemClick(d)
                    trackDramaClick(d)
                }
            }
        }

        fun bind(data: DataRadioDrama) {
            drama = data
            titleView.text = data.title
            quickPlayView.bindRadio(data.radioDramaId,data.bizType)
            // The cover is requested as a square of itemWidth pixels, with a placeholder shown
            // until it loads.
            ImageLoader.getInstance().display(
                coverView, data.coverPic,
                ImageOptions.create().setSize(itemWidth,itemWidth).setPlaceholder(R.drawable.bg_placeholder_94_53)
                    .setLowRamPhone(lowRamPhone)
            )
            // With an empty URL the mark is set to GONE, so a recycled card does not keep the
            // previous drama's badge.
            if (!TextUtils.isEmpty(data.getMarkUrl())) {
                markView.visibility = View.VISIBLE
                ImageLoader.getInstance().display(markView, data.markUrl, imageOptions)
            } else {
                markView.visibility = View.GONE
            }
        }

        /**
         * Reached through bindPartialItem when the first payload is a Boolean.
         */
        fun stopQuickPlay() {
            quickPlayView.refreshState()
        }
    }
}
