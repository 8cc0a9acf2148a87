/*
 * Shows the groups of one type for the user to pick, with pull-to-refresh and paging. When the
 * lazy view is created, the fragment builds the list and the swipe layout. Its first lazy load
 * calls onRefresh, which asks SelectGroupListPresenter for page one. The presenter answers through
 * the GroupListView methods below, which replace or extend the adapter's rows, toggle the empty
 * view and stop the indicators. A tapped row is passed to the OnGroupSelectedListener set by the
 * host. The type read from the arguments gates every request: while it is null, refresh and
 * load-more do nothing.
 */
package com.solrino.collect.publish.selectGroup.groupList

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.data.group.DataGroupInfo
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.RecyclerviewPreloadUtil

class SelectGroupListFragment : LazyLoadFragment<SelectGroupListPresenter>(),
    GroupListView, OnItemClickListener, SwipeRefreshListener, OnLoadMoreListener {
    interface OnGroupSelectedListener {
        /**
         * 圈子被选中
         */
        fun onGroupSelected(groupId: Int?, groupName: String?, groupCoverUri: String?)
    }
    companion object {
        private const val ARG_TYPE = "type"
        /**
         * A null groupType is stored as 0, so a fragment built here has a non-null type once
         * initData runs.
         */
        fun newInstance(groupType: Int?): SelectGroupListFragment {
            val fragment = SelectGroupListFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, groupType ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
    private var type: Int? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var emptyView: View? = null
    private var adapter: GroupListAdapter? = null
    private var listener: OnGroupSelectedListener? = null
    override fun onItemClick(view: View?, position: Int) {
        // If the adapter is missing or returns no item, the listener is still called, with all
        // three values null.
        val group = adapter ?.getItem(position)
        listener ?.onGroupSelected(group ?.id, group ?.name, group ?.coverPicUrl)
    }
    override fun onItemLongClick(view: View?, position: Int) {
        // ignore
    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnGroupSelectedListener(listener: OnGroupSelectedListener) {
        this.listener = listener
    }
    protected override fun createLazyView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater ?.inflate(R.layout.fragment_select_group, container, false)
        // The views and the adapter are set up here, before lazyLoad makes the first request whose
        // results fill them.
        initView(contentView)
        initData()
        return contentView
    }
    private fun initView(rootView: View?) {
        swipeLayout = rootView ?.findViewById(R.id.swipeToLoadLayout)
        val targetView: RecyclerView? = rootView ?.findViewById(R.id.swipe_target)
        emptyView = rootView ?.findViewById(R.id.empty_view)
        emptyView ?.findViewById<TextView>(R.id.empty_tv) ?.setText(getString(R.string.publish_select_group_empty))
        adapter = GroupListAdapter()
        adapter ?.setOnItemClickListener2(this)
        targetView ?.layoutManager = LinearLayoutManager(context)
        targetView ?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 12 dp above the first row only, so the list starts with a gap; this is
                // skipped while the fragment has no activity.
                if (activity != null && parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPxInt(12)
                }
            }
        })
        targetView ?.adapter = adapter
        swipeLayout ?.setOnRefreshListener(this)
        swipeLayout ?.setOnLoadMoreListener(this)
        RecyclerviewPreloadUtil.setup(targetView, swipeLayout)
    }
    private fun initData() {
        // Without arguments, type stays null and no request is ever made.
        type = arguments ?.getInt(ARG_TYPE)
    }
    protected override fun createPresenter(): SelectGroupListPresenter {
        return SelectGroupListPresenter()
    }
    protected override fun lazyLoad() {
        // The first visible load takes the same path as a pull-to-refresh, starting at page one.
        onRefresh()
    }
    override fun showGroups(groupList: List<DataGroupInfo>, isRefresh: Boolean) {
        // The presenter passes true for page one, so the rows are replaced; later pages are
        // appended.
        if (isRefresh) {
            adapter ?.setItems(groupList)
        } else {
            adapter ?.addAllItems(groupList)
        }
    }
    override fun showEmptyView() {
        // Returns early when the empty view is already shown, so the rows are not cleared twice;
        // otherwise the rows are cleared so only the empty view remains.
        if (emptyView ?.visibility == View.VISIBLE) {
            return
        }
        adapter ?.clearItems()
        emptyView ?.visibility = View.VISIBLE
    }
    override fun hideLoading() {
        // Hides the empty view, which the presenter does before showing a non-empty page, so the
        // empty view never covers real rows.
        if (emptyView ?.visibility == View.GONE) {
            return
        }
        emptyView ?.visibility = View.GONE
    }
    // Stops the refresh and load-more indicators
    override fun loadMore() {
        if (swipeLayout ?.isRefreshing == true) {
            swipeLayout ?.isRefreshing = false
        }
        if (swipeLayout ?.isLoadingMore == true) {
            swipeLayout ?.isLoadingMore = false
        }
    }
    /**
     * Keeps the swipe gesture and the adapter in step: false both blocks pulling for more and
     * tells the adapter that no pages remain.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeLayout ?.setLoadMoreEnabled(enable)
        adapter ?.setHasMore(enable)
    }
    /**
     * Builds the skeleton parameters from swipeLayout and the select-group skeleton layout.
     */
    protected override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.publish_skeleton_select_group_list)
            .d()
    }
    protected override fun getUI(): BaseView {
        return this
    }
    override fun onLoadMore() {
        val groupType = type
        // A missing type drops the request; while another request is running, the presenter
        // ignores this one too.
        if (null != groupType) {
            presenter ?.loadGroups(groupType)
        }
    }
    override fun onRefresh() {
        val groupType = type
        if (null != groupType) {
            presenter ?.refreshGroups(groupType)
        }
    }
}
