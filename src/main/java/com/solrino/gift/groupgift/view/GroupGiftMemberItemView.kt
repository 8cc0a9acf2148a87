/*
 * Renders one seat of a group-gift team: avatar, nickname and an optional badge above it. init
 * inflates the layout and initViews caches the children. setData picks between an empty-seat look
 * and a member look from the bean, and uses
 * DataGroupGiftTeamMemberBean.isGroupStatusFail(groupStatus) to choose between the failed-group
 * and waiting variants of the icon and name. Badge visibility and the nickname background are
 * reset at the start of each setData call, so a reused view is fully rebound.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.network.data.DataGroupGiftMemberBean
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean
import com.solrino.giftmodule.R

/**
 * 拼卡成员类
 */
class GroupGiftMemberItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivMemberHeadPortrait: ShapeableImageView? = null
    private var ivTopIdentity: ImageView? = null
    private var tvUserName: TextView? = null
    private var ivMemberBg: ImageView? = null

    /**
     * Avatar options for real members only: a 50x50 request with the default avatar as placeholder
     * and error image.
     */
    private val imageConfig =
        ImageLoadOptions.create().widthAndHeight(50, 50).placeHolderAndError(R.drawable.pic_me_avatar)

    companion object {
        const val TAG: String = "GroupGiftMemberItemView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_group_gift_member, this, true)
        initViews()
    }

    private fun initViews() {
        ivMemberHeadPortrait = findViewById(R.id.iv_member_head_portrait)
        ivTopIdentity = findViewById(R.id.iv_top_identity)
        tvUserName = findViewById(R.id.tv_user_name)
        ivMemberBg = findViewById(R.id.iv_member_bg)
    }

    /**
     * 1、等待加入的空位：开团失败后显示为问号，否则显示拼卡按钮
     * 2、队长显示队长标志，新人显示新人标志
     * @param bean
     * @param groupStatus 拼卡状态
     */
    fun setData(bean: DataGroupGiftMemberBean?, groupStatus: Int?) {
        // The badge starts hidden, and only the captain or new-user branch below shows it again.
        ivTopIdentity?.visibility = INVISIBLE
        // A seat counts as empty when the URL is null or blank and the uid is null, zero or
        // negative; a null bean is therefore empty. For example, uid 0 with no URL is an empty
        // seat, while uid 12 with a blank URL takes the member branch.
        if (bean?.headPortraitUrl.isNullOrBlank() && (bean?.uid ?: 0L) <= 0L) {
            ivMemberBg?.background = ResourceUtils.getDrawable(R.drawable.gift_rect_transparent_wh1_8f8c93_c100)
            //空位：开团失败后显示为问号，否则显示拼卡按钮
            if (DataGroupGiftTeamMemberBean.isGroupStatusFail(groupStatus)) {
                UxinImageLoader.getInstance().showPlaceholder(ivMemberHeadPortrait, R.drawable.gift_icon_group_gift_member_question)
            } else {
                UxinImageLoader.getInstance().showPlaceholder(ivMemberHeadPortrait, R.drawable.gift_icon_group_gift_member_add)
            }
        } else {
            ivMemberBg?.background = ResourceUtils.getDrawable(R.drawable.gift_rect_transparent_wh1_f5d699_c100)
            UxinImageLoader.getInstance().displayWithOptions(ivMemberHeadPortrait, bean?.headPortraitUrl, imageConfig)
        }
        // The name fallback is checked apart from the avatar test, so a member with a uid but no
        // nickname also gets the waiting or empty text, depending on groupStatus.
        val name = if (TextUtils.isEmpty(bean?.nickname)) {
            if (DataGroupGiftTeamMemberBean.isGroupStatusFail(groupStatus)) {
                ResourceUtils.getString(R.string.gift_group_empty)
            } else {
                ResourceUtils.getString(R.string.gift_group_diastema_wait)
            }
        } else {
            bean?.nickname
        }
        tvUserName?.text = name ?: ""
        // The plain nickname background is set first because only the captain branch switches it
        // to the highlighted one.
        tvUserName?.setBackgroundResource(R.drawable.gift_icon_group_gift_nickname_n)
        // Captain is checked before new user, so a bean with both flags shows only the captain
        // badge.
        if (null != bean && bean.isCaptain) {
            ivTopIdentity?.setBackgroundResource(R.drawable.gift_icon_group_gift_captain)
            tvUserName?.setBackgroundResource(R.drawable.gift_icon_group_gift_nickname_s)
            ivTopIdentity?.visibility = VISIBLE
        } else if (null != bean && bean.isNewUser) {
            ivTopIdentity?.setBackgroundResource(R.drawable.gift_icon_group_gift_new_user)
            ivTopIdentity?.visibility = VISIBLE
        } else {
            // The badge drawable is cleared while the view stays INVISIBLE, so it keeps its space
            // in the layout.
            ivTopIdentity?.setBackgroundResource(0)
        }
    }
}
