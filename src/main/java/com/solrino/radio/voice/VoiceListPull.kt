/*
 * Fetches voice set data for a list of ids in consecutive slices of pageSize, one request at a
 * time, and hands the merged list to result once the final slice arrives. Each response callback
 * either retries the same page or advances page and calls pullPage again, so page, retryCount and
 * dataList carry state across the asynchronous chain. The callback fires only when uid equals the
 * account's current uid or visitor id; otherwise the chain stops without calling it.
 */
package com.solrino.radio.voice

import account.ServiceHub
import app.log.AppLogger
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataVoiceIdList
import com.solrino.radio.network.response.ResponseVoiceList

class VoiceListPull(
    private val voiceIdList: List<Long>?,
    private val uid: Long?,
    private val pageSize: Int,
    private val result: (MutableList<DataRadioDramaSet>?) -> Unit
) {

    companion object {
        const val TAG: String = "VoiceListDataPull"
        const val DEFAULT_RETRY_COUNT: Int = 5
    }

    /**
     * Created on the first successful page and appended to on each later one; this same list
     * instance is what result receives.
     */
    private var dataList: MutableList<DataRadioDramaSet>? = null

    private var page: Int = 1
    /**
     * Attempts left for the current page. It is decremented before every request, so each page
     * gets at most five tries, and it is reset when a page succeeds.
     */
    private var retryCount = DEFAULT_RETRY_COUNT

    private fun pullPage() {
        // An empty id list, a zero page size or exhausted retries ends the chain without ever
        // calling result.
        if (voiceIdList.isNullOrEmpty() || pageSize == 0) {
            AppLogger.common("VoiceListDataPull batchGetVoiceListData failure , voiceIdList is empty")
            return
        }
        if (retryCount <= 0) {
            AppLogger.radioInfo(TAG, "batchGetVoiceListData failure , retryCount = 0 ")
            return
        }
        retryCount--
        var isLastPage = false
        val pageVoiceIdList: List<Long>
        // Example: 120 ids with pageSize 50 give slices 0–50, 50–100 and 100–120, and only the
        // third is marked last. With exactly 100 ids, page 2 is 50–100 and is already last,
        // because the test is strictly greater.
        if (voiceIdList.size > pageSize * page) {
            pageVoiceIdList = voiceIdList.subList((page - 1) * pageSize, (page) * pageSize)
        } else {
            pageVoiceIdList = voiceIdList.subList((page - 1) * pageSize, voiceIdList.size)
            isLastPage = true
        }
        val params = DataVoiceIdList().apply {
            this.ids = pageVoiceIdList
        }
        RadioRequests.getInstance()
            .fetchVoiceList("voice_model", params, object : ApiResponseCallback<ResponseVoiceList>() {
                // Transport failures, and unsuccessful or empty responses below, both retry the
                // same page through pullPage, which uses up retryCount.
                override fun onFailure2(throwable: Throwable) {
                    AppLogger.radioInfo(TAG, "batchGetVoiceListData  failure , season throwable = $throwable")
                    pullPage()
                }

                override fun onSuccess(list: ResponseVoiceList?) {
                    val data = list?.data
                    if (list == null || !list.isSuccess || data == null) {
                        AppLogger.radioInfo(TAG, "batchGetVoiceListData failure")
                        pullPage()
                        return
                    }
                    val pageDataList = data.data
                    if (dataList == null) {
                        dataList = mutableListOf()
                    }
                    // A page whose inner list is null adds nothing but still counts as fetched.
                    if (pageDataList != null) {
                        dataList?.addAll(pageDataList)
                    }
                    val localUid = ServiceHub.getInstance().accountService.uidOrVisitorId
                    // A null uid or a changed account stops paging here, and result is never
                    // called.
                    if (uid != null && uid == localUid) {
                        if (isLastPage) {
                            result.invoke(dataList)
                        } else {
                            page++
                            retryCount = DEFAULT_RETRY_COUNT
                            pullPage()
                        }
                    }
                }
            })
    }

    fun start() {
        pullPage()
    }
}
