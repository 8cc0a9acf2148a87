/*
 * Shows a host's origin-place goods grid and, on the host's own page, a bottom bar for starting a
 * summon. onCreateViewExecute reads the arguments, binds the views and asks the presenter for home
 * data; showOriginPlaceHome then stores it in homeData, rebuilds the adapter and decides whether
 * the bottom bar appears. Item clicks are routed by view id to the record dialog, the gift panel,
 * gift cards or selection toggling. A summon opens the wake-up dialog; its success dialog's click
 * and a cancelled wake-up both reload the home data, and onDestroy drops the host callbacks.
 */
package com.solrino.gift.panelpage.originplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.log.AppLogger
import account.ServiceHub
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.data.gift.card.DataBigCardParam
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.listener.IShowGiftPanel
import com.solrino.gift.listener.OnGiftOperationListener
import com.solrino.gift.panelpage.network.data.DataOriginPlaceHome
import com.solrino.gift.panelpage.network.data.DataOriginPropInfo
import com.solrino.gift.panelpage.originplace.record.OriginPlaceRecordDialogFragment
import com.solrino.gift.panelpage.originplace.wakeup.OriginPlaceWakeUpDialogFragment
import com.solrino.gift.panelpage.originplace.wakeup.OriginPlaceWakeUpSuccessDialog
import com.solrino.giftmodule.R
import noble.JumpParams

class OriginPlaceMainFragment : BaseMVPFragment<OriginPlaceMainPresenter>(), OriginPlaceView {

    /**
     * Argument keys read in readArguments; a key missing from the Bundle leaves the default of 0
     * or false.
     */
    companion object {
        const val TAG = "OriginPlaceMainFragment"
        const val KEY_HOST_UID = "HOST_UID"
        const val KEY_FROM_TYPE = "FROM_TYPE"
        const val KEY_IS_PERSON_PAGE = "IS_PERSON_PAGE"
    }

    private var hostUid = 0L
    private var fromType = 0
    private var isPersonPage = false
    /**
     * True only when a non-zero host uid equals the logged-in account id; it gates the bottom
     * padding, the summon bar and the summon state updates.
     */
    private var isSelf = false

    private var recyclerView: UxinRecyclerView? = null
    private var bottomView: View? = null
    private var summonView: TextView? = null
    private var goodsAdapter: OriginPlaceAdapter? = null

    /**
     * Latest home data, replaced on every load and read later by the summon text and state, the
     * wake-up dialog and the gift panel.
     */
    private var homeData: DataOriginPlaceHome? = null

    private var giftListener: OnGiftOperationListener? = null
    private var giftPanelCallback: IShowGiftPanel? = null

    var originPlaceCallback: OriginPlaceCallback? = null

    /**
     * Backed by private fields so onDestroy can null them without touching the public setters.
     */
    var onGiftListener: OnGiftOperationListener?
        get() = giftListener
        set(value) {
            giftListener = value
        }

    var onShowGiftPanelCallback: IShowGiftPanel?
        get() = giftPanelCallback
        set(value) {
            giftPanelCallback = value
        }

    /**
     * Also passed to the record, wake-up and success dialogs as their page id.
     */
    override fun getCurrentPageId(): String = "originplace_page"

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(recyclerView)
            .i(R.layout.gift_skeleton_layout_collect_book)
            .d()
    }

    override fun createPresenter(): OriginPlaceMainPresenter = OriginPlaceMainPresenter()

    override fun getUI(): OriginPlaceMainFragment = this

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.layout_origin_place_content, container, false)
        // Must run before initView, which reads isSelf and hostUid.
        readArguments()
        initView(view)
        return view
    }

    private fun readArguments() {
        arguments?.let {
            hostUid = it.getLong(KEY_HOST_UID)
            fromType = it.getInt(KEY_FROM_TYPE)
            isPersonPage = it.getBoolean(KEY_IS_PERSON_PAGE)
        }
        // For example, a hostUid of 0 gives false even if the account id is also 0.
        isSelf = hostUid != 0L && hostUid == ServiceHub.getInstance().accountService.accountId
    }

    private fun initView(view: View?) {
        view?.let {
            recyclerView = it.findViewById(R.id.swipe_target)
            bottomView = it.findViewById(R.id.fl_bottom)
            summonView = it.findViewById(R.id.tv_summon)
            if (isSelf) {
                // The extra 84dp bottom padding is only added for the owner, the only case in
                // which the bottom bar can become visible.
                recyclerView?.setPadding(
                    DensityUtils.dp2pxInt(6), 0,
                    DensityUtils.dp2pxInt(6), DensityUtils.dp2pxInt(84)
                )
            }
        }
        // The load is requested even when inflation gave a null view and nothing was bound.
        presenter?.fetchHome(hostUid, isPersonPage)
        presenter?.trackEvent(
            "originplace_page_show", "7",
            mapOf(
                "enterid" to fromType.toString(),
                "anchorId" to hostUid.toString()
            )
        )
    }

    private fun setupGoodsList(home: DataOriginPlaceHome?) {
        recyclerView?.apply {
            // Runs on every load, so a new three-column adapter replaces the old one and any
            // selection it held is not carried over.
            layoutManager = GridLayoutManager(context, 3)
            val adapter = OriginPlaceAdapter(isSelf, home)
            adapter.setFooterListener { _, v, position ->
                onGoodsItemClick(home, adapter, v, position)
            }
            adapter.setItems(home?.giftGoodsResp)
            goodsAdapter = adapter
            setAdapter(adapter)
        }
    }

    private fun onGoodsItemClick(home: DataOriginPlaceHome?, adapter: OriginPlaceAdapter, v: View?, position: Int) {
        // Ids not listed here, and a null view, do nothing.
        when (v?.id) {
            R.id.tv_record -> {
                OriginPlaceRecordDialogFragment.show(
                    childFragmentManager, fromType, getCurrentPageId(), hostUid
                )
            }
            R.id.iv_give -> {
                showGiftPanel()
                // The goods id comes from the summoning good, not the clicked row; with none it is
                // sent as the string "null".
                presenter?.trackEvent(
                    "originplace_sendgift_click", "1",
                    mapOf(
                        "enterid" to fromType.toString(),
                        "anchorId" to hostUid.toString(),
                        "goodsid" to home?.summoningGiftGood?.goodsResp?.id.toString()
                    )
                )
            }
            R.id.iv_gift -> {
                openGiftCard(home?.summoningGiftGood)
            }
            R.id.iv_background -> {
                onGoodsSelected(position)
            }
            // Unlike iv_gift, which always opens the summoning good, this opens the card for the
            // clicked row's own item.
            R.id.iv_mark -> {
                openGiftCard(adapter.getItem(position))
            }
        }
    }

    /**
     * For example, for the owner with no summoning good and items of type 1 and 0 this is true; a
     * null or empty list gives false, and non-owners always get false.
     */
    private fun shouldShowSummonEntry(home: DataOriginPlaceHome?): Boolean {
        if (!isSelf) return false
        if (home?.summoningGiftGood != null) return true
        val hasSummonableGoods = home?.giftGoodsResp?.any {
            it.itemType == 0
        } == true
        return hasSummonableGoods
    }

    private fun updateBottomEntry(home: DataOriginPlaceHome?) {
        val show = shouldShowSummonEntry(home)
        if (show) {
            bottomView?.visibility = View.VISIBLE
            // swallow clicks on the bottom bar
            bottomView?.setOnClickListener { }
            // setOnClickListener makes the view clickable again, so updateSummonState must run
            // after it to apply the disabled state.
            summonView?.setOnClickListener { onSummonClick(it) }
            updateSummonText()
            updateSummonState()
        } else {
            bottomView?.visibility = View.GONE
        }
    }

    private fun updateSummonText() {
        // While a summon is running the text shows its present time, falling back to an empty
        // string.
        summonView?.text = if (homeData?.summoningGiftGood != null) {
            StringResUtil.getFormatString(
                R.string.live_origin_place_summon_duration,
                homeData?.summoningGiftGood?.goodsResp?.presentTime ?: ""
            )
        } else {
            StringResUtil.getString(R.string.live_origin_place_summon)
        }
    }

    private fun onSummonClick(v: View) {
        openWakeUpDialog()
        // With no selected gift the tracked goods id becomes "null".
        presenter?.trackEvent(
            "originplace_callgift_click", "1",
            mapOf(
                "enterid" to fromType.toString(),
                "anchorId" to hostUid.toString(),
                "goodsid" to goodsAdapter?.getSelectedGift()?.goodsResp?.id.toString()
            )
        )
        AppLogger.common(
            TAG,
            "summon : selectGoodId = ${goodsAdapter?.getSelectedGift()?.goodsResp?.id}, " +
                    "selectPosition = ${goodsAdapter?.selectedPosition}"
        )
    }

    /**
     * Toggles the single selection: with row 2 selected, tapping 2 clears it to -1 and redraws row
     * 2, while tapping 5 selects 5 and redraws rows 5 and 2.
     */
    private fun onGoodsSelected(position: Int) {
        AppLogger.common(
            TAG,
            "selectedGoods : item position = $position, selectPosition = ${goodsAdapter?.selectedPosition}"
        )
        // Negative positions are ignored entirely.
        if (position >= 0) {
            val oldPos = goodsAdapter?.selectedPosition ?: -1
            goodsAdapter?.apply {
                if (oldPos == position) {
                    selectedPosition = -1
                    notifyItemChanged(oldPos, false)
                } else {
                    selectedPosition = position
                    notifyItemChanged(position, true)
                    if (oldPos >= 0) {
                        notifyItemChanged(oldPos, false)
                    }
                }
            }
            if (isSelf) {
                updateSummonState()
            }
        }
    }

    private fun updateSummonState() {
        // The button is dimmed to 0.65 and unclickable while a summon is already running or while
        // nothing is selected; otherwise it is fully opaque and clickable.
        if (homeData?.summoningGiftGood != null || goodsAdapter?.getSelectedGift() == null) {
            summonView?.apply {
                alpha = 0.65f
                isClickable = false
            }
        } else {
            summonView?.apply {
                alpha = 1.0f
                isClickable = true
            }
        }
    }

    override fun showOriginPlaceHome(home: DataOriginPlaceHome?) {
        // Stored first because updateBottomEntry and its helpers read homeData, not the parameter.
        homeData = home
        setupGoodsList(home)
        updateBottomEntry(home)
        // The rule text is forwarded even when null.
        val content = home?.originPropInfo?.ruleText
        originPlaceCallback?.onOriginPlaceRuleData(content)
    }

    private fun openWakeUpDialog() {
        val home = homeData
        // Without loaded data only a log line is written and no dialog opens.
        if (home != null) {
            OriginPlaceWakeUpDialogFragment.show(
                childFragmentManager,
                home.userResp,
                goodsAdapter?.getSelectedGift(),
                home.originPropInfo,
                fromType, getCurrentPageId(), hostUid,
                object : OriginPlaceWakeUpDialogFragment.OriginPlaceWakeUpListener {
                    // A confirmed wake-up leads to the success dialog, whose own click later
                    // reloads the page.
                    override fun onSubmitted(dataGiftAtlas: DataGiftAtlas?, originPropInfo: DataOriginPropInfo?) {
                        AppLogger.liveInfo(TAG, "OriginPlace onWakeupSuccess ${dataGiftAtlas?.goodsResp?.id}")
                        openWakeUpSuccessDialog(dataGiftAtlas, originPropInfo)
                    }

                    override fun onCancelled() {
                        // A cancelled wake-up reloads the home data instead.
                        presenter?.fetchHome(hostUid)
                    }
                }
            )
        } else {
            AppLogger.liveInfo(TAG, "openOriginPlaceWakeUpDialogFragment data null")
        }
    }

    private fun openWakeUpSuccessDialog(dataGiftAtlas: DataGiftAtlas?, originPropInfo: DataOriginPropInfo?) {
        // The wake-up callback can arrive after the fragment is gone, so nothing is shown once
        // isDestoryed reports true.
        if (isDestoryed()) {
            AppLogger.liveLog("openOriginPlaceWakeUpSuccessDialog isDestoryed")
            return
        }
        if (dataGiftAtlas == null) {
            AppLogger.liveLog("openOriginPlaceWakeUpSuccessDialog dataGiftAtlas null")
            return
        }
        // Without a context no success dialog is shown.
        context?.let { ctxt ->
            OriginPlaceWakeUpSuccessDialog.show(
                ctxt, dataGiftAtlas, originPropInfo,
                fromType, getCurrentPageId(), hostUid
            ).apply {
                // The listener is attached before display so a click on the dialog triggers a
                // reload.
                setListener(wakeUpSuccessListener)
                show()
            }
        }
    }

    /**
     * Reloads the home data when the success dialog is clicked.
     */
    private val wakeUpSuccessListener = object : OriginPlaceWakeUpSuccessDialog.OnWakeUpClickListener {
        override fun onWakeUpClick(dataGiftAtlas: DataGiftAtlas?) {
            presenter?.fetchHome(hostUid)
        }
    }

    private fun showGiftPanel() {
        // On the person page this jumps to the host's live room with the gift panel requested, and
        // does nothing if roomResp is null.
        if (isPersonPage) {
            homeData?.roomResp?.let { room ->
                JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                    context, getPageName(), room.roomId,
                    JumpParams().apply {
                        showGift = true
                        sourceId = 18019L
                    }
                )
            }
        } else {
            // Elsewhere the gift panel is asked to locate the summoning good, using id 0 when its
            // goods info is missing.
            homeData?.summoningGiftGood?.let { good ->
                giftPanelCallback?.showGiftPanelLocateGift(
                    hostUid, good.goodsResp?.id ?: 0L, good.tabId,
                    27
                )
            }
            // The card is dismissed even when there is no summoning good to locate.
            originPlaceCallback?.dismissCard()
        }
    }

    private fun openGiftCard(dataGiftAtlas: DataGiftAtlas?) {
        // Nothing happens when the atlas or its goods info is null.
        dataGiftAtlas?.goodsResp?.let {
            if (isPersonPage) {
                // The person page opens the big card itself and also sets the full sub-source
                // type; other pages delegate to the gift listener without it.
                GiftBigCardDialogHelper.show(
                    activity, hostUid, it.id,
                    10,
                    DataBigCardParam().apply {
                        receiveId = hostUid
                        sourceType = DataBigCardParam.SOURCE_TYPE_ORIGIN_PLACE
                        subSourceType = DataBigCardParam.SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL
                    }
                )
            } else {
                giftListener?.onGiftCardClick(
                    hostUid, it.id, 9,
                    DataBigCardParam().apply {
                        receiveId = hostUid
                        sourceType = DataBigCardParam.SOURCE_TYPE_ORIGIN_PLACE
                    }
                )
            }
        }
    }

    /**
     * Clearing the callbacks keeps the destroyed fragment from holding references to its hosts.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftListener = null
        giftPanelCallback = null
        originPlaceCallback = null
    }
}
