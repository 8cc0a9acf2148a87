/*
 * Thin client for the gift panel endpoints: each public method builds a call on a lazily created
 * GiftPlaceApi, wraps it with the caller's callback in a CallbackWrapper, enqueues it and returns
 * the wrapper. The showcase and atlas task calls append the current pay tag from GiftPanelManager,
 * while the origin place home, record list and submit calls send none. Callers go through the
 * shared instance in the companion, so they share one cached API service.
 */
package app.gift.api

import app.tallalio.InterParamTag
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.gift.manager.GiftPanelManager
import com.solrino.gift.panelpage.network.data.DataAchievementShowcase
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage
import com.solrino.gift.panelpage.network.response.ResponseAtlasTaskList
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceHome
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceRecordList

/**
 *
 * @description    礼物面板接口
 *
 */
class GiftPanelRepository {

    /**
     * Filled by giftApi on first use and reused by every later request.
     */
    private var api: GiftPlaceApi? = null

    private fun giftApi(): GiftPlaceApi? {
        if (api == null) {
            api = ApiClient.createApiService(GiftPlaceApi::class.java)
        }
        return api
    }

    /**
     * 支付标签
     */
    private fun payTag(): InterParamTag {
        // Read from GiftPanelManager on every request, so a change of pay type applies to the
        // next call.
        return GiftPanelManager.getInstance().payType
    }


    /**
     * 限定礼物上加成等级提示信息
     */
    fun getOriginPlaceHome(
        giftName: String?,
        giftId: Long,
        callback: ApiResponseCallback<ResponseOriginPlaceHome>
    ): CallbackWrapper<ResponseOriginPlaceHome>? {
        // The safe call means a missing service hands CallbackWrapper a null call here instead of
        // throwing; what enqueue does with it is left to CallbackWrapper.
        return CallbackWrapper(giftApi()?.getOriginPlaceHome(
                giftName,
                giftId
            ),callback).enqueue()
    }

    /**
     * 解锁成就属性
     * */
    fun getAchievementShowcase(
        badgeId: String?, medalId: Long,
        callback: ApiResponseCallback<BaseResponse<DataAchievementShowcase?>?>
    ): CallbackWrapper<BaseResponse<DataAchievementShowcase?>?>? {
        return CallbackWrapper(giftApi()?.getAchievementShowcase(badgeId, medalId, payTag()),callback).enqueue()
    }

    /**
     * 请求任务详情
     * */
    fun getAtlasTaskDetail(
        badgeId: String?, medalId: Long, showcaseType: Long, addTierId: Long,
        callback: ApiResponseCallback<BaseResponse<DataAtlasTaskDetailPage?>?>
    ): CallbackWrapper<BaseResponse<DataAtlasTaskDetailPage?>?>? {
        // The pay tag goes last, after addTierId, matching the other tagged calls.
        return CallbackWrapper(giftApi()?.getAtlasTaskDetail(badgeId, medalId, showcaseType, addTierId, payTag()),callback).enqueue()
    }

    /**
     * 任务列表
     * */
    fun getAtlasTaskList(
        badgeId: String?, medalId: Long, showcaseType: Int,
        callback: ApiResponseCallback<ResponseAtlasTaskList?>
    ): CallbackWrapper<ResponseAtlasTaskList?>? {
        return CallbackWrapper(giftApi()?.getAtlasTaskList(badgeId, medalId, showcaseType, payTag()),callback).enqueue()
    }

    /**
     * 查询限定礼物加成增加记录列表接口
     */
    fun getOriginPlaceRecords(
        index: Int,
        giftId: Long?,
        name: String?,
        callback: ApiResponseCallback<ResponseOriginPlaceRecordList>?
    ): CallbackWrapper<ResponseOriginPlaceRecordList>? {
        // Arguments are reordered for the API: name first, then giftId, then the page index.
        return CallbackWrapper(giftApi()?.getTierRecordList(
                name,
                giftId,
                index
            ), callback).enqueue()
    }

    /**
     * 使用限定礼物加成增加接口
     */
    fun submitOriginPlace(
        recordId: Long?,
        giftId: Long?,
        giftName: String?,
        callback: ApiResponseCallback<ResponseNoData>?
    ): CallbackWrapper<ResponseNoData>? {
        // Sent to summonGoods as giftName, recordId, giftId, an order that differs from this
        // method's parameters.
        return CallbackWrapper(giftApi()?.summonGoods(giftName, recordId, giftId), callback).enqueue()
    }

    companion object {

        /**
         * SYNCHRONIZED lazy builds exactly one repository even if several threads touch instance
         * first at the same time.
         */
        val instance: GiftPanelRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GiftPanelRepository()
        }

    }
}
