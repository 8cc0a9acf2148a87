/*
 * Binds timeline items into VoiceCommonView rows, in a list that has a footer. Host-supplied
 * listeners are handed to each view once, when it is created. Type, contentId and the fragment
 * manager are copied onto the view on every bind. Partial updates arrive as string payloads: an
 * empty payload list triggers a full rebind, and otherwise each known payload refreshes only the
 * play state, the playlist state or the collection state.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.voice.view.VoiceCommonView
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.WorkCommonItemView
import com.solrino.unitydata.TimelineItemResp
import listener.OnWorkItemClickListener

class VoiceListAdapter : BaseListRecyclerAdapter<TimelineItemResp>() {

    /**
     * Copied to each row as mType on every bind, so a change shows on any row bound afterwards.
     */
    private var type = 0
    /**
     * callback, playListener and itemClickListenter reach views only in createItemViewHolder, so
     * they must be set before rows are created for every row to receive them.
     */
    private var callback: ((DataRadioDramaSet, Int) -> Unit)? = null
    private var playListener: VoiceCommonView.OnClickPlayListener? = null
    private var fragmentManager: FragmentManager? = null
    private var itemClickListenter: OnWorkItemClickListener? = null
    private var contentId: Long? = null


    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        viewType: Int,
        position: Int,
    ) {
        super.bindItemClickListeners(holder, viewType, position)
        val itemWork: TimelineItemResp? = getItem(position) as TimelineItemResp?
        val itemView = holder?.itemView
        if (itemView is VoiceCommonView) {
            val voiceCommonView = itemView
            // These settings are applied on every bind, so a recycled view always carries its
            // current position and the adapter's present type, contentId and fragment manager.
            voiceCommonView.setCollectVisibility(true)
            voiceCommonView.setWhenNotVoiceHideAddPlayList(true)
            voiceCommonView.dataPosition = position
            voiceCommonView.showTagText = true
            voiceCommonView.setFragmentManager(fragmentManager)
            voiceCommonView.contentId = contentId
            voiceCommonView.mType = type
            voiceCommonView.setData(itemWork)
        }
    }

    override fun bindPartialItem(
        viewHolder: RecyclerView.ViewHolder,
        viewType: Int,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.bindPartialItem(viewHolder, viewType, position, payloads)
        // With no payloads a full bind is expected, so the method falls back to the complete
        // binding path and stops.
        if (payloads.isEmpty()) {
            bindItemClickListeners(viewHolder, viewType, position)
            return
        }
        // Each payload is applied in turn; if the item at this position is null, that payload is
        // skipped.
        payloads.forEach {
            val item: TimelineItemResp = getItem(position) as TimelineItemResp?
                ?: return@forEach

            // Held as WorkCommonItemView, so bindPayload works through that type's update methods.
            val itemWorkView: WorkCommonItemView = viewHolder.itemView as VoiceCommonView

            bindPayload(itemWorkView, it, item)
        }
    }

    /**
     * 只刷新 payload 指定的部分
     */
    private fun bindPayload(
        voiceCommonView: WorkCommonItemView,
        payload: Any?,
        itemWork: TimelineItemResp?,
    ) {
        // Payloads are compared by string equality with the companion constants; any other value
        // matches no branch and leaves the row unchanged. For example, the payloads
        // [PAYLOAD_PLAY_REFRESH, PAYLOAD_COLLECTION_REFRESH] call updatePlayState and then
        // updateCollection with the item's radioDramaSetResp.
        when {
            payload == PAYLOAD_PLAY_REFRESH -> {
                voiceCommonView.updatePlayState(itemWork)
            }
            payload == PAYLOAD_PLAYLIST_REFRESH -> {
                voiceCommonView.updatePlaylistState(itemWork)
            }
            payload == PAYLOAD_COLLECTION_REFRESH -> {
                voiceCommonView.updateCollection(itemWork?.radioDramaSetResp)
            }
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each row view is built in code rather than inflated, and it spans the full width with a
        // wrapping height.
        val voiceCommonView: VoiceCommonView = VoiceCommonView(parent.context)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        voiceCommonView.callback = callback
        voiceCommonView.mOnClickPlayListener = playListener
        voiceCommonView.setLayoutParams(params)
        voiceCommonView.setOnItemClickListener(itemClickListenter)
        return BaseViewHolder(voiceCommonView, this)
    }

    override fun isMiniPlayerPaddingEnabled(): Boolean {
        return false
    }


    /**
     * Payload keys recognised by bindPayload; each one selects a single partial refresh.
     */
    companion object {
        const val PAYLOAD_PLAYLIST_REFRESH = "PAYLOAD_REFRESH_PLAYLIST_UI"
        const val PAYLOAD_PLAY_REFRESH = "PAYLOAD_REFRESH_PLAY_UI"
        const val PAYLOAD_COLLECTION_REFRESH = "PAYLOAD_REFRESH_COLLECTION"
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setItemClickListener(itemClickListener: OnWorkItemClickListener?) {
        this.itemClickListenter = itemClickListener
    }

    fun getType(): Int {
        return type
    }

    fun getCallback(): ((DataRadioDramaSet, Int) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((DataRadioDramaSet, Int) -> Unit)?) {
        this.callback = callback
    }

    fun getPlayListener(): VoiceCommonView.OnClickPlayListener? {
        return playListener
    }

    fun setPlayListener(playListener: VoiceCommonView.OnClickPlayListener?) {
        this.playListener = playListener
    }

    fun getFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun getItemClickListener(): OnWorkItemClickListener? {
        return itemClickListenter
    }

    fun getContentId(): Long? {
        return contentId
    }

    fun setContentId(contentId: Long?) {
        this.contentId = contentId
    }
}
