/*
 * Header for the arc gift wall page, showing a title in a custom font, the user's avatar and
 * nickname, an achievement card and an optional rule button. The header handles rule button clicks
 * itself by opening the stored rule URL. Achievement card clicks pass through a debounced listener
 * to whichever clickCallback is set at click time. setData fills every part in one call and then
 * shows the header.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.common.utils.RouteUtils
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * 礼物墙弧形排列页头部view
 */
class GiftArcHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr), OnClickListener {

    private val titleView: TextView?
    private val ruleIcon: ImageView?
    private val avatarView: AvatarImageView?
    private val nicknameView: TextView?
    private val achievementView: AchievementCardView?

    private var ruleUrl: String? = null

    /**
     * Receives achievement card clicks; it may be set or replaced after construction because the
     * forwarder reads it on each click.
     */
    var clickCallback: OnClickListener? = null
    /**
     * Debounces repeated taps on the achievement card before forwarding them.
     */
    private val clickForwarder = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            clickCallback?.onClick(v)
        }
    }

    init {
        inflate(context, R.layout.person_gift_arc_header_view, this)

        titleView = findViewById(R.id.tv_gift_type_title)
        if (titleView != null) {
            // The font provider is looked up through the router, and the title gets a null
            // typeface if none is found.
            titleView.typeface = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
                ?.createTypeface(context, "jiuzhouzhenshu")
        }

        ruleIcon = findViewById(R.id.iv_title_rule)
        // The header itself is the listener, so onClick dispatches on the view id.
        ruleIcon?.setOnClickListener(this)

        // 初始化头像
        avatarView = findViewById(R.id.iv_avatar)
        nicknameView = findViewById(R.id.tv_nickname)
        achievementView = findViewById(R.id.ach_layout)

        achievementView?.setOnClickListener(clickForwarder)
    }

    override fun onClick(v: View?) {
        v ?: return
        if (v.id == R.id.iv_title_rule) {
            // Opens the URL stored by the last setData call, which is null before any call.
            RouteUtils.openUrl(v.context, ruleUrl)
        }
    }

    /**
     * 绑定标题及用户信息
     *
     * @param title 标题文本
     * @param userinfo 用户信息，用于头像和昵称
     * @param achievementInfo 专辑成就信息，用于成就图标
     * @param ruleUrl 规则说明链接地址，为空时隐藏规则按钮
     */
    @JvmOverloads
    fun setData(
        title: String?,
        userinfo: DataLogin? = null,
        achievementInfo: DataAlbumAchievementInfo? = null,
        ruleUrl: String? = null,
    ) {
        // A null title or nickname becomes empty text, so values from an earlier bind are cleared.
        titleView?.text = title ?: ""
        avatarView?.setData(userinfo)
        nicknameView?.text = userinfo?.nickname ?: ""

        // 优先使用传入的成就信息，否则取用户信息中的
        val iconUrl = achievementInfo?.topAchievementIcon
            ?: userinfo?.albumAchievementInfo?.topAchievementIcon
        achievementView?.setData(iconUrl)

        // Stored for onClick; the rule button is hidden when the URL is null or empty.
        this.ruleUrl = ruleUrl
        ruleIcon.setVisibleOrHidden(!ruleUrl.isNullOrEmpty())

        this.show()
        // Enlarges the rule button's touch area after the header is shown.
        ruleIcon?.expandTouchArea()
    }
}
