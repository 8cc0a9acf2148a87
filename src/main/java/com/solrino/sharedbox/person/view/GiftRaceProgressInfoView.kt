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
        // The all-race tab shows totals for the whole wall. Every other tab shows that type's own
        // light and total counts.
        val lightCount = if (wallTab?.isAllRaceType() == true) data?.lightCount
        else wallTab?.typeLightCount
        val totalCount = if (wallTab?.isAllRaceType() == true) data?.totalCount
        else wallTab?.typeTotalCount

        // 点亮数
        lightCountView?.let {
            SpanUtils.a0(it)
                .a(ResourceUtils.getString(R.string.person_gift_light_up))
                .D(11, true).l(10).a(lightCount.toString())
                .F(ResourceUtils.getColor(R.color.color_FFF7DF)).D(18, true).l(2).a(separator).l(2)
                .a(totalCount.toString()).D(11, true)
                .p()
        }

        // 全部礼物页才显示觉醒及满级
        if (wallTab?.isAllRaceType() == true) {

            // Visibility is set explicitly on each bind because an earlier bind for another tab
            // may have set it to GONE.
            awakeView?.let {
                it.visibility = View.VISIBLE
                // 觉醒数
                SpanUtils.a0(it)
                    .a(ResourceUtils.getString(R.string.person_gift_awaken))
                    .D(11, true).l(10).a(data?.awakeCount.toString())
                    .F(ResourceUtils.getColor(R.color.color_FFF7DF)).D(18, true).l(2).a(separator).D(11, true)
                    .l(2)
                    .a(data?.awakeAllCount.toString()).D(11, true)
                    .p()
            }
            // The full-level denominator is the wall-wide totalCount, the same total used for the
            // light count on this tab.
            fullAwakeView?.let {
                it.visibility = View.VISIBLE
                // 满级
                SpanUtils.a0(it)
                    .c(R.drawable.person_icon_gift_level_label_room, 2).l(10)
                    .a(data?.levelReachCount.toString())
                    .F(ResourceUtils.getColor(R.color.color_FFF7DF)).D(18, true).l(2).a(separator).D(11, true)
                    .l(2)
                    .a(data?.totalCount.toString()).D(11, true)
                    .p()
            }
        } else {
            // Awakening and full-level rows exist only for the all-race tab.
            awakeView?.visibility = View.GONE
            fullAwakeView?.visibility = View.GONE
        }
    }
}
