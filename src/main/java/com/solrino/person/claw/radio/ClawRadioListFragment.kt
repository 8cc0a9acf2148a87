/*
 * Shows one tab's three-column grid of claw radio items, loaded by refresh only and never paged.
 * onViewCreated marks a refresh as pending, onRefresh asks the presenter to load, and the
 * presenter answers with showRadioList followed by showEmptyState. The page type travels in the
 * "page_type" argument, which the presenter reads when it is initialised.
 */
package com.solrino.person.claw.radio

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRadio
import com.solrino.sharedbox.utils.DisplayUtils

class ClawRadioListFragment : BaseListLazyLoadMVPFragment<ClawRadioListPresenter, ClawRadioAdapter>(), ClawRadioView2 {

    /**
     * The host sets this before data arrives. It receives the server's num value, not the size of
     * the list.
     */
    var countListener: CountListener? = null

    interface CountListener {
        fun onCountChanged(count: Int)
    }

    override fun isTopContainerShown(): Boolean = false

    override fun createAdapter(): ClawRadioAdapter = ClawRadioAdapter()

    override fun createPresenter(): ClawRadioListPresenter = ClawRadioListPresenter()

    override fun onRefresh() {
        presenter?.loadData()
    }

    override fun onLoadMore() {
        // no load more
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, SPAN_COUNT)

    override fun createPageView(): ListPageView = this

    override fun showRadioList(list: MutableList<DataClawRadio>?, num: Int) {
        adapter?.setItems(list)
        countListener?.onCountChanged(num)
    }

    override fun showEmptyState() {
        val list = adapter?.items
        // The empty view is shown whenever the adapter has no items, including when its list is
        // null.
        val hasData = list != null && list.size > 0
        showOrHideEmptyView(!hasData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks a refresh as pending for the lazy-load base class; pull refresh and load more are
        // both disabled below, so the user cannot start loads by gesture.
        setPendingRefresh(true)

        view.findViewById<TextView>(R.id.empty_tv)?.apply {
            setText(R.string.person_claw_empty)
        }
        view.findViewById<LinearLayout>(R.id.empty_view)?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, DisplayUtils.dpToPxInt(120), 0, 0)
        }

        swipeToLoadLayout?.setLoadMoreEnabled(false)
        swipeToLoadLayout?.setRefreshEnabled(false)
        skin.support.SkinCompat.setBackground(rootView, R.drawable.top_rect_ffffff_c9)
        // The count check stops a second spacing decoration from being added when the view is
        // created again on the same RecyclerView, which would double the gaps.
        if (recyclerView != null && recyclerView!!.itemDecorationCount == 0) {
            recyclerView!!.addItemDecoration(ClawRadioSpacingDecoration())
        }
    }

    companion object {
        const val ARG_PAGE_TYPE = "page_type"
        const val SPAN_COUNT = 3
        /**
         * These values match those passed to createInstance by the activity, and 1 matches the
         * presenter's fallback.
         */
        const val TYPE_LAST = 0
        const val TYPE_CURRENT = 1

        fun createInstance(pageType: Int): ClawRadioListFragment {
            val fragment = ClawRadioListFragment()
            val args = Bundle()
            args.putInt(ARG_PAGE_TYPE, pageType)
            fragment.arguments = args
            return fragment
        }
    }
}
