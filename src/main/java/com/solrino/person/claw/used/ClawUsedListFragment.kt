/*
 * Hosts one claw record list, income or expense, chosen by the page type passed to newInstance.
 * Refresh and load-more are handed to ClawUsedPresenter, which reads the type from the arguments.
 * The presenter then calls back into the view methods here to fill the adapter, set the footer and
 * empty texts, and toggle the empty view.
 */
package com.solrino.person.claw.used

import android.os.Bundle
import android.widget.TextView
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRecord

/**
 * 爪爪使用记录列表fragment
 *
 */

class ClawUsedListFragment : BaseListLazyLoadMVPFragment<ClawUsedPresenter, ClawUsedAdapter>(), ClawUsedView {
    companion object {
        const val PAGE_TYPE_KEY = "page_type"
        const val TYPE_INCOME = 1
        const val TYPE_EXPEND = 2

        /**
         * The type is stored in the arguments under PAGE_TYPE_KEY so the presenter can read it;
         * the activity passes TYPE_INCOME or TYPE_EXPEND.
         */
        fun newInstance(type:Int): ClawUsedListFragment {
            val clawUsedListFragment = ClawUsedListFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE_KEY, type)
            clawUsedListFragment.arguments = bundle
            return clawUsedListFragment
        }
    }

    override fun isTopContainerShown(): Boolean {
        return false
    }

    override fun createAdapter(): ClawUsedAdapter {
        return ClawUsedAdapter(presenter?.getPageType())
    }

    override fun createPresenter(): ClawUsedPresenter {
        return ClawUsedPresenter()
    }

    override fun showTitles(emptyTips : String?, footerText : String?) {
        adapter?.footerText = footerText

        // A null emptyTips falls back to the default empty text; nothing is set while the fragment
        // has no view.
        val emptyTv = view?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.let {
            it.text = emptyTips ?: getString(R.string.empty_view_text)
        }
    }

    override fun showRecords(records: MutableList<DataClawRecord>?) {
        if (!records.isNullOrEmpty()) {
            adapter?.addAllItems(records)
        }
    }

    override fun showEmptyState() {
        // The empty view follows the adapter's item count, so it stays hidden whenever any record
        // is shown.
        if ((adapter?.items?.count() ?: 0) > 0) {
            showOrHideEmptyView(false)
        } else {
            showOrHideEmptyView(true)
        }

    }

    /**
     * Replaces the whole list; the presenter calls this for page 1, while showRecords appends
     * later pages.
     */
    override fun appendRecords(records: MutableList<DataClawRecord>?) {
        adapter?.setItems(records)
    }

    override fun onLoadMore() {
        presenter?.loadMore()
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        super.setLoadMoreEnable(enable)
        adapter?.setHasMore(enable)
    }

    override fun createPageView(): ListPageView {
        return this
    }
}
