/*
 * Sends image-search and search-tab requests and returns the enqueued CallbackWrapper for each.
 * Image search adds the last known location values and a mall module service, read from ServiceHub
 * at call time, to the caller's arguments. The tab query goes through a separately created
 * service.
 */
package app.search

import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.collect.search.data.DataSearchImagerResultResp
import com.solrino.collect.search.data.resp.ResponseSearchTab
import com.solrino.sharedbox.location.LocationLoCache
import com.solrino.sharedbox.location.LocationManager2
import account.ServiceHub

class SearchRepository {

    /**
     * Holds the service used by searchImage, built by createTestApiService on first use; searchTab
     * instead reads lazyApi, which createApiService builds, so the two methods go through
     * different service objects.
     */
    private var api: ImageSearchApi? = null

    private val lazyApi: Lazy<ImageSearchApi> = lazy { ApiClient.createApiService(ImageSearchApi::class.java) }

    private fun getApi(): ImageSearchApi? {
        if (api == null) {
            api = ApiClient.createTestApiService(ImageSearchApi::class.java)
        }
        return api
    }

    fun searchImage(
        keyword: String?,
        minId: Int,
        imageUrl: String,
        albumId: Int?,
        albumTitle: Int?,
        authorId: Long?,
        sectionId: Int?,
        callback: ApiResponseCallback<DataSearchImagerResultResp>,
    ): CallbackWrapper<DataSearchImagerResultResp> {
        // run executes only when getApi returns non-null; otherwise call is null and is still
        // handed to CallbackWrapper.
        val call = getApi()?.run {
            // Arguments map by position: minId goes to type, albumId to pageNo, albumTitle to
            // pageSize, authorId to cursor and sectionId to recommend.
            searchByImage(
                keyword,
                minId,
                imageUrl,
                albumId,
                albumTitle,
                LocationManager2.getLastLatitude(),
                LocationManager2.getLastLongitude(),
                LocationManager2.getLastCityCode(),
                LocationManager2.getLastAdCode(),
                LocationLoCache.getLo(),
                authorId,
                sectionId,
                ServiceHub.getInstance().mallModuleService.get()
            )
        }

        return CallbackWrapper(call, callback).enqueue()
    }

    fun searchTab(
        param: String?,
        callback: ApiResponseCallback<ResponseSearchTab>,
    ): CallbackWrapper<ResponseSearchTab> {
        // lazyApi.value creates the service on the first searchTab call and reuses it afterwards.
        return CallbackWrapper(
            lazyApi.value.getSearchTabs(param),
            callback
        ).enqueue()
    }
}
