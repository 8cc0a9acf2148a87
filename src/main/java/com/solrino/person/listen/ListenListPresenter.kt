/*
 * Loads one user's listen list page by page for a view, choosing the backend by the list type read
 * from the arguments. Types 1 and 3 fetch music menus by page number, and any other type fetches
 * collected radio dramas by page number and cursor. Radio results pass through a deduplication
 * engine keyed by drama id. The engine's callback either asks for another page or hands the merged
 * items to the view. The loading flag blocks overlapping requests, and refresh resets page and
 * cursor before loading so that page 1 replaces the list instead of appending to it.
 */
package com.solrino.person.listen

import android.os.Bundle
import api.facade.PersonApiClient
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.response.ResponseCollection
import com.solrino.response.ResponseMyMusicList

/**
 * 听单列表Fragment Presenter
 */
class ListenListPresenter : BasePresenter2<ListenDramaView?>() {

    /**
     * For radio lists it stays true from the request until handleLoadResult finishes or a failure
     * or empty response clears it, so loadData and refresh calls made in between are ignored.
     */
    var loading: Boolean = false
    /**
     * Set when a radio response for page 1 arrives and cleared in handleLoadResult; it decides
     * whether results replace the list and whether an empty result shows the empty view.
     */
    private var refreshing: Boolean = false
    /**
     * Built on the first radio response and kept across pages so duplicates are filtered over the
     * whole list; reset on refresh and when the UI is destroyed.
     */
    private var dedupHelper: DeduplicationEngine<DataRadioDrama?>? = null

    var userId: Long = 0
    var listType: Int? = null

    // 分页游标：广播列表使用，首次为0
    private var cursor: Long = 0
    // 页码：从1开始
    private var pageNum: Int = START_PAGE
    // 广播列表去重逻辑
    private val dedupCallback: DedupKeyProvider<DataRadioDrama?> =
        DedupKeyCallback()

    /**
     * Updated from each radio response; a null next-page flag counts as more pages.
     */
    private var hasMore = true

    /**
     * Null arguments leave listType null, which selects the radio path; a Bundle without the keys
     * gives 0 for both values.
     */
    fun parseArguments(arguments: Bundle?) {
        if (arguments != null) {
            listType = arguments.getInt("key_type")
            userId = arguments.getLong("key_uid")
        }

    }

    override fun onUIDestory() {
        super.onUIDestory()
        if (dedupHelper != null) {
            dedupHelper?.reset()
        }
    }

    /**
     * A refresh is ignored while a request is in flight, so the counters stay with that request.
     */
    fun refresh() {
        if (loading) {
            return
        }
        pageNum = START_PAGE
        cursor = 0
        if (isMenuListType()) {
            loadMusicMenuList()
        } else {
            loadRadioDramaList()
            if (dedupHelper != null) {
                dedupHelper?.reset()
            }
        }
    }


    fun loadData() {
        if (isMenuListType()) {
            loadMusicMenuList()
        } else {
            loadRadioDramaList()
        }
    }

    private fun loadRadioDramaList() {
        if (loading) {
            return
        }
        loading = true
        val bizType: String = BizType.LISTEN_LIST.code.toString()
        PersonApiClient.getInstance().getCollection(
            ui?.getPageName(),
            userId,
            bizType,
            pageNum,
            PAGE_SIZE,
            cursor,
            object : ApiCallback<ResponseCollection?>() {
                override fun onSuccess(t: ResponseCollection?) {
                    if (!isActivityExist()) {
                        return
                    }
                    // A response for page 1 counts as a refresh even when refresh() was not the
                    // caller, as on the first loadData call.
                    if (pageNum == START_PAGE) {
                        refreshing = true
                    }
                    ui?.hideSkeleton()
                    if (t == null || !t.isSuccess) {
                        loading = false
                        if (refreshing) {
                            ui?.showEmptyView()
                        }
                        return
                    }

                    val data = t.data
                    if (data == null) {
                        loading = false
                        return
                    }

                    // The returned cursor is sent with the next radio request.
                    cursor = data.cursor
                    hasMore = t.getData()?.isHasNextPage ?: true

                    // Entries without a radio drama are dropped before deduplication, so the
                    // engine may get fewer than PAGE_SIZE items.
                    val dramas = mutableListOf<DataRadioDrama?>()
                    val list = data.pageData
                    if (list != null) {
                        for (dataCollect in list) {
                            if (dataCollect == null || dataCollect.radioDramaResp == null) {
                                continue
                            }
                            val radioDrama = dataCollect.radioDramaResp
                            if (radioDrama != null) {
                                dramas.add(radioDrama)
                            }
                        }
                    }
                    // loading is left true here; handleLoadResult clears it once the engine
                    // reports.
                    loadDedupData(dramas, hasMore)
                }

                override fun onFailure2(throwable: Throwable) {
                    loading = false
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    if (refreshing || pageNum == START_PAGE) {
                        ui?.showEmptyView()
                    }
                    dedupHelper?.resetTryCount()
                }
            })

    }

    //音乐歌单列表
    private fun loadMusicMenuList() {
        if (loading) {
            return
        }
        loading = true
        ApiClient.getInstance().fetchMyMusicList(
            ui?.getPageName(),
            userId,
            pageNum,
            PAGE_SIZE,
            object : ApiCallback<ResponseMyMusicList?>() {
                override fun onSuccess(t: ResponseMyMusicList?) {
                    // The music path clears loading as soon as any response arrives, since it
                    // never chains a follow-up request.
                    loading = false
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    if (t == null || !t.isSuccess) {
                        if (pageNum == START_PAGE) {
                            ui?.showEmptyView()
                        }
                        return
                    }

                    val data = t.data
                    if (data == null) {
                        return
                    }

                    // Menu counts are shown only for list type 3 and only from the first page.
                    if (isFavoriteType() && pageNum == START_PAGE) {
                        ui?.setPageInfo(data.menuCount, data.favoriteMenuCount)
                    }

                    val list = data.musicMenuRespList
                    if (list == null || list.isEmpty()) {
                        // An empty page turns off load-more; on page 1 it also shows the empty
                        // view.
                        ui?.setLoadMoreEnabled(false)
                        if (pageNum == START_PAGE) {
                            ui?.showEmptyView()
                        }
                        return
                    }

                    ui?.finishLoading()
                    // The comparison uses the value before the increment: with pageNum 1 the list
                    // is replaced and pageNum becomes 2, and with pageNum 2 the items are appended
                    // and it becomes 3.
                    if (pageNum++ == START_PAGE) {
                        ui?.showDramaList(list, data.menuCount)
                    } else {
                        ui?.appendData(list)
                    }
                    ui?.setLoadMoreEnabled(true)
                }

                override fun onFailure2(throwable: Throwable) {
                    loading = false
                    if (!isActivityExist()) {
                        return
                    }
                    ui?.hideSkeleton()
                    if (pageNum == START_PAGE) {
                        ui?.showEmptyView()
                    }
                }
            })
    }

    fun isFavoriteType(): Boolean {
        return listType == 3
    }

    fun isMenuListType(): Boolean {
        return listType == 3 || listType == 1
    }

    /**
     * The first call builds the engine with three tries, 20 items per batch and no clearing on
     * exhaustion, and wires its callback to handleLoadResult. Later calls only reconfigure it,
     * updating whether another page may be requested.
     */
    private fun loadDedupData(list: MutableList<DataRadioDrama?>, hasNext: Boolean) {
        if (dedupHelper != null) {
            dedupHelper?.configure(maxTryCount = 3, singleDataSize = 20, allowRetry = hasNext)
        } else {
            dedupHelper = DeduplicationEngine.Builder<DataRadioDrama?>()
                .setMaxTryCount(3)
                .setSingleDataSize(20)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNext)
                .build()
            dedupHelper?.setCallback(object : DeduplicationEngine.Callback2<DataRadioDrama?> {
                override fun onComplete(hasMore: List<DataRadioDrama?>?, hasNextPage: Boolean?) {
                    handleLoadResult(hasMore, hasNextPage)
                }
            })
        }
        dedupHelper?.deduplicate(list, dedupCallback)
    }

    private fun handleLoadResult(list: List<DataRadioDrama?>?, hasNext: Boolean?) {
        // A true hasNext means the engine wants more input. The page advances and loading is
        // cleared first, because loadData would otherwise return at once.
        if (hasNext ?: false) {
            pageNum++
            loading = false
            loadData()
            return
        }

        if (list == null || list.isEmpty()) {
            if (refreshing) {
                ui?.showEmptyView()
            }
        } else {
            ui?.finishLoading()
            if (refreshing) {
                ui?.showDramaList(list, 0)
            } else {
                ui?.appendData(list)
            }
        }
        // Uses the hasMore field from the last response, not the engine's hasNext.
        ui?.setLoadMoreEnabled(hasMore)
        loading = false
        refreshing = false
        // Advances only while the server reports more pages; after page 1 with more pages, pageNum
        // becomes 2 for the next loadData.
        if (hasMore) {
            pageNum++
        }
    }

    // 以广播剧 id 作为去重依据
    private class DedupKeyCallback : DedupKeyProvider<DataRadioDrama?> {
        /**
         * Null dramas and dramas without an id all get key 0, so they share one key.
         */
        override fun getKey(data: DataRadioDrama?): Long = data?.radioDramaId ?: 0L
    }

    companion object {
        const val START_PAGE: Int = 1

        /**
         * Sent as the page size in both list requests.
         */
        const val PAGE_SIZE: Int = 20
    }
}
