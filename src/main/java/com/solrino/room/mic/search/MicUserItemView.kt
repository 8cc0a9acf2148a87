/*
 * Draws one user row in the mic-management lists: avatar, nickname, follower count, diamond count
 * and an action button. Each constructor inflates the same layout into this ConstraintLayout and
 * keeps the five child views. setData fills them from a DataLogin, and setStyle turns the button
 * into a remove or add control.
 */
package com.solrino.room.mic.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import account.ServiceHub
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.utils.GradientDrawableFactory
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class MicUserItemView : ConstraintLayout {

    var ivAvatar: AvatarImageView? = null
    var tvName: TextView? = null
    var tvFans: TextView? = null
    var tvDiamond: TextView? = null
    var tvSubmit: TextView? = null

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot true, so the layout's children are added directly under this
        // view before the lookups below run.
        LayoutInflater.from(context).inflate(R.layout.live_mic_user_item_layout, this, true)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvName = findViewById(R.id.tv_name)
        tvFans = findViewById(R.id.tv_fans)
        tvDiamond = findViewById(R.id.tv_diamond)
        tvSubmit = findViewById(R.id.tv_submit)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.live_mic_user_item_layout, this, true)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvName = findViewById(R.id.tv_name)
        tvFans = findViewById(R.id.tv_fans)
        tvDiamond = findViewById(R.id.tv_diamond)
        tvSubmit = findViewById(R.id.tv_submit)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.live_mic_user_item_layout, this, true)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvName = findViewById(R.id.tv_name)
        tvFans = findViewById(R.id.tv_fans)
        tvDiamond = findViewById(R.id.tv_diamond)
        tvSubmit = findViewById(R.id.tv_submit)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: DataLogin) {
        ivAvatar?.setData(data)
        tvName?.text = data.nickname
        // A missing statisticInfo shows a count of 0, formatted through NumberFormatUtil the same
        // way as real values.
        val followNum = data.statisticInfo?.followerNumber ?: 0L
        val followCount = NumberFormatUtil.formatCount(followNum)
        tvFans?.text = context.getString(R.string.fans) + ": " + followCount
        val diamondNum = data.statisticInfo?.diamondNumber ?: 0L
        val diamondCount = NumberFormatUtil.formatDiamond(diamondNum)
        tvDiamond?.text = context.getString(R.string.user_diamond_title) + ": " + diamondCount
        // Equality and the elvis operator bind tighter than ||. So the diamond line shows for the
        // viewer's own account, or when isDiamondSwitcher is true or unknown. For example, another
        // user whose statisticInfo has isDiamondSwitcher false gets it hidden.
        val isDiamondSwitcher = data.uid == ServiceHub.getInstance().accountService.getAccountId()
                || data.statisticInfo?.isDiamondSwitcher ?: true
        tvDiamond.setVisibleOrHidden(isDiamondSwitcher)

    }

    fun setStyle(style: Int) {
        when (style) {
            STYLE_REMOVE -> {
                // A missing button view leaves the style unchanged.
                val bar = tvSubmit ?: return
                // Outlined pill: a 1dp stroke and text in the same red, with a 100dp radius that
                // rounds the ends.
                bar.background = GradientDrawableFactory.createGradientDrawable(
                    strokeWidth = DensityUtils2.dp2px(1),
                    strokeColor = context.getColor(R.color.color_FF8383),
                    radius = DensityUtils2.dp2px(100).toFloat()
                )
                bar.text = context.getString(R.string.remove)
                bar.setTextColor(context.getColor(R.color.color_FF8383))
            }
            STYLE_ADD -> {
                val bar = tvSubmit ?: return
                // Filled pill in that red with white text, the opposite look of the remove style.
                bar.background = GradientDrawableFactory.createGradientDrawable(
                    color = context.getColor(R.color.color_FF8383),
                    radius = DensityUtils2.dp2px(100).toFloat()
                )
                bar.text = context.getString(R.string.add)
                bar.setTextColor(context.getColor(R.color.color_FFFFFF))
            }
            else -> {

            }
        }
    }


    companion object {

        /**
         * The two values setStyle acts on; any other value leaves the button as it is.
         */
        const val STYLE_REMOVE = 1

        const val STYLE_ADD = 2
    }


}
