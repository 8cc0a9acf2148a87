package com.solrino.group.community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listener.ClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import java.util.Locale

/**
 * Holds the views for one recommended group card: a cover, a title, a member-count line and three
 * avatar slots. The init blocks run in declaration order with the property initializers, so
 * avatarViews must be declared before the block that fills it; that block gives each avatar a
 * width-2 white inner border. bind fills the card from a DataGroupRecommendation, formats the
 * member count, shows one avatar for each of the first three users and hides the empty slots, then
 * sets a cover click that passes the group to the OnRecommendClickListener.
 */
class GroupRecommendationHolder(
    val rootView: View,
    context: Context,
    var clickListener: OnRecommendClickListener?,
) : RecyclerView.ViewHolder(rootView) {
    var coverView: ImageView? = null
    var titleView: TextView? = null
    var memberCountView: TextView? = null

    init {
        coverView = rootView.findViewById(R.id.group_community_square_header_recommendation_cover)
        titleView = rootView.findViewById(R.id.group_community_square_header_recommendation_title)
        memberCountView = rootView.findViewById(R.id.group_community_square_header_recommendation_member_count)
    }

    /**
     * Slots are added in the order one, two, three, and the slot at index i shows userRespList[i].
     */
    var avatarViews: ArrayList<AvatarImageView>? = ArrayList()

    init{
        var avatarView: AvatarImageView
        avatarView = rootView.findViewById(R.id.group_community_square_header_recommendation_avatar_one)
        avatarView.setKVisiable(4)
        avatarView.setInnerBorderWidth(2)
        avatarView.setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
        avatarViews?.add(avatarView)

        avatarView = rootView.findViewById(R.id.group_community_square_header_recommendation_avatar_two)
        avatarView.setKVisiable(4)
        avatarView.setInnerBorderWidth(2)
        avatarView.setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
        avatarViews?.add(avatarView)

        avatarView = rootView.findViewById(R.id.group_community_square_header_recommendation_avatar_three)
        avatarView.setKVisiable(4)
        avatarView.setInnerBorderWidth(2)
        avatarView.setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
        avatarViews?.add(avatarView)
    }


    /**
     * Below 1000 the plain digits are used, from 1000 to 9999 the number-format helper is used,
     * and from 10000 up the count is shown in units of ten thousand with one decimal, e.g. 123456
     * becomes 12.3万; Locale.CHINA keeps the decimal point a dot.
     */
    private fun formatMemberCount(count: Long): String {
        return when {
            count < 1000 -> count.toString()
            count < 10000 -> NumberFormatUtils.getAdaptNumberForThousand(count)
            else -> String.format(Locale.CHINA, "%.1f万", count * 1.0f / 10000)
        }
    }

    fun bind(data: DataGroupRecommendation) {
        ImageLoader.getInstance().displayImage(
            coverView, data.coverPic,
            ImageOptions.create().size(78, 112)
        )
        titleView?.text = data.name
        // The string resource takes two arguments: the formatted count and friendTitle.
        memberCountView?.text = memberCountView?.context?.getString(
            R.string.group_member_num,
            formatMemberCount(data.memberNum),
            data.friendTitle
        )
        val users = data.userRespList
        // When userRespList is null, the avatar slots keep whatever the previous bind left in
        // them.
        if (users != null) {
            avatarViews?.apply {
                for (i in indices){
                    // Example: with 2 users, slots 0 and 1 are shown and slot 2 is set to GONE and
                    // given null data.
                    val userInfoBean: DataLogin? = if(i< users.size) users[i] else null
                    val avatarView = get(i)
                    if (userInfoBean == null) {
                        avatarView.visibility = View.GONE
                    } else {
                        avatarView.visibility = View.VISIBLE
                    }
                    avatarView.setData(userInfoBean)
                    // Applied after setData on every bind, replacing the value set in init.
                    avatarView.setKVisiable(View.GONE)
                }
            }

        }

        // A new listener is created on each bind, so a click always reports the group currently
        // bound.
        coverView?.setOnClickListener(RecommendClickListener(data, clickListener))
    }

    class RecommendClickListener(
        private val recommendation: DataGroupRecommendation,
        private var listener: OnRecommendClickListener?,
    ) : ClickListener() {
        override fun onViewClick(v: View?) {
            listener?.onRecommendClick(recommendation)
        }
    }
}
