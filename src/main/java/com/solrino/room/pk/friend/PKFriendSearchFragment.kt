/*
 * A bottom-sheet dialog lists the host's followed friends for a PK invitation, lets the host
 * search them by text, and invites or cancels an invite when a row is clicked. User actions go to
 * a FriendPkPresenter, and its results come back through the FriendPkView callbacks, which update
 * the adapter, the empty view and the refresh state. Its arguments must be set through newInstance
 * before the view is created, because initData reads them there. While the view exists, the
 * fragment is registered with the shared PkEstablishPollingManager; onDestroyView stops polling
 * and unregisters it. On leaving through back or the empty search button, the outcome is passed to
 * pkActionHandler according to enterSource.
 */
package com.solrino.room.pk.friend

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.KeyboardUtils
import com.solrino.room.R
import com.solrino.room.liveinteract.adapter.InteractLineType
import com.solrino.room.manager.PkEstablishPollingManager
import com.solrino.room.manager.PkEstablishPollingManager.PkEstablishListener
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.pk.PkRoomView
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.room.pk.data.DataPkUser
import app.log.AppLogger
import ui.click.DebouncedClickListener

/**
 * The handler comes through the constructor, not the arguments bundle, so it is null whenever the
 * default constructor is used; onDismiss also clears it, and every use goes through a safe call.
 */
class PKFriendSearchFragment(private var pkActionHandler: PkRoomView? = null) :
    BaseLiveMVPLandBottomSheetDialog<FriendPkPresenter>(), FriendPkView, PKFriendItemClickListener,
    SwipeRefreshListener, PkEstablishListener {
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var adapter: PKFriendAdapter? = null
    private var pkSettings: DataPkSettings? = null
    /**
     * Before initData runs this is 0, which equals ENTER_SOURCE_INVITE_PK; initData replaces it
     * with ENTER_SOURCE_START_PK when the key is missing.
     */
    private var enterSource = 0


    private var inputView: EditText? = null
    private var clearView: ImageView? = null
    private var searchView: TextView? = null

    //直播相关
    private var bizType = 1
    /**
     * bizType and liveFunType are only read from the arguments and passed unchanged to
     * inviteFriend.
     */
    private var liveFunType: Int = 0

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_pk_friend_search, container, false)
        // Views and the adapter are set up first, so that the callbacks that follow initData's
        // presenter calls find a non-null adapter instead of silently dropping the results.
        initView(view)
        initData()
        return view
    }

    private fun initData() {
        arguments?.also {
            pkSettings = it.getSerializable(PK_SETTING_DATA) as? DataPkSettings
            enterSource = it.getInt(ENTER_SOURCE_DATA, ENTER_SOURCE_START_PK)
            bizType = it.getInt(PK_BIZ_TYPE, 1)
            liveFunType = it.getInt(LIVE_FUN_TYPE, 0)
        }
        presenter?.loadFollowFriends()

        PkEstablishPollingManager.getInstance().addListener(this)
        // Polling starts with a pkId of 0 here; inviteFriendWaiting restarts it with the real pkId
        // once an invite is sent.
        PkEstablishPollingManager.getInstance().startPolling(0L, getFragmentTag(), false)
    }

    private var backView: ImageView? = null

    private fun initView(view: View) {
        backView = view.findViewById(R.id.iv_back)
        inputView = view.findViewById(R.id.et_host_nickname_room)
        clearView = view.findViewById(R.id.iv_clear_input)
        searchView = view.findViewById(R.id.tv_search)
        recyclerView = view.findViewById(R.id.swipe_target)
        emptyViewStub = view.findViewById(R.id.vs_empty_view)

        swipeLayout = view.findViewById(R.id.swipe_to_load_layout)
        swipeLayout?.setOnRefreshListener(this)

        // The label follows the raw text: non-empty shows the clear icon and the search label,
        // empty shows the cancel label. The click handler tests the trimmed text instead, so input
        // of only spaces shows "search" but dismisses when tapped.
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    clearView?.visibility = View.VISIBLE
                    searchView?.text = getString(R.string.live_pk_friend_search)
                } else {
                    clearView?.visibility = View.GONE
                    searchView?.text = getString(R.string.common_cancel)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Every editor action is consumed by returning true, but only IME search or an Enter key
        // event runs the search and hides the keyboard.
        inputView?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                performSearch()
                KeyboardUtils.hideSoftInput(context, inputView)
            }
            true
        }
        // All three views share one debounced listener, which branches on the clicked view's id.
        backView?.setOnClickListener(noDoubleClickListener)
        clearView?.setOnClickListener(noDoubleClickListener)
        searchView?.setOnClickListener(noDoubleClickListener)
        adapter = PKFriendAdapter()
        adapter?.setItemClickListener(this)
        recyclerView?.setAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Only notifies the handler and does not dismiss; callers dismiss right after. Invite entry
     * with settings pushes the settings back, start entry triggers onPkStart, and any other
     * combination does nothing.
     */
    private fun dismissWithResult() {
        if (enterSource == ENTER_SOURCE_INVITE_PK && pkSettings != null) {
            pkSettings?.let { pkActionHandler?.updatePkSettings(it) }
        } else if (enterSource == ENTER_SOURCE_START_PK) {
            pkActionHandler?.onPkStart()
        }
    }

    private fun performSearch() {
        // Blank input after trimming sends no request; for example, "  bob " searches for "bob".
        inputView?.text.toString().trim().takeIf {
            it.isNotEmpty()
        }?.let {
            presenter?.searchFriends(it)
        }
    }


    override fun getPeekHeight(): Int {
        // Peek and maximum height are both 512dp, so the sheet opens at its full, fixed height.
        return DensityUtils.dp2px(activity, 512f)
    }

    override fun getMaxHeight(): Int {
        return DensityUtils.dp2px(activity, 512f)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM or Gravity.END
    }

    override fun setPKUserList(list: List<DataPkUser>, canReFresh: Boolean) {
        // The new list replaces the shown users, and the presenter decides whether pull-to-refresh
        // stays enabled; any running refresh animation is stopped.
        adapter?.setUsers(list)
        hideEmptyView()
        swipeLayout?.setRefreshEnabled(canReFresh)
        swipeLayout?.setRefreshing(false)
    }

    override fun inviteFriendWaiting(pkUser: DataPkUser, pkId: Long) {
        // Without settings nothing is shown or updated, and polling is not restarted.
        val settings = pkSettings ?: return
        pkActionHandler?.showPkUser(settings, pkUser, pkId)
        adapter?.updateUserPkState(pkUser)
        PkEstablishPollingManager.getInstance().startPolling(pkId, getFragmentTag(), false)
    }

    override fun cancelInviteSuccess(pkUser: DataPkUser) {
        if (pkSettings == null) {
            return
        }
        adapter?.updateUserPkState(pkUser)
    }

    override fun callBackPkInviteList(isEmpty: Boolean, pkInviteList: List<Long>?) {
        // When the presenter reports an empty result, the current invite states in the adapter are
        // left as they are.
        if (isEmpty) return
        adapter?.updatePkStates(pkInviteList)
    }

    override fun onItemClick(pkUser: DataPkUser?) {
        // A null user is only logged; the handler check below still runs, and the null case then
        // falls through with no action.
        if (pkUser == null) {
            AppLogger.common("pkUser is null")
        }
        // When the handler's canSelectPkUser check returns true, the click is intercepted and no
        // invite or cancel is sent.
        if (pkActionHandler != null && pkActionHandler?.canSelectPkUser(InteractLineType.PK, 100) == true) {
            AppLogger.common("initiate PK Intercept")
            return
        }

        if (pkUser != null) {
            // A friend without room info only gets a toast. A friend with a pending invite gets it
            // cancelled with the presenter's pkId2. Otherwise an invite is sent with the friend PK
            // duration, which is 0 when settings are absent, and the click is reported.
            if (!pkUser.hasRoomInfo()) {
                showToast(R.string.live_pk_host_not_start_living)
            } else if (pkUser.hasPKInvite()) {
                presenter?.let { pk ->
                    pk.cancelInvite(pkUser, pk.pkId2())
                }
            } else {
                presenter?.let { pk ->
                    pk.inviteFriend(pkUser, pkSettings?.friendPkDuration ?: 0, bizType, liveFunType)
                    pk.reportInviteClick()
                }
            }
        }
    }


    override fun createPresenter(): FriendPkPresenter {
        return FriendPkPresenter()
    }

    override fun onRefresh() {
        // Pull-to-refresh always reloads the followed-friends list, even if search results were
        // shown.
        presenter?.loadFollowFriends()
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    override fun showEmpty() {
        // The stub is inflated only on the first call; later calls reuse the stored view, since a
        // ViewStub can be inflated only once. The adapter is cleared so stale rows do not show
        // under the message.
        if (swipeLayout != null && swipeLayout?.isRefreshing == true) {
            swipeLayout?.isRefreshing = false
        }
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        adapter?.clearUsers()
        emptyView?.visibility = View.VISIBLE
        val emptyText = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyText?.setText(R.string.live_pk_search_empty_des)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling is stopped before the listener is removed, so no callback arrives once the view
        // is gone.
        PkEstablishPollingManager.getInstance().stopPolling()
        PkEstablishPollingManager.getInstance().removeListener(this)
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the handler keeps later presenter callbacks from reaching the room after
        // dismissal.
        pkActionHandler = null
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }


    /**
     * Left empty: establish-query notifications from the polling manager cause no action here.
     */
    override fun startQueryPkEstablish(isApplet: Boolean) {

    }

    fun getNoDoubleClickListener() = noDoubleClickListener
    fun setNoDoubleClickListener(listener: DebouncedClickListener) {
        noDoubleClickListener = listener
    }

    /**
     * Clearing the input reloads followed friends, and the text watcher then switches the label
     * back to cancel. The search button dismisses with a result when the trimmed input is empty
     * and searches otherwise. Back always dismisses with a result. Replacing this through the
     * setter after initView does not change the listeners already attached to the views.
     */
    private var noDoubleClickListener: DebouncedClickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (v.id == R.id.iv_clear_input) {
                    inputView?.setText("")
                    presenter?.loadFollowFriends()
                } else if (v.id == R.id.tv_search) {
                    if (TextUtils.isEmpty(inputView?.text.toString().trim())) {
                        dismissWithResult()
                        dismissAllowingStateLoss()
                    } else performSearch()
                } else if (v.id == R.id.iv_back) {
                    dismissWithResult()
                    dismissAllowingStateLoss()
                }
            }
        }

    fun getEmptyView(): View? = emptyView

    /**
     * Setting a non-null view here makes showEmpty use it and never inflate the stub.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun show(manager: FragmentManager?) {
        // Any fragment under the same tag is removed in the same transaction before this one is
        // added. The commit is asynchronous, and a null manager shows nothing.
        manager?.let {
            val ft = it.beginTransaction()
            val prev = it.findFragmentByTag(getFragmentTag())
            if (prev != null) {
                ft.remove(prev)
            }
            ft.add(this@PKFriendSearchFragment, getFragmentTag()).commit()
        }
    }


    companion object {
        const val FRAGMENT_TAG = "PKFriendSearchFragment"
        const val PK_SETTING_DATA = "PK_SETTING_DATA"
        const val ENTER_SOURCE_DATA = "ENTER_SOURCE_DATA"
        const val PK_BIZ_TYPE = "PK_BIZ_TYPE"
        const val LIVE_FUN_TYPE = "LIVE_FUN_TYPE"
        const val ENTER_SOURCE_INVITE_PK = 0
        const val ENTER_SOURCE_START_PK = 1
        /**
         * The presenter argument becomes pkActionHandler; the other values go into the arguments
         * bundle that initData reads.
         */
        fun newInstance(
            settings: DataPkSettings?,
            presenter: PkRoomView?,
            enterSource: Int,
            bizType: Int,
            liveFunType: Int
        ): PKFriendSearchFragment {
            return PKFriendSearchFragment(presenter).apply {
                arguments = Bundle().apply {
                    putSerializable(PK_SETTING_DATA, settings)
                    putInt(ENTER_SOURCE_DATA, enterSource)
                    putInt(PK_BIZ_TYPE, bizType)
                    putInt(LIVE_FUN_TYPE, liveFunType)
                }
            }
        }
    }
}
