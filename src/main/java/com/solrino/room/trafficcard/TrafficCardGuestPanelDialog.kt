/*
 * Shows a viewer the traffic-card packages for a live room in a bottom sheet, lets them pick one,
 * accept the agreement and pay. newInstance packs the home-page data and room details into the
 * fragment arguments. onCreateViewExecute wires the views, then initData reads the arguments back
 * and either binds the passed data or asks the presenter to load it. The presenter answers through
 * setTrafficCardHomePage, setGoldBalance and isLiving, which update the package list and the
 * TrafficCardGuestBottom view, while list taps come back through onItemClick. Event-bus events
 * trigger reloads, and the resetGiftPanelSource flag decides whether closing the sheet reports the
 * value 26 to the callback.
 */
package com.solrino.room.trafficcard

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.config7.SchemeUrls
import app.event2.ShownHolder
import account.ServiceHub
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.utils.RouteUtils
import com.solrino.data.gift.DataTrafficCardParam
import com.solrino.data.gift.DataTrafficCardPayParam
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficCardGoldBalance
import com.solrino.room.network.data.DataTrafficCardHomePage
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.trafficcard.adapter.TrafficCardPackListener
import com.solrino.room.trafficcard.adapter.TrafficCardPackageAdapter
import com.solrino.room.trafficcard.dialog.TrafficCardPriceRuleDialog
import com.solrino.room.trafficcard.dialog.TrafficCardRuleDialog
import com.solrino.room.trafficcard.view.TrafficCardGuestBottom
import com.solrino.sharedbox.utils.DisplayUtils
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.click.DebouncedClickListener
import refresh.RefreshEvent
import decoration.SpaceItemDecoration

/**
 * Acts as the view the presenter drives and as the listener the package adapter calls on taps.
 */
class TrafficCardGuestPanelDialog : BaseLiveMVPLandBottomSheetDialog<TrafficCardHomePresenter>(),
    TrafficCardGuestView, TrafficCardPackListener {

    companion object {
        const val FRAGMENT_TAG = "TrafficCardGuestPanelDialog"
        const val TRAFFIC_CARD_HOME_PAGE = "TRAFFIC_CARD_HOME_PAGE"
        const val SOURCE_TYPE = "SOURCE_TYPE"
        const val ROOM_ID = "ROOM_ID"
        const val ANCHOR_UID = "ANCHOR_UID"
        const val ANCHOR_NAME = "ANCHOR_NAME"
        const val ROOM_IS_LIVING = "ROOM_IS_LIVING"
        /**
         * Height cap in dp, applied in setDefaultHeight together with DEFAULT_HEIGHT_PERCENT of
         * the screen height.
         */
        const val DIALOG_HEIGHT = 601
        const val DEFAULT_HEIGHT_PERCENT = 0.8f

        /**
         * The listener goes into a field, not into the arguments, so only the instance returned
         * here holds it; a null sourceType is stored as 0.
         */
        fun newInstance(
            sourceType: Int?,
            roomId: Long,
            anchorUid: Long,
            anchorNickname: String,
            isRoomLiving: Boolean,
            trafficCardHomePage: DataTrafficCardHomePage,
            listener: TrafficCardCallback?,
        ): TrafficCardGuestPanelDialog {
            val args = Bundle()
            return TrafficCardGuestPanelDialog().apply {
                dialogListener = listener
                args.putSerializable(TRAFFIC_CARD_HOME_PAGE, trafficCardHomePage)
                args.putInt(SOURCE_TYPE, sourceType ?: 0)
                args.putLong(ROOM_ID, roomId)
                args.putLong(ANCHOR_UID, anchorUid)
                args.putString(ANCHOR_NAME, anchorNickname)
                args.putBoolean(ROOM_IS_LIVING, isRoomLiving)
                arguments = args
            }
        }
    }

    private var homePage: DataTrafficCardHomePage? = null
    private var sourceType = 0
    private var roomId: Long = 0L
    private var anchorUid: Long = 0L
    private var anchorName: String? = null
    private var ruleText: String? = null
    private var dialogListener: TrafficCardCallback? = null
    /**
     * True only when sourceType is 4; dismissDialogResetGiftPanelSource clears it so paths that
     * close the sheet on purpose skip the callback in onDismiss.
     */
    private var resetGiftPanelSource = false
    private var goldBalance: DataTrafficCardGoldBalance? = null
    /**
     * The RefreshEvent handler resets this so a reloaded page reports its exposure again.
     */
    private var statsReported = false //展现埋点只报一次
    private var roomLiving = false
    private var guestBottom: TrafficCardGuestBottom? = null

    /**
     * Created once and reused; each scroll only changes targetPosition, and SNAP_TO_START lines
     * the target item up with the left edge of the list.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
    }

    var btnRule: ImageView? = null
    private var tvExplain: AppCompatTextView? = null
    var btnOrderManager: TextView? = null
    var tvAudience: TextView? = null
    var tvReckonNum: TextView? = null
    private var rvPromotionPackage: RecyclerView? = null
    var mAdapter: TrafficCardPackageAdapter? = null
    var llTrafficPrivacy: LinearLayout? = null
    private var cbProtocol: CheckBox? = null
    var tvTrafficPrivacy: TextView? = null

    override fun onCreateViewExecute(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View {
        // initView must run before initData, because initData may call bindHomePage, which writes
        // into the views and the adapter.
        val view = inflater.inflate(R.layout.fragment_traffic_card_guest_layout, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the countdown and dropping the callback keeps the bottom view from calling
        // queryPageData after this view is gone.
        guestBottom?.stopCountdown()
        guestBottom?.callback = null
    }

    override fun getBaseActivity(): BaseActivity? {
        return activity as? BaseActivity
    }

    override fun getCurrentPageId(): String {
        return "flowcard_mainpage"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (resetGiftPanelSource)
            dialogListener?.onItemSelected(26)
        // Cleared after use so later calls made on the dismissed dialog never reach the callback.
        dialogListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // A refresh counts as a new page view, so the exposure report may be sent once more.
        statsReported = false
        queryPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShownHolder?) {
        // A null event or isShown false leaves the balance as it is.
        if (event?.isShown == true)
            presenter?.loadGoldBalance()
    }

    private fun initView(root: View) {
        //init view
        btnRule = root.findViewById(R.id.btn_rule)
        tvExplain = root.findViewById(R.id.tv_explain)
        btnOrderManager = root.findViewById(R.id.btn_order_manager)
        tvAudience = root.findViewById(R.id.tv_audience)
        tvReckonNum = root.findViewById(R.id.tv_reckon_num)
        rvPromotionPackage = root.findViewById(R.id.rv_promotion_package)
        llTrafficPrivacy = root.findViewById(R.id.ll_traffic_privacy)
        cbProtocol = root.findViewById(R.id.cb_protocol)
        tvTrafficPrivacy = root.findViewById(R.id.tv_traffic_privacy)
        guestBottom = root.findViewById(R.id.view_bottom)
        //init event
        mAdapter = TrafficCardPackageAdapter()
        mAdapter?.itemClickListener = this
        val rvLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvPromotionPackage?.layoutManager = rvLayoutManager
        rvPromotionPackage?.adapter = mAdapter
        // With no item animator, a change of selection redraws at once without the default change
        // animations.
        rvPromotionPackage?.itemAnimator = null
        rvPromotionPackage?.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPxInt(10), 0))
        btnOrderManager?.setOnClickListener(payClickListener)
        btnRule?.setOnClickListener(noDoubleClickListener)
        guestBottom?.btnRecharge?.setOnClickListener(noDoubleClickListener)
        guestBottom?.btnPayment?.setOnClickListener(payClickListener)
        // The bottom view can ask for a full reload of the home page through this callback.
        guestBottom?.callback = { queryPageData() }
    }

    private fun initData() {
        val args = arguments
        args?.apply {
            homePage = getSerializable(TRAFFIC_CARD_HOME_PAGE) as DataTrafficCardHomePage
            sourceType = getInt(SOURCE_TYPE)
            roomId = getLong(ROOM_ID)
            anchorUid = getLong(ANCHOR_UID)
            anchorName = getString(ANCHOR_NAME)
            roomLiving = getBoolean(ROOM_IS_LIVING)
            // Each key is read back with the same name and type newInstance used to write it.
            resetGiftPanelSource = sourceType == 4
        }
        // With data passed in, the sheet binds at once and fetches the balance; otherwise the
        // loaded page arrives later in setTrafficCardHomePage.
        if (homePage != null) {
            bindHomePage()
            queryGoldBalance()
        } else queryPageData()
    }

    /**
     * Rebuilds the sheet from homePage, keeping the current selection where the helper allows, and
     * runs on the first bind and on every reload.
     */
    private fun bindHomePage() {
        val data: DataTrafficCardHomePage = homePage ?: return
        val warmPackList = data.warmPackRespList //卡包列表
        ruleText = data.ruleText //规则说明
        //卡包列表
        val position = mAdapter?.selectedPosition?.takeIf { it >= 0 } ?: 0
        val selectedIndex = GiftModuleKotlinExtendBridge
            .getSelectedWarmPackIndex(warmPackList, position)

        //advWarmResp 不为空时显示 advWarmResp.warmPackInfo，否则显示列表中选中的卡包
        if (data.advWarmResp != null) {//推荐卡
            guestBottom?.setAdvWarmResp(
                data.advWarmResp,
                data.advWarmResp?.warmPackInfo,
                roomLiving)
        } else {
            guestBottom?.setAdvWarmResp(null,
                warmPackList?.getOrNull(selectedIndex),
                roomLiving)
        }

        //设置顶部卡包列表
        mAdapter?.replacePackages(warmPackList)
        // The adapter already holds the new list, so the range check in scrollToPackPosition sees
        // the new item count; comparing first means a reload that keeps the same index does not
        // scroll again.
        if (mAdapter?.selectedPosition != selectedIndex) {//选中位置变化时滑动到指定位置
            mAdapter?.selectedPosition = selectedIndex
            scrollToPackPosition(selectedIndex)
        }
        // Read back from the adapter so the count shown matches whatever selection it now holds.
        val pack = warmPackList?.getOrNull(mAdapter?.selectedPosition ?: 0)
        /*显示卡券包到达观众数*/
        showReckonNum(pack)

        /*---------------------------------设置底部协议----------------------------------*/
        tvTrafficPrivacy?.let { tv -> data.agreementText?.let { text -> AgreementText.bindText(tv, text) } }
        tvExplain?.text = data.explainText ?: ""
        // Sent only once per page view, guarded by statsReported.
        reportPageShow()
    }

    override fun setTrafficCardHomePage(trafficCardHomePage: DataTrafficCardHomePage) {
        // While a recommended card is distributing, the data goes to the callback and the sheet
        // closes without sending 26; otherwise it is stored and shown here.
        if (trafficCardHomePage.advWarmResp?.isDistributing() == true) {
            dialogListener?.onHomePageLoaded(sourceType, trafficCardHomePage)
            dismissDialogResetGiftPanelSource()
        } else {
            // Must be stored before queryGoldBalance, which checks homePage for a recommended
            // card.
            homePage = trafficCardHomePage
            queryGoldBalance()
            bindHomePage()
        }
    }

    override fun setGoldBalance(balance: DataTrafficCardGoldBalance) {
        goldBalance = balance
        guestBottom?.setBalance(balance)
    }

    /**
     * Only false changes the bottom view at once; true just updates the flag passed to later
     * setAdvWarmResp calls.
     */
    override fun isLiving(living: Boolean) {
        roomLiving = living
        if (!living) {
            guestBottom?.setIsNotLiving()
        }
    }

    /*订单管理点击、支付按钮点击 防抖事件监听*/
    private var payClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View) {
            when (v.id) {
                R.id.btn_order_manager -> {
                    TrafficOrderManagerDialog.show(
                        fragmentManager,
                        sourceType,
                        anchorUid,
                        dialogListener)
                    dismissDialogResetGiftPanelSource()
                }
                R.id.btn_payment -> submitPayment()
            }
        }
    }

    var noDoubleClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_recharge -> {
                    var gold = ServiceHub.getInstance().accountService.accountGold
                    // A negative account balance is passed to the charge URL as 0, while 15 goes
                    // along unchanged.
                    if (gold < 0) {
                        gold = 0L
                    }
                    RouteUtils.openUrl(v.context, SchemeUrls.chargeUrl(gold, 15))
                }

                R.id.btn_rule -> {
                    // No rule dialog opens until the home page has supplied rule text.
                    if (TextUtils.isEmpty(ruleText)) return
                    context?.let { TrafficCardRuleDialog(it, ruleText).show() }
                }
            }
        }
    }

    /**
     * Runs its checks in order and stops at the first one that fails, so the presenter's
     * controller only sees a pack that exists in the list.
     */
    private fun submitPayment() {
        //1.判断是否勾选协议
        if (cbProtocol?.isChecked == false) { //提示用户勾选协议
            showToast(getString(R.string.live_traffic_card_agreement))
            return
        }
        //2.检查首页数据与选中卡包
        val homePage: DataTrafficCardHomePage = homePage ?: return
        // Falls back to index 0 and returns without a message when the list is empty or the index
        // is past its end.
        val selectedPack = mAdapter?.packages?.getOrNull(mAdapter?.selectedPosition ?: 0) ?: return
        //3.组装支付所需参数
        val param = DataTrafficCardPayParam(anchorUid, anchorName, roomId)
        val cardParam = DataTrafficCardParam(selectedPack, param, sourceType, 2)
        cardParam.setCanBuy(homePage.isCanBuy)
        //4.点击支付
        presenter?.getTrafficCardController()?.handleBuyClick(cardParam)
    }

    override fun onStart() {
        super.onStart()
        //adapter 的 behavior 为空时重新获取
        if (mAdapter?.bottomSheetBehavior == null) {
            mAdapter?.bottomSheetBehavior = getBottomSheetBehavior()
        }
    }

    /**
     * 关闭弹窗
     */
    override fun dismissDialogResetGiftPanelSource() {
        // Clearing the flag before dismissing is what stops onDismiss from sending 26;
        // dismissAllowingStateLoss still closes after the state has been saved.
        resetGiftPanelSource = false
        dismissAllowingStateLoss()
    }

    /**
     * 重新获取首页数据
     */
    override fun queryPageData() {
        // The result comes back in setTrafficCardHomePage, which may bind the page or close the
        // sheet.
        presenter?.loadHomePage(roomId)
    }

    private fun queryGoldBalance() {
        // A null homePage also passes the check, so a logged-in user gets a balance query before
        // the page has loaded.
        if (LoginFactory.getInstance().loginUtil.isLogin && homePage?.advWarmResp == null) //推荐卡无需查询余额
            presenter.loadGoldBalance()
    }

    override fun onItemClick(warmPackInfo: DataWarmPackResp, position: Int) {
        showReckonNum(warmPackInfo)
        // The page's recommended card, if any, is still passed along with the tapped pack.
        guestBottom?.setAdvWarmResp(homePage?.advWarmResp, warmPackInfo, roomLiving)
        scrollToPackPosition(position)
    }

    override fun onTrafficCardPriceRule(warmPackInfo: DataWarmPackResp?) {
        // Opens only when the pack has order copy text and the fragment is attached to a context.
        warmPackInfo?.orderCopywriting?.let { context?.let { mContext -> TrafficCardPriceRuleDialog(mContext, it).show() } }
    }

    private fun showReckonNum(item: DataWarmPackResp?) {
        item ?: return
        // The resource is filled with the lower and upper limits and parsed as HTML, so markup in
        // the string shows as styled text.
        tvReckonNum?.text = HtmlCompat.fromHtml(
            getString(
                R.string.live_traffic_card_reckon_num,
                item.lowerLimit,
                item.upperLimit),
            HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun setDefaultHeight(): Int {
        // For example, a 2000 px screen gives 1600 px, under a 601 dp cap of 1803 px at density 3;
        // a 2400 px screen gives 1920 px, so the cap of 1803 px wins.
        return (DensityUtils.getScreenHeight(context) * DEFAULT_HEIGHT_PERCENT).toInt()
            .coerceAtMost(DisplayUtils.dpToPxInt(DIALOG_HEIGHT))
    }

    override fun createPresenter(): TrafficCardHomePresenter {
        return TrafficCardHomePresenter()
    }

    override fun isBindEventBus(): Boolean{
        return true
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Removes any fragment already under the same tag and adds this one in the same transaction,
     * so only one copy is shown.
     */
    fun show(manager: FragmentManager?) {
        manager ?: return
        val transaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.add(this, FRAGMENT_TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 上报曝光日志
     * */
    private fun reportPageShow() {
        if (statsReported) return

        // The branches are checked in order: not logged in gives "4" before anything else, a
        // recommended card gives "3", and a selected pack with quantity 0 or below, or no pack at
        // all, gives "5".
        val pageParam1 = when {
            !LoginFactory.getInstance().loginUtil.isLogin -> "4"
            homePage == null -> "1"
            homePage?.advWarmResp != null -> "3"
            (homePage?.warmPackRespList?.getOrNull(mAdapter?.selectedPosition ?: 0)?.quantity ?: 0) <= 0 ->
                "5"
            else -> "1"
        }

        // Set before tracking, so only the first call after a reset is reported.
        statsReported = true
        val params = HashMap<String, String>(4)
        params["pagetype"] = pageParam1
        params["anchorId"] = anchorUid.toString()
        params["enterid"] = sourceType.toString()
        presenter?.trackEvent(
            "flowcard_mainpage_show",
            "7",
            params
        )
    }

    /**
     * Positions outside the list are ignored, so -1 or a stale index does nothing.
     */
    private fun scrollToPackPosition(position: Int) {
        //平滑滚动到指定索引位置
        val layoutManager = rvPromotionPackage?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val totalItemCount = layoutManager.itemCount
            if (position >= 0 && position < totalItemCount) {
                // With five items, positions 0 and 4 use RecyclerView's own smooth scroll, while
                // position 2 uses the snap-to-start scroller.
                if( 0 == position || totalItemCount - 1 == position){
                    //对于第一个或最后一个item，使用标准的滚动到指定位置
                    rvPromotionPackage?.smoothScrollToPosition(position)
                }else{
                    // 设置目标位置，触发平滑滚动
                    smoothScroller.targetPosition = position
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

}
