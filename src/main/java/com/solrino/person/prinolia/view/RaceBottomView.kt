/*
 * Shows a bottom bar with the user's avatar and nickname, an achievement card and three count
 * lines, each line built as one styled text. setData fills every part from a DataPrinoLia and
 * shows the card and each count line once it is filled. Taps on the count lines and the card pass
 * through a debounced listener to clickCallback, which receives the tapped view so it can tell
 * them apart by id.
 */
package com.solrino.person.prinolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.person.view.AchievementCardView

class RaceBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val separator = "/"
    /**
     * Read at tap time, so it can be set or replaced after construction; while it is null, taps
     * are dropped.
     */
    var clickCallback: OnClickListener? = null
    private val clickForwarder = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            clickCallback?.onClick(v)
        }
    }

    // 点亮数
    private var lightText: TextView? = null

    // 唤醒数
    private var awakeText: TextView? = null

    // 全唤醒
    private var fullAwakeText: TextView? = null

    // 成就卡片
    private var achievementCard: AchievementCardView? = null

    // 头像
    private var avatarView: AvatarImageView? = null

    // 昵称
    private var nicknameText: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_race_map_bottom_view, this, true)
        lightText = findViewById(R.id.tv_light)
        awakeText = findViewById(R.id.tv_awake)
        fullAwakeText = findViewById(R.id.tv_full_awake)
        achievementCard = findViewById(R.id.ach_layout)
        avatarView = findViewById(R.id.iv_avatar)
        nicknameText = findViewById(R.id.tv_nickname)
        // Avatar and nickname get no listener, so only these four views report taps.
        lightText?.setOnClickListener(clickForwarder)
        awakeText?.setOnClickListener(clickForwarder)
        fullAwakeText?.setOnClickListener(clickForwarder)
        achievementCard?.setOnClickListener(clickForwarder)
    }

    /**
     * When userResp is null, avatar and nickname keep their earlier values, and a null nickname
     * becomes empty text. The achievement card is shown even when there is no top icon, and then
     * receives null.
     */
    fun setData(data: DataPrinoLia) {
        // 头像 昵称
        data.userResp?.let { userObj ->
            avatarView?.setData(userObj)
            nicknameText?.text = userObj.nickname ?: ""
        }
        // 成就 logo数据
        achievementCard?.setData(data.albumTaskResp?.albumAchievementInfo?.topAchievementIcon)
        achievementCard?.let { ViewUtils.show(it) }
        // 点亮
        lightText?.let { view ->
            SpanUtils.with(view)
                .append(ResourceUtils.getString(R.string.base_gift_light_up))
                .appendSpace(10)
                .append(data.lightCount.toString())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF))
                .setFontSize(13, true)
                .setBold()
                .appendSpace(6)
                .append(separator)
                .appendSpace(2)
                .append(data.totalCount.toString())
                .create()
            ViewUtils.show(view)
        }
        // 唤醒
        awakeText?.let { view ->
            SpanUtils.with(view)
                .append(ResourceUtils.getString(R.string.base_gift_awaken))
                .appendSpace(10)
                .append(data.awakeCount.toString())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF))
                .setFontSize(13, true)
                .setBold()
                .appendSpace(6)
                .append(separator)
                .appendSpace(2)
                .append(data.awakeAllCount.toString())
                .create()
            ViewUtils.show(view)
        }
        // 全唤醒
        fullAwakeText?.let { view ->
            SpanUtils.with(view)
                .appendImage(
                    R.drawable.base_icon_gift_level_label_room,
                    3
                )
                .appendSpace(10)
                .append(data.levelReachCount.toString())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF7DF))
                .setFontSize(13, true)
                .setBold()
                .appendSpace(6)
                .append(separator)
                .appendSpace(2)
                .append(data.totalCount.toString())
                .create()
            ViewUtils.show(view)
        }
    }
}
