/*
 * Builds an anchor's end-of-live screen as one list: a header row of earnings, preview, activities
 * and rest-play panels fed from DataEndLive, one row per activity, then a blank footer. setItems
 * wraps the given activities with marker items flagged header and footer, getItemViewType turns
 * those flags into three view types, and onCreateViewHolder inflates a layout for each.
 * setCallback must run before the header holder is created, because OtherViewHolder copies the
 * callback into its panels once, in its init.
 */
package end.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import date.DateFormatter
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.common.utils.SpanUtils
import com.solrino.data.live.endlive.DataEndLive
import com.solrino.data.live.endlive.DataEndLiveActivityInfo
import com.solrino.room.R
import com.solrino.room.end.anchor.AnchorEndView
import com.solrino.room.end.view.AnchorEndLiveActivitiesLayout
import com.solrino.room.end.view.AnchorEndLiveEarningsLayout
import com.solrino.room.end.view.AnchorEndLivePreviewLayout
import com.solrino.room.end.view.AnchorEndLiveRestPlayLayout
import com.solrino.sharedbox.utils.DisplayUtils

class AnchorEndLiveAdapter(liveData: DataEndLive?) :
    BaseRecyclerAdapter<DataEndLiveActivityInfo>() {
    private val dateFormat = "MM.dd HH:mm"
    /**
     * Icons load at 70 by 70 with one drawable used for both placeholder and error.
     */
    private val imageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94).widthAndHeight(70, 70)
    /**
     * Set only from the constructor; the header panels read it on every bind, so new data needs a
     * new adapter.
     */
    private var liveData: DataEndLive? = null
    /**
     * Index of the last real activity: items [header, a, b, footer] have size 4, giving 2, the
     * position of b. With no activities it is 0, the header, which binds no ActivityViewHolder, so
     * no row is styled as last.
     */
    private var lastItemPosition = 0
    private var callback: AnchorEndView? = null

    init {
        this.liveData = liveData
    }

    override fun setItems(data: List<DataEndLiveActivityInfo>?) {
        // Old items are dropped and the list is rebuilt with the markers, even when data is null.
        items.clear()
        // 首尾各插入一个占位项
        val newData: MutableList<DataEndLiveActivityInfo> = ArrayList()
        // The header marker is always first, so position 0 is always the panels row.
        newData.add(DataEndLiveActivityInfo().apply { header = true })
        if (data != null) {
            newData.addAll(data)
        }
        newData.add(
            DataEndLiveActivityInfo().apply {
                footer = true
            }
        )
        items.addAll(newData)

        lastItemPosition = items.size - 2
        // Positions shift by one, so a full refresh is used instead of ranged notifications.
        notifyDataSetChanged()
    }

    override fun getItemViewType(i: Int): Int {
        val item = items[i]
        // header is tested before footer, so an item flagged both becomes a header.
        return if (item.header) {
            TYPE_HEADER
        } else if (item.footer) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ActivityViewHolder) {
            holder.let { activityViewHolder ->
                val data =
                    items[position]
                activityViewHolder.titleView?.text = data.title
                // Tags are joined with two spaces and then trimmed: ["A", "B"] gives "  A  B" and
                // then "A  B"; null tags give empty text.
                val textBuilder = StringBuilder()
                if (data != null) {
                    val tags = data.tags
                    if (tags != null) {
                        for (stringName: String? in tags) {
                            textBuilder.append("  ").append(stringName)
                        }
                    }
                }
                activityViewHolder.tagView?.text = textBuilder.toString().trim()

                // Reads "start - end" with 1dp spaces around the dash; a null time is passed as
                // 0L.
                activityViewHolder.timeView?.let {
                    SpanUtils.with(it)
                        .append(DateFormatter.format(data?.startTime ?: 0L, dateFormat))
                        .appendSpace(DisplayUtils.dpToPxInt(1))
                        .append("-")
                        .appendSpace(DisplayUtils.dpToPxInt(1))
                        .append(DateFormatter.format(data?.endTime ?: 0L, dateFormat)).create()
                }
                ImageLoader.getInstance()
                    .displayWithOptions(activityViewHolder.iconView, data?.pic, imageOptions)
                activityViewHolder.lineView?.let {
                    // The last activity row hides its divider and gets a different background;
                    // other rows set both back explicitly because holders are recycled.
                    if (position == lastItemPosition) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
                activityViewHolder.itemView.let {
                    if (position == lastItemPosition) {
                        it.setBackgroundResource(R.drawable.live_rect_2c2b32_bot_c5)
                    } else {
                        it.setBackgroundResource(R.drawable.live_rect_2c2b32)
                    }
                }
            }
        }
        // Header binding pulls every panel's data from liveData; the preview also gets the head
        // picture URL from roomResp.userResp.
        if (holder is OtherViewHolder) {
            holder.let {
                it.earningsLayout?.setEarningsData(liveData?.roomResp)
                val userInfo = liveData?.roomResp?.userResp
                val headPicUrl = userInfo?.headPortraitUrl
                it.previewLayout?.setPreviewLiveData(liveData?.preRoomResp, headPicUrl)
                it.activitiesLayout?.setActivitiesData(liveData?.activityResp)
                it.restPlayLayout?.setRestPlayLiveData(userInfo?.restPlayContentResp)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_FOOTER and any other value fall to the blank row.
        return when (viewType) {
            TYPE_HEADER -> {
                OtherViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.live_item_live_other_layout, parent, false), callback
                )
            }
            TYPE_ITEM -> {
                ActivityViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.live_item_live_activities_layout, parent, false)
                )
            }
            else -> {
                BlankViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.live_item_live_blank_layout, parent, false)
                )
            }
        }
    }

    fun getCallback(): AnchorEndView? {
        return callback
    }

    /**
     * Only header holders created after this call receive the new callback.
     */
    fun setCallback(callback: AnchorEndView?) {
        this.callback = callback
    }

    class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OtherViewHolder(itemView: View, callback: AnchorEndView?) :
        RecyclerView.ViewHolder(itemView) {
        var earningsLayout: AnchorEndLiveEarningsLayout? =
            itemView.findViewById(R.id.layout_earnings)
        var previewLayout: AnchorEndLivePreviewLayout? =
            itemView.findViewById(R.id.layout_preview)
        var activitiesLayout: AnchorEndLiveActivitiesLayout? =
            itemView.findViewById(R.id.layout_activities)
        var restPlayLayout: AnchorEndLiveRestPlayLayout? =
            itemView.findViewById(R.id.layout_rest_play)

        /**
         * restPlayLayout is given no callback, only the other three panels.
         */
        init {
            earningsLayout?.callback = callback
            previewLayout?.callback = callback
            activitiesLayout?.callback = callback
        }
    }

    class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView? = view.findViewById(R.id.tv_title)
        var tagView: TextView? = view.findViewById(R.id.tv_tag)
        var timeView: TextView? = view.findViewById(R.id.tv_time)
        var iconView: ImageView? = view.findViewById(R.id.iv_icon)
        var lineView: View? = view.findViewById(R.id.view_line)
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
