/*
 * Shows the results of a picture-based note search in a full-screen dialog: a preview of the local
 * picture above a tab strip, with one pager page per search tab. The input arrives as a fragment
 * result under REQUEST_KEY. handleArguments parses the tab JSON and passes it, with the two image
 * strings and the type, to NoteSearchPresenter. The presenter calls back showImagePreview, then
 * either showNoteTabs or dismissDialog. The view must already exist, because initView sets up
 * tabLayout and tabAdapter, and showNoteTabs returns early while either is null. TabSyncListener
 * moves the pager and restyles the tabs whenever a tab is selected.
 */
package com.solrino.picsearch.image.dialog

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.analytics.SearchAnalyticsHelper
import com.solrino.collect.search.data.DataNoteTab
import com.solrino.collect.search.data.DataSearchTab
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import java.io.File

class AINoteSearchResultDialog : BaseMVPDialogFragment<NoteSearchPresenter>(), PicSearchDialogView {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var tabAdapter: NoteTabAdapter? = null
    private var pictureView: AppCompatImageView? = null

    override fun createPresenter(): NoteSearchPresenter = NoteSearchPresenter()

    override fun getUI(): BaseView = this

    /**
     * Uses the page id of the hosting BaseActivity when there is one, and the base fragment's
     * value otherwise; the analytics call in onCreateViewExecute reads both page ids.
     */
    override fun getCurrentPageId(): String? {
        val baseActivity = activity as? BaseActivity ?: return super<BaseMVPDialogFragment>.getCurrentPageId()
        return baseActivity.currentPageId
    }

    override fun getSourcePageId(): String? {
        val baseActivity = activity as? BaseActivity ?: return super<BaseMVPDialogFragment>.getSourcePageId()
        return baseActivity.sourcePageId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets results that the sender sets under REQUEST_KEY reach
        // handleArguments.
        setFragmentResultListener(REQUEST_KEY) { key, bundle ->
            if (key == REQUEST_KEY) handleArguments(bundle)
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and ignores the nullable inflater
        // parameter.
        return layoutInflater.inflate(R.layout.dialog_ai_note_search_result, container, false).apply {
            this@AINoteSearchResultDialog.context?.let { SearchAnalyticsHelper.trackPicSearchResultShow(it, currentPageId, sourcePageId) }
            initView(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen over a transparent background, and FLAG_LAYOUT_NO_LIMITS
        // lets its content extend past the usual screen bounds.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setFlags(
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.iv_back).setOnClickListener { dismiss() }
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.vp_notes)
        pictureView = view.findViewById(R.id.iv_picture)
        // Runs after tabLayout and viewPager are assigned, because setupPager returns without
        // creating the adapter if either is null.
        setupPager()
    }

    // Reads the search tabs and images delivered through the fragment result.
    private fun handleArguments(bundle: Bundle) {
        val tabsJson = bundle.getString(TABS_JSON_KEY)
        val type = bundle.getInt(TYPE_KEY)
        // Stops without any UI change if either image string is missing; a missing type reads as
        // 0, the Bundle default.
        val remoteImage = bundle.getString(REMOTE_IMAGE_KEY) ?: return
        val localImage = bundle.getString(LOCAL_IMAGE_KEY) ?: return
        (GsonUtil.fromJsonType<List<DataSearchTab.Tab>>(tabsJson, TAB_LIST_TYPE.type) as List<DataSearchTab.Tab>?).let {
            // The presenter chooses between the tab list and the empty state, so this method makes
            // no UI decisions itself.
            presenter?.loadSearchResults(it!!, remoteImage, localImage, type)
        }
    }

    override fun showImagePreview(uri: Uri) {
        // Only the path part of the Uri is loaded as a File, so Uri.parse("/sdcard/a.jpg") loads
        // /sdcard/a.jpg.
        val path = uri.path ?: return
        pictureView?.let { Glide.with(this).load(File(path)).into(it) }
    }

    override fun showNoteTabs(type: Int, items: List<DataNoteTab>) {
        val tabLayout = this.tabLayout ?: return
        val adapter = this.tabAdapter ?: return
        // Reverses dismissDialog by showing the notes container and hiding the empty view.
        rootView?.findViewById<View>(R.id.ll_notes).show()
        rootView?.findViewById<View>(R.id.include_empty_view).hide()
        adapter.setTabs(items)
        // Rebuilds the tabs from scratch, so a second result replaces the first instead of adding
        // to it; passing index == 0 to addTab selects the first tab.
        tabLayout.removeAllTabs()
        items.forEachIndexed { index, item ->
            tabLayout.newTab().apply {
                setCustomView(R.layout.item_common_tab)
                customView?.findViewById<TextView>(R.id.tv_tab_item)?.text = item.tab.getName()
                // Only the last tab hides its icon, so with three items only the tab at index 2
                // loses iv_tab_icon.
                if (index == items.size - 1) customView?.findViewById<View>(R.id.iv_tab_icon)?.visibility = View.GONE
                tabLayout.addTab(this, index == 0)
            }
        }
        // Applies the selected look to tab 0 directly after all the tabs are built.
        if (tabLayout.tabCount > 0) tabLayout.getTabAt(0)?.let { styleTab(tabLayout, it, true) }
    }

    override fun dismissDialog() {
        // Shows the empty state instead of closing the dialog, with footer_no_more as its text.
        rootView?.findViewById<View>(R.id.ll_notes).hide()
        val emptyView = rootView?.findViewById<View>(R.id.include_empty_view)
        emptyView.show()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.setText(R.string.footer_no_more)
    }

    private fun setupPager() {
        val layout = tabLayout ?: return
        val pager = viewPager ?: return
        // showNoteTabs later fills this adapter through setTabs.
        tabAdapter = NoteTabAdapter(this)
        pager.adapter = tabAdapter
        bindTabsAndPager(layout, pager)
    }

    private fun bindTabsAndPager(layout: TabLayout, pager: ViewPager2) {
        // A tab click moves the pager through TabSyncListener, and page changes report back to the
        // layout through TabPageChangeCallback.
        layout.addOnTabSelectedListener(TabSyncListener(pager, this, layout))
        pager.registerOnPageChangeCallback(TabPageChangeCallback(layout))
    }

    /**
     * A selected tab shows bold 18sp text in the main color with its background visible; an
     * unselected tab shows normal 15sp text with the background gone (setTextSize(float) uses sp
     * units).
     */
    private fun styleTab(layout: TabLayout, tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView
        val tvTabItem = customView?.findViewById<TextView>(R.id.tv_tab_item)
        val viewTabItemBg = tab.customView?.findViewById<View>(R.id.view_tab_item_bg)


        if (selected) {
            tvTabItem?.typeface = android.graphics.Typeface.defaultFromStyle(Typeface.BOLD)
            tvTabItem?.setTextSize(18f)
            tvTabItem?.setTextColor(ResourceUtils.getColor(R.color.app_main_color))
            viewTabItemBg?.visibility = View.VISIBLE
        } else {
            tvTabItem?.typeface = android.graphics.Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTabItem?.setTextSize(15f)
            tvTabItem?.setTextColor(ResourceUtils.getColor(R.color.color_text_27292B))
            viewTabItemBg?.visibility = View.GONE
        }
        layout.invalidate()
    }

    class TabSyncListener(private val pager: ViewPager2, private val dialog: AINoteSearchResultDialog, private val layout: TabLayout) :
        TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tab position is used directly as the pager index, which assumes the adapter
            // pages follow the tab order set in showNoteTabs.
            pager.currentItem = tab.position
            dialog.styleTab(layout, tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            dialog.styleTab(layout, tab, false)
        }

        /**
         * Reselecting the current tab leaves both the page and the styling unchanged.
         */
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    companion object {
        private const val TAG = "AINoteSearchResultDialog"
        /**
         * The sender of the fragment result must use these keys for handleArguments to find its
         * values.
         */
        const val TABS_JSON_KEY = "tabs_json"
        const val REQUEST_KEY = "note_search_result_request_key"
        const val LOCAL_IMAGE_KEY = "local_image"
        const val REMOTE_IMAGE_KEY = "remote_image"
        const val TYPE_KEY = "type"
        fun newInstance(): AINoteSearchResultDialog = AINoteSearchResultDialog()
        /**
         * The anonymous TypeToken subclass keeps the generic List element type for Gson, which
         * type erasure would otherwise lose.
         */
        private val TAB_LIST_TYPE = object : TypeToken<List<DataSearchTab.Tab>>() {}
    }
}
