/*
 * Drives a voice content list screen: loadRecommendContent fetches the first block along with its
 * sort and filter options, then refresh and loadMore page through a filtered list. The remaining
 * methods open the share dialog, send collect calls and report analytics events. Both loaders
 * share pageNum and isLoading, and isLoading keeps a second load from starting. refresh bumps
 * requestGeneration and clears isLoading, so the callbacks of the older request return without
 * touching the view. sortId and filterIds must be set through selectDefaultSort and
 * updateFilterIds before a load for them to be sent.
 */
package com.solrino.collect.voice.voicelist

import android.text.TextUtils
import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.collect.voice.network.data.DataVoiceContent
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.share.DataPersonShareContent
import com.solrino.data.share.DataShareContent
import com.solrino.response.ResponsePersonShareContent
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.router.share.ShareProvider
import app.config7.UrlConfig
import app.eventbus.EventBusHelper
import app.network.ApiClient
import app.response.voice.RecommendVoiceContentResponse
import app.response.voice.VoiceContentListResponse
import account.ServiceHub

class VoiceListPresenter2 : BasePresenter<VoiceListView2>() {
    /**
     * Guards both loadVoiceContent and loadRecommendContent; it is cleared in their callbacks or
     * by refresh.
     */
    var isLoading: Boolean = false
    var contentId: Long = 0
    /**
     * isTagContent treats 2 as tag content, while the tracking methods treat 1 as module and every
     * other value as tag.
     */
    var contentType: Int = 0
    var tagType: Int = 0
    var sortId: Int = 0
    var content: DataVoiceContent? = null
    /**
     * Comma-joined ids of the chosen filters, built by updateFilterIds; it is empty when nothing
     * is chosen.
     */
    var filterIds = ""
    /**
     * Next page to request; it starts at 1, is reset by refresh and advances after each non-empty
     * page.
     */
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Bumped by refresh; list callbacks compare it with the value captured when their request
     * started and drop stale responses.
     */
    private var requestGeneration = 0

    /**
     * Returns a share template with every blank field filled. A null input yields a new template
     * built from the default description, default title, default image and the radio play URL. A
     * non-null input is changed in place and returned, so the caller's object gets the defaults
     * too.
     */
    private fun fillShareDefaults(shareContent: DataShareContent?): DataShareContent {
        val url = UrlConfig.getRadioPlayUrl(contentId)
        if (shareContent == null) {
            return DataShareContent(
                getString(R.string.voice_second_page_share_def_desc),
                getString(R.string.radio_share_default_title),
                "https://h5img.example/h5/9d6a643bdd3e51ea1956417eae38244e.png",
                url
            )
        }

        if (TextUtils.isEmpty(shareContent.title)) {
            shareContent.title = getString(R.string.radio_share_default_title)
        }
        if (TextUtils.isEmpty(shareContent.copywriter)) {
            shareContent.copywriter = getString(R.string.voice_second_page_share_def_desc)
        }
        if (TextUtils.isEmpty(shareContent.thumbImgPicUrl)) {
            shareContent.thumbImgPicUrl =
                "https://h5img.example/h5/9d6a643bdd3e51ea1956417eae38244e.png"
        }
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url = url
        }
        return shareContent
    }

    /**
     * Requests one page of the filtered list. pageIndex only decides whether results replace or
     * append to the list, while the page actually sent is the current pageNum. The sort and filter
     * arguments are captured so a response can be matched to the selection current when it was
     * sent.
     */
    private fun loadVoiceContent(
        pageIndex: Int,
        requestSortId: Int?,
        requestFilterIds: String?
    ) {
        if (isLoading) return
        isLoading = true
        // Captured so the callbacks can tell whether refresh started a newer request in the
        // meantime.
        val generation = requestGeneration
        val isTag = isTagContent()
        val iterator = object : ApiCallback<VoiceContentListResponse>() {
            override fun onFailure2(throwable: Throwable) {
                // A stale response returns before touching isLoading, because the newer request
                // owns that flag.
                if (generation != requestGeneration) return
                isLoading = false
                // isLoading is cleared before this check, so later loads are not blocked even when
                // the view is gone.
                if (isActivityDestoryed) return
                getUI()?.overRefreshAndLoadMore()
                getUI()?.refreshComplete()
            }

            override fun onSuccess(response: VoiceContentListResponse?) {
                if (generation != requestGeneration) return
                isLoading = false
                if (isActivityDestoryed) return

                // Ignore responses for a sort or filter that is no longer selected
                if (requestSortId != sortId || !TextUtils.equals(
                        requestFilterIds,
                        filterIds
                    )
                ) {
                    // Example: sortId changes from 1 to 2 while a page for sort 1 is in flight;
                    // that page is dropped here, and isLoading is already false, so a load for
                    // sort 2 can start.
                    return
                }

                getUI()?.overRefreshAndLoadMore()
                if (response != null) {
                    val data = response.data
                    if (data != null) {
                        val items = data.itemList
                        // A page counts as having more only when it is non-empty, so the end is
                        // found by one empty page. For example, a full page of 20 items moves
                        // pageNum from 2 to 3 and keeps load more on.
                        val hasMore = items?.isNotEmpty() == true
                        if (pageIndex == 1) {
                            getUI()?.showVoices(items)
                        } else {
                            getUI()?.appendVoices(items)
                        }
                        if (hasMore) {
                            pageNum++
                            getUI()?.setLoadMoreEnable(true)
                        } else {
                            getUI()?.setLoadMoreEnable(false)
                        }
                        getUI()?.refreshComplete()
                        // Returns early so refreshComplete is not called a second time.
                        return
                    }
                }
                // A null response or null data still ends the refresh indicator, but leaves the
                // list and pageNum unchanged.
                getUI()?.refreshComplete()
            }
        }

        // Sort and filter only apply to tag content
        val sortIdForApi = if (isTag) requestSortId else null
        val filterIdsForApi = if (isTag) requestFilterIds else null
        // pageNum here is either 1 after refresh or the value advanced by the previous successful
        // page.
        CollectVoiceApiClient.instance.fetchFilteredList(
            getUI()?.getPageName(),
            pageNum,
            pageSize,
            contentId,
            sortIdForApi,
            filterIdsForApi,
            contentType,
            iterator
        )
    }

    /**
     * Decides whether sort and filter are sent with list requests and which biz type is reported.
     */
    fun isTagContent(): Boolean = contentType == 2

    fun getBizType(): Int = if (isTagContent()) BizType.VOICE_CATEGORY.getCode() else BizType.VOICE_BLOCK.getCode()

    /**
     * Takes the first non-null sort option whose isDefaultSort is true. With no options or no
     * default, sortId keeps its current value.
     */
    fun selectDefaultSort() {
        val sortCondition = content?.sortCondition
        if (sortCondition != null) {
            val defSort = sortCondition.firstOrNull { it != null && it.isDefaultSort() }
            if (defSort != null) {
                sortId = defSort.id
            }
        }
    }

    /**
     * Loads the initial content block, which carries the sort and filter options later used by
     * loadVoiceContent; it shares isLoading with the list loader.
     */
    fun loadRecommendContent() {
        if (isLoading) return
        isLoading = true
        CollectVoiceApiClient.instance.fetchRadioInfo(
            getUI()?.getPageName(),
            contentId,
            contentType,
            object : ApiCallback<RecommendVoiceContentResponse>() {
                override fun onFailure2(throwable: Throwable) {
                    isLoading = false
                    if (isActivityDestoryed) return
                    showLoadError()
                }

                override fun onSuccess(response: RecommendVoiceContentResponse?) {
                    isLoading = false
                    if (isActivityDestoryed) return
                    if (response != null && response.isSuccess) {
                        val data = response.data
                        // content is replaced even when the new value is null, so the previous
                        // options are cleared.
                        content = data?.indexItem
                        if (content == null) {
                            showLoadError()
                        } else {
                            // The default sort is chosen here so that later list loads send it.
                            selectDefaultSort()
                            getUI()?.showRefreshEnd()
                            val items = content?.itemList
                            val hasMore = items?.isNotEmpty() == true
                            getUI()?.showVoices(items)
                            getUI()?.refreshComplete()
                            // The block's items count as the first page, so a non-empty block
                            // moves pageNum to 2 and the next loadMore asks for page 2.
                            if (hasMore) {
                                pageNum++
                                getUI()?.setLoadMoreEnable(true)
                            } else {
                                getUI()?.setLoadMoreEnable(false)
                            }
                            return
                        }
                    } else {
                        showLoadError()
                    }
                }
            }
        )
    }

    /**
     * Sends the current pageNum; the call does nothing while a load is running.
     */
    fun loadMore() {
        loadVoiceContent(pageNum, sortId, filterIds)
    }

    /**
     * Starts over at page 1 and abandons any in-flight list request. Bumping the generation makes
     * that request's callbacks return early, and clearing isLoading lets this request start. The
     * results replace the list because pageIndex is 1.
     */
    fun refresh() {
        pageNum = 1
        requestGeneration++
        isLoading = false
        loadVoiceContent(pageNum, sortId, filterIds)
    }

    /**
     * Joins the ids of chosen filter options with commas; for example, chosen ids 3 and 7 give
     * "3,7". The trailing separator is one character, so deleting the last character removes it,
     * and no chosen options give an empty string.
     */
    fun updateFilterIds() {
        val builder = StringBuilder()
        content?.filterCondition?.forEach { option ->
            if (option != null && option.choose) {
                builder.append(option.id).append(SEPARATOR)
            }
        }
        if (builder.endsWith(SEPARATOR)) {
            builder.deleteCharAt(builder.length - 1)
        }
        filterIds = builder.toString()
    }

    /**
     * Shows the view's error state and also posts a no-content toast.
     */
    fun showLoadError() {
        getUI()?.showLoadingError()
        ToastUtils.postResource(R.string.base_common_no_content)
    }

    /**
     * Fetches share content for contentId and opens the share dialog only when data comes back;
     * failures do nothing.
     */
    fun loadShareContent() {
        CollectVoiceApiClient.instance.fetchPersonShareContent(
            getUI()?.getPageName(),
            contentId,
            null,
            getBizType(),
            object : ApiCallback<ResponsePersonShareContent>() {
                override fun onFailure2(throwable: Throwable) {}

                override fun onSuccess(response: ResponsePersonShareContent?) {
                    if (isActivityDestoryed) return
                    if (response != null) {
                        val data = response.data
                        if (data != null) {
                            showShareDialog(data)
                        }
                    }
                }
            }
        )
    }

    /**
     * Reports a click on a radio set with its ids, biz type and charge type. User fields are added
     * only when an account is present, and a null set reports nothing.
     */
    fun trackRadioSetClick(radioSet: DataRadioDramaSet?) {
        if (radioSet == null) return

        val data = HashMap<String, String>(8)
        data["radioId"] = radioSet.radioDramaId.toString()
        data["radiosetId"] = radioSet.setId.toString()
        data["biz_type"] = radioSet.bizType.toString()
        data["radio_charge_type"] = radioSet.chargeType.toString()

        val curUser = HashMap<String, Any>(4)
        val curAccount = ServiceHub.getInstance().accountService.getAccount()
        if (curAccount != null) {
            curUser["uid"] = curAccount.uid.toString()
            curUser["member_type"] = curAccount.memberType.toString()
        }
        AnalyticsManager.getInstance()
            .createEvent(getContext(), "consume", "collect_click")
            .setEventType("1").setDataMap(data).setContentParams(curUser).report()
    }

    /**
     * The event type is "1" for the share click key and "3" for every other key. contentType 1
     * reports module_id, and any other value reports tag_id and tag_type.
     */
    fun trackEventClick(eventKey: String) {
        val data = HashMap<String, String>(2)
        if (contentType == 1) {
            data["module_id"] = contentId.toString()
        } else {
            data["tag_id"] = contentId.toString()
            data["tag_type"] = tagType.toString()
        }

        val curUser = HashMap<String, Any>(2)
        val curAccount = ServiceHub.getInstance().accountService.getAccount()
        if (curAccount != null) {
            curUser["uid"] = curAccount.uid.toString()
            curUser["member_type"] = curAccount.memberType.toString()
        }

        val modEvelId = if (TextUtils.equals(eventKey, "audio_list_share_click")) "1" else "3"
        AnalyticsManager.getInstance()
            .createEvent(getContext(), "consume", eventKey)
            .setEventType(modEvelId).setDataMap(data).setContentParams(curUser).report()
    }

    /**
     * Picks the event key by contentType: 1 gives the module list key and any other value gives
     * the tag list key. The event is reported with event type "7".
     */
    fun trackListShow() {
        val data = HashMap<String, String>(2)
        var eventKey: String
        if (contentType == 1) {
            data["module_id"] = contentId.toString()
            eventKey = "audio_module_list_show"
        } else {
            data["tag_id"] = contentId.toString()
            data["tag_type"] = tagType.toString()
            eventKey = "music_tag_list_show"
        }

        val curUser = HashMap<String, Any>(2)
        val curAccount = ServiceHub.getInstance().accountService.getAccount()
        if (curAccount != null) {
            curUser["uid"] = curAccount.uid.toString()
            curUser["member_type"] = curAccount.memberType.toString()
        }

        AnalyticsManager.getInstance()
            .createEvent(getContext(), "consume", eventKey)
            .setEventType("7").setDataMap(data).setContentParams(curUser).report()
    }

    /**
     * Uses the same module-or-tag payload as trackEventClick, with a fixed key and event type "1".
     */
    fun trackRedButtonClick() {
        val data = HashMap<String, String>(2)
        if (contentType == 1) {
            data["module_id"] = contentId.toString()
        } else {
            data["tag_id"] = contentId.toString()
            data["tag_type"] = tagType.toString()
        }

        val curUser = HashMap<String, Any>(2)
        val curAccount = ServiceHub.getInstance().accountService.getAccount()
        if (curAccount != null) {
            curUser["uid"] = curAccount.uid.toString()
            curUser["member_type"] = curAccount.memberType.toString()
        }

        AnalyticsManager.getInstance()
            .createEvent(getContext(), "consume", "click_radio_redbigbutton")
            .setEventType("1").setDataMap(data).setContentParams(curUser).report()
    }

    /**
     * Sends the collect call and, on a successful response while the activity exists, updates the
     * view and posts a sticky RadioFavoriteEvent. operation 1 sets the tab index from sortType,
     * and any other value sets the sort type; failures are ignored.
     */
    fun submitOperation(radioId: Long, tabIndex: Int, operation: Int, sortType: Int) {
        ApiClient.getInstance().addCollect(
            getUI()?.getPageName(),
            radioId,
            tabIndex,
            operation,
            object : ApiCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {}

                override fun onSuccess(response: ResponseNoData?) {
                    if (response != null && response.isSuccess && isActivityExist) {
                        if (operation == 1) {
                            getUI()?.setTabIndex(sortType)
                        } else {
                            getUI()?.setSortType(sortType)
                        }
                        EventBusHelper.postSticky(
                            RadioFavoriteEvent(1, radioId, operation, 3000)
                        )
                    }
                }
            }
        )
    }

    /**
     * A null argument is replaced by an empty DataPersonShareContent, so both templates still pass
     * through fillShareDefaults. Each template is filled separately, and the view's hashCode is
     * passed, or 0 when there is no view.
     */
    fun showShareDialog(data: DataPersonShareContent?) {
        val shareProvider: ShareProvider = ServiceHub.getInstance().shareService
        val safeData = data ?: DataPersonShareContent()
        shareProvider.shareWithDetails(
            getContext(),
            getUI()?.getPageName(),
            fillShareDefaults(safeData.weiboTemplate),
            fillShareDefaults(safeData.otherTemplate),
            safeData.cardUrl,
            false,
            contentId,
            0L,
            getBizType(),
            if (getUI() != null) getUI()!!.hashCode() else 0,
            contentId
        )
    }

    companion object {
        /**
         * Filter id separator; updateFilterIds relies on it being a single character.
         */
        const val SEPARATOR = ","
    }
}
