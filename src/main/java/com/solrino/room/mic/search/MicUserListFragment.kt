/*
 * Shows an anchor's current mic list with pull-to-refresh and paged loading through
 * MicUserListPresenter. After the view is wired and the anchor uid read, the swipe layout is set
 * refreshing 300 ms later, and onRefresh and onLoadMore ask the presenter for the first or next
 * page. The presenter answers through showLoading, showLoadResult, setLoadMoreEnabled and
 * showLoadError in that order. Row taps open a user card through LiveRoomHost or, if permitted,
 * ask the presenter to remove the user.
 */
package com.solrino.room.mic.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import account.ServiceHub
import app.diff.ListUtils
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.sharedbox.live.LiveRoomHost

/**
 * 当前麦榜用户列表页面
 */
class MicUserListFragment : BaseMVPFragment<MicUserListPresenter>(), MicSearchLoadView,
    SwipeRefreshListener, OnLoadMoreListener {
    companion object {
        const val TAG = "MicUserListFragment"

        /**
         * @param anchorUid 主播uid，用于判断是否为主播自己
         */
        fun newInstance(anchorUid: Long, listener: LiveRoomHost?): MicUserListFragment {
            return MicUserListFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_anchor_uid", anchorUid)
                }
                // The listener is kept in a field rather than in the arguments Bundle, so a
                // fragment recreated by the system has none until it is set again.
                liveListener = listener
            }
        }
    }

    var swipeLayout: SwipeToLoadLayout? = null
    var recyclerView: RecyclerView? = null
    private var emptyStub: ViewStub? = null
    private var emptyView: View? = null

    var anchorUid: Long = 0
    var liveListener: LiveRoomHost? = null

    /**
     * Runs the delayed first refresh; its callbacks are cleared in onDestroyView.
     */
    val handler: LeakSafeHandler by lazy {
        LeakSafeHandler()
    }

    val adapter: MicUserListAdapter by lazy {
        MicUserListAdapter().apply {
            // Dispatches row taps by view id, so only the submit button and avatar registered in
            // MicUserListAdapter lead to an action.
            setFooterListener { base, view, position ->
                when (view.id) {
                    R.id.tv_submit -> removeMicUserAt(position)
                    R.id.iv_avatar -> showUserCardAt(position)
                }
            }
        }
    }

    private fun showUserCardAt(position: Int) {
        val itemData = adapter.getItem(position) ?: return
        liveListener?.let {
            it.showUserCard(itemData.id, itemData.nickname)
        }
    }

    private fun removeMicUserAt(position: Int) {
        // The check runs only when a liveListener is present; the host or a user with mic
        // management permission passes, anyone else gets a toast and no request is sent.
        liveListener?.apply {
            val uid = ServiceHub.getInstance().accountService.accountId
            if (!isHost(uid) && !isHasManageMicPermission) {
                ToastUtils.postResource(R.string.live_not_permission)
                return
            }
        }

        val itemData = adapter.getItem(position) ?: return
        // Status 2 asks the server to remove the user from the anchor's list.
        presenter?.submitMicUserAction(2, itemData.id, anchorUid)
    }

    private fun initData() {
        anchorUid = arguments?.getLong("key_anchor_uid") ?: 0
    }

    private fun initView(view: View?) {
        view?.let {
            swipeLayout = it.findViewById(R.id.swipeToLoadLayout)
            recyclerView = it.findViewById(R.id.swipe_target)
            emptyStub = it.findViewById(R.id.view_stub_empty)

        }
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@MicUserListFragment.context)
            adapter = this@MicUserListFragment.adapter
        }
    }

    override fun createPresenter(): MicUserListPresenter {
        return MicUserListPresenter()
    }

    override fun getUI(): MicUserListFragment {
        return this
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.live_mic_user_list_layout, container, false)
        initView(view)
        setupSwipeLayout()
        // initData runs before the delayed refresh is posted, so anchorUid is already set when the
        // first load request is made.
        initData()

        handler.postTaskDelayed({ startInitialRefresh() }, 300)

        return view
    }

    private fun setupSwipeLayout() {
        swipeLayout?.run {
            setOnRefreshListener(this@MicUserListFragment)
            setOnLoadMoreListener(this@MicUserListFragment)
            setRefreshEnabled(true)
            // Calls the fragment's own override, which forwards to the swipe layout; load more
            // stays off until the presenter reports another page.
            this@MicUserListFragment.setLoadMoreEnabled(false)
        }
    }

    private fun startInitialRefresh() {
        swipeLayout?.run {
            isRefreshing = true
        }
    }

    fun setViewVisibility(view: View?, visibility: Int) {
        if (null != view && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    override fun showLoadResult(data: MutableList<DataLogin>?, isRefresh: Boolean) {
        // A refresh replaces the whole list with a copy of the page; a later page appends only
        // what ListUtils.subtractList yields, and a null result adds nothing.
        if (isRefresh) {
            adapter.setItems(ListUtils.copyList(data))
            return
        }
        val toAddItems = ListUtils.subtractList(adapter.itemList, data)
        if (null != toAddItems) {
            adapter.addAllItems(toAddItems)
        }
    }

    /**
     * The presenter calls this after every load response, so it toggles the empty state: with
     * items present the empty view is hidden, otherwise the stub is inflated once, given the
     * empty-list text, and reused.
     */
    override fun showLoadError() {
        val data = adapter.itemList
        if (!data.isNullOrEmpty()) {
            setViewVisibility(emptyView, View.GONE)
        } else {
            if (null == emptyView) {
                emptyView = emptyStub?.inflate()
                emptyView?.let {
                    it.findViewById<TextView>(R.id.empty_tv)?.run {
                        text = ResourceUtils.getString(R.string.live_mic_user_list_empty_text)
                    }
                }
            }
            setViewVisibility(emptyView, View.VISIBLE)
        }

    }

    /**
     * Ends whichever spinner is active, refresh or load more; the presenter calls it first on
     * every load response.
     */
    override fun showLoading() {
        swipeLayout?.run {
            if (isRefreshing) {
                isRefreshing = false
            }
            if (isLoadingMore) {
                setLoadingMore(false)
            }
        }
    }

    override fun hideLoadingView() {
        // Puts the layout back into the refreshing state, as startInitialRefresh does; the
        // presenter calls it after a successful removal.
        swipeLayout?.setRefreshing(true)
    }

    override fun getRoomId(): Long {
        return anchorUid
    }

    override fun setLoadMoreEnabled(isEnabled: Boolean) {
        swipeLayout?.setLoadMoreEnabled(isEnabled)
    }

    override fun onLoadMore() {
        presenter?.loadMicUsers(anchorUid, false)
    }

    override fun onRefresh() {
        presenter?.loadMicUsers(anchorUid, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending delayed refresh so it cannot touch the swipe layout after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        liveListener = null
    }
}
