/*
 * Binds the header card for one recommended group: cover image, name, a member-count line and up
 * to three member avatars. A debounced tap on the cover is passed to the supplied
 * GroupRecommendationView. The constructor looks up every view once and prepares the avatars, so
 * bind can run many times on the same holder. Counts are shortened by formatMemberCount before
 * being put into the group_member_num string along with friendTitle.
 */
package com.solrino.group.community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import ui.click.DebouncedClickListener
import java.util.Locale

class RecommendHeaderViewHolder(itemView: View, context: Context, listener: GroupRecommendationView?) :
    RecyclerView.ViewHolder(itemView) {
    var coverView: ImageView? = null
    var titleView: TextView? = null
    var memberCountView: TextView? = null
    val rootView: View
    /**
     * Filled in init in the order one, two, three, so the avatar at index i shows entry i of
     * userRespList in bind.
     */
    var avatarViews: ArrayList<AvatarImageView>? = null
    var listener: GroupRecommendationView? = null

    /**
     * Each call also replaces the cover click listener, so a recycled holder reports the data it
     * was last bound with.
     */
    fun bind(data: DataGroupRecommendation) {
        UxinImageLoader.getInstance().displayWithOptions(
            coverView,
            data.coverPic,
            ImageLoadOptions.create().setResizeSizeDp(78, 112)
        )
        titleView?.text = data.name

        memberCountView?.let { view ->
            view.text = view.context?.getString(
                R.string.group_member_num,
                formatMemberCount(data.memberNum),
                data.friendTitle
            )
        }

        // When userRespList is null the avatars keep whatever state init or the previous bind left
        // them in. Otherwise avatars past the end of the list are hidden, so a list of two shows
        // avatars one and two and hides three.
        data.userRespList?.let { list ->
            avatarViews?.let {
                it.forEachIndexed { index, avatarView ->
                    //拿到对应索引的数据
                    val userData = if (index < list.size) list[index] else null
                    if (userData == null) {
                        avatarView.visibility = View.GONE
                    } else {
                        avatarView.visibility = View.VISIBLE
                    }
                    avatarView.setData(userData)

                    // init sets this to INVISIBLE; every avatar reached here switches it to GONE.
                    avatarView.setKVisiable(View.GONE)
                }
            }
        }

        coverView?.setOnClickListener(RecommendClickListener(data, listener))
    }

    private fun formatMemberCount(count: Long): String {
        // Below 1000 the count is shown as is, and 1000 to 9999 goes through NumberFormatUtils.
        if (count < 1000) {
            return count.toString()
        }
        if (count < 10000) {
            return NumberFormatUtils.getAdaptNumberForThousand(count)
        }

        // From ten thousand up, for example 123456 gives 12.3456, printed as 12.3 followed by the
        // suffix character. The fixed locale keeps the decimal point the same on every device.
        val number = (count * 1.0f / 10000)
        return String.format(Locale.CHINA, "%.1f\u4e07", number)
    }

    /**
     * Keeps the data and listener captured at bind time, so a tap reports that group even if the
     * holder's fields change later.
     */
    class RecommendClickListener(
        private val data: DataGroupRecommendation,
        private var listener: GroupRecommendationView?
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            listener?.showGroupRecommendation(data)
        }
    }

    init {
        rootView = itemView
        this.listener = listener
        coverView = itemView.findViewById(R.id.group_community_square_header_recommendation_cover)
        titleView = itemView.findViewById(R.id.group_community_square_header_recommendation_title)
        memberCountView =
            itemView.findViewById(R.id.group_community_square_header_recommendation_member_count)

        // Each avatar gets a white inner border of width 2 and starts with its marker INVISIBLE
        // until bind.
        avatarViews = ArrayList()
        itemView.findViewById<AvatarImageView>(R.id.group_community_square_header_recommendation_avatar_one)
            .apply {
                setKVisiable(View.INVISIBLE)
                setInnerBorderWidth(2)
                setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
            }?.let { avatarViews?.add(it) }


        itemView.findViewById<AvatarImageView>(R.id.group_community_square_header_recommendation_avatar_two)
            .apply {
                setKVisiable(View.INVISIBLE)
                setInnerBorderWidth(2)
                setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
            }?.let { avatarViews?.add(it) }

        itemView.findViewById<AvatarImageView>(R.id.group_community_square_header_recommendation_avatar_three)
            .apply {
                setKVisiable(View.INVISIBLE)
                setInnerBorderWidth(2)
                setInnerBorderColor(ContextCompat.getColor(context, R.color.white))
            }?.let { avatarViews?.add(it) }

    }
}
