/*
 * Shows a bottom-sheet dialog that lists traffic orders page by page, lets the user pick a filter
 * from a popup, and opens an order detail child fragment when a row is tapped. onCreateViewExecute
 * binds the views, wires the swipe layout, list and adapter, then initData reads the arguments and
 * asks the presenter for the first page of the current filter. Results come back through the
 * TrafficOrderManagerView methods such as updateData, appendData, showOrHideEmptyView and
 * showNoMoreData. Scrolling near the end, or the load-more gesture, requests another page with the
 * same filter id. The back key first closes an open detail page, and dismissal may notify the
 * callback before clearing it.
 */
package com.solrino.room.trafficcard

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diff.ListUtils
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficOrderFilter
import com.solrino.room.network.data.DataTrafficOrderRespData
import com.solrino.room.network.data.DataWarmCardOfficialAideResp
import com.solrino.room.network.data.WarmCardBannerResp
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.popup.RelativePopupWindow
import ui.click.DebouncedClickListener

/**
 * 流量订单管理弹窗。
 */
class TrafficOrderManagerDialog : BaseLiveMVPLandBottomSheetDialog<TrafficOrderManagerPresenter>(), 
    TrafficOrderManagerView, DialogInterface.OnKeyListener {

    private var backButton: ImageView? = null
    private var filterView: TextView? = null
    private var filterPlaceholder: View? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    /**
     * Inflated at most once by inflateEmptyView; emptyView stays null until then, so hiding before
     * the first empty result does nothing.
     */
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    private var adapter: TrafficOrderManagerAdapter? = null

    /**
     * Created once by initLayoutParams and shared by every filter TextView in every popup this
     * dialog opens.
     */
    private var filterItemParams: LinearLayout.LayoutParams? = null

    private var dividerParams: LinearLayout.LayoutParams? = null

    /**
     * Read from EXTRA_SOURCE_TYPE in initData, defaulting to 0, and passed back to onLoadFailed
     * when the back button closes the dialog.
     */
    private var sourceType: Int = 0 // 记录入口来源
    /**
     * True only when sourceType is 4; dismissDialogResetGiftPanelSource clears it so that
     * onDismiss skips onItemSelected(26).
     */
    private var isFromGiftPanel: Boolean = false // 记录是否从礼物面板进入

    /**
     * Set by show before the transaction commits and set to null in onDismiss, so no callback
     * fires after the dialog is gone.
     */
    var trafficCardClickListener: TrafficCardCallback? = null // 弹窗点击回调

    // 列表滚动监听，用于加载更多
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // checkLoadMore ignores every state except idle, so a page is requested only once a
            // fling or drag has stopped.
            checkLoadMore(recyclerView, newState)
        }
    }

    // 返回与筛选按钮点击事件
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    // The close notice must come before the reset below, and the reset must come
                    // before dismissal so that onDismiss sees the flag as false.
                    notifyCardClickClosed()
                    dismissDialogResetGiftPanelSource()
                }
                R.id.tv_filter -> {
                    showFilterPopup()
                }
            }
        }
    }

    // 加载更多监听事件
    private val loadMoreListener = OnLoadMoreListener { refreshOrders(this) }

    // 点击订单事件
    private val itemClickListener = object : OnItemClickListener {

        override fun onItemClick(v: View?, position: Int) {
            val data = adapter?.getItem(position)
            // A missing item or a null id gives 0, which opens no detail page, but the click
            // report below is still sent with that 0.
            val orderId = data?.id ?: 0L
            if (orderId > 0) {
                showOrderDetailFragment(orderId, presenter.anchorUid)
            }
            presenter?.reportOrderCardClick(orderId, PAGE_NAME, 1)
        }

        override fun onItemLongClick(v: View?, position: Int) {

        }
    }

    // 订单详情页销毁后，恢复列表嵌套滚动
    private val nestedScrollCallback: () -> Unit = { restoreNestedScrolling(this) }

    // 显示筛选弹窗
    private fun showFilterPopup() {
        // With no presenter or no filter list, no popup is built at all.
        val filterList = getPresenter()?.getFilterList() ?: return
        val filterLayout = LinearLayout(context)
        filterLayout.orientation = LinearLayout.VERTICAL
        filterLayout.setBackgroundResource(R.drawable.rect_ffffff_c9_st1_e9e8e8)
        val popupWindow = RelativePopupWindow(
            filterLayout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        // Must run before the loop, because every item and divider below uses the shared params.
        initLayoutParams()
        filterList.forEachIndexed { index, dataTrafficOrderFilter ->
            if (index > 0) {
                val divider = View(context)
                divider.layoutParams = dividerParams
                divider.setBackgroundColor(ResourceUtils.getColor(R.color.color_e9e8e8))
                filterLayout.addView(divider)
            }
            dataTrafficOrderFilter?.let { filter ->
                val tvItemView = TextView(context)
                tvItemView.setPadding(
                    DisplayUtils.dpToPxInt(24),
                    DisplayUtils.dpToPxInt(10),
                    DisplayUtils.dpToPxInt(22),
                    DisplayUtils.dpToPxInt(10)
                )
                tvItemView.text = filter.getText()
                // 选中的 filter 变色
                if (getPresenter().getFilterId() == filter.getId()) {
                    tvItemView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
                } else {
                    tvItemView.setTextColor(ResourceUtils.getColor(R.color.color_text))
                }

                tvItemView.textSize = 15f
                tvItemView.layoutParams = filterItemParams
                // Each row holds its own filter and this popup, so a tap can update the label and
                // close the right window.
                tvItemView.setOnClickListener { v ->
                    onFilterSelected(
                        this,
                        filter,
                        popupWindow,
                        v
                    )
                }
                filterLayout.addView(tvItemView)
            }
        }
        // 以筛选占位视图为锚点显示
        filterPlaceholder?.let {
            // Nothing is shown when the placeholder view was not found; the popup is offset 105dp
            // left and 10dp up from it.
            popupWindow.showOnAnchor(it, 2, 2, -DisplayUtils.dpToPxInt(105), -DisplayUtils.dpToPxInt(10))
        }
    }

    // 选择筛选条件后更新筛选文案并关闭弹窗
    private fun onFilterSelected(
        dialog: TrafficOrderManagerDialog,
        filterParams: DataTrafficOrderFilter,
        popupWindow: RelativePopupWindow,
        v: View
    ) {
        // When the presenter returns false, the label is unchanged and the popup stays open.
        val changeFilterResult = dialog.getPresenter().onFilterSelected(filterParams)
        if (changeFilterResult) {
            dialog.filterView?.text = filterParams.getText()
            popupWindow.dismiss()
        }
    }

    // 初始化数据
    private fun initData() {
        sourceType = arguments?.getInt(EXTRA_SOURCE_TYPE) ?: 0
        isFromGiftPanel = sourceType == 4
        presenter?.let {
            // Arguments are parsed before the first load, so that load sees whatever state the
            // parse set.
            it.parseArguments(arguments)
            it.loadOrderList(it.getFilterId())
        }
    }

    // 初始化布局
    private fun initView(view: View?) {
        backButton = view?.findViewById(R.id.iv_back)
        filterView = view?.findViewById(R.id.tv_filter)
        recyclerView = view?.findViewById(R.id.swipe_target)
        emptyViewStub = view?.findViewById(R.id.vs_empty_layout)
        swipeToLoadLayout = view?.findViewById(R.id.swipe_to_load_layout)
        filterPlaceholder = view?.findViewById(R.id.v_placeholder_filter)
        backButton?.setOnClickListener(clickListener)
        backButton?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_return_left_black))
        filterView?.setOnClickListener(clickListener)
    }

    // 检查是否需要加载更多
    private fun checkLoadMore(recyclerView: RecyclerView, newState: Int) {
        // Worked case: with 20 items and the last visible position at 17, 17 + 3 >= 20 triggers a
        // load, while position 16 gives 19 and does not.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = adapter?.getItemList()?.size ?: 0
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // No load is attempted when nothing is visible or when hasMoreData is not true.
        if (lastVisiblePosition != RecyclerView.NO_POSITION && getPresenter().hasMoreData == true) {
            if (lastVisiblePosition + 3 >= itemCount) {
                swipeToLoadLayout?.autoLoadMore()
            }
        }
    }

    // 初始化列表及适配器
    private fun setupViews() {
        swipeToLoadLayout?.setOnLoadMoreListener(loadMoreListener)
        // The list only pages forward; pull-to-refresh is turned off and paging happens through
        // loadMoreListener.
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(true)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        recyclerView?.addOnScrollListener(scrollListener)
        // The adapter is created here, before initData starts loading, so the view callbacks never
        // find it null.
        adapter = TrafficOrderManagerAdapter().apply {
            setOnItemClickListener2(itemClickListener)
        }
        recyclerView?.setAdapter(adapter)
    }

    // 显示空状态视图
    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once, so later calls return early and reuse the inflated
        // view.
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = ResourceUtils.getString(R.string.traffic_order_manager_empty_tips)
    }

    // 过滤条件布局样式
    private fun initLayoutParams() {
        if (filterItemParams == null) {
            filterItemParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER 
            }
        }
        if (dividerParams == null) {
            // Divider rows are full width and 0.5dp high.
            dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxCached(0.5f))
        }

    }

    private fun notifyCardClickClosed() {
        trafficCardClickListener?.onLoadFailed(sourceType)
    }

    /**
     * Callers use this to close the dialog without the gift-panel notice that onDismiss would
     * otherwise send.
     */
    fun dismissDialogResetGiftPanelSource() {
        isFromGiftPanel = false
        dismissAllowingStateLoss()
    }

    // 恢复滚动
    private fun restoreNestedScrolling(dialog: TrafficOrderManagerDialog) {
        dialog.recyclerView?.setNestedScrollingEnabled(true)
    }

    // 刷新订单列表
    private fun refreshOrders(dialog: TrafficOrderManagerDialog) {
        dialog.getPresenter()?.let {
            it.loadOrderList(it.getFilterId())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isFromGiftPanel) {
            // 从礼物面板进入时，关闭后通知回调
            trafficCardClickListener?.onItemSelected(26)
        }
        trafficCardClickListener = null
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun updateAideOrBannerData(
        aideSubTitle: String?,
        bannerClickUrl: String?,
        aideInfo: DataWarmCardOfficialAideResp?,
        list: List<WarmCardBannerResp>?
    ) {

    }

    override fun appendData(list: List<DataTrafficOrderRespData>?) {
        // The current items and the new page go to ListUtils.subtractList, and only what it
        // returns is appended; a null result appends nothing.
        val subList = ListUtils.subtractList(adapter?.getItems(), list?.toMutableList())
        if (subList != null) {
            adapter?.addAllItems(subList)
        }
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(enabled)
    }

    override fun overLoadMore() {
        swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun updateFollowStatus(isFollow: Boolean?) {

    }

    override fun updateData(list: List<DataTrafficOrderRespData>?) {
        // The whole list is replaced with a copy, and the list jumps to the top only when the
        // replacement is not empty.
        adapter?.setItems(ListUtils.copyList(list?.toMutableList()))
        if ((adapter?.itemCount ?: 0) > 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun createPresenter(): TrafficOrderManagerPresenter {
        return TrafficOrderManagerPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here, once the dialog exists, so onKey can route back presses to the detail page.
        dialog?.setOnKeyListener(this)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(R.layout.dialog_traffic_order_manager, container, false)
        // The order matters: views must be bound before setupViews wires them, and the adapter
        // must exist before initData starts a load.
        initView(rootView)
        setupViews()
        initData()
        presenter?.reportListShow(PAGE_NAME, 1)
        return rootView
    }

    override fun showNoMoreData(noMoreData: Boolean) {
        // The flag is inverted, so noMoreData = true tells the adapter there is nothing more to
        // load.
        adapter?.setHasMore(!noMoreData)
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            // Showing inflates the empty view if needed and clears the list, while hiding only
            // sets an inflated view to GONE.
            inflateEmptyView()
            adapter?.clearItems()
        }
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only on ACTION_UP and only when a detail page was closed;
            // otherwise this returns false and default back handling runs.
            event?.action == KeyEvent.ACTION_UP && BaseAnimFragment.dismissPageByExitAnim(childFragmentManager, ORDER_DETAIL_FRAGMENT_TAG)
        } else {
            false
        }
    }

    companion object {
        const val TAG = "TrafficOrderManagerDialog"
        const val PAGE_NAME = "flowcard_orderlist"

        private const val ORDER_DETAIL_FRAGMENT_TAG = "TrafficOrderDetailFragment"

        const val EXTRA_ANCHOR_UID = "anchor_uid"
        const val EXTRA_SOURCE_TYPE = "source_type"
        fun newInstance(): TrafficOrderManagerDialog {
            return TrafficOrderManagerDialog()
        }

        fun show(
            fragmentManager: FragmentManager?, 
            sourceType: Int,
            anchorUid: Long,
            callback: TrafficCardCallback?
        ) {
            // With a null fragmentManager, no transaction exists and nothing is added.
            val ft = fragmentManager?.beginTransaction()
            val fragment = fragmentManager?.findFragmentByTag(TAG)
            if (fragment != null && ft != null) {
                // Any dialog already under TAG is removed in the same transaction that adds the
                // new one, so at most one stays attached.
                ft.remove(fragment)
            }
            val dialog = newInstance()
            val bundle = Bundle().apply {
                putLong(EXTRA_ANCHOR_UID, anchorUid) // 主播 ID
                putInt(EXTRA_SOURCE_TYPE, sourceType) // 入口来源
            }
            dialog.arguments = bundle
            dialog.trafficCardClickListener = callback
            ft?.add(dialog, TAG)
            ft?.commitAllowingStateLoss()
        }
    }

    fun showOrderDetailFragment(orderId: Long, anchorUid: Long) {
        // 显示详情页时关闭列表的嵌套滚动
        recyclerView?.setNestedScrollingEnabled(false)
        val transaction = childFragmentManager.beginTransaction()
        // An older detail page is removed first, and replace then puts the new one into
        // fl_fragment_container under the same tag.
        childFragmentManager.findFragmentByTag(ORDER_DETAIL_FRAGMENT_TAG)?.let {
            transaction.remove(it)
        }

        val fragment = TrafficOrderDetailFragment.newInstance(orderId, anchorUid).apply {
            // The fragment gets the adapter's status updater, so changes made on the detail page
            // can reach the list rows.
            statusChangeListener = adapter?.getStatusUpdater()
            destroyCallback = nestedScrollCallback
        }
        transaction
            .replace(R.id.fl_fragment_container, fragment, ORDER_DETAIL_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }
}
