/*
 * Shows sponsor ranking rows in a recycler list, with load-more enabled and no mini player. Rows
 * are inflated from the sponsor ranking layout. Filling in data and wiring clicks both happen in
 * bindItemClick. It fills the view holder first. Then it attaches a row click that forwards to
 * itemClickListener, plus a badge handler that opens guard group, level or medal pages.
 */
package com.solrino.collect.rank.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config7.SchemeUrls
import app.feed.ClickHandler
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout

class SponsorRankAdapter(var context: Context) : BaseRecyclerAdapter<DataLogin>() {

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun shouldShowMiniPlayer(): Boolean {
        return false
    }

    /**
     * The passed inflater is ignored; the row is inflated from the parent's context without
     * attaching it yet.
     */
    override fun createViewHolder(inflater: LayoutInflater?, viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SponsorViewHolder(
            LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.rank_recyclerview_item_sponsor_ranking, viewGroup, false)
        )
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        // If the item is null or the holder is of another type, the row gets neither data nor
        // listeners.
        val item = getItem(position)
        if (item != null && holder is SponsorViewHolder) {
            holder.bind(item, position)
            // Listeners are set again on every bind because holders are recycled. The position
            // captured here is the one the row had when it was last bound.
            holder.rootView.setOnClickListener {
                itemClickListener?.onItemClick(it, position)
            }
            holder.identificationLayout.setOnUserIdentificationClickListener(object :
                ClickHandler {
                // Tapping this badge does nothing.
                override fun onKClick() {
                }

                override fun onGuardGroupClick(groupId: Long) {
                    // Opens the guard group page with the adapter's context, passing false and -1
                    // unchanged.
                    JumpServiceLocator.getInstance().liveJumpService.jumpToGuardGroupByAll(
                        context, groupId, false, -1
                    )
                }

                override fun onLevelClick(uid: Long) {
                    RouteUtils.jump(context, SchemeUrls.userLevelCenterUrl(uid))
                }

                // Uses the context handed in by the layout rather than the adapter's context. A
                // null login means no navigation happens.
                override fun onMedalClick(context: Context?, login: DataLogin?) {
                    login?.let {
                        RouteUtils.jump(
                            context,
                            SchemeUrls.userMedalListUrl(it.id, it.nickname)
                        )
                    }
                }
            })
        }
    }

    private class SponsorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Added to the adapter position to get the displayed rank, so position 0 shows 3 and
             * position 4 shows 7.
             */
            private const val RANK_OFFSET = 3
        }

        var rootView: View = itemView

        var avatarView: AvatarImageView = itemView.findViewById(R.id.iv_avatar)

        var rankNumView: TextView = itemView.findViewById(R.id.tv_rank_num)

        var nameView: TextView = itemView.findViewById(R.id.tv_name)

        var supportCountView: TextView = itemView.findViewById(R.id.tv_support_count)

        var priceView: TextView = itemView.findViewById(R.id.tv_price)

        var identificationLayout: UserIdentificationInfoLayout =
            itemView.findViewById(R.id.user_identification_info_layout)

        fun bind(data: DataLogin, position: Int) {
            avatarView.setData(data)
            identificationLayout.bindLoginDefault(data)
            rankNumView.text = (position + RANK_OFFSET).toString()
            nameView.text = data.nickname
            val rankResp = data.userRankResp
            // Price and support count are only set when rank data exists. Otherwise both views
            // are cleared.
            rankResp?.let {
                priceView.text = NumberFormatUtil.formatNumber(it.totalSendValueGold)
                // totalSendNum becomes the format argument of the support-count string resource.
                supportCountView.text = String.format(supportCountView.context.getString(
                    R.string.radio_sponsor_support_count), it.totalSendNum)
            } ?: run {
                // Clearing is needed because a recycled holder would otherwise keep showing the
                // previous user's price and count.
                priceView.text = ""
                supportCountView.text = ""
            }
        }
    }
}
