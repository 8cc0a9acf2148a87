/*
 * Binds party/topic search results to rows with a title and a symbol icon. Entries with
 * isInActiveTopic set get their title wrapped by the tv_party_tag format string and the active
 * icon. All others show the plain title and the topic icon. The Context used for string formatting
 * is captured in createItemViewHolder, so binding depends on a holder having been created first.
 */
package com.solrino.collect.publish.search.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.data.party.DataPartyInfo

/**
 * @description 标签话题适配器
 */
class PublishSearchTopicAdapter : BaseListRecyclerAdapter<DataPartyInfo>() {
    /**
     * Cached from the parent in createItemViewHolder. While it is null, the title is not set, but
     * the icon still is.
     */
    private var context: Context? = null

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun getFooterDescRes(): Int {
        return R.string.footer_no_more
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }


    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val viewHolder =
            BaseViewHolder(inflater.inflate(R.layout.item_search_topic_list, parent, false), this, viewType)
        viewHolder.setOnClickListeners(R.id.item_view)
        return viewHolder
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is BaseViewHolder) {
            // This adapter looks up data by position rather than itemPosition.
            val data = getItem(position)
            context?.let {
                // For an active topic, the title is inserted into the tv_party_tag format. An
                // inactive or null entry gives data?.title, which may be null and then clears the
                // text.
                val title = if (data?.isInActiveTopic==true) {
                    String.format(it.getString(R.string.tv_party_tag), data.title)
                } else {
                    data?.title
                }
                holder.setText(R.id.tv_title, title)
            }
            holder.setImageResource2(
                R.id.iv_symbol,
                if (data?.isInActiveTopic==true) R.drawable.dynamic_icon_active_big else R.drawable.dynamic_icon_topic_big
            )
        }
    }
}
