/*
 * Shows a full-width, centered dialog that lists the ships of one group purchase, with
 * pull-to-refresh and load-more handled by GroupShipListPresenter. create() packs the purchase id
 * and flags into the arguments. onCreateViewExecute inflates the layout, wires the adapter and
 * swipe listeners in initView, then initData reads the arguments and starts the first load. The
 * presenter sends results back through showBargainList and appendBargainList, which pass copied
 * lists to the adapter, and overRefreshAndLoadMore stops the spinners. Picking a ship forwards it
 * to the external callback, closes the dialog and reports an analytics event.
 */
package com.solrino.gift.groupgift

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.gift.network.data.DataGroupBargainShipResp
import com.solrino.giftmodule.R
import app.diff.ListUtils

/**
 * 所有的船队 用户点击/panel点击 跳转后的需要的弹窗
 */
class GroupGiftListDialogFragment :
    BaseMVPDialogFragment<GroupShipListPresenter>(), BargainListView, BargainShipCallback,
    SwipeRefreshListener {

    /**
     * External receiver of the chosen ship. It is cleared in onDestroy so the fragment stops
     * referencing its host once destroyed.
     */
    private var listener: BargainShipCallback? = null

    var swipeToLoadLayout: SwipeToLoadLayout? = null
    var recyclerView: UxinRecyclerView? = null
    var closeButton: ImageView? = null

    //骨架图控制
    var skeletonView: View? = null

    //list
    var adapter: GroupShipAdapter? = null

    /**
     * Stays 0 until initData reads the arguments. It is sent with every loadShipList call and
     * tracking event.
     */
    var groupPurchaseId = 0L
    var isPanel: Boolean = false
    private var isNewUser: Boolean = false
    private var isNeedNewUser: Boolean = false
    private var fromPageType: Int = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity: FragmentActivity? = activity
        val dialog: Dialog? = dialog
        var window: Window? = null
        if (dialog != null) {
            window = dialog.window
        }

        // A tap outside the dialog dismisses it.
        dialog?.setCanceledOnTouchOutside(true)

        // make the dialog fill the screen width
        if (window != null && activity != null) {

            // A transparent window background lets the layout's own background show through.
            window.setBackgroundDrawableResource(R.color.transparent)

            // The attributes are edited on the existing object and then assigned back, so the
            // window applies the width, gravity and animation together.
            val attributes = window.attributes
            attributes.windowAnimations = R.style.dialog_style
            attributes.gravity = Gravity.CENTER
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setDimAmount(0.8f)
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.layout_dialog_group_gift_list, container, false
        )
        // initView must run before initData, because initData triggers the first load and writes
        // to the adapter created in initView.
        initView(rootView)
        initData()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
    private fun initView(rootView: View) {
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout)
        recyclerView = rootView.findViewById(R.id.swipe_target)
        closeButton = rootView.findViewById(R.id.btn_close)
        skeletonView = rootView.findViewById(R.id.skeleton_placeholder)

        // The adapter reports taps on a ship back to this fragment's onBargainShipSelected.
        adapter = GroupShipAdapter(context).apply {
            callback = this@GroupGiftListDialogFragment
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        swipeToLoadLayout?.apply {
            setOnRefreshListener(this@GroupGiftListDialogFragment)
            // Load-more passes false as the first argument, while onRefresh passes true.
            setOnLoadMoreListener { presenter?.loadShipList(false, groupPurchaseId) }

        }
        closeButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // dismissAllowingStateLoss avoids an exception if the host state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        })
    }
    fun setListenerCallback(listener: BargainShipCallback?) {
        this.listener = listener
    }

    /**
     * 移除已存在的同名弹窗后再添加当前弹窗
     */
    fun show(manager: FragmentManager?) {
        // With a null manager, nothing is shown.
        if (manager != null) {
            val transaction = manager.beginTransaction()
            // Any fragment with the same tag is removed in the same transaction, so at most one of
            // these dialogs is attached.
            val fragment = manager.findFragmentByTag(TAG)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.add(this, TAG)
            transaction.commitAllowingStateLoss()
        }
    }
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeToLoadLayout?.isLoadMoreEnabled = enable
    }

    override fun showBargainList(respList: MutableList<DataGroupBargainShipResp>?) {
        // toMutableList makes new lists, so ListUtils works on snapshots rather than the adapter's
        // own list.
        val currentList = adapter?.ships?.toMutableList()
        val tempClonedList = respList?.toMutableList()

        val copyList = ListUtils.subtractList(currentList, tempClonedList)
        // The result goes to the adapter with false, unlike the append path, which passes true.
        adapter?.refreshShips(false, copyList)
    }

    override fun appendBargainList(respList: MutableList<DataGroupBargainShipResp>?) {
        // A page from load-more is copied and added through refreshShips with true.
        val copyList = ListUtils.copyList(respList?.toMutableList())
        adapter?.refreshShips(true, copyList)

    }
    override fun onBargainShipSelected(resp: DataGroupBargainShipResp?) {
        //先回调数据给上层
        listener?.onBargainShipSelected(resp)
        dismissAllowingStateLoss()
        //埋点
        presenter?.trackPintuanJoin(
            isPanel,
            groupPurchaseId,
            resp?.shipNo,
            isNeedNewUser,
            isNewUser
        )
    }
    fun initData() {
        // Without arguments, every field keeps its default (id 0, flags false) and no show event
        // is tracked, but the first refresh still runs.
        arguments?.let {
            groupPurchaseId = it.getLong("groupPurchaseId")
            isPanel = it.getBoolean(KEY_IS_PANEL)
            isNeedNewUser = it.getBoolean(KEY_IS_NEED_NEW_USER)
            isNewUser = it.getBoolean(KEY_IS_NEW_USER)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)

            presenter?.trackAllBoatsShow(isPanel, groupPurchaseId)
        }
        // The load starts before the adapter receives captainCopyDisabled and pintuanId. Both are
        // set synchronously right after.
        onRefresh()
        adapter?.let {
            it.captainCopyDisabled = isPanel
            it.pintuanId = groupPurchaseId
        }
    }
    override fun onRefresh() {
        presenter?.loadShipList(true, groupPurchaseId)
    }
    override fun getUI(): BaseView {
        return this
    }

    override fun overRefreshAndLoadMore() {
        // Ending a refresh also disables refresh. Once the layout has shown a refresh spinner,
        // pulling to refresh no longer works.
        if (swipeToLoadLayout?.isRefreshing == true) {
            swipeToLoadLayout?.isRefreshing = false
            swipeToLoadLayout?.isRefreshEnabled = false
        }
        if (swipeToLoadLayout?.isLoadingMore == true) {
            swipeToLoadLayout?.isLoadingMore = false
        }
    }
    override fun createPresenter(): GroupShipListPresenter {
        return GroupShipListPresenter()
    }
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonView)
            .i(R.layout.gift_skeleton_layout_group_gift_list)
            .d()
    }
    companion object {
        const val TAG = "GroupGiftListDialogFragment"
        const val KEY_IS_PANEL = "IS_PANEL"
        const val KEY_IS_NEW_USER = "IS_NEW_USER"
        const val KEY_IS_NEED_NEW_USER = "IS_NEED_NEW_USER"
        private const val KEY_FROM_PAGE_TYPE = "fromPageType"

        /**
         * Null values for the new-user flags are stored as false.
         */
        @JvmStatic
        fun create(
            groupPurchaseId: Long,
            isPanel: Boolean,
            isNeedNewUser: Boolean?,
            isNewUser: Boolean?,
            fromPageType: Int
        ): GroupGiftListDialogFragment {
            val args = Bundle()
            // This literal key must match the one read in initData.
            args.putLong("groupPurchaseId", groupPurchaseId)
            args.putBoolean(KEY_IS_PANEL, isPanel)
            args.putBoolean(KEY_IS_NEED_NEW_USER, isNeedNewUser == true)
            args.putBoolean(KEY_IS_NEW_USER, isNewUser == true)
            args.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            val instance = GroupGiftListDialogFragment()
            instance.arguments = args
            return instance
        }
    }
}
