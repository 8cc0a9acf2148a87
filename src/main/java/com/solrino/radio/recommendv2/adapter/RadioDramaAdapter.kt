/*
 * Binds radio drama entries into fixed-width horizontal tiles, each showing a cover, an optional
 * corner mark, a title and a quick-play control. DramaViewHolder keeps the drama it last bound.
 * Its click handler, installed once per holder, passes that drama to the registered
 * OnDramaItemClickListener and then reports a click event. The event is built from the adapter's
 * moduleInfo and the current account. A Boolean payload only refreshes the quick-play state
 * instead of rebinding the tile.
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

import account.ServiceHub
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.view.RadioQuickPlayView

class RadioDramaAdapter(val context: Context) : BaseRecyclerAdapter<DataRadioDrama>() {

    private var onDramaItemClickListener: OnDramaItemClickListener? = null
    /**
     * Shared by every holder for the corner mark image, while covers build fresh options on each
     * bind.
     */
    private val imageOptions = ImageLoadOptions.create()
        .setResizeHeightDp(18).enableOriginalSize()
    /**
     * Read once; on low-memory devices covers are forced to static images.
     */
    private val isLowRam = DeviceUtils.isMemoryLow()
    private var extraFlag = false
    public var itemWidth = 0
    public var moduleInfo: ReportModuleInfo? = null

    init {
        // For example, a 1080 px wide screen gives 1080 * 0.28533... = 308.16, truncated to 308
        // px. Because itemWidth is public, a later assignment replaces this value before the next
        // bind.
        itemWidth = (DensityUtils.getScreenWidth(context) * 0.2853333333333333).toInt()
    }


    fun setExtraFlag(extraFlag: Boolean) {
        this.extraFlag = extraFlag
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.radio_item_horizontal_list_view, parent, false)
        return DramaViewHolder(view)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val data = getItem(position) ?: return
        if (holder is DramaViewHolder) {
            // Width is reapplied on every bind, so a changed itemWidth also reaches recycled rows.
            holder.itemView.layoutParams.width = itemWidth
            holder.bind(data)
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: List<Any?>?
    ) {
        // Empty payloads go to the base bind. A null list, or a first element that is not a
        // Boolean, returns without touching the row.
        if (payloads?.isEmpty() == true || payloads?.size == 0) {
            super.bindItemClickWithPayloads(holder, position, dataPosition, payloads)
            return
        }
        if (payloads?.get(0) !is Boolean) {
            return
        }
        if (holder is DramaViewHolder) {
            holder.resetQuickPlay()
        }
    }

    fun setOnDramaItemClickListener(listener: OnDramaItemClickListener) {
        this.onDramaItemClickListener = listener
    }

    inner class DramaViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val coverView: ImageView = getView(R.id.iv_rank_bg)
        private val markView: ImageView = getView(R.id.iv_symbol)
        private val titleView: TextView = getView(R.id.tv_item_title)
        private val quickPlayView: RadioQuickPlayView = getView(R.id.quick_play_view)
        private var drama: DataRadioDrama? = null

        init {
            // Installed once per holder, so a click before the first bind finds no drama and does
            // nothing. The listener runs before the click report.
            itemView.setOnClickListener {
                val drama = this.drama ?: return@setOnClickListener
                onDramaItemClickListener?.onDramaItemClick(drama)

                //上报点击
                reportDramaClick(drama)
            }
        }

        fun bind(data: DataRadioDrama) {
            drama = data
            titleView.text = data.title
            quickPlayView.bindRadio(data.radioDramaId, data.bizType)
            // The cover is requested as an itemWidth-by-itemWidth square, with one drawable
            // serving as both placeholder and error image.
            UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                data.coverPic,
                ImageLoadOptions.create()
                    .setResizeSizePx(itemWidth, itemWidth)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                    .setForceStaticImage(isLowRam)
            )

            // TextUtils.isEmpty treats null and an empty string alike. Hiding the mark in that
            // case keeps a recycled holder from showing the previous drama's mark.
            if (!TextUtils.isEmpty(data.markUrl)) {
                markView.setVisibility(View.VISIBLE)
                UxinImageLoader.getInstance().displayWithOptions(
                    markView,
                    data.markUrl,
                    imageOptions
                )
            } else {
                markView.setVisibility(View.GONE)
            }
        }

        fun resetQuickPlay() {
            quickPlayView.refreshState()
        }
    }

    private fun reportDramaClick(drama: DataRadioDrama) {
        // Module params are filled only when moduleInfo is set, so without it the report carries
        // an empty module map. member_type is added only when an account is present, while radioId
        // goes into both the params and the extra params.
        val h1 = HashMap<String, String>(8)
        moduleInfo?.let { info ->
            h1["module_name"] = info.moduleName
            h1["module_index"] = info.moduleIndex.toString()
            h1["module_id"] = info.moduleId.toString()
            h1["module_type"] = info.moduleType.toString()
            h1["recommend_source_type"] = drama.recommendSource
            h1["radioplay_click_type"] = "14"
        }
        val h2 = HashMap<String, String>(2)
        h2["radioId"] = drama.radioDramaId.toString()
        val h3 = HashMap<String, String>(8)
        ServiceHub.getInstance().accountService.account?.let { ai ->
            h3["member_type"] = ai.memberType.toString()
        }
        h3["radioId"] = drama.radioDramaId.toString()
        h3["radio_charge_type"] = drama.chargeType.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume", "click_radioplay"
        )
            .setEventType("3").setParams(h2).setExtraParams(h3).setModuleParams(h1).report()
    }

    interface OnDramaItemClickListener {
        fun onDramaItemClick(drama: DataRadioDrama)
    }


}
