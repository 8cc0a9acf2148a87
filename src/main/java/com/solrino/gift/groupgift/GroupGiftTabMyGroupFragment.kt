/*
 * Shows the user's own group purchases as a paged list for the group-gift opening page, driven by
 * GroupGiftMyGroupPresenter. onCreateViewExecute reads the arguments, binds the views, wires the
 * adapter and scroll listener, then asks the presenter for the first page. Results come back
 * through the GroupPurchaseView overrides, which replace, append, empty or stop paging the list. A
 * tap either hands the item to selectionListener in panel mode or opens the detail activity. A
 * RefreshEvent from EventBus resets the presenter to page 1 and reloads.
 */
package com.solrino.gift.groupgift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.groupgift.adapter.GroupGiftMyGroupAdapter
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import refresh.RefreshEvent
import app.diff.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 开团页我的团舰列表
 */
class GroupGiftTabMyGroupFragment : BaseMVPFragment<GroupGiftMyGroupPresenter>(), GroupPurchaseView {
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyTextView: TextView? = null
    private var adapter: GroupGiftMyGroupAdapter? = null
    /**
     * Stays -1 until initData reads it from the arguments; it is only forwarded to the detail
     * activity.
     */
    private var fromPageType: Int = -1
    /**
     * Panel mode decides what a tap does, sets the adapter's selectMode and is the only mode in
     * which setNestedScrollEnabled has any effect.
     */
    private var isPanel = false
    private var itemSpacing = 0
    /**
     * Stays 1 when there are no arguments; once arguments exist, a missing key reads as 0 via
     * Bundle.getInt.
     */
    private var pageTabType: Int = 1

    var actionListener: GroupGiftTextCallback? = null
    var selectionListener: GroupPurchaseCallback? = null

    /**
     * Fires when the swipe layout starts a load-more, either from the user or from autoLoadMore in
     * checkLoadMore. Paging continues because requestData does not reset presenter.page.
     */
    private val loadMoreListener =
        OnLoadMoreListener {
            requestData()
        }

    private val itemClickListener: OnItemClickListener =
        object : OnItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
            ) {
                val item = adapter?.getItem(position)
                if (item != null) {
                    // Nested scrolling is turned off before the selection is reported, so the
                    // panel list stops scrolling with its parent.
                    if (isPanel) {
                        setNestedScrollEnabled(false)
                        selectionListener?.onPurchaseSelected(item)
                    } else {
                        GroupGiftDesDetailsActivity.launch(
                            context,
                            item.shipNo,
                            item.groupPurchaseId,
                            fromPageType,
                        )
                    }
                    // Tracking runs after both the panel and the detail branch, but only when the
                    // position maps to an item.
                    presenter?.trackTabCheck(isPanel, pageTabType)
                }
            }

            override fun onItemLongClick(
                view: View,
                position: Int,
            ) = Unit
        }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当滚动状态是滚动停止的时候
                checkLoadMore(recyclerView, newState)
            }
        }

    /**
     * Preloads while three items are still unseen. Example with 20 items: last visible 16 gives
     * 19, below 20, so nothing happens; last visible 17 gives 20, which calls autoLoadMore. It
     * only acts when the list is idle, uses a LinearLayoutManager and presenter.lastHasMore is
     * true.
     */
    private fun checkLoadMore(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val count = adapter?.getItemList()?.size ?: 0
                    var lastPosition = layoutManager.findLastVisibleItemPosition()
                    // NO_POSITION means no item is visible, so there is nothing to measure
                    // against.
                    if (lastPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    if (presenter.lastHasMore == true) {
                        // 在 scroll state idle 的情况下 预加载底部倒数第3个
                        lastPosition += 3
                        if (lastPosition >= count) {
                            swipeToLoadLayout?.autoLoadMore()
                        }
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh stays off and load-more starts off until the presenter enables it through
     * setLoadMoreEnabled. Call this after initView so the views exist, and after initData so
     * selectMode gets the real isPanel.
     */
    private fun setupList() {
        swipeToLoadLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter = GroupGiftMyGroupAdapter()
        adapter?.setOnItemClickListener2(itemClickListener)
        recyclerView?.adapter = adapter
        adapter?.selectMode = isPanel
    }

    @SuppressLint("InflateParams")
    private fun createEmptyView(): View? {
        val inflater = LayoutInflater.from(context)
        val rootView =
            inflater?.inflate(R.layout.group_gift_item_empty_view, null)
        rootView?.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(300),
            )
        rootView?.setBackgroundColor(ResourceUtils.getColor(R.color.gift_color_FAEDDD))
        emptyTextView = rootView?.findViewById(R.id.empty_tv)
        emptyTextView?.text = getString(R.string.gift_group_data_empty_text)
        return rootView
    }

    private fun requestData() {
        presenter?.loadMyGroups(pageTabType)
    }

    /**
     * Removes any fragment already tagged TAG from the given manager and adds the passed fragment
     * under that tag in one transaction; nothing happens when the manager is null. This instance
     * itself is not used.
     */
    fun showInTransaction(
        fragmentManager: FragmentManager?,
        containerId: Int,
        fragment: GroupGiftTabMyGroupFragment,
    ) {
        fragmentManager?.beginTransaction()?.apply {
            val oldFragment =
                fragmentManager.findFragmentByTag(TAG)
            oldFragment?.let {
                remove(it)
            }
            add(containerId, fragment, TAG)
            commit()
        }
    }

    /**
     * Resetting the page first makes the next load start from the first page instead of continuing
     * paging.
     */
    fun refreshData() {
        presenter?.page = 1
        requestData()
    }

    /**
     * The adapter gets a copy of the list. The view scrolls to the top only when there is at least
     * one item.
     */
    override fun showPurchases(purchaseBeanList: MutableList<DataGroupPurchaseBean>?) {
        adapter?.setItems(ListUtils.copyList(purchaseBeanList?.toMutableList()))
        if ((adapter?.getItemCount() ?: 0) > 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun showToast3(
        text: String?,
        toastType: String?,
    ) {
        actionListener?.onTextResult(text, toastType)
    }

    /**
     * The header is always removed first, so repeated calls never stack empty views. Showing it
     * also clears the items, so only the placeholder remains.
     */
    fun updateEmptyState(isShow: Boolean) {
        adapter?.removeHeader()
        if (isShow) {
            adapter?.clearItems()
            adapter?.addHeader(createEmptyView())
        }
    }

    /**
     * The delta from ListUtils.subtractList, computed from the current items and the new page, is
     * appended only when it is not null.
     */
    override fun appendPurchases(purchaseBeanList: MutableList<DataGroupPurchaseBean>?) {
        val oldList = adapter?.getItems()?.toMutableList()
        val deltaList = ListUtils.subtractList(oldList, purchaseBeanList?.toMutableList())
        deltaList?.let {
            adapter?.addAllItems(it)
        }
    }

    override fun isBindEventBus(): Boolean = true

    /**
     * Reads the keys written by newInstance.
     */
    fun initData() {
        itemSpacing = DisplayUtils.dpToPxInt(10)
        arguments?.apply {
            fromPageType = getInt(KEY_FROM_PAGE_TYPE)
            isPanel = getBoolean(KEY_IS_PANEL)
            pageTabType = getInt(KEY_PAGE_TAB_TYPE)
        }
    }

    fun initView(rootView: View) {
        swipeToLoadLayout =
            rootView.findViewById(
                R.id.swipe_to_load_layout,
            ) as SwipeToLoadLayout
        recyclerView =
            rootView.findViewById(
                R.id.swipe_target,
            ) as UxinRecyclerView
        // Runs after isPanel is read in initData; outside panel mode it does nothing.
        setNestedScrollEnabled(true)
    }

    /**
     * Order matters: arguments, then views, then adapter wiring, then the first request.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView: View =
            inflater.inflate(
                R.layout.fragment_group_gift_tab_my_group_layout,
                container,
                false,
            )
        initData()
        initView(rootView)
        setupList()
        requestData()
        return rootView
    }

    /**
     * Drops the host callbacks so later presenter results cannot reach a destroyed host.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionListener = null
        selectionListener = null
    }

    /**
     * Runs on the main thread for every posted RefreshEvent and restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        refreshData()
    }

    /**
     * Ends the load-more indicator so a new load-more can fire.
     */
    override fun overLoadMore() {
        swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): GroupGiftMyGroupPresenter {
        return GroupGiftMyGroupPresenter()
    }

    override fun setLoadMoreEnabled(enableLoadMore: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(enableLoadMore)
    }

    override fun showOrHideEmptyView(isShow: Boolean) {
        updateEmptyState(isShow)
    }

    /**
     * Ignored outside panel mode, leaving the non-panel list's nested scrolling as it was.
     */
    fun setNestedScrollEnabled(enabled: Boolean) {
        if (!isPanel) {
            return
        }
        recyclerView?.isNestedScrollingEnabled = enabled
    }

    companion object {
        const val KEY_PAGE_TAB_TYPE = "pageTabType"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_IS_PANEL = "isPanel"

        const val TAG = "GroupGiftTabMyGroupFragment"

        /**
         * Packs the three settings into the arguments so they can be read back in initData.
         */
        fun newInstance(
            fromPageType: Int,
            isPanel: Boolean,
            pageTabType: Int,
        ): GroupGiftTabMyGroupFragment {
            val fragment = GroupGiftTabMyGroupFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            bundle.putBoolean(KEY_IS_PANEL, isPanel)
            bundle.putInt(KEY_PAGE_TAB_TYPE, pageTabType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
