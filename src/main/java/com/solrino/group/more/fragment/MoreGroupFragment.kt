/*
 * Shows the grouped rows in a five-column grid and passes events between the user,
 * MoreGroupPresenter and MoreGroupAdapter. onListViewCreated turns off paging, sends "view more"
 * taps to loadClassificationGroups and starts the first refresh, and pull-to-refresh refreshes
 * again. Results come back through showGroupItems, which replaces the adapter's list, and
 * onRefreshComplete, which toggles the empty view. An expansion comes back through
 * updateGroupItem, where the presenter edits the adapter's own list in place and this class
 * reports the shifted ranges.
 */
package com.solrino.group.more.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.group.R
import com.solrino.group.more.data.DataMoreGroupItem
import com.solrino.group.network.data.DataHomeGroupList
import com.solrino.sharedbox.utils.DisplayUtils

class MoreGroupFragment :
    BaseListLazyLoadMVPFragment<MoreGroupPresenter, MoreGroupAdapter>(),
    MoreGroupView {

    companion object {
        const val SPAN_COUNT = 5
    }

    override fun isTopContainerShown(): Boolean {
        return true
    }

    override fun createAdapter(): MoreGroupAdapter {
        return MoreGroupAdapter()
    }

    override fun createPresenter(): MoreGroupPresenter {
        return MoreGroupPresenter()
    }

    override fun onLoadMore() {
    }

    override fun updateGroupItem(
        newData: DataHomeGroupList,
        item: DataMoreGroupItem?
    ) {
        adapter?.items?.let { adapterListData ->
            val indexOf = adapterListData.indexOf(item)
            // If a refresh has replaced the list since the tap, the tapped row is gone and the
            // result is dropped.
            if (indexOf < 0) {
                return
            }
            presenter?.let {
                // Captured before the presenter edits this same list, because the range
                // notifications need the size from before the edit.
                val oldSize = adapterListData.size
                it.expandClassification(
                    adapterListData,
                    newData,
                    item
                )
                // The "more" row at indexOf has been replaced by the fetched groups, so every row
                // from there to the end has shifted. The rows from that index that both lists hold
                // are rebound, and the extra rows are reported as inserted or removed at the end.
                val newSize = adapterListData.size
                adapter?.notifyItemRangeChanged(indexOf, minOf(oldSize, newSize) - indexOf)
                // For example, with oldSize 20, the row at index 12 and 5 new groups, the list
                // grows to 24: rows 12 to 19 are rebound and 4 rows are inserted from 20. With no
                // new groups the list shrinks to 19 and row 19 is reported removed.
                if (newSize > oldSize) {
                    adapter?.notifyItemRangeInserted(oldSize, newSize - oldSize)
                } else if (newSize < oldSize) {
                    adapter?.notifyItemRangeRemoved(newSize, oldSize - newSize)
                }
            }
        }
    }

    override fun onRefreshComplete() {
        hideSkeleton()
        val listData = adapter?.items
        // Also shows the empty view when a failed or empty refresh leaves the adapter with no
        // rows.
        showOrHideEmptyView(listData == null || listData.size <= 0)
    }

    override fun showGroupItems(list: List<DataMoreGroupItem>?) {
        hideSkeleton()
        adapter?.items = list
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.group_skeleton_layout_group_more_top_one)
            .d()
    }

    override fun onListViewCreated(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onListViewCreated(rootView, savedInstanceState)
        // Through the override below, this also sets the adapter's hasMore to false.
        setLoadMoreEnable(false)
        titleBar.visibility = View.GONE
        adapter?.clickListener = object : MoreGroupAdapter.OnItemClickListener {
            override fun onItemClick(item: DataMoreGroupItem?) {
                presenter?.apply {
                    // Passes the presenter's current requestTime, so the presenter ignores a
                    // response that arrives after a newer refresh.
                    loadClassificationGroups(requestTime, item)
                }
            }
        }
        recyclerView?.setPadding(DisplayUtils.dpToPxInt(12), 0, 0, 0)
        presenter?.refresh()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration uses 0 for an undefined screen size, so every row is rebound when either
        // dimension is known.
        if (newConfig.screenWidthDp != 0 || newConfig.screenHeightDp != 0) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter?.getItemViewType(position)
                // Only group cells take one column. Headings, "view more" rows and placeholders
                // span all five, so each classification starts on a fresh row; seven groups fill
                // one row of five and one of two.
                if (itemViewType != null && itemViewType == MoreGroupPresenter.TYPE_GROUP) {
                    return 1
                }
                return SPAN_COUNT
            }
        }
        return gridLayoutManager
    }

    override fun setLoadMoreEnable(able: Boolean) {
        super.setLoadMoreEnable(able)
        adapter?.setHasMore(able)
    }

    override fun createPageView(): ListPageView {
        return this
    }
}
