/*
 * Lets the user pick someone in one of three modes: the signed-in account, a row from a paged fans
 * list, or a user looked up by a typed id. Each mode keeps its own user slot, so switching modes
 * restores what that mode last held. The view never loads data itself: it asks SelectUserCallback
 * for pages and lookups, and the host answers through onListLoaded and setCurrentUser. Every
 * change of user goes through updateUserInfo, which reports onHasUserChanged and chooses between
 * the info row, input and hint. updateButtons then sets the arrow, search and clear controls for
 * the mode.
 */
package com.solrino.collect.shell.exchange

import account.ServiceHub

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

import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.KeyboardUtils
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.collect.R
import com.solrino.data.guard.DataFansBean
import com.solrino.live.network.entity.data.DataLogin
import ui.click.DebouncedClickListener

class ShellExchangeSelectUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Read once when the view is built; setCurrentUser in mode 1 can replace it.
     */
    private var accountUser: DataLogin? =
        ServiceHub.getInstance().accountService.getAccount()
    /**
     * Separate user slots for modes 2 and 3; setMode and currentUserResp choose between these and
     * accountUser.
     */
    private var fansUser: DataLogin? = null
    private var selectedUser: DataLogin? = null
    private var closeView: View? = null
    private var sendText: TextView? = null
    private var avatarView: ImageView? = null
    private var userNameView: TextView? = null
    private var userInfoLayout: LinearLayout? = null
    private var inputEdit: EditText? = null
    private var hintView: TextView? = null
    private var selectArrow: ImageView? = null
    private var searchButton: Button? = null
    private var clearButton: Button? = null
    private var funcArea: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var initialized = false
    private var adapter: ShellExchangeSelectUserAdapter? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var expanded = false
    /**
     * Index of the chosen fans-list row; -1 means none, so there is no old row to redraw and no
     * scroll target.
     */
    private var selectedPosition = -1
    private var callback: SelectUserCallback? = null
    /**
     * Next page to request: 0 until the list is first opened, set to 1 then, and advanced by
     * onListLoaded after each delivery.
     */
    private var page = 0
    /**
     * Shared by the search and clear buttons; the view id picks the branch.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v == null) return
            if (v.getId() == R.id.bt_search) {
                if (callback != null) {
                    // Sends the raw input text to the host, which is expected to answer with
                    // setCurrentUser.
                    callback!!.getUserInfo(inputEdit?.getText().toString())
                }
                KeyboardUtils.hideKeyboard(context, inputEdit)
            } else if (v.getId() == R.id.bt_clear) {
                // Clearing drops the looked-up user, so updateUserInfo shows the input again and
                // updateButtons brings back search in place of clear.
                inputEdit?.setText("")
                selectedUser = null
                updateUserInfo(null)
                updateButtons(mode)
            }
        }
    }

    // 1: own account, 2: pick from the fans list, 3: search by id
    private var mode = 1
    /**
     * Builds the list on the first expand and only once, guarded by initialized; until this runs
     * there is no adapter for onListLoaded to fill.
     */
    private fun initList() {
        if (initialized) {
            return
        }
        if (swipeLayout != null) {
            // Pull-to-refresh stays off, and load-more starts off until onListLoaded sees a full
            // page. Load-more requests the current value of page, which onListLoaded has already
            // advanced past the last page delivered.
            swipeLayout!!.setLoadMoreEnabled(false)
            swipeLayout!!.setRefreshEnabled(false)
            swipeLayout!!.setOnLoadMoreListener {
                if (callback != null) {
                    callback!!.onPageRequested(page)
                }
            }
        }
        initialized = true
        val context = context
        val adapter: ShellExchangeSelectUserAdapter = ShellExchangeSelectUserAdapter(context)
        adapter.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Picking a row stores that fan's user, marks its uid on the adapter (0 if the
                // user is null) and closes the list.
                fansUser = (adapter.getItemList().get(position) as DataFansBean).getUser()
                adapter.currentUserId = fansUser?.getUid() ?: 0L
                swipeLayout?.setVisibility(GONE)
                expanded = false
                val oldPos = selectedPosition
                selectedPosition = position
                updateUserInfo(fansUser)
                updateButtons(mode)
                // Redrawing the new row and then the old one moves the selection mark without
                // rebinding the whole list.
                adapter.notifyItemChanged(position)
                // refresh the previously selected row, if there was one
                if (oldPos >= 0) {
                    adapter.notifyItemChanged(oldPos)
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
        this.adapter = adapter
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(WrapLinearLayoutManager(context))
            recyclerView!!.setAdapter(this.adapter)
        }
    }

    private fun bindViews(view: View) {
        // in list mode, tapping the view toggles the fans list
        rootView?.setOnClickListener(OnClickListener {
            if (mode == 2) {
                expanded = !expanded
                setListExpanded(expanded)
            }
        })
        sendText = view.findViewById(R.id.tv_send)
        avatarView = view.findViewById(R.id.iv_avatar)
        userNameView = view.findViewById(R.id.tv_user_name)
        userInfoLayout = view.findViewById(R.id.ll_user_info)
        inputEdit = view.findViewById(R.id.et_input)
        hintView = view.findViewById(R.id.tv_hint)
        selectArrow = view.findViewById(R.id.iv_select_arrow)
        searchButton = view.findViewById(R.id.bt_search)
        clearButton = view.findViewById(R.id.bt_clear)
        funcArea = view.findViewById(R.id.ll_func_area)
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout)
        recyclerView = view.findViewById(R.id.swipe_target)
    }

    /**
     * Returns the user held for the current mode, or null for an empty slot or a mode other than 1
     * to 3.
     */
    val currentUserResp: DataLogin?
        get() {
            var user: DataLogin? = null
            when (mode) {
                1 -> {
                    user = accountUser
                }
                2 -> {
                    user = fansUser
                }
                3 -> {
                    user = selectedUser
                }
                else -> {}
            }
            return user
        }

    /**
     * Writes the user into the current mode's slot only. In mode 3 the buttons are refreshed
     * first, because whether search or clear shows depends on selectedUser; then updateUserInfo
     * redraws the row and tells the callback.
     */
    fun setCurrentUser(user: DataLogin?) {
        when (mode) {
            1 -> accountUser = user
            2 -> fansUser = user
            3 -> {
                selectedUser = user
                updateButtons(mode)
            }
            else -> {}
        }
        updateUserInfo(user)
    }

    private fun updateUserInfo(userInfo: DataLogin?) {
        // A null user hides the info row and reports false before choosing input or hint for the
        // mode; otherwise it reports true, loads the avatar at 24 dp with a placeholder, shows the
        // nickname and hides input and hint.
        if (userInfo == null) {
            userInfoLayout?.setVisibility(GONE)
            if (callback != null) {
                callback!!.onHasUserChanged(false)
            }
            updateInputVisibility(false)
            return
        }
        userInfoLayout?.setVisibility(VISIBLE)
        if (callback != null) {
            callback!!.onHasUserChanged(true)
        }
        if (avatarView != null) {
            UxinImageLoader.getInstance().displayWithOptions(
                avatarView,
                userInfo.getHeadPortraitUrl(),
                ImageLoadOptions.create().setResizeSizeDp(24).setPlaceholderAndErrorDrawable(
                    R.drawable.pic_me_avatar
                )
            )
        }
        if (userNameView != null) {
            userNameView!!.setText(userInfo.getNickname())
        }
        updateInputVisibility(true)
    }

    /**
     * Opening builds the list if needed, shows it and may request page 1; closing only hides it.
     * updateButtons runs last so the arrow matches the new visibility.
     */
    private fun setListExpanded(expanded: Boolean) {
        if (expanded) {
            // On the first open selectedPosition is still -1, so this scroll is skipped.
            if (selectedPosition >= 0 && recyclerView != null) {
                recyclerView!!.smoothScrollToPosition(selectedPosition)
            }
            initList()
            if (swipeLayout != null) {
                if (swipeLayout!!.getVisibility() != VISIBLE) {
                    swipeLayout!!.setVisibility(VISIBLE)
                }
            }
            // load the first page if nothing was requested yet or the list is still empty
            if (page == 0 || adapter != null && adapter!!.getItemList() != null && adapter!!.getItemList().size == 0) {
                page = 1
                callback?.onPageRequested(1)
            }
        } else {
            if (swipeLayout != null) {
                swipeLayout!!.setVisibility(GONE)
            }
        }
        updateButtons(mode)
    }

    /**
     * Mode 1 hides the function area. Mode 2 shows the arrow, pointing up while the list is
     * visible and down otherwise, and hides search and clear. Mode 3 hides the arrow and shows
     * search while no user is looked up, then clear once one is.
     */
    private fun updateButtons(mode: Int) {
        when (mode) {
            1 -> {
                if (funcArea != null) {
                    funcArea!!.setVisibility(GONE)
                }
            }
            2 -> {
                if (funcArea != null) {
                    funcArea!!.setVisibility(VISIBLE)
                }
                if (selectArrow != null) {
                    selectArrow!!.setVisibility(VISIBLE)
                    selectArrow!!.setImageResource(if (swipeLayout != null && swipeLayout!!.getVisibility() == VISIBLE) R.drawable.shell_exchange_select_up else R.drawable.shell_exchange_select_down)
                }
                if (searchButton != null) {
                    searchButton!!.setVisibility(GONE)
                }
                if (clearButton != null) {
                    clearButton!!.setVisibility(GONE)
                }
            }
            3 -> {
                if (funcArea != null) {
                    funcArea!!.setVisibility(VISIBLE)
                }
                if (selectArrow != null) {
                    selectArrow!!.setVisibility(GONE)
                }
                if (selectedUser == null) {
                    if (searchButton != null) {
                        searchButton!!.setVisibility(VISIBLE)
                    }
                    if (clearButton != null) {
                        clearButton!!.setVisibility(GONE)
                    }
                } else {
                    if (searchButton != null) {
                        searchButton!!.setVisibility(GONE)
                        searchButton!!.setEnabled(!(inputEdit != null && inputEdit!!.length() == 0))
                    }
                    if (clearButton != null) {
                        clearButton!!.setVisibility(VISIBLE)
                    }
                }
            }
            else -> {
                if (funcArea != null) {
                    funcArea!!.setVisibility(GONE)
                }
            }
        }
    }

    /**
     * With a user shown, input and hint are both hidden in every mode. Without one, mode 2 shows
     * the hint, mode 3 shows the input, and other modes show neither.
     */
    private fun updateInputVisibility(hasUser: Boolean) {
        if (hasUser) {
            if (inputEdit != null) {
                inputEdit!!.setVisibility(GONE)
            }
            if (hintView != null) {
                hintView!!.setVisibility(GONE)
            }
            return
        }
        when (mode) {
            1 -> {
                if (inputEdit != null) {
                    inputEdit!!.setVisibility(GONE)
                }
                if (hintView != null) {
                    hintView!!.setVisibility(GONE)
                }
            }
            2 -> {
                if (inputEdit != null) {
                    inputEdit!!.setVisibility(GONE)
                }
                if (hintView != null) {
                    hintView!!.setVisibility(VISIBLE)
                }
            }
            3 -> {
                if (inputEdit != null) {
                    inputEdit!!.setVisibility(VISIBLE)
                }
                if (hintView != null) {
                    hintView!!.setVisibility(GONE)
                }
            }
            else -> {
                if (inputEdit != null) {
                    inputEdit!!.setVisibility(GONE)
                }
                if (hintView != null) {
                    hintView!!.setVisibility(GONE)
                }
            }
        }
    }

    fun getCallback(): SelectUserCallback? {
        return callback
    }

    fun setCallback(callback: SelectUserCallback?) {
        this.callback = callback
    }

    /**
     * Page 1 replaces the adapter's items and later pages append. Load-more stays on only when at
     * least 20 items arrive: a page of 20 leaves it on, while a page of 5 turns it off. The page
     * counter advances even for a null list or when no adapter exists yet, and in that case the
     * items are dropped.
     */
    fun onListLoaded(list: ArrayList<DataFansBean>?) {
        if (swipeLayout != null) {
            if (swipeLayout!!.isLoadingMore()) {
                swipeLayout!!.setLoadingMore(false)
            }
            swipeLayout!!.setLoadMoreEnabled(
                list != null && !list.isEmpty() && list.size >= 20
            )
        }
        if (list != null && adapter != null) {
            if (page == 1) {
                adapter!!.setItems(list)
            } else {
                adapter!!.addAllItems(list)
            }
        }
        // After page 1 loads this makes page 2, which is what the load-more listener asks for
        // next.
        page++
    }

    /**
     * Hides the list without touching the adapter, page or selection.
     */
    fun hideList() {
        if (swipeLayout != null) {
            if (swipeLayout!!.getVisibility() == VISIBLE) {
                swipeLayout!!.setVisibility(GONE)
            }
        }
    }

    /**
     * Hides the list, then shows the user this mode last held along with the mode's controls. The
     * other modes' users are kept, so switching back restores them.
     */
    fun setMode(mode: Int) {
        if (swipeLayout != null) {
            swipeLayout!!.setVisibility(GONE)
        }
        this.mode = mode
        when (mode) {
            1 -> updateUserInfo(accountUser)
            2 -> updateUserInfo(fansUser)
            3 -> updateUserInfo(selectedUser)
            else -> updateUserInfo(null)
        }
        updateButtons(mode)
    }

    /**
     * getUserInfo receives the typed id text, onPageRequested a page number starting at 1, and
     * onHasUserChanged fires on every updateUserInfo call.
     */
    interface SelectUserCallback {
        fun getUserInfo(idStr: String)
        fun onPageRequested(page: Int)
        fun onHasUserChanged(hasUser: Boolean)
    }

    private fun bindListeners() {
        searchButton?.setOnClickListener(clickListener)
        clearButton?.setOnClickListener(clickListener)
        closeView?.setOnClickListener(clickListener)
        inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Search is enabled only while the input holds text.
            override fun afterTextChanged(s: Editable?) {
                searchButton?.setEnabled(s != null && s.length > 0)
            }
        })
    }

    /**
     * Views must be found before listeners attach to them, and setMode runs last so it can set
     * their visibility. callback is still null here, so this first onHasUserChanged reaches no
     * one.
     */
    init {
        val view: View = LayoutInflater.from(getContext())
            .inflate(R.layout.shell_dialog_exchange_select_user, this, true)
        bindViews(view)
        bindListeners()
        orientation = VERTICAL
        setMode(mode)
    }
}
