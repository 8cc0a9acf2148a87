/*
 * Binds TimelineItemResp rows into VoiceCommonView items, with load-more enabled and no mini
 * player. The click callbacks set on the adapter are copied into each view once, at creation.
 * fragmentManager, contentId and type are reapplied on every full bind. Updates carrying a payload
 * key refresh only part of a row.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.voice.view.VoiceCommonView
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.WorkCommonItemView
import com.solrino.unitydata.TimelineItemResp
import app.event.EventCallback2

class TimelineAdapter : BaseRecyclerAdapter<TimelineItemResp>() {

    /**
     * Payload keys that bindItemClickWithPayloads matches to choose which part of a row
     * bindPayload refreshes.
     */
    companion object {
        const val PAYLOAD_REFRESH_PLAYLIST_UI: String = "PAYLOAD_REFRESH_PLAYLIST_UI"
        const val PAYLOAD_REFRESH_PLAY_UI: String = "PAYLOAD_REFRESH_PLAY_UI"
        const val PAYLOAD_REFRESH_COLLECTION: String = "PAYLOAD_REFRESH_COLLECTION"
    }

    override fun isLoadMoreEnabled() = true

    override fun shouldShowMiniPlayer() = false

    var callback: ((DataRadioDramaSet?, Int) -> Unit)? = null

    var onClickPlayListener: VoiceCommonView.ListProvider? = null

    var fragmentManager: FragmentManager? = null

    var onItemClickListener: EventCallback2? = null

    var type = 0

    var contentId: Long? = null

    /**
     * A full bind sets the display flags, the position and the adapter-level settings on the view
     * before calling setData. A holder whose itemView is not a VoiceCommonView is left untouched.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val data = getItem(position)
        (holder?.itemView as? VoiceCommonView)?.apply {
            setCollectVisibility(true)
            setWhenNotVoiceHideAddPlayList(true)
            dataPosition = position
            showTagText = true
            setFragmentManager(this@TimelineAdapter.fragmentManager)
            contentId = this@TimelineAdapter.contentId
            mType = this@TimelineAdapter.type
            setData(data)
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder,
        adapterPosition: Int,
        position: Int,
        payloads: List<Any>
    ) {
        super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads)
        // With no payloads the whole row is rebound; otherwise each payload is applied in turn as
        // a partial refresh.
        if (payloads.isEmpty()) {
            bindItemClick(holder, adapterPosition, position)
        } else {
            payloads.forEach {
                // If there is no item at this position, that payload is skipped instead of binding
                // null.
                val data = getItem(position) ?: return@forEach
                bindPayload(holder.itemView as VoiceCommonView, it, data)
            }
        }
    }

    // Partial refresh of an item according to the payload key
    private fun bindPayload(v: WorkCommonItemView, payload: Any?, data: TimelineItemResp) {
        // Any payload other than these three keys is ignored, so the row stays as it was.
        when (payload) {
            PAYLOAD_REFRESH_PLAY_UI -> {
                v.bindTimelineStatus(data)
            }

            PAYLOAD_REFRESH_PLAYLIST_UI -> {
                v.bindTimelineItem(data)
            }

            PAYLOAD_REFRESH_COLLECTION -> {
                v.bindDramaSet(data.radioDramaSetResp)
            }
        }
    }
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = VoiceCommonView(parent.context)
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout
                    .LayoutParams
                    .MATCH_PARENT,
                ConstraintLayout
                    .LayoutParams
                    .WRAP_CONTENT
            )
        // These listeners are read only here, when the view is created, so assigning callback,
        // onClickPlayListener or onItemClickListener later does not reach rows that already exist.
        itemView.callback = callback
        itemView.mOnClickPlayListener = onClickPlayListener
        itemView.layoutParams = layoutParams
        itemView.setOnItemClickListener(onItemClickListener)
        return BaseViewHolder(itemView, this)
    }
}
