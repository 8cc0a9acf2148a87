/*
 * Lets the user pick a topic from a paged list or search for one by keyword, and returns the
 * chosen topic's id, type and title to the calling activity as its result. onCreateExecute binds
 * the views, wires listeners and adds a SearchTopicResultFragment into fl_result, which stays
 * hidden until a search runs. Paging goes through TopicListPresenter: the swipe layout's refresh
 * and load-more callbacks call into it, and it reports back through the PartyListView methods,
 * which add to or replace the adapter's items, toggle load-more and stop the loading indicators.
 * The search field drives the result overlay: submitting a non-empty keyword shows it, emptying
 * the text resets and hides it.
 */
package com.solrino.video.publish.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.KeyboardUtils
import com.solrino.data.party.DataPartyInfo
import com.solrino.video.R
import uxa.UxaPageProvider

/**
 * 选择话题活动界面
 * 界面负责用户交互,数据处理交由[TopicListPresenter]
 */
class SearchTopicActivity : BaseMVPActivity<TopicListPresenter>(), PartyListView {

    /** 搜索区域的返回控件 */
    private var backButton: ImageView? = null

    /** 搜索区域的输入区域 */
    private var searchInput: EditText? = null

    /** 搜索区域的清空控件 */
    private var clearButton: ImageView? = null

    /** 搜索区域的搜索控件 */
    private var searchButton: TextView? = null

    /** 活动列表控件 */
    private var swipeToLoadLayout: SwipeToLoadLayout? = null

    /** 活动列表控件 */
    private var recyclerView: RecyclerView? = null

    /** 列表适配器 */
    private var adapter: SearchTopicAdapter? = null

    /** 搜索的关键词 */
    private var keyword: String = ""

    /** 无数据显示和重试界面 */
    private var emptyViewStub: ViewStub? = null

    /** 无数据重试界面 */
    private var emptyView: View? = null

    /** 结果容器 */
    private var resultContainer: FrameLayout? = null

    /** 搜索结果页 */
    private var resultFragment: SearchTopicResultFragment? = null

    /** 清空文字状态标识框 */
    private var clearFlagGroup: Group? = null

    companion object {
        // 请求码
        const val REQUEST_CODE = 10
        // 返回结果中所用到的key
        const val EXTRA_TOPIC_ID = "key_topic_id"
        const val EXTRA_TOPIC_TYPE = "key_topic_type"
        const val EXTRA_TOPIC_TITLE = "key_topic_title"

        /**
         * The caller's page id is passed under "key_source_page" when the context supplies one;
         * only an Activity context is started with REQUEST_CODE, so any other context opens the
         * screen but never gets the picked topic back.
         */
        fun start(context: Context) {
            val intent = Intent(
                    context, SearchTopicActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            }
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * 显示搜索结果界面
     */
    private fun showResult() {
        // The fragment gets the keyword before the container becomes visible; both are null-safe,
        // so nothing happens if setup has not run.
        resultFragment?.setKeyword(keyword)
        resultContainer?.visibility = View.VISIBLE
    }

    /**
     * 执行搜索
     */
    private fun performSearch() {
        // 点击搜索后，关闭键盘
        KeyboardUtils.hideKeyboard(this@SearchTopicActivity, searchInput)
        // Trimming before the check makes input of only spaces count as empty and show the toast;
        // for example "  cat " searches for "cat".
        keyword = searchInput?.getText()?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.please_input_search_content))
            return
        }
        // Tracking happens only for a non-empty keyword, after the empty check has returned early
        // otherwise.
        presenter?.trackSearch(keyword)
        showResult()
    }

    /**
     * 隐藏搜索结果界面
     */
    private fun hideResultContainer() {
        // The container is hidden only once the fragment is actually added; because
        // initResultFragment commits asynchronously, a call before that transaction runs leaves
        // the container unchanged.
        if (resultFragment != null && resultFragment?.isAdded == true) {
            resultContainer?.visibility = View.GONE
        }
    }

    /**
     * 初始化回调
     */
    private fun initListener() {
        searchInput?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any way the text becomes empty, whether by deleting or through the clear
                // button's setText(""), resets the result fragment and hides the overlay.
                if (TextUtils.isEmpty(editable)) {
                    clearFlagGroup?.visibility = View.GONE
                    if (resultFragment != null) {
                        resultFragment?.resetView()
                        hideResultContainer()
                    }
                } else {
                    // The group is only made visible when it is not already, so each keystroke
                    // does not set the visibility again.
                    if (clearFlagGroup?.visibility != View.VISIBLE) {
                        clearFlagGroup?.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Returning true for every action consumes the editor action even when it is not
        // IME_ACTION_SEARCH.
        searchInput?.setOnEditorActionListener { textView, i, keyEvent ->
            if (EditorInfo.IME_ACTION_SEARCH == i) {
                performSearch()
            }
            true
        }
        backButton?.setOnClickListener(clickListener)
        clearButton?.setOnClickListener(clickListener)
        searchButton?.setOnClickListener(clickListener)
        // Pull-to-refresh asks the presenter for the first page again, and load-more calls its
        // refresh; both indicators are stopped by overRefreshAndLoadMore.
        swipeToLoadLayout?.setOnRefreshListener { presenter?.reloadFirstPage() }
        swipeToLoadLayout?.setOnLoadMoreListener { presenter?.refresh() }
        // The refreshing indicator is shown from launch and is cleared only when the presenter
        // calls overRefreshAndLoadMore.
        swipeToLoadLayout?.isRefreshing = true
    }

    /**
     * 防抖点击监听
     */
    private val clickListener = object : DebouncedClickListener() {
        // Handles the back, clear and search buttons, told apart by view id; any other id is
        // ignored.
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> finish()
                R.id.iv_cancel -> {
                    // Setting empty text also triggers afterTextChanged, which resets the result
                    // fragment on top of the hide done here.
                    searchInput?.setText("")
                    keyword = ""
                    hideResultContainer()
                }
                R.id.tv_search -> performSearch()
                else -> {
                }
            }
        }
    }

    /**
     * 初始化列表视图
     */
    private fun initView() {
        clearButton = findViewById<ImageView?>(R.id.iv_cancel)
        searchButton = findViewById<TextView?>(R.id.tv_search)
        searchInput = findViewById<EditText?>(R.id.et_search_input)
        backButton = findViewById<ImageView?>(R.id.iv_back)
        resultContainer = findViewById<FrameLayout?>(R.id.fl_result)
        clearFlagGroup = findViewById<Group?>(R.id.group_clear_flag)
        emptyViewStub = findViewById<ViewStub?>(R.id.empty_view_stub)
        swipeToLoadLayout = findViewById<SwipeToLoadLayout>(R.id.swipe_to_load_layout)
        recyclerView = findViewById(R.id.swipe_target)
        recyclerView?.layoutManager = LinearLayoutManager(this@SearchTopicActivity)
        val topicAdapter = SearchTopicAdapter()
        adapter = topicAdapter
        // A tap returns the item's id, its activityStatus as the topic type and its title with
        // RESULT_OK, logs the click and closes; a position with no item does nothing.
        topicAdapter.setOnItemClickListener2 { _, position ->
            adapter?.getItem(position)?.let { item ->
                val resultIntent = Intent().apply {
                    putExtra(EXTRA_TOPIC_ID, item.id)
                    putExtra(EXTRA_TOPIC_TYPE, item.activityStatus)
                    putExtra(EXTRA_TOPIC_TITLE, item.title)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                presenter?.trackClickAddActivity(item.id)
                finish()
            }
        }
        recyclerView?.adapter = adapter
    }

    /**
     * 初始化结果Fragment
     */
    private fun initResultFragment() {
        // The add is committed asynchronously, so resultFragment is set at once but isAdded stays
        // false until the transaction runs.
        val fragment = SearchTopicResultFragment()
        resultFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_result, fragment)
        transaction.commit()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun getCurrentPageId(): String {
        return "search_topic"
    }

    override fun createPresenter(): TopicListPresenter {
        return TopicListPresenter()
    }

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_search_topic)
        initView()
        initListener()
        initResultFragment()
        presenter?.trackAddActivitiesShow()
    }

    override fun showError() {
        // The empty view is wanted only when the adapter holds no items; with items present, an
        // error hides the empty view and keeps the list on screen.
        val isNeedShowEmpty = adapter?.getItems().isNullOrEmpty()
        if (isNeedShowEmpty) {
            emptyViewStub?.let { stub ->
                if (emptyView == null) {
                    // The stub is inflated at most once and then dropped, so later calls only
                    // toggle the already inflated view.
                    emptyView = stub.inflate()
                    emptyViewStub = null
                }
            }
        }
        emptyView?.visibility = if (isNeedShowEmpty) View.VISIBLE else View.GONE
    }

    override fun showPartyList(list: List<DataPartyInfo?>?) {
        if (!list.isNullOrEmpty()) {
            // Works on a mutable copy so the presenter's list is not changed.
            val tempList = list.toMutableList()
            val iterator = tempList.iterator()
            val currentItems = adapter?.getItems()
            // 剔除空数据以及列表中已存在的数据
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Null entries and entries whose id is already in the adapter are removed before
                // appending; for example, with ids 1 and 2 shown and incoming 2, null, 3, only 3
                // is added.
                if (item == null) {
                    iterator.remove()
                    continue
                }
                if (currentItems != null) {
                    for (info in currentItems) {
                        if (info != null && info.id == item.id) {
                            iterator.remove()
                            break
                        }
                    }
                }
            }
            // Appends the filtered items after the existing ones instead of replacing them.
            adapter?.addAllItems(tempList)
        }
    }

    override fun appendPartyList(list: List<DataPartyInfo?>?) {
        // Replaces the adapter's whole content with the given list, with no null filtering or
        // duplicate check.
        adapter?.setItems(list)
    }

    override fun setLoadMoreEnable(isEnable: Boolean) {
        // The layout's load-more gesture and the adapter's has-more flag always follow the same
        // value.
        swipeToLoadLayout?.setLoadMoreEnabled(isEnable)
        adapter?.setHasMore(isEnable)
    }

    override fun overRefreshAndLoadMore() {
        // Each indicator is cleared only if it is currently active, so the call is harmless when
        // nothing is loading.
        if (swipeToLoadLayout?.isRefreshing == true) {
            swipeToLoadLayout?.isRefreshing = false
        }
        if (swipeToLoadLayout?.isLoadingMore == true) {
            swipeToLoadLayout?.isLoadingMore = false
        }
    }
}
