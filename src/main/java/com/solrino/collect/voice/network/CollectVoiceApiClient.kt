/*
 * Wraps the RecommendApi endpoints for the voice screens behind one shared instance. Every method
 * goes through the service getter. That getter builds the API on first use and sets the current
 * account token before the request call is created. Suspend methods hand the call to
 * executeRequest and return a Result. The other methods build the call, enqueue it in a
 * CallbackWrapper and return that wrapper, so results arrive through the given ApiCallback.
 */
package com.solrino.collect.voice.network

import account.ServiceHub
import app.response.voice.IndexRecommendListResponse
import app.response.voice.IndexRecommendPageResponse
import app.response.voice.RadioDramaSetResponse
import app.response.voice.RecommendVoiceContentResponse
import app.response.voice.VoiceContentListResponse
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.BaseResponse
import com.solrino.base.network.CallbackWrapper
import com.solrino.base.network.RequestExecutor
import com.solrino.collect.voice.data.DataCreatorWorkList
import com.solrino.collect.voice.network.data.DataIndexRecommend
import com.solrino.response.ResponseAdvsList
import com.solrino.response.ResponsePersonShareContent

class CollectVoiceApiClient : RequestExecutor() {

    /**
     * Stays uninitialized until the service getter first runs, so no API object is built unless a
     * request is made.
     */
    private lateinit var apiService: RecommendApi

    // Creates the service once and refreshes the auth token on every access
    private val service: RecommendApi
        get() {
            if (!::apiService.isInitialized) {
                apiService = ApiClient.createApiService(RecommendApi::class.java)
            }
            // Reads the token at call time, so a request made after the account changes carries
            // the new token.
            ApiClient.setAuthToken(ServiceHub.getInstance().accountService.token)
            return apiService
        }

    /**
     * Reports the outcome as a Result instead of through a callback, so callers must run inside a
     * coroutine.
     */
    suspend fun fetchIndexRecommend(requestPage: String?, page: Int): Result<BaseResponse<DataIndexRecommend>>{
        return executeRequest({ service.getCreators(requestPage, page) })
    }


    suspend fun fetchCreatorWorkList(requestPage: String?, creatorId: Long): Result<BaseResponse<DataCreatorWorkList>> {
        return executeRequest({ service.getCreatorWorks(requestPage, creatorId) })
    }

    /**
     * When the caller does not pass a size, two entries per page are requested.
     */
    fun fetchPage(requestPage: String, page: Int, size: Int = 2, callback: ApiCallback<IndexRecommendPageResponse>?): CallbackWrapper<IndexRecommendPageResponse> {
        val call = service.getHomeCategories(requestPage, page, size)
        // The caller can keep the returned wrapper or ignore it, as RadioSetDetailPresenter does.
        return CallbackWrapper(call, callback).enqueue()
    }

    fun fetchDetailPage(requestPage: String, setId: Long, dramaId: Long, callback: ApiCallback<RadioDramaSetResponse>?): CallbackWrapper<RadioDramaSetResponse> {
        val call = service.getRadioDramaSetDetail(requestPage, setId, dramaId)
        return CallbackWrapper(call, callback).enqueue()
    }


    /**
     * The callback may be null, and the request is still enqueued.
     */
    fun fetchAdvs(requestPage: String?, type: Int, callback: ApiCallback<ResponseAdvsList>?): CallbackWrapper<ResponseAdvsList>? {
        val call = service.getAdvs(requestPage, type)
        return CallbackWrapper(call, callback).enqueue()
    }

    fun fetchContentList(type: Int, requestPage: String?, page: Int, callback: ApiCallback<IndexRecommendListResponse>?): CallbackWrapper<IndexRecommendListResponse>? {
        // Only type 1 selects stories. Every other value, such as 0 or 2, falls through to
        // discovers.
        val call =if (type == 1){
            service.getStories(requestPage, page)
        }else{
            service.getDiscovers(requestPage, page)
        }
        return CallbackWrapper(call, callback).enqueue()
    }


    fun fetchPersonShareContent(requestPage:String?, animeId:Long?, voiceId:Long?, type: Int,callback: ApiCallback<ResponsePersonShareContent>?): CallbackWrapper<ResponsePersonShareContent>? {

        val call = service.getShareContent(requestPage,animeId, voiceId, type)
        return CallbackWrapper(call, callback).enqueue()

    }

    fun fetchRadioInfo(requestPage: String?, id: Long, type: Int,callback: ApiCallback<RecommendVoiceContentResponse>?): CallbackWrapper<RecommendVoiceContentResponse>? {
        val call = service.getVoiceContent(requestPage, id, type)
        return CallbackWrapper(call, callback).enqueue()
    }

    /**
     * A null sortType or keyword is passed straight to the endpoint without defaults.
     */
    fun fetchFilteredList(requestPage:String?, page:Int, size:Int, categoryId:Long, sortType:Int?, keyword:String?, filter:Int,callback: ApiCallback<VoiceContentListResponse>?): CallbackWrapper<VoiceContentListResponse>? {
        val call = service.getVoiceContentAll(requestPage, page, size, categoryId, sortType, keyword, filter)
        return CallbackWrapper(call, callback).enqueue()
    }


    companion object {
        /**
         * The synchronized lazy builds a single client even when threads reach it together, and
         * every caller shares that instance and its cached apiService.
         */
        val instance: CollectVoiceApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CollectVoiceApiClient()
        }
    }
}
