/*
 * Loads pages of the general topic list for the view, 20 per page by default, and records
 * analytics events for the topic picker. A loading flag lets only one request run at a time. Each
 * success passes the list to the view, advances the page when the list is non-empty and switches
 * load-more on or off. Every outcome stops the swipe indicators and updates the empty state.
 */
package com.solrino.video.publish.topic

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.Analytics
import com.solrino.video.network.response.ResponseSearchTopicContent
import video.network.VideoApi
import java.util.HashMap

class TopicListPresenter : BasePresenter2<PartyListView>() {

    private var page = 1
    private var pageSize = 20
    private var loading = false

    fun getPageSize(): Int {
        return pageSize
    }

    fun getPage(): Int {
        return page
    }

    /**
     * Requests whatever page is current, so after page 1 succeeds with data, this fetches page 2
     * and hands it to showPartyList.
     */
    fun refresh() {
        loadTopics(page)
    }

    /**
     * Rewinds to page 1 and requests it, and the reply goes through appendPartyList. If a request
     * is already in flight, the page is still reset but nothing is sent.
     */
    fun reloadFirstPage() {
        page = 1
        loadTopics(1)
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * nextPage only picks which view method receives the list; the request itself always sends the
     * page field.
     */
    private fun loadTopics(nextPage: Int) {
        //加载
        if (loading) {
            return
        }
        setLoading(true)
        //请求数据
        VideoApi.getInstance().searchTopic(getUI()?.pageName, page, pageSize, object :
            ApiCallback<ResponseSearchTopicContent>() {

            override fun onSuccess(response: ResponseSearchTopicContent?) {
                setLoading(false)
                if (isActivityDestoryed()) {
                    return
                }
                getUI()?.overRefreshAndLoadMore()
                val resp = response?.data
                if (resp == null) {
                    getUI()?.showError()
                    return
                }

                val infos = resp.activityList
                val hasData: Boolean? = infos?.isNotEmpty()
                // 请求第一页数据或者重试时，会走这个分支
                if (nextPage == 1) {
                    getUI()?.appendPartyList(infos)
                } else {
                    // 加载更多时调用
                    getUI()?.showPartyList(infos)
                }

                if (hasData == true) {
                    // Example: page 3 returns topics, so the next refresh asks for page 4. An
                    // empty list leaves the page at 3 and disables load-more.
                    setPage(getPage() + 1)
                    getUI()?.setLoadMoreEnable(true)
                } else {
                    getUI()?.setLoadMoreEnable(false)
                }
                getUI()?.showError()
            }

            override fun onFailure2(mThrowable: Throwable) {
                setLoading(false)
                if (isActivityDestoryed()) {
                    return
                }
                getUI()?.overRefreshAndLoadMore()
                getUI()?.showError()
            }
        })
    }


    fun setPage(page: Int) {
        this.page = page
    }


    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }


    // 点击添加活动打点
    fun trackClickAddActivity(groupId: Long) {
        val dataMap: HashMap<String, String> = HashMap(2)
        dataMap["group_activity_id"] = groupId.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "click_add_activities")
            .setType("1").setExtras(dataMap).commit()
    }


    /**
     * 搜索
     */
    fun trackSearch(word: String) {
        // 点击搜索打点
        val dataMap: HashMap<String, String> = HashMap(2)
        // Each call commits one activities_search event with the searched word as its only extra.
        dataMap["word"] = word
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "activities_search")
            .setType("1").setExtras(dataMap).commit()
    }

    /**
     * 添加话题的弹窗打开
     */
    fun trackAddActivitiesShow() {
        //话题曝光
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "add_activities_show")
            .setType("7").commit()
    }

}
