/*
 * Shows one group-purchase gift card built from a DataGroupPurchaseResp. init inflates a fixed
 * layout and caches its child views once. setData then fills the cover image, progress bar, member
 * count, first-member name, new-user tag, milestone-reward tag and prices from the response. Each
 * optional child gets its visibility set on both sides of its condition, so the same view can be
 * bound again to another response without keeping the old state. All child fields are nullable and
 * only used through safe calls, so a child that is not found is skipped instead of throwing.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.network.data.DataGroupPurchaseResp
import com.solrino.gift.view.ScrollHeaderView
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils

class GroupGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Load options for the cover image, used only in setData; it is a public var, so a caller can
     * replace it before binding.
     */
    var uxinConfig: ImageLoadOptions =
        ImageLoadOptions.create().placeHolderAndError(R.color.gift_color_FAE8CD).widthAndHeight(83, 0)
    var ivGiftCover: ImageView? = null
    var progressBar: ProgressBar? = null
    var tvResidueNum: TextView? = null
    var tvPersonNum: TextView? = null
    var tvGroupMembers: TextView? = null
    var tvHasNewMember: TextView? = null

    /**
     * 是否有里程碑奖励
     */
    var tvHasReward: TextView? = null
    var tvOriginalPrice: TextView? = null
    var tvDiscount: TextView? = null
    var tvPrice: TextView? = null
    var btnGoGroup: TextView? = null
    var viewGroupMemberHeader: ScrollHeaderView? = null
    var ivBgNewUser: ImageView? = null // 新注册用户

    /**
     * Inflating with attachToRoot true puts the layout's children directly into this
     * ConstraintLayout, and the findViewById lookups below only work after this inflate.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_layout_group_gift, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gift_color_FAEDDD))
        ivGiftCover = findViewById(R.id.iv_gift_cover)
        progressBar = findViewById(R.id.progress_bar)
        tvResidueNum = findViewById(R.id.tv_residue_num)
        tvPersonNum = findViewById(R.id.tv_person_num)
        tvGroupMembers = findViewById(R.id.tv_group_members)
        tvHasNewMember = findViewById(R.id.tv_has_new_member)
        tvHasReward = findViewById(R.id.tv_has_reward)
        tvOriginalPrice = findViewById(R.id.tv_original_price)
        tvDiscount = findViewById(R.id.tv_discount)
        tvPrice = findViewById(R.id.tv_price)
        btnGoGroup = findViewById(R.id.btn_go_group)
        viewGroupMemberHeader = findViewById(R.id.view_group_member_header)
        ivBgNewUser = findViewById(R.id.iv_bg_new_user)
    }

    fun setData(purchaseResp: DataGroupPurchaseResp, isNewUser: Boolean) {
        with(purchaseResp) {
            UxinImageLoader.getInstance()
                .displayWithOptions(ivGiftCover, groupHeadPic, uxinConfig)
            // The bar's max comes from groupMaxNum and its fill from groupRemainNum, so with max 5
            // and remaining 3 the bar shows 3 of 5.
            with(progressBar) {
                this?.max = groupMaxNum.toInt()
                this?.progress = groupRemainNum.toInt()
            }
            tvResidueNum?.text = context.getString(
                R.string.gift_group_residue_ship_num, groupRemainNum
            )
            tvPersonNum?.text = context.getString(R.string.gift_group_people, groupNum)
            // Only the first user in groupPurchaseUserList supplies the name shown in
            // tvGroupMembers; despite its name, this value is the user entry, not a string.
            val nickname =
                if (groupPurchaseUserList.isNullOrEmpty()) null else groupPurchaseUserList?.get(0)
            val textLength = if (nickname != null && nickname.nickname != null) {
                nickname.nickname?.length ?: 0
            } else {
                0
            }
            // Names longer than 5 characters are cut to the first 5 plus "...", so "Moonlight"
            // becomes "Moonl..."; a name of exactly 5 characters is shown unchanged.
            val subName = if (textLength > 5) {
                val nickname1 = nickname?.nickname?.substring(0, 5)
                "$nickname1..."
            } else {
                nickname?.nickname
            }
            // With no users, the avatar strip is hidden and a fixed "nobody joined" text is shown.
            // Otherwise the strip's width is set to 58dp before its data is given to it.
            if (groupPurchaseUserList.isNullOrEmpty()) {
                viewGroupMemberHeader?.visibility = GONE
                tvGroupMembers?.text = ResourceUtils.getString(R.string.gift_group_no_body_join)
            } else {
                tvGroupMembers?.text = context.getString(R.string.gift_group_group_members, subName)
                viewGroupMemberHeader?.visibility = VISIBLE
                viewGroupMemberHeader?.setSelfWidth(DensityUtils.dpToPx(context, 58F))
                viewGroupMemberHeader?.setData(groupPurchaseUserList)
            }
            // The new-user background is hidden first, so only the new-user branch below can show
            // it.
            ivBgNewUser?.visibility = GONE
            // Each of the two branches sets background, text, color and padding together, so
            // switching between them on a rebound view leaves none of the other style behind.
            if (isNeedNewUser()) {
                tvHasNewMember?.visibility = VISIBLE
                if (isNewUser) {
                    tvHasNewMember?.setBackgroundResource(R.drawable.gift_bg_group_gift_new_user)
                    tvHasNewMember?.text =
                        context.getString(R.string.gift_group_new_users_activity)
                    tvHasNewMember?.setTextColor(ResourceUtils.getColor(R.color.gift_color_602C0B))
                    tvHasNewMember?.setPadding(DisplayUtils.dpToPxInt(20), 0, DisplayUtils.dpToPxInt(4), 0)
                    ivBgNewUser?.visibility = VISIBLE
                } else {
                    tvHasNewMember?.setBackgroundResource(R.drawable.rect_94898f)
                    tvHasNewMember?.text = context.getString(R.string.gift_group_has_new_users)
                    tvHasNewMember?.setTextColor(ResourceUtils.getColor(R.color.gift_color_94898F))
                    tvHasNewMember?.setPadding(DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(1), DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(1))
                }
                tvHasNewMember?.gravity = Gravity.CENTER
            } else {
                tvHasNewMember?.visibility = GONE
            }
            // The milestone tag appears only for a positive rewardSeaNum; zero or negative hides
            // it.
            if (rewardSeaNum > 0) {
                tvHasReward?.visibility = VISIBLE
                tvHasReward?.text = context.getString(
                    R.string.gift_group_mile_reward,
                    rewardSeaNum
                )
            } else {
                tvHasReward?.visibility = GONE
            }
            tvOriginalPrice?.text = context.getString(
                R.string.gift_group_original_price, NumberFormatUtil.format(originPrice)
            )
            // Assigning instead of or-ing replaces any existing paint flags with just
            // strike-through and anti-aliasing.
            tvOriginalPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // Visibility depends only on isNeedDiscount, while the text on the next line is set in
            // both cases.
            tvDiscount?.visibility = if (isNeedDiscount()) VISIBLE else GONE
            tvDiscount?.text = context.getString(R.string.gift_group_discount, discountRatio)
            tvPrice?.text = NumberFormatUtil.format(groupPrice)
        }
    }
}
