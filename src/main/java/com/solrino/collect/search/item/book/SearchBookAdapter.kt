/*
 * Adapter for search results of type DataSearchResp, where each row is a BookListItemView. The
 * view is created empty in createItemViewHolder and filled in bindItemClickListeners with the
 * item, keyword and source. Set keyword and source before rows bind, because they are read at bind
 * time. The footer is always on and shows the "no more" text. Its background is transparent when
 * the new-style experiment is on.
 */
package com.solrino.collect.search.item.book

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.recyclerview.BaseHolder
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.ExperimentUtils

class SearchBookAdapter : BaseListRecyclerAdapter<DataSearchResp>() {
    var source: String? = null
    var keyword: String? = null

    override fun getFooterDescRes(): Int = R.string.footer_no_more

    override fun getFooterBackgroundRes(): Int {
        // The experiment flag is checked on every call, so the footer background follows the
        // flag's current value.
        return if (ExperimentUtils.getInstance().isNewStyleEnabled()) 
            R.color.transparent 
        else 
            super.getFooterBackgroundRes()
    }

    override fun getFooterLayoutRes(): Int = R.layout.item_nomore_footer_2

    override fun isFooterEnabled(): Boolean = true

    override fun isMiniPlayerPaddingEnabled(): Boolean = false

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val itemView = holder?.itemView
        // Any holder whose view is not a BookListItemView is skipped here.
        if (itemView is BookListItemView) {
            itemView.setItemNovel(getItem(position), keyword, source, "")
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = BookListItemView(parent.context)
        return BaseHolder<Any>(itemView)
    }
}
