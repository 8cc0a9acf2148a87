/*
 * Renders one text-only card in the two-column feed, with a title, an optional description and a
 * gradient mask. init inflates the layout and may apply two separate shape styles from the
 * context: position for the background image and status for the mask. bindTxtData shows the view
 * only when the item carries a dynamicModel. On each new item it picks a random tint from the
 * color list. The lottery icon is updated only for image-text items.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.unitydata.TimelineItemResp
import timeline2.TimelinePositionInfo
import kotlin.random.Random

/**
 * 双流动态 - 文案 ItemView
 */
class DoubleDynamicTxtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    var gradientDrawable: GradientDrawable? = null
    var ivDynamicMask: ShapeableImageView? = null
    var tvDynamicTitle: TextView? = null
    var tvDynamicDesc: TextView? = null
    /**
     * These are color resource ids, not ARGB values. They are resolved through
     * ResourceUtils.getColor when the gradient is built.
     */
    private var gradientColors = intArrayOf(
        R.color.dynamic_color_gradient_FFD4D4,
        R.color.dynamic_color_gradient_D6E3FF,
        R.color.dynamic_color_gradient_D8D7FD,
        R.color.dynamic_color_gradient_F7D8FF,
        R.color.dynamic_color_gradient_D4ECFF,
        R.color.dynamic_color_gradient_DEFFF3,
        R.color.dynamic_color_gradient_FFEED7,
        R.color.dynamic_color_gradient_F6FFE1
    )
    private var colorCount = 8

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_txt, this, true
        )
        ivDynamicMask = findViewById(
            R.id.iv_dynamic_mask
        )
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        tvDynamicTitle = findViewById(R.id.tv_dynamic_title)
        tvDynamicDesc = findViewById(R.id.tv_dynamic_desc)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        // Resetting the count from the array size keeps the random index inside the array if
        // entries are added or removed.
        colorCount = gradientColors.size
        if (context is TimelinePositionInfo) {
            // A positive position value is used as the shape appearance style of iv_dynamic_bg.
            // The status value separately styles the mask.
            val radius1 = context.position
            if (radius1 > 0) {
                val shapeModel =
                    ShapeAppearanceModel.builder(context, radius1, 0).build()
                val coverView = findViewById<ShapeableImageView>(R.id.iv_dynamic_bg)
                coverView.shapeAppearanceModel = shapeModel
            }
            val radius2 = context.status
            if (radius2 > 0) {
                val shapeModel =
                    ShapeAppearanceModel.builder(context, radius2, 0).build()
                ivDynamicMask?.shapeAppearanceModel = shapeModel
            }
        }
        bindClickListeners()
    }

    /** 绑定文案动态数据。 */
    fun bindTxtData(resp: TimelineItemResp?, position: Int) {
        if (timelineItemResp == resp) return
        this.position = position
        timelineItemResp = resp
        val model = resp?.dynamicModel
        if (resp != null && model != null) {
            visibility = VISIBLE
            tvDynamicTitle?.text = model.title
            if (TextUtils.isEmpty(model.introduce)) {
                tvDynamicDesc?.visibility = GONE
            } else {
                tvDynamicDesc?.visibility = VISIBLE
                tvDynamicDesc?.text = model.introduce
            }
            // The live status is turned off before setData, so the user row is filled with the
            // flag already cleared for text cards.
            bottomViewUser?.showLiveStatus = false
            bottomViewUser?.setData(resp, position)
            // The tint is random per bind, so the same item can get a different color after it is
            // recycled onto a new view. Rebinding the same item returns early and keeps its color.
            val index = Random.nextInt(0, colorCount)
            // The gradient fades from the chosen color at the top to 0, which is fully transparent
            // black, at the bottom.
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ResourceUtils.getColor(
                        gradientColors[index]
                    ),
                    0
                )
            )
            ivDynamicMask?.background = gradientDrawable
            // Cards that are not image-text leave the lottery icon as it was from any earlier
            // bind.
            if (resp.isItemTypeImgtxt) {
                val imgTxtResp =
                    resp.imgTxtResp
                updateLotteryIcon(imgTxtResp?.lotteryStatus)
            }
        } else {
            visibility = GONE
        }
    }
}
