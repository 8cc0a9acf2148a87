/*
 * Renders one lottery condition as a skinned row holding the condition name and a check icon.
 * setData shows the icon only when the raffle is not finished and the condition reports
 * completion. FACTORY.create builds the view, gives it LinearLayout params of full width by 35 dp
 * with an 8 dp bottom margin, and applies the data in one call.
 */
package com.solrino.video.publish.lottery.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryCondition
import skin.support.SkinCompat
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 详情抽奖-条件view
 */
class DetailLotteryConditionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var tvConditionName: TextView? = null
    private var ivCheck: ImageView? = null
    private var condition: DataLotteryCondition? = null

    init {
        initViews()
    }

    private fun initViews() {
        // The view registers with SkinCompat before its layout is inflated into itself and the
        // skinned background is set.
        SkinCompat.register(context, this)
        inflate(context, R.layout.video_detail_lottery_condition_view, this)
        setBackgroundResource(R.drawable.rect_skin_f7f7f7_c8)
        tvConditionName = findViewById<TextView>(R.id.tv_condition)
        ivCheck = findViewById<ImageView>(R.id.iv_check)
    }

    fun setData(condition: DataLotteryCondition?, raffle: Boolean) {
        this.condition = condition
        
        // 设置条件名称
        tvConditionName?.text = condition?.getName()
        
        // 根据状态设置图标显示
        if (raffle) {
            // Once the raffle is finished the check is hidden whatever the condition's state.
            ivCheck?.visibility = View.GONE
        } else if (condition != null && condition.isAlreadyComplete()) {
            // Shown only for a non-null condition that reports completion; a null condition hides
            // it.
            ivCheck?.visibility = View.VISIBLE
        } else {
            ivCheck?.visibility = View.GONE
        }
    }

    companion object FACTORY {
        /**
         * Creates a [DetailLotteryConditionView] with its layout params.
         */
        fun create(context: Context, condition: DataLotteryCondition?, raffleFinished: Boolean): DetailLotteryConditionView {
            val conditionView = DetailLotteryConditionView(context)
            val dp8 = DisplayUtils.dpToPxInt(8)
            // LinearLayout params are used, so the margin takes effect when the parent is a
            // LinearLayout.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(35)
            )
            layoutParams.bottomMargin = dp8
            conditionView.layoutParams = layoutParams
            
            conditionView.setData(condition, raffleFinished)
            return conditionView
        }
    }
}
