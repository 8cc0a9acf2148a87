/*
 * Loads claw record pages for one list fragment and pushes the results to its view. refresh resets
 * to page 1 and loadMore asks for the stored next page. Both go through loadRecords, which drops a
 * request while another is in flight. The page type is read from the fragment's arguments in init,
 * so init must run before the first load.
 */
package com.solrino.person.claw.used

import android.content.Context
import api.facade.PersonApiClient
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.person.claw.data.ResponseClawRecord

class ClawUsedPresenter : BasePresenter2<ClawUsedView>() {
    /**
     * Next page to request, starting at 1; moved forward only after a response that is not
     * finished.
     */
    private var page: Int = 1
    private var pageType: Int? = null
    /**
     * True while a request is in flight; both callbacks clear it before any other check.
     */
    private var loading: Boolean = false

    override fun <T : BaseView?> init(context: Context?, ui: T) {
        super.init(context, ui)
        readPageType()
    }

    /**
     * 初始化页面类型
     */
    private fun readPageType() {
        val view = ui
        if (view is ClawUsedListFragment) {
            val arguments = view.arguments
            // Bundle.getInt returns 0 when the key is missing, so pageType stays null only when
            // the arguments are null.
            pageType = arguments?.getInt(ClawUsedListFragment.PAGE_TYPE_KEY)
        }
    }

    /**
     * 拉取记录
     */
    private fun loadRecords(rsPage: Int) {
        if (loading) return
        setLoading(true)
        PersonApiClient
            .getInstance()
            .getClawRecord(ui?.getPageName(), this.pageType ?: ClawUsedListFragment.TYPE_INCOME,  rsPage,
                object : ApiCallback<ResponseClawRecord?>() {
                    override fun onSuccess(result: ResponseClawRecord?) {
                        setLoading(false)
                        // Loading is cleared before this check, so a later request is not blocked
                        // even when the screen is gone.
                        if (isActivityDestoryed) {
                            return
                        }
                        ui.overRefreshAndLoadMore()

                        val responseData = result?.data
                        // A response without data stops here without touching the page or the
                        // load-more state.
                        if (responseData == null) {
                            ui?.showEmptyState()
                            return
                        }

                        val records = responseData.records
                        val hasMore = ! responseData.finished
                        // Page 1 replaces the list and sets the footer and empty texts; later
                        // pages append only non-empty records.
                        if (rsPage == 1) {
                            ui?.appendRecords(records)
                            ui?.showTitles(responseData.emptyTips, responseData.noMoreTips)
                        }else {
                            records?.let {
                                if (!it.isEmpty()){
                                    ui?.showRecords(records)
                                }
                            }
                        }

                        // Advances from rsPage, the page this request asked for. For example, after
                        // page 1 comes back unfinished, the next loadMore asks for page 2.
                        if (!responseData.finished) {
                            setPage(rsPage + 1)
                            ui?.setLoadMoreEnable(hasMore)
                        } else {
                            ui?.setLoadMoreEnable(false)
                        }

                        // Runs after the list is updated, so the empty view matches the new item
                        // count.
                        ui?.showEmptyState()
                    }

                    override fun onFailure2(throwable: Throwable) {
                        setLoading(false)
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.overRefreshAndLoadMore()
                        ui?.showEmptyState()
                    }
                })
    }

    fun getLoading(): Boolean {
        return loading
    }

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }


    fun getPageType(): Int? {
        return pageType
    }

    fun setPageType(pageType: Int?) {
        this.pageType = pageType
    }

    fun loadMore() {
        loadRecords(page)
    }

    fun refresh() {
        setPage(1)
        loadRecords(page)
    }
}
