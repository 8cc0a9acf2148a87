/*
 * Wraps the SearchApi2 service interface for search requests. Each fetch method forwards its
 * arguments to one service call, pairs that call with the caller's callback in a CallbackWrapper,
 * and returns whatever enqueue() gives back. The service is built through ApiClient on first use
 * and then reused. A shared instance comes from getInstance() or its alias instance().
 */
package search

import account.ServiceHub
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.CallbackWrapper
import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord
import com.solrino.collect.search.data.resp.ResponseSearchTab
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseAdvs
import com.solrino.response.ResponseSearchCorrelationResult
import com.solrino.sharedbox.location.LocationLoCache

open class SearchApi {

	/**
	 * Kotlin's default lazy is synchronized, so concurrent first calls create the service only
	 * once; api and service both read this value.
	 */
	private val serviceLazy = lazy { createService() }
	private val service: SearchApi2 get() = serviceLazy.value
	private val api: SearchApi2 get() = service

	fun fetchAdvs(type: Int, code: String?, extra: String?, callback: ApiResponseCallback<ResponseAdvs>): CallbackWrapper<ResponseAdvs> {
		// The service takes the ad type as a Long, so the Int is widened here; for example, 3
		// becomes 3L.
		return CallbackWrapper(api.getAdvs(type.toLong(), code, extra), callback).enqueue()
	}

	fun fetchSearchResult(keyword: String?, type: Int, tabKey: String?, page: Int, pageSize: Int,
						  lat: Double?, lng: Double?, sortBy: String?, category: Int?, filter: String?,
						  source: String?, radius: Int?, callback: ApiResponseCallback<ResponseSearchResult>): CallbackWrapper<ResponseSearchResult> {
		// Besides the caller's filters, the request adds the cached location and the mall module
		// service value. Both are read at call time, so changes between searches show up in the
		// next request.
		return CallbackWrapper(api.getSearchResult(
			keyword, type, tabKey, page, pageSize, lat, lng,
			sortBy, category, filter, source,
			LocationLoCache.getLo(), radius,
			ServiceHub.getInstance().mallModuleService.get()), callback
		).enqueue()
	}

	fun fetchHotSearchAndTag(keyword: String?, callback: ApiResponseCallback<ResponseHotSearchAndTag>): CallbackWrapper<ResponseHotSearchAndTag> {
		return CallbackWrapper(api.getHotSearchAndTag(keyword), callback).enqueue()
	}

	fun fetchSpecialWord(keyword: String?, callback: ApiResponseCallback<ResponseSearchSpecialWord>): CallbackWrapper<ResponseSearchSpecialWord> {
		return CallbackWrapper(api.getSpecialWord(keyword), callback).enqueue()
	}

	fun fetchSearchTab(keyword: String?, callback: ApiResponseCallback<ResponseSearchTab>): CallbackWrapper<ResponseSearchTab> {
		return CallbackWrapper(api.getSearchTab(keyword), callback).enqueue()
	}

	fun fetchCorrelationResult(keyword: String?, id: Long, lat: Double?, lng: Double?,
						       tabKey: String?, sortBy: String?, callback: ApiResponseCallback<ResponseSearchCorrelationResult>?)
	: CallbackWrapper<ResponseSearchCorrelationResult>? {
		// The callback may be null here, and LocationLoCache.getLo() is appended after the sort
		// order, as in the search result request.
		return CallbackWrapper(api.getSearchRecommend(keyword, id, lat, lng,
			tabKey, sortBy, LocationLoCache.getLo()), callback).enqueue()
	}

	fun updateSubscribe(keyword: String?, id: Long, subscribe: Boolean, callback: ApiResponseCallback<ResponseNoData>): CallbackWrapper<ResponseNoData> {
		// The flag only selects the endpoint: true calls subscribe and false calls
		// cancelSubscribe, both with the same keyword and id.
		if (subscribe) {
			return CallbackWrapper(api.subscribe(keyword, id), callback).enqueue()
		} else {
			return CallbackWrapper(api.cancelSubscribe(keyword, id), callback).enqueue()
		}
	}

	companion object {
		private val instanceLazy: Lazy<SearchApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

		private fun createService(): SearchApi2 = ApiClient.createApiService(SearchApi2::class.java)
		private fun createInstance(): SearchApi = SearchApi()

		@JvmStatic
		fun getInstance(): SearchApi = instanceLazy.value

		@JvmStatic
		fun instance(): SearchApi = getInstance()
	}
}
