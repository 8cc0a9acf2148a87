/*
 * Hosts the mic-management panel: a title bar with a back button and a search box above one shared
 * child container. On creation it reads the anchor uid from its arguments and adds a user-list
 * child. Submitting a non-empty keyword either passes it to the existing search-list child or adds
 * a new one to the same container, and emptying the text removes that search child again. Both
 * children get the same anchor uid and LiveRoomHost listener, and the search child also gets this
 * fragment as its MicSearchListener.
 */
package com.solrino.room.mic.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.collect.search.other.SearchEditText
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.room.R
import com.solrino.sharedbox.ext.removeFragment
import com.solrino.sharedbox.live.LiveRoomHost

class MicManagerFragment : BaseFragment(), MicSearchListener, TextView.OnEditorActionListener {
    var titleBar: TitleBar? = null
    var searchEdit: SearchEditText? = null
    var searchTextView: TextView? = null
    var clearView: View? = null
    /**
     * Latest text from the search box, stored by onTextChange and read by searchByKeyword.
     */
    var keyword: String? = null

    var anchorUid: Long = 0L

    /**
     * Held only in this field, not in the arguments Bundle; cleared in onDestroy.
     */
    var liveListener: LiveRoomHost? = null

    /**
     * Non-null while a search child is attached; searchByKeyword uses it to decide between
     * searching again and adding the child.
     */
    var searchListFragment: MicUserSearchListFragment? = null

    var userListFragment: MicUserListFragment? = null



    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Entering slides the panel in from the bottom; leaving slides it out.
        return if (enter) {
            AnimationUtils.loadAnimation(context, com.solrino.giftmodule.R.anim.half_dialog_slide_buttom_in)
        } else {
            AnimationUtils.loadAnimation(context, com.solrino.giftmodule.R.anim.half_dialog_slide_buttom_out)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.live_mic_manager_layout, container, false)
        // The order matters: bindListeners needs the views found by initView, and initData must
        // set anchorUid before showUserListFragment passes it to the child.
        initView(view)
        bindListeners()
        initData()
        showUserListFragment()
        return view
    }

    private fun initData() {
        // Falls back to 0 when there are no arguments; Bundle.getLong also returns 0 for a missing
        // key.
        anchorUid = arguments?.getLong(ANCHOR_UID_KEY) ?: 0
    }

    private fun initView(view: View?) {
        view ?: return
        titleBar = view.findViewById(R.id.title_bar)
        searchEdit = view.findViewById(R.id.et_search_input)
        searchTextView = view.findViewById(R.id.tv_search)
        clearView = view.findViewById(R.id.iv_search_clear_content)
        titleBar?.setLeftCompoundDrawables(R.drawable.live_icon_mic_manager_list_back, 0, 0, 0)
        val container: View? = view.findViewById(R.id.cl_container)
        // The empty listener takes taps on the container, so they don't pass through to views
        // beneath the panel.
        container?.setOnClickListener {
            // 消费点击事件
        }

    }

    private fun showUserListFragment() {
        userListFragment = MicUserListFragment.newInstance(anchorUid, liveListener)
        GiftFragmentHelper.addByTag(
            childFragmentManager,
            R.id.search_container,
            userListFragment,
            "MicUserListFragment"
        )

    }

    private fun bindListeners() {
        val back = titleBar?.findViewById<View>(R.id.tv_back)
        back?.setOnClickListener { 
            // Back removes this panel through its parent fragment manager.
            removeFragment(this.parentFragmentManager, this)
        }
        searchEdit?.setOnEditorActionListener(this)
        searchEdit?.setSearchEditListener(object : SearchEditText.SearchListener {
            override fun onTextChange(text: String?) {
                keyword = text
                // Clearing the text drops the search child and its reference, so the next search
                // builds a new one. For example, typing "a" shows the clear button, and deleting
                // it hides the button again.
                if (text.isNullOrEmpty()) {
                    removeSearchListFragment()
                    setViewVisibility(clearView, View.GONE)
                } else {
                    setViewVisibility(clearView, View.VISIBLE)
                }
            }

            override fun onSearch(text: String?) {

            }

        })
        clearView?.setOnClickListener {
            searchEdit?.setText("")
        }
        searchTextView?.setOnClickListener {
            searchByKeyword()
        }
    }

    private fun searchByKeyword() {
        // A null or empty keyword does nothing. An existing search child receives the keyword
        // through search; otherwise the run branch adds a new child built with the keyword.
        if (!keyword.isNullOrEmpty()) {
            searchListFragment?.search((keyword)!!) ?: run {
                showSearchListFragment()
            }

        }
    }

    private fun showSearchListFragment() {
        searchListFragment = MicUserSearchListFragment.newInstance(
            anchorUid,
            keyword, liveListener, this
        )
        // Added under the tag that removeSearchListFragment later uses to find it, in the same
        // container as the user list.
        GiftFragmentHelper.addByTag(
            childFragmentManager,
            R.id.search_container,
            searchListFragment,
            "MicUserSearchListFragment"
        )

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only action id 3 starts a search, but every editor action is reported as handled.
        if (actionId == 3) {
            searchByKeyword()
        }
        return true
    }

    private fun removeSearchListFragment() {
        // The reference is dropped first, then the child is removed by the same tag that
        // showSearchListFragment uses.
        searchListFragment = null
        removeFragment(
            childFragmentManager,
            "MicUserSearchListFragment"
        )
    }

    fun removeFragment(fragmentManager: FragmentManager?, fragment: Fragment?) {
        // A null manager makes this a no-op.
        fragmentManager ?: return
        GiftFragmentHelper.removeFragment(fragmentManager, fragment)
    }

    fun setViewVisibility(view: View?, visibility: Int) {
        // Sets visibility only when the value differs.
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    override fun dismiss() {
        // Clears the search box and hides the user list's loading view; it does not remove this
        // fragment.
        this.searchEdit?.setText("")
        userListFragment?.hideLoadingView()
    }

    override fun onDestroy() {
        super.onDestroy()
        liveListener = null
    }

    companion object {
        const val TAG = "MicManagerFragment"

        const val ANCHOR_UID_KEY = "key_anchor_uid"

        // 展示用户列表
        const val SHOW_USER_LIST = 1

        // 展示搜索结果列表
        const val SHOW_SEARCH_LIST = 2

        /**
         * The anchor id goes in the arguments Bundle, while the listener is set directly on the
         * instance.
         */
        fun newInstance(anchorId: Long, liveListener: LiveRoomHost?): MicManagerFragment {
            val fragment = MicManagerFragment()
            fragment.arguments = Bundle().apply {
                putLong(ANCHOR_UID_KEY, anchorId)

            }
            fragment.liveListener = liveListener
            return fragment
        }

        fun showInContainer(
            parentFragmentManager: FragmentManager?,
            containerId: Int,
            anchorId: Long,
            liveListener: LiveRoomHost?
        ) {
            // Adds a new panel under TAG; with a null manager nothing is shown.
            parentFragmentManager ?: return
            GiftFragmentHelper.addByTag(
                parentFragmentManager,
                containerId,
                newInstance(anchorId, liveListener),
                MicManagerFragment.TAG
            )
        }
    }
}
