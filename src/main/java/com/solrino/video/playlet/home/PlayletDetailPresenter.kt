/*
 * Loads one playlet's index items for a detail screen and finds where a requested index sits in
 * that list. setPlayletId stores the playlet id and the optional index id, which loadPlaylet and
 * findIndexPosition read later, so it must be called first. Both network callbacks return early
 * once the activity is destroyed. Otherwise they hide the skeleton and show either the items or
 * the empty view.
 */
package com.solrino.video.playlet.home

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.video.network.data.DataIndexItem
import com.solrino.video.network.response.ResponsePlaylet
import video.network.VideoApi

class PlayletDetailPresenter : BasePresenter2<PlayletIndexView>() {

    private var playletId: Long = 0
    /**
     * Null means no index was requested, so findIndexPosition falls back to the first position.
     */
    private var indexId: Long? = null

    fun getPlayletId(): Long = playletId

    fun setPlayletId(videoId: Long, inputIndexId: Long?) {
        playletId = videoId
        indexId = inputIndexId
    }

    fun loadPlaylet() {
        VideoApi.getInstance().getPlayletById(
            playletId,
            getUI()?.pageName,
            object : ApiCallback<ResponsePlaylet>() {
                override fun onSuccess(response: ResponsePlaylet?) {
                    if (isActivityDestoryed()) return
                    getUI()?.hideSkeleton()

                    // The response counts as content only when it reports success and carries a
                    // non-empty index list; a null response, a failure flag or an empty list all
                    // lead to the empty view.
                    val playlet = response
                        ?.takeIf { it.isSuccess }
                        ?.data
                        ?.indexItemList
                        ?.takeIf { it.isNotEmpty() }
                    if (playlet != null) {
                        getUI()?.showIndexItems(playlet)
                    } else {
                        getUI()?.showEmptyView()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    getUI()?.hideSkeleton()

                    getUI()?.showEmptyView()
                }
            }
        )
    }

    /**
     * Returns the position of the first item whose id equals indexId, or 0 when nothing matches;
     * for ids [5, 8, 9] and indexId 8 the result is 1, and for indexId 7 it is 0.
     */
    fun findIndexPosition(playletIndexList: List<DataIndexItem>?): Int {
        if (playletIndexList.isNullOrEmpty() || indexId == null) {
            return 0
        }
        var position = 0
        val size = playletIndexList.size
        for (i in 0 until size) {
            if (playletIndexList[i].id == indexId) {
                position = i
                break
            }
        }
        return position
    }

    fun reportDetailShow() {
        // 埋点
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "shortvideo_details_show")
            .setEventType("7")
            .build()
    }
}
