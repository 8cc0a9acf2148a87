/*
 * Shows the users who received awards for one guardian gift tier of an anchor's stage, with
 * pull-to-refresh, load-more and a popup for switching tiers. The record, the starting gear id and
 * the panel flag arrive through newInstance and are read back lazily from data.
 * onCreateViewExecute runs initView, then bindListeners, then initData; initData picks the
 * starting tier, and updateHeader then requests a reload from the presenter. Recipient lists come
 * back through onAwardRecipientsChanged, which also caches them on the matching tier, and
 * onDestroy hands a tier from the record to the registered listener.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.room.network.data.DataGuardGiftRecordVO
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.ui.popup.RelativePopupWindow
import app.log.AppLogger

/**
 * 查看守护礼物奖励记录
 */
class GuardGiftRecordFragment : BaseMVPFragment<GuardGiftRecipientPresenter>(),
    GuardGiftRecipientView, SwipeRefreshListener, OnLoadMoreListener {
    companion object {
        private const val TAG = "GuardGiftRecordFragment"
        private const val KEY_IS_PANEL = "data_is_panel"
        private const val KEY_GUARD_GIFT_RECORD = "data_guard_gift_record"
        private const val KEY_GEAR_ID = "data_gear_id"

        /**
         * gearId defaults to 0, which initData treats like any other id, so it falls back to the
         * first tier when no tier has gear id 0.
         */
        fun newInstance(isPanel: Boolean, gearId: Int = 0, giftRecord: DataGuardGiftRecordVO? = null): GuardGiftRecordFragment {
            return GuardGiftRecordFragment().apply {
                val args = Bundle()
                args.putBoolean(KEY_IS_PANEL, isPanel)
                args.putSerializable(KEY_GUARD_GIFT_RECORD, giftRecord)
                args.putInt(KEY_GEAR_ID, gearId)
                // The bundle is stored in data, the source for the lazy isPanel, recordVo and
                // gearId properties, so it must be set before any of them is first read.
                data = args
            }
        }
    }

    private var backView: View? = null
    private var giftTypeText: TextView? = null
    private var giftTypeBg: View? = null
    private var giftTypeGroup: View? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var popupTitleText: TextView? = null

    /**
     * Called from onDestroy with the tier from the record whose gear id equals the gearId
     * argument; that tier may hold recipients cached by onAwardRecipientsChanged.
     */
    private var giftSelectListener: ((DataGuardianGiftList?) -> Unit)? = null

    /**
     * The tier whose recipients are listed; its gearId is the key for every refresh and load-more
     * request.
     */
    private var selectedGift: DataGuardianGiftList? = null


    private val isPanel: Boolean by lazy { data?.getBoolean(KEY_IS_PANEL) ?: false }

    private val recordVo: DataGuardGiftRecordVO? by lazy { data?.getSerializable(KEY_GUARD_GIFT_RECORD) as? DataGuardGiftRecordVO }
    /**
     * This is null only when data is null; a bundle without the key yields 0.
     */
    private val gearId: Int? by lazy { data?.getInt(KEY_GEAR_ID) }

    /**
     * The stub is inflated on first access and then cleared, so the layout is inflated at most
     * once. The first read must come after initView, because a null stub is cached as a null view
     * for good.
     */
    private val emptyView by lazy {
        emptyViewStub?.let {
            it.inflate()?.apply {
                findViewById<TextView?>(R.id.empty_tv)?.setText(R.string.live_guard_gift_record_empty)
            }
        }.apply {
            emptyViewStub = null
        }
    }

    private var emptyViewStub: ViewStub? = null


    private val popupWindow: RelativePopupWindow by lazy {
        createPopupWindow()
    }

    private val typeAdapter: GuardGiftTypeAdapter by lazy {
        GuardGiftTypeAdapter()
    }

    private val giftAdapter: GuardGiftUserRecordAdapter by lazy {
        createGiftAdapter()
    }

    override fun getUI(): GuardGiftRecordFragment = this

    fun setGiftSelectListener(listener: ((DataGuardianGiftList?) -> Unit)?) {
        this.giftSelectListener = listener
    }

    fun getGiftSelectListener(): ((DataGuardianGiftList?) -> Unit)? = giftSelectListener

    /**
     * Clears whichever indicator is active, so a single call ends a refresh and a load-more alike.
     */
    override fun stopRefreshAndLoad() {
        swipeLayout?.let {
            if (it.isRefreshing()) {
                it.setRefreshing(false)
            }
            if (it.isLoadingMore()) {
                it.setLoadingMore(false)
            }
        }
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeLayout).i(R.layout.live_skeleton_layout_guard_gift_record)
            .d()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(R.layout.layout_guard_gift_record, container, false)
        initView(rootView)
        bindListeners()
        initData()
        return rootView
    }

    fun onNoOp() {
    }

    /**
     * Reading emptyView here is what inflates the stub, so the empty layout is only created when
     * this is first called.
     */
    override fun showOrHideEmptyView(isShown: Boolean) {
        emptyView?.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * The list is copied onto the matching tier in recordVo, so the tier passed to the listener in
     * onDestroy carries the latest recipients. Tiers are matched by gearId, and a selected tier
     * with a null gearId skips the caching.
     */
    override fun onAwardRecipientsChanged(recipients: List<DataGuardGiftAwardRecipient>?) {
        selectedGift?.let { gift ->
            gift.gearId?.let { gearId ->
                recordVo?.guardianGiftList?.find { it.gearId == gearId }?.apply {
                    awardRecipient = recipients?.toList()
                }
            }
        }
        giftAdapter.setItems(recipients)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        swipeLayout?.setRefreshEnabled(enabled)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enabled)
        // The adapter is told too, so its footer stays in step with whether more pages can be
        // loaded.
        giftAdapter.setHasMore(enabled)
    }

    /**
     * Panel mode drops the top background colour, zeroes the background's height and moves the
     * title and list down, to 48dp and 96dp. Otherwise the background is sized to the screen minus
     * 50dp, so a 2000px screen at density 3 gives 2000 − 150 = 1850px.
     */
    private fun initView(rootView: View?) {
        rootView?.findViewById<View>(R.id.iv_guard_gift_top_bg)?.setBackgroundResource(
            if (isPanel) R.color.color_transparent else R.color.color_2E375C
        )
        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            (this.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topMargin = DisplayUtils.dip2px(
                    this.context,
                    if (isPanel) 48f else -40f
                )
            }
        }
        rootView?.findViewById<View>(R.id.iv_guard_gift_bg)?.apply {
            (this.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height = if (isPanel) 0 else DisplayUtils.getScreenHeight(this.context) - DisplayUtils.dip2px(
                    this.context,
                    50f
                )
                params.topToTop = if (isPanel) 0 else ConstraintLayout.LayoutParams.MATCH_PARENT
                params.bottomMargin = if (isPanel) {
                    0
                } else {
                    DisplayUtils.dip2px(
                        this.context,
                        -20f
                    )
                }
            }
        }

        backView = rootView?.findViewById(R.id.iv_back_btn)
        giftTypeText = rootView?.findViewById(R.id.tv_gift_type)
        giftTypeBg = rootView?.findViewById(R.id.bg_gift_type)
        giftTypeGroup = rootView?.findViewById(R.id.group_gift_type)
        swipeLayout = rootView?.findViewById(R.id.swipe_to_load_layout)
        swipeLayout?.apply {
            (this.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topMargin = DisplayUtils.dip2px(this.context, if (isPanel) 96f else 40f)
                params.bottomMargin = DisplayUtils.dip2px(this.context, if (isPanel) 60f else 0f)
            }
        }
        recyclerView = rootView?.findViewById(R.id.swipe_target)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = giftAdapter
        }

        // Only the stub is kept here; it is inflated lazily by emptyView.
        emptyViewStub = rootView?.findViewById(R.id.vs_empty_layout)
    }

    private fun bindListeners() {
        backView?.setOnClickListener {
            dismissMySelf()
        }

        // 奖励类型
        giftTypeBg?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The debounce keeps fast repeated taps from opening the popup more than once.
                v?.showPopup()
            }
        })

        swipeLayout?.apply {
            setOnRefreshListener(this@GuardGiftRecordFragment)
            setOnLoadMoreListener(this@GuardGiftRecordFragment)
            setRefreshEnabled(true)
            // Refresh starts enabled, while load-more is left to setLoadMoreEnabled calls after
            // data arrives.
            setLoadingMore(false)
        }
    }

    /**
     * The tier matching the creation gear id wins, with the first tier as the fallback; with no
     * tiers, selectedGift stays null and the request is still sent with null keys.
     */
    private fun initData() {
        val recordVo = recordVo
        val defaultVo = recordVo?.guardianGiftList?.find { it.gearId == this.gearId }
            ?: recordVo?.guardianGiftList?.getOrNull(0)
        selectedGift = defaultVo
        updateHeader()
    }

    private fun createGiftAdapter(): GuardGiftUserRecordAdapter {
        return GuardGiftUserRecordAdapter()
    }

    /**
     * Every tier change, including the first, updates the label, starts a reload for the new tier
     * and reports the tier name to the tracker, in that order.
     */
    private fun updateHeader() {
        giftTypeText?.apply {
            text = selectedGift?.gearName ?: ""
        }
        onRefresh()
        context?.let {
            GuardGiftTracker.getInstance().trackGearSelected(
                it,
                recordVo?.anchorUid,
                recordVo?.stageId,
                selectedGift?.gearName
            )
        }
    }

    /**
     * The popup window is created lazily on the first call, which also sets popupTitleText; later
     * calls only refresh its title. The gear listener is attached once, and a pick closes the
     * popup, makes that gear the selected tier and reloads. The gift-type group is hidden while
     * the popup is open and shown again by hidePopup.
     */
    private fun View.showPopup() {
        val list = recordVo?.guardianGiftList
        if (!list.isNullOrEmpty()) {
            typeAdapter.setGears(list)
            popupTitleText?.apply {
                text = selectedGift?.gearName ?: ""
            }
            if (typeAdapter.getGearSelectListener() == null) {
                typeAdapter.setGearSelectListener { _, gear ->
                    hidePopup()
                    selectedGift = gear
                    updateHeader()
                }
            }
            giftTypeGroup?.visibility = View.GONE
            popupWindow.showOnAnchor(this, 3, 3)
        } else {
            // With no tiers to pick from, nothing opens and only the list size is logged, which is
            // null when there is no list.
            AppLogger.common("GuardGiftRecordFragment", "guardGiftTypePopupWindow giftList.size:${list?.size}")
        }
    }

    private fun hidePopup() {
        popupWindow.dismiss()
        giftTypeGroup?.visibility = View.VISIBLE
    }

    private fun createPopupWindow(): RelativePopupWindow {
        val contentView = View.inflate(context, R.layout.live_pop_window_for_guard_gift_type, null)
        popupTitleText = contentView?.findViewById<TextView?>(R.id.tv_select)?.apply {
            text = selectedGift?.gearName ?: ""
        }
        contentView?.findViewById<RecyclerView?>(R.id.rv_select_list)?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = typeAdapter
        }
        val window = RelativePopupWindow(contentView)
        // Tapping the popup title closes the popup without changing the selected tier.
        popupTitleText?.setOnClickListener(
            PopupDismissClickListener(this)
        )
        return window
    }

    override fun onDestroy() {
        super.onDestroy()
        popupWindow.dismiss()
        // The listener gets the tier matching the gear id from creation, not the tier selected in
        // the popup.
        giftSelectListener?.invoke(recordVo?.guardianGiftList?.find { it.gearId == gearId })
    }

    /**
     * Sends the same three keys as onRefresh but calls queryRecipients, not reloadRecipients.
     */
    override fun onLoadMore() {
        presenter?.queryRecipients(recordVo?.anchorUid, recordVo?.stageId, selectedGift?.gearId)
    }

    override fun onRefresh() {
        presenter?.reloadRecipients(recordVo?.anchorUid, recordVo?.stageId, selectedGift?.gearId)
    }

    private fun dismissMySelf() {
        // commitAllowingStateLoss lets the removal go through even after the host's state has been
        // saved, where a plain commit would throw.
        fragmentManager?.beginTransaction()?.remove(this@GuardGiftRecordFragment)?.commitAllowingStateLoss()
    }

    override fun createPresenter(): GuardGiftRecipientPresenter {
        return GuardGiftRecipientPresenter()
    }

    /**
     * Holds the fragment explicitly so the popup title can close the popup and restore the
     * gift-type group through hidePopup.
     */
    private class PopupDismissClickListener(
        private val fragment: GuardGiftRecordFragment
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            fragment.hidePopup()
        }
    }
}
