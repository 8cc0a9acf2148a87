/*
 * Shows the user chosen for a shell exchange under three tab types: this account, a user picked
 * from a fans list, or a user looked up by a typed key. Each tab keeps its own DataLogin slot.
 * setTabType and setCurrentUserResp pick the slot by tabType, and updateUserInfo then shows the
 * avatar and name or hides them, telling the Callback and switching the input and hint views. The
 * host drives the data: it asks through Callback (getUserInfo, onLoadPage) and answers with
 * setCurrentUserResp and onUserListLoaded. The fans list is built on its first expand, and the
 * shared page counter decides which page is asked for next.
 */
package com.solrino.person.shell.exchange

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import account.ServiceHub
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.KeyboardUtils
import com.solrino.basemodule.adapter.UxLinearLayoutManager
import com.solrino.data.guard.DataFansBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_FOLLOW_USER
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_INPUT_USER
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_THIS_ACCOUNT

import listener.ClickListener

/**
 * @Description: 贝壳兑换-选择用户信息面板
 */
class ShellExchangeSelectUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, i: Int = 0
) : LinearLayout(context, attrs, i) {

    /**
     * Requests and notices sent to the host; the host replies by calling setCurrentUserResp or
     * onUserListLoaded on this view.
     */
    interface Callback {

        /**
         * Asked with 1 when the list is first expanded or found empty, and with the next page
         * number when the swipe layout loads more.
         */
        fun onLoadPage(page: Int)

        /**
         * Called on every updateUserInfo: true when a user is shown, false when the user area is
         * hidden.
         */
        fun onUserInfoShownChanged(shown: Boolean)

        /**
         * Receives the edit text's contents when search is clicked; the result is expected back
         * through setCurrentUserResp while the input tab is active.
         */
        fun getUserInfo(key: String)
    }

    /**
     * User found by the typed key; besides being shown, it decides whether the input tab offers
     * search (null) or clear (set).
     */
    private var inputUser: DataLogin? = null

    /**
     * User last picked from the fans list.
     */
    private var currentUserResp: DataLogin? = null
    /**
     * Starts as the account service's current account and is replaced by setCurrentUserResp while
     * the this-account tab is active.
     */
    private var accountUser: DataLogin? = ServiceHub.getInstance().accountService.getAccount()

    var callback: Callback? = null

    private var closeView: View? = null
    private var sendView: TextView? = null

    private var avatarView: ImageView? = null
    private var userNameView: TextView? = null
    private var userInfoLayout: LinearLayout? = null

    /**
     * Must hold one of the top view's type constants; it selects which user slot is read and
     * written.
     */
    private var tabType = TYPE_THIS_ACCOUNT

    private var inputEditText: EditText? = null
    private var hintView: TextView? = null

    private var selectArrow: ImageView? = null

    private var searchButton: Button? = null
    private var clearButton: Button? = null

    private var funcArea: LinearLayout? = null

    /**
     * Guards initList so the adapter and listeners are created once.
     */
    private var listInitialized = false

    // 下面是粉丝列表选择用户
    private var listAdapter: ShellExchangeUserListAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Adapter position of the picked fan, -1 before any pick; used to scroll to it and to redraw
     * the old row.
     */
    private var selectedPosition = -1

    private var swipeLayout: SwipeToLoadLayout? = null
    /**
     * 0 means nothing has been requested yet; otherwise it is the next page to ask for, because
     * onUserListLoaded advances it after each batch.
     */
    private var page = 0

    private val infoClickListener: ClickListener = object : ClickListener() {
        override fun onViewClick(v: View?) {
            v?.let {
                when (v.id) {
                    R.id.bt_search -> {
                        // The search button is only enabled while the text is non-empty, through
                        // the text watcher in bindClicks.
                        callback?.getUserInfo(inputEditText?.text.toString())
                        KeyboardUtils.hideSoftInput(context, inputEditText)
                    }

                    R.id.bt_clear -> {
                        inputEditText?.setText("")
                        // inputUser is cleared before updateTabView so the tab area switches back
                        // from the clear button to the search button.
                        inputUser = null

                        updateUserInfo(null)
                        updateTabView(tabType)
                    }
                }
            }
        }
    }

    /**
     * setTabType runs after bindViews so the views exist; callback is still null here, so the
     * first onUserInfoShownChanged reaches nobody.
     */
    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_shell_exchange_select_user, this, true);

        bindViews(rootView)
        bindClicks()

        orientation = VERTICAL

        setTabType(TYPE_THIS_ACCOUNT)
    }

    /**
     * Stores the user in the slot of the current tab, so the host must call it while the tab that
     * made the request is still active.
     */
    fun setCurrentUserResp(user: DataLogin?) {
        when (tabType) {
            TYPE_THIS_ACCOUNT -> {
                accountUser = user
                updateUserInfo(accountUser)
            }

            TYPE_FOLLOW_USER -> {
                currentUserResp = user
                updateUserInfo(currentUserResp)
            }

            TYPE_INPUT_USER -> {
                inputUser = user
                // Refreshes the tab area before the user info because the input tab's buttons
                // depend on inputUser.
                updateTabView(tabType)
                updateUserInfo(inputUser)
            }

            else -> {
                updateUserInfo(user)
            }
        }
    }

    /**
     * Reads the slot of the current tab; any other type gives null.
     */
    fun getCurrentUserResp(): DataLogin? = when (tabType) {
        TYPE_THIS_ACCOUNT -> accountUser
        TYPE_FOLLOW_USER -> currentUserResp
        TYPE_INPUT_USER -> inputUser

        else -> null
    }

    fun setTabType(typeInput: Int) {
        // Collapses the list before switching so updateTabView draws the follow arrow pointing
        // down.
        swipeLayout?.visibility = GONE

        tabType = typeInput
        when (tabType) {
            TYPE_THIS_ACCOUNT -> {
                updateUserInfo(accountUser)
            }

            TYPE_FOLLOW_USER -> {
                updateUserInfo(currentUserResp)
            }

            TYPE_INPUT_USER -> {
                updateUserInfo(inputUser)
            }

            else -> {
                updateUserInfo(null)
            }
        }
        updateTabView(tabType)
    }

    private fun bindViews(rootView: View) {
        // Uses the view's own rootView property, not the inflated parameter; its clicks go to
        // onRootClick.
        this.rootView?.setOnClickListener(::onRootClick)

        sendView = rootView.findViewById(R.id.tv_send)

        avatarView = rootView.findViewById(R.id.iv_avatar)
        userNameView = rootView.findViewById(R.id.tv_user_name)
        userInfoLayout = rootView.findViewById(R.id.ll_user_info)

        inputEditText = rootView.findViewById(R.id.et_input)
        hintView = rootView.findViewById(R.id.tv_hint)

        selectArrow = rootView.findViewById(R.id.iv_select_arrow)

        searchButton = rootView.findViewById(R.id.bt_search)
        clearButton = rootView.findViewById(R.id.bt_clear)

        funcArea = rootView.findViewById(R.id.ll_func_area)

        // 下面是粉丝列表选择用户
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout)
        recyclerView = rootView.findViewById(R.id.swipe_target)
    }

    /**
     * With null, hides the user area and lets updateInputVisibility choose input or hint for the
     * tab. Otherwise, loads the avatar at size 24 with a placeholder and shows the nickname.
     */
    private fun updateUserInfo(user: DataLogin?) {
        if (user == null) {
            userInfoLayout?.visibility = View.GONE
            callback?.onUserInfoShownChanged(false)
            updateInputVisibility(false)

        } else {
            userInfoLayout?.visibility = View.VISIBLE

            callback?.onUserInfoShownChanged(true)

            avatarView?.let {
                ImageLoader.getInstance()
                    .displayImage(
                        it,
                        user.getHeadPortraitUrl(),
                        ImageOptions.create().size(24).placeholder(R.drawable.pic_me_avatar)
                    )
            }

            userNameView?.text = user.nickname

            updateInputVisibility(true)
        }
    }

    private fun bindClicks() {
        // 注意这里【followUserView】【inputUserView】是在顶部的选项，不在下面
        searchButton?.setOnClickListener(infoClickListener)

        clearButton?.setOnClickListener(infoClickListener)

        closeView?.setOnClickListener(infoClickListener)

        inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                searchButton?.isEnabled = (s != null && s.isNotEmpty())
            }
        })

    }

    /**
     * Only the follow tab reacts, toggling the list between shown and hidden.
     */
    private fun onRootClick(v: View) {
        if (tabType == TYPE_FOLLOW_USER) {
            updateListVisibility(swipeLayout?.visibility != VISIBLE)
        }
    }

    /**
     * On expand, it scrolls to the picked row, builds the list if needed and shows it. It requests
     * page 1 only when nothing was loaded or the adapter is empty. For example, on the first
     * expand page 0 becomes 1 and onLoadPage(1) is sent. After the batch arrives page is 2, so a
     * later expand with data sends nothing.
     */
    private fun updateListVisibility(expand: Boolean) {
        if (expand) {
            if (selectedPosition >= 0) {
                recyclerView?.smoothScrollToPosition(selectedPosition)
            }

            initList()
            if (swipeLayout?.visibility != View.VISIBLE) {
                swipeLayout?.visibility = View.VISIBLE
            }

            if (page == 0
                || listAdapter?.getData()?.size == 0
            ) {
                page = 1
                callback?.onLoadPage(page)
            }
        } else {
            swipeLayout?.visibility = GONE
        }

        // Redraws the follow arrow to match the new list state.
        updateTabView(tabType)
    }

    private fun initList() {
        if (listInitialized) {
            return
        }

        // only support load more
        swipeLayout?.apply {
            // Both gestures start disabled; onUserListLoaded turns load more on from the size of
            // each batch.
            isLoadMoreEnabled = false
            isRefreshEnabled = false

            setOnLoadMoreListener {

                onLoadMore()
            }
        }


        listInitialized = true

        listAdapter = ShellExchangeUserListAdapter(context)
            .apply {

                setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemLongClick(view: View?, position: Int) {
                    }

                    // Records the pick, marks its uid in the adapter (0 when the user is null),
                    // collapses the list and shows the user. Then it redraws the new row and, when
                    // one existed, the previously picked row.
                    override fun onItemClick(view: View?, position: Int) {
                        val oldSelected = selectedPosition
                        selectedPosition = position

                        currentUserResp = this@apply.getData()[position].user
                        this@apply.setCurrentUserId(currentUserResp?.uid ?: 0L)

                        swipeLayout?.visibility = GONE

                        updateUserInfo(currentUserResp)
                        updateTabView(tabType)

                        this@apply.notifyItemChanged(position)

                        if (oldSelected >= 0) {
                            this@apply.notifyItemChanged(oldSelected)
                        }
                    }
                })
            }

        recyclerView?.let {
            it.layoutManager = UxLinearLayoutManager(context)
            it.adapter = listAdapter
        }

    }

    /**
     * 从父页面获取列表数据
     */
    fun onUserListLoaded(list: ArrayList<DataFansBean>?) {
        // Ends any running load-more animation before deciding whether more pages exist.
        swipeLayout?.apply {
            if (this.isLoadingMore()) {
                this.setLoadingMore(false)
            }

            // Load more stays on only for a full batch: 20 items enables it, 12 or null disables
            // it.
            isLoadMoreEnabled = list != null && list.isNotEmpty() && list.size >= 20
        }

        list?.let {
            listAdapter?.apply {
                // Page 1 replaces the adapter data; later pages are appended.
                if (page == 1) {

                    setData(list)
                } else {
                    addData(list)
                }
            }
        }

        // Advances even when the list is null, so the next request asks for the following page.
        page++
    }

    /**
     * Collapses the list without redrawing the follow arrow.
     */
    fun hideList() {
        swipeLayout?.apply {
            if (this.visibility == VISIBLE) {
                visibility = GONE
            }
        }
    }


    /**
     * Shows the function area only for the follow and input tabs. The follow tab gets an arrow
     * that points up while the list is visible, and no buttons. The input tab swaps search and
     * clear depending on inputUser.
     */
    private fun updateTabView(type: Int) {
        when (type) {
            TYPE_THIS_ACCOUNT -> {
                // 无需显示该布局
                funcArea?.visibility = GONE
            }

            TYPE_FOLLOW_USER -> {
                funcArea?.visibility = VISIBLE

                selectArrow?.apply {
                    this.visibility = VISIBLE
                    this.setImageResource(
                        if (swipeLayout?.visibility == VISIBLE) {
                            R.drawable.person_shell_exchange_select_up
                        } else {
                            R.drawable.person_shell_exchange_select_down
                        }
                    )
                }

                searchButton?.visibility = GONE
                clearButton?.visibility = GONE
            }

            TYPE_INPUT_USER -> {
                funcArea?.visibility = VISIBLE

                selectArrow?.visibility = GONE

                if (inputUser == null) {
                    searchButton?.visibility = VISIBLE
                    clearButton?.visibility = GONE
                } else {
                    searchButton?.apply {
                        this.visibility = GONE
                        // Keeps the hidden search button's enabled state in step with whether text
                        // is present.
                        this.isEnabled = inputEditText?.text?.length != 0
                    }

                    clearButton?.visibility = VISIBLE
                }
            }

            else -> {
                funcArea?.visibility = GONE
            }
        }
    }


    /**
     * A shown user hides both input and hint. Otherwise the follow tab shows the hint and the
     * input tab shows the edit text.
     */
    private fun updateInputVisibility(userInfoShow: Boolean) {
        if (userInfoShow) {
            inputEditText?.visibility = GONE
            hintView?.visibility = GONE
        } else {
            when (tabType) {
                TYPE_THIS_ACCOUNT -> {
                    inputEditText?.visibility = GONE
                    hintView?.visibility = GONE
                }

                TYPE_FOLLOW_USER -> {
                    inputEditText?.visibility = GONE
                    hintView?.visibility = VISIBLE
                }

                TYPE_INPUT_USER -> {
                    inputEditText?.visibility = VISIBLE
                    hintView?.visibility = GONE
                }

                else -> {
                    inputEditText?.visibility = GONE
                    hintView?.visibility = GONE
                }
            }
        }

    }

    /**
     * page already points past the last loaded batch, so this asks for the next one.
     */
    private fun onLoadMore() {
        callback?.onLoadPage(page)
    }

}
