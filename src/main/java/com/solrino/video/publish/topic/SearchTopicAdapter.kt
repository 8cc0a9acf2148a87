/*
 * Shows keyword search results as clickable text rows and marks active topics with a distinct
 * icon. Each holder created here registers the row's text view for clicks on the holder.
 */
package com.solrino.video.publish.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.party.DataPartyInfo
import com.solrino.video.R

class SearchTopicAdapter() : BaseRecyclerAdapter<DataPartyInfo>() {

    /**
     * Counts the backing dataList directly and defers to the base class only when that list is
     * null.
     */
    override fun getDataCount(): Int {
        //获取数据数量
        return dataList?.size ?: super.getDataCount()
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)

        if (holder is BaseViewHolder) {
            // A null item still binds: the text becomes null and the normal icon is used.
            val item = getItem(position)
            val itemView = holder.getView(R.id.item_view) as TextView
            itemView.text = item?.title
            if (item != null && item.isInActiveTopic) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_topic_fox, 0, 0, 0)
            } else {
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_topic_normal, 0, 0, 0)
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Without a parent context nothing is inflated here, and the base class builds the holder.
        if (parent.context == null) {
            return super.createViewHolder(inflater, parent, viewType)
        } else {
            //获取视图
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.video_item_search_topic, parent, false)
            val holder = BaseViewHolder(itemView, this, viewType)
            //添加点击事件
            holder.addOnClickListeners(R.id.item_view)
            return holder
        }
    }

}
