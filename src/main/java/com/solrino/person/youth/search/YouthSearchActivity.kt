/*
 * Search screen for teenager-mode content: the user types a query and submits it from the keyboard
 * action or the search button, and the presenter returns results through showSearchResults. Page 1
 * replaces the list, later pages append to it, and an empty first page swaps the list for an
 * empty-state view inflated from a ViewStub on first use. Pull-to-refresh reruns the current
 * input, load-more calls the presenter's retry, and overRefreshAndLoadMore stops both spinners.
 * The grid adapter is created lazily on the first result. Tapping an item branches on its type to
 * open either the radio player with the whole result list or the video jump service.
 */
package com.solrino.person.youth.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import chat.JumpServiceLocator

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.utils.KeyboardUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.search.other.SearchEditText
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.youth.TeenagerAdapter
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration

class YouthSearchActivity : BaseMVPActivity<YouthSearchPresenter>(), YouthSearchView,
    View.OnClickListener, SwipeRefreshListener,
    OnLoadMoreListener {

    private var adapter: TeenagerAdapter? = null
    private var swipeLayout: SwipeToLoadLayout? = null

    private var recyclerView: RecyclerView? = null
    private var emptyStub: ViewStub? = null
    private var backButton: AppCompatImageView? = null
    private var clearButton: AppCompatImageView? = null
    private var searchInput: SearchEditText? = null
    private var searchButton: TextView? = null
    private var emptyView: View? = null

    /**
     * When the context is a uxa.UxaPageProvider, its page id is passed as key_source_page; any
     * other context starts the screen without that extra.
     */
    companion object Launcher {
        /**
         * 搜索页面拉起方法
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, YouthSearchActivity::class.java)
            if (context is uxa.UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * initView must run before initListener, because the listeners attach through the view fields
     * that initView fills, and the ?. calls would silently skip unset views.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_youth_search)
        initView()
        initListener()
    }

    private fun initListener() {
        backButton?.setOnClickListener(this)
        searchButton?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)
        searchInput?.setSearchEditListener(object : SearchEditText.SearchListener {
            // The clear button is visible only while the input has text; null counts as empty.
            override fun onTextChange(searchName: String?) {
                if (searchName == null || searchName.isEmpty()) {
                    clearButton?.visibility = View.GONE
                } else {
                    clearButton?.visibility = View.VISIBLE
                }
            }

            override fun onSearch(searchName: String?) {}
        })
        // Handles any editor action. Empty input is ignored; otherwise the keyboard is hidden, the
        // list scrolls to the top and a new search starts. Returning true consumes the action even
        // when nothing is searched.
        searchInput?.setOnEditorActionListener { it, _, _ ->
            val searchContent = it.text.toString()
            if (searchContent.isNotEmpty()) {
                hideKeyboard()
                recyclerView?.smoothScrollToPosition(0)
                mPresenter?.startSearch(searchContent)
            }
            return@setOnEditorActionListener true
        }
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    /**
     * Load-more only calls the presenter's retry; which page comes next is decided there.
     */
    override fun onLoadMore() {
        mPresenter?.retry()
    }

    /**
     * Refresh repeats whatever is in the input; with empty input no request is made.
     */
    override fun onRefresh() {
        val searchContent = searchInput?.text.toString()
        if (searchContent.isNotEmpty()) {
            mPresenter?.startSearch(searchContent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        findViewById<ConstraintLayout>(R.id.title)?.removeEdgeInsets()
        val root = findViewById<ConstraintLayout>(R.id.search_root)
        root.applyEdgeInsets()
        swipeLayout = findViewById(R.id.swipe_to_load_layout)
        recyclerView = findViewById(R.id.swipe_target)
        emptyStub = findViewById(R.id.vs_empty)
        backButton = findViewById(R.id.iv_back)
        searchInput = findViewById(R.id.et_search_input)
        clearButton = findViewById(R.id.iv_search_clear_content)
        searchButton = findViewById(R.id.tv_search)

        // Focus and the soft keyboard are requested 200 ms after creation, so they run after the
        // input is laid out rather than during onCreate.
        searchInput?.postDelayed({
            searchInput?.requestFocus()
            KeyboardUtils.showSoftInput(this, searchInput)
        }, 200)

        // Any touch on the root hides the keyboard; returning false leaves the touch unconsumed,
        // so normal touch handling continues.
        root.setOnTouchListener { _, _ -> hideKeyboard(); false }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this, searchInput)
    }

    /**
     * Called on every result but builds the adapter, layout manager and decoration only once, so
     * the spacing decoration is never added twice.
     */
    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = TeenagerAdapter(this)
            // Two-column vertical staggered grid; GAP_HANDLING_NONE keeps the layout manager from
            // moving items to fill gaps between columns.
            val layout = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layout.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView?.layoutManager = layout
            // 7 dp converted to pixels and used for all three spacing arguments.
            val space = DisplayUtils.dpToPx(7)
            val spaceItemDecoration = SpaceItemDecoration(
                space,
                space,
                space
            )
            recyclerView?.addItemDecoration(spaceItemDecoration)
            recyclerView?.adapter = adapter

            adapter?.setOnItemClickListener2(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Item types other than the two handled below do nothing when tapped.
                    val videoInfo = adapter?.getDataList()?.get(position)
                    //点击后的事件
                    when (videoInfo?.getType()) {
                        //广播
                        105 -> {
                            adapter?.let {
                                // Hands the radio service the full result list together with the
                                // tapped position, then opens the radio screen.
                                val list = it.items
                                if (list != null) {
                                    TeenagerRadioServiceManager.getInstance()
                                        .setRadioList(list, position)
                                    TeenagerRadioActivity.start(this@YouthSearchActivity)
                                }
                            }
                        }
                        //短剧
                        2 -> {
                            JumpServiceLocator.getInstance().videoJumpService
                                .openTeenagerMode(
                                    this@YouthSearchActivity,
                                    adapter?.getItem(position)
                                )
                        }
                    }

                }

                override fun onItemLongClick(view: View?, position: Int) {

                }
            })
        }
    }

    override fun showSearchResults(data: List<DataTeenagerMode>, page: Int) {
        ensureAdapter()
        // Load-more stays enabled only while the latest page returned items. Example: if page 3
        // comes back empty, load-more is disabled and the list keeps pages 1 and 2.
        swipeLayout?.setLoadMoreEnabled(data.isNotEmpty())
        // Only an empty first page shows the empty view; an empty later page takes the else branch
        // and appends nothing.
        if (data.isEmpty() && page == 1) {
            showOrHideEmptyView(true)
        } else {
            showOrHideEmptyView(false)
            if (page == 1) {
                // Page 1 replaces the old items, so a new query or a refresh never mixes with
                // earlier results.
                adapter?.clearItems()
                adapter?.setItems(data)
            } else {
                adapter?.addAllItems(data)
            }
        }
    }

    fun showOrHideEmptyView(show: Boolean) {
        // A ViewStub can be inflated only once, so the inflated view is kept and its text set a
        // single time; after that only visibility changes.
        if (emptyView == null) {
            emptyView = emptyStub?.inflate()
            emptyView?.apply {
                findViewById<TextView>(R.id.empty_tv)
                    ?.text = ResourceUtils.getString(R.string.search_empty_des)
            }
        }
        // The empty view and the list are never visible at the same time.
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
        swipeLayout?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Each spinner is stopped only if it is currently running, so this can be called after either
     * a refresh or a load-more.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeLayout?.isRefreshing() == true) {
            swipeLayout?.setRefreshing(false)
        }
        if (swipeLayout?.isLoadingMore() == true) {
            swipeLayout?.setLoadingMore(false)
        }
    }

    override fun createPresenter() = YouthSearchPresenter()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_search_clear_content -> {
                searchInput?.setText("")
            }
            R.id.tv_search -> {
                // Unlike the editor action, the button hides the keyboard even when the input is
                // empty.
                hideKeyboard()
                val searchContent = searchInput?.text.toString()
                if (searchContent.isNotEmpty()) {
                    recyclerView?.smoothScrollToPosition(0)
                    mPresenter?.startSearch(searchContent)
                }
            }
        }
    }

    override fun getUI(): BaseView? {
        return this
    }

    override fun canShowGlobalPushView(currRoomId: Long, currentUID: Long) = false

    /**
     * 设置全面屏是否需要自适应
     *
     * @return false
     */
    override fun isAutoAdaptEdge(): Boolean {
        return false
    }
}
