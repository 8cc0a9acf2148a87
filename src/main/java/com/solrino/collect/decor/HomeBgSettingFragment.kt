/*
 * Shows a pack's home background pictures in a paged carousel and lets the user wear or remove the
 * one on screen. On view creation it wires the title bar, pager, wear button and empty stub. It
 * then reads the pack id, page type and edge mode from the arguments, asks the presenter for the
 * pack detail and logs a show event. The presenter answers through showHomePageDetail,
 * showPageState and showRoomEntry, which fill the adapter, flip the selection and button, or open
 * a noble prompt. Back key or title arrow slide the root view off screen, then hand control to
 * dismissListener along with hasChanged, or finish the activity.
 */
package com.solrino.collect.decor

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
import app.tallalio.InterParamTag
import app.log.AppLogger
import app.pay.ConsumeReporter
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail
import com.solrino.collect.decor.view.ScaleFadePageTransformer
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.live.LiveCallBackProvider
import com.solrino.sharedbox.utils.DisplayUtils
import noble.ActionRequest
import skin.support.SkinCompat

/**
 * Home background setting page
 */
class HomeBgSettingFragment : BaseMVPFragment<DecorBuyPresenter>(), DecorHomePageView {

    /**
     * Argument keys and page type values; newInstance writes them into the bundle that initData
     * reads back.
     */
    companion object {
        const val ARG_PACK_ID = "bundle_pack_id"
        const val ARG_PAGE_TYPE = "bundle_page_type"
        const val ARG_EDGE_TO_EDGE = "EDGE_TO_EDGE"
        /**
         * Duration in milliseconds shared by the enter and exit slide animations.
         */
        const val ANIM_DURATION = 300L
        const val PAGE_TYPE_DEFAULT = 0

        /**
         * Only this value gives the container the drawable background in initData; every other
         * page type gets a flat color.
         */
        const val PAGE_TYPE_TOP = 1
        const val TAG = "HomeBgSettingFragment"

        /**
         * @param pageType [PAGE_TYPE_DEFAULT] or [PAGE_TYPE_TOP]
         */
        fun newInstance(
            packId: Long, pageType: Int, isEdgeMode: Boolean
        ): HomeBgSettingFragment {
            // For example newInstance(12, PAGE_TYPE_TOP, true) yields a bundle whose pack id is 12
            // and page type is 1, and whose edge flag makes initData detach the title bar.
            val homeBgSettingFragment = HomeBgSettingFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_PACK_ID, packId)
            bundle.putInt(ARG_PAGE_TYPE, pageType)
            bundle.putBoolean(ARG_EDGE_TO_EDGE, isEdgeMode)
            homeBgSettingFragment.arguments = bundle
            return homeBgSettingFragment
        }
    }


    private var titleBar: TitleBar? = null

    private var viewPager: ViewPager2? = null

    private var wearButton: TextView? = null

    private var adapter: DecorBgListAdapter? = null

    /**
     * When null, startEnterAnim and animateExit skip their animation and dismiss finishes the host
     * activity instead.
     */
    private var dismissListener: DecorFragmentCallback? = null

    /**
     * Stays 0 when the argument is missing; it is sent to the presenter's fetch and useDecor calls
     * and to every analytics event.
     */
    private var packId: Long = 0

    /**
     * Built once on the first noble prompt and then reused, with its message refreshed on each
     * call.
     */
    private var nobleDialog: CommonUseDialog? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var containerView: View? = null
    /**
     * Set by showPageState after any wear or removal, reset in initData, and passed to the
     * listener on dismiss.
     */
    private var hasChanged:Boolean = false
    /**
     * Makes animateExit run once, so a second back press during the slide neither restarts the
     * animation nor calls dismiss again.
     */
    private var exiting = false
    /**
     * Slides the root view in from the right, for example translationX from 1080 to 0 on a
     * 1080-pixel-wide screen over 300 ms; it is skipped on low-RAM devices or when the view or
     * listener is absent.
     */
    private fun startEnterAnim() {
        if (DeviceUtils.isLowRamPhone()) {
            AppLogger.common(TAG, "startEnterAnim : isLowRAMPhone = " + DeviceUtils.isLowRamPhone())
            return
        }
        val view = mRootView
        if(view == null || dismissListener == null){
            AppLogger.common(TAG, "startEnterAnim : isLowRAMPhone = " + DeviceUtils.isLowRamPhone())
            return
        }
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", DisplayUtils.SCREEN_WIDTH.toFloat(), 0F
        )
        animator.duration = ANIM_DURATION
        animator.start()
    }

    /**
     * True means the shown picture is already worn, so the button offers removal; false offers
     * wearing.
     */
    private fun updateWearButton(isSelected: Boolean) {
        if (isSelected) {
            wearButton?.text = getString(R.string.decor_unenabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.decor_rect_33ffffff_c100)
        } else {
            wearButton?.text = getString(R.string.decor_enabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.rank_rect_ff8383_c100)
        }
    }

    /**
     * Must run after initView, because it uses titleBar and containerView, which initView looks
     * up.
     */
    private fun initData() {
        arguments?.let {
            if (it.getBoolean(ARG_EDGE_TO_EDGE, false)) {
                titleBar?.let{ titleBar ->
                    // 全面屏模式下适配标题栏
                    titleBar.detachEdgeView()
                }
            }
            packId = it.getLong(ARG_PACK_ID, 0)
            // The result arrives later through showHomePageDetail, which fills the adapter or
            // shows the empty view.
            presenter?.fetchDecorDetail(packId)
            val pageType = it.getInt(ARG_PAGE_TYPE, PAGE_TYPE_DEFAULT)
            if (pageType == PAGE_TYPE_TOP) {
                containerView?.background = ResourceUtils.getDrawable(R.drawable.rect_1a1c22_c20_top)
            } else {
                containerView?.setBackgroundColor(ResourceUtils.getColor(R.color.color_1A1C22))
            }
            // setcoverpage_show
            val hashMap = HashMap<String, String>(4)
            hashMap["pagetype"] = pageType.toString()
            hashMap["goodid"] = packId.toString()
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "default", "setcoverpage_show"
            ).setType("3").setParams(hashMap).setCurrentPageId("setcover_page").commit()
        }
        // Reset on every view creation, so a recreated view starts unchanged and able to exit.
        hasChanged=false
        exiting = false
    }

    private fun initView(view: View) {

        //标题
        titleBar = view.findViewById(R.id.title_bar)
        titleBar?.setTitleColor(R.color.white)
        titleBar?.setShowLeft(View.VISIBLE)
        // Title bar styling and the back arrow listener are only applied while the fragment is
        // attached to an activity.
        activity?.let {
            SkinCompat.setTextColor(titleBar?.centerTextView, R.color.white)
            titleBar?.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
            titleBar?.setLeftOnClickListener {
                animateExit()
            }
        }

        viewPager = view.findViewById(R.id.view_page)
        wearButton = view.findViewById(R.id.tv_wear)
        emptyViewStub = view.findViewById(R.id.vs_empty_view)
        containerView = view.findViewById(R.id.ll_home_bg_container)
        // 创建页面切换的动画效果
        val pageTransformer = ScaleFadePageTransformer()

        adapter = DecorBgListAdapter()

        viewPager?.let {
            it.setPageTransformer(pageTransformer)
            it.adapter = adapter
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the button text and background in step with the selected state of
                // whichever page is now in view.
                override fun onPageSelected(position: Int) {
                    updateWearButton(adapter?.getItem(position)?.isSelect == true)
                }
            })
            // The adapter is still empty here; items only arrive later with the presenter's
            // detail.
            it.setCurrentItem(0)
        }

        wearButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    viewPager?.currentItem?.let { position ->
                        val item = adapter?.getItem(position)
                        item?.let {
                            // Operate 1 wears the picture and 2 removes it; the position goes
                            // along so showPageState can update that same item.
                            val operate = if (it.isSelect) 2 else 1
                            presenter?.useDecor(
                                packId, operate, position, it.picId
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * ViewPager2 holds its pages in an internal RecyclerView as child 0; 50 dp side padding
     * without clipping lets the neighbouring pages show at the edges.
     */
    private fun setupPadding() {
        val recyclerView = viewPager?.getChildAt(0) as RecyclerView?
        val leftPadding = DisplayUtils.dpToPxInt(50)
        val rightPadding = DisplayUtils.dpToPxInt(50)
        recyclerView?.setPadding(leftPadding, 0, rightPadding, 0)
        recyclerView?.clipToPadding = false
        recyclerView?.isNestedScrollingEnabled = true
    }

    private fun setupKeyListener() {
        this.mRootView?.isFocusableInTouchMode = true
        this.mRootView?.requestFocus()
        // Returns true only on release of the back key, consuming it; other keys and the back key
        // press pass through.
        this.mRootView?.setOnKeyListener { v, keyCode, event ->
            val listen = event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
            if (listen) {
                animateExit()
            }
            listen
        }
    }

    /**
     * Runs once the view hierarchy exists, starting the enter slide, back key handling and pager
     * padding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startEnterAnim()
        setupKeyListener()
        setupPadding()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.decor_fragment_home_bg_setting, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissListener = null
    }

    override fun createPresenter(): DecorBuyPresenter {
        return DecorBuyPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * A null detail or an empty picture list both end in the empty view; otherwise the pack's tag
     * info is set before the items so every page can use it.
     */
    override fun showHomePageDetail(dataDecorHomePageDetail: DataDecorHomePageDetail?) {
        if (dataDecorHomePageDetail == null) {
            showEmptyView()
            return
        }
        val backgroundPicList = dataDecorHomePageDetail.getBackgroundPicList()
        if (backgroundPicList == null || backgroundPicList.isEmpty()) {
            showEmptyView()
            return
        }
        adapter?.setTagInfo(
            dataDecorHomePageDetail.getPackId(),
            dataDecorHomePageDetail.getIcon(),
            dataDecorHomePageDetail.getIconBgPic(),
            dataDecorHomePageDetail.getIconWidth(),
            dataDecorHomePageDetail.getIconHeight(),
            dataDecorHomePageDetail.getPackName(),
            dataDecorHomePageDetail.getNumber(),
            ""
        )
        adapter?.setItems(backgroundPicList)
    }

    /**
     * For example operate 2 gives select false: the item is deselected, the button offers wearing
     * again, and the removal click event is logged.
     */
    override fun showPageState(position: Int, operate: Int) {
        val select = operate == 1
        hasChanged=true
        adapter?.updateSelection(position,select)
        updateWearButton(select)
        trackClick(if (select) "zhuangbanpeidai_click" else "zhuangbanxiexia_click")
    }

    /**
     * Called when wearing needs noble status; the failure event is logged each time the dialog is
     * shown.
     */
    override fun showRoomEntry(nobleId: Long, message: String?) {
        val activity = activity ?: return
        // Styling is applied only when the dialog is first built; later calls just refresh the
        // message, cancel text and confirm listener.
        if (nobleDialog == null) {
            nobleDialog = CommonUseDialog(activity)
            nobleDialog?.setMessge(message)
                ?.setConfirmBtnText(getString(R.string.decor_open_noble))?.hideTitleView()
                ?.setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                ?.setConfirmBtnColor(ResourceUtils.getColor(R.color.color_664A17))
        }
        nobleDialog?.setMessge(message)?.setCancelBtnText(getString(R.string.common_cancel))
            ?.setConfirmClickListener {
                jumpNobleCenter(nobleId)
                trackClick("zhuangbanguizu_click")
            }?.show()
        trackClick("zhuangbanpeidai_fail")
    }

    /**
     *  to noble center page
     */
    private fun jumpNobleCenter(nobleId: Long) {
        // Scene 134 goes to both the reporter and the request; anchor name and room id are filled
        // only when the context supplies a live callback with that data.
        ConsumeReporter.getInstance().setSubScene("134")
        val actionRequest = ActionRequest()
        actionRequest.selectId = nobleId
        actionRequest.invokeScene = "134"
        (context as? LiveCallBackProvider)?.let { provider ->
            provider.getLiveCallBack()?.let { callBack ->
                callBack.getHostData()?.nickname?.let {
                    actionRequest.anchorName = it
                }
                callBack.getRoomInfo()?.roomId?.let {
                    actionRequest.roomId = it
                }
            }
        }
        JumpServiceLocator.getInstance().personJumpService.launchNobleCenter(activity, actionRequest)
        AppLogger.common(TAG, "home background setting page jump noble center: roomId = ${actionRequest.roomId}")
    }

    fun setDismissListener(dismissListener: DecorFragmentCallback?) {
        this.dismissListener = dismissListener
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached and later calls just
     * show it and hide the pager and button.
     */
    private fun showEmptyView() {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView?>(R.id.empty_tv)?.text =
                getString(R.string.common_empty_no_data)
        }
        emptyView?.visibility = View.VISIBLE
        wearButton?.visibility = View.GONE
        viewPager?.visibility = View.GONE
    }

    /**
     * Click events carry the pack id and a fixed tab id, under the same page id as the show event.
     */
    private fun trackClick(eventName: String) {
        val hashMap = HashMap<String, String>(4)
        hashMap["goodid"] = packId.toString()
        hashMap["tabid"] = "514"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", eventName
        ).setType("1").setParams(hashMap).setCurrentPageId("setcover_page").commit()
    }

    /**
     * Mirror of startEnterAnim: it slides the view from 0 to screen width, or dismisses at once
     * when the slide is skipped.
     */
    private fun animateExit() {
        if (exiting) return
        exiting = true
        if (DeviceUtils.isLowRamPhone()) {
            dismiss()
            return
        }
        val view = mRootView
        if(view == null || dismissListener == null){
            dismiss()
            return
        }
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", 0F, DisplayUtils.SCREEN_WIDTH.toFloat()
        )
        animator.duration = ANIM_DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // ObjectAnimator.cancel reports cancel and then end; removing the listeners first
                // means dismiss runs only once on either path.
                animation.removeAllListeners()
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                animation.removeAllListeners()
                dismiss()
            }
        })
        animator.start()
    }

    fun dismiss() {
        // The Elvis branch finishes the host activity when there is no listener or when its call
        // yields null.
        dismissListener?.showFragment( this,hasChanged)
            ?: run {
                activity?.finish()
            }
    }

    override fun getCurrentPageId(): String {
        return "setcover_page"
    }

    /**
     * Reads the tag from the room info of the live callback, if the context provides one;
     * otherwise null.
     */
    override fun getLiveInterParamTag(): InterParamTag? {
        return (context as? LiveCallBackProvider)?.let { provider ->
            provider.getLiveCallBack()?.let { callBack ->
                callBack.getRoomInfo()?.liveInterParamTag
            }
        }
    }

}
