/*
 * Shows DataPartyInfo items as topic cards: each row is a RecommendTopicView built from the group
 * topic layout, given a card background and wrapped in a BaseViewHolder. The row is filled with
 * its item during the base adapter's click-listener binding step, not in a separate bind method.
 */
package com.solrino.group.groupdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dynamic.view.topic.RecommendTopicView
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R

class GroupDetailTopicAdapter : BaseListRecyclerAdapter<DataPartyInfo>() {

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val view = RecommendTopicView.createView(context, R.layout.group_dynamic_view_topic, -2, -1).apply {
            this.background = ResourceUtils.getDrawable(R.drawable.group_bg_topic_card)
        }
        return BaseViewHolder(view)
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        // The base binding runs first. The item is then set only when the row view is a
        // RecommendTopicView, and other holders are left as they are.
        super.bindItemClickListeners(holder, position, dataPosition)
        (holder?.itemView as? RecommendTopicView)?.apply {
            val item = getItem(position)
            setData(item)
        }
    }
}
