/*
 * Acts as a singleton gateway for group, activity and content-list requests. Each public method
 * gets the GroupApi, builds one call from its arguments, wraps it in a CallbackWrapper, enqueues
 * it and returns the wrapper, so the caller holds a handle while results reach the supplied
 * ApiResponseCallback. The service is created through ApiClient on the first request and reused
 * afterwards. Some methods add values the caller does not pass, such as the cached LocationLoCache
 * lo value, and one maps a tab id of 0 to null.
 */
package app.group

import account.ServiceHub
import app.response.MyGroupListResponse
import app.response.PublishActivityListResponse
import app.response.PublishActivityTabListResponse
import app.response.PublishContentListResponse
import app.response.PublishContentTabListResponse
import app.response.SelectGroupTabListResponse
import app.response.TopicListResponse
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseNotJoinGroupList
import com.solrino.response.ResponsePublishDynamicGroup
import com.solrino.sharedbox.location.LocationLoCache

class GroupRepository {
    private var service: GroupApi?=null
    companion object{
        /**
         * Created on first access; SYNCHRONIZED mode makes sure only one instance is built when
         * several threads reach it at once.
         */
        val instance: GroupRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED){GroupRepository()}
    }

    /**
     * Builds the GroupApi on first use and keeps it in the field for later requests; while the
     * field stays null, each request tries to create it again.
     */
    private fun getService():GroupApi?{
        if (null == service) {
            service = ApiClient.createApiService(GroupApi::class.java)
        }
        return service
    }

    fun searchGroups(
        key: String?,
        sortType:Int?,
        keyword:String?,
        pageNum: Int?,
        pageSize: Int?,
        lat:Double?,
        lng:Double?,
        cityCode:String?,
        county:String?,
        regionName:String?,
        groupType:Int,
        callback: ApiResponseCallback<ResponseSearchResult>?
    ): CallbackWrapper<ResponseSearchResult>? {
        // Besides the caller's filters, each search also sends the cached LocationLoCache lo value
        // and the mall module's search param, both read at call time.
        val call = getService()?.let {
          it.searchContent(key,sortType,keyword,pageNum,pageSize,lat,lng,cityCode,county,regionName,LocationLoCache.getLo(),groupType,ServiceHub.getInstance().mallModuleService.get());
        }
        return CallbackWrapper(call, callback).enqueue()
    }

    /**
     *  获取活动列表
     */
    fun getActivitySortList(
        key: String?,
        sortType:Int?,
        sortOrder:Int?,
        pageNum: Int?,
        pageSize: Int?,
        callback: ApiResponseCallback<PublishActivityListResponse>?
    ): CallbackWrapper<PublishActivityListResponse>? {
        // Because getService() is nullable, the wrapper is built around a null call when no
        // service exists, in this and every other method here.
        val call = getService()?.let {
            it.getActivitySortList(key, sortType,sortOrder,pageNum, pageSize)
        }
        return CallbackWrapper(call, callback).enqueue()
    }


    fun getActivityTabs(
        key:String?,
        tabId:Int?,
        callback:ApiResponseCallback<PublishActivityTabListResponse>?
    ):CallbackWrapper<PublishActivityTabListResponse>?{
        // tabId is forwarded as is here, including 0.
        val call = getService()?.let {
            it.getActivityTabs(key,tabId)
        }
        return CallbackWrapper(call, callback).enqueue()
    }

    fun getDynamicWorks(
        key:String?,
        sortType:Int?,
        sortOrder:Int?,
        topicId:Long?,
        pageNum:Int?,
        pageSize:Int?,
        lat:Double?,
        lng:Double?,
        cityCode:String?,
        county:String?,
        regionName:String?,
        distance:Int?,
        callback:ApiResponseCallback<PublishContentListResponse>?
    ):CallbackWrapper<PublishContentListResponse>?{
        val call = getService()?.let {
          // LocationLoCache's lo is appended here too, so results follow the last cached location
          // rather than only the lat/lng passed in.
          it.getDynamicWorks(key,sortType,sortOrder,topicId,pageNum,pageSize,lat,lng,cityCode,county,regionName,distance,LocationLoCache.getLo())
        }
        return CallbackWrapper(call,callback).enqueue()
    }
    fun getDynamicWorkTabs(
        key:String?,
        tabId:Int?,
        pageNum:Int?,
        pageSize:Int?,
        callback:ApiResponseCallback<PublishContentTabListResponse>?
    ):CallbackWrapper<PublishContentTabListResponse>?{
        // a tab id of 0 is sent as no tab id
        val realTabId:Int?=if (tabId==0) null else tabId
        // For example, tabId 0 and tabId null both reach the server as no tab id, while 3 is sent
        // unchanged.
        val call = getService()?.let {
            it.getDynamicWorkTabs(key,realTabId,pageNum,pageSize)
        }
        return CallbackWrapper(call,callback).enqueue()
    }


    fun getGroupSelectList(
        key:String?,
        pageNum:Int?,
        pageSize:Int?,
        tabId:Int?,
        callback:ApiResponseCallback<MyGroupListResponse>?
    ):CallbackWrapper<MyGroupListResponse>?{
        // Unlike getDynamicWorkTabs, tabId is passed through untouched, so 0 is sent as 0.
        val call = getService()?.let {
            it.getGroupSelectList(key,pageNum,pageSize,tabId)
        }
        return CallbackWrapper(call,callback).enqueue()
    }


    fun getGroupSelectTabs(
        key:String?,
        callback:ApiResponseCallback<SelectGroupTabListResponse>?
    ):CallbackWrapper<SelectGroupTabListResponse>?{
        // Only key is sent, with no paging or location values.
        val call = getService()?.let {
            it.getGroupSelectTabs(key)
        }
        return CallbackWrapper(call,callback).enqueue()
    }

    /**
     * 发布时绑定行动与专题接口
     */
    fun getCommunityTabBinding(
        key:String?,
        sortType:Int?,
        callback:ApiResponseCallback<ResponsePublishDynamicGroup>?
    ):CallbackWrapper<ResponsePublishDynamicGroup>?{
        // key and sortType are forwarded unchanged; no location or tab mapping is added.
        val call = getService()?.let {
            it.getCommunityTabBinding(key,sortType)
        }
        return CallbackWrapper(call,callback).enqueue()
    }

    /**
     * pageNum and pageSize are non-null here, so callers must always supply paging, unlike the
     * other list requests.
     */
    fun searchGroupActivities(
        key:String?,
        pageNum: Int,
        pageSize: Int,
        communityTabName:String?,
        callback:ApiResponseCallback<TopicListResponse>?
    ):CallbackWrapper<TopicListResponse>?{
        val call = getService()?.let {
           it.searchGroupActivities(key,pageNum,pageSize,communityTabName)
        }
        return CallbackWrapper(call,callback).enqueue()
    }

    /**
     * Sends groupId to the service's joinGroups endpoint; the result is a ResponseNoData, so
     * success carries no payload.
     */
    fun sendNoDataRequest(
        key:String?,
        groupId: String?,
        callback: ApiResponseCallback<ResponseNoData>?
    ):CallbackWrapper<ResponseNoData>?{
        val call = getService()?.let {
          it.joinGroups(key,groupId)
        }
        return CallbackWrapper(call, callback).enqueue()
    }

    /**
     * Passes the group string to checkJoinedGroups, and the answer arrives as a
     * ResponseNotJoinGroupList.
     */
    fun checkJoinedGroups(
       key:String?,
       group:String?,
       callback: ApiResponseCallback<ResponseNotJoinGroupList>?
    ):CallbackWrapper<ResponseNotJoinGroupList>?{
        val call = getService()?.let {
          it.checkJoinedGroups(key,group)
        }
        return CallbackWrapper(call, callback).enqueue()
    }
}
