/*
 * Renders the atlas task header: a ConstraintLayout that inflates its layout once, caches four
 * child views and fills them from a task info object. setData is the only public entry point. It
 * hands the user and the achievement summary to two private binders. Each binder returns early on
 * null and leaves the earlier content in place. The achievement binder builds a progress string,
 * styles the achieved count when it appears after index zero, and sets bottom padding to match.
 */
package com.solrino.gift.panelpage.atlastask.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.gift.panelpage.network.data.DataAlbumTaskInfo
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.dp
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.ext.sp
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.person.view.AchievementCardView

class AtlasTaskTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dp4 by lazy { 4.dp }
    /**
     * Both values are computed once, on first use; sp18 is cut to whole pixels with toInt because
     * AbsoluteSizeSpan takes an int size.
     */
    private val sp18 by lazy { 18.sp() }

    private var avatarView: AvatarImageView? = null
    private var nameView: TextView? = null
    private var achievementView: AchievementCardView? = null
    private var achievementInfoView: TextView? = null

    /**
     * Views are looked up right after inflation; any id missing from the layout leaves its field
     * null, which every later access handles through safe calls.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.gift_layout_atlas_task_user, this)

        avatarView = findViewById(R.id.iv_avatar)
        nameView = findViewById(R.id.tv_name)
        achievementView = findViewById(R.id.iv_achievement)
        achievementInfoView = findViewById(R.id.tv_ach_info)
    }

    private fun bindUser(user: DataLogin?) {
        user ?: return
        avatarView?.setData(user)
        avatarView?.show()
        nameView?.text = user.nickname
    }

    private fun bindAchievement(achievementInfo: DataAlbumAchievementInfo?) {
        achievementInfo ?: return
        achievementView?.setData(achievementInfo.topAchievementIcon)
        val achievedNum = achievementInfo.achievedNum.toString()
        val text =
            StringResUtil.getString(R.string.gift_atlas_task_ach_progress, achievedNum, achievementInfo.totalAchievementNum.toString())
        val sp = SpannableStringBuilder(text)
        // Enlarge and color the achieved count when it is found after the start of the text
        val start: Int = sp.indexOf(achievedNum)
        // Example: achievedNum "3" in a resolved text "Done 3/10" gives start 5, so characters 5
        // to 6 get 18sp and the color, with 4dp padding; a start of 0 or -1 sets no span and zero
        // padding.
        val paddingBottom: Int = if (start > 0) {
            sp.setSpan(
                AbsoluteSizeSpan(sp18.toInt()),
                start,
                start + achievedNum.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sp.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFF7DF)),
                start,
                start + achievedNum.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dp4
        } else {
            0
        }
        // Padding is set on every non-null bind, so a view bound again drops the 4dp from an
        // earlier styled count.
        achievementInfoView?.setPadding(0, 0, 0, paddingBottom)
        achievementInfoView?.text = sp
        achievementInfoView?.show()
    }

    /**
     * A null taskInfo skips both binders.
     */
    fun setData(taskInfo: DataAlbumTaskInfo?) {
        taskInfo ?: return
        bindUser(taskInfo.userResp)
        bindAchievement(taskInfo.albumAchievementInfo)
    }
}
