/*
 * Loads the short-drama list page by page through VideoApi and hands the results to a
 * PlayletHomeView. The page number and a cursor (the content item id of the last received item)
 * are kept between requests. The page number moves ahead after each successful response, and the
 * cursor is cleared whenever page 1 is requested. setIds must be called before loading, because
 * every request sends the stored type and parent ids.
 */
package com.solrino.video.playlet.home

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.video.network.data.DataPlayletContent
import com.solrino.video.network.data.DataPlayletUIItem
import com.solrino.video.network.response.ResponsePlayletContent
import video.network.VideoApi

/**
 * 短剧列表数据请求 Presenter。
 */
class PlayletListPresenter : BasePresenter2<PlayletHomeView>() {
    
    companion object {
        private const val FIRST_PAGE = 1
    }
    
    /**
     * Holds the next page to request after a success, and stays on the failed page after a
     * failure.
     */
    private var pageIndex = FIRST_PAGE
    private var typeId: Long = 0L
    private var parentId: Long? = null
    private var lastContentItemId: Long? = null
    
    fun setIds(typeId: Long, parentId: Long?) {
        this.typeId = typeId
        this.parentId = parentId
    }
    
    fun getTypeId(): Long = typeId
    
    fun onRefresh() {
        loadPage(FIRST_PAGE)
    }
    
    /**
     * After a failure this retries the same page, and after a success it fetches the following
     * one.
     */
    fun reloadCurrentPage() {
        loadPage(pageIndex)
    }
    
    private fun loadPage(page: Int) {
        pageIndex = page
        // Captured before the request, so the callback acts on the page that was asked for even if
        // pageIndex changes meanwhile.
        val isFirstPage = isFirstPage(pageIndex)
        if (isFirstPage) {
            lastContentItemId = null
        }
        
        VideoApi.getInstance().getPlayletContent(
            pageIndex,
            null,
            typeId,
            parentId,
            lastContentItemId,
            getUI()?.pageName,
            object : ApiResponseCallback<ResponsePlayletContent?>() {
                override fun onSuccess(responseBody: ResponsePlayletContent?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.overRefreshAndLoadMore()
                    // A response that reports failure is handled the same as one with no data.
                    val body = if (responseBody?.isSuccess == true) responseBody else null
                    val data = body?.data
                    if (data == null) {
                        updateListState(isFirstPage, isError = false)
                        return
                    }
                    
                    getUI()?.setLoadMoreEnable(data.hasNextPage)
                    // Advances only on success, e.g. a successful page 1 leaves pageIndex at 2.
                    pageIndex++
                    val items = toUiItems(data)
                    if (items.isNotEmpty()) {
                        getUI()?.showPlaylets(items, isFirstPage)
                    } else {
                        updateListState(isFirstPage, isError = false)
                    }
                }
                
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.overRefreshAndLoadMore()
                    updateListState(isFirstPage, isError = true)
                }
            }
        )
    }
    
    /**
     * A first page with no results or an error clears the list by passing null with the refresh
     * flag. Load-more is turned off in every case except a failed later page, which keeps it on so
     * the user can retry by pulling again.
     */
    private fun updateListState(isFirstPage: Boolean, isError: Boolean) {
        if (isFirstPage) {
            getUI()?.showPlaylets(null, true)
        }
        if (!(isError && !isFirstPage)) {
            getUI()?.setLoadMoreEnable(false)
        }
    }
    
    private fun isFirstPage(pageIndex: Int): Boolean = pageIndex == FIRST_PAGE
    
    private fun toUiItems(rawData: DataPlayletContent): MutableList<DataPlayletUIItem> {
        val items = mutableListOf<DataPlayletUIItem>()
        // The cursor is overwritten for each item, so it ends as the id of the last item, or null
        // if that item has no id. An empty or null list leaves the cursor as it was.
        rawData.contentList?.forEach { item ->
            items.add(
                DataPlayletUIItem(
                    itemType = 2,
                    indexId = parentId,
                    itemData = item.itemResp
                )
            )
            lastContentItemId = item.itemResp?.videoResp?.multimediaResp?.contentItemId
        }
        return items
    }
}
