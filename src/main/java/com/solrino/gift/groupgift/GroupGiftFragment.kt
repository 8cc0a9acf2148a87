/*
 * Shows a group-purchase gift page made of a details card, a bottom tab bar, a member list that
 * scrolls itself and, outside panel mode, a barrage strip over the header. It works in one of two
 * modes, read from arguments: in panel mode, sub-pages are swapped into the fl_container child
 * slot and nested scrolling is switched off while they are shown. Otherwise, sub-pages are
 * launched as activities and barrages are loaded. The presenter fetches details and members, and
 * its results come back through showDesDetails and showBargainShips. A LeakSafeHandler drives a
 * repeating scroll tick that starts and stops with resume, pause, destroy and list updates.
 */
package com.solrino.gift.groupgift

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.gift.groupgift.danmu.GroupGiftDanmuView
import com.solrino.gift.groupgift.dialog.GroupGiftBalanceDialog
import com.solrino.gift.groupgift.dialog.GroupGiftPayDialog
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.ClickCallback
import com.solrino.gift.groupgift.view.GroupGiftDesDetailsView
import com.solrino.gift.groupgift.view.GroupGiftDetailsBottomView
import com.solrino.gift.groupgift.view.GroupGiftTabView
import com.solrino.gift.groupgift.view.ScollLinearLayoutManager
import com.solrino.gift.network.data.DataFloatBarrageResp
import com.solrino.gift.network.data.DataGroupBargainShipList
import com.solrino.gift.network.data.DataGroupBargainShipResp
import com.solrino.gift.network.data.DataGroupGiftDesDetailsBean
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import app.diff.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import ui.click.DebouncedClickListener

/**
 * Handler.Callback lets LeakSafeHandler(this) deliver its messages to handleMessage, and
 * BargainShipCallback lets the member adapter report a picked ship back here.
 */
class GroupGiftFragment : BaseAnimFragment<GroupGiftPresenter>(),
    BargainGroupGiftView,
    Handler.Callback,
    BargainShipCallback {

    /**
     * Decides whether sub-pages are embedded or launched, and whether setNestedScrollEnabled does
     * anything at all.
     */
    var isPanel = false
    var leakHandler: LeakSafeHandler? = null
    var groupPurchaseId: Long = 0
    /**
     * Null until showDesDetails runs, so until then the rule button does nothing, and
     * updateGroupPrice falls back to a price of 0.
     */
    var groupDetailData: DataGroupGiftDesDetailsBean? = null
    private var headerContainer: RelativeLayout? = null
    private var backButton: ImageView? = null
    private var ruleButton: TextView? = null
    private var myGroupButton: ImageView? = null
    private var hostCallback: GroupGiftTextCallback? = null
    /**
     * Invoked once in onDestroyView and then cleared, so a host hook never fires twice.
     */
    var destroyCallback: Function0<Unit?>? = null
    var fragmentListener: RequestLayoutCallback? = null
    /**
     * Stays -1 only when the fragment has no arguments; with arguments it takes whatever getInt
     * returns.
     */
    private var fromPageType = -1

    // 弹幕
    private var danmuView: GroupGiftDanmuView? = null

    // details ui
    var desDetailsView: GroupGiftDesDetailsView? = null
    var bottomView: GroupGiftDetailsBottomView? = null

    // members ui
    private var groupNumText: TextView? = null
    private var allButton: TextView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var listAdapter: GroupGiftShipAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The stub is inflated at most once by showEmpty, and the result is kept in emptyView for
     * reuse.
     */
    var emptyViewStub: ViewStub? = null
    var emptyView: View? = null

    override fun createPresenter(): GroupGiftPresenter {
        return GroupGiftPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isShowExitAnim(): Boolean {
        return false
    }

    /**
     * Only a host activity that implements GroupGiftTextCallback receives the rule texts sent from
     * showDesDetails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GroupGiftTextCallback) {
            hostCallback = context
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val groupGiftLayout =
            inflater.inflate(R.layout.fragment_group_gift_layout, container, false)
        // initView must run first, because initData writes to the views and adapter that it finds.
        initView(groupGiftLayout)
        initData()
        return groupGiftLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping pending scroll ticks here stops handleMessage from touching the list after the
        // view is gone.
        leakHandler?.removeCallbacksAndMessages(null)
        danmuView?.releaseDanmaku()
        desDetailsView?.release()
        destroyCallback?.invoke()
        destroyCallback = null
        hostCallback = null
        fragmentListener = null
    }


    /**
     * Opens the balance dialog with the loaded group price, which is null if details have not
     * arrived yet.
     */
    override fun dismissLoading() {
        GroupGiftBalanceDialog.newInstance(groupDetailData?.groupPurchaseResp?.groupPrice, fromPageType)
            .showDialog(childFragmentManager)
    }

    override fun finishRefresh() {
        // Hides the details card; the next showDesDetails with data makes it visible again.
        desDetailsView?.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(view: View) {
        headerContainer = view.findViewById(R.id.rl_header_container)
        backButton = view.findViewById(R.id.btn_back)
        ruleButton = view.findViewById(R.id.tv_group_gift_rule)
        groupNumText = view.findViewById(R.id.tv_group_num)
        nestedScrollView = view.findViewById(R.id.mNestedScrollView)
        recyclerView = view.findViewById(R.id.mRecyclerView)
        emptyViewStub = view.findViewById(R.id.empty_view_stub)

        desDetailsView = view.findViewById(R.id.view_details)
        allButton = view.findViewById(R.id.tv_group_all)
        bottomView = view.findViewById(R.id.detail_bottom_view)
        myGroupButton = view.findViewById(R.id.iv_my_group)

        layoutManager = ScollLinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        listAdapter = GroupGiftShipAdapter(context)
        listAdapter?.listener = this
        recyclerView?.adapter = listAdapter
        // The listener returns false, so the RecyclerView still receives and handles every touch
        // itself.
        recyclerView?.setOnTouchListener(ListTouchListener())

        allButton?.setOnClickListener(clickListener)
        backButton?.setOnClickListener(clickListener)
        ruleButton?.setOnClickListener(clickListener)
        // The my-group button uses a throttled listener, unlike the debounced clickListener used
        // by the other buttons.
        myGroupButton?.setOnClickListener(visitorClickListener)
        desDetailsView?.setGroupGiftDesDetailsCallback(object : ClickCallback {
            override fun onClick() {
                // Creating a new group always passes position 0 to the presenter's buy call.
                updateGroupPrice(0)
                presenter?.trackPintuanCreate(isPanel, groupPurchaseId, groupDetailData?.groupPurchaseResp?.isNeedNewUser(), groupDetailData?.isNewUserFlag())
            }
        })
        bottomView?.setGroupGiftDetailsBottomCallback(object : GroupGiftTabView {
            override fun onShow() {
            }

            override fun onHide() {
            }

            override fun onSelect(position: Int?) {
                updateGroupPrice(position)
                presenter?.trackPintuanOneClick(isPanel, groupPurchaseId, groupDetailData?.groupPurchaseResp?.isNeedNewUser(), groupDetailData?.isNewUserFlag())
            }
        })
    }

    private fun updateGroupPrice(position: Int?) {
        // The position from the tab bar may be null and is passed on unchanged.
        presenter?.buyGroupGift(groupDetailData?.groupPurchaseResp?.groupPrice ?: 0, position)
        presenter?.trackPintuanPayShow(isPanel)
    }

    fun initData() {
        // The key strings must match those written in newInstance; the purchase id uses a bare
        // literal rather than a constant.
        arguments?.let {
            isPanel = it.getBoolean(PANEL_KEY)
            groupPurchaseId = it.getLong("groupPurchaseId")
            fromPageType = it.getInt(PAGE_TYPE_KEY)
        }
        if (isPanel) {
            backButton?.visibility = View.VISIBLE
            ruleButton?.visibility = View.VISIBLE
            (headerContainer?.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(4)
            setNestedScrollEnabled(true)
        } else {
            context?.let {
                // The barrage view is created only outside panel mode. It is stretched between the
                // top and bottom of the header image, with a 22 dp top margin.
                danmuView = GroupGiftDanmuView(it)
                val layoutParams =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = DisplayUtils.dpToPxInt(22)
                layoutParams.addRule(
                    RelativeLayout.ALIGN_TOP,
                    R.id.iv_header_img
                )
                layoutParams.addRule(
                    RelativeLayout.ALIGN_BOTTOM,
                    R.id.iv_header_img
                )
                headerContainer?.addView(danmuView, layoutParams)
            }
            backButton?.visibility = View.GONE
            ruleButton?.visibility = View.GONE
            // Barrages are requested only when the barrage view exists, so the panel mode never
            // loads them.
            presenter?.loadFloatBarrage(groupPurchaseId)
        }
        // The handler is created here, before the first onResume, so the first resume already
        // schedules a scroll tick.
        leakHandler = LeakSafeHandler(this)
        listAdapter?.clickDisabled = isPanel
        listAdapter?.groupId = groupPurchaseId
        // Details and members are always requested in both modes, and their responses arrive
        // separately.
        presenter?.loadGroupGiftDetails(groupPurchaseId)
        presenter?.loadShipMembers(groupPurchaseId)
    }

    override fun showFloatBarrage(list: List<DataFloatBarrageResp>?) {
        // In panel mode danmuView is null, so a delivered list is dropped.
        if (list != null && list.isNotEmpty()) {
            danmuView?.showBarragesDelayed(list)
        }
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_back -> {
                    dismissPageByExitAnim()
                }

                R.id.tv_group_all -> {
                    // Picks made in the all-members dialog only open details; unlike
                    // onBargainShipSelected, they send no join tracking.
                    val dialogFragment = GroupGiftListDialogFragment.create(groupPurchaseId, isPanel,
                        groupDetailData?.groupPurchaseResp?.isNeedNewUser(),
                        groupDetailData?.isNewUserFlag(), fromPageType)
                    dialogFragment.setListenerCallback(object : BargainShipCallback {
                        override fun onBargainShipSelected(resp: DataGroupBargainShipResp?) {
                            openDetails(resp?.shipNo)
                        }
                    })
                    dialogFragment.show(childFragmentManager)
                }

                R.id.tv_group_gift_rule -> {
                    // Rule taps do nothing, not even tracking, until details have loaded.
                    groupDetailData?.let {
                        GroupGiftRuleDialog.newInstance(it.groupPrompt, it.groupInstruction, fromPageType)
                            .showDialog(childFragmentManager)
                        presenter?.trackPintuanRuleClick()
                    }
                }
            }
        }

    }

    private val visitorClickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View) {
            if (v.id == R.id.iv_my_group) {
                openMyGroup()
            }
        }
    }

    /**
     * Delivery depends on isBindEventBus returning true; a refresh reloads only the details, not
     * the member list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshEvent: RefreshEvent) {
        presenter?.loadGroupGiftDetails(groupPurchaseId)
    }

    override fun showDesDetails(detailsBean: DataGroupGiftDesDetailsBean?) {
        // The field is overwritten even with null, but views are updated only when data is
        // present.
        this.groupDetailData = detailsBean
        detailsBean?.let {
            desDetailsView?.visibility = View.VISIBLE
            desDetailsView?.setData(it.groupPurchaseResp, it.isNewUserFlag(), "GiftPage", isPanel)
            bottomView?.setData(2, it.groupPurchaseResp?.rewardSeaNum ?: 0)
            hostCallback?.onTextResult(it.groupInstruction, it.groupPrompt)
            // The progress argument is 1 when the group status is in progress and 0 otherwise,
            // including when the response is missing.
            presenter?.trackPintuanGiftShow(isPanel, it.groupPurchaseResp?.groupPurchaseId, if (it.groupPurchaseResp?.isGroupStatusInProgress() == true) 1 else 0, it.groupPurchaseResp?.isNeedNewUser(), it.isNewUserFlag())
        }
    }

    override fun onBargainShipSelected(shipResp: DataGroupBargainShipResp?) {
        // This path is taken for adapter picks; it opens the details and records a join event.
        openDetails(shipResp?.shipNo)
        presenter?.trackPintuanJoin(isPanel, groupDetailData?.groupPurchaseResp?.groupPurchaseId, shipResp?.shipNo, groupDetailData?.groupPurchaseResp?.isNeedNewUser(), groupDetailData?.isNewUserFlag())
    }

    private fun openDetails(shipNo: Long?) {
        // A null ship number opens nothing.
        shipNo?.let {
            if (isPanel) {
                // Nested scrolling stays off while the child fragment covers this page. exitAction
                // turns it back on when that child is destroyed.
                setNestedScrollEnabled(false)
                val detailFragment = GroupGiftDesDetailsFragment.newInstance(shipNo, groupPurchaseId, fromPageType, true)
                detailFragment.destroyCallback = exitAction
                detailFragment.detailCallback = fragmentListener
                replaceFragment(childFragmentManager, R.id.fl_container, detailFragment, "GroupGiftDesDetailsFragment")
            } else {
                GroupGiftDesDetailsActivity.launch(context, shipNo, groupPurchaseId, fromPageType)
            }
        }
    }

    private fun openMyGroup() {
        if (isPanel) {
            setNestedScrollEnabled(false)
            val detailFragment =
                GroupGiftMyGroupFragment.newInstance(fromPageType, true, "0")
            detailFragment.destroyCallback = exitAction
            detailFragment.layoutNotifier = fragmentListener
            replaceFragment(childFragmentManager, R.id.fl_container, detailFragment, "GroupGiftMyGroupFragment")
        } else {
            GroupGiftMyGroupActivity.start(context, fromPageType, "0")
        }
    }

    override fun getCurrentPageId(): String {
        return "pintuan_gift"
    }

    override fun onResume() {
        super.onResume()
        // Clearing first ensures that repeated resumes leave one pending tick, not several.
        leakHandler?.removeCallbacksAndMessages(null)
        leakHandler?.sendEmptyMessageDelayed(SCROLL_WHAT, SCROLL_DELAY_MS)
        danmuView?.resumeDanmaku()
    }

    override fun onPause() {
        super.onPause()
        // Pausing ends the scroll loop; onResume starts it again.
        leakHandler?.removeCallbacksAndMessages(null)
        danmuView?.pauseDanmaku()
    }

    /**
     * Each tick with more than 4 items scrolls 4 past the last visible row and schedules the next
     * tick. For example, with 10 items and row 2 last visible, it scrolls to 6 and re-posts after
     * 3000 ms. With 4 or fewer items, or any other message id, all messages are cleared and the
     * loop stops. The method reports every message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SCROLL_WHAT -> {
                if ((layoutManager?.itemCount ?: 0) > 4) {
                    val position = (layoutManager?.findLastVisibleItemPosition() ?: 0) + 4
                    recyclerView?.smoothScrollToPosition(position)
                    leakHandler?.removeCallbacksAndMessages(null)
                    leakHandler?.sendEmptyMessageDelayed(SCROLL_WHAT, SCROLL_DELAY_MS)
                    return true
                }
            }
        }
        leakHandler?.removeCallbacksAndMessages(null)
        return true
    }

    override fun showBargainShips(shipList: DataGroupBargainShipList?) {
        // The loop and any running scroll are stopped before the list content changes.
        leakHandler?.removeCallbacksAndMessages(null)
        recyclerView?.stopScroll()
        if (shipList == null) {
            // A null response shows the str_num_0 text, hides the all-members button and shows the
            // empty view.
            groupNumText?.text = ResourceUtils.getString(R.string.str_num_0)
            allButton?.visibility = View.GONE
            showEmpty()
            return
        }
        groupNumText?.text = shipList.currentShipNum.toString()
        // A null inner list, or a null or empty result from copyList, takes the empty branch
        // below.
        val list = ListUtils.copyList(shipList.groupBargainShipList?.toMutableList())
        if (!list.isNullOrEmpty()) {
            emptyView?.visibility = View.GONE
            allButton?.visibility = View.VISIBLE
            listAdapter?.updateShips(list)
            // The threshold matches handleMessage. For example, 5 members schedule the first tick
            // after 3000 ms, while 4 leave the list still.
            if (list.size > 4) {
                leakHandler?.sendEmptyMessageDelayed(SCROLL_WHAT, SCROLL_DELAY_MS)
            }
        } else {
            allButton?.visibility = View.GONE
            showEmpty()
        }
    }

    private fun showEmpty() {
        // ViewStub.inflate may be called only once, because the stub removes itself from its
        // parent, so the inflated view is cached.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        emptyView?.visibility = View.VISIBLE
        val textView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        textView?.text = getString(R.string.gift_group_ship_member_empty)
    }

    override fun onSelectPosition(position: Int?) {
        val resp = groupDetailData?.groupPurchaseResp
        // Fields missing from unloaded details reach the pay dialog as nulls.
        val payDialog = GroupGiftPayDialog.newInstance(
            groupDetailData?.groupAgreeMent, resp?.groupPrice,
            position, resp?.groupPurchaseId, resp?.shipNo, fromPageType
        )
        payDialog.setPayCallback(object : GroupIdCallback {
            // After a successful payment, both the details and the members are reloaded, and the
            // returned ship is opened.
            override fun onIdSelected(shipNo: Long?) {
                presenter?.loadGroupGiftDetails(groupPurchaseId)
                presenter?.loadShipMembers(groupPurchaseId)
                openDetails(shipNo)
            }
        })
        payDialog.showDialog(childFragmentManager)
    }

    /**
     * Handed to embedded children as their destroyCallback, so closing a sub-page restores nested
     * scrolling.
     */
    private val exitAction: Function0<Unit> = {
        setNestedScrollEnabled(true)
    }

    fun setNestedScrollEnabled(enabled: Boolean) {
        // Outside panel mode, nested scrolling is never touched.
        if (!isPanel) {
            return
        }
        nestedScrollView?.isNestedScrollingEnabled = enabled
        recyclerView?.isNestedScrollingEnabled = enabled
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    // Leaves touches on the member list to the list itself
    private class ListTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * newInstance writes the three arguments that initData reads back.
     */
    companion object Factory {
        const val TAG = "GroupGiftFragment"
        /**
         * The what value for scroll-tick messages, and the interval in milliseconds between ticks.
         */
        const val SCROLL_WHAT = 1000
        const val SCROLL_DELAY_MS = 3000L
        private const val PANEL_KEY = "IS_PANEL"
        private const val PAGE_TYPE_KEY = "fromPageType"

        @JvmStatic
        fun newInstance(
            groupPurchaseId: Long,
            isPanel: Boolean,
            fromPageType: Int
        ): GroupGiftFragment {
            return GroupGiftFragment().apply {
                arguments = Bundle().apply {
                    putLong("groupPurchaseId", groupPurchaseId)
                    putBoolean(PANEL_KEY, isPanel)
                    putInt(PAGE_TYPE_KEY, fromPageType)
                }
            }
        }

    }

}
