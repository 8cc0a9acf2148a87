/*
 * Shows a purchase dialog for radio drama episodes, built from a serialized
 * DataRadioDramaSetBuyInfo passed in the fragment arguments. onCreateViewExecute binds the views,
 * then bindBuyInfo fills the header, the balance and a two-column grid of purchase options. Each
 * option picked in the adapter comes back through onSetSelected, which works out whether the gold
 * balance covers it and relabels the buy button. Tapping buy either hands a request to the
 * external BuyListener or opens the recharge page and dismisses. Dismissal clears the held
 * references and removes TAG from DialogStackManager.
 */
package com.solrino.radio.play.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config7.SchemeUrls
import app.pay.ConsumeReporter
import app.time.PluralUtils
import chat.JumpServiceLocator
import app.config.constants.AppConstants
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioDramaSetBuyInfo
import com.solrino.radio.network.data.DataRadioDramaSetBuyResp
import com.solrino.radio.play.DialogStackManager
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import decoration.SpaceItemDecoration
import java.util.HashMap

/**
 * 广播剧单剧集购买弹窗
 */
class RadioBuySinglePaySetFragment :
    BaseMVPDialogFragment<RadioMemberIconPresenter>(),
    RadioBuySinglePayView {
    private var titleText: AppCompatTextView? = null
    private var vipButton: AppCompatTextView? = null
    private var titleLine: View? = null
    private var coverImage: ShapeableImageView? = null
    private var nameText: AppCompatTextView? = null
    private var tipsText: AppCompatTextView? = null
    private var startFlagText: AppCompatTextView? = null
    private var setRecyclerView: RecyclerView? = null
    private var adapter: RadioBuySetAdapter? = null
    private var autoBuySwitch: AppCompatImageView? = null
    private var buyTipsText: AppCompatTextView? = null
    private var buyButton: AppCompatTextView? = null
    /**
     * Deserialized from the arguments in initData. dismissAllowingStateLoss sets it back to null,
     * so any report that reads it must run before dismissal.
     */
    private var buyInfo: DataRadioDramaSetBuyInfo? = null
    private var balanceText: AppCompatTextView? = null
    private var vipView: View? = null
    /**
     * Set only when userResp is present. Together with discountOpen, it decides whether
     * onSetSelected checks the balance against memberPrice or against price.
     */
    private var payVipUser: Boolean = false
    private var discountOpen: Boolean = false
    /**
     * Stays 0 when userResp or its statisticInfo is missing, so every paid option then shows as
     * not affordable.
     */
    private var goldBalance: Long = 0
    /**
     * Tracks the option last passed to onSetSelected, or the adapter's initial selection. The VIP
     * click reads it for the voucher sub-scene, and reportMemberGuideShow reads it for the
     * promotion type.
     */
    var selectedSetBuyResp: DataRadioDramaSetBuyResp? = null
    private var commonDialog: CommonUseDialog? = null

    /**
     * Supplied by the host. It is nulled on dismissAllowingStateLoss, so callbacks after dismissal
     * are silently dropped.
     */
    var buyListener: BuyListener? = null

    /**
     * Only the auto-buy switch click and the final purchase request leave this dialog. The host
     * performs the actual purchase and may push the switch state back through setAutoBuySelected.
     */
    interface BuyListener {
        fun onAutoBuySwitchClick()
        fun onBuyRequested(
            radioDramaId: Long,
            bizType: Int?,
            selectedSetIds: List<Long?>?,
            autoBuy: Int?,
            price: Long
        )
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The style is set in onCreate, before any view or dialog is created, so the LibraryDialog
     * theme applies to the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = inflater?.inflate(
            R.layout.radio_dialog_radio_drama_set_buy, container, false
        )
        // The order matters: initView assigns the view fields and the adapter, bindClickListeners
        // needs those fields to be non-null, and initData fills the adapter through bindBuyInfo.
        initView(rootView)
        bindClickListeners()
        initData()
        return rootView
    }

    /**
     * The auto-buy switch uses the throttled listener, while the buy and VIP views share the
     * debounced one. Both are property initializers, so they already exist when this runs.
     */
    private fun bindClickListeners() {
        autoBuySwitch?.setOnClickListener(visitorListener)
        buyButton?.setOnClickListener(clickListener)
        vipView?.setOnClickListener(clickListener)
    }

    /**
     * 自动购买开关点击事件（访客模式）
     */
    private val visitorListener: ThrottleClickListener =
        object : ThrottleClickListener() {
            fun onLoginCancelled() {
                DialogStackManager.getInstance().removeTag(TAG)
                this@RadioBuySinglePaySetFragment.dismissAllowingStateLoss()
            }

            // Only the auto-buy switch is routed here. It only forwards the click, leaving the
            // switch state to the host via setAutoBuySelected.
            override fun onThrottleClick(v: View?) {
                when (v?.id) {
                    R.id.iv_auto_buy_switch -> {
                        buyListener?.onAutoBuySwitchClick()
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * 购买按钮、跳转会员页点击事件
     */
    private val clickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.view_to_vip -> {
                        // The voucher sub-scene is recorded before jumping to the membership page.
                        // It is derived from the current option's promotion type.
                        ConsumeReporter.getInstance()
                            .setSubScene(
                                AccountUtils.getVoucherTypeCode(selectedSetBuyResp?.promotionType)
                            )
                        RouteUtils.jumpTo(context, SchemeUrls.vipRechargeMemberPopUrl())
                        // The report runs before dismissAllowingStateLoss, because dismissal nulls
                        // buyInfo and would skip the report.
                        buyInfo?.let {
                            presenter?.reportMemberIconClick(it.radioDramaId, it.radioDramaSetId)
                        }
                        dismissAllowingStateLoss()
                    }
                    R.id.tv_buy_set -> {
                        // The click does nothing until the adapter has a selected option.
                        // balanceSufficient was computed for that option in onSetSelected.
                        adapter?.selectedSet?.let { buy ->
                            if (buy.balanceSufficient) {
                                buyInfo?.let {
                                    // Buy-all wins over buy-remainder: an option flagged as both
                                    // yields 3. This value is passed as the fourth argument of
                                    // onBuyRequested.
                                    val buyType = if (buy.isBuyAllSet) {
                                        3
                                    } else if (buy.isBuyRemainderSet) {
                                        2
                                    } else {
                                        1
                                    }
                                    // 不同类型剧集，传不同业务类型
                                    val bizType =
                                        if (buy.isBuyAllSet) {
                                            67
                                        } else {
                                            // For anything but buy-all, the drama's bizType is
                                            // remapped: 109 becomes 129, 108 becomes 128, and any
                                            // other value is sent as null.
                                            when (it.bizType) {
                                                109 ->
                                                    129
                                                108 ->
                                                    128
                                                else -> {
                                                    null
                                                    // 不支持类型
                                                }
                                            }
                                        }
                                    buyListener?.onBuyRequested(
                                        it.radioDramaId,
                                        bizType,
                                        buy.setIdList,
                                        buyType,
                                        buy.price
                                    )
                                    // Reported while buyInfo is still set; the dialog stays open
                                    // after a purchase request.
                                    reportAutoBuyClick(true)
                                }
                            } else {
                                // When the balance is short, the recharge page is opened instead.
                                // The report must come before the dismiss below, since dismissal
                                // clears buyInfo.
                                RouteUtils.openUrl(context, SchemeUrls.chargeUrl(0, 14))
                                reportAutoBuyClick(false)
                                DialogStackManager.getInstance().removeTag(TAG)
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * References are cleared before the super call, so the host listener and buy data are not
     * retained after dismissal. onDismiss separately removes the stack tag.
     */
    override fun dismissAllowingStateLoss() {
        buyListener = null
        buyInfo = null
        commonDialog = null
        super.dismissAllowingStateLoss()
    }

    fun setAutoBuySelected(selected: Boolean) {
        // Returns early once the base class reports the fragment destroyed, so a late host
        // callback does not touch a view that is gone.
        if (isDestoryed) {
            return
        }
        autoBuySwitch?.isSelected = selected
    }

    private fun reportAutoBuyClick(buy: Boolean) {
        val eventId =
            if (buy) {
                "click_radio_automatic_purchase"
            } else {
                "click_radio_automatic_purchase_recharge"
            }
        val map: MutableMap<String, String> = HashMap(2)
        // Calling toString on a null Long? gives the text "null", so after dismissal both params
        // would read "null" instead of being omitted.
        map["radioId"] = buyInfo?.radioDramaId.toString()
        map["setId"] = buyInfo?.radioDramaSetId.toString()

        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", eventId)
            .setEventType("1")
            .setParams(map)
            .commit()
    }

    /**
     * 弹窗曝光埋点上报
     */
    private fun reportBuyShow(radioDramaId: Long, setId: Long) {
        // Sent once per bindBuyInfo call, with the drama and episode id of the buy info.
        val map: MutableMap<String, String> = HashMap(2)
        map["radioId"] = radioDramaId.toString()
        map["setId"] = setId.toString()

        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "radio_single_episode_purchase_show")
            .setEventType("3")
            .setParams(map)
            .commit()
    }

    /**
     * 上报会员弹窗页面入口曝光
     */
    private fun reportMemberGuideShow() {
        // Only the two promotion types checked via AccountUtils produce an event; any other type,
        // including a null selection, returns without reporting.
        val key = if (AccountUtils.isPromotionType1(selectedSetBuyResp?.promotionType)) {
            "weekly_member_guide_show"
        } else if (AccountUtils.isPromotionType2(selectedSetBuyResp?.promotionType)) {
            "monthly_member_guide_show"
        } else {
            return
        }
        val map: HashMap<String, String> = HashMap(2)
        map["member_type"] = AccountUtils.getMemberType().toString()
        map["type"] = "4"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", key)
            .setEventType("7").setParams(map).commit()
    }

    /**
     * Every lookup is null-safe, so a null root leaves all view fields null and later calls become
     * no-ops.
     */
    private fun initView(rootView: View?) {
        titleText = rootView?.findViewById(R.id.tv_title_set_buy)
        vipButton = rootView?.findViewById(R.id.tv_open_vip_set_buy)
        titleLine = rootView?.findViewById(R.id.line_title_set_buy)
        coverImage = rootView?.findViewById(R.id.iv_cover_set_buy)
        nameText = rootView?.findViewById(R.id.tv_name_set_buy)
        tipsText = rootView?.findViewById(R.id.tv_tips_set_buy)
        startFlagText = rootView?.findViewById(R.id.tv_start_flag_set_buy)
        setRecyclerView = rootView?.findViewById(R.id.rv_set_buy)
        autoBuySwitch = rootView?.findViewById(R.id.iv_auto_buy_switch)
        buyTipsText = rootView?.findViewById(R.id.tv_buy_tips)
        buyButton = rootView?.findViewById(R.id.tv_buy_set)
        balanceText = rootView?.findViewById(R.id.tv_balance_buy_set)
        vipView = rootView?.findViewById(R.id.view_to_vip)
        // The whole VIP group is shown or hidden by a single constant, regardless of the per-user
        // rules applied to vipButton in bindBuyInfo.
        rootView?.findViewById<Group>(R.id.group_vip)?.run {
            visibility = if (AppConstants.VIP_ENABLED) View.VISIBLE else View.GONE
        }
        // Options are laid out in two columns with 11dp spacing.
        setRecyclerView?.layoutManager = GridLayoutManager(context, 2)
        setRecyclerView?.addItemDecoration(
            SpaceItemDecoration(DisplayUtils.dpToPxInt(11), 0)
        )
        adapter = RadioBuySetAdapter(context)
        // Selections made in the adapter are forwarded to the private onSetSelected, which drives
        // all per-option UI.
        adapter?.listener = (
            object : RadioBuySetAdapter.OnSetSelectedListener {
                override fun onSetSelected(
                    item: DataRadioDramaSetBuyResp?,
                    position: Int
                ) {
                    this@RadioBuySinglePaySetFragment.onSetSelected(item, position)
                }
            }
        )
        setRecyclerView?.adapter = adapter
    }

    private fun initData() {
        arguments?.run {
            val data = getSerializable(KEY_DATA)
            if (data != null) {
                // The cast assumes newInstance stored this type; any other serializable under
                // KEY_DATA would throw here.
                buyInfo = data as DataRadioDramaSetBuyInfo
                bindBuyInfo()
            }
        }
    }

    private fun bindBuyInfo() {
        buyInfo?.let {
            // The show event is sent as soon as data is bound, before the views are filled.
            reportBuyShow(it.radioDramaId, it.radioDramaSetId)
            it.setBuyRespList?.also { list ->
                discountOpen = it.isOpenDiscountSwitch
                adapter?.updateData(list, discountOpen, it.userResp?.isPayVipUser)
                selectedSetBuyResp = adapter?.selectedSet
                reportMemberGuideShow()
            }
            // The initial switch state comes from the buy info; later changes arrive through
            // setAutoBuySelected.
            autoBuySwitch?.isSelected = it.isOpenAutoBuy
            UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                it.radioDramaCover,
                ImageLoadOptions
                    .create()
                    .setResizeSizeDp(
                        44,
                        44
                    ).setPlaceholderAndErrorDrawable(
                        R.drawable.bg_placeholder_94_94
                    )
            )
            vipButton?.text = it.memberButtonText
            buyTipsText?.text = it.explainText

            // Without user data, the VIP button appears whenever it has text. With user data, it
            // is shown only for users who are not paying VIP and when text exists, and is hidden
            // otherwise.
            if (it.userResp == null && !TextUtils.isEmpty(it.memberButtonText)) {
                vipButton?.visibility = View.VISIBLE
            }
            if (null != it.userResp) {
                payVipUser = it.userResp?.isPayVipUser == true

                if (!payVipUser && !TextUtils.isEmpty(it.memberButtonText)) {
                    vipButton?.visibility = View.VISIBLE
                } else {
                    vipButton?.visibility = View.GONE
                }
                if (null != it.userResp?.statisticInfo) {
                    goldBalance = it.userResp!!.statisticInfo.gold
                }
            }
            // Formats the balance with a plural resource. For example, goldBalance 1500 selects
            // the plural form for 1500 and fills in the number as formatted by NumberFormatUtil.
            context?.let {
                val balanceStr = PluralUtils.getQuantityStringLong(
                    it,
                    R.plurals.novel_chapter_pay_balance,
                    goldBalance,
                    NumberFormatUtil.format(goldBalance)
                )
                balanceText?.text = balanceStr
            }
        }
    }

    /**
     * A null item changes nothing. Otherwise the header, the affordability flag, the button label
     * and the name line are all rebuilt for the chosen option.
     */
    private fun onSetSelected(item: DataRadioDramaSetBuyResp?, position: Int) {
        item?.let {
            selectedSetBuyResp = item
            titleText?.text = it.title
            tipsText?.text = it.subTitle
            // The switch is re-enabled first, so leaving a buy-all option restores it; the buy-all
            // branch below disables it again.
            setBuyEnabled(true)

            // Example: with goldBalance 100, memberPrice 80 and price 120, a paying VIP with
            // discounts on can afford the option, but everyone else gets the not-enough-balance
            // label.
            if (payVipUser && discountOpen) {
                it.balanceSufficient = goldBalance >= it.memberPrice
                buyButton?.text = if (it.balanceSufficient) {
                    ResourceUtils.getString(R.string.radio_pay)
                } else {
                    ResourceUtils.getString(R.string.novel_chapter_pay_notenough_balance)
                }
            } else {
                it.balanceSufficient = goldBalance >= it.price
                buyButton?.text = if (it.balanceSufficient) {
                    ResourceUtils.getString(R.string.radio_pay)
                } else {
                    ResourceUtils.getString(R.string.novel_chapter_pay_notenough_balance)
                }
            }

            // Three name styles: position 0 shows drama and episode name with the start flag
            // hidden; a buy-all option shows the buy-all text, hides the flag and greys out
            // auto-buy; any other option shows the start flag and the episode-only format.
            buyInfo?.run {
                // 样式1：剧名 + 单集名
                var name = String.format(
                    ResourceUtils.getString(R.string.radio_buy_set_start_name),
                    radioDramaName,
                    radioDramaSetName
                )
                setBuyRespList?.run {
                    // 1.选第1个 正常显示
                    // 2.选中全本购买 显示“全本购买” 自动购买开关置灰
                    // 3.其他 显示样式2
                    if (position == 0) {
                        startFlagText?.visibility = View.GONE
                    } else if (it.isBuyAllSet) {
                        startFlagText?.visibility = View.GONE
                        setBuyEnabled(false)
                        name = ResourceUtils.getString(R.string.radio_buy_set_all)
                    } else {
                        startFlagText?.visibility = View.VISIBLE
                        val str = ResourceUtils.getString(R.string.radio_buy_set_start_name_more)
                        name = String.format(str, radioDramaSetName)
                    }
                }
                nameText?.text = name
            }
        }
    }

    /**
     * Disabling both blocks taps on the auto-buy switch and dims it to 40 percent opacity.
     */
    private fun setBuyEnabled(enabled: Boolean) {
        autoBuySwitch?.isEnabled = enabled
        autoBuySwitch?.alpha = if (enabled) {
            1f
        } else {
            0.4f
        }
    }

    override fun createPresenter(): RadioMemberIconPresenter {
        return RadioMemberIconPresenter()
    }

    /**
     * Removes the tag on every dismissal path, including ones that do not go through
     * dismissAllowingStateLoss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogStackManager.getInstance().removeTag(TAG)
    }

    /**
     * TAG is the key this dialog uses with DialogStackManager. KEY_DATA links newInstance to
     * initData.
     */
    companion object FragmentFactory {
        const val TAG = "RadioBuySingleSetFragment"
        const val KEY_DATA = "key_data"

        /**
         * 单剧集数购买弹窗
         * @param data 剧集相关信息
         *
         */
        fun newInstance(data: DataRadioDramaSetBuyInfo): RadioBuySinglePaySetFragment {
            val fragment = RadioBuySinglePaySetFragment()
            val bundle = Bundle()
            // The data travels as a serializable argument, so it is available again in initData
            // when the fragment is recreated.
            bundle.putSerializable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
