/*
 * Shows a confirmation dialog for joining a guardian fans group at a price, then carries out the
 * purchase. create() packs the arguments into a Bundle, and onCreateViewExecute reads them back
 * and renders the price and the member description. The confirm button checks visitor and minor
 * status, then asks the presenter for the balance. showBalance either opens a low-balance dialog
 * or creates the join order, and showGiftUrl finishes the join through onJoinSuccess. payBean is
 * shared state throughout: showRankingPayBean can replace it and re-render, and setRefreshing
 * copies its goodsResp, which onJoinSuccess needs later.
 */
package com.solrino.room.panel.audience.guard

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.utils.ImageUtil
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.user.DataBalance
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.RoomDialogs
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTipResp
import com.solrino.sharedbox.guard.utils.GuardUtils
import com.solrino.sharedbox.utils.DisplayUtils
import account.ServiceHub
import app.event2.ActiveTimestamp
import app.event2.GoodsItem
import app.eventbus.EventBusHelper
import app.log.AppLogger
import ui.click.DebouncedClickListener

class GuardianGroupJoinDialogFragment : BaseLiveMVPDialogFragment<GuardianGroupJoinPresenter>(), GuardianRankingView {

    private var contentView: TextView? = null
    private var memberDescribeView: TextView? = null
    private var giftImageView: ImageView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    private var loginData: DataLogin? = null
    private var payBean: DataGuardRankingPayBean? = null
    private var fansGroupId: Long = 0
    private var roomId: Long = 0
    private var anchorUid: Long = 0
    /**
     * Filled only in setRefreshing. While it stays null, onJoinSuccess stops without completing
     * the join.
     */
    private var goodsResp: DataGoods? = null
    /**
     * Computed in setData from payBean's tip data. Null or 0 blocks the purchase in showBalance.
     */
    private var joinPrice: Long? = 0
    private var fansGroupName: String = ""

    /**
     * The edited params are assigned back to the window attributes so they take effect. The result
     * is a transparent, centered, full-width dialog of wrapped height with a half dim, and a touch
     * outside cancels it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                val para: WindowManager.LayoutParams = attributes
                para.windowAnimations = R.style.dialog_style
                para.gravity = Gravity.CENTER
                para.width = WindowManager.LayoutParams.MATCH_PARENT
                para.height = WindowManager.LayoutParams.WRAP_CONTENT
                setDimAmount(0.5f)
                attributes = para
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    /**
     * initView must run before initData, because setData writes into the views it looks up. The
     * click listener is already non-null at this point, because property initializers run at
     * construction.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_dialog_join_guard_layout, container, false)
        initView(view)
        bindClickListener()
        initData()
        return view
    }

    /**
     * Keys that are missing from the arguments leave the ids at 0. The show event is reported once
     * per view creation.
     */
    private fun initData() {
        arguments?.apply {
            fansGroupId = this.getLong(FANS_GROUP_ID_KEY)
            fansGroupName = this.getString(FANS_GROUP_NAME_KEY).toString()
            roomId = this.getLong(ROOM_ID_KEY)
            anchorUid = this.getLong(ANCHOR_UID_KEY)
            payBean = this.getSerializable(PAY_BEAN_KEY) as DataGuardRankingPayBean?
        }

        setData()

        val baseMap = HashMap<String, String>(2)
        baseMap["anchorId"] = anchorUid.toString()
        presenter?.trackEvent(baseMap, "default", "3", "joingroup_window_show")
    }

    private fun initView(view: View) {
        contentView = view.findViewById(R.id.tv_content)
        memberDescribeView = view.findViewById(R.id.tv_guard_group_member_describe)
        giftImageView = view.findViewById(R.id.iv_gift)
        cancelButton = view.findViewById(R.id.btn_cancel)
        confirmButton = view.findViewById(R.id.btn_confirm)
    }

    /**
     * The price is chosen like this: a user who has never joined a fans group pays
     * firstJoinDiscount; a returning pay-VIP user pays fansGroupDiscountPrice; anyone else pays
     * fansGroupPrice. A null tip leaves joinPrice null. The description first appears as plain
     * remindText and is then replaced once the image load ends.
     */
    private fun setData() {
        loginData = LoginInfoManager.getInstance().dataLogin

        val remindTip = payBean?.fansGroupTipResp

        joinPrice = if (!LoginInfoManager.getInstance().hasJoinFansGroupBefore()) {
            remindTip?.firstJoinDiscount
        } else {
            if (loginData?.isPayVipUser == true) {
                remindTip?.fansGroupDiscountPrice
            } else {
                remindTip?.fansGroupPrice
            }
        }
        contentView?.text = HtmlCompat.fromHtml(
            StringResUtil.formatString(
                R.string.guardian_group_confirm_join_in_bean,
                joinPrice
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        memberDescribeView?.text = remindTip?.remindText
        // Both callbacks rebuild the description, so the text is restored whether or not the
        // bottom picture loads.
        val options: ImageLoadOptions =
            ImageLoadOptions().setResizeSizeDp(30, 18).enableBitmapResult().setListener(object : ImageLoadListener<Bitmap>() {
                override fun onLoadFailed(e: Exception?): Boolean {
                    applyRemindSpan(null, remindTip)
                    return super.onLoadFailed(e)
                }

                override fun onResourceReady(resource: Bitmap): Boolean {
                    applyRemindSpan(resource, remindTip)
                    return super.onResourceReady(resource)
                }
            })

        UxinImageLoader.getInstance().prefetchUrl(
            context, remindTip?.bottomPic, options
        )
    }

    /**
     * Builds the description as the remind text followed by a 4dp gap and the image scaled to
     * 30x18 dp in pixels. With a null bitmap, or a null tip, only the text or nothing is shown.
     */
    private fun applyRemindSpan(bitmap: Bitmap?, remindTip: DataGuardRankingPayTipResp?) {
        val spanUtils = SpanUtils()
        remindTip?.remindText?.let {
            spanUtils.append(it)
        }
        if (bitmap != null) {
            var diamondIcon =
                ImageUtil.scaleBitmap(
                    bitmap,
                    DisplayUtils.dpToPxInt(30),
                    DisplayUtils.dpToPxInt(18)
                )
            spanUtils.appendSpace(DisplayUtils.dpToPxCached(4f))
            spanUtils.appendImage(diamondIcon, 2)
        }
        memberDescribeView?.text = spanUtils.create()
    }

    private fun bindClickListener() {
        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_cancel -> dismissAllowingStateLoss()
                R.id.btn_confirm -> {
                    // A true result, which is logged as a visitor, stops the purchase here.
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        AppLogger.common(TAG, "isVisitor is true")
                        return
                    }

                    if (ServiceHub.getInstance().accountService.checkIsMinor()) {
                        ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption)
                        return
                    }
                    // The balance is queried only when at least one goods entry exists. Its result
                    // comes back through showBalance.
                    val dataList: List<DataGoods>? = payBean?.goodsList
                    val mSize = if (dataList != null) dataList.size else 0
                    if (mSize > 0) {
                        presenter?.queryUserBalance2()
                    } else {
                        AppLogger.common(TAG, "confirm mSize $mSize")
                    }
                }
            }
        }
    }

    /**
     * Does nothing until payBean is set. fromWx decides which backType is reported, through
     * requestJoinPay.
     */
    override fun setRefreshing(fromWx: Boolean) {
        payBean?.let {
            goodsResp = it.goodsResp
            presenter?.queryUserRank(anchorUid)
            requestJoinPay(fromWx)
        }
    }

    /**
     * Each early return dismisses the waiting dialog, so no spinner is left behind. The size and
     * price checks read as (size ?: 0) <= 0 and (joinPrice ?: 0) == 0, because elvis binds tighter
     * than comparison.
     */
    override fun showBalance(dataBalance: DataBalance?) {
        val dataList: List<DataGoods>? = payBean?.goodsList
        if (dataList?.size ?: 0 <= 0) {
            AppLogger.common(TAG, "onUserBalanceCompleted goodsList size err")
            dismissWaitingDialogIfShowing()
            return
        }
        if (joinPrice ?: 0L == 0L) {
            AppLogger.common(TAG, "onUserBalanceCompleted joinPrice$joinPrice")
            dismissWaitingDialogIfShowing()
            return
        }
        if (dataBalance != null) {
            // Negative gold and noble gold are clamped to 0, so a negative figure cannot pull down
            // the combined total.
            var curBean = dataBalance.gold
            if (curBean < 0L) {
                curBean = 0L
            }
            // Noble gold only counts for noble accounts whose noble gold is not frozen
            val isNobleGoldFreeze = ServiceHub.getInstance().accountService.isNobleGoldFreeze
            val loginData = ServiceHub.getInstance().accountService.account
            var curNobleBean = 0L
            if (loginData != null && loginData.isNobleUser && !isNobleGoldFreeze) {
                curNobleBean = dataBalance.nobleGold
                if (curNobleBean < 0L) {
                    curNobleBean = 0L
                }
            }
            // Worked case: gold 80, and a noble user with unfrozen noble gold 30, against a price
            // of 100. The total of 110 is enough, so the order is created. For a non-noble user
            // the total is 80, so the low-balance dialog opens with 100.
            if (curBean + curNobleBean < joinPrice ?: 0L) {
                dismissWaitingDialogIfShowing()
                context?.let {
                    RoomDialogs.showBalanceLowDialogForSource(
                        it, joinPrice ?: 0L, "109",
                        11
                    )
                }
                return
            }
            // The order is always created for the first goods entry.
            presenter?.createJoinOrder(fansGroupId, anchorUid, roomId, dataList?.get(0))
        } else {
            dismissWaitingDialogIfShowing()
            AppLogger.common(GuardianGroupBeforeFragment.TAG, "queryUserBalance error , dataBalance is null")
        }
    }

    /**
     * An empty rankText is logged but still completes the join; only null stops it.
     */
    override fun showGiftUrl(rankText: String?) {
        if (TextUtils.isEmpty(rankText)) {
            AppLogger.common(TAG, "onUserJoinFansGroupRankSuccess rankText null")
        }
        rankText?.let {
            onJoinSuccess(it)
        }
    }

    /**
     * Before the sticky events are posted, the goods item is set to a count of 1 and the anchor as
     * receiver. Sticky posting lets subscribers that register later still receive the join. The
     * success dialog is attached to the host activity, so it stays on screen after this fragment
     * dismisses itself.
     */
    private fun onJoinSuccess(rankText: String) {
        if (goodsResp == null) {
            AppLogger.common(TAG, "joinGuardianSuccess goodsResp is null")
            return
        }
        goodsResp?.count = 1
        goodsResp?.giftReceiverID = anchorUid
        goodsResp?.typeId = -1
        GuardUtils.getInstance().updateGuardState(roomId, true)
        EventBusHelper.postSticky(ActiveTimestamp(true, anchorUid))
        EventBusHelper.postSticky(GoodsItem(true, anchorUid, goodsResp, rankText))

        activity?.let {
            val guardianSuccessDialog = GuardianSuccessDialog(it, fansGroupName)
            guardianSuccessDialog.window?.setWindowAnimations(R.style.live_guardian_success_dialog)
            guardianSuccessDialog.show()
        }

        dismissAllowingStateLoss()
    }

    /**
     * Only logs the message and hides the waiting dialog. The purchase dialog stays open.
     */
    override fun showTips(tips: String?) {
        AppLogger.common(TAG, tips)
        dismissWaitingDialogIfShowing()
    }

    /**
     * A null bean is ignored. Otherwise the price and description are recomputed from the new
     * bean.
     */
    override fun showRankingPayBean(bean: DataGuardRankingPayBean?) {
        bean?.let {
            payBean = it
            setData()
        }
    }

    private fun requestJoinPay(isPayResult: Boolean) {
        // A pay result is reported with backType "2", and any other refresh with "0".
        val backType = if (isPayResult) "2" else "0"
        val mParams = HashMap<String, String>(4).apply {
            this["anchorId"] = anchorUid.toString()
            this["backType"] = backType
            this["fromType"] = "13"
        }
        presenter?.trackEvent(mParams, "pay_gold", "8", "join_guard_group")
    }

    override fun createPresenter(): GuardianGroupJoinPresenter {
        return GuardianGroupJoinPresenter()
    }

    override fun getUI(): GuardianGroupJoinDialogFragment {
        return this
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Any fragment already under TAG is removed in the same transaction, so only one instance is
     * shown. Committing with state loss allowed lets this run after state is saved, but the dialog
     * can then be lost on restore.
     */
    fun show(transaction: FragmentManager?) {
        transaction?.let {
            val trans = it.beginTransaction()
            val prev = it.findFragmentByTag(TAG)
            if (prev != null) {
                trans.remove(prev)
            }
            trans.add(this, TAG)
            trans.commitAllowingStateLoss()
        }
    }

    companion object {

        private const val TAG = "GuardianGroupJoinDialogFragment"
        private const val FANS_GROUP_ID_KEY = "fansGroupId"
        private const val FANS_GROUP_NAME_KEY = "fansGroupName"
        private const val ROOM_ID_KEY = "room_id"
        private const val ANCHOR_UID_KEY = "anchor_uid"
        private const val PAY_BEAN_KEY = "DataGuardRankingPayBean"

        /**
         * Null ids are stored as 0 and a null name as an empty string. A null payBean is stored as
         * is, which leaves joinPrice null and makes confirm only log.
         */
        @JvmStatic
        fun create(
            fansGroupId: Long?,
            fansGroupName: String?,
            roomId: Long?,
            anchorId: Long?,
            payBean: DataGuardRankingPayBean?
        ): GuardianGroupJoinDialogFragment {
            val dialog = GuardianGroupJoinDialogFragment()
            val bundle = Bundle()
            bundle.putLong(FANS_GROUP_ID_KEY, fansGroupId ?: 0L)
            bundle.putString(FANS_GROUP_NAME_KEY, fansGroupName ?: "")
            bundle.putLong(ROOM_ID_KEY, roomId ?: 0L)
            bundle.putLong(ANCHOR_UID_KEY, anchorId ?: 0L)
            bundle.putSerializable(PAY_BEAN_KEY, payBean)
            dialog.arguments = bundle
            return dialog
        }
    }
}
