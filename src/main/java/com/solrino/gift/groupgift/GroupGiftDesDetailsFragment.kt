/*
 * Shows the details of one group purchase, either embedded as a panel or as a full page, with a
 * header, a four-column member grid and a bottom action bar. Arguments go in through newInstance
 * and are read back in initData. onCreateViewExecute then builds the views and starts two
 * presenter requests, for the details and for the team members. The results return through
 * showDetails and showTeamMember, and each sets its own loaded flag. showEmptyView picks between
 * the empty view and the content only after both flags are set. Clicks go to a balance check,
 * share loading or payment dialogs. In panel mode, navigation replaces a child container and
 * scrolling is restored when that child is destroyed.
 */
package com.solrino.gift.groupgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.gift.groupgift.adapter.GroupGiftMemberAdapter
import com.solrino.gift.groupgift.dialog.GroupGiftBalanceDialog
import com.solrino.gift.groupgift.dialog.GroupGiftPayDialog
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftDesDetailsView
import com.solrino.gift.groupgift.view.GroupGiftDetailsAwardView
import com.solrino.gift.groupgift.view.GroupGiftDetailsBottomHintView
import com.solrino.gift.groupgift.view.GroupGiftDetailsBottomView
import com.solrino.gift.groupgift.view.GroupGiftTabView
import com.solrino.gift.network.data.DataGroupGiftDesDetailsBean
import com.solrino.gift.network.data.DataGroupGiftShareBean
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import app.config7.SchemeUrls
import account.ServiceHub
import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import decoration.SpacingItemDecoration

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for GroupGiftDesDetailsPresenter, which sends its results back through the
 * GroupGiftDetailView overrides below.
 */
class GroupGiftDesDetailsFragment :
    BaseAnimFragment<GroupGiftDesDetailsPresenter>(),
    GroupGiftDetailView {
    companion object {
        const val TAG = "GroupGiftDesDetailsFragment"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_IS_PANEL = "isPanel"
        const val KEY_SHIP_NO = "shipNo"
        const val KEY_GROUP_PURCHASE_ID = "groupPurchaseId"

        /**
         * Packs the four values under the KEY_ constants that initData reads back.
         */
        fun newInstance(
            shipNo: Long,
            groupPurchaseId: Long,
            fromPageType: Int,
            isPanel: Boolean,
        ): GroupGiftDesDetailsFragment {
            val fragment = GroupGiftDesDetailsFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_SHIP_NO, shipNo)
            bundle.putLong(KEY_GROUP_PURCHASE_ID, groupPurchaseId)
            bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            bundle.putBoolean(KEY_IS_PANEL, isPanel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var backButton: ImageView? = null

    var ruleTextView: TextView? = null
    var headerContainer: RelativeLayout? = null
    var myGroupView: ImageView? = null
    var desDetailsView: GroupGiftDesDetailsView? = null
    var awardView: GroupGiftDetailsAwardView? = null
    var recyclerView: UxinRecyclerView? = null
    var bottomHintView: GroupGiftDetailsBottomHintView? = null
    var bottomView: GroupGiftDetailsBottomView? = null

    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    var fragmentCallback: GroupGiftTextCallback? = null
    private var isPanel: Boolean = false
    /**
     * loadData resets both flags together, and the presenter callbacks set them, so showEmptyView
     * waits for both responses of the current load.
     */
    private var detailLoaded: Boolean = false
    private var teamLoaded: Boolean = false
    var groupDetailBean: DataGroupGiftDesDetailsBean? = null
    var teamMemberBean: DataGroupGiftTeamMemberBean? = null
    var shipNo: Long = 0
    var groupPurchaseId: Long = 0
    var adapter: GroupGiftMemberAdapter? = null
    /**
     * Set in pixels by initData and read by initRecyclerView, so initData has to run first.
     */
    private var spacing = 0
    /**
     * Read only in initView, so it must be set before the fragment creates its view to affect the
     * icon.
     */
    var isCloseIcon: Boolean = false

    /**
     * Invoked once in onDestroy and then cleared.
     */
    var destroyCallback: Function0<Unit>? = null
    /**
     * Passed on to child fragments opened in panel mode, and never called here.
     */
    var detailCallback: RequestLayoutCallback? = null
    /**
     * Keeps -1 only when there are no arguments; if arguments exist but lack the key, getInt gives
     * 0.
     */
    private var fromPageType = -1


    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(
            view: View?,
            i: Int,
        ) {
            // When the guard returns true, the click ends here without any action.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                return
            }
            val item = adapter?.getItem(i)
            val groupPurchaseResp = groupDetailBean?.groupPurchaseResp
            if (groupPurchaseResp == null) {
                return
            }
            val uid = item?.uid

            // A uid of 0 marks an empty member slot
            if (groupPurchaseResp.isGroupStatusInProgress() && uid != null && uid == 0L) {
                if (groupPurchaseResp.isUserGroupStatusNotJoin()) {
                    requestGroupPrice(1)
                    presenter?.trackPintuanJoinClick(isPanel, groupPurchaseId, shipNo, groupDetailBean?.groupPurchaseResp?.isNeedNewUser(), groupDetailBean?.isNewUserFlag(), 1)
                } else {
                    requestTeamData()
                    presenter?.trackPintuanShareClick(isPanel, groupPurchaseId, shipNo, groupDetailBean?.groupPurchaseResp?.status, groupDetailBean?.groupPurchaseResp?.userGroupStatus, 2)
                }
            } else {
                // A slot that is not empty, or any slot in a group that is not running, opens the
                // member's profile only for a positive uid, so null or 0 does nothing.
                if ((uid ?: 0L) > 0L) {
                    copyShipNo(uid)
                }
            }

        }

        override fun onItemLongClick(
            view: View?,
            i: Int,
        ) {
        }
    }

    /**
     * In panel mode it turns off the list's nested scrolling and puts the My Group fragment into
     * fl_container; refreshAction turns scrolling back on when that fragment is destroyed. Outside
     * panel mode it starts an activity.
     */
    private val myGroupClickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            if (view?.id == R.id.iv_my_group) {
                if (isPanel) {
                    setNestedScrollEnabled(false)
                    val fragment = GroupGiftMyGroupFragment.newInstance(fromPageType, true, "1")
                    fragment.destroyCallback = refreshAction
                    fragment.layoutNotifier = detailCallback
                    replaceFragment(childFragmentManager, R.id.fl_container, fragment, "GroupGiftMyGroupFragment")
                } else {
                    GroupGiftMyGroupActivity.start(context, fromPageType, "1")
                }
            }
        }
    }

    /**
     * Shared by the back button and the rule text and told apart by view id. The rule dialog opens
     * only once details have loaded, because groupDetailBean is null before then.
     */
    private val backClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            if (view?.id == R.id.btn_back) {
                dismissPageByExitAnim()
            } else if (view?.id == R.id.tv_group_gift_rule) {
                groupDetailBean?.let {
                    GroupGiftRuleDialog.newInstance(it.groupPrompt, it.groupInstruction, fromPageType).showDialog(childFragmentManager)
                    presenter?.trackPintuanRuleClick()
                }
            }
        }
    }


    /**
     * Given to child fragments as their destroyCallback; setNestedScrollEnabled ignores it outside
     * panel mode.
     */
    private val refreshAction: Function0<Unit> = {
        setNestedScrollEnabled(true)
    }

    // Opens the member's profile page; disabled when shown as a panel
    private fun copyShipNo(item: Long?) {
        if (isPanel) {
            return
        }
        if (item != null) {
            RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(item))
        }
    }

    /**
     * Four columns. HeaderSpanLookup gives position 0 all four spans, so the header is full width
     * and members fill rows of four. createHeadView assigns desDetailsView and awardView, so
     * bindListeners must run after this.
     */
    private fun initRecyclerView() {
        val manager = GridLayoutManager(context, 4)
        manager.spanSizeLookup = HeaderSpanLookup(manager)
        recyclerView?.layoutManager = manager
        recyclerView?.addItemDecoration(SpacingItemDecoration(spacing))
        adapter = GroupGiftMemberAdapter()
        adapter?.addHeader(createHeadView())
        adapter?.setOnItemClickListener2(itemClickListener)
        recyclerView?.adapter = adapter
    }

    /**
     * Inflated without a parent, so width match-parent and height wrap-content are set by hand. It
     * needs isPanel and groupPurchaseId from initData.
     */
    private fun createHeadView(): View? {
        val view = LayoutInflater.from(context)?.inflate(
            R.layout.group_gift_describe_details_head_layout,
            null as ViewGroup?,
        )
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        desDetailsView = view?.findViewById(R.id.groupGiftDesDetailsView)
        desDetailsView?.isPanel = isPanel
        desDetailsView?.groupPurchaseId = groupPurchaseId
        awardView = view?.findViewById(R.id.groupGiftDetailsAwardView)
        return view
    }

    /**
     * Checks the balance against the group price, or 0 when no details are loaded yet, together
     * with the caller's selection value.
     */
    private fun requestGroupPrice(integer: Int?) {
        presenter?.checkBalance(groupDetailBean?.groupPurchaseResp?.groupPrice ?: 0L, integer)
        presenter?.trackPintuanPayShow(isPanel)
    }

    /**
     * Called on view creation, on RefreshEvent and after a payment; the flags drop first, so stale
     * content stays until both new responses arrive.
     */
    private fun loadData() {
        detailLoaded = false
        teamLoaded = false
        presenter?.let {
            it.loadGroupGiftDetails(pageName, groupPurchaseId, shipNo)
            it.loadGroupGiftTeamMember(pageName, shipNo)
        }
    }

    private fun requestTeamData() {
        presenter?.loadGroupGiftShare(shipNo)
    }

    /**
     * The code sent to the bottom bar is 3 for any group not in progress. For a running group it
     * is 4 only when the user is not reported as logged out and has joined, and 1 otherwise.
     * Example: running and logged out gives 1; running, logged in and joined gives 4; finished
     * gives 3.
     */
    private fun updateBottomView(groupPurchaseBean: DataGroupPurchaseBean?) {
        groupPurchaseBean?.let {
            var number = 3
            if (it.isGroupStatusInProgress()) {
                number = if (LoginFactory.getInstance().loginUtil?.isLogin == false || it.isUserGroupStatusNotJoin()) {
                    1
                } else if (it.isUserGroupStatusJoin()) {
                    4
                } else {
                    1
                }
            }
            bottomView?.visibility = View.VISIBLE
            bottomView?.setData(number, it.rewardSeaNum)
        }
    }

    /**
     * Does nothing when the share service is missing; a null shareInfo passes nulls for every
     * template and link.
     */
    override fun showShareInfo(shareInfo: DataGroupGiftShareBean?) {
        val shareService = ServiceHub.getInstance().shareService
        if (shareService != null) {
            shareService.shareContentWithLink(
                context,
                pageName,
                shareInfo?.weiboTemplate,
                shareInfo?.otherTemplate,
                shareInfo?.sharePicUrl,
                shareInfo?.shareLinkUrl,
                groupPurchaseId,
            )
        }
    }

    /**
     * Marks the team as loaded even for a null result, so a failed load still ends the wait. The
     * hint view may get a null detail part if details have not arrived yet. memberType is set
     * before the items are replaced.
     */
    override fun showTeamMember(teamMember: DataGroupGiftTeamMemberBean?) {
        teamMemberBean = teamMember
        teamLoaded = true

        teamMember?.let {
            bottomHintView?.setData(groupDetailBean?.groupPurchaseResp, teamMember)
            val filterData = presenter?.filterData(teamMember)

            adapter?.memberType = it.status
            adapter?.setItems(filterData)
        }
        showEmptyView()
    }


    /**
     * Needs initView and initRecyclerView to have run, because every view call is null-safe and
     * silently skips missing views.
     */
    fun bindListeners() {
        bottomView?.setGroupGiftDetailsBottomCallback(object : GroupGiftTabView {
            // Opens the group home page: as a child fragment in panel mode, with scrolling off
            // until it is destroyed, or as an activity otherwise.
            override fun onShow() {
                if (isPanel) {
                    setNestedScrollEnabled(false)
                    val fragment = GroupGiftHomeFragment.newInstance(true, fromPageType)
                    fragment.setBackButtonVisible(true)
                    fragment.destroyCallback = refreshAction
                    fragment.callback = detailCallback
                    replaceFragment(childFragmentManager, R.id.fl_container, fragment, "GroupGiftHomeFragment")
                } else {
                    GroupGiftHomeContainerActivity.launch(context, fromPageType)
                }
            }

            override fun onHide() {
                requestTeamData()
                presenter?.trackPintuanShareClick(isPanel, groupPurchaseId, shipNo, groupDetailBean?.groupPurchaseResp?.status, groupDetailBean?.groupPurchaseResp?.userGroupStatus, 1)
            }

            override fun onSelect(integer: Int?) {
                requestGroupPrice(integer)
                presenter?.trackPintuanJoinClick(isPanel, groupPurchaseId, shipNo, groupDetailBean?.groupPurchaseResp?.isNeedNewUser(), groupDetailBean?.isNewUserFlag(), 0)
            }
        })

        // The header's own action starts the balance check with selection 0.
        desDetailsView?.setGroupGiftDesDetailsCallback {
            requestGroupPrice(0)
        }
        myGroupView?.setOnClickListener(myGroupClickListener)
        backButton?.setOnClickListener(backClickListener)
        ruleTextView?.setOnClickListener(backClickListener)
    }

    override fun getCurrentPageId(): String {
        return "pintuan_detail"
    }

    /**
     * Takes effect only in panel mode: false while a child fragment covers the list, true once it
     * is gone.
     */
    fun setNestedScrollEnabled(isAwardTabClick: Boolean) {
        if (!isPanel) {
            return
        }
        recyclerView?.setNestedScrollingEnabled(isAwardTabClick)
    }

    fun initData() {
        // Converted once here so that the grid decoration gets a pixel value.
        spacing = DisplayUtils.dpToPxInt(40)
        arguments?.let {
            shipNo = it.getLong(KEY_SHIP_NO, 0)
            groupPurchaseId = it.getLong(KEY_GROUP_PURCHASE_ID, 0)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
            isPanel = it.getBoolean(KEY_IS_PANEL)
        }
    }

    /**
     * In panel mode it shows the back and rule controls and picks the close or back drawable from
     * isCloseIcon. The cast requires the header's params to be AppBarLayout.LayoutParams and
     * throws if the header or its params are missing or of another type.
     */
    fun initView(view: View) {
        backButton = view.findViewById(R.id.btn_back)
        ruleTextView = view.findViewById(R.id.tv_group_gift_rule)
        headerContainer = view.findViewById(R.id.rl_header_container)
        myGroupView = view.findViewById(R.id.iv_my_group)
        recyclerView = view.findViewById(R.id.swipe_target)
        bottomHintView = view.findViewById(R.id.groupGiftDetailsBottomHintView)
        bottomView = view.findViewById(R.id.groupGiftDetailsBottomView)
        emptyViewStub = view.findViewById(R.id.empty_view)
        if (isPanel) {
            backButton?.visibility = View.VISIBLE
            ruleTextView?.visibility = View.VISIBLE
            if (isCloseIcon){
                backButton?.setBackgroundResource(R.drawable.gift_group_btn_close)
            }else{
                backButton?.setBackgroundResource(R.drawable.gift_group_btn_back)
            }
            val layoutParams = headerContainer?.layoutParams
            (layoutParams as AppBarLayout.LayoutParams).setScrollFlags(4)
            setNestedScrollEnabled(true)
        } else {
            backButton?.visibility = View.GONE
            ruleTextView?.visibility = View.GONE
        }
    }

    /**
     * Opens the balance dialog for the loaded group price; the price is null if details are
     * missing.
     */
    override fun dismissLoading() {
        GroupGiftBalanceDialog.newInstance(groupDetailBean?.groupPurchaseResp?.groupPrice, fromPageType).showDialog(childFragmentManager)
    }

    /**
     * Builds the pay dialog from the loaded agreement, price, ids and the chosen value. Any
     * payment callback reloads both requests, whatever id it carries.
     */
    override fun onTabSelected(integer: Int?) {
        val groupPurchaseResp = groupDetailBean?.groupPurchaseResp
        val dialog = GroupGiftPayDialog.newInstance(
            groupDetailBean?.groupAgreeMent,
            groupPurchaseResp?.groupPrice,
            integer,
            groupPurchaseResp?.groupPurchaseId,
            groupPurchaseResp?.shipNo,
            fromPageType,
        )
        dialog.setPayCallback(object : GroupIdCallback {
            override fun onIdSelected(id: Long?) {
                loadData()
            }
        })
        dialog.showDialog(childFragmentManager)
    }


    /**
     * Removes any fragment already tagged TAG, then puts the given fragment under the same tag.
     * commitAllowingStateLoss does not throw after state is saved, but the change may be lost on
     * restore. It does nothing for a null manager.
     */
    fun replaceWith(manager: FragmentManager?, containerId: Int, mGroupGiftDesDetailsFragment: GroupGiftDesDetailsFragment) {
        manager?.let {
            val transaction = it.beginTransaction()
            val existingFragment = it.findFragmentByTag(TAG)
            if (existingFragment != null) {
                transaction.remove(existingFragment)
            }
            transaction.replace(containerId, mGroupGiftDesDetailsFragment, TAG)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The order matters: the arguments and spacing come first, then the views, the grid, the
     * listeners, and loading last, so callbacks find their views.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_group_gift_des_details_layout, container, false)
        initData()
        initView(view)
        initRecyclerView()
        bindListeners()
        loadData()
        return view
    }

    /**
     * Releases the header view and then lets the parent react, for example through refreshAction.
     * Clearing the callbacks keeps them from being called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        desDetailsView?.release()
        destroyCallback?.invoke()
        destroyCallback = null
        detailCallback = null
        fragmentCallback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Reloads details and members together on the main thread.
        loadData()
    }


    /**
     * Forwards the instruction and prompt even when the bean is null. The fragment's shipNo is
     * copied into the response before the views get it, and onTabSelected later reads that copy.
     * The hint view may still get a null team bean here.
     */
    override fun showDetails(detailBean: DataGroupGiftDesDetailsBean?) {
        this.groupDetailBean = detailBean
        detailLoaded = true
        fragmentCallback?.onTextResult(detailBean?.groupInstruction, this.groupDetailBean?.groupPrompt)
        groupDetailBean?.let {
            val groupPurchaseResp = it.groupPurchaseResp
            if (groupPurchaseResp != null) {
                groupPurchaseResp.shipNo = shipNo
                desDetailsView?.setData(groupPurchaseResp, groupDetailBean?.isNewUserFlag(), "detailsPage", isPanel)
                awardView?.setData(groupPurchaseResp, isPanel)
                bottomHintView?.setData(groupPurchaseResp, teamMemberBean)
                updateBottomView(groupPurchaseResp)
                presenter?.trackPintuanDetailShow(isPanel, groupPurchaseId, shipNo, groupDetailBean?.groupPurchaseResp?.status, groupDetailBean?.groupPurchaseResp?.userGroupStatus, groupDetailBean?.groupPurchaseResp?.isNeedNewUser(), groupDetailBean?.isNewUserFlag())
            }
        }
        showEmptyView()
    }

    /**
     * A ViewStub can inflate only once, hence the null check. If either bean is missing, the
     * header content is hidden and the grid cleared. Example: details arrive but the team result
     * is null, so the empty view shows.
     */
    fun showEmptyView() {
        if (teamLoaded && detailLoaded) {
            if (null == emptyView) {
                emptyViewStub?.run {
                    emptyView = inflate()
                    emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = getString(R.string.gift_group_data_empty_text)
                    emptyView?.findViewById<TextView>(R.id.empty_tv)?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
                }
            }
            if (groupDetailBean == null || teamMemberBean == null) {
                emptyView?.visibility = View.VISIBLE
                desDetailsView?.visibility = View.GONE
                awardView?.visibility = View.GONE
                adapter?.clearItems()
            } else {
                emptyView?.visibility = View.GONE
                desDetailsView?.visibility = View.VISIBLE
                awardView?.visibility = View.VISIBLE
            }
        }
    }

    override fun createPresenter() = GroupGiftDesDetailsPresenter()

    /**
     * Ends the wait for the team flag without new member data.
     */
    override fun showJoinResult() {
        teamLoaded = true
        showEmptyView()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Ends the wait for the details flag without new detail data.
     */
    override fun finishRefresh() {
        detailLoaded = true
        showEmptyView()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isShowExitAnim(): Boolean {
        return false
    }

    // The header row spans the full grid width
    class HeaderSpanLookup(private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

        /**
         * With four spans, position 0 returns 4 and every other position returns 1.
         */
        override fun getSpanSize(i: Int): Int {
            return if (i == 0) {
                manager.getSpanCount()
            } else {
                1
            }
        }
    }


}
