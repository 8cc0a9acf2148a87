/*
 * User header card that inflates item_achievement_showcase_user and fills an avatar, a nickname
 * and an achievement count. setData fills the avatar and nickname from the login data, and the
 * count always comes from the achievement info. The count is built as one styled text: a label, a
 * small gap, the achieved number, then a slash and the total.
 */
package com.solrino.gift.panelpage.atlastask.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView

/**
 * 用户信息卡牌
 */
class AchievementShowcaseUserItem : ConstraintLayout {
    private var avatarView: AvatarImageView? = null

    private var nameView: TextView? = null

    private var numView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_user, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_user, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_user, this, true)
        initViews()
    }

    private fun initViews() {
        avatarView = findViewById(R.id.iv_avatar)
        nameView = findViewById(R.id.tv_name)
        numView = findViewById(R.id.tv_num)
    }

    /**
     * When user is null, the avatar and name views are not touched and keep whatever they showed
     * before. The count line below is rebuilt on every call.
     */
    fun setData(user: DataLogin?, info: DataAlbumAchievementInfo?) {
        user?.let {
            avatarView?.let {
                it.visibility = View.VISIBLE
                it.setData(user)
            }
            nameView?.let {
                it.visibility = View.VISIBLE
                it.text = user.nickname
            }
        }

        // Missing info or missing fields show as 0. For example, achievedNum 5 and
        // totalAchievementNum 20 give the label, a 3dp gap, then "5/20". The achieved number uses
        // the larger size 18 and the color_FFF7DF color, while the label and total use size 11.
        numView?.let {
            SpanUtils.with(it).append(
                    ResourceUtils.getString(
                        R.string.gift_atlas_task_obtained_achievement
                    )
                ).setFontSize(11, true).appendSpace(DensityUtils.dp2pxInt(3))
                .append((info?.achievedNum ?: 0).toString()).setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF))
                .setFontSize(18, true).append(SEPARATOR)
                .append((info?.totalAchievementNum ?: 0).toString()).setFontSize(11, true).create()
        }
    }

    /**
     * SEPARATOR is the slash placed between the achieved and total counts.
     */
    companion object {
        const val SEPARATOR = "/"
    }
}
