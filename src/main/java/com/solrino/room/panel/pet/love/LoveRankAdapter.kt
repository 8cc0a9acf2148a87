/*
 * Renders one pet love ranking row per list entry. createViewHolder inflates a row and routes
 * avatar taps to the adapter's item click listener. bindItemClick looks up the entry and hands it
 * to RankViewHolder.bind. The first TOP_RANK_COUNT positions show a medal image, and later rows
 * show their 1-based rank as text. Each row also shows a first-place text or the score gap to the
 * entry above, along with the user's avatar and name.
 */
package com.solrino.room.panel.pet.love

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataRankUserResp
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class LoveRankAdapter : BaseRecyclerAdapter<DataRankUserResp>() {

    override fun createViewHolder(
            inflater: LayoutInflater?,
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_pet_love_rank,
                parent,
                false
        )
        val holder = RankViewHolder(view)
        // The listener is attached once per holder, and the position is read from the holder only
        // at tap time, so a recycled row reports the position it shows now.
        holder.avatarView?.setOnClickListener {
            itemClickListener?.onItemClick(holder.avatarView, holder.adapterPosition)
        }

        return holder
    }

    override fun bindItemClick(
            holder: RecyclerView.ViewHolder?,
            adapterPosition: Int,
            position: Int
    ) {
        if (holder is RankViewHolder) {
            // If getItem returns null for this position, bind is skipped and the row keeps
            // whatever it showed before.
            getItem(position)?.let { itemData ->
                holder.bind(position, itemData)
            }
        }
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankTextView: AppCompatTextView? = itemView.findViewById(R.id.tv_rank_love)
        var topThreeIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_top_three)
        var avatarView: AvatarImageView? = itemView.findViewById(R.id.iv_avatar_love_rank)
        var nameView: AppCompatTextView? = itemView.findViewById(R.id.tv_name_love_rank)
        var previousCountView: AppCompatTextView? = itemView.findViewById(R.id.tv_previous_count)

        /**
         * Indexed by position 0 to 2, one medal per top rank, matching TOP_RANK_COUNT.
         */
        private val rankIcons = intArrayOf(
                R.drawable.rank_icon_sale_week_one,
                R.drawable.rank_icon_sale_week_two,
                R.drawable.rank_icon_sale_week_three
        )

        @SuppressLint("SetTextI18n")
        fun bind(
                position: Int,
                itemData: DataRankUserResp
        ) {
            // Example: position 0 gets the first medal with the number hidden, and position 3
            // hides the medal and shows "4".
            if (position < TOP_RANK_COUNT) {
                topThreeIcon?.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the number's space in the layout. Clearing the
                // text stops a recycled row from briefly showing an old rank.
                rankTextView?.visibility = View.INVISIBLE
                rankTextView?.text = ""
                // getOrNull leaves the previous image in place instead of throwing if a top
                // position has no matching icon.
                rankIcons.getOrNull(position)?.let {
                    topThreeIcon?.setImageResource(it)
                }
            } else {
                topThreeIcon?.visibility = View.GONE
                rankTextView?.visibility = View.VISIBLE
                rankTextView?.text = (position + 1).toString()
            }

            // The first-place flag picks a fixed string. Otherwise scoreGap is number-formatted
            // and inserted into the gap template.
            val previousText: String = if (itemData.isLoveFirstPlace) {
                StringResUtil.getString(R.string.live_love_count_first_place)
            } else {
                StringResUtil.format(
                        R.string.live_love_rank_not_fist_place,
                        NumberFormatUtil.format(itemData.scoreGap)
                )
            }
            previousCountView?.text = previousText

            itemData.petLoveUserResp?.let { user ->
                avatarView?.setData(user)
                // The white inner border is applied only when the user is in stealth state, and
                // nothing here sets it back for other users.
                if (user.isStealthState) {
                    avatarView?.setInnerBorderColor(ResourceUtils.getColor(R.color.white))
                }

                nameView?.text = user.nickname
            } ?: run {
                avatarView?.setData(null)
                nameView?.text = ""
            }

        }
    }

    companion object {
        /**
         * Number of leading rows drawn with a medal instead of a rank number.
         */
        private const val TOP_RANK_COUNT = 3
    }
}
