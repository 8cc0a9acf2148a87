/*
 * Feeds search results of type DataSearchResp into SearchPlayLetView cards. createViewHolder
 * builds a bare card for each holder, and bindItemClick copies the adapter's keyword and
 * searchType and each item's bizType into the card before handing it the data. The caller sets
 * keyword and searchType, and they are read at bind time, so a change affects only rows bound
 * afterwards. The footer, load-more and mini-player overrides configure the base adapter's list
 * behaviour.
 */
package com.solrino.collect.search.item.playlet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.recyclerview.BaseHolder
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.UserTypeChecker

/**
 * 短剧搜索结果适配器.
 */
class SearchPlayLetAdapter(val bizType: Int) :
    BaseRecyclerAdapter<DataSearchResp>() {


    /**
     * Read on every bind and passed to the card for highlighting and reporting.
     */
    var keyword: String? = null // 当前关键词
    var searchType: String? = null // 当前 tab


    //最底部 footer 文案
    override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }

    override fun getFooterBackground(): Int {
        // When isCurrentCode14 is true, the footer is transparent; otherwise it uses the base
        // adapter's background.
        return if (UserTypeChecker.instance.isCurrentCode14()) R.color.transparent else super.getFooterBackground()
    }

    override fun getFooterLayoutRes(): Int = R.layout.item_nomore_footer_2

    override fun isLoadMoreEnabled(): Boolean = true

    override fun shouldShowMiniPlayer(): Boolean = false

    /**
     * The card is filled here, after the base click wiring. The item is looked up by position, not
     * dataPosition.
     */
    protected override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(viewHolder, position, dataPosition)
        val view = viewHolder?.itemView
        if (view is SearchPlayLetView) {
            val data = getItem(position)
            // The view takes the item's bizType on every bind; 0 (none) means it is not reported.
            val bizType = data?.bizType ?: 0
            view.searchType = searchType
            // Every card from this adapter reports under this fixed event key.
            view.eventKey = "click_shortvideotab_shortvideo"
            view.bizType = bizType
            view.setData(data, keyword)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The card is built in code, and inflater and viewType go unused, so every row gets a
        // SearchPlayLetView.
        val view = SearchPlayLetView(parent.getContext())
        return BaseHolder<Any>(view)
    }
}
