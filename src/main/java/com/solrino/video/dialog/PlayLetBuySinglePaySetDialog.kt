/*
 * Bottom-sheet purchase dialog for buying episode bundles of a short drama with the user's
 * balance, driven by a presenter that answers through the PlayLetDramaSetBuyUI methods. On
 * creation it reads the video content from its arguments and asks the presenter for the balance,
 * the bundle offers and a page-show report. The offers fill a PlayLetBuySetAdapter, whose
 * selection sets selectedBuyBean and the buy button text. The buy button opens recharge when the
 * balance is below the selected price; otherwise it sends the comma-joined episode ids to the
 * presenter. Success or failure is passed to the optional BuySetCallback, and refresh or shown
 * events re-query the balance.
 */
package com.solrino.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import chat.JumpServiceLocator
import app.event2.ShownHolder
import app.time.PluralUtils

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayLetBuyBean
import com.solrino.video.network.data.DataPlayLetDramaSetBuyBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import decoration.SpaceItemDecoration

import kotlin.jvm.JvmStatic

class PlayLetBuySinglePaySetDialog : BaseMVPLandBottomSheetDialog<PlayLetDramaSetBuyPresenter?>(),
    PlayLetDramaSetBuyUI {
    private var titleView: AppCompatTextView? = null
    private var coverImageView: ShapeableImageView? = null
    private var nameView: AppCompatTextView? = null
    private var tipsView: AppCompatTextView? = null
    private var ruleLayout: FrameLayout? = null
    private var setRecyclerView: RecyclerView? = null
    private var setAdapter: PlayLetBuySetAdapter? = null
    private var buyTipsView: AppCompatTextView? = null
    private var buyButton: AppCompatTextView? = null
    private var balanceView: AppCompatTextView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    /**
     * Last offer data from the presenter, kept so the rule dialog can read its rule text later.
     */
    private var dramaSetBuyBean: DataPlayLetDramaSetBuyBean? = null
    private var multimediaBean: DataMultimediaPlayLetBean? = null
    private var videoContent: DataHomeVideoContent? = null
    /**
     * Bundle chosen in the adapter. It is null until the adapter reports a row, and buy clicks do
     * nothing while it is null.
     */
    private var selectedBuyBean: DataPlayLetBuyBean? = null
    /**
     * Set only by newInstance and held only in this field. It is cleared in onDestroyView, so
     * callbacks after that go nowhere.
     */
    private var buySetListener: BuySetCallback? = null
    /**
     * Last total balance reported. It is 0 before onUserBalanceCompleted runs and also when that
     * call gets null.
     */
    private var balance: Long = 0

    override fun getCurrentPageId(): String {
        return "shortvideobuy_page"
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): PlayLetDramaSetBuyPresenter {
        return PlayLetDramaSetBuyPresenter()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The sheet content takes the full width and only the height its content needs.
        contentView.setLayoutParams(layoutParams)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.video_dialog_play_let_drama_set_buy, container, false)
        // Views are looked up first, then listeners attached, then data requested, because
        // presenter callbacks and the adapter listener write into these views.
        initView(rootView)
        initListener()
        initData()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        buySetListener = null
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // Without arguments, videoContent and multimediaBean stay null and are still passed to
            // the presenter.
            val `object` = bundle.getSerializable(KEY_DATA) as DataHomeVideoContent?
            videoContent = `object`
            multimediaBean = `object`?.getMultimediaResp()
        }
        val presenter = this.presenter
        if (presenter != null) {
            // The first balance query passes true; the event-driven re-queries below pass false.
            presenter.queryUserBalance3(true)
            presenter.requestSingleSetPayInfo(videoContent)
            presenter.reportBuyPageShow(videoContent)
        }
    }

    private fun initView(rootView: View?) {
        titleView = rootView?.findViewById(R.id.tv_title_set_buy)
        coverImageView = rootView?.findViewById(R.id.iv_cover_set_buy)
        nameView = rootView?.findViewById(R.id.tv_name_set_buy)
        tipsView = rootView?.findViewById(R.id.tv_tips_set_buy)
        setRecyclerView = rootView?.findViewById(R.id.rv_set_buy)
        buyTipsView = rootView?.findViewById(R.id.tv_buy_tips)
        buyButton = rootView?.findViewById(R.id.tv_buy_set)
        balanceView = rootView?.findViewById(R.id.tv_balance_buy_set)
        ruleLayout = rootView?.findViewById(R.id.fl_rule)
        emptyViewStub = rootView?.findViewById(R.id.vs_empty_view)
        // Two columns per row, with 11dp spacing between items.
        setRecyclerView?.setLayoutManager(GridLayoutManager(getContext(), 2))
        setRecyclerView?.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPxInt(11), 0))
        setAdapter = PlayLetBuySetAdapter(getContext())
        // Because the adapter reports its first row on bind, a selection and the button text
        // appear as soon as offers arrive.
        setAdapter?.setItemListener(object : PlayLetBuySetAdapter.OnItemSelectedListener {
            override fun onItemSelected(item: DataPlayLetBuyBean?, position: Int) {
                selectedBuyBean = item
                updateSelectedItemData()
            }
        })
        setRecyclerView?.setAdapter(setAdapter)
    }

    private fun initListener() {
        buyButton?.setOnClickListener(clickListener)
        ruleLayout?.setOnClickListener(clickListener)
    }

    /**
     * One debounced listener serves both the buy button and the rule entry, and it dispatches on
     * the clicked view's id.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.getId()) {
                R.id.tv_buy_set -> {
                    val bean = selectedBuyBean
                    if (bean == null) {
                        return
                    }
                    // When the balance is too low, the recharge screen opens instead and no
                    // purchase request is sent.
                    if (!hasEnoughBalance(bean)) {
                        JumpServiceLocator.getInstance().appJumpService.openRecharge(
                            getContext(),
                            0,
                            17,
                            false
                        )
                        return
                    }
                    // Ids are joined and the trailing comma is removed: [12, 13, 14] becomes
                    // "12,13,14". A null or empty list leaves ids null.
                    val totalText = StringBuilder()
                    if (bean.getSetIdList() != null) {
                        for (l in bean.getSetIdList()!!) {
                            totalText.append(l)
                            totalText.append(",")
                        }
                    }
                    var ids: String? = null
                    if (totalText.length > 0) {
                        ids = totalText.substring(0, totalText.length - 1)
                    }
                    val multimediaId =
                        if (multimediaBean == null) null else multimediaBean!!.id
                    if (presenter != null) {
                        presenter!!.buySetList(
                            multimediaId,
                            145,
                            ids,
                            bean.getType(),
                            bean.getPrice()
                        )
                    }
                }

                R.id.fl_rule -> showRuleDialog()
            }
        }
    }

    /**
     * Besides checking, this stores the bean as the selection. A balance of 100 passes for a price
     * of 100 but fails for 101, and a null bean always fails.
     */
    private fun hasEnoughBalance(bean: DataPlayLetBuyBean?): Boolean {
        if (bean == null) {
            return false
        }
        selectedBuyBean = bean
        return balance >= selectedBuyBean!!.getPrice()
    }

    /**
     * Shows the buy button and labels it either pay or not-enough-balance, using whatever balance
     * was stored when this runs.
     */
    override fun updateSelectedItemData() {
        val bean = selectedBuyBean
        if (bean == null) {
            return
        }
        val hasBalance = hasEnoughBalance(bean)
        buyButton?.visibility = View.VISIBLE
        buyButton?.text =
            (if (hasBalance) ResourceUtils.getString(R.string.video_pay) else ResourceUtils.getString(
                R.string.novel_chapter_pay_notenough_balance
            ))
    }

    /**
     * Null data is ignored and the previous content stays on screen.
     */
    override fun setDramaSetBuyData(dataPlayLetDramaSetBuyBean: DataPlayLetDramaSetBuyBean?) {
        if (dataPlayLetDramaSetBuyBean != null) {
            dramaSetBuyBean = dataPlayLetDramaSetBuyBean
            titleView?.text = dataPlayLetDramaSetBuyBean.getPayText()
            tipsView?.text = dataPlayLetDramaSetBuyBean.getBuyText()
            buyTipsView?.text = dataPlayLetDramaSetBuyBean.getButtonText()
            nameView?.text = dataPlayLetDramaSetBuyBean.getTitle()
            UxinImageLoader.getInstance().displayWithOptions(
                coverImageView, dataPlayLetDramaSetBuyBean.getCoverPicUrl(),
                ImageLoadOptions.create()
                    .setResizeSizeDp(44, 44)
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_video)
            )

            val setBeanList = dataPlayLetDramaSetBuyBean.getBuyRespList()
            // A null list keeps the adapter's earlier rows; a non-null list resets the adapter's
            // choice to the first row.
            if (setBeanList != null) {
                setAdapter?.setItems(setBeanList)
            }
            // The rule entry is hidden when the rule text is empty, so it can only be clicked when
            // there is text to show.
            ruleLayout?.visibility =
                if (dataPlayLetDramaSetBuyBean.getRuleText().isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onBuySingleSetSuccess() {
        // Order on success: toast, then the external callback, then the success report, then
        // dismissal.
        ToastUtils.showWithIcon(
            ResourceUtils.getString(R.string.buy_success),
            R.drawable.icon_tips_ok, 0
        )
        if (buySetListener != null) {
            buySetListener!!.onBuySingleSetSuccess()
        }
        // num is the number of episode ids in the chosen bundle. A bundle with 3 ids and price 30
        // reports (content, 3, 30). Both values stay null when nothing is selected.
        var num: Int? = null
        var price: Long? = null
        if (selectedBuyBean != null) {
            if (selectedBuyBean!!.getSetIdList() != null) {
                num = selectedBuyBean!!.getSetIdList()!!.size
            }
            price = selectedBuyBean!!.getPrice()
        }
        val presenter = this.presenter
        presenter?.reportBuySuccess(videoContent, num, price)
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onBuySingleSetFail(isSetTypePay: Boolean, needRecharge: Boolean) {
        // A failure is always reported as onPayResult(false). The dialog closes only when
        // isSetTypePay is true.
        if (buySetListener != null) {
            buySetListener!!.onPayResult(false)
        }
        if (isSetTypePay) {
            dismissAllowingStateLoss()
        }
    }

    override fun showOrHideEmptyView(show: Boolean) {
        // The empty view is inflated on the first show. Hiding before any show does nothing,
        // because emptyView is still null.
        if (show) {
            ensureEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun onUserBalanceCompleted(userTotalBalance: Long?) {
        // A null balance is stored as 0, but the balance label keeps its old text, as it also does
        // when there is no context.
        val balance = userTotalBalance ?: 0L
        this.balance = balance
        val context = getContext()
        if (userTotalBalance != null && context != null) {
            // The plural form is chosen from the raw amount, while the visible number is the
            // formatted amount.
            balanceView?.text = PluralUtils.getQuantityStringLong(
                context, R.plurals.video_play_let_pay_balance,
                userTotalBalance, NumberFormatUtil.formatNumber(
                    userTotalBalance
                )
            )
        }
    }

    /**
     * Confirming opens the same recharge screen as the buy button does when the balance is short.
     */
    override fun showBalanceLowDialog(payNum: Long?) {
        val context = getContext() ?: return
        CommonUseDialog(context)
            .setTitle(context.getString(R.string.regift_tv_balance_low_title))
            .setMessge(R.string.regift_tv_balance_low_content)
            .setConfirmBtnText(R.string.regift_tv_balance_low_confirmt)
            .setCancelBtnText(R.string.common_cancel)
            .setConfirmClickListener { v -> goToRecharge(context, v) }
            .show()
    }

    private fun goToRecharge(context: Context, v: View?) {
        JumpServiceLocator.getInstance().appJumpService.openRecharge(context, 0, 17, false)
    }

    private fun showRuleDialog() {
        val bean = dramaSetBuyBean
        if (bean == null) {
            return
        }
        val ruleStr = bean.getRuleText()
        // Missing offer data and missing rule text both end here without showing a dialog.
        if (ruleStr == null) {
            return
        }
        val context = getContext() ?: return
        CommonUseDialog(context)
            .setTitle(context.getString(R.string.video_play_let_purchase_rule))
            .setMessge(ruleStr)
            .setConfirmBtnText(R.string.video_play_let_got_it)
            .justShowConfirmBtn()
            .show()
    }

    private fun ensureEmptyView() {
        // A ViewStub can be inflated only once, so the result is cached here. If the stub is
        // missing, emptyView stays null and the next call tries again.
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        if (emptyView == null) {
            return
        }

        // The background and empty text are applied once, right after inflation.
        emptyView!!.setBackgroundResource(R.drawable.video_rect_201c1c_c9)
        val textView: TextView? = emptyView!!.findViewById<TextView>(R.id.empty_tv)
        textView?.text = ResourceUtils.getString(R.string.video_no_content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Re-querying updates the balance label and the stored balance that the next buy click
        // checks.
        presenter?.queryUserBalance3(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShownHolder?) {
        // Only a non-null event whose isShown is true triggers a balance re-query.
        if (null != event && event.isShown()) {
            val presenter = this.presenter
            presenter?.queryUserBalance3(false)
        }
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    companion object {
        const val TAG: String = "PlayLetBuySinglePaySetDialog"
        const val KEY_DATA = "key_data"

        @JvmStatic
        fun newInstance(
            videoContent: DataHomeVideoContent?,
            listener: BuySetCallback?
        ): PlayLetBuySinglePaySetDialog {
            val dialog = PlayLetBuySinglePaySetDialog()
            dialog.buySetListener = listener
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, videoContent)
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
