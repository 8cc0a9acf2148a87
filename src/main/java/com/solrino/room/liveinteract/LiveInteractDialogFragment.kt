/*
 * Shows a bottom dialog in a live room with tabs for voice line and PK interaction. showDialog
 * builds the fragment from a bundle and an optional PK room view, and LiveInteractPagerAdapter
 * supplies one page per tab. Each page selection disconnects the old page and connects the new
 * one. In between, it swaps in a matching title bar beside the tabs: the line switch, or PK rules
 * and settings. The line switch state is kept in shared preferences under "voice_connect_switch"
 * and defaults to on. Tapping the switch asks the presenter to change it, and only a successful
 * server reply stores and shows the new state through setLinkEnabled.
 */
package com.solrino.room.liveinteract

import analytics3.AnalyticsUtil
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.appinit.AppResources
import ui.click.DebouncedClickListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.room.R
import com.solrino.room.liveinteract.adapter.InteractLineType
import com.solrino.room.liveinteract.adapter.LiveInteractPagerAdapter
import com.solrino.room.liveinteract.data.LiveInteractArgs
import com.solrino.room.panel.BaseLiveMVPLandDialogFragment
import com.solrino.room.pk.PKFriendSettingDialog
import com.solrino.room.pk.PkRoomView
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.ui.popup.RelativePopupWindow
import com.solrino.ui.tablayout.KilaTabLayout

/**
 * 直播间互动弹窗(语音连线pk弹窗）
 */
class LiveInteractDialogFragment : BaseLiveMVPLandDialogFragment<LiveInteractPresenter>(),
    LiveInteractStateListener,
    LiveInteractCallback,
    ViewPager.OnPageChangeListener {
    companion object {
        const val TAG = "LiveInteractDialogFragment"

        /**
         * Returned as the width ratio by getWidthRatio.
         */
        const val DIALOG_HEIGHT_RATIO: Float = 0.73f

        /**
         * 显示对话框
         *
         * @param fm fragmentManager
         * @param data 数据
         * @param pkRoomView pk连麦使用
         */
        @JvmStatic
        @JvmOverloads
        fun showDialog(
            fm: FragmentManager,
            data: Bundle? = null,
            pkRoomView: PkRoomView? = null
        ) {
            val dialogFragment = LiveInteractDialogFragment()
            // Set before the fragment is added, so setupTabs can hand it to the pager adapter when
            // the view is created.
            dialogFragment.pkInfo = pkRoomView
            dialogFragment.setData(data)
            GiftFragmentHelper.addByTag(fm, dialogFragment, TAG)
        }
    }

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: LiveInteractPagerAdapter? = null

    private var pkTitleView: View? = null
    private var pkSettingView: View? = null
    private var lineTitleView: View? = null

    private var switchHintPopup: RelativePopupWindow? = null
    private var args: LiveInteractArgs? = null
    /**
     * One debounced listener, created on first use, is shared by every clickable view in the title
     * bars.
     */
    private val clickListener by lazy { ClickListener() }

    // pk连麦使用
    private var pkInfo: PkRoomView? = null

    /**
     * Falls back to the application context when the fragment is not attached, so preference
     * access and popup inflation still get a Context.
     */
    private val safeContext: Context
        get() = context ?: AppResources.getInstance().context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.LibraryDialog)
    }

    override fun getWidthRatio(): Float {
        return DIALOG_HEIGHT_RATIO
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.live_dialog_interact, container, false)

        // Must run before setupTabs, which reads args for the tab list and the initially selected
        // tab.
        initArgs()
        tabLayout = view?.findViewById(R.id.tab_layout)
        viewPager = view?.findViewById(R.id.vp_content)
        setupTabs()
        return view
    }

    override fun onDestroyView() {
        // Unregisters the page listener and drops the adapter, popup and PK view so none of them
        // outlive the destroyed view.
        viewPager?.removeOnPageChangeListener(this)
        pagerAdapter = null
        switchHintPopup?.dismiss()
        switchHintPopup = null
        pkInfo = null
        super.onDestroyView()
    }

    override fun createPresenter(): LiveInteractPresenter {
        return LiveInteractPresenter()
    }

    private fun initArgs() {
        args = LiveInteractArgs.create().getArgs(getData())
    }

    private fun setupTabs() {
        // If either view is missing from the layout, no listener or adapter is set up at all.
        val viewPager = this.viewPager ?: return
        val tabLayout = this.tabLayout ?: return
        tabLayout.setNeedSwitchAnimation(true)
        tabLayout.setSelectedTabIndicatorWidth(DimenUtils.dpToPxInt(20))
        tabLayout.setupWithViewPager(viewPager)
        // Registered before the adapter is set, so page selections made by setCurrentItem later
        // reach onPageSelected.
        viewPager.addOnPageChangeListener(this)
        pagerAdapter = LiveInteractPagerAdapter(this, args?.showTabList(), data, pkInfo)
        viewPager.adapter = pagerAdapter
        // Each tab present at this point gets the custom text layout.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.live_tab_interact_text)
        }
        // Posted so the first selection happens after the pager is set up. ViewPager does not call
        // onPageSelected when setCurrentItem targets the page already shown, so that case calls it
        // directly. For example, a requested tab at index 0 with currentItem 0 calls
        // onPageSelected(0). A requested index of 2 calls setCurrentItem(2), which calls back.
        // With no index, the current page is selected.
        viewPager.post {
            val currentItem = viewPager.currentItem
            val index: Int? = pagerAdapter?.indexOfTab(args?.getSelectedTab())
            if (index != null) {
                if (currentItem == index) {
                    onPageSelected(index)
                } else {
                    viewPager.setCurrentItem(index)
                }
            } else {
                onPageSelected(currentItem)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // The old current page is disconnected before selectPage moves the current page, then the
        // new one connects last. Swiping from 0 to 1 runs page0.disconnect, selectPage(1), the
        // title update, then page1.connect. showPkTitle therefore reads isConnecting on the new
        // page before it connects.
        pagerAdapter?.getCurrentPage()?.disconnect()
        pagerAdapter?.selectPage(position)
        dispatchTabType(pagerAdapter?.getTab(position))
        updateTitleLayout()
        pagerAdapter?.getCurrentPage()?.connect()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun setLinkEnabled(isEnabled: Boolean) {
        // Stored before the view is updated, so a later isConnectEnabled() read agrees with the
        // switch.
        persistLineSelectedState(isEnabled)
        setLineSelected(selected = isEnabled)
    }

    private fun dispatchTabType(tabType: InteractLineType?) {
        // Null or any other tab type leaves the title bars as they are.
        when (tabType) {
            InteractLineType.LINE -> showLineTitle()
            InteractLineType.PK -> showPkTitle()
            else -> {
            }
        }
    }

    /**
     * 有可见的标题时 tab 排在标题左侧，否则靠父布局右侧
     */
    private fun updateTitleLayout() {
        val tabLayout = this.tabLayout ?: return
        val layoutParams =
            tabLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return

        // Posted so it runs after the posted addView of a newly created title, letting its id and
        // visibility be read.
        tabLayout.post {
            val visibleTopView =
                run {
                    // The PK title is checked first, so it wins if both titles are visible.
                    val pk = pkTitleView
                    if (pk != null && ViewUtils.isVisible(pk)) {
                        return@run pk
                    }
                    val line = lineTitleView
                    if (line != null && ViewUtils.isVisible(line)) {
                        return@run line
                    }
                    null
                }
            val topViewId = visibleTopView?.id ?: 0

            // 0 means no visible title here, and -1 is a view with no id. In ConstraintLayout, 0
            // is PARENT_ID and -1 is UNSET.
            if (topViewId != 0 && topViewId != -1) {
                layoutParams.endToEnd = -1
                layoutParams.endToStart = topViewId
            } else {
                layoutParams.endToEnd = 0
                layoutParams.endToStart = -1
            }

            // Reassigning the params applies the changed constraints.
            tabLayout.layoutParams = layoutParams
        }
    }

    private fun showSwitchHint(parent: ViewGroup?) {
        // Does nothing unless the line title is visible.
        val targetView = lineTitleView?.takeIf { ViewUtils.isVisible(it) } ?: return
        val anchorView = parent ?: targetView
        val fromSetting = args?.getFromSetting() == true
        val hasHint =
            (SpUtils.get(safeContext, "PrefsVoiceConnectSwitchHint", false) as? Boolean) == true
        // When opened from settings, the hint shows on every line tab display. Otherwise it shows
        // only until the flag is stored.
        if (fromSetting || !hasHint) {
            // Built once and reused on later tab switches.
            if (switchHintPopup == null) {
                switchHintPopup = RelativePopupWindow(
                    View.inflate(
                        safeContext,
                        R.layout.live_dialog_interact_line_switch_hint,
                        null
                    )
                ).apply {
                    // Tapping the hint itself closes it.
                    contentView?.setOnClickListener { dismissHintPopup() }
                    setBackgroundDrawable(ResourceUtils.getColorDrawable(R.color.transparent))
                    isOutsideTouchable = true
                    isTouchable = true
                    isFocusable = true
                }
            }
            // Posted so the anchor has been laid out before the popup is placed on it.
            anchorView.post {
                switchHintPopup?.showOnAnchor(
                    anchorView,
                    1,
                    2
                )
            }
            // Opening from settings does not set the flag, so a later normal open still shows the
            // hint once.
            if (!fromSetting) {
                SpUtils.put(safeContext, "PrefsVoiceConnectSwitchHint", true)
            }
        }
    }

    private fun dismissHintPopup() {
        switchHintPopup?.dismiss()
    }

    override fun getUI(): LiveInteractDialogFragment {
        return this
    }

    private fun persistLineSelectedState(isEnabled: Boolean) {
        SpUtils.put(
            safeContext,
            "voice_connect_switch",
            isEnabled
        )
    }

    override fun isConnectEnabled(): Boolean {
        // Only a stored false disables the switch. A missing key or a non-Boolean value counts as
        // enabled.
        return (SpUtils.get(safeContext, "voice_connect_switch", true) as? Boolean) != false
    }

    override fun getVoiceConnectJoinedUserList(): List<DataPkBattlesResp>? =
        pkInfo?.getVoiceConnectJoinedUserList()

    inner class ClickListener : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_line_switch -> {
                    // While the hint is showing, a tap on the switch only closes the hint and
                    // sends no request.
                    if (switchHintPopup?.isShowing == true) {
                        dismissHintPopup()
                    } else {
                        // Requests the opposite of the switch's current selected state. If no line
                        // title exists, null is passed, and the presenter sends nothing.
                        presenter?.requestVoiceConnect(lineTitleView?.let { !it.isSelected })
                    }
                }

                R.id.tv_pk_desc -> {
                    RouteUtils.openUrl(
                        safeContext,
                        "https://app.example/rule/pkmatch1.html"
                    )
                    AnalyticsUtil.logPageEnd("click_rule_pk1")
                }

                R.id.iv_pk_setting -> {
                    PKFriendSettingDialog.createWithSettings(
                        args?.getDataPkSetting(),
                        pkInfo,
                    ).show(fragmentManager)
                    // The interact dialog closes once the PK settings dialog is shown.
                    dismissAllowingStateLoss()
                }
            }
        }
    }


    private fun inflateLayout(
        @LayoutRes layoutId: Int,
        parent: ViewGroup? = null,
    ): View =
        layoutInflater.inflate(layoutId, parent, false)

    /**
     * Title bars sit at the parent's end and are centred vertically on the tab layout. Without a
     * tab layout they align to the parent top, with no bottom constraint.
     */
    private fun createLineLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = DimenUtils.dpToPxInt(7)
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = tabLayout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = tabLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
        }

    /**
     * 展示pk设置的面板
     */
    private fun showPkTitle() {
        val parent = tabLayout?.parent as? ViewGroup

        if (pkTitleView == null) {
            // Inflated with the parent only for layout params, and not attached. It is added to
            // the parent in a later post.
            pkTitleView = inflateLayout(R.layout.live_dialog_interact_pk_title_r, parent)
            parent?.post {
                parent.addView(pkTitleView, createLineLayoutParams())
            }
            pkTitleView?.findViewById<View>(
                R.id.tv_pk_desc
            )?.setOnClickListener(clickListener)

            pkSettingView = pkTitleView?.findViewById(R.id.iv_pk_setting)
            pkSettingView?.setOnClickListener(clickListener)
        }

        pkSettingView?.let {
            // The settings icon shows only while the current page reports it is connecting.
            ViewUtils.setVisibleOrHidden(it, pagerAdapter?.getCurrentPage()?.isConnecting() == true)
        }
        lineTitleView?.let { ViewUtils.hide(it) }
        pkTitleView?.let { ViewUtils.show(it) }
    }

    private fun showLineTitle() {
        val parent = tabLayout?.parent as? ViewGroup

        if (lineTitleView == null) {
            lineTitleView = inflateLayout(R.layout.live_dialog_interact_line_title_r, parent)
            parent?.post {
                parent.addView(lineTitleView, createLineLayoutParams())
            }
            lineTitleView?.findViewById<View>(R.id.iv_line_switch)?.setOnClickListener(
                clickListener
            )
        }

        // Refreshed from preferences each time the line tab is shown, so it follows any change
        // stored by setLinkEnabled.
        setLineSelected(selected = isConnectEnabled())
        pkTitleView?.let { ViewUtils.hide(it) }
        lineTitleView?.let { ViewUtils.show(it) }
        // Passing the parent makes the hint anchor on the container rather than the title view.
        showSwitchHint(parent)
    }

    private fun setLineSelected(view: View? = lineTitleView, selected: Boolean = isConnectEnabled()) {
        view?.isSelected = selected
    }

}
