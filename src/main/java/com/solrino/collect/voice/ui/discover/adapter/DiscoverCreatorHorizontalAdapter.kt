/*
 * Shows timeline items as horizontal creator cards. coverSize is read only when a holder is
 * created, so it must be set before holders exist to affect them. userId and fromType are read on
 * every bind and passed with the item to the card view's setData.
 */
package com.solrino.collect.voice.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.ui.discover.view.DiscoverCreatorHorizontalSingleView
import com.solrino.unitydata.TimelineItemResp

class DiscoverCreatorHorizontalAdapter : BaseRecyclerAdapter<TimelineItemResp>(){
    /**
     * Nullable and defaulting to 0, like fromType. Both are forwarded unchanged to setData on each
     * bind.
     */
    var userId:Long? = 0
    var fromType:Int ? = 0
    /**
     * Changing this after holders exist affects only holders created later.
     */
    var coverSize = 0

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val mView = LayoutInflater.from(parent.context).inflate(R.layout.voice_item_discover_creator_horizontal_single, parent,false)
        val holder = BaseViewHolder(mView, this)

        val itemView: DiscoverCreatorHorizontalSingleView = holder.getView(R.id.item_view)
        itemView.setCoverSize(coverSize)

        return holder
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // A position with no item returns early, and a holder that is not a BaseViewHolder is
        // skipped, so in both cases the card keeps its previous data.
        val data = getItem(position)?: return

        if (holder is BaseViewHolder){
            val itemView: DiscoverCreatorHorizontalSingleView = holder.getView(R.id.item_view)
            itemView.setData(data,userId,fromType)
        }

    }

}
