/*
 * Draws one lottery condition row (title, check mark, divider) and lets the user toggle it.
 * setData binds a CreateLotteryItem and styles the row from its condition, while the click handler
 * set up during construction flips isCheck on that same condition object, so the choice lives in
 * the shared data rather than in the view. Mandatory conditions are shown checked and dimmed and
 * ignore taps.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.video.R
import skin.support.widget.SkinCompatConstraintLayout

class CreateLotteryConditionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var titleView: TextView? = null
    private var checkView: ImageView? = null
    private var lineView: View? = null

    /**
     * 条件数据项
     */
    private var item: CreateLotteryItem? = null

    private fun initViews() {
        inflate(getContext(), R.layout.video_create_lottery_condition_view, this)

        titleView = findViewById(R.id.tv_title)
        checkView = findViewById(R.id.iv_check)
        lineView = findViewById(R.id.view_line)

        // Taps before setData, or on a row without a condition, do nothing.
        this.setOnClickListener { view: View? ->
            val condition = item?.getCondition()
            if (condition != null) {
                if (!condition.isMustCondition) {
                    condition.isCheck = !condition.isCheck
                    checkView?.isSelected = condition.isCheck
                }
            }
        }
    }

    init {
        initViews()
    }

    fun setData(item: CreateLotteryItem?) {
        this.item = item
        if (item == null) {
            return
        }

        val bean = item.getCondition()
        if (bean == null) {
            return
        }

        // Corners follow the row's place in its group: a lone row rounds all corners, the first
        // rounds the top, the last the bottom, and middle rows are square; the divider is hidden
        // on the last row.
        if (bean.isFirst && bean.isLast) {
            this.setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9)
            lineView?.visibility = GONE
        } else if (bean.isFirst) {
            this.setBackgroundResource(R.drawable.rect_skin_f7f7f7_ltc9_rtc9)
            lineView?.visibility = VISIBLE
        } else if (bean.isLast) {
            this.setBackgroundResource(R.drawable.rect_skin_f7f7f7_lbc9_rbc9)
            lineView?.visibility = GONE
        } else {
            this.setBackgroundResource(R.color.color_skin_f7f7f7)
            lineView?.visibility = VISIBLE
        }

        titleView?.text = bean.name
        if (bean.isMustCondition) {
            checkView?.alpha = 0.3f
            checkView?.isSelected = true
        } else {
            checkView?.alpha = 1.0f
            checkView?.isSelected = bean.isCheck
        }
    }
}
