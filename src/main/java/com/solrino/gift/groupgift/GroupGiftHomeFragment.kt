package com.solrino.gift.groupgift

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tallalio.InterParamTag
import com.solrino.base.baseclass.BaseView
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftHomeBottom
import com.solrino.gift.network.data.DataGroupGiftHomePage
import com.solrino.gift.network.data.DataGroupPurchaseResp
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.giftmodule.R
import com.solrino.room.utils.RoomPageManager
import ui.click.DebouncedClickListener

/**
 * 拼团首页: the open group purchases (paged), a search by group number, and the bottom bar with
 * the user's sea value and milestone rewards. As a panel page (isPanel) the details it opens
 * replace it inside fl_container; otherwise they open as their own activity.
 */
class GroupGiftHomeFragment : BaseAnimFragment<GroupGiftHomePresenter>(), GroupGiftHomeView,
    MilestoneView {

    private var isPanel = false
    private var fromPageType = -1

    private var backButton: ImageView? = null
    private var ruleTextView: TextView? = null
    private var searchEdit: EditText? = null
    private var searchButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var bottomView: GroupGiftHomeBottom? = null
    private var adapter: GroupGiftHomeAdapter? = null

    private var backButtonVisible = false
    private var loading = false
    private var loadMoreEnabled = false
    private var isNewUser = false

    private var ruleTitle: String? = null
    private var ruleContent: String? = null

    /**
     * The host that shows the rule texts (the container activity's title bar).
     */
    private var hostCallback: GroupGiftTextCallback? = null

    /**
     * The bottom sheet holding this page, asked to relayout when a child page opens.
     */
    var callback: RequestLayoutCallback? = null

    /**
     * Run once when this page is destroyed, then cleared.
     */
    var destroyCallback: (() -> Unit)? = null

    /**
     * Passed as the destroy callback to child pages opened inside the panel.
     */
    private val refreshAction: () -> Unit = {
        recyclerView?.isNestedScrollingEnabled = true
    }

    override fun createPresenter() = GroupGiftHomePresenter()

    override fun getUI(): BaseView = this

    override fun isShowExitAnim() = false

    override fun getCurrentPageId(): String {
        return "pintuan_list"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing GroupGiftTextCallback is told the rule texts.
        if (context is GroupGiftTextCallback) {
            hostCallback = context
        }
    }

    fun setBackButtonVisible(visible: Boolean) {
        backButtonVisible = visible
        backButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_group_gift_home_layout, container, false)
        // Order matters: arguments, then views, then the first requests.
        initData()
        initView(view)
        presenter?.loadHomePage()
        presenter?.loadPurchaseList(null)
        return view
    }

    private fun initData() {
        arguments?.let {
            isPanel = it.getBoolean(KEY_IS_PANEL)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE, -1)
        }
    }

    private fun initView(root: View) {
        backButton = root.findViewById(R.id.btn_back)
        ruleTextView = root.findViewById(R.id.tv_group_gift_rule)
        searchEdit = root.findViewById(R.id.et_search)
        searchButton = root.findViewById(R.id.iv_search)
        recyclerView = root.findViewById(R.id.swipe_target)
        bottomView = root.findViewById(R.id.view_bottom)
        bottomView?.mileRewardCallback = this

        backButton?.visibility = if (backButtonVisible) View.VISIBLE else View.GONE
        // The rule button is the page's own only in a panel; the activity shows it in its title.
        ruleTextView?.visibility = if (isPanel) View.VISIBLE else View.GONE
        backButton?.setOnClickListener(clickListener)
        ruleTextView?.setOnClickListener(clickListener)
        searchButton?.setOnClickListener(clickListener)
        searchEdit?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                search()
                true
            } else {
                false
            }
        }

        val homeAdapter = GroupGiftHomeAdapter(context)
        homeAdapter.clickListener = object : GroupGiftHomeAdapter.OnItemClickListener {
            override fun onItemClick(item: DataGroupPurchaseResp?) {
                item ?: return
                presenter?.trackPintuanClick(isNewUser, item.groupPurchaseId, null, null)
                openDetails(0L, item.groupPurchaseId)
            }
        }
        adapter = homeAdapter
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = homeAdapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row comes into view.
                if (dy <= 0 || loading || !loadMoreEnabled) {
                    return
                }
                val last = layoutManager.findLastVisibleItemPosition()
                if (last >= homeAdapter.itemCount - 1) {
                    loading = true
                    presenter?.loadPurchaseList(null)
                }
            }
        })
        if (isPanel) {
            callback?.noticeRequestLayout()
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.btn_back -> dismissPageByExitAnim()
                R.id.tv_group_gift_rule -> {
                    // The rule dialog opens only once the home page has supplied its texts.
                    val instruction = ruleContent
                    if (instruction != null) {
                        GroupGiftRuleDialog.newInstance(ruleTitle, instruction, fromPageType)
                            .showDialog(childFragmentManager)
                    }
                    presenter?.trackPintuanRuleClick()
                }
                R.id.iv_search -> search()
            }
        }
    }

    private fun search() {
        val shipNo = searchEdit?.text?.toString()?.trim()
        if (TextUtils.isEmpty(shipNo)) {
            return
        }
        presenter?.trackBoatInput(isNewUser)
        presenter?.searchPurchaseByShipNo(shipNo!!)
    }

    /**
     * In a panel the details replace this page inside fl_container; otherwise they open as an
     * activity.
     */
    private fun openDetails(shipNo: Long, groupPurchaseId: Long) {
        if (isPanel) {
            recyclerView?.isNestedScrollingEnabled = false
            val fragment = GroupGiftDesDetailsFragment.newInstance(shipNo, groupPurchaseId, fromPageType, true)
            fragment.destroyCallback = refreshAction
            fragment.detailCallback = callback
            replaceFragment(childFragmentManager, R.id.fl_container, fragment, GroupGiftDesDetailsFragment.TAG)
            callback?.noticeRequestLayout()
        } else {
            GroupGiftDesDetailsActivity.launch(context, shipNo, groupPurchaseId, fromPageType)
        }
    }

    override fun showHomePage(pageBean: DataGroupGiftHomePage) {
        bottomView?.setData(pageBean.currentUserResp)
        ruleTitle = pageBean.groupPrompt
        ruleContent = pageBean.groupInstruction
        hostCallback?.onTextResult(ruleContent, ruleTitle)
    }

    override fun showMilestone(nodeResp: DataMilestoneNodeResp?, rewardIds: IntArray) {
        // The reward has been exchanged: its text is shown and the bottom bar is reloaded so the
        // node shows as taken.
        val prompt = nodeResp?.gainPromptText
        if (!TextUtils.isEmpty(prompt)) {
            showToast(prompt)
        }
        presenter?.loadHomePage()
    }

    override fun refreshMilestone() {
        presenter?.loadHomePage()
    }

    override fun showMilestoneNode(pageBean: DataMilestoneNodeResp?, rewardIds: IntArray) {
        presenter?.exchangeMilestone(pageBean, rewardIds)
    }

    override fun getLiveInterParamTag(): InterParamTag? {
        return RoomPageManager.getLiveInterParamTag2()
    }

    override fun showPurchaseList(
        groupList: MutableList<DataGroupPurchaseResp>?,
        isNewUser: Boolean,
        isFirstPage: Boolean
    ) {
        this.isNewUser = isNewUser
        val homeAdapter = adapter ?: return
        if (isFirstPage) {
            val count = homeAdapter.items.size
            homeAdapter.items.clear()
            homeAdapter.notifyItemRangeRemoved(0, count)
            if (groupList.isNullOrEmpty()) {
                homeAdapter.setShowEmpty(true)
                return
            }
            presenter?.trackPintuanListShow(isNewUser, fromPageType, groupList)
        }
        homeAdapter.addItems(groupList, isNewUser)
    }

    override fun overRefreshAndLoadMore() {
        loading = false
    }

    override fun setLoadMoreEnable(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun onCountdown(productId: String, giftId: Long) {
        // productId is the group number the user searched for.
        openDetails(productId.toLongOrNull() ?: 0L, giftId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback runs before it is cleared, so it fires at most once.
        destroyCallback?.invoke()
        destroyCallback = null
        callback = null
        hostCallback = null
        bottomView?.mileRewardCallback = null
    }

    companion object {
        const val TAG = "GroupGiftHomeFragment"
        const val KEY_IS_PANEL = "isPanel"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"

        fun newInstance(isPanel: Boolean, fromPageType: Int): GroupGiftHomeFragment {
            val fragment = GroupGiftHomeFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_IS_PANEL, isPanel)
                putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            }
            return fragment
        }
    }
}
