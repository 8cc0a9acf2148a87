/*
 * Shows one podium user's nickname, identity badges, gift count and total gift value in a small
 * card. Construction reads an optional nickname color from XML, then inflates the layout and looks
 * up the child views, so the color is known before initView applies it. bindData fills the views
 * from a DataLogin and registers the card as the identity layout's click handler. Guard-group,
 * level and medal taps are routed to the live jump service or to URLs opened through RouteUtils.
 */
package com.solrino.collect.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.config7.SchemeUrls
import app.feed.ClickHandler
import chat.JumpServiceLocator
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.data.rank.DataUserRank
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout
import skin.support.widget.SkinCompatFrameLayout

/**
 * 贡助王前三名的用户信息卡片
 */
class SponsorPodiumCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : SkinCompatFrameLayout(context, attrs, defStyleAttr), ClickHandler {
    private var tvNickname: TextView? = null // 昵称
    private var tvSupportCount: TextView? = null // 赠送数量
    private var tvPrice: TextView? = null // 赠送礼物总价

    private var userIdentificationInfoLayout: UserIdentificationInfoLayout? = null // 身份信息显示布局

    /**
     * A resource id, not a resolved color; it is replaced by the nickname_color attribute when one
     * is given in XML.
     */
    private var nicknameColor = R.color.color_skin_000000 // 昵称颜色

    init {
        if (attrs != null) {
            // The attributes are read before inflation so that initView can use the final
            // nicknameColor.
            val typedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SponsorPodiumCardView,
                0,
                0,
            )
            nicknameColor = typedArray.getResourceId(
                R.styleable.SponsorPodiumCardView_nickname_color,
                nicknameColor,
            )
            // The TypedArray is recycled right after its one value is read.
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.rank_view_sponsor_info_card, this, true)
        initView()
    }

    private fun initView() {
        tvNickname = findViewById(R.id.tv_nickname)
        // The color is set through SkinCompat from the resource id.
        skin.support.SkinCompat.setTextColor(tvNickname, nicknameColor)
        userIdentificationInfoLayout = findViewById(R.id.user_identification_info_layout)
        tvSupportCount = findViewById(R.id.tv_support_count)
        tvPrice = findViewById(R.id.tv_price)
    }

    fun bindData(dataLogin: DataLogin) {
        val name = dataLogin.getNickname()
        // A null nickname leaves whatever text the view already shows, so rebinding the same card
        // can leave an earlier user's name.
        if (name != null) {
            tvNickname?.setText(name)
        }
        userIdentificationInfoLayout?.bindLoginDefault(dataLogin)
        userIdentificationInfoLayout?.setOnUserIdentificationClickListener(this)
        val rank: DataUserRank? = dataLogin.getUserRankResp()
        // Without rank data, the price and count views keep their previous text.
        if (rank != null) {
            tvPrice?.setText(NumberFormatUtil.format(rank.getTotalSendValueGold()))
            if (tvSupportCount != null) {
                // The raw getTotalSendNum value fills the radio_sponsor_support_count template,
                // while the gold total goes through NumberFormatUtil.
                val supportCount = String.format(
                    context.getString(R.string.radio_sponsor_support_count),
                    rank.getTotalSendNum(),
                )
                tvSupportCount?.setText(supportCount)
            }
        }
    }

    /**
     * Left empty, so this click does nothing on the card.
     */
    override fun onKClick() {}

    override fun onGuardGroupClick(guardId: Long) {
        val context = getContext()
        if (context != null) {
            val liveJumpService = JumpServiceLocator.getInstance().liveJumpService
            // The guard id is passed with fixed false and -1 arguments.
            liveJumpService.jumpToGuardGroupByAll(context, guardId, false, -1)
        }
    }

    override fun onLevelClick(uid: Long) {
        val context = getContext()
        if (context != null) {
            RouteUtils.openUrl(context, SchemeUrls.userLevelCenterUrl(uid))
        }
    }

    /**
     * This handler uses the context it is given rather than the view's own, and does nothing if
     * either argument is null.
     */
    override fun onMedalClick(context: Context?, dataLogin: DataLogin?) {
        if (context != null && dataLogin != null) {
            RouteUtils.openUrl(
                context,
                SchemeUrls.userMedalListUrl(dataLogin.getId(), dataLogin.getNickname()),
            )
        }
    }
}
