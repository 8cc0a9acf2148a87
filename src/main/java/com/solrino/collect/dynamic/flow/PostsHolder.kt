/*
 * Adapts a RecyclerView row so that it also acts as an AdvItemClickListener, relaying each row
 * callback to an optional outer listener. Most position-taking callbacks discard the position they
 * receive and send the holder's adapterPosition instead. onAdvClick substitutes adapterPosition
 * only when given -1. onItemOperate and onItemMenuSelect pass their position through unchanged.
 */
package com.solrino.collect.dynamic.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.dynamic.flow.view.AdvItemClickListener
import com.solrino.data.adv.DataAdv
import com.solrino.unitydata.TimelineItemResp

/**
 * The view must not be null, because the !! throws NullPointerException on null. A null listener
 * silently drops every callback.
 */
class PostsHolder(view: View?, private val listener: AdvItemClickListener?) : RecyclerView.ViewHolder(view!!), AdvItemClickListener {
    companion object {
        const val NO_POSITION = -1
    }

    override fun onItemDelete(
        position: Int, data: TimelineItemResp?) {
        // The incoming position is ignored, so the listener receives where this row currently sits
        // in the adapter.
        listener?.onItemDelete(adapterPosition, data)
    }

    override fun onItemClick(
        view: View?,
        data: TimelineItemResp?,
    ) {
        listener?.onItemClick(view, data)
    }

    override fun onItemMoreClick(view: View?, position: Int, data: TimelineItemResp?) {
        listener?.onItemMoreClick(view, adapterPosition , data)
    }

    override fun onAdvClick(
        view: View?,
        position: Int,
        data: DataAdv?
    ) {
        // For example, a call with -1 forwards adapterPosition, while a call with 3 forwards 3.
        val advPosition = if (position == -1) {
            adapterPosition
        } else {
            position
        }
        listener?.onAdvClick(view, advPosition, data)
    }

    override fun onItemOperate(view: View?, data: TimelineItemResp?, position: Int) {
        // The caller's position is forwarded as given, not replaced.
        listener?.onItemOperate(view, data, position)
    }

    override fun onItemCardClick(view: View?, position: Int, data: TimelineItemResp?) {
        listener?.onItemCardClick(view, adapterPosition, data)
    }

    override fun onItemTagClick(view: View?, position: Int, itemDataResp: TimelineItemResp?) {
        listener?.onItemTagClick(view, adapterPosition, itemDataResp)
    }

    override fun onItemViewClick(view: View?, data: TimelineItemResp?) {
        listener?.onItemViewClick(view, data)
    }

    override fun onItemContentClick(view: View?, position: Int, data: TimelineItemResp?) {
        listener?.onItemContentClick(view, adapterPosition, data)
    }

    override fun onItemPlayStat(view: View?, videoOrAudioId: Int, data: TimelineItemResp?, currentPosition: Long, duration: Long) {
        listener?.onItemPlayStat(view, videoOrAudioId, data, currentPosition, duration)
    }

    override fun onItemMenuSelect(id: Int?, data: TimelineItemResp?, position: Int) {
        // The position is passed through unchanged, as in onItemOperate.
        listener?.onItemMenuSelect(id, data, position)
    }

    override fun onItemDetailClick(position: Int, data: TimelineItemResp?) {
        listener?.onItemDetailClick(adapterPosition, data)
    }
}
