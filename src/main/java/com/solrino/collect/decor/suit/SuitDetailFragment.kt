/*
 * Shows the detail of one decoration suit: a three-column grid of its goods, with the suit's own
 * entry placed first, above a bottom bar that wears or removes the whole suit and can open
 * renewal. SuitDetailPresenter loads the data and reports back through showSuitDetail,
 * showSuitItems, showSuitError and showEmpty. After every wear or remove result the detail is
 * reloaded and the DecorSelectionListener host is told. onCreateViewExecute must run initView,
 * bindClickListeners and initData in that order, because initData styles views that initView looks
 * up. When a host is set, the page slides in from the right and slides out on back before handing
 * itself to the host.
 */
package com.solrino.collect.decor.suit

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

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.decor.DecorFragmentCallback
import com.solrino.collect.decor.DecorSelectionListener
import com.solrino.collect.decor.HomeBgSettingFragment
import com.solrino.collect.decor.suit.view.SuitGridItemDecoration
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.collect.suit.SuitMallContainerActivity
import com.solrino.common.analytics.Analytics
import com.solrino.data.decor.DataSuitDetail
import com.solrino.data.person.DataDecorCenterData
import com.solrino.sharedbox.utils.DisplayUtils
import app.appinit.AppResources
import app.eventbus.EventBusHelper
import app.gift.model.FlagState
import gift.RenewEvent
import app.log.AppLogger
import ui.click.DebouncedClickListener
import skin.support.SkinCompat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuitDetailFragment : BaseMVPFragment<SuitDetailPresenter>(), SuitDetailView,
    SuitGoodsAdapter.ItemClickListener, DecorFragmentCallback {

    private var contentView: View? = null
    private var titleBar: TitleBar? = null
    private var recyclerView: RecyclerView? = null
    private var operateButton: TextView? = null
    private var renewButton: TextView? = null
    private var validityText: TextView? = null
    private var bottomBar: View? = null
    private var emptyViewStub: ViewStub? = null
    private var adapter: SuitGoodsAdapter? = null
    private var skeletonContainer: FrameLayout? = null
    /**
     * Set through setDecorSelectionListener and cleared in onDestroy. When it is null, the page
     * runs as a standalone activity: it skips the enter animation and finishes the activity on
     * exit.
     */
    private var host: DecorSelectionListener? = null

    var tabId = 0
    var objectId = 0L
    var goodsId = 0L

    /**
     * Filled from the arguments in initData. pageType 1 gives the live-room look (see isLiveRoom)
     * and posts renewal as a sticky event instead of opening the mall.
     */
    var pageHashCode = 0
    var pageType = 0
    private var emptyView: View? = null

    /**
     * The debounced listener is shared by the operate and renew buttons, so rapid taps on either
     * one are collapsed, and the two are told apart by view id.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            if (view?.id == R.id.btn_operate) {
                // 2 takes the suit off, 1 puts it on
                val operationType =
                    if (presenter.isAllDressed()) 2 else 1
                // Acts on the whole suit (objectId under this page's tabId) with position -1, the
                // value that showSuitItems and showSuitError treat as the whole-suit branch.
                presenter.useDecoration(objectId, tabId, operationType, -1)
            } else if (view?.id == R.id.btn_renew) {
                if (pageType == 1) {
                    // In the live room, renewal is handed to a sticky event keyed by pageHashCode,
                    // so the subscriber can tell which page asked even if it registers later.
                    EventBusHelper.postSticky(RenewEvent(pageHashCode, objectId))
                } else {
                    SuitMallContainerActivity.start(view.context, objectId)
                }
            }
        }
    }

    /**
     * Closes the page in one of three ways: it finishes the activity when there is no host, it
     * dismisses at once on low memory or with no root view, and otherwise it slides the root off
     * to the right over 300 ms and then dismisses.
     */
    private fun exitPage() {
        if (host == null) {
            activity?.finish()
            return
        }

        if (DeviceUtils.isMemoryLow() || mRootView == null) {
            dismiss()
            return
        }

        ObjectAnimator.ofFloat(
            mRootView,
            "translationX",
            0f,
            DisplayUtils.SCREEN_WIDTH.toFloat()
        ).setDuration(300).apply { addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Listeners are removed before dismissing because a cancelled animator also
                // reports onAnimationEnd, and dismiss would otherwise run twice.
                animation.removeAllListeners()
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                animation.removeAllListeners()
                dismiss()
            }
        }) }.start()
    }

    /**
     * Removes any added fragment under the same tag first, so repeated opens never stack two
     * copies in cl_root_view. The commit is asynchronous.
     */
    private fun replaceChildFragment(fragment: Fragment?, tag: String) {
        if (fragment == null) {
            return
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val oldFragment = childFragmentManager.findFragmentByTag(tag)
        if (oldFragment != null && oldFragment.isAdded) {
            fragmentTransaction.remove(oldFragment)
        }
        fragmentTransaction.add(R.id.cl_root_view, fragment, tag)
        fragmentTransaction.commit()
    }

    /**
     * Mirrors exitPage: it slides the root in from one screen width to 0. With no host, or on low
     * memory, the page just appears in place.
     */
    private fun playEnterAnimation() {
        if (host == null) {
            return
        }

        if (DeviceUtils.isMemoryLow() || mRootView == null) {
            AppLogger.common(TAG, "startEnterAnim : isLowRAMPhone = ${DeviceUtils.isMemoryLow()}")
        } else {
            ObjectAnimator.ofFloat(
                mRootView,
                "translationX",
                DisplayUtils.SCREEN_WIDTH.toFloat(),
                0f
            ).setDuration(300).start()
        }
    }

    /**
     * isWorn true shows the remove label on the outlined drawable; false shows the wear label on
     * the filled drawable.
     */
    private fun updateOperateButton(isWorn: Boolean) {
        if (!isWorn) {
            operateButton?.text = getString(R.string.decor_suit_wear)
            operateButton?.background =
                ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.drawable.decor_rect_ccff8383_c17
                )
        } else {
            operateButton?.text = getString(R.string.decor_suit_remove)
            operateButton?.background =
                ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.drawable.decor_rect_ccffffff_c17_st1_d9ffffff
                )
        }
    }

    private fun initView(rootView: View) {
        contentView = rootView.findViewById(R.id.cl_root_view)
        titleBar = rootView.findViewById(R.id.view_title)
        recyclerView = rootView.findViewById(R.id.mRecyclerView)
        operateButton = rootView.findViewById(R.id.btn_operate)
        renewButton = rootView.findViewById(R.id.btn_renew)
        validityText = rootView.findViewById(R.id.tv_validity_time)
        bottomBar = rootView.findViewById(R.id.rl_bottom)
        emptyViewStub = rootView.findViewById(R.id.vs_empty_view)
        skeletonContainer = rootView.findViewById(R.id.skeleton_container)

        if (context != null) {
            SkinCompat.setTextColor(titleBar?.centerTextView, R.color.white)
            titleBar?.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
        }
        titleBar?.setTiteTextView(getString(R.string.decor_suit_detail))
        titleBar?.setLeftOnClickListener { onTitleBackClick() }
        // Three columns, so the suit entry that showSuitDetail puts at index 0 takes the first
        // cell of the grid.
        recyclerView?.layoutManager = GridLayoutManager(
            context,
            3
        )
        recyclerView?.addItemDecoration(SuitGridItemDecoration(context))
        adapter = SuitGoodsAdapter()
        recyclerView?.adapter = adapter
        adapter?.setItemClickListener(this)
    }

    /**
     * The root view must be focusable and focused to receive key events.
     */
    private fun setupBackKey() {
        mRootView.isFocusableInTouchMode = true
        mRootView.requestFocus()
        // Only the back key's ACTION_UP is consumed and acted on. The matching ACTION_DOWN returns
        // false, so exitPage runs once per press.
        mRootView.setOnKeyListener { _, keyCode, event ->
            val onKey = event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
            if (onKey) {
                exitPage()
            }
            onKey
        }
    }

    private fun onTitleBackClick() {
        exitPage()
    }

    /**
     * Reports a click event of type "1" for the goods, with a fixed tabid of "7" whatever the
     * goods' real tab is.
     */
    private fun trackClick(goodsId: Long, fElementName: String) {
        val pageKv: MutableMap<String, String?> =
            HashMap(4)
        pageKv["goodid"] = goodsId.toString()
        pageKv["tabid"] = "7"
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", fElementName)
            .setEventType("1")
            .setParams(pageKv)
            .report()
    }

    /**
     * Removes the given child fragment, for example a closed HomeBgSettingFragment. A refresh
     * reloads the suit detail and tells the host that goods under tab 514 were selected.
     */
    override fun showFragment(fragment: Fragment?, shouldRefresh: Boolean) {
        if (fragment != null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()
        }

        if (shouldRefresh) {
            presenter.loadSuitDetail(tabId, objectId)
            host?.onGoodsSelected(514L)
        }
    }

    /**
     * A null result leaves the current views untouched. The empty state is shown only through
     * showEmpty.
     */
    override fun showSuitDetail(values: DataSuitDetail?) {
        if (values != null) {
            emptyView?.visibility = View.GONE
            bottomBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            // Inserts the suit's own detail at index 0 of values.data, so adapter position 0 is
            // the suit and its goods start at position 1. This changes the list passed in.
            values.detailResp?.let {
                values.data?.add(0, it)
            }
            adapter?.setData(values.data)
            val layout = values.detailResp
            if (layout != null) {
                goodsId = layout.goodsId
                renewButton?.visibility = if (layout.isShowRenewalButton) View.VISIBLE else View.GONE
                validityText?.text = getString(R.string.decor_valid_time, layout.leftTime)
                // The operate button's label follows presenter.isAllDressed(), the same check the
                // click listener uses to choose between 1 and 2.
                updateOperateButton(presenter.isAllDressed())
            }
        }
    }

    /**
     * tabId here is the position passed to useDecoration, not the page's tab. this.tabId is used
     * for the reload, which runs with the extra false, true flags.
     */
    override fun showSuitItems(
        tabId: Int,
        decorGoodsIds: List<Long>?,
        errorMessage: String
    ) {
        presenter?.loadSuitDetail(this.tabId, objectId, false, true)
        var isExpired = false
        // -1 means the whole suit was operated, otherwise it is an adapter position
        if (tabId == -1) {
            val data = adapter?.getDataList()
            if (data != null) {
                // Entries whose tabId is 7 are skipped. For example, with goods 10 (tab 7), 11 and
                // 12, an id list of [12] sets isExpired and shows the expiry toast, while [10]
                // leaves it false and shows errorMessage instead.
                for (ele in data) {
                    if (ele.tabId == 7L) {
                        continue
                    }
                    if (decorGoodsIds?.contains(ele.goodsId) == true) {
                        isExpired = true
                    }
                }
            }
            host?.showDecorList(data)
            presenter.reportSuitEvent(objectId, "taozhuang_yijianpeidai")
        } else {
            val data = adapter?.getItemData(tabId)
            if (data != null) {
                isExpired = decorGoodsIds?.contains(data.goodsId) == true
                host?.onGoodsSelected(data.tabId.toLong())
                trackClick(data.goodsId, "zhuangbanpeidai_click")
            }
        }
        if (isExpired) {
            showToast(getString(R.string.decor_suit_decor_expire))
        } else {
            showToast(errorMessage)
        }
    }

    /**
     * Handles the failure or removal path the same way as showSuitItems, reloading and telling the
     * host, but it shows no toast and reports the remove events instead of the wear events.
     */
    override fun showSuitError(tabId: Int) {
        presenter.loadSuitDetail(this.tabId, objectId, false, true)
        if (tabId == -1) {
            val data = adapter?.getDataList()
            host?.showDecorList(data)
            presenter.reportSuitEvent(objectId, "taozhuang_yijianxiexia")
        } else {
            val data = adapter?.getItemData(tabId)
            if (data != null) {
                host?.onGoodsSelected(data.tabId.toLong())
                trackClick(data.goodsId, "zhuangbanxiexia_click")
            }
        }
    }

    /**
     * Closing is delegated entirely to the host's addFragment. With no host this does nothing,
     * which is why exitPage finishes the activity in that case.
     */
    fun dismiss() {
        host?.addFragment(this)
    }

    /**
     * Missing keys give 0 for the int and long fields and true for edgeToEdge. Because the !!
     * operators come after a non-null arguments check, they only guard against the safe-call
     * chain.
     */
    fun initData() {
        if (arguments != null) {
            tabId = arguments?.getInt(TAB_ID_ARG)!!
            objectId = arguments?.getLong(OBJECT_ID_ARG)!!
            pageHashCode = arguments?.getInt(PAGE_HASH_CODE_ARG)!!
            pageType = arguments?.getInt(PAGE_TYPE_ARG)!!
            // edgeToEdge lives in the companion object, so the last value read here is shared by
            // every instance and passed on to HomeBgSettingFragment.
            edgeToEdge = arguments?.getBoolean(EDGE_TO_EDGE_ARG, true) == true
            if (edgeToEdge) {
                titleBar?.detachEdgeView()
                contentView?.applyEdgeInsets()
            }
        }
        if (pageType == 1) {
            contentView?.background = ContextCompat.getDrawable(
                AppResources.getInstance().context,
                R.drawable.rect_1a1c22_c20_top
            )
        } else {
            contentView?.background =
                ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.color.color_1A1C22
                )
        }
        // The first load. Later reloads come from showFragment, showSuitItems, showSuitError and
        // FlagState events.
        presenter.loadSuitDetail(tabId, objectId)
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Builds the loading skeleton over skeletonContainer from the decor_skeleton_suit_detail
     * layout. It relies on initView having already looked up the container.
     */
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonContainer)
            .i(R.layout.decor_skeleton_suit_detail)
            .d()
    }

    override fun createPresenter(): SuitDetailPresenter {
        return SuitDetailPresenter()
    }

    /**
     * Runs after the view is created, so mRootView exists for the animation and the key listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        playEnterAnimation()
        setupBackKey()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.decor_fragment_suit_detail, container, false)
        initView(rootView)
        bindClickListeners()
        initData()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        host = null
    }

    /**
     * Delivered because isBindEventBus returns true. Only a FlagState with hasChanged set triggers
     * a full reload of the suit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(flagState: FlagState?) {
        if (flagState != null && flagState.hasChanged) {
            presenter.loadSuitDetail(tabId, objectId)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Positions are adapter positions, so position 0 is the suit entry that showSuitDetail
        // inserted. Clicks with no item data are ignored.
        val data = adapter?.getItemData(position) ?: return
        if (view.id == R.id.view_question) {
            GiftBigCardDialogHelper.show(activity, 0, data.cardId, 1, null)
        } else if (view.id == R.id.btn_enabled) {
            // background goods are configured in their own settings page
            if (data.tabId == 514L) {
                // The settings fragment gets this page as its dismiss listener, which leads back
                // to showFragment when it closes.
                val fragment = HomeBgSettingFragment.newInstance(data.goodsId, pageType, edgeToEdge)
                fragment.setDismissListener(this)
                replaceChildFragment(fragment, "HomeBgSettingFragment")
            } else {
                // A dressed item gets operation 2 (take off) and an undressed one gets 1. The
                // position travels to the presenter so that the result callbacks can look the item
                // up again.
                val operationType =
                    if (data.isDressed) 2 else 1
                presenter.useDecoration(data.goodsId, data.tabId.toInt(), operationType, position)
            }
        }
    }

    override fun isLiveRoom(): Boolean {
        return pageType == 1
    }

    fun setDecorSelectionListener(l: DecorSelectionListener) {
        host = l
    }

    fun bindClickListeners() {
        operateButton?.setOnClickListener(clickListener)
        renewButton?.setOnClickListener(clickListener)
    }

    /**
     * The empty view is inflated from its stub only once and reused on later calls. The grid and
     * bottom bar are hidden while it shows.
     */
    override fun showEmpty() {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        val textView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        textView?.text = getString(R.string.common_empty_no_data)
        emptyView?.isClickable = true
        emptyView?.visibility = View.VISIBLE

        bottomBar?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    companion object Factory {
        /**
         * Every setting travels in the arguments Bundle, so the values survive fragment recreation
         * and are read back by initData.
         */
        fun newInstance(
            tabId: Int,
            objectId: Long,
            pageType: Int,
            pageHashCode: Int,
            edgeToEdge: Boolean
        ): SuitDetailFragment {
            val fragment = SuitDetailFragment()
            val args = Bundle()

            args.putInt(TAB_ID_ARG, tabId)
            args.putLong(OBJECT_ID_ARG, objectId)
            args.putInt(PAGE_TYPE_ARG, pageType)
            args.putInt(PAGE_HASH_CODE_ARG, pageHashCode)
            args.putBoolean(EDGE_TO_EDGE_ARG, edgeToEdge)
            fragment.arguments = args
            return fragment
        }

        const val TAG = "SuitDetailFragment"

        const val TAB_ID_ARG = "SUIT_TAB_ID"

        const val OBJECT_ID_ARG = "SUIT_OBJECT_ID"

        private const val PAGE_HASH_CODE_ARG = "PAGE_HASH_CODE"

        const val EDGE_TO_EDGE_ARG = "EDGE_TO_EDGE"

        private const val PAGE_TYPE_ARG = "PAGE_TYPE"

        const val ANIMATION_DURATION = 300L

        private var edgeToEdge = true
    }
}
