/*
 * Runs a paged keyword search through PersonApiClient and hands each page of results to the view.
 * startSearch stores the keyword, bumps the generation and resets page and extra, then calls
 * search. search sends the current page, pageSize and extra; on success it saves the returned
 * extra and advances page, so later search calls fetch the following pages. Replies that carry an
 * outdated generation are dropped.
 */
package com.solrino.person.youth.search

import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.person.youth.data.ResponseTeenagerHomeData

/**
 *@描述: 搜索
 */
class YouthSearchPresenter : BasePresenter2<YouthSearchView>() {

    companion object {
        const val TAG = "YouthSearchPresenter"
    }

    private var keyword: String? = null //搜索内容
    private var extra: String? = null // 请求搜索的上下文ID，第一次搜索传空，后续搜索的分页参数
    private var page = 1 // 请求的分页
    private var pageSize = 20 // 默认每页20条
    private var searchGeneration = 0 // 每次开始搜索时递增

    /**
     * 搜索
     */
    fun search(content: String){
        // Captured before the request so the callback can tell whether startSearch ran again while
        // it was in flight.
        val generation = searchGeneration
        PersonApiClient.getInstance().getTeenagerHomeDetail(ui?.getPageName(), page, pageSize, extra, content, object :
            ApiResponseCallback<ResponseTeenagerHomeData>() {
            override fun onSuccess(data: ResponseTeenagerHomeData?) {
                // The UI is gone or a newer search started, so paging state stays untouched.
                if (isActivityDestoryed || generation != searchGeneration) {
                    return
                }
                ui?.overRefreshAndLoadMore()
                // Stored even when youthModeData is null, while page only advances when results
                // arrive.
                this@YouthSearchPresenter.extra = data?.data?.extra
                data?.data?.youthModeData?.let {
                    ui?.showSearchResults(it, page)
                    page ++
                }

            }

            // page and extra stay unchanged, so retry asks for the same page again.
            override fun onFailure2(throwable: Throwable) {
                ui?.overRefreshAndLoadMore()
            }
        })
    }

    /**
     * 重试
     */
    fun retry() {
        keyword?.let { search(it) }
    }

    /**
     * 开始搜索
     * 每次搜索都需要传入新的关键字，重置分页参数，并重置请求上下文ID
     */
    fun startSearch(content: String) {
        keyword = content
        searchGeneration++
        page = 1
        extra = null
        search(content)
    }



}
