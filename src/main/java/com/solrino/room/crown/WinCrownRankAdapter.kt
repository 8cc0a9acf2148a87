/*
 * Shows at most the first three crown-rank entries, each with a rank badge, avatar, nickname and
 * holding time in whole seconds. A full bind styles the top row differently and wires avatar
 * clicks to the listener. updateRankItem swaps one entry and passes it as the change payload, so
 * the payload bind rewrites only the time text.
 */
package com.solrino.room.crown

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.RankAvatarImageView
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownRankList
import com.solrino.sharedbox.utils.DisplayUtils

class WinCrownRankAdapter : BaseRecyclerAdapter<DataCrownRankList?>() {
    interface OnHolderClickListener {
        fun onHolderClick(dataLogin: DataLogin?)
    }

    var listener: OnHolderClickListener? = null

    /**
     * Caps the count at MAX_VISIBLE_ITEMS even when more items are held, so rows past the third
     * are never bound.
     */
    override fun getDataCount(): Int {
        // 最多显示3个
        return Math.min(items?.size ?: 0, MAX_VISIBLE_ITEMS)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is RankViewHolder) {
            val data = getItem(position)
            holder.rankNumView?.apply {
                // Views are recycled, so the else branch restores the background and text colors
                // captured at creation. Without it, a reused first row would keep the top-rank
                // styling.
                if (position == 0) {
                    background = ResourceUtils.getDrawable(R.drawable.rank_icon_live_sale_week)
                    setTextColor(ResourceUtils.getColor(R.color.color_CA9214))
                } else {
                    background = holder.defaultRankBackground
                    holder.defaultRankTextColors?.let { setTextColor(it) }
                }
                text = (position + 1).toString()
            }
            data?.let {
                holder.avatarView?.setData(it.userResp, position)
                // Whole seconds only: 59999 ms shows as 59.
                val time = String.format(
                    ResourceUtils.getString(R.string.live_win_crown_holding_time),
                    (it.holdingTime / MILLIS_PER_SECOND).toInt()
                )
                holder.holdingTimeView?.text = time
                holder.nameView?.text = it.userResp?.nickname
                // The click captures this row's user at bind time.
                holder.avatarView?.setOnClickListener { _ -> listener?.onHolderClick(it.userResp) }
            }
        }
    }

    override fun bindItemClickWithPayloads(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int, payload: List<Any>?) {
        // A payload bind updates only the time text and leaves the avatar and name untouched; with
        // no payload it falls back to a full bind.
        if (!payload.isNullOrEmpty()) {
            if (holder is RankViewHolder) {
                val data = payload[0]
                if (data is DataCrownRankList) {
                    val time = String.format(
                        ResourceUtils.getString(R.string.live_win_crown_holding_time),
                        (data.holdingTime / MILLIS_PER_SECOND).toInt()
                    )
                    holder.holdingTimeView?.text = time
                }
            }
        } else {
            bindItemClick(holder, position, dataPosition)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_win_crown_rank, parent, false)
        view?.layoutParams?.height = DisplayUtils.dpToPxInt(ITEM_HEIGHT_DP)
        return RankViewHolder(view)
    }

    private inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankNumView: TextView? = itemView.findViewById(R.id.tv_rank_num)
        /**
         * Captured once when the view holder is created, as the defaults for non-top rows.
         */
        val defaultRankBackground = rankNumView?.background
        val defaultRankTextColors = rankNumView?.textColors
        var avatarView: RankAvatarImageView? = itemView.findViewById(R.id.iv_anchor_avatar)
        var nameView: TextView? = itemView.findViewById(R.id.tv_name)
        var holdingTimeView: TextView? = itemView.findViewById(R.id.tv_holding_time)
    }

    /**
     * Ignores positions outside items. Passing the entry as payload routes the refresh through the
     * light path in bindItemClickWithPayloads.
     */
    fun updateRankItem(position: Int, rankData: DataCrownRankList) {
        items?.getOrNull(position)?.let {
            items?.set(position, rankData)
            notifyItemChanged(position, rankData)
        }
    }

    companion object {
        const val MAX_VISIBLE_ITEMS = 3
        const val MILLIS_PER_SECOND = 1000L
        const val ITEM_HEIGHT_DP = 37
    }
}
