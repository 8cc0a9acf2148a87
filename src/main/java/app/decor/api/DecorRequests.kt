/*
 * Sends decoration network requests. Each public method builds one call on a DecorApi service,
 * pairs it with the caller's ApiCallback in a CallbackWrapper and returns what enqueue() gives
 * back. The service is made by ApiClient on the first request and then reused by every method of
 * the same DecorRequests object. The companion's instance gives one shared object built on first
 * access, but the public constructor still allows separate objects, each with its own service.
 */
package app.decor.api

import app.decor.response.DecorCenterTabListResponse
import app.decor.response.DecorHomePageDetailResponse
import app.decor.response.SuitDetailResponse
import app.tallalio.InterParamTag
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.CallbackWrapper
import com.solrino.response.ResponseDecorCenterList
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUseDecorationResult

/**
 * Each request wraps one DecorApi call in a CallbackWrapper, starts it with enqueue(), and returns
 * that wrapper. Nullable arguments are passed on without checks.
 */
class DecorRequests {
    /**
     * Default lazy mode is synchronized, so concurrent first requests on one object create only
     * one service.
     */
    private val service: DecorApi by lazy {
        createService()
    }

    private fun createService(): DecorApi {
        return ApiClient.createApiService(
            DecorApi::class.java
        )
    }

    /**
     * 获取装扮列表
     */
    fun requestDecorList(
        backgroundLabelId: String?,
        anchorId: Long?,
        paramMap: InterParamTag?,
        apiCallback: ApiCallback<DecorHomePageDetailResponse>?
    ): CallbackWrapper<DecorHomePageDetailResponse> {
        // The request name and the service method differ here: this goes through
        // getBackgroundDetail and yields a DecorHomePageDetailResponse, with arguments kept in the
        // same order.
        return CallbackWrapper(
            service.getBackgroundDetail(backgroundLabelId, anchorId, paramMap),
            apiCallback
        ).enqueue()
    }

    /**
     * 获取装扮中心列表
     */
    fun requestDecorCenterList(
        uid: String?,
        type: Int?,
        paramMap: InterParamTag?,
        apiCallback: ApiCallback<ResponseDecorCenterList>?
    ): CallbackWrapper<ResponseDecorCenterList> {
        return CallbackWrapper(
            service.getDecorCenterList(uid, type, paramMap),
            apiCallback
        ).enqueue()
    }

    /**
     * 获取装扮中心详情
     */
    fun requestDecorDetail(
        uid: String?,
        paramMap: InterParamTag?,
        apiCallback: ApiCallback<DecorCenterTabListResponse>?
    ): CallbackWrapper<DecorCenterTabListResponse> {
        // The service method is getDecorTabList, not a detail call, and the result type is
        // DecorCenterTabListResponse.
        return CallbackWrapper(
            service.getDecorTabList(uid, paramMap),
            apiCallback
        ).enqueue()
    }

    /**
     * 通过小类Id购买
     */
    fun requestDecorOrders(
        uid: String?,
        orderType: Int?,
        subClassId: Long?,
        paramMap: InterParamTag?,
        apiCallback: ApiCallback<SuitDetailResponse>?
    ): CallbackWrapper<SuitDetailResponse> {
        // Despite the purchase wording, this calls getDecorDetail and yields a SuitDetailResponse.
        return CallbackWrapper(
            service.getDecorDetail(uid, orderType, subClassId, paramMap),
            apiCallback
        ).enqueue()
    }

    /**
     * 使用装扮（无子单品）
     */
    fun requestUseDecoration(
        decorationId: String?,
        userId: Long?,
        decorationType: Int?,
        refType: Int?,
        apiCallback: ApiCallback<ResponseUseDecorationResult>?
    ): CallbackWrapper<ResponseUseDecorationResult> {
        // Unlike most requests here, no InterParamTag is sent; the four values go to
        // useDecorWithoutSubItem unchanged.
        return CallbackWrapper(
            service.useDecorWithoutSubItem(
                decorationId,
                userId,
                decorationType,
                refType
            ),
            apiCallback
        ).enqueue()
    }


    /**
     * 使用包含子单品的装扮
     */
    fun requestUseDecorationForRoom(
        uid: String?,
        decorationId: Long?,
        userId: Int?,
        decorationType: Int?,
        refType: Long?,
        apiCallback: ApiCallback<ResponseUseDecorationResult>?
    ): CallbackWrapper<ResponseUseDecorationResult> {
        // Types differ from requestUseDecoration: decorationId is Long, userId Int and refType
        // Long, with uid first; all go to useDecor in this order.
        return CallbackWrapper(
            service.useDecor(
                uid,
                decorationId,
                userId,
                decorationType,
                refType
            ),
            apiCallback
        ).enqueue()
    }

    /**
     * 保存各个装饰信息
     */
    fun requestSaveAvatarDecor(
        uid: String?,
        refType: Int?,
        paramMap: InterParamTag?,
        apiCallback: ApiCallback<ResponseSaveAvatarDecor>?
    ): CallbackWrapper<ResponseSaveAvatarDecor> {
        // Saving goes through getDressedDecorList, typed as ResponseSaveAvatarDecor.
        return CallbackWrapper(
            service.getDressedDecorList(uid, refType, paramMap),
            apiCallback
        ).enqueue()
    }

    companion object {

        @JvmStatic
        val instance: DecorRequests by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): DecorRequests {
            return DecorRequests()
        }
    }
}
