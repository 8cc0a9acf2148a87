/*
 * Shows one decoration suit in a three-column grid and lets the user wear or remove the whole suit
 * or single items, or renew it. During view creation, initData reads the arguments that
 * newInstance stored and calls presenter.loadSuitDetail. The presenter answers through
 * onSuitDetailLoaded or showEmptyState. Wear and remove results come back through onDecorResult
 * and onDecorAction; each reloads the data and notifies the DecorPageListener. With a listener
 * set, the page slides in and out horizontally and closes through the listener; without one,
 * leaving finishes the host activity.
 */
package com.solrino.person.decor.suit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import click.OnSingleClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseUi
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.prinolia.page.PrinoLiaRulesActivity
import com.solrino.common.analytics.UxaEventUtil
import com.solrino.person.R
import com.solrino.person.decor.DecorActionListener
import com.solrino.person.decor.DecorPageListener
import com.solrino.person.decor.HomeBgSettingFragment
import com.solrino.person.decor.suit.view.SuitDetailDecor
import com.solrino.data.decor.DataSuitDetail
import com.solrino.person.suit.SuitMallContainerActivity
import com.solrino.sharedbox.utils.DensityUtils
import event.DecorRefreshEvent
import event.SuitRenewEvent
import eventbus.EventBusHelper
import logging.MLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the grid's item-click target, and as the DecorActionListener of
 * the HomeBgSettingFragment child it opens.
 */
class SuitDetailFragment : BaseMVPFragment<SuitDetailPresenter>(),
    SuitDetailView, SuitDetailAdapter.OnDecorItemClickListener, DecorActionListener {

    private var contentView: View? = null
    private var skeletonContainer: FrameLayout? = null
    private var titleBar: TitleBar? = null
    private var recyclerView: RecyclerView? = null
    private var operateButton: TextView? = null
    private var renewButton: TextView? = null
    private var validityText: TextView? = null
    private var bottomBar: View? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    private var adapter: SuitDetailAdapter? = null
    /**
     * When this is null the page runs on its own: there is no slide animation, exit finishes the
     * activity, and dismiss does nothing. onDestroy clears it, so late animation callbacks cannot
     * reach a listener that is gone.
     */
    private var listener: DecorPageListener? = null

    /**
     * 主tab id
     */
    private var tabId = 0

    /**
     * 页面类型 1：房间内
     */
    private var pageType = 0

    /**
     * 装扮id
     */
    private var objectId = 0L

    /**
     * 商品id
     */
    private var goodsId = 0L

    /**
     * 该界面的hashcode
     */
    private var pageHashCode = 0

    /**
     * The root view has to be focusable and focused to receive key events. Back is consumed only
     * on ACTION_UP, so exitPage runs once per press, while ACTION_DOWN and every other key return
     * false and pass on.
     */
    private fun setupKeyListener() {
        mRootView.isFocusableInTouchMode = true
        mRootView.requestFocus()
        mRootView.setOnKeyListener { _, keyCode, event ->
            val handled = (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
            if (handled) {
                exitPage()
            }
            handled
        }
    }

    private fun initView(view: View) {
        contentView = view.findViewById(R.id.cl_root_view)
        titleBar = view.findViewById(R.id.view_title)
        recyclerView = view.findViewById(R.id.mRecyclerView)
        operateButton = view.findViewById(R.id.btn_operate)
        renewButton = view.findViewById(R.id.btn_renew)
        validityText = view.findViewById(R.id.tv_validity_time)
        bottomBar = view.findViewById(R.id.rl_bottom)
        emptyViewStub = view.findViewById(R.id.vs_empty_view)
        skeletonContainer = view.findViewById(R.id.skeleton_container)

        /**
         * 标题栏
         */
        context?.let {
            // This runs only while the fragment has a context; the title text and back arrow below
            // are set either way.
            skin.support.SkinCompat.setTextColor(titleBar?.mTvTitle, R.color.white)
            titleBar?.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
        }
        titleBar?.setTiteTextView(getString(R.string.person_suit_detail))
        titleBar?.setLeftOnClickListener {
            exitPage()
        }
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.addItemDecoration(SuitDetailDecor(context))
        // Item clicks in the grid come back to onItemClick on this fragment.
        adapter = SuitDetailAdapter().also {
            recyclerView?.adapter = it
            it.setOnItemClickListener(this)
        }
    }

    /**
     * Slides the root view in from the right over ANIMATION_DURATION ms, from screenWidth to 0. It
     * is skipped when there is no listener. On low-RAM devices, or when mRootView is null, the
     * page only writes the log line, because the return inside run is reached only after the
     * animation starts.
     */
    private fun startEnterAnimation() {
        if (listener == null) {
            return
        }
        if (!DeviceUtils.isLowRamDevice()) {
            mRootView?.run {
                val animator = ObjectAnimator.ofFloat(this, "translationX", DensityUtils.screenWidth.toFloat(), 0f)
                animator.duration = ANIMATION_DURATION
                animator.start()
                return
            }
        }
        MLog.i(TAG, "startEnterAnim : isLowRAMPhone = ${DeviceUtils.isLowRamDevice()}")
    }

    /**
     * Slides the root view out to the right and calls dismiss when the animation ends or is
     * cancelled. Each callback removes the animator's listeners before it dismisses. On low-RAM
     * devices, or when mRootView is null, dismiss is called at once.
     */
    private fun exitPage() {
        if (listener == null) {
            activity?.finish()
            return
        }
        if (!DeviceUtils.isLowRamDevice()) {
            mRootView?.run {
                val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, DensityUtils.screenWidth.toFloat())
                animator.duration = ANIMATION_DURATION
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        animation.removeAllListeners()
                        dismiss()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animation.removeAllListeners()
                        dismiss()
                    }
                })
                animator.start()
                return
            }
        }
        dismiss()
    }

    /**
     * Drops an added fragment with the same tag before adding the new one over cl_root_view, so
     * repeated opens do not stack. commitAllowingStateLoss lets the change go through even after
     * state has been saved; such a change is not restored with that state.
     */
    private fun showChildFragment(fragment: Fragment?, tag: String) {
        fragment ?: return
        val transaction = childFragmentManager.beginTransaction()
        val old = childFragmentManager.findFragmentByTag(tag)
        if (old != null && old.isAdded) {
            transaction.remove(old)
        }
        transaction.add(R.id.cl_root_view, fragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Unworn shows the wear label and one background, and worn shows the remove label and another.
     * The drawables load through the application context from AppResources, not this fragment's
     * context.
     */
    private fun updateWearButton(isWear: Boolean) {
        if (!isWear) {
            operateButton?.text = getString(R.string.person_suit_wear)
            operateButton?.background =
                ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.rect_ccff8383_c17)
        } else {
            operateButton?.text = getString(R.string.person_suit_remove)
            operateButton?.background =
                ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.rect_ccffffff_c17_st1_d9ffffff)
        }
    }

    /**
     * The tabid parameter is always "7", whatever tab the item belongs to; the item's goodsId goes
     * in goodid.
     */
    private fun reportGoodsEvent(goodsId: Long, eventKey: String) {
        val map: MutableMap<String, String> = HashMap(4)
        map["goodid"]  = goodsId.toString()
        map["tabid"]  = "7"
        UxaEventUtil.getInstance().newEvent(context, "default", eventKey).eventType("1").params(map)
            .report()
    }

    /**
     * Reloads on the main thread only when the event asks for it, using the two-argument
     * loadSuitDetail rather than the refresh variant used after wear or remove actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DecorRefreshEvent?) {
        if (event != null && event.needRefresh) {
            presenter.loadSuitDetail(tabId, objectId)
        }
    }

    /**
     * 关闭页面
     */
    fun dismiss() {
        // Removing the page is up to the listener; this method only reports that the page wants to
        // close.
        listener?.onDismiss(this)
    }

    companion object Factory {

        const val KEY_SUIT_TAB_ID = "SUIT_TAB_ID"
        const val KEY_SUIT_OBJECT_ID = "SUIT_OBJECT_ID"
        private const val KEY_PAGE_TYPE = "PAGE_TYPE"
        private const val KEY_PAGE_HASH_CODE = "PAGE_HASH_CODE"

        const val TAG = "SuitDetailFragment"
        const val ANIMATION_DURATION = 300L

        /**
         * The fragment reads these four values back in initData. goodsId is not among them and is
         * filled in once the detail loads.
         */
        fun newInstance(tabId: Int, objectId: Long, pageType: Int, pageHashCode: Int): SuitDetailFragment {
            val fragment = SuitDetailFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SUIT_TAB_ID, tabId)
            bundle.putLong(KEY_SUIT_OBJECT_ID, objectId)
            bundle.putInt(KEY_PAGE_TYPE, pageType)
            bundle.putInt(KEY_PAGE_HASH_CODE, pageHashCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * op is 1 to wear and 2 to remove, based on the presenter's current wear state. The last
     * argument is -1 here and the item position in onItemClick. onDecorResult and onDecorAction
     * treat -1 as the whole-suit case.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            view ?: return
            when (view.id) {
                R.id.btn_operate -> {
                    var op = 1
                    if (presenter.isSuitWearing()) {
                        op = 2
                    }
                    presenter.changeDressState(objectId, tabId, op, -1)
                }
                R.id.btn_renew -> {
                    // With pageType 1, renewal is left to whoever handles SuitRenewEvent, matched
                    // by page hash code and object id; any other type opens the suit mall for this
                    // objectId.
                    if (getPageType() == 1) {
                        EventBusHelper.post(SuitRenewEvent(getPageHashCode(), getObjectId()))
                    } else {
                        SuitMallContainerActivity.launcher.launch(view.context, objectId)
                    }
                }
            }
        }
    }

    /**
     * Needs initView to have run first, otherwise the buttons are still null and nothing is bound.
     */
    fun bindClickListeners() {
        operateButton?.setOnClickListener(clickListener)
        renewButton?.setOnClickListener(clickListener)
    }

    fun setListener(listener: DecorPageListener) {
        this.listener = listener
    }

    /**
     * If these setters run before the view is created, initData overwrites tabId, objectId,
     * pageType and pageHashCode from the arguments, and any key missing there reads as 0. goodsId
     * is overwritten whenever a detail loads.
     */
    fun setGoodsId(goodsId: Long) {
        this.goodsId = goodsId
    }

    fun setObjectId(objectId: Long) {
        this.objectId = objectId
    }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setPageHashCode(pageHashCode: Int) {
        this.pageHashCode = pageHashCode
    }

    fun setTabId(tabId: Int) {
        this.tabId = tabId
    }

    fun getObjectId(): Long {
        return objectId
    }

    fun getPageType(): Int {
        return pageType
    }

    fun getPageHashCode(): Int {
        return pageHashCode
    }

    fun getGoodsId(): Long {
        return goodsId
    }

    fun getTabId(): Int {
        return tabId
    }

    override fun createPresenter(): SuitDetailPresenter {
        return SuitDetailPresenter()
    }

    override fun getUI(): BaseUi {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Points the skeleton placeholder at skeletonContainer with the suit-detail skeleton layout.
     */
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams
            .a_2()
            .j(skeletonContainer)
            .i(R.layout.person_skeleton_suit_detail)
            .d()
    }

    /**
     * Must run after initView, because the background is set on contentView. Without arguments,
     * the values from the setters (or 0) stay in place.
     */
    fun initData() {
        arguments?.let {
            tabId = it.getInt(KEY_SUIT_TAB_ID)
            objectId = it.getLong(KEY_SUIT_OBJECT_ID)
            pageHashCode = it.getInt(KEY_PAGE_HASH_CODE)
            pageType = it.getInt(KEY_PAGE_TYPE)
        }
        // pageType 1 gets a drawable background; every other type gets a plain colour.
        if (pageType == 1) {
            contentView?.background =
                ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.rect_1a1c22_c20_top)
        } else {
            contentView?.background =
                ContextCompat.getDrawable(AppResources.getInstance().context, R.color.color_1A1C22)
        }

        presenter.loadSuitDetail(tabId, objectId)
    }

    /**
     * Order matters: initView fills the view fields that bindClickListeners and initData use, and
     * the load starts before the view is returned.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_suit_detail, container, false)
        initView(view)
        bindClickListeners()
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both steps work on mRootView, so they run only after the view exists; the key listener
        // also takes focus for back handling.
        startEnterAnimation()
        setupKeyListener()
    }

    /**
     * A null orgData changes nothing on screen. The suit's own detail is put at index 0 of the
     * item list, so [A, B] becomes [detail, A, B] and the grid shows the suit first. This changes
     * the list held by orgData.
     */
    override fun onSuitDetailLoaded(orgData: DataSuitDetail?) {
        orgData?.let {
            it.detailResp?.let { detail ->
                it.data?.add(0, detail)
            }
            adapter?.setData(it.data)
            emptyView?.visibility = View.GONE
            bottomBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            it.detailResp?.let { res ->
                goodsId = res.goodsId
                // With no detailResp the list still shows, but goodsId, the renew button, the
                // validity text and the wear button stay as they were.
                renewButton?.visibility = if (res.isShowRenewalButton) View.VISIBLE else View.GONE
                validityText?.text = getString(R.string.person_decor_valid_time, res.leftTime)
                // The wear state comes from the presenter, not from the loaded detail.
                updateWearButton(presenter.isSuitWearing())
            }

        }
    }

    /**
     * Positions index the adapter's data, which includes the suit detail at 0; a position with no
     * item is ignored.
     */
    override fun onItemClick(v: View, position: Int) {
        val currentItem = adapter?.getItem(position) ?: return
        if (v.id == R.id.view_question) {
            PrinoLiaRulesActivity.launch(activity, 0L, currentItem.cardId, 1, null)
        } else if (v.id == R.id.btn_enabled) {
            // Items in tab 514 open the HomeBgSettingFragment child instead of being worn
            // directly; this fragment then receives its onDecorAction and onChildFragmentClosed
            // calls.
            if (currentItem.tabId == 514) {
                val fragment = HomeBgSettingFragment.newInstance(currentItem.goodsId, pageType)
                fragment.setListener(this)
                showChildFragment(fragment, "HomeBgSettingFragment")
            } else {
                var op = 1
                if (currentItem.isDressed) {
                    op = 2
                }
                presenter.changeDressState(currentItem.goodsId, currentItem.tabId, op, position)
            }
        }
    }

    /**
     * Always starts a refresh load, but the checks below read the adapter data that is still on
     * screen. resultCode -1 means the whole suit; any other value is taken as an item position.
     */
    override fun onDecorResult(resultCode: Int, goodIds: MutableList<Long>?, msg: String) {
        // 重新拉取数据
        if (null != presenter) {
            presenter.loadSuitDetail(tabId, objectId, false, isRefresh = true)
        }
        // Set when a returned goodsId matches a shown item. For example, goodIds [12] and an item
        // with goodsId 12 in tab 3 lead to the person_suit_decor_expire toast instead of msg. In
        // the whole-suit case, items in tab 7 are skipped.
        var needCheckUpate = false
        if (resultCode == -1) {
            var mTempSaveData = adapter?.getData()
            mTempSaveData?.forEach {
                if (it.tabId != 7) {
                    if (null != goodIds && goodIds.contains(it.goodsId)) {
                        needCheckUpate = true
                    }
                }
            }
            // The listener gets the whole list as it was before the reload, which may be null if
            // there is no adapter.
            listener?.onSuitDecorChanged(mTempSaveData)
            presenter.reportSuitEvent(objectId, "taozhuang_yijianpeidai")
        } else {
            // A position with no item skips the tab refresh and the report, but a toast still
            // shows.
            adapter?.getItem(resultCode)?.let {
                if (null != goodIds && goodIds.contains(it.goodsId)) {
                    needCheckUpate = true
                }
                listener?.refreshTab(it.tabId.toLong())
                reportGoodsEvent(it.goodsId, "zhuangbanpeidai_click")
            }
        }
        if (needCheckUpate) {
            showToast(getString(R.string.person_suit_decor_expire))
        } else {
            showToast(msg)
        }
    }

    /**
     * Position -1 is the whole-suit removal and passes the list shown before the reload to the
     * listener; otherwise only the item's tab is refreshed.
     */
    override fun onDecorAction(position: Int) {
        // 重新拉取数据
        presenter.loadSuitDetail(tabId, objectId, false, isRefresh = true)
        // 一键卸下
        if (position == -1) {
            var mTempSaveData = adapter?.getData()
            listener?.onSuitDecorChanged(mTempSaveData)
            presenter.reportSuitEvent(objectId, "taozhuang_yijianxiexia")
        } else {
            adapter?.getItem(position)?.let {
                listener?.refreshTab(it.tabId.toLong())
                reportGoodsEvent(it.goodsId, "zhuangbanxiexia_click")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * The stub is inflated once and the view is reused after that. Making it clickable keeps
     * touches from reaching the views beneath.
     */
    override fun showEmptyState() {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = getString(R.string.common_empty_no_data)
        emptyView?.isClickable = true
        emptyView?.visibility = View.VISIBLE
        bottomBar?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    /**
     * A null fragment skips the removal, but the refresh still runs. When refresh is set, the page
     * reloads and the listener refreshes tab 514, the tab whose items open the child.
     */
    override fun onChildFragmentClosed(fragment: Fragment?, refresh: Boolean) {
        fragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
        if (refresh) {
            presenter.loadSuitDetail(tabId, objectId)
            listener?.refreshTab(514L)
        }
    }

}
