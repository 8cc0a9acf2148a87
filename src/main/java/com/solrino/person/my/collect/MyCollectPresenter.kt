/*
 * Drives a paged list of a user's collected items: it fetches pages by index and cursor, passes
 * each page through a deduplication engine, and pushes the result to the view, replacing the list
 * on the first page and appending on later ones. The loading flag is set when a request starts and
 * is cleared by the failure paths or by onPageLoaded. refresh resets page, cursor and engine
 * before calling loadCollectList. When the engine reports more pages, onPageLoaded fetches the
 * next page at once without touching the view. Item clicks open novel or radio screens, or act on
 * deleted and unusable items when the viewer owns the list, and several methods send analytics
 * events.
 */
package com.solrino.person.my.collect

import android.os.Bundle
import account.ServiceHub
import api.facade.PersonApiClient
import app.fragment.contract.ParamsCallback
import app.log.AppLogger
import app.network.ApiClient
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.person.R
import com.solrino.person.colection.ColectionActivity
import com.solrino.response.ResponseCollection
import com.solrino.sharedbox.analytics.radio.RadioReportParams
import com.solrino.unitydata.TimelineItemResp

class MyCollectPresenter : BasePresenter2<CollectListView>() {

    var bizType: String? = null
    var businessType: Int? = null
    var requestUid: Long? = null
    /**
     * Gate for loadCollectList: only true lets a request start; refresh sets it true and
     * onPageLoaded sets it to the server's hasNextPage.
     */
    var canLoad: Boolean? = null // 是否可以加载
    /**
     * Server cursor from the last successful page, sent with the next request; it is 0 after
     * refresh or when the response omits it.
     */
    private var cursor: Long = 0
    /**
     * 1-based page sent with each request; page 1 is what marks a response as a refresh.
     */
    private var pageIndex: Int = 1
    /**
     * Set while a request is outstanding; it blocks both refresh and loadCollectList until a
     * failure path or onPageLoaded clears it.
     */
    private var loading = false
    /**
     * Server's flag from the last response, defaulting to true when absent; it is separate from
     * the engine's hasNextPage that onPageLoaded receives.
     */
    private var hasNextPage: Boolean = true
    /**
     * True while a first-page result waits to be shown, so the data replaces the list instead of
     * being appended; onPageLoaded clears it.
     */
    private var refreshing = false
    /**
     * Built on the first successful page in submitList.
     */
    private var dedupHelper: DeduplicationEngine<TimelineItemResp>? = null
    private val dedupCallback = object : DedupKeyProvider<TimelineItemResp> {
        /**
         * 返回用于去重的唯一key
         */
        override fun getKey(item: TimelineItemResp?): Any? {
            // A null item gives the key "102null"; a contentId of 55 gives "10255".
            return COLLECT_TYPE + (item?.contentId).toString()
        }
    }

    companion object {
        const val TAG = "MyCollectFragmentPresenter"
        const val PAGE_SIZE = 20
        const val COLLECT_TYPE = "102"
    }


    /**
     * A null bundle leaves all three fields null; a bundle without the keys gives 0 for
     * businessType and requestUid, because getInt and getLong default to 0.
     */
    fun parseArguments(arguments: Bundle?) {
        bizType = arguments?.getString("bizType")
        businessType = arguments?.getInt("businessType")
        requestUid = arguments?.getLong("request_uid")
    }

    /**
     * 是否是自己
     */
    fun isSelf(): Boolean {
        // A null requestUid never equals a non-null account id, so before parseArguments runs the
        // list counts as someone else's.
        return requestUid == account.ServiceHub.getInstance().accountService.accountId
    }

    /**
     * 作品点击
     */
    fun onItemClick(item: TimelineItemResp?) {
        if (item == null) return
        // Branch order matters: the deleted check comes before the unusable check, and both apply
        // only on the owner's list. Any other case opens the novel detail, which is skipped when
        // novelResp is null.
        when {
            //如果是自己，已删除的
            isSelf() && item.isDelete -> {
                ui?.insertItem(item)
            }

            isSelf() && item.isUnUsable -> {
                ToastUtils.show4(getString(R.string.unusable))
            }

            else -> item.novelResp?.let {
                JumpServiceLocator.getInstance().novelJumpService.openNovelDetail(
                    context,
                    ColectionActivity.TAG_FROM_COLLECTION_MYCENTER,
                    it
                )
            }
        }
    }

    /**
     * Same branch order as onItemClick, but the item may be null; a null item or a missing
     * radioDramaResp does nothing.
     */
    fun onRadioDramaClick(item: TimelineItemResp?) {
        when {
            isSelf() && item?.isDelete == true -> {
                ui?.insertItem(item)
            }

            isSelf() && item?.isUnUsable == true -> {
                ToastUtils.show4(getString(R.string.unusable))
            }

            else -> {
                item?.radioDramaResp?.apply {
                    // 单击剧集上报
                    reportRadioPlayClick(this)

                    // Opens the comment screen for this drama and passes the presenter's bizType
                    // along.
                    JumpServiceLocator.getInstance().radioJumpService.openRadioComment(
                        context,
                        radioDramaId,
                        1,
                        "",
                        bizType
                    )
                }
            }
        }
    }

    // 剧集曝光上报
    fun reportRadioShow(list: List<TimelineItemResp>?, headPosition: Int, tailPosition: Int) {
        // With no radio items in the visible range, no event is sent.
        val radioIds = buildRadioIds(list, headPosition, tailPosition) ?: return
        val map = HashMap<String, String>(4)
        val currentUserInfo = ServiceHub.getInstance().accountService
        val userInfo = currentUserInfo.account
        // uid and member_type are added only when an account is present.
        if (userInfo != null) {
            map["uid"] = userInfo.uid.toString()
            map["member_type"] = userInfo.memberType.toString()
        }
        map["radioId"] = radioIds
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "radio_show")
            .setEventType("3")
            .setExtraParams(map)
            .send()
    }

    /**
     * Joins the radioDramaId of items with itemType 105 or 106 at positions start..end, separated
     * by "-", skipping indices past the end of the list and null entries. Example: items 0..2 with
     * types 106, 101 and 105 and drama ids 7 and 9 give "7-9". Returns null when nothing matched.
     */
    private fun buildRadioIds(
        list: List<TimelineItemResp?>?,
        start: Int,
        end: Int
    ): String? {
        if (list == null) return null
        val size = list.size
        val radioIds = StringBuilder()
        for (i in start..end) {
            if (size <= i) {
                continue
            }
            list[i]?.also {
                if (it.itemType == 106 || it.itemType == 105) {
                    val drama = it.radioDramaResp
                    if (drama != null) {
                        radioIds.append(drama.radioDramaId).append("-")
                    }
                }
            }
            if (i == end) {
                break
            }
        }
        // Each match leaves an id plus a trailing "-", so this step removes the last separator; an
        // empty builder returns null.
        if (radioIds.length > 1) {
            radioIds.deleteCharAt(radioIds.length - 1)
            return radioIds.toString()
        }
        return null
    }

    fun refresh() {
        // A refresh is ignored while a request is in flight, so the counters stay with that
        // request.
        if (loading) {
            return
        }
        // Paging restarts at page 1 with cursor 0, and the engine is reset before the load so it
        // starts from its initial state for the new list.
        canLoad = true
        pageIndex = 1
        cursor = 0
        ui?.setLoadMoreEnabled(true)
        dedupHelper?.reset()
        loadCollectList()
    }

    fun loadCollectList() {
        // Only one request runs at a time, and only while canLoad is true; a null canLoad, before
        // any refresh, blocks loading.
        if (loading || canLoad != true){
            return
        }
        // 加载
        loading = true
        // A null requestUid is sent as 0.
        PersonApiClient.getInstance().getCollection(
            ColectionActivity.TAG_FROM_COLLECTION_MYCENTER,
            requestUid ?: 0,
            bizType,
            pageIndex,
            PAGE_SIZE,
            cursor,
            object : ApiResponseCallback<ResponseCollection>() {
                override fun onFailure2(throable: Throwable) {
                    AppLogger.common(TAG, "getCollectList failure throwable = ${throable.message}")
                    // Once the screen is gone, only the loading flag is cleared and the view is
                    // not touched.
                    if (isActivityDestoryed) {
                        loading = false
                        return
                    }
                    // 第一页标记为刷新状态
                    if (pageIndex == 1) {
                        refreshing = true
                    }
                    ui?.hideSkeleton()
                    onLoadFailed()
                    loading = false
                }


                override fun onSuccess(result: ResponseCollection?) {
                    if (isActivityDestoryed) {
                        AppLogger.common(TAG, "getCollectList failure , activity destoryed")
                        loading = false
                        return
                    }

                    // 第一页标记为刷新状态
                    if (pageIndex == 1) {
                        refreshing = true
                    }

                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()

                    // On success the loading flag stays true; it is cleared only when the engine
                    // calls back into onPageLoaded.
                    if (result != null && result.isSuccess) {
                        val data = result.data
                        val respList = data?.pageData
                        // A missing cursor falls back to 0 and a missing next-page flag falls back
                        // to true.
                        cursor = result.data?.cursor ?: 0
                        hasNextPage = result.data?.isHasNextPage ?: true
                        submitList(respList, hasNextPage)
                    } else {
                        AppLogger.common(TAG, "getCollectList failure , response not success")
                        onLoadFailed()
                        loading = false
                    }
                }
            })
    }

    private fun updateLoadMoreState() {

        canLoad = hasNextPage

        ui?.overRefreshAndLoadMore()
        if (isRefreshing()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        } else {
            ui?.setLoadMoreEnabled(false)
            ui?.showNoMoreData(true)
        }
    }

    override fun onUIDestory() {
        super.onUIDestory()
        dedupHelper?.reset()
    }

    /**
     * Sends addCollect for the item's contentId and itemType, with 0 as the fourth argument.
     * Either outcome only hides the loading indicator, and a null item sends nothing.
     */
    fun cancelCollect(resp: TimelineItemResp?) {
        if (resp == null) {
            return
        }
        ApiClient.getInstance().addCollect(
            ColectionActivity.TAG_FROM_COLLECTION_MYCENTER,
            resp.contentId,
            resp.itemType,
            0,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    ui?.run { if (!isDestoryed()) hideLoading() }
                }

                override fun onFailure2(throable: Throwable) {
                    AppLogger.common(TAG, "cancelCollect failure throwable = ${throable.message}")
                    ui?.run { if (!isDestoryed()) hideLoading() }
                }
            }
        )
    }

    /**
     * Only a first-page failure shows the empty view; later failures just end the refresh or
     * load-more state. The engine's retry count is reset either way.
     */
    private fun onLoadFailed() {
        ui?.overRefreshAndLoadMore()

        // 第一次加载失败显示缺省图
        if (isRefreshing()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
        dedupHelper?.resetTryCount()
    }

    /**
     * Receives the engine's output. A true hasNextPage here means the next page is fetched now:
     * pageIndex advances and loading is cleared first, because loadCollectList would otherwise
     * return at its guard. Example: page 1 arrives and the engine reports true, so page 2 is
     * requested, and nothing is shown until a later callback passes false or null.
     */
    private fun onPageLoaded(
        dataList: List<TimelineItemResp?>?,
        hasNextPage: Boolean?,
    ) {
        // 允许重试拉取下一页 不回调ui 先更新状态
        if (hasNextPage == true) {
            pageIndex += 1
            loading = false
            loadCollectList()
            return
        }
        loading = false
        // Non-empty data hides the empty view, and a refresh replaces the list while later pages
        // append. Empty data shows the empty view on a refresh and the no-more-data footer
        // otherwise.
        if (!dataList.isNullOrEmpty()) {
            ui?.showOrHideEmptyView(false)

            //刷新
            if (isRefreshing()) {
                ui?.updateData(dataList)
                ui?.showNoMoreData(false)
            } else {
                ui?.appendData(dataList)
            }
        } else if (isRefreshing()) {
            ui?.showOrHideEmptyView(true)
        } else {
            ui?.showNoMoreData(true)
        }

        ui?.overRefreshAndLoadMore()
        // From here on, the server's flag rather than the engine's decides whether load-more stays
        // on and whether canLoad allows the next request.
        ui?.setLoadMoreEnabled(this.hasNextPage)
        this.canLoad = this.hasNextPage
        refreshing = false
        // pageIndex moves past the page just shown, so the next loadCollectList asks for the
        // following page.
        if (this.hasNextPage) {
            pageIndex += 1
        }
    }

    private fun isRefreshing(): Boolean {
        return refreshing
    }


    private fun submitList(
        dataList: List<TimelineItemResp>?,
        hasNextPage: Boolean,
    ) {
        // The engine is built once with at most 3 tries, PAGE_SIZE per batch and clearing on
        // exhaustion turned off, and its completion goes to onPageLoaded. Later pages only
        // reconfigure it, with the current hasNextPage as allowRetry.
        if (dedupHelper == null) {
            dedupHelper = DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNextPage)
                .build()
                .apply {
                    setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
                        override fun onComplete(
                            dataList: List<TimelineItemResp>?,
                            hasNextPage: Boolean?,
                        ) {
                            onPageLoaded(dataList, hasNextPage)
                        }
                    })
                }

        } else {
            dedupHelper?.configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasNextPage)
        }
        // Items are keyed by dedupCallback, that is "102" plus the contentId.
        dedupHelper?.deduplicate(dataList, dedupCallback)
    }

    /**
     * 播放合集
     */
    fun playDramaSet(
        velogResp: TimelineItemResp,
        dataList: MutableList<TimelineItemResp>? = null
    ) {
        // Inside apply the set is the receiver, so bizType, setId and chargeType below are the
        // set's own fields, not the presenter's bizType String.
        val dramaSetResp = velogResp.radioDramaSetResp
        dramaSetResp?.apply {
            // VOICE sets play in the background directly. RECORD_SET sets open a list built from
            // every set in dataList with that same bizType. Any other type is only logged.
            if (bizType == BizType.VOICE.code) {
                ServiceHub.getInstance().radioModuleService.playDramaInBackground(
                    context,
                    ui?.getPageName(),
                    null,
                    this,
                    false,
                    true,
                    true
                )
                //如果是听歌
                reportMusicRecommendClick(this.radioDramaId, setId, bizType, chargeType)
            } else if (bizType == BizType.RECORD_SET.code) {
                //音乐页
                val remusicList = dataList?.map { it.radioDramaSetResp }?.filter {
                    it?.bizType == BizType.RECORD_SET.code
                } ?: kotlin.run {
                    return
                }

                if (remusicList.isNullOrEmpty()) {
                    return
                }
                ServiceHub.getInstance().radioModuleService.openDramaList(
                    context,
                    ui?.getPageName(),
                    remusicList,
                    false,
                    false,
                    true
                )
                //如果是听歌
                reportMusicRecommendClick(this.radioDramaId, setId, bizType, chargeType)
            } else {
                AppLogger.log("playDramaSet bizType:$bizType")
            }
        }
    }

    /**
     * 如果是听歌 推荐页的点击
     */
    private fun reportMusicRecommendClick(
        radioDramaId: Long?,
        setId: Long?,
        bizType: Int?,
        chargeType: Int?
    ) {
        // Missing values are sent as empty strings. tab_type uses this.bizType, the presenter's
        // tab, while biztype holds the set type passed in.
        val params = HashMap<String, String>(4)
        params["radioId"] = radioDramaId?.toString() ?: ""// radioid
        params["radiosetId"] = setId?.toString() ?: ""// 专辑id
        params["biztype"] = bizType?.toString() ?: ""
        params["audio_charge_type"] = chargeType?.toString() ?: ""// radio的chargeType
        val extendParams = LinkedHashMap<String, String>()
        val memberType = LoginInfoManager.getInstance().dataLogin?.memberType
        extendParams["member_type"] = memberType?.toString() ?: ""
        extendParams["tab_type"] = this.bizType?.toString() ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_music_recommend_music")
            .setEventType("1")
            .setContentParams(params)
            .setExtraParams(extendParams)
            .send()
    }

    /**
     * A null drama sends nothing.
     */
    private fun reportRadioPlayClick(drama: DataRadioDrama?) {
        drama ?: return

        // 设置公参页面
        context?.run {
            // Page-level params are pushed only when the context implements ParamsCallback; the
            // click event is sent either way.
            if (this is ParamsCallback) {
                val params = RadioReportParams.buildPageParams(
                    this,
                    drama,
                    0
                )
                submitParams(params)
            }
        }

        // 单击剧集/广播上报
        val params = RadioReportParams.buildDramaParams(
            drama,
            0
        )
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_radioplay"
        )
            .setEventType("1")
            .setPmObject(params)
            .send()
    }
}
