/*
 * Shows a tabbed picker of groups and hands the picked group back to the activity that launched
 * it. On create, it inflates the layout, binds the views and asks the presenter for the tab list.
 * The presenter's answer arrives in showGroups, which builds one list fragment per tab and wires
 * them to the pager and tab bar, or in showEmptyView. Each list fragment reports a pick through
 * onGroupSelected, which logs an analytics event, sets the result intent and finishes. Tab text
 * styling follows the tab change callbacks.
 */
package com.solrino.collect.publish.selectGroup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataSelectGroupTab
import com.solrino.collect.publish.selectGroup.groupList.SelectGroupListFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.KilaTabLayout.TabItem
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle
import uxa.UxaPageProvider

class SelectGroupActivity : BaseMVPActivity<SelectGroupPresenter>(), SelectGroupView,
    SelectGroupListFragment.OnGroupSelectedListener, KilaTabLayout.OnTabChangeListener {

    companion object Launcher {
        const val KEY_GROUP_ID = "group_id"
        const val KEY_GROUP_NAME = "group_name"
        const val KEY_GROUP_COVER = "group_cover"
        const val EVENT_SELECT_GROUP_SHOW = "select_group_show"
        const val EVENT_SELECT_GROUP_CLICK = "select_group_click"
        const val PAGE_ID = "select_group"
        const val REQUEST_CODE_SELECT_GROUP = 1001
        const val RESULT_CODE_SELECT_GROUP = 10086

        /**
         * Does nothing when context is null, and only launches when context is an Activity, since
         * startActivityForResult needs one; any other context skips the launch. When the context
         * implements UxaPageProvider, its page id is added under key_source_page.
         */
        fun start(context: Context?, requestCode: Int) {
            context?.let {
                val intent = Intent(it, SelectGroupActivity::class.java)
                (context as? UxaPageProvider)?.let { provider ->
                    intent.putExtra("key_source_page", provider.uxaPageId)
                }
                (it as? Activity)?.startActivityForResult(intent, requestCode)
            }
        }
    }

    private var mRootView: ConstraintLayout? = null
    var titleBar: TitleBar? = null
    private var mTabLayout: KilaTabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mSkeletonLayout: FrameLayout? = null
    private var mEmptyView: View? = null

    override fun getUxaPageId(): String {
        return PAGE_ID
    }

    /**
     * The order matters: initView binds the views before loadGroupTabs, because the presenter's
     * callbacks write to those views through showGroups and showEmptyView.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_select_group)
        initView()
        presenter?.loadGroupTabs()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(this, "default", EVENT_SELECT_GROUP_SHOW)
            .setCategory("7")
            .send()
    }

    override fun createPresenter(): SelectGroupPresenter {
        return SelectGroupPresenter()
    }

    override fun initSkeletonParams(): SkeletonParams {
        val params = SkeletonParams.a_2()
            .j(mSkeletonLayout)
            .i(R.layout.publish_skeleton_select_group)
            .d()
        return params
    }

    private fun initView() {
        mRootView = findViewById(R.id.root_view)
        titleBar = findViewById(R.id.title_bar)
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.vp_select_group)
        mSkeletonLayout = findViewById(R.id.skeleton_container)
        mEmptyView = findViewById(R.id.empty_view)
        // The empty view's label is filled here, so it is already set whenever showEmptyView makes
        // the view visible.
        mEmptyView?.run {
            findViewById<TextView>(R.id.empty_tv)?.run {
                text = getString(R.string.search_empty_des)
            }
        }
        mTabLayout?.run {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            // Selection changes come back to onTabSelected and onTabUnselected, which restyle the
            // tab text.
            addOnTabChangeListener(this@SelectGroupActivity)
        }
        titleBar?.run {
            setTitleBold()
            setRightBtnEnable(false)
            // The right title button only finishes, without setting a result, so the caller sees
            // the default cancelled result.
            setRightOnClickListener(::finishOnClick)
        }
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    private fun finishOnClick(v: View?) {
        finish()
    }

    /**
     * Only tabs with a custom view are restyled, and the styled text is the TextView with id
     * android.R.id.text1 inside that view. Selected tabs get the main app color in bold, and the
     * others get the skinned text color in normal type.
     */
    private fun updateTabStyle(tab: TabItem?, isSelected: Boolean) {
        if (tab?.customView != null) {
            val tvTitle = tab.customView?.findViewById<TextView>(android.R.id.text1)
            tvTitle?.setTextColor(
                if (isSelected) ResourceUtils.getColor(R.color.app_main_color) else skin.support.SkinCompat.getColor(
                    R.color.color_text
                )
            )
            tvTitle?.setTypeface(
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            )
        }
    }

    override fun onTabReselected(tab: TabItem?) {}
    override fun onTabUnselected(tab: TabItem?) {
        updateTabStyle(tab, false)
    }

    override fun onTabSelected(tab: TabItem?) {
        updateTabStyle(tab, true)
    }

    override fun showGroups(tabList: List<DataSelectGroupTab>?) {
        // A null or empty list shows the empty view and returns early, leaving the pager with no
        // adapter.
        if (tabList.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        val isSingleTab = tabList.size == 1

        // With a single tab there is no indicator: its height and bottom padding are both 0.
        // With several tabs each is 4dp.
        mTabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4))
        mTabLayout?.let { tabLayout ->
            // The helper sets the indicator height itself, so the height chosen above is passed
            // again; KilaTabLayout has no indicator radius.
            tabLayout.applyIndicatorStyle(
                isCurrentV2 = UserTypeChecker.instance.isCurrentCode14(),
                selectedTabIndicatorHeight = if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4)
            )
        }

        // Bottom padding matches the indicator height when there are several tabs
        val padBottom = if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4)

        mTabLayout?.setPadding(0, 0, 0, padBottom)

        // Fragments and titles are built in the same order as tabList, so page i and title i
        // describe the same tab. This activity is set as each fragment's listener so that a pick
        // reaches onGroupSelected.
        val fragments = ArrayList<BaseFragment>(tabList.size)
        tabList.forEach { tab ->
            val fragment = SelectGroupListFragment.newInstance(tab.type)
            fragment.setOnGroupSelectedListener(this)
            fragments.add(fragment)
        }

        val titles = ArrayList<String>(tabList.size)
        tabList.forEach { tab ->
            titles.add(tab.name)
        }

        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        mViewPager?.adapter = adapter
        // The page limit equals the page count, so with three tabs all three fragments stay alive
        // and none is rebuilt when paging back.
        mViewPager?.offscreenPageLimit = adapter.count

        // Custom views are attached after this call because the tabs they go onto are created here
        // from the adapter's titles.
        mTabLayout?.setupWithViewPager(mViewPager)

        // Apply custom view
        for (i in 0 until (mTabLayout?.tabCount ?: 0)) {
            val tab = mTabLayout?.getTabAt(i)
            if (tab != null) {
                val customView =
                    LayoutInflater.from(this).inflate(R.layout.item_publish_tab_text, mTabLayout, false)
                // Tab 0 starts in the selected style, which matches the pager being set to item 0
                // at the end of this method.
                tab.customView = customView
                // Initial state
                updateTabStyle(tab, i == 0)
            }
        }
        mTabLayout?.refreshTabs()

        // Scale tabs while paging
        val tabScaleListener = TabScaleListener(mTabLayout, mViewPager)
        tabScaleListener.setTabScale(0.2f)
        mViewPager?.setPageTransformer(false, tabScaleListener)

        mViewPager?.currentItem = 0 // Default to first tab
    }

    override fun showEmptyView() {
        mEmptyView?.visibility = View.VISIBLE
    }

    /**
     * Here, hiding the loading state only hides the empty view.
     */
    override fun hideLoading() {
        mEmptyView?.visibility = View.GONE
    }

    override fun onGroupSelected(groupId: Int?, groupName: String?, cover: String?) {
        // A null or non-positive id is ignored and the page stays open. For groupId 42, the event
        // carries group_id "42" as a string, while the result intent carries 42 as an Int along
        // with the name and cover, either of which may be null.
        if (groupId != null && groupId > 0) {
            val param = HashMap<String, String>(2)
            param[KEY_GROUP_ID] = groupId.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "default", EVENT_SELECT_GROUP_CLICK)
                .setCategory("1")
                .setParams(param)
                .send()

            val resultIntent = Intent()
            resultIntent.putExtra(KEY_GROUP_ID, groupId)
            resultIntent.putExtra(KEY_GROUP_NAME, groupName)
            resultIntent.putExtra(KEY_GROUP_COVER, cover)

            // Callers receive RESULT_OK with these extras, and finishing right away hands the
            // result back.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun getUI(): BaseView {
        return this
    }
}
