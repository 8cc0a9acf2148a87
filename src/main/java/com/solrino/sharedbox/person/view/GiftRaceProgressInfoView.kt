/*
 * Renders the progress lines for one arc gift wall tab as styled spans. Every tab gets a lit count
 * over a total, and only the all-race tab adds awakened and max-level counts. For the all-race tab
 * the figures come from the whole wall data; otherwise they come from the tab's own type counts.
 * Every setData call rebuilds each line, and other tabs hide the two extra lines again.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.R

/**
 * 弧形礼物墙页卡内容页进度
 */
class GiftRaceProgressInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Slash placed between a count and its total, padded with small spaces on both sides.
     */
    private val separator = "/"
    private var lightCountView: TextView?
    private var awakeView: TextView?
    private var fullAwakeView: TextView?

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.person_race_gift_progress_view, this, true)

        lightCountView = findViewById(R.id.tv_light)

        awakeView = findViewById(R.id.tv_awake)

        fullAwakeView = findViewById(R.id.tv_full_awake)
    }

    /**
     * 绑定礼物墙数据
     * @param wallTab 每个页卡数据
     * @param data 礼物墙数据
     */
    fun setData(wallTab: DataPrinoLiaTab?, data: DataPrinoLia?) {
        // The all-race tab shows data.lightCount over data.totalCount, while a single-type tab
        // shows typeLightCount over typeTotalCount; a null tab takes the second branch and both
        // values are null.
        val lightCount = if (wallTab?.isAllRaceType() == true) data?.lightCount
        else wallTab?.typeLightCount
        val totalCount = if (wallTab?.isAllRaceType() == true) data?.totalCount
        else wallTab?.typeTotalCount

        // 点亮数
        lightCountView?.let {
            // The label is small, the lit count is large and in the highlight colour, and the
            // total drops back to the small size; each style call applies to the text appended
            // just before it.
            SpanUtils.with(it)
                .append(ResourceUtils.getString(R.string.person_gift_light_up))
                .setFontSize(11, true).appendSpace(10).append(lightCount.toString())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF)).setFontSize(18, true).appendSpace(2).append(separator).appendSpace(2)
                .append(totalCount.toString()).setFontSize(11, true)
                .create()
        }

        // 全部礼物页才显示觉醒及满级
        if (wallTab?.isAllRaceType() == true) {

            awakeView?.let {
                // Set visible explicitly, because an earlier bind for another tab may have set it
                // to GONE.
                it.visibility = View.VISIBLE
                // 觉醒数
                SpanUtils.with(it)
                    .append(ResourceUtils.getString(R.string.person_gift_awaken))
                    .setFontSize(11, true).appendSpace(10).append(data?.awakeCount.toString())
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF)).setFontSize(18, true).appendSpace(2).append(separator).setFontSize(11, true)
                    .appendSpace(2)
                    .append(data?.awakeAllCount.toString()).setFontSize(11, true)
                    .create()
            }
            // This line uses the level label image instead of text and takes data.totalCount as
            // its denominator, the same total as the lit line on this tab.
            fullAwakeView?.let {
                it.visibility = View.VISIBLE
                // 满级
                SpanUtils.with(it)
                    .appendImage(R.drawable.person_icon_gift_level_label_room, 2).appendSpace(10)
                    .append(data?.levelReachCount.toString())
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF)).setFontSize(18, true).appendSpace(2).append(separator).setFontSize(11, true)
                    .appendSpace(2)
                    .append(data?.totalCount.toString()).setFontSize(11, true)
                    .create()
            }
        } else {
            // Other tabs hide both extra lines with GONE, so the layout collapses their space.
            awakeView?.visibility = View.GONE
            fullAwakeView?.visibility = View.GONE
        }
    }
}
