/*
 * Adapts search results into a recycler list where every row is a BookListItemView built in code
 * rather than inflated. Load-more is on, and the rows end in a no-more footer whose background
 * turns transparent when UserTypeChecker reports isCurrentCode14.
 */
package com.solrino.collect.search.item.book

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.UserTypeChecker

class BookListAdapter : BaseRecyclerAdapter<DataSearchResp>() {
    /**
     * Set by the owner before binding; each row copies these at bind time, so rows already bound
     * keep the old values until rebound.
     */
    var searchWord: String? = null
    var searchType: String? = null
    override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }

    override fun getFooterBackground(): Int {
        return if (UserTypeChecker.instance.isCurrentCode14()) {
            R.color.transparent
        } else {
            super.getFooterBackground()
        }
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun shouldShowMiniPlayer(): Boolean {
        return false
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(BookListItemView(parent.context))
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder?.itemView
        if (view is BookListItemView) {
            // Passing an empty moduleType means this row's click events carry no module_type.
            view.setItemNovel(getItem(position), searchWord, searchType, "")
        }
    }
}
