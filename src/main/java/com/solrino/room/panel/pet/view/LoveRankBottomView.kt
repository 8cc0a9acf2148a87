/*
 * Shows a single love-rank entry with a rank label or medal icon, an avatar, a formatted score and
 * a score-gap line. The view stays hidden until setData gets non-null data. setData then fills the
 * texts and calls updateRankIcon, which swaps the label for a medal image on ranks one to three.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataRankUserResp
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class LoveRankBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The range 1..3 must match the three drawables in rankIconResIds, because a rank is turned
     * into an index by subtracting TOP_RANK_MIN.
     */
    companion object {
        private const val TOP_RANK_MIN = 1
        private const val TOP_RANK_MAX = 3
    }

    private var rankText: AppCompatTextView? = null
    private var avatarView: AvatarImageView? = null
    private var myLoveCountText: AppCompatTextView? = null
    private var previousCountText: AppCompatTextView? = null
    private var topThreeImage: AppCompatImageView? = null

    private var petLoveUser: DataLogin? = null

    private val rankIconResIds = intArrayOf(
        R.drawable.rank_icon_sale_week_one,
        R.drawable.rank_icon_sale_week_two,
        R.drawable.rank_icon_sale_week_three
    )

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_love_rank_bottom_view, this, true)
        setBackgroundResource(R.color.color_1FFFFFFF)
        rankText = rootView.findViewById(R.id.tv_rank_love_rank)
        avatarView = rootView.findViewById(R.id.iv_avatar_love_rank)
        myLoveCountText = rootView.findViewById(R.id.tv_my_love_count)
        previousCountText = rootView.findViewById(R.id.tv_previous_count)
        topThreeImage = rootView.findViewById(R.id.iv_top_three)

        // The view starts hidden and only setData with non-null data makes it visible.
        visibility = GONE
    }

    // The top three ranks show an icon instead of the rank number
    private fun updateRankIcon(petLoveRank: Int) {
        // Example: rank 2 gives index 1 and the second icon. Rank 0 or rank 51 falls to the else
        // branch and keeps the text label.
        val isTopThree = petLoveRank in TOP_RANK_MIN..TOP_RANK_MAX
        if (isTopThree) {
            val index = petLoveRank - TOP_RANK_MIN
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the views
            // around it do not move when the icon takes its place.
            rankText?.visibility = INVISIBLE
            topThreeImage?.visibility = VISIBLE
            rankIconResIds.getOrNull(index)?.let {
                topThreeImage?.setImageResource(it)
            }
        } else {
            rankText?.visibility = VISIBLE
            topThreeImage?.visibility = GONE
        }
    }

    /**
     * Null data hides the whole view. The isLoveFirstPlace argument is combined with
     * data.isLoveFirstPlace: if either one is true, the first-place text replaces the formatted
     * scoreGap.
     */
    fun setData(data: DataRankUserResp?, isLoveFirstPlace: Boolean) {
        if (data != null) {
            visibility = VISIBLE
            petLoveUser = data.petLoveUserResp
            myLoveCountText?.text = StringResUtil.formatString(
                R.string.live_my_love_count,
                data.score.let { NumberFormatUtil.formatNumber(it) }
            )
            rankText?.text =
            if (data.rank <= 0) {
                if (data.score > 0) {
                    StringResUtil.getString(R.string.live_love_rank_greater_fifty)
                } else {
                    StringResUtil.getString(R.string.live_love_count_rank_fist_place)
                }
            } else if (data.rank <= 50) {
                data.rank.toString()
            } else {
                StringResUtil.getString(R.string.live_love_rank_greater_fifty)
            }

            // 更新排名图片样式
            updateRankIcon(data.rank)

            previousCountText?.text = if (!data.isLoveFirstPlace && !isLoveFirstPlace) {
                StringResUtil.formatString(
                    R.string.live_love_rank_not_fist_place,
                    data.scoreGap.let { NumberFormatUtil.formatNumber(it) }
                )
            } else {
                StringResUtil.getString(R.string.live_love_rank_fist_place)
            }
            // If this call yields null, as it does when avatarView is null, the view is hidden and
            // the method returns, even though the text fields are already filled.
            avatarView?.setData(data.petLoveUserResp) ?: let {
                visibility = GONE
                return
            }
        } else {
            visibility = GONE
        }
    }
}
