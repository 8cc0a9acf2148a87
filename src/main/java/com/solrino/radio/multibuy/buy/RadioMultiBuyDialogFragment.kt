/*
 * Shows a dialog where the user picks how many episodes of a radio drama to buy, sees the price
 * and their gold balance, and buys either for themselves or as a gift. initData reads a serialized
 * RadioMultiBuyData from the arguments, and refreshViews fills the header, the quantity tiers with
 * a custom entry after them, the default price and the balance. Each change of quantity or
 * recipient goes to presenter.queryMultiBuyPrice, and the answer comes back through showBuyState,
 * which stores selectedCount, isBuyForSelf and selectedPrice. The buy button opens the notice
 * dialog, buys directly, or goes to the recharge page, depending on isBalanceEnough and the notice
 * setting. A successful purchase posts a sticky MultiBuyEvent and closes the dialog.
 */
package com.solrino.radio.multibuy.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.RadioMultiBuyData
import com.solrino.radio.R
import com.solrino.radio.extension.showDialogSafely
import com.solrino.radio.multibuy.RadioMultiBuyManager
import com.solrino.radio.multibuy.mysend.RadioMySendActivity
import com.solrino.radio.multibuy.notice.RadioBuyNoticeDialog
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DisplayUtils
import radio.binding.MultiBuyDialogBinding
import decoration.SpaceItemDecoration
import app.eventbus.EventBusHelper
import events.MultiBuyEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pay.ConsumeReporter
import app.time.PluralUtils
import app.config7.SchemeUrls
import app.event2.ShownHolder

/**
 * 广播多次购买弹框
 */
class RadioMultiBuyDialogFragment : BaseMVPDialogFragment<MultiBuyPresenter>(), MultiBuyView {

    /**
     * onDestroyView sets this to null, so every view access uses ?. and does nothing once the view
     * is gone.
     */
    private var binding: MultiBuyDialogBinding? = null
    private var adapter: RadioMultiBuyAdapter? = null
    /**
     * Purchase payload, set from the arguments or by showMultiBuyData. refreshViews and both buy
     * paths return early while it is null.
     */
    private var data2: RadioMultiBuyData? = null
    /** 当前广播剧 id */
    private var radioDramaId: Long = 0

    /** 当前用户金币余额 */
    private var goldBalance: Long = 0

    /** 是否为自己购买。 true：自己购买；false：赠送 */
    private var isBuyForSelf = false

    /** 当前选中的购买集数 */
    private var selectedCount: Long = 1

    /** 余额是否够支付 */
    private var isBalanceEnough = true

    /** 当前总价 */
    private var selectedPrice: Long = 0

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun createPresenter(): MultiBuyPresenter {
        return MultiBuyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MultiBuyDialogBinding.inflate(inflater, container, false)
        // The adapter and listeners are created before initData because refreshViews pushes items
        // into the adapter. If the order were reversed, adapter would still be null and the list
        // would stay empty.
        setupRecycler()
        bindClickListeners()
        initData()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /** 处理余额刷新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(shown: ShownHolder?) {
        // Null events and events that report not shown are ignored. Otherwise only a reload of the
        // balance is requested.
        if (shown != null && shown.isShown()) {
            presenter?.loadGoldBalance()
        }
    }

    /** 绑定点击事件 */
    private fun bindClickListeners() {
        // One debounced listener is shared by all six views and branches on the id of the clicked
        // view.
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.iv_buy_for_self_check,
                    R.id.tv_buy_for_self -> {
                        // Re-queries the price with the current count and the opposite recipient
                        // flag. isBuyForSelf itself changes only when showBuyState receives the
                        // result. Position -1 tells showBuyState to leave the list selection
                        // untouched.
                        presenter?.queryMultiBuyPrice(
                            radioDramaId,
                            selectedCount,
                            !isBuyForSelf,
                            false,
                            -1
                        )
                    }
                    R.id.tv_buy_and_send -> {
                        // Reflects the last comparison of goldBalance with selectedPrice, made in
                        // updateBalance or showBuyState.
                        if (isBalanceEnough) {
                            // 余额足够
                            if (RadioMultiBuyManager.getInstance().shouldShowNotice(context)) {
                                // 需要先展示购买须知弹框
                                showNoticeDialog(false)
                            } else {
                                // 直接调用购买
                                val dramaResp = data2?.radioDramaResp ?: return
                                // The bare return exits onDebouncedClick when no drama data is
                                // present, so nothing is bought.
                                presenter?.buyRadioDrama(dramaResp, selectedCount, isBuyForSelf)
                            }
                        } else {
                            // 余额不够，去充值页
                            ConsumeReporter.getInstance()
                                .setSubScene("142")
                                .setTransactionId(selectedPrice)
                            // Opens the recharge page and passes it the current balance.
                            RouteUtils.jumpUrl(context, SchemeUrls.chargeUrl(goldBalance, 18))
                        }
                    }
                    R.id.iv_multi_notice,
                    R.id.tv_multi_notice -> {
                        // Opens the notice dialog in gift mode, which gets only the gift notice
                        // text.
                        showNoticeDialog(true)
                    }
                    R.id.tv_radio_buy_send -> {
                        val radioDramaId = radioDramaId
                        // Opens the send history for this drama and closes the dialog.
                        RadioMySendActivity.start(context, radioDramaId)
                        dismissAllowingStateLoss()
                    }

                }
            }
        }
        binding?.ivBuyForSelfCheck?.setOnClickListener(clickListener)
        binding?.tvBuyForSelf?.setOnClickListener(clickListener)
        binding?.tvBuyAndSend?.setOnClickListener(clickListener)
        binding?.ivMultiNotice?.setOnClickListener(clickListener)
        binding?.tvMultiNotice?.setOnClickListener(clickListener)
        binding?.tvRadioBuySend?.setOnClickListener(clickListener)
    }

    /** 初始化适配器并绑定 RecyclerView */
    private fun setupRecycler() {
        val screenW = DisplayUtils.getMinScreenSide()
        val paddingTotal = DisplayUtils.dpToPxInt(PADDING_DP) * 2
        val customW = DisplayUtils.dpToPxInt(92)
        val spacingTotal = DisplayUtils.dpToPxInt(SPACING_DP) * 3
        // Splits the space left after both paddings, the custom item and three gaps across three
        // tier items. For example, at 3x density on a 1080 px side: (1080 - 96 - 276 - 108) / 3 =
        // 200 px. Integer division drops any remainder.
        val giftW = (screenW - paddingTotal - customW - spacingTotal) / 3

        adapter = RadioMultiBuyAdapter(context, giftW, customW).apply {
            // Qualified this is needed because inside apply the adapter's own onItemSelected
            // property would shadow the fragment method.
            onItemSelected = { position, item -> this@RadioMultiBuyDialogFragment.onItemSelected(position, item) }
        }
        binding?.rvMultiCount?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
            // Uses the same SPACING_DP and PADDING_DP values as the width calculation, so the item
            // widths and the gaps add up to the screen side.
            rv.addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(SPACING_DP),
                        0,
                DisplayUtils.dpToPxInt(PADDING_DP),
                        0,
                DisplayUtils.dpToPxInt(PADDING_DP),
                        0
                )
            )
        }
    }

    /** 处理 item 选中逻辑，点击自定义时弹出输入弹窗 */
    private fun onItemSelected(position: Int, item: RadioMultiBuyItem?) {
        val it = item ?: return
        // A custom item is selected at once and the input dialog opens. Its price is requested
        // only after the user confirms a count.
        if (it.isCustom) {
            adapter?.setSelectedPosition(position)
            showCustomCountDialog(position)
        } else {
            // Preset tiers query the price straight away, marked as not custom and carrying their
            // list position.
            presenter?.queryMultiBuyPrice(radioDramaId, it.count, isBuyForSelf, false, position)
        }
    }

    /** 上报购买弹框展示埋点 */
    private fun trackShow() {
        // If radioDramaResp is null, radio_charge_type is put as null.
        val params = HashMap<String, String?>(2).apply {
            put("radioId", radioDramaId.toString())
            put(
                "radio_charge_type",
                data2?.radioDramaResp?.let { it.chargeType.toString() }
            )
        }
        val activity = activity
        // The page ids are passed as null when the host is not a BaseActivity.
        val baseActivity = activity as? BaseActivity
        AnalyticsTracker.trackWithParams(
            activity,
            "consume",
            "give_radio_gift_show",
            "7",
            params,
            baseActivity?.currentPageId,
            baseActivity?.sourcePageId
        )
    }

    // region ------------ 视图更新 ------------

    /** 根据最新数据更新全部视图 */
    fun refreshViews() {
        val data = data2 ?: return

        // 封面 + 标题
        binding?.coverView?.setData(data.radioDramaResp)
        binding?.tvDramaName?.text = data.radioDramaResp?.title

        // 剧已赠送/可赠送
        val radioDramaGiftResp = data.radioDramaResp?.radioDramaGiftResp
        // When gift info is present, the send text shows the purchased and available counts.
        // Otherwise the elvis branch hides it.
        radioDramaGiftResp?.let {
            show(binding?.tvRadioBuySend)
            binding?.tvRadioBuySend?.let {
                it.text = String.format(
                    ResourceUtils.getString(R.string.radio_multi_buy_send),
                    radioDramaGiftResp.purchasedCount,
                    radioDramaGiftResp.availableCount
                )
            }
        } ?: hideSendText()

        // 套餐集数列表（按后端 defaultIndex 设置选中）
        val items = ArrayList<RadioMultiBuyItem>().apply {
            // Each tier becomes one item. The custom item, with count 0, is always appended last,
            // so the list is never empty and the custom entry is at the last index.
            data.quantityTiers?.forEach {
                add(RadioMultiBuyItem(it))
            }
            // 自定义项
            add(RadioMultiBuyItem(0, true))
        }
        val defaultIndex = data.defaultIndex

        // Example: three tiers plus custom give 4 items, and defaultIndex 1 sets selectedCount to
        // the second tier's count. An index at or past the size leaves selectedCount unchanged,
        // yet the adapter still receives that index.
        if (items.size > defaultIndex) {
            selectedCount = items[defaultIndex].count
        }

        adapter?.setItems(defaultIndex, items)

        // 设置价格
        selectedPrice = data.defaultPrice
        // selectedPrice is set before updateBalance runs, because that method compares the balance
        // against it.
        binding?.tvPayPrice?.text = NumberFormatUtil.formatPrice(selectedPrice)

        // 余额 + 购买按钮态
        updateBalance()

        // 是否展示为自己购买选项
        if (data.isShowSelf == 1) {
            // isShowSelf == 1 shows the self option and selects it by default. Any other value
            // hides it and forces gift mode.
            show(binding?.tvBuyForSelf)
            show(binding?.ivBuyForSelfCheck)
            isBuyForSelf = true
            // 默认选中为自己购买
            binding?.ivBuyForSelfCheck?.isSelected = isBuyForSelf
        } else {
            hide(binding?.tvBuyForSelf)
            hide(binding?.ivBuyForSelfCheck)
            isBuyForSelf = false
            binding?.ivBuyForSelfCheck?.isSelected = isBuyForSelf

        }
    }

    /**
     * 根据购买状态同步更新 UI
     * @param buyForSelf true=为自己购买 false=赠送
     */
    override fun showBuyState(
        isCustom: Boolean,
        position: Int,
        count: Long,
        buyForSelf: Boolean,
        price: Long
    ) {
        // Receives a price-query result. The count, recipient flag and price it carries become the
        // dialog's current state.
        selectedCount = count
        isBuyForSelf = buyForSelf

        // 为自己购买勾选
        binding?.ivBuyForSelfCheck?.isSelected = isBuyForSelf
        selectedPrice = price
        // Only results with a list position (0 or more) touch the adapter. The recipient toggle
        // sends -1.
        if (position >= 0) {
            // 更新选中态
            adapter?.setSelectedPosition(position)

            // 更新自定义项
            adapter?.items?.let { dataList ->
                for (i in dataList.size - 1 downTo 0) {
                    // Scans from the end because the custom item is last. It keeps the typed count
                    // only when this result came from custom input. Otherwise it is reset to 0,
                    // which is the value the input dialog is pre-filled with next time.
                    val m = dataList[i]
                    if (m is RadioMultiBuyItem && m.isCustom) {
                        m.count = if (isCustom) count else 0
                        break
                    }
                }
            }

            // 刷新全部
            adapter?.notifyDataSetChanged()
        }

        // 价格展示
        show(binding?.tvPriceLabel)
        show(binding?.tvPayPrice)
        show(binding?.tvPriceUnit)
        // The new price is also checked against goldBalance. For example, a balance of 500 and a
        // price of 600 switch the button to the insufficient-balance text, and a click then goes
        // to recharge.
        binding?.tvPayPrice?.text = NumberFormatUtil.formatPrice(price)

        // 余额是否够支付
        isBalanceEnough = goldBalance >= price
        // 按钮文案
        binding?.tvBuyAndSend?.text =
            ResourceUtils.getString(if (isBalanceEnough) R.string.radio_multi_buy_txt else R.string.novel_chapter_pay_notenough_balance)

    }

    /** 刷新 UI 显示用户余额和按钮状态 */
    private fun updateBalance() {
        // The balance is read from data2 and falls back to 0 when any part of the chain is
        // missing.
        goldBalance = data2?.userResp?.statisticInfo?.gold ?: 0
        context?.let {
            binding?.tvMultiBalance?.text = PluralUtils.getQuantityStringLong(
                it,
                R.plurals.novel_chapter_pay_balance,
                goldBalance,
                NumberFormatUtil.formatNumber(goldBalance)
            )
        }
        // 余额是否够支付
        isBalanceEnough = goldBalance >= selectedPrice

        // Recomputed here so the button text follows both balance changes and price changes.
        binding?.tvBuyAndSend?.text =
            ResourceUtils.getString(if (isBalanceEnough) R.string.radio_multi_buy_txt else R.string.novel_chapter_pay_notenough_balance)
    }

    /** 隐藏“已赠送”提示文案 */
    private fun hideSendText() {
        hide(binding?.tvRadioBuySend)
    }
    // endregion

    // region ------------ 自定义集数输入 ------------

    /** 弹出自定义集数弹框 */
    private fun showCustomCountDialog(position: Int) {
        // The previous custom count, or 0 if none, pre-fills the input.
        val selectedItem = adapter?.getItem(position) as? RadioMultiBuyItem
        val lastInputCount = selectedItem?.count ?: 0L
        RadioCustomCountInputDialog.newInstance(lastInputCount)
            .also { d ->
                d.onResult = { count ->
                    onCustomCountConfirmed(position, count)
                }
            }.let { childFragmentManager.showDialogSafely(it, "RadioCustomCountInputDialog") }
    }

    /** 自定义集数确认回调 */
    private fun onCustomCountConfirmed(position: Int, count: Long) {
        // A positive count is priced as a custom count at the custom position. Zero or a negative
        // count falls back to the first item's count (DEFAULT_COUNT if item 0 is missing) at
        // position 0, not custom, which also clears the custom count in showBuyState.
        if (count > 0) {
            presenter?.queryMultiBuyPrice(radioDramaId, count, isBuyForSelf, true, position)
        } else {
            // 恢复为第一项的集数
            val def = (adapter?.getItem(0) as? RadioMultiBuyItem)?.count ?: DEFAULT_COUNT
            presenter?.queryMultiBuyPrice(radioDramaId, def, isBuyForSelf, false, 0)
        }
    }
    // endregion

    // region ------------ 购买逻辑 ------------

    /** 展示购买确认弹框 */
    private fun showNoticeDialog(isGiftNotice: Boolean) {
        // Yields null when data2 is null, or in purchase mode when radioDramaResp is missing; in
        // that case no dialog is shown.
        val noticeDialog = data2?.let {
            if (isGiftNotice) {
                // 赠送须知：其余参数取默认值
                RadioBuyNoticeDialog.newInstance(giftNoticeText = it.giftNoticeText ?: "")
            } else {
                // 购买须知：需要入参
                data2?.radioDramaResp?.let { radioDrama ->
                    RadioBuyNoticeDialog.newInstance(
                        radioDrama.radioDramaId,
                        selectedCount,
                        isBuyForSelf,
                        selectedPrice,
                        data2?.giftNoticeText ?: ""
                    )
                }
            }
        }?.apply {
            // Both the gift and the purchase variants route their confirm action to
            // onNoticeConfirmed.
            onConfirmCallback = {
                onNoticeConfirmed()
            }
        }
        noticeDialog?.let { childFragmentManager.showDialogSafely(it, "RadioGiftNoticeDialogFragment") }

    }

    /** 用户在须知弹框点击确认 */
    private fun onNoticeConfirmed() {
        val dramaResp = data2?.radioDramaResp ?: return
        // Buys with the state current at the moment of confirmation, not the values the notice
        // dialog was opened with.
        presenter?.buyRadioDrama(dramaResp, selectedCount, isBuyForSelf)
    }

    /** 购买成功回调：发出事件并关闭弹框 */
    override fun showBuyDialog() {
        // A sticky post means subscribers that register later still receive the drama id and the
        // recipient mode.
        EventBusHelper.postSticky(MultiBuyEvent(radioDramaId, isBuyForSelf))
        dismissAllowingStateLoss()
    }
    // endregion

    // region ------------ 外部赋值接口 ------------

    /**
     * 设置最新余额
     * @param gold 余额
     */
    override fun setDramaId(gold: Long) {
        // Despite its name, this stores a new gold balance. Writing it into data2 matters because
        // updateBalance reads the balance back from data2.
        data2?.userResp?.statisticInfo?.gold = gold
        goldBalance = gold
        updateBalance()
    }

    /**
     * 设置购买数据（外部传入）
     * @param data 购买所需数据
     */
    override fun showMultiBuyData(data: RadioMultiBuyData?) {
        // Replaces the payload and redraws. radioDramaId is not re-derived here.
        this.data2 = data
        refreshViews()
    }

    // endregion

    // region ------------ 工具方法 ------------

    /** 从 arguments 初始化数据 */
    private fun initData() {

        data2 = arguments?.getSerializable(KEY_MULTI_BUY_DATA) as? RadioMultiBuyData
        // radioDramaId is derived only here, from the argument payload, and is 0 when it is
        // absent.
        radioDramaId = data2?.radioDramaResp?.radioDramaId ?: 0
        refreshViews()
        // Tracking runs after refreshViews, so data2 is already in place for the charge type.
        trackShow()
    }

    override fun getUI(): BaseView {
        return this
    }

    // endregion

    companion object {

        const val TAG = "RadioMultiBuyDialogFragment"

        // 参数 key
        private const val KEY_MULTI_BUY_DATA = "key_multi_buy_data"

        // 常量
        private const val SPACING_DP = 12
        private const val PADDING_DP = 16

        /**
         * Fallback count when the custom input is cleared and the first item cannot be read.
         */
        private const val DEFAULT_COUNT: Long = 1

        /** 工厂：创建实例 */
        @JvmStatic
        fun newInstance(multiBuyData: RadioMultiBuyData): RadioMultiBuyDialogFragment {
            // The payload goes into the arguments as a Serializable. Fragment arguments are
            // restored when the fragment is recreated, so initData can read it again.
            return RadioMultiBuyDialogFragment().apply {
                Bundle().also {
                    it.putSerializable(KEY_MULTI_BUY_DATA, multiBuyData)
                }.let { arguments = it }
            }
        }
    }
}
