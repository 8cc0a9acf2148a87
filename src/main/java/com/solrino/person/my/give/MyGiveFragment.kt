/*
 * Lists the items the user has given, in a swipe-to-load layout that refreshes on pull and pages
 * on scroll. onCreateViewExecute finds the views, wires the swipe and scroll listeners to the
 * presenter, and starts the first refresh. The presenter answers through updateData, appendData,
 * setLoadMoreEnabled, overRefreshAndLoadMore and showOrHideEmptyView. Row clicks from the adapter
 * either open the detail screen directly or pass the item to the presenter.
 */
package com.solrino.person.my.give

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description: 我赠与的
 */
class MyGiveFragment : BaseMVPFragment<MyGiveFragmentPresenter>(), MyGiveView,
    MyGiveAdapter.GiveItemListener {

    companion object {
        const val TAG = "MyGiveFragment"

        /**
         * The arguments bundle is empty, so the fragment needs no input.
         */
        fun newInstance(): MyGiveFragment {
            val args = Bundle()
            val fragment = MyGiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null

    private var adapter: MyGiveAdapter? = null
    private var emptyView: View? = null
    private var firstLoad = true

    override fun createPresenter(): MyGiveFragmentPresenter? {
        return MyGiveFragmentPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater?.inflate(R.layout.fragment_my_give, container, false)
        firstLoad = true
        // initView must run before initData, because the refresh it triggers relies on the adapter
        // and listeners that setupViews creates.
        initView(rootView)
        initData()
        return rootView
    }

    /**
     * The flag goes to both the swipe layout and the adapter's footer, so the gesture and the
     * footer stay in step.
     */
    override fun setLoadMoreEnabled(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
        adapter?.setHasMore(enable)
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout)
            .i(R.layout.skeleton_layout_rect_horizontal_line_three)
            .d()
    }

    /**
     * Both indicators are cleared in one call, whichever request has just finished.
     */
    override fun overRefreshAndLoadMore() {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
    }

    private fun initView(rootView: View?) {
        swipeLayout = rootView?.findViewById(R.id.swipe_to_load_layout)
        recyclerView = rootView?.findViewById(R.id.swipe_target)
        emptyViewStub = rootView?.findViewById(R.id.vs_empty_view)
        setupViews()
    }

    private fun setupViews() {
        //加载更多监听器
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        swipeLayout?.setRefreshEnabled(true)
        swipeLayout?.setLoadMoreEnabled(true)
        // initialize RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        // The adapter listener is set before the adapter is attached, so every holder it creates
        // captures this fragment.
        adapter = MyGiveAdapter().also {
            it.setItemListener(this)
        }
        adapter?.setLoadingFooter(true)
        // Load more starts switched off in the adapter until the presenter reports through
        // setLoadMoreEnabled that more pages exist.
        adapter?.setHasMore(false)
        recyclerView?.adapter = adapter
    }

    private fun initData() {
        // Calling the refresh listener directly sends the first load through the same reloadGifts
        // path as pull-to-refresh.
        refreshListener.onRefresh()
    }

    private val loadMoreListener = OnLoadMoreListener {
        presenter?.requestGiftList()
    }

    //刷新
    private val refreshListener = SwipeRefreshListener {
        presenter?.reloadGifts()
    }

    override fun updateData(datas: List<TimelineItemResp>?) {
        // A refresh replaces the whole list, while appendData adds a page and ignores a null page.
        adapter?.setItems(datas)
    }

    override fun appendData(datas: List<TimelineItemResp>?) {
        datas?.let {
            adapter?.addAllItems(it)
        }
    }

    /**
     * 监听滑动的状态
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }
    }

    /**
     * Only an idle scroll is checked. With 20 items and the last visible position at 17, 17 + 3 =
     * 20 >= 20 triggers autoLoadMore; at 16, 19 < 20 does not.
     */
    private fun checkLoadMore(recyclerView: RecyclerView?, newState: Int) {
        if (RecyclerView.SCROLL_STATE_IDLE != newState) {
            return
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val data = adapter?.itemList
            val totalItemCount: Int = data?.size ?: 0
            val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
            // No visible row means there is no position to compare, so no page is requested.
            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (presenter.hasNextPage()
                && lastVisibleItemPosition + 3 >= totalItemCount
            ) {
                swipeLayout?.autoLoadMore()
            }
        }
    }

    /**
     * The empty view is created only the first time it is shown; hiding before that is a no-op
     * because emptyView is still null.
     */
    override fun showOrHideEmptyView(isShowEmptyView: Boolean) {
        if (isShowEmptyView) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * The item is resolved from the adapter position and passed on even when it is null.
     */
    override fun onReturnBeanClick(position: Int) {
        val resp = adapter?.getItem(position)
        presenter?.onRestoreClick(resp)
    }

    override fun onItemExtraClick(position: Int) {
        val resp = adapter?.getItem(position)
        val itemType = resp?.itemType
        // only these two item types are handed to the presenter
        if (itemType == 106
            || itemType == 105
        ) {
            presenter?.onRadioDramaClick(resp)
        }
    }

    override fun onItemClick(position: Int) {
        val resp = adapter?.getItem(position)
        // An item without a radio drama id still opens the detail screen, with id 0.
        val radioDramaId = resp?.radioDramaResp?.radioDramaId ?: 0L
        JumpServiceLocator.getInstance().radioJumpService.openRadioDetail(context, radioDramaId)
    }

    private fun inflateEmptyView() {
        // A ViewStub is replaced in the hierarchy once it is inflated, so a second lookup would
        // find nothing; the null check keeps inflation to a single time.
        if (emptyView != null) {
            return
        }
        emptyView = mRootView?.findViewById<ViewStub?>(R.id.vs_empty_view)?.inflate()
        emptyView?.findViewById<TextView?>(R.id.empty_tv)?.text =
            ResourceUtils.getString(R.string.person_my_give_empty_msg)
    }
}
