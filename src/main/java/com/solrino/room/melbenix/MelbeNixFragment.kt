/*
 * Shows an anchor's guardian seal activity page as a list of seal items, a bottom register or join
 * bar, and sign-up, join and reward dialogs. Arguments pick the anchor, the room and a full-screen
 * or half-dialog layout. Loading goes through hideLoading to the presenter, which answers in
 * showSealBean; that stores the bean, fills the adapter, tracks the page once and sets the bottom
 * bar. Reward and task requests check progress before asking the presenter to claim, and a
 * successful claim shows its result and then reloads the page. The host sets the callback and
 * scroll listener, and both are cleared in onDestroy.
 */
package com.solrino.room.melbenix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.melbenix.GuardSealCallback
import app.melbenix.MelbeNixAdapter
import app.log.AppLogger
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.data.guard.FansGroupResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.melbenix.dialog.MelbeNixJoinSuccessDialog
import com.solrino.room.melbenix.dialog.MelbeNixRewardSuccessDialog
import com.solrino.room.melbenix.dialog.MelbeNixSignUpDialog
import com.solrino.room.melbenix.dialog.JoinGuardianDialog
import com.solrino.room.melbenix.view.MelbeNixBottomView
import com.solrino.room.network.data.DataGuardSealBean
import com.solrino.room.network.data.DataGuardSealItem
import com.solrino.room.network.data.DataGuardSealReward
import com.solrino.room.network.data.DataGuardSealTask
import com.solrino.sharedbox.utils.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import decoration.SpaceItemDecoration

/**
 * The adapter hands its item clicks to this fragment, which passes them to the presenter or to the
 * host callback.
 */
class MelbeNixFragment : BaseMVPFragment<GuardSealPresenter>(), GuardSealView,
    GuardSealCallback {

    private var parentLayout: ConstraintLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var titleGroup: Group? = null
    private var bottomView: MelbeNixBottomView? = null
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Set by the host. It receives the running scroll offset, but only in full-screen mode.
     */
    private var scrollListener: PageChangeListener? = null
    private var callback: MelbeNixCallback? = null
    private var adapter: MelbeNixAdapter? = null
    /**
     * Read by isHost and sent with every claim and tracking call, so initData must run before
     * initView.
     */
    private var anchorUid = 0L
    private var roomId = 0L
    private var fromPageType = 0
    /**
     * Running sum of every vertical dy since the listener was added. For example, scrolling down
     * 120 then up 40 leaves 80.
     */
    private var scrollOffset = 0
    /**
     * The latest bean from showSealBean, or null before the first load. The register button, the
     * reward check and the tracking ids all read it.
     */
    private var guardSealBean: DataGuardSealBean? = null
    /**
     * Defaults to true, so a fragment created without arguments uses the full-screen layout.
     */
    private var isFullScreen = true

    companion object {
        const val TAG = "MelbeNixFragment"
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"
        const val STATE_NORMAL = "1" //未报名
        const val STATE_REGISTERED = "2" //已报名

        /**
         * Puts every setting in the arguments bundle so that initData reads the same values after
         * the system recreates the fragment.
         */
        fun newInstance(
            anchorUid: Long,
            roomId: Long,
            fromPageType: Int,
            isFullScreen: Boolean
        ): MelbeNixFragment {
            val mMelbeNixFragment = MelbeNixFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_ANCHOR_UID, anchorUid)
            bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            bundle.putLong(KEY_ROOM_ID, roomId)
            bundle.putBoolean(KEY_IS_FULL_SCREEN, isFullScreen)
            mMelbeNixFragment.arguments = bundle
            return mMelbeNixFragment
        }
    }

    private fun initData() {
        // With no arguments, every field keeps its default: ids 0, page type 0 and full screen.
        arguments?.let {
            anchorUid = it.getLong(KEY_ANCHOR_UID)
            roomId = it.getLong(KEY_ROOM_ID)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
            isFullScreen = it.getBoolean(KEY_IS_FULL_SCREEN)
        }
    }

    private fun initView(parent: View) {
        parentLayout = parent.findViewById(R.id.cl_parent)
        recyclerView = parent.findViewById(R.id.rv_content)
        titleGroup = parent.findViewById(R.id.top_title_group)
        emptyViewStub = parent.findViewById(R.id.empty_view)
        bottomView = parent.findViewById(R.id.list_bottom_view)

        // Extra bottom spacing for the list. It is 95dp in half-dialog mode and 0 in full screen.
        var bottomOffsets = 0
        if (!isFullScreen) {
            titleGroup?.visibility = View.VISIBLE
            parentLayout?.setBackgroundResource(R.drawable.live_bg_gradient_776fe0_6a74e3_768fe5)
            bottomOffsets = DisplayUtils.dpToPxInt(95)
        } else {
            titleGroup?.visibility = View.GONE
            // A resource id of 0 removes the background, so full screen shows whatever lies
            // behind.
            parentLayout?.setBackgroundResource(0)
        }
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@MelbeNixFragment.context)
            addItemDecoration(
                SpaceItemDecoration(0, 0, 0, bottomOffsets, 0, DisplayUtils.dpToPxInt(20))
            )
            // The adapter is attached to the list and also stored in the field, so that
            // updateListItems and showEmptyView can reach it.
            adapter = MelbeNixAdapter().apply {
                this@MelbeNixFragment.adapter = this
                // isHost compares anchorUid with the logged-in uid, so it depends on initData
                // having run first.
                isOwnerView = isHost()
                topCount = fromPageType
                showTopBadge = isFullScreen
                onItemClickListener = this@MelbeNixFragment
            }
        }
    }

    private fun setupListeners() {
        // Offsets are only tracked and reported in full-screen mode, and half-dialog mode adds no
        // listener.
        if (isFullScreen){
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                    scrollListener?.onPageChanged(scrollOffset)
                }
            })
        }


        bottomView?.btnRegister?.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                if (guardSealBean == null) {
                    return
                }
                guardSealBean?.fansGroupResp?.let {
                    // A user already in the fans group goes straight to sign-up. Anyone else is
                    // first offered the join-guardian dialog.
                    if (it.isIfJoin) {
                        showSignUpDialog(guardSealBean)
                    } else {
                        joinGuardian(it)
                    }
                } ?: AppLogger.liveInfo(TAG, "fansGroupResp is null")
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateListItems(items: List<DataGuardSealItem>?) {
        // A null list leaves the current items untouched. Otherwise a mutable copy replaces the
        // items and the whole list is rebound.
        adapter?.let { adapter ->
            if (items == null) {
                return
            }
            adapter.items = items.toMutableList()
            adapter.notifyDataSetChanged()
        }
    }

    private fun showSignUpDialog(bean: DataGuardSealBean?) {
        val dataLogin = bean?.userResp
        val passerActivityResp = bean?.passerActivityResp
        // Both the user and the activity are needed by the dialog, and a missing one is only
        // logged.
        if (dataLogin == null) {
            AppLogger.liveInfo(TAG, "showSignUpDialog: dataLogin is null")
            return
        }
        if (passerActivityResp == null) {
            AppLogger.liveInfo(TAG, "showSignUpDialog: passerActivityResp is null")
            return
        }
        //守护活动-弹框浮层
        context?.let { context ->
            MelbeNixSignUpDialog(context, dataLogin, passerActivityResp) { login, resp ->
                showActivityLogin(login, resp)
            }.show()
            // Confirming the dialog leads to showActivityLogin, which asks the presenter to buy
            // the seal. The dialog's display is tracked here.
            val switchData = HashMap<String, String>(2)
            switchData["guardiansealid"] = "${passerActivityResp.id}"
            switchData["anchorId"] = "${dataLogin.uid}"
            presenter?.trackEvent("guardiansealreview_window_show", "3", switchData)
        }
    }

    override fun getCurrentPageId(): String {
        return "melbenix_page"
    }

    override fun createPresenter(): GuardSealPresenter {
        return GuardSealPresenter()
    }

    override fun isLoggedIn(): Boolean {
        // True only when fromPageType is 0.
        return fromPageType == 0
    }

    override fun showSealReward(rewardItem: DataGuardSealReward?) {
        rewardItem?.let {
            // Physical goods that are already received open their scheme instead of claiming
            // again.
            if (it.isEntityGoods && it.isReceived) {
                jumpMiniProgram(it.scheme)
                return
            }
            // Without a loaded bean nothing happens. With 3 marks against an imprintNum of 5, only
            // the incomplete toast is shown.
            guardSealBean?.let { seal ->
                if (seal.totalMarkNum < it.imprintNum) {
                    showToast(R.string.live_guard_seal_reward_incomplete)
                    return
                }
                presenter?.receiveReward(anchorUid, roomId, it)
            }
        }
    }

    override fun showSealBean(bean: DataGuardSealBean?) {
        // The bean is stored even when it is null, so the register button stops acting until data
        // returns.
        this.guardSealBean = bean
        bean?.let {
            callback?.onGuardSealData(it.passerActivityDesc, it.passerActivityResp)
            presenter?.let { p ->
                p.buildDisplayItems(it)?.let { items -> updateListItems(items) }
                // Page-show tracking runs once, because the presenter's refreshing flag is set
                // right after. Later reloads only refresh the list and the bottom bar.
                if (!p.isRefreshing()) {
                    val switchData = HashMap<String, String>(4)
                    switchData["pagetype"] = if (isFullScreen) "2" else "1"
                    switchData["guardiansealid"] = "${it.passerActivityResp?.id}"
                    switchData["anchorId"] = "${it.userResp?.uid}"
                    // buytype is 3 for the host and 2 for a registered viewer. Any other viewer
                    // gets 1.
                    val buyType = if (isHost()) "3" else if (it.isRegisterStatus) "2" else "1"
                    switchData["buytype"] = buyType
                    presenter?.trackEvent("melbenix_page_show", "3", switchData)
                    p.setRefreshing(true)
                }
            }
            // The bar shows for the host, or when an activity exists and the viewer has not
            // registered. A registered viewer never sees it.
            if ((it.passerActivityResp != null && !it.isRegisterStatus) || isHost()) {
                bottomView?.let { bottomView ->
                    bottomView.setData(isHost(), it)
                    bottomView.visibility = View.VISIBLE
                }
            } else {
                bottomView?.visibility = View.GONE
            }
        }
    }

    override fun showReward(rewardData: DataGuardSealReward) {
        context?.let { context ->
            MelbeNixRewardSuccessDialog(context, rewardData) { miniProgramPath ->
                jumpMiniProgram(miniProgramPath)
            }.show()
            // Reloads the page so the claimed reward's new state is shown.
            hideLoading()
            val switchData = HashMap<String, String>()
            switchData["guardiansealid"] = "${guardSealBean?.passerActivityResp?.id}"
            switchData["anchorId"] = "${anchorUid}"
            switchData["prizetype"] = "${rewardData.goodsType}"
            switchData["goodsid"] = "${rewardData.goodsId}"
            // The count sent is the amount for physical or gift goods and the valid time for any
            // other type. For example, a gift of amount 2 sends "2".
            switchData["goodsnum"] = if(rewardData.isEntityGoods || rewardData.isGiftGoods){
                "${rewardData.amount}"
            } else{
                "${rewardData.validTime}"
            }
            presenter?.trackEvent("guardianprizesuccess_window_show", "3", switchData)
        }
    }

    override fun showSealTask(task: DataGuardSealTask?) {
        task?.let {
            // A task at 2 of 3 only shows the incomplete toast and is not sent for claiming.
            if (it.currentNum < it.totalNum) {
                showToast(R.string.live_guard_seal_task_incomplete)
                return
            }
            presenter?.receiveTask(anchorUid, roomId, it)
        }
    }

    override fun jumpMelbeNixRecord() {
        callback?.jumpMelbeNixRecord()
    }

    override fun showTask(taskData: DataGuardSealTask) {
        // The claim succeeded, so the page is reloaded before the click is tracked.
        hideLoading()
        val switchData = HashMap<String, String>()
        switchData["guardiansealid"] = "${guardSealBean?.passerActivityResp?.id}"
        switchData["anchorId"] = "${anchorUid}"
        switchData["missionid"] = "${taskData.type}"
        switchData["countseal"] = "${taskData.markNum}"
        presenter?.trackEvent("guardianmission_button_click", "1", switchData)
    }


    override fun initSkeletonParams(): SkeletonParams {
        // The skeleton layout is chosen by isFullScreen and bound to recyclerView.
        return SkeletonParams.a_2()
            .j(recyclerView)
            .i(if (isFullScreen)R.layout.live_skeleton_layout_guardian_seal else R.layout.live_skeleton_layout_guardian_seal_half_dialog)
            .d()
    }

    fun isHost(): Boolean {
        return anchorUid == LoginInfoManager.getInstance().uid
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters. Arguments are read first, then views are built from them, then
        // listeners are attached to those views, and last the first load starts.
        val root = inflater.inflate(R.layout.fragment_guardian_seal_layout, container, false)
        initData()
        initView(root)
        setupListeners()
        hideLoading()
        return root
    }

    override fun jumpMiniProgram(scheme: String?) {
        callback?.jumpMiniProgram(scheme)
    }

    /**
     * Dropping the host's listener and callback means later presenter replies reach no host
     * object.
     */
    override fun onDestroy() {
        super.onDestroy()
        scrollListener = null
        callback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Reacts only to refresh events that match this activity's hash code, and then reloads the
        // page.
        if (activity != null && event.matches(activity?.hashCode() ?: 0)) {
            hideLoading()
        }
    }

    fun getCallback(): MelbeNixCallback? {
        return callback
    }

    fun setCallback(callback: MelbeNixCallback?) {
        this.callback = callback
    }

     fun getScrollListener(): PageChangeListener? {
        return scrollListener
    }

    /** The panel shows this page (true) or the record page over it (false). */
    fun setPageVisible(visible: Boolean) {
        // Hides the whole root view, so the host can show the record page in the same panel.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setScrollListener(scrollListener: PageChangeListener?) {
        this.scrollListener = scrollListener
    }

    override fun hideLoading() {
        // Every reload path in this class, including the first load, calls this method.
        presenter?.loadSealPage(pageName, anchorUid)
    }

    fun replaceFragment(
        supportFragmentManager: FragmentManager?,
        layoutResId: Int,
        mMelbeNixFragment: MelbeNixFragment
    ) {
        // Any fragment already tagged with this class's simple name is removed in the same
        // transaction. The new one is added under that tag, so only one stays attached.
        // commitAllowingStateLoss lets this run after the state is saved, at the risk of losing
        // the change on restore.
        if (supportFragmentManager != null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment: Fragment? =
                supportFragmentManager.findFragmentByTag(MelbeNixFragment::class.java.simpleName)
            fragment?.let {
                transaction.remove(it)
            }
            transaction.add(layoutResId, mMelbeNixFragment, MelbeNixFragment::class.java.simpleName)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showEmptyView() {
        // A ViewStub can only be inflated once, so the inflated view is kept and reused.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.let { tvNoData ->
                tvNoData.text = getString(R.string.base_common_no_content)
                tvNoData.setTextColor(ResourceUtils.getColor(R.color.white))
            }
        }
        // The empty view is shown only when the adapter has no items.
        if(adapter?.hasItems() == true){
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    fun setNestedScrollEnabled(enabled: Boolean) {
        // The flag changes only in half-dialog mode, and full screen keeps the list's own setting.
        if (isFullScreen){
            return
        }
        recyclerView?.isNestedScrollingEnabled = enabled
    }

    override fun showActivityInfo(dataLogin: DataLogin, passerActivityResp: DataGuardSealActivity) {
            context?.let {
                // Shown after a successful seal purchase, and its display is tracked with the
                // activity and anchor ids.
                MelbeNixJoinSuccessDialog(it, dataLogin, passerActivityResp).show()
                val switchData = HashMap<String, String>(2)
                switchData["guardiansealid"] = "${passerActivityResp.id}"
                switchData["anchorId"] = "${dataLogin.uid}"
                presenter?.trackEvent("guardiansealsuccess_window_show", "3", switchData)
            }
    }

    override fun showActivityLogin(dataLogin: DataLogin, passerActivityResp: DataGuardSealActivity) {
        presenter?.buyGuardSeal(dataLogin, passerActivityResp, anchorUid, roomId)
    }

    fun joinGuardian(resp: FansGroupResp?) {
        context?.let { context ->
            val anchorId = if (resp?.anchorId == 0L) {
                anchorUid
            } else {
                resp?.anchorId
            }
            //加入守护团-弹框浮层 展示
            JoinGuardianDialog.show(
                context,
                anchorId,
                object : JoinGuardianDialog.OnJoinGuardianListener {
                    override fun onJoinGuardian(uid: Long?) {
                        // The joined uid goes to the host callback, and nothing happens if the
                        // callback is already cleared.
                        callback?.onJoinGuardian(uid)
                    }
                })
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBus(): Boolean {
        // Returning true registers the fragment for the RefreshEvent subscription above.
        return true
    }



}
