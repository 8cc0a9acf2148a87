/*
 * Shows one short-drama category as a row of tabs over a ViewPager, with one page per index item.
 * onCreateExecute sets the layout, passes the type and index ids from the launching intent to
 * PlayletDetailPresenter, then asks the presenter to load and to report the page view. The
 * presenter answers through showIndexItems, which builds the pager adapter, links the tabs and
 * moves to the page it chooses, or through showEmptyView. Tab text colour and weight follow the
 * selection through the OnTabChangeListener callbacks.
 */
package com.solrino.video.playlet.home

import uxa.UxaPageProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.video.R
import com.solrino.video.network.data.DataIndexItem
import com.solrino.video.playlet.adapter.PlayletCategoryPagerAdapter

/**
 * 短剧大分类二级页面
 */
class PlayletCategoryActivity :
    BaseMVPActivity<PlayletDetailPresenter>(),
    PlayletIndexView,
    KilaTabLayout.OnTabChangeListener {

    companion object {
        private const val TYPE_ID_EXTRA = "key_type_id"
        private const val INDEX_ID_EXTRA = "key_index_id"

        /**
         * A null context starts nothing. Each id is added only when it is non-null, and the source
         * page id is added only when the context is a UxaPageProvider with a non-null uxaPageId.
         */
        @JvmStatic
        fun launch(context: Context?, typeId: Long?, indexId: Long?) {
            context ?: return
            val intent = Intent(context, PlayletCategoryActivity::class.java).apply {
                if (typeId != null) {
                    putExtra(TYPE_ID_EXTRA, typeId)
                }
                if (indexId != null) {
                    putExtra(INDEX_ID_EXTRA, indexId)
                }
                (context as? UxaPageProvider)?.uxaPageId?.let {
                    putExtra("key_source_page", it)
                }
            }
            context.startActivity(intent)
        }
    }

    private var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null

    private fun loadArguments() {
        // A missing extra reads as 0, and because getLongExtra returns a primitive, an absent
        // index id also reaches the presenter as 0 whenever the intent exists.
        val typeId = intent?.getLongExtra(TYPE_ID_EXTRA, 0L) ?: 0L
        val indexId = intent?.getLongExtra(INDEX_ID_EXTRA, 0L)
        presenter?.setPlayletId(typeId, indexId)
    }

    override fun getCurrentPageId(): String {
        return "shortvideo_details"
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar?.setTitleBold()
        titleBar?.setBackgroundColorId(R.color.color_transparent)

        tabLayout = findViewById(R.id.tab_layout)
        // 设置Tab的各种属性
        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(false)
        tabLayout?.addOnTabChangeListener(this)

        viewPager = findViewById(R.id.view_pager)
    }

    private fun updateTabTextStyle(tab: KilaTabLayout.TabItem?, isSelected: Boolean) {
        // Only a TextView with id text1 inside the tab's custom view is styled, so a selected tab
        // gets the main app colour in bold and an unselected tab gets the skin text colour at
        // normal weight. Tabs lacking that view are left unchanged.
        tab?.getCustomView()?.findViewById<TextView>(android.R.id.text1)?.apply {
            setTextColor(if (isSelected) {
                ResourceUtils.getColor(R.color.app_main_color)
            } else {
                skin.support.SkinCompat.getColor(R.color.color_text)
            })
            typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Runs after setupWithViewPager has created the tabs, and each tab gets the
     * video_item_tab_text layout. Only tab 0 is styled as selected here, and later changes come
     * from onTabSelected and onTabUnselected.
     */
    private fun setupTabs() {
        val tabCount = tabLayout?.getTabCount() ?: 0
        for (i in 0 until tabCount) {
            val tab = tabLayout?.getTabAt(i)
            tab?.setCustomView(R.layout.video_item_tab_text)
            // 设置第一个Tab为选中状态
            if (i == 0) {
                updateTabTextStyle(tab, true)
            }
        }
        tabLayout?.updateTabViews()
    }

    override fun initSkeletonParams(): SkeletonParams {
        val skeletonParams = SkeletonParams.a_2()
            // 骨架容器
            .j(findViewById<View>(R.id.cl_container))
            .i(R.layout.video_skeleton_layout_playlet_category)
            .d()
        return skeletonParams
    }

    override fun createPresenter(): PlayletDetailPresenter {
        return PlayletDetailPresenter()
    }

    /**
     * setContentView must come before initView's findViewById calls, and loadArguments must come
     * before loadPlaylet so the presenter already holds the ids.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_playlet_category)
        loadArguments()
        initView()
        presenter?.loadPlaylet()
        presenter?.reportDetailShow()
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getUI(): PlayletCategoryActivity = this

    override fun showIndexItems(tabList: List<DataIndexItem>) {
        viewPager?.apply {
            // The pager adapter gets the activity's own fragment manager, the presenter's playlet
            // id and the full tab list.
            adapter = PlayletCategoryPagerAdapter(
                supportFragmentManager,
                presenter?.getPlayletId(),
                tabList
            )
        }
        tabLayout?.setupWithViewPager(viewPager)
        setupTabs()

        // 高亮选中类型
        var index = presenter?.findIndexPosition(tabList) ?: 0
        viewPager?.setCurrentItem(index)
    }

    override fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
        // later calls only show it again. If the stub is not found, emptyView stays null and
        // nothing is shown.
        if (emptyView == null) {
            emptyView = findViewById<ViewStub>(R.id.vs_empty_view)?.inflate()
            emptyView?.setBackgroundResource(R.color.color_transparent)
            emptyView?.findViewById<TextView>(R.id.empty_tv)
                ?.setText(ResourceUtils.getString(R.string.video_material_empty_text))
        }
        emptyView?.let {
            ViewUtils.show(it)
        }
    }

    override fun onTabUnselected(tab: KilaTabLayout.TabItem?) {
        // 恢复未选中状态
        updateTabTextStyle(tab, false)
    }

    override fun onTabSelected(tab: KilaTabLayout.TabItem?) {
        // 设置选中状态
        updateTabTextStyle(tab, true)
    }

    override fun onTabReselected(tab: KilaTabLayout.TabItem?) {

    }

}
