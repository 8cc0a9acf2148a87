/*
 * Pages through topic search results for a keyword, 20 topics per request, and hands each reply to
 * the view. A loading flag lets only one request start at a time. refresh resets to the first
 * page, clears that flag and advances a generation counter so that a reply to an earlier request
 * is dropped. Each reply closes the first-page waiting dialog, stops the refresh and load-more
 * indicators, passes the list to the view and decides whether more pages can be loaded.
 */
package com.solrino.video.publish.topic

import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.Analytics
import app.response.TopicListResponse
import video.network.VideoApi
import java.util.HashMap

class SearchTopicPresenter : BasePresenter2<PartyTopicView>() {

    /**
     * Next page to request; it advances only after a reply with a non-empty list.
     */
    private var page = 1
    private val pageSize = 20
    private var loading = false
    // Bumped by each refresh so that replies to requests sent before it are ignored.
    private var generation = 0

    fun trackClickAddActivity(groupId: Long) {
        val dataMap: HashMap<String, String> = HashMap(2)
        dataMap["group_activity_id"] = groupId.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "click_add_activities")
            .setType("1").setExtras(dataMap).commit()
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun refresh(keyword: String?) {
        page = 1
        loading = false
        // Clearing loading before the generation bump lets a new request start even while an older
        // one is still pending.
        generation++
        loadTopics(keyword)
    }

    fun loadTopics(keyword: String?) {
        //加载
        if (loading) {
            return
        }

        // An empty or null keyword sends nothing and leaves loading false.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        loading = true
        val requestGeneration = generation
        //显示加载框
        if (page == 1 && isActivityExist) {
            getUI()?.showWaitingDialog()
        }
        //请求数据
        VideoApi.getInstance().searchTopicByKeyword(getUI()?.pageName, page, pageSize, keyword, object : ApiCallback<TopicListResponse>() {

            override fun onSuccess(result: TopicListResponse?) {
                // Example: a refresh during a page-2 load moves generation from 0 to 1. The page-2
                // reply still holds 0 and returns here without touching loading, which now belongs
                // to the newer request.
                if (requestGeneration != generation) return
                setLoading(false)
                if (isActivityDestoryed()) {
                    return
                }
                //关闭加载框
                if (page == 1) {
                    getUI()?.dismissWaitingDialogIfShowing()
                }
                getUI()?.overRefreshAndLoadMore()

                val topicList = result?.data
                val hasData: Boolean? = topicList?.activityList?.isNotEmpty()
                if (topicList == null) {
                    getUI()?.showError()
                    return
                }
                // 请求第一页数据或者重试时，会走这个分支
                if (page == 1) {
                    getUI()?.appendPartyList(topicList.activityList)
                } else {
                    // 加载更多时调用
                    getUI()?.showPartyList(topicList.activityList)
                }

                if (hasData == true) {
                    // Example: page 1 returns topics, so the next load-more asks for page 2. An
                    // empty list keeps the page where it is and turns load-more off.
                    page += 1
                    getUI()?.setLoadMoreEnable(true)
                } else {
                    getUI()?.setLoadMoreEnable(false)
                }
                getUI()?.showError()
            }

            override fun onFailure2(mThrowable: Throwable) {
                if (requestGeneration != generation) return
                setLoading(false)
                if (isActivityDestoryed()) {
                    return
                }
                //关闭加载框
                if (page == 1) {
                    getUI()?.dismissWaitingDialogIfShowing()
                }
                getUI()?.overRefreshAndLoadMore()
                getUI()?.showError()
            }
        })
    }

}
