/*
 * Shows one live session's figures: a header line with the time range and duration, a three-column
 * grid of seven labeled values, and a "more data" link. Each non-null setEarningsData call stores
 * the link URL, rebuilds the header with SpanUtils and replaces the adapter's items with a freshly
 * built list. A debounced click on the link opens the stored URL through RouteUtils and then calls
 * hideLoading on the callback. The grid is set up once when the view is created, and only its
 * items change afterwards.
 */
package com.solrino.room.end.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import decoration.GridSpacingDecoration
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.live.endlive.DataEndLiveInfo
import com.solrino.room.R
import end.adapter.AnchorEarningsAdapter
import com.solrino.room.end.anchor.AnchorEndView
import com.solrino.room.end.data.DataEarningsInfo
import com.solrino.sharedbox.utils.DisplayUtils
import app.time.TimeUtils

/**
 * 下播页单场数据模块
 */
class AnchorEndLiveEarningsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var timeText: TextView? = null
    private var moreDataText: TextView? = null
    private var contentView: RecyclerView? = null

    private var adapter: AnchorEarningsAdapter? = null

    /**
     * Starts as an empty string, and each non-null setEarningsData overwrites it, possibly with
     * null. The click listener reads it.
     */
    private var moreDataH5Url: String? = ""

    /**
     * With three columns the seven items fill two full rows plus one cell of a third row (3 + 3 +
     * 1).
     */
    private val spanCount = 3

    var callback: AnchorEndView? = null

    private val clickListener: View.OnClickListener = MoreDataClickListener(context, this)

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_anchor_end_live_earnings, this, true)
        initViews()
        setBackgroundResource(R.drawable.live_rect_2c2b32_c5)
    }

    private fun initViews() {
        timeText = findViewById(R.id.tv_live_time)
        moreDataText = findViewById(R.id.tv_more_data)
        contentView = findViewById(R.id.rv_content)

        moreDataText?.setOnClickListener(clickListener)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = AnchorEarningsAdapter()
        contentView?.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = this@AnchorEndLiveEarningsLayout.adapter
            // The decoration gets the same spanCount as the layout manager, together with a 0.5 dp
            // width and a translucent color, so both agree on the column layout.
            addItemDecoration(
                GridSpacingDecoration(
                    ResourceUtils.getColor(R.color.color_26e9e8e8),
                    DisplayUtils.dpToPxCached(0.5f),
                    spanCount
                )
            )
        }
    }

    /**
     * 设置单场数据
     * @param info 单场数据信息，为空时不做处理
     * 展示开播至下播的时间段、直播时长以及各项数据。
     */
    fun setEarningsData(info: DataEndLiveInfo?) {
        // A null info leaves the previous header, items and URL in place.
        if (info == null) return

        moreDataH5Url = info.moreDataH5Url

        timeText?.apply {
            // The header is built as one line: start time, a hyphen, end time, a 12 dp gap, the
            // duration label, a 2 dp gap, then costTime as given.
            SpanUtils.with(this).append(TimeUtils.formatTimeNoDateSecond(info.actualTime)).append("-")
                .append(TimeUtils.formatTimeNoDateSecond(info.liveEndTime)).appendSpace(DisplayUtils.dpToPxInt(12))
                .append(context.getString(R.string.live_single_live_time)).appendSpace(DisplayUtils.dpToPxInt(2))
                .append(info.costTime).create()
        }
        // This replaces the whole grid content on every call.
        adapter?.setItems(buildEarningsItems(info))
    }

    /**
     * The insertion order here is the display order in the grid, filled row by row.
     */
    private fun buildEarningsItems(info: DataEndLiveInfo): ArrayList<DataEarningsInfo> {
        val items = ArrayList<DataEarningsInfo>()
        // 钻石
        items.add(DataEarningsInfo(context.getString(R.string.live_diamond_num), formatNumber(info.diamonds)))
        // 付费人数
        items.add(DataEarningsInfo(context.getString(R.string.live_pay_persons), formatNumber(info.payNumber.toLong())))
        // 直播间人数
        items.add(DataEarningsInfo(context.getString(R.string.live_room_persons), formatNumber(info.listenerNumber)))
        // 新增粉丝数
        items.add(
            DataEarningsInfo(
                context.getString(R.string.live_new_fans_count),
                formatNumber(info.userInfo?.incrementFansCount ?: 0)
            )
        )
        // 新增群成员
        items.add(
            DataEarningsInfo(
                context.getString(R.string.live_new_group_persons),
                formatNumber(info.groupMemberIncrement)
            )
        )
        // 弹幕数
        items.add(DataEarningsInfo(context.getString(R.string.live_danmu_count), formatNumber(info.danmakuNumber)))
        // 最高同时在线人数
        items.add(
            DataEarningsInfo(
                context.getString(R.string.live_the_highest_online_persons),
                formatNumber(info.maxOnlineUserNumber)
            )
        )
        return items
    }

    private fun formatNumber(value: Long): String {
        return NumberFormatUtil.format(value)
    }

    private class MoreDataClickListener(
        private val context: Context,
        private val layout: AnchorEndLiveEarningsLayout
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            // Opens whatever URL the last non-null setEarningsData stored, or the initial empty
            // string, then asks the host to hide loading.
            if (v?.id == R.id.tv_more_data) {
                RouteUtils.openUrl(context, layout.moreDataH5Url)

                layout.callback?.hideLoading()
            }
        }
    }
}
