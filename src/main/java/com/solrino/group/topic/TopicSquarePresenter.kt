/*
 * Pages through the activity square for one topicId: refresh resets page to 1 and replaces the
 * list, and loadMore appends to it, both through loadTopics. The loading flag lets only one
 * request run at a time. It is cleared at the start of each callback, before the destroy check, so
 * it is reset even when the screen is gone.
 */
package com.solrino.group.topic

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.response.ResponseTopicSquare

/**
 * 社群广场
 */
class TopicSquarePresenter : BasePresenter2<TopicListView>() {

    private var topicId: Long = 0

    // 加载参数
    private var page = 1
    private val pageSize = 20

    // 防止并发
    private var loading = false

    /**
     * type 1 is a refresh and type 2 a load-more; only type 1 hides the skeleton and replaces the
     * list.
     */
    private fun loadTopics(type: Int) {
        if (loading) {
            return
        }
        loading = true
        GroupRequestManager.getInstance().getTopicSquare(ui?.pageName, topicId, page, pageSize
            , object : ApiResponseCallback<ResponseTopicSquare>() {
                override fun onSuccess(data: ResponseTopicSquare?) {
                    loading = false
                    if (isActivityDestoryed) return
                    ui.overRefreshAndLoadMore()
                    if (type == 1) {
                        ui?.hideSkeleton()
                    }
                    if (data?.data == null) {
                        ui?.showError()
                        return
                    }
                    val loadMore: Boolean = (data.data.activityList?.size ?: 0) > 0
                    if (type == 1) {
                        ui?.setPartyList(data.data.activityList)
                    } else {
                        ui?.appendPartyList(data.data.activityList)
                    }
                    // page advances only after a non-empty page. Example: page 1 returns 20 items,
                    // so page becomes 2 and load-more stays on; if page 2 returns none, page stays
                    // 2 and load-more is turned off.
                    if (loadMore) {
                        page += 1
                        ui?.setLoadMoreEnable(true)
                    } else {
                        ui?.setLoadMoreEnable(false)
                    }
                    ui?.showError()
                }

                override fun onFailure2(throwable: Throwable) {
                    loading = false
                    if (isActivityDestoryed) return
                    ui?.overRefreshAndLoadMore()
                    ui?.showError()
                    if (type == 1) {
                        ui?.hideSkeleton()
                    }
                }
            })
    }

    fun loadMore() {
        loadTopics(2)
    }

    fun refresh() {
        page = 1
        loadTopics(1)
    }

    /**
     * 埋点，活动广场曝光
     */
    fun trackSquareShow() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "activities_square_show")
            .setPosition("7")
            .report()

    }

    fun getTopicId(): Long {
        return topicId
    }

    fun setTopicId(topicId: Long) {
        this.topicId = topicId
    }
}
