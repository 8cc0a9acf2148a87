/*
 * Shows search results for users that can be added to or removed from the anchor's mic whitelist.
 * The keyword and anchor uid come from arguments and a search starts as soon as the view is
 * created, with later searches going through search(). Results arrive from MicUserSearchPresenter
 * via setData or showEmptyView. A tap on a row's submit button asks the presenter to add or remove
 * that user, after which showResultCount shows a toast, dismisses the search callback and logs the
 * change.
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
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataMicUserSearch
import com.solrino.sharedbox.live.LiveRoomHost

class MicUserSearchListFragment : BaseMVPFragment<MicUserSearchPresenter>(), MicUserSearchView {
    companion object {
        const val TAG = "MicUserSearchListFragment"
        const val KEY_WORD = "key_word"

        /**
         * @param anchorUid 主播uid，用于判断是否为主播自己
         */
        fun newInstance(anchorUid: Long, keyword: String?, listener: LiveRoomHost?, callback: MicSearchListener?): MicUserSearchListFragment {
            return MicUserSearchListFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_anchor_uid", anchorUid)
                    putString(KEY_WORD, keyword)
                }
                // Listener and callback live in fields, not the Bundle, and are cleared in
                // onDestroy.
                liveListener = listener
                searchCallback = callback
            }
        }
    }

    var recyclerView: RecyclerView? = null
    private var emptyStub: ViewStub? = null
    private var emptyView: View? = null

    var keyword: String? = null
    var anchorUid: Long = 0
    var liveListener: LiveRoomHost? = null
    var searchCallback: MicSearchListener? = null

    val adapter: MicUserSearchAdapter by lazy {
        MicUserSearchAdapter().apply {
            setFooterListener { base, view, position ->
                when (view.id) {
                    R.id.tv_submit -> updateMicUserState(position)
                    R.id.iv_avatar -> showUserCardAt(position)
                }
            }
        }
    }

    private fun showUserCardAt(position: Int) {
        val searchData = adapter.getItem(position) ?: return
        // Rows without a userResp open no card.
        searchData.userResp?.let {
            liveListener?.showUserCard(it.id, it.nickname)
        }
    }

    /**
     * As in the mic list, the permission check applies only when a liveListener is present.
     */
    private fun updateMicUserState(position: Int) {
        liveListener?.apply {
            val uid = ServiceHub.getInstance().accountService.accountId
            if (!isHost(uid) && !isHasManageMicPermission) {
                ToastUtils.postResource(R.string.live_not_permission)
                return
            }
        }
        val itemData = adapter.getItem(position)

        // 1：已在连麦白名单中（移除），0：不在白名单中（添加）
        val userState = if (itemData?.isCommunicateWhiteUser() == true) 1 else 0

        // A whitelisted user is sent with status 2 to remove, any other with status 1 to add;
        // nothing is sent when the row has no item or no userResp.
        itemData?.userResp?.let {
            if (userState != 0) {
                presenter?.updateMicUserStatus(
                    2,
                    it.id,
                    anchorUid
                )
            } else {
                presenter?.updateMicUserStatus(
                    1,
                    it.id,
                    anchorUid
                )
            }
        }
    }

    private fun initData() {
        anchorUid = arguments?.getLong("key_anchor_uid") ?: 0
        keyword = arguments?.getString(KEY_WORD)
    }

    private fun initView(view: View?) {
        view?.let {
            recyclerView = it.findViewById(R.id.swipe_target)
            emptyStub = it.findViewById(R.id.view_stub_empty)
        }

        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@MicUserSearchListFragment.context)
            adapter = this@MicUserSearchListFragment.adapter
        }
    }

    /**
     * Stores the keyword so it matches the latest request sent.
     */
    fun search(key: String?) {
        keyword = key
        presenter?.searchMicUsers(key, anchorUid)
    }

    override fun onDestroy() {
        super.onDestroy()
        liveListener = null
        searchCallback = null
    }

    override fun createPresenter(): MicUserSearchPresenter {
        return MicUserSearchPresenter()
    }

    override fun getUI(): MicUserSearchListFragment {
        return this
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.live_mic_user_search_list_layout, container, false)
        initView(view)
        // initData must run before search, which reads both the keyword and anchorUid.
        initData()
        search(keyword)
        return view
    }

    /**
     * Replaces every item; the empty view is hidden only if it was inflated earlier.
     */
    override fun setData(data: MutableList<DataMicUserSearch>) {
        setViewVisibility(emptyView, View.GONE)
        setViewVisibility(recyclerView, View.VISIBLE)
        adapter.setItems(data)
    }

    override fun showResultCount(count: Int) {
        searchCallback?.dismiss()
        // A count of 1 shows the add toast and any other count the remove toast; the count is also
        // passed to the presenter's tracking call.
        if (count == 1) {
            showToast(R.string.live_mic_add_success)
        } else {
            showToast(R.string.live_mic_remove_success)
        }

        presenter?.trackConnectListChange(anchorUid, count)
    }

    override fun showEmptyView() {
        // The stub is inflated on the first empty result only and reused afterwards, with the
        // search empty text set once.
        if (null == emptyView) {
            emptyView = emptyStub?.inflate()
            emptyView?.let {
                it.findViewById<TextView>(R.id.empty_tv)?.run {
                    text = ResourceUtils.getString(R.string.search_empty_des)
                }
            }
        }
        setViewVisibility(emptyView, View.VISIBLE)
        setViewVisibility(recyclerView, View.GONE)
    }


    /**
     * Writes visibility only when it changes, and ignores a null view such as an empty view never
     * inflated.
     */
    fun setViewVisibility(view: View?, visibility: Int) {
        if (null != view && view.visibility != visibility) {
            view.visibility = visibility
        }
    }
}
