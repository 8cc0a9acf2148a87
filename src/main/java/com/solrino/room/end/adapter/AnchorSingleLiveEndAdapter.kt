/*
 * Backs the anchor's end-of-live screen with a RecyclerView adapter that wraps the supplied
 * activity entries between a synthetic header item and a synthetic footer item. setData builds
 * that wrapped list and records which position holds the last real activity. getItemViewType reads
 * the header and footer flags to choose one of three view holders. The header binds the whole
 * DataEndLive summary through four custom layouts, activity rows bind one entry each, and the
 * footer binds nothing.
 */
package com.solrino.room.end.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.utils.SpanUtils
import com.solrino.data.live.endlive.DataEndLive
import com.solrino.data.live.endlive.DataEndLiveActivityInfo
import com.solrino.room.R
import com.solrino.room.end.anchor.AnchorEndLiveCallback
import com.solrino.room.end.view.AnchorEndLiveActivitiesLayout
import com.solrino.room.end.view.AnchorEndLiveEarningsLayout
import com.solrino.room.end.view.AnchorEndLivePreviewLayout
import com.solrino.room.end.view.AnchorEndLiveRestPlayLayout
import com.solrino.sharedbox.utils.DensityUtils
import timeutil.TimeFormatUtil

/**
 * endLive feeds only the header row; the activity rows come from dataList, which setData fills.
 */
class AnchorSingleLiveEndAdapter(private var endLive: DataEndLive?) :
    BaseRecyclerViewAdapter<DataEndLiveActivityInfo>() {
    /**
     * Read only when a header holder is created, so it must be set before the list first lays out
     * its header; a later change does not reach an existing header holder.
     */
    var callback: AnchorEndLiveCallback? = null

    //设置活动时间的格式
    private val timeFormat = "MM.dd HH:mm"

    //设置活动Icon图片的options
    private val imageOptions: ImageOptions =
        ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_94).widthAndHeight(70, 70)
    /**
     * Position of the last real activity in dataList, set by setData to size minus 2, the slot
     * just before the footer. With an empty input list it is 0, the header's position, so no
     * activity row gets the last-row styling.
     */
    private var lastActivityIndex = 0

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ACTIVITIES = 1
        private const val TYPE_FOOTER = 2
    }

    /**
     * The header flag is tested first, so an entry flagged as both header and footer is shown as a
     * header; entries with neither flag are activity rows.
     */
    override fun getItemViewType(position: Int): Int {
        val dataActivity = dataList.get(position)
        return when {
            dataActivity.header -> TYPE_HEADER
            dataActivity.footer -> TYPE_FOOTER
            else -> TYPE_ACTIVITIES
        }
    }

    /**
     * Replaces all content: three activities become header, three rows and footer (size 5), and
     * lastActivityIndex becomes 3. A null list still yields the two placeholder items.
     */
    override fun setData(list: MutableList<DataEndLiveActivityInfo?>?) {
        dataList.clear()
        val newList = mutableListOf<DataEndLiveActivityInfo?>()
        //第一个占位 Item
        newList.add(
            DataEndLiveActivityInfo(
                header = true
            )
        )
        if (list != null) {
            newList.addAll(list)
        }
        //最后一个占位 Item
        newList.add(
            DataEndLiveActivityInfo(
                footer = true
            )
        )

        dataList.addAll(newList)

        lastActivityIndex = dataList.size - 2

        // Full refresh, because every position may have shifted.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ActivitiesItemViewHolder) {
            val itemViewData = dataList.get(position)
            holder.titleView?.text = itemViewData.title

            //展示活动标签的内容，多个标签间间隔两个空格
            val tagsBuilder = StringBuilder()
            // Each tag gets two leading spaces and trim then drops the first pair, so tags A and B
            // render as "A  B"; no tags gives an empty string.
            itemViewData?.tags?.forEach { item ->
                tagsBuilder.append("  ").append(item)
            }
            holder.tagView?.text = tagsBuilder.toString().trim()

            // Builds a start-dash-end range with a 1dp gap on each side of the dash; a null start
            // or end time is passed to the formatter as 0.
            holder.timeView?.let { textView ->
                SpanUtils.a0(textView)
                    .a(
                        TimeFormatUtil.formatTime(
                            itemViewData?.startTime ?: 0,
                            timeFormat
                        )
                    )
                    .l(DensityUtils.dp2px(1))
                    .a("-")
                    .l(DensityUtils.dp2px(1))
                    .a(
                        TimeFormatUtil.formatTime(
                            itemViewData?.endTime ?: 0,
                            timeFormat
                        )
                    ).p()
            }

            ImageLoader.getInstance().displayImage(holder.iconView, itemViewData?.pic, imageOptions)

            //最后一个 Item 分隔线需要隐藏
            holder.lineView?.visibility = if (position == lastActivityIndex) View.GONE else View.VISIBLE
            // The last activity row drops its divider and uses the background variant named for
            // bottom corners, so the block closes on that row; every other row resets both, which
            // matters because holders are recycled.
            holder.itemView.setBackgroundResource(
                if (position == lastActivityIndex) R.drawable.live_rect_2c2b32_bot_c5 else R.drawable.live_rect_2c2b32
            )

        }
        // The header ignores its own list entry and binds from endLive: earnings from roomResp,
        // preview from preRoomResp plus the anchor's avatar URL, activities from activityResp, and
        // rest-play content from the anchor's user record. Missing parts are passed down as null.
        if (holder is HeaderViewHolder) {
            holder.earningsLayout?.setEarningsData(endLive?.roomResp)
            val dataRoom = endLive?.roomResp
            val userInfo = dataRoom?.userResp
            holder.previewLayout?.setPreviewLiveData(
                endLive?.preRoomResp,
                userInfo?.headPortraitUrl
            )
            holder.activitiesLayout?.setActivitiesData(endLive?.activityResp)
            holder.restPlayLayout?.setRestPlayLiveData(userInfo?.restPlayContentResp)
        }
    }


    /**
     * Any view type other than header or activities falls through to the blank footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_item_live_other_layout, parent, false),
                callback
            )
            TYPE_ACTIVITIES -> ActivitiesItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_item_live_activities_layout, parent, false)
            )
            else -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_item_live_blank_layout, parent, false)
            )
        }
    }

    /**
     * Attaches the callback once, at construction, to the earnings, preview and activities
     * layouts; the rest-play layout gets none. A layout missing from the inflated view stays null
     * and is skipped at bind time.
     */
    class HeaderViewHolder(
        itemView: View,
        callback: AnchorEndLiveCallback?
    ) :
        RecyclerView.ViewHolder(itemView) {
        var earningsLayout: AnchorEndLiveEarningsLayout? =
            itemView.findViewById<AnchorEndLiveEarningsLayout>(R.id.layout_earnings)?.apply {
                setCallback(callback)
            }
        var previewLayout: AnchorEndLivePreviewLayout? =
            itemView.findViewById<AnchorEndLivePreviewLayout>(R.id.layout_preview)?.apply {
                setCallback(callback)
            }
        var activitiesLayout: AnchorEndLiveActivitiesLayout? =
            itemView.findViewById<AnchorEndLiveActivitiesLayout>(R.id.layout_activities)?.apply {
                setCallback(callback)
            }
        var restPlayLayout: AnchorEndLiveRestPlayLayout? =
            itemView.findViewById(R.id.layout_rest_play)
    }

    /**
     * Each view is looked up once per holder and is null if the layout lacks that id; binding uses
     * safe calls.
     */
    class ActivitiesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById(R.id.tv_title)
        var tagView: TextView? = itemView.findViewById(R.id.tv_tag)
        var timeView: TextView? = itemView.findViewById(R.id.tv_time)
        var iconView: ImageView? = itemView.findViewById(R.id.iv_icon)
        var lineView: View? = itemView.findViewById(R.id.view_line)
    }

    /**
     * Has no fields, so binding a footer does nothing beyond the base call.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
