/*
 * Renders a personal-card gift progress badge. The constructor inflates the layout into this
 * RelativeLayout and applies padding and centering. bindGiftInfo then fills the name slot and the
 * progress text from a GiftProgressInfo, and returns the view itself so calls can be chained.
 */
package com.solrino.base.view.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.R
import com.solrino.base.utils.SpanUtils
import com.solrino.base.view.prinolia.data.GiftProgressInfo
import com.solrino.utils.ResourceUtil

/**
 * 个人卡片-礼物 进度
 */
class GiftProgressInfoPersonalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        setupLayout()
    }

    fun getLayoutId(): Int {
        return R.layout.layout_gift_info_progress_person_card
    }

    fun setupLayout() {
        setPadding(
            DensityUtils2.dpToPx(4),
            DensityUtils2.dpToPx(2),
            DensityUtils2.dpToPx(4),
            DensityUtils2.dpToPx(2)
        )
        // Centers the inflated children. The padding above is 4dp horizontally and 2dp vertically,
        // converted to pixels.
        gravity = Gravity.CENTER
    }


    private fun getLevelIconId(): Int {
        return R.drawable.base_icon_gift_level_label_room
    }

    /**
     * A null giftInfo leaves every child unchanged. When showType is 1, the name text is cleared
     * and the level icon becomes its background. Any other value shows the name, or an empty
     * string when it is null, and setBackgroundResource(0) removes the background.
     */
    fun bindGiftInfo(giftInfo: GiftProgressInfo?): GiftProgressInfoPersonalCardView {
        giftInfo?.let {
            if (it.showType == 1) {
                findViewById<TextView>(R.id.tv_gift_info_name).text = ""
                findViewById<TextView>(R.id.tv_gift_info_name).setBackgroundResource(
                    getLevelIconId()
                )
            } else {
                findViewById<TextView>(R.id.tv_gift_info_name).text = it.name ?: ""
                findViewById<TextView>(R.id.tv_gift_info_name).setBackgroundResource(
                    0
                )
            }

            // One TextView carries both parts: the chain gets the current value with 14 and one
            // color, then "/" plus the total with another color and 11.
            SpanUtils.a(findViewById<TextView>(R.id.tv_gift_info_current_progress))
                .a(it.currentProgress.toString())
                .e()
                .a(14, true)
                .b(ResourceUtil.getColor(R.color.color_FFDAB4))
                .a("/" + it.totalProgress)
                .b(ResourceUtil.getColor(R.color.color_FFFFFF))
                .a(11, true)
                .j()
        }
        return this
    }
}
