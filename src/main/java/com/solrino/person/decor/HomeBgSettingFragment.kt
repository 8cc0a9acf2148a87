/*
 * Shows a decoration pack's background pictures as swipeable cards and lets the user wear or take
 * off the current one. onCreateViewExecute builds the views, and initData reads the pack id and
 * page type and asks the presenter for the detail. The presenter answers through
 * showHomePageDetail, onWearChanged and showWearFailDialog. The wear button sends the current
 * card's toggled status to the presenter, and the changed flag records any wear change so dismiss
 * can report it. Leaving goes through exitWithAnimation, which is guarded by the exiting flag,
 * slides the page out, and then hands the result to the listener or finishes the activity.
 */
package com.solrino.person.decor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solrino.base.baseclass.BaseUi
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.person.decor.view.CardPagerTransformer
import com.solrino.person.network.data.DataBackgroundPic
import com.solrino.person.network.data.DataDecorHomePageDetail
import com.solrino.sharedbox.utils.DensityUtils
import router.NobleRouter
import noble.NobleJumpData
import com.solrino.base.log.Logger
import stat.StatHelper
import com.solrino.sharedbox.live.LiveCallProvider

/** desc: 装扮详情页背景设置的fragment */
class HomeBgSettingFragment : BaseMVPFragment<HomeBgSettingPresenter>(), HomeBgSettingView {

    /** 标题栏 */
    private var titleBar: TitleBar? = null

    /** view page */
    private var viewPager: ViewPager2? = null

    /** 佩戴状态*/
    private var wearButton: TextView? = null

    /** card adapter */
    private var cardAdapter: HomeCardAdapter? = null

    /** 交互 */
    private var listener: HomeBgSettingListener? = null

    /** 当前背景包ID */
    private var packId: Long = 0L

    /** 开通贵族弹窗 */
    private var dialog: CommonUseDialog? = null

    /** 空页面ViewStub */
    private var emptyViewStub: ViewStub? = null

    /** 空页面 */
    private var emptyView: View? = null

    /** 页面容器 */
    private var containerView: View? = null

    /**
     * Set once any wear change arrives, passed to the listener on dismiss, and reset in initData.
     */
    private var changed = false

    /** 是否已开始退出 */
    private var exiting = false

    /**
     * Falls back to the empty view for a null detail or an empty picture list. Otherwise the pack
     * header goes to the adapter first, then the cards.
     */
    override fun showHomePageDetail(detail: DataDecorHomePageDetail?) {
        if (detail == null) {
            showEmptyView()
            return
        }
        val backgroundPicList = detail.backgroundPicList
        if (backgroundPicList.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        cardAdapter?.setCardData(detail.packId, detail.icon, detail.iconBgPic, detail.iconWidth,
                detail.iconHeight, detail.packName, detail.number, "")
        cardAdapter?.setData(backgroundPicList)
    }

    /**
     * The dialog is built and styled only once and then kept. Message, cancel text and confirm
     * action are re-applied on each call, so the confirm jump uses this call's goodsId. A failure
     * event is reported on every call; the noble click event is reported only on confirm.
     */
    override fun showWearFailDialog(goodsId: Long, message: String?) {
        if (activity == null) return
        if (dialog == null) {
            dialog = CommonUseDialog(activity)
            dialog?.setMessge(message)?.setConfirmBtnText(getString(R.string.person_open_noble))?.hideTitleView()
                    ?.setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
                    ?.setConfirmBtnColor(ResourceUtils.getColor(R.color.color_664A17))
        }
        dialog?.setMessge(message)?.setCancelBtnText(getString(R.string.common_cancel))
                ?.setConfirmClickListener {
                    jumpToNobleCenter(goodsId)
                    trackClick("zhuangbanguizu_click")
                }?.show()
        trackClick("zhuangbanpeidai_fail")
    }

    override fun createPresenter(): HomeBgSettingPresenter {
        return HomeBgSettingPresenter()
    }

    override fun getUI(): BaseUi {
        return this
    }

    fun setListener(l: HomeBgSettingListener?) {
        listener = l
    }

    fun dismiss() {
        // When listener is null, or its call yields null, the host activity is finished instead.
        listener?.onDismiss(this, changed)?: activity?.finish()
    }

    /**
     * 跳转贵族中心
     */
    private fun jumpToNobleCenter(goodsId: Long) {
        StatHelper.instance().track("134")
        // Nickname and room id are filled only when the context implements LiveCallProvider and
        // its callback has host data or room info. Otherwise they keep NobleJumpData's defaults.
        val jumpData = NobleJumpData().apply {
            this.goodsId = goodsId
            source = "134"
            (context as? LiveCallProvider)?.liveCallBack?.let { callBack ->
                callBack.hostData?.let {
                    it.nickname?.run {
                        nickname = this
                    }
                }
                callBack.roomInfo?.let {
                    roomId = it.roomId
                }
            }
        }
        NobleRouter.instance.noble().openNobleCenter(activity, jumpData)
        Logger.i(TAG, "home background setting page jump noble center: roomId = ${jumpData.roomId}")
    }

    companion object {
        /**
         * Pack id and page type travel in the arguments bundle and are read back in initData.
         */
        fun newInstance(packId: Long, pageType: Int): HomeBgSettingFragment {
            return HomeBgSettingFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_PACK_ID, packId)
                    putInt(ARG_PAGE_TYPE, pageType)
                }
            }
        }

        const val ANIM_DURATION = 300L

        const val ARG_PACK_ID = "bundle_pack_id"

        const val ARG_PAGE_TYPE = "bundle_page_type"

        const val TAG = "HomeBgSettingFragment"

        /** 普通页面*/
        const val PAGE_TYPE_DEFAULT = 0

        /** 顶部圆角背景页面*/
        const val PAGE_TYPE_HIGHLIGHT = 1
    }

    override fun getCurrentPageId(): String {
        return "setcover_page"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateViewExecute, so the root view, pager and listener-dependent checks
        // see the built page.
        startEnterAnim()
        setupKeyListener()
        applyRecyclerPadding()
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_home_bg_setting, container, false)
        initView(rootView)
        initData()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener keeps the fragment from calling back into its host after
        // destruction.
        listener = null
    }

    override fun onWearChanged(position: Int, state: Int) {
        // Marks the session as changed so dismiss reports it, then updates the card's selection
        // and the button for the new state.
        changed = true
        // 1：佩戴
        val wear = state == 1
        cardAdapter?.selectItem(position, wear)
        updateWearButton(wear)
        trackClick(if (wear) { "zhuangbanpeidai_click" } else { "zhuangbanxiexia_click" })
    }

    private fun applyRecyclerPadding() {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Padding it by
        // 50dp on both sides with clipToPadding off lets neighbouring cards show at the edges; at
        // density 3 that is 150px per side.
        val recyclerView = viewPager?.getChildAt(0) as RecyclerView?
        val p = DensityUtils.dpToPx(50)
        val p1 = DensityUtils.dpToPx(50)
        recyclerView?.setPadding(p, 0, p1, 0)
        recyclerView?.clipToPadding = false
        recyclerView?.setNestedScrollingEnabled(true)
    }

    private fun setupKeyListener() {
        mRootView?.run {
            isFocusableInTouchMode = true
            // The root view must hold focus to receive key events.
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    exitWithAnimation()
                }
                // Only the release of the back key is consumed; other keys, and the back key press
                // itself, pass through.
                event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    private fun trackClick(key: String) {
        // Every click event carries the current packId as goodid.
        val params: MutableMap<String, String> = HashMap(4)
        params["goodid"] = packId.toString()
        params["tabid"] = "514"
        AnalyticsManager.getInstance().event(context, "default", key)
            .setTag("1").setParams(params).setPageId("setcover_page").report()
    }

    private fun exitWithAnimation() {
        // The back key and the title-bar back can both arrive, so the flag lets only the first one
        // start the exit.
        if (exiting) return
        exiting = true
        // The slide-out runs only under the same conditions as the enter animation; otherwise the
        // page closes at once.
        if (!DeviceUtils.isLowRamPhone() && mRootView != null && listener != null) {
            // Slides the root view right by one screen width over ANIM_DURATION, 300 ms.
            val animator = ObjectAnimator.ofFloat(mRootView, "translationX", 0f, DensityUtils.screenWidth.toFloat())
            animator.setDuration(ANIM_DURATION).addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        // Listeners are removed before dismiss, so a cancel followed by the end
                        // callback cannot dismiss twice.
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
        } else {
            dismiss()
        }
    }

    /**
     * 进场动画
     */
    private fun startEnterAnim() {
        // Skipped on low-RAM devices, without a root view, or without a listener; the page then
        // appears without sliding in.
        if (!DeviceUtils.isLowRamPhone() && mRootView != null && listener != null) {
            ObjectAnimator.ofFloat(mRootView, "translationX", DensityUtils.screenWidth.toFloat(), 0f)
                .setDuration(ANIM_DURATION).start()
        } else {
            Logger.i(TAG, "startEnterAnim : isLowRAMPhone = ${DeviceUtils.isLowRamPhone()}")
        }
    }

    private fun showEmptyView() {
        // The stub is inflated only once. Later calls just show the same view and hide the pager
        // and the wear button.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = getString(R.string.common_empty_no_data)
        }
        emptyView?.visibility = View.VISIBLE
        wearButton?.visibility = View.GONE
        viewPager?.visibility = View.GONE
    }

    private fun initData() {
        arguments?.run {
            // A missing pack id defaults to 0 and is still sent to the presenter.
            packId = getLong(ARG_PACK_ID, 0L)
            presenter?.loadDetail(packId)
            val pageType = getInt(ARG_PAGE_TYPE, PAGE_TYPE_DEFAULT)
            // The highlight type uses a drawable with rounded top corners; any other value gets a
            // plain colour fill.
            when(pageType) {
                PAGE_TYPE_HIGHLIGHT -> {
                    containerView?.background = ResourceUtils.getDrawable(R.drawable.rect_1a1c22_c20_top)
                }
                else -> {
                    containerView?.setBackgroundColor(ResourceUtils.getColor(R.color.color_1A1C22))
                }
            }

            val params: MutableMap<String, String> = HashMap(4)
            params["pagetype"] = pageType.toString()
            params["goodid"] = packId.toString()
            AnalyticsManager.getInstance().event(context, "default", "setcoverpage_show")
                .setTag("3").setParams(params).setPageId("setcover_page").report()
        }
        // Both flags reset, so a rebuilt view starts with no recorded change and with exit allowed
        // again.
        changed = false
        exiting = false
    }

    private fun initView(rootView: View) {
        titleBar = rootView.findViewById(R.id.title_bar)
        titleBar?.setTitleColor(R.color.white)
        titleBar?.setShowLeft(View.VISIBLE)
        if (activity != null) {
            skin.support.SkinCompat.setTextColor(titleBar?.leftView, R.color.white)
            titleBar?.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
            // Title-bar back takes the same animated exit as the back key.
            titleBar?.setLeftOnClickListener { exitWithAnimation() }
        }
        viewPager = rootView.findViewById(R.id.view_page)
        wearButton = rootView.findViewById(R.id.tv_wear)
        emptyViewStub = rootView.findViewById(R.id.vs_empty_view)
        containerView = rootView.findViewById(R.id.ll_home_bg_container)
        val cardTransformer = CardPagerTransformer()
        cardAdapter = HomeCardAdapter()
        viewPager?.run {
            setPageTransformer(cardTransformer)
            adapter = cardAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Each page switch syncs the button to whether that card is already selected.
                override fun onPageSelected(position: Int) {
                    val item = cardAdapter?.getItem(position) as DataBackgroundPic?
                    updateWearButton(item?.isSelect == true)
                }
            })
            currentItem = 0
        }
        wearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewPager?.currentItem?.let {
                    val item = cardAdapter?.getItem(it) as DataBackgroundPic?
                    if (item != null) {
                        // 1：佩戴，2：卸下
                        val newStatus = if (item.isSelect == true) 2 else 1
                        presenter?.wearPic(packId, newStatus, it, item.picId)
                    }
                }
            }
        })
    }

    private fun updateWearButton(select: Boolean) {
        // Each selection state gets its own button text and background, so the button always
        // offers the opposite action.
        if (select) {
            wearButton?.text = getString(R.string.person_decor_unenabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.rect_33ffffff_c100)
        } else {
            wearButton?.text = getString(R.string.person_decor_enabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.rank_rect_ff8383_c100)
        }
    }
}
