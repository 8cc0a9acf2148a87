/*
 * Horizontal list of voice cards rendered by DiscoverSmallVoiceCardView from the small-card
 * layout. The width is fixed when the adapter is constructed and set on each view once, at holder
 * creation. Each bindItemClick calls the base implementation, fetches the item by position and
 * pushes it into that view.
 */
package com.solrino.collect.voice.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.voice.ui.discover.view.DiscoverSmallVoiceCardView
import com.solrino.sharedbox.utils.DisplayUtils

class DiscoverSmallVoiceCardAdapter :BaseRecyclerAdapter<DataVoiceCard>(){

    /**
     * Computed once from the screen width less 47dp; for example, 720px at density 2 leaves 720 -
     * 94 = 626px.
     */
    private var itemWidth = DensityUtils.getScreenWidth(AppResources.getInstance().context) - DisplayUtils.dpToPxInt(47)
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val mView = LayoutInflater.from(parent.context).inflate(R.layout.voice_item_discover_small_voice_horizontal_single, parent,false)
        val holder = BaseViewHolder(mView, this)

        val itemView: DiscoverSmallVoiceCardView = holder.getView(R.id.item_view)
        itemView.setItemWidth(itemWidth)

        return holder
    }


    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // A missing item ends the bind, so the card keeps the data it last showed.
        val data = getItem(position)?: return

        // Only BaseViewHolder offers getView, so any other holder type is skipped.
        if (holder is BaseViewHolder){
            val itemView: DiscoverSmallVoiceCardView = holder.getView(R.id.item_view)
            itemView.setData(data)
        }

    }
}
