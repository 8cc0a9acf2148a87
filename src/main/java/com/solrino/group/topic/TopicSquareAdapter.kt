/*
 * Shows DataPartyInfo items as square cards, each inflated from group_item_topic_square, with
 * load-more on and the mini player off; each item's data is set on the card's TopicSquareView in
 * bindItemClick after the base binding runs.
 */
package com.solrino.group.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R

/**
 * 社群广场
 */
class TopicSquareAdapter : BaseRecyclerAdapter<DataPartyInfo>() {
    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun shouldShowMiniPlayer(): Boolean {
        return false
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.group_item_topic_square, parent, false),
            this
        )
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val item = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            // Because of the hard cast, the layout's item_view must be a TopicSquareView or
            // binding throws ClassCastException.
            val view = holder.getView(R.id.item_view) as TopicSquareView
            view.setData(item)
        }
    }
}
