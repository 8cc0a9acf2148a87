/*
 * Hosts the keyword topic search list. A keyword set from outside starts a fresh search in the
 * presenter, swipe-to-refresh restarts from page one, and load-more asks for the next page. The
 * presenter calls back through the view methods to replace or extend the adapter's items, stop the
 * swipe indicators and toggle an empty placeholder. Tapping a topic returns its id, status and
 * title to the calling activity as an OK result and finishes it.
 */
package com.solrino.video.publish.topic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.data.party.DataPartyInfo
import com.solrino.video.R

/**
 * 搜索话题结果Fragment
 */
class SearchTopicResultFragment : BaseMVPFragment<SearchTopicPresenter>(), PartyTopicView {

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var topicAdapter: SearchTopicAdapter? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    /**
     * Last keyword passed to setKeyword, reused by refresh and load-more; it stays empty until
     * then.
     */
    private var keyword: String = ""

    companion object {
        // 返回结果数据的Key
        const val KEY_TOPIC_ID = "key_topic_id"                 //话题id
        const val KEY_TOPIC_TYPE = "key_topic_type"             //话题类型
        const val KEY_TOPIC_TITLE = "key_topic_title"           //话题标题

        const val PAGE_NAME = "search_topic"
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.video_fragment_search_topic_result, container, false)
        initView(view)
        setListeners()
        return view
    }

    private fun initView(view: View) {
        emptyViewStub = view.findViewById(R.id.empty_view_stub)
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout)
        //获取recyclerView
        recyclerView = view.findViewById(R.id.swipe_target)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        //创建适配器
        topicAdapter = SearchTopicAdapter()
        //设置点击事件
        topicAdapter?.setOnItemClickListener2 { view, position ->
            onTopicClicked(topicAdapter, view, position)
        }
        //设置适配器
        recyclerView?.adapter = topicAdapter
    }

    private fun setListeners() {
        //刷新和加载监听
        swipeLayout?.setOnRefreshListener {
            onRefreshRequested()
        }
        swipeLayout?.setOnLoadMoreListener {
            onLoadMoreRequested()
        }
    }

    private fun onRefreshRequested() {
        presenter?.refresh(keyword)
    }

    private fun onLoadMoreRequested() {
        presenter?.loadTopics(keyword)
    }

    private fun onTopicClicked(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // A tap on a position with no item does nothing; otherwise the pick is tracked before the
        // activity closes.
        topicAdapter?.getItem(position)?.let { topicItem ->
            //将结果带回
            val intent = Intent()
            intent.putExtra(KEY_TOPIC_ID, topicItem.id)
            intent.putExtra(KEY_TOPIC_TYPE, topicItem.activityStatus)
            intent.putExtra(KEY_TOPIC_TITLE, topicItem.title)

            presenter?.trackClickAddActivity(topicItem.id)

            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override fun createPresenter(): SearchTopicPresenter {
        return SearchTopicPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Adds to the items already shown; an empty or null list changes nothing.
     */
    override fun showPartyList(partyList: List<DataPartyInfo>?) {
        if (partyList?.isNotEmpty() == true) {
            topicAdapter?.addAllItems(partyList)
        }
    }

    /**
     * Replaces the current items; an empty or null list leaves the old items in place.
     */
    override fun appendPartyList(partyList: List<DataPartyInfo>?) {
        if (partyList?.isNotEmpty() == true) {
            topicAdapter?.setItems(partyList)
        }
    }

    /**
     * Shows the empty placeholder when the adapter holds zero items and hides it otherwise. The
     * presenter calls this after successful loads as well as after failures.
     */
    override fun showError() {
        val count = topicAdapter?.items?.size ?: 0
        val visible = count == 0
        if (visible && (emptyViewStub != null) && emptyView == null) {
            // The stub is inflated at most once, because a ViewStub cannot be inflated a second
            // time. Nulling it afterwards keeps later calls working on the inflated view.
            emptyView = emptyViewStub?.inflate()
            emptyViewStub = null
        }
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.setText(R.string.video_topic_search_empty)
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun overRefreshAndLoadMore() {
        //关闭刷新和加载框
        if (swipeLayout?.isRefreshing() == true) {
            swipeLayout?.setRefreshing(false)
        }
        if (swipeLayout?.isLoadingMore() == true) {
            swipeLayout?.setLoadingMore(false)
        }
    }

    /**
     * Keeps the swipe layout's load-more gesture and the adapter's has-more state in step.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
        topicAdapter?.setHasMore(enable)
    }

    override fun getCurrentPageId(): String {
        return SearchTopicResultFragment.PAGE_NAME
    }

    /**
     * Stores the keyword and restarts paging at page one; a blank keyword resets the presenter but
     * sends no request.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
        //刷新列表数据
        presenter?.refresh(this.keyword)
    }

    /**
     * Clears the list and hides the placeholder without touching the presenter's paging or the
     * keyword.
     */
    fun resetView() {
        topicAdapter?.clearItems()
        emptyView?.visibility = View.GONE
    }
}
