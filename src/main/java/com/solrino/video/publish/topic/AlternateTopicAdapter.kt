/*
 * Renders topic entries as single text rows, each with a leading icon that shows whether the topic
 * is an active one. The parent context is captured when a view holder is created and reused later
 * when binding needs a formatted string, so binding relies on at least one holder having been
 * created first.
 */
package com.solrino.video.publish.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.party.DataPartyInfo
import com.solrino.video.R

class AlternateTopicAdapter : BaseRecyclerAdapter<DataPartyInfo>() {

    /**
     * Set in createViewHolder and stays null until the first holder is made.
     */
    private var context: Context? = null

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val item = getItem(position)?: return
        if (holder is BaseViewHolder) {
            val itemView = holder.getView(R.id.item_view) as TextView
            // Active topics have their title substituted into the tv_party_tag format string; if
            // context is still null the text is set to null.
            if (item.isInActiveTopic) {
                val text = context?.getString(R.string.tv_party_tag)?.let { String.format(it, item.title) }
                itemView.text = text
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_publish_item_topic_activity, 0, 0, 0)
            } else {
                itemView.text = item.title
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_publish_item_topic, 0, 0, 0)
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        this.context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.video_item_alternate_topic, parent, false)
        return BaseViewHolder(itemView, this)
    }
}
