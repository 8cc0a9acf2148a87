/*
 * Wraps a feed item view in a RecyclerView holder that is also its click listener, passing each
 * callback on to the optional outer listener, so every call does nothing when that listener is
 * null. The image, video, more, comment, share and like callbacks drop the position they receive
 * and send the holder's current adapterPosition. The others pass their position through unchanged.
 * onActiveClick substitutes adapterPosition only when it is given NO_POSITION.
 */
package com.solrino.collect.dynamic.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.data.adv.DataAdv
import com.solrino.unitydata.TimelineItemResp

/**
 * itemView is forced non-null with !!, so constructing the holder with a null view throws before
 * any listener is stored.
 */
class DynamicItemViewHolder(
    itemView: View?,
    private val listener: TimelineItemListener?
) : RecyclerView.ViewHolder(itemView!!), TimelineItemListener {

    companion object {
        /**
         * Sentinel that callers of onActiveClick pass to mean the caller does not know the
         * position. It has the same value as RecyclerView.NO_POSITION.
         */
        const val NO_POSITION: Int = -1
    }

    override fun onItemClick(view: View?, timeline: TimelineItemResp?) {
        listener?.onItemClick(view, timeline)
    }

    override fun onItemCardClick(view: View?, timeline: TimelineItemResp?, type: Int) {
        listener?.onItemCardClick(view, timeline, type)
    }

    override fun onLivingClick(view: View?, position: Int, timeline: TimelineItemResp?) {
        listener?.onLivingClick(view, position, timeline)
    }

    override fun onGroupTitleClick(
        groupId: Int?,
        timeline: TimelineItemResp?,
        status: Int
    ) {
        listener?.onGroupTitleClick(groupId, timeline, status)
    }

    override fun onImageClick(position: Int, timeline: TimelineItemResp?) {
        // The incoming position is ignored. adapterPosition is read at click time, so the index
        // tracks the holder's current place even after items above it are inserted or removed.
        listener?.onImageClick(adapterPosition, timeline)
    }

    override fun onVideoClick(position: Int, view: View?, timeline: TimelineItemResp?) {
        listener?.onVideoClick(adapterPosition, view, timeline)
    }

    override fun onCardClick(view: View?, timeline: TimelineItemResp?) {
        listener?.onCardClick(view, timeline)
    }

    override fun onMoreClick(view: View?, position: Int, timeline: TimelineItemResp?) {
        listener?.onMoreClick(view, adapterPosition, timeline)
    }

    override fun onCommentClick(view: View?, position: Int, timeline: TimelineItemResp?) {
        listener?.onCommentClick(view, adapterPosition, timeline)
    }

    override fun onAvatarClick(
        view: View?,
        position: Int,
        timeline: TimelineItemResp?,
        roomId: Long,
        pfid: Long
    ) {
        // Unlike the neighbouring callbacks, avatar clicks keep the caller's position instead of
        // adapterPosition.
        listener?.onAvatarClick(view, position, timeline, roomId, pfid)
    }

    override fun onShareClick(view: View?, position: Int, timeline: TimelineItemResp?) {
        listener?.onShareClick(view, adapterPosition, timeline)
    }

    override fun onLikeClick(view: View?, position: Int, timeline: TimelineItemResp?) {
        listener?.onLikeClick(view, adapterPosition, timeline)
    }

    override fun onActiveClick(view: View?, position: Int, advResp: DataAdv?) {
        // For example, onActiveClick(view, -1, adv) on a holder at adapter position 5 reports 5,
        // while onActiveClick(view, 2, adv) reports 2.
        val newPosition = if (position == NO_POSITION) {
            adapterPosition
        } else {
            position
        }

        listener?.onActiveClick(view, newPosition, advResp)
    }
}
