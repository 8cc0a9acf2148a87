/*
 * Wraps the GoodsApi service in one shared client whose methods each start one asynchronous call
 * and hand back its CallbackWrapper. The singleton is created on the first access to instance, and
 * the service behind it on the first request, so no network setup happens when the class loads.
 * Callers pass a token, paging or item values and an optional callback. All values are forwarded
 * unchanged, nulls included, and results arrive through the callback.
 */
package app.api.goods

import app.tallalio.InterParamTag
import app.shell.network.ShellConsumeRecordListResponse
import app.shell.network.ShellMallListResponse
import app.shell.network.ShellMallTabListResponse
import app.shell.network.ShellUserBalanceResponse
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseFansList
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUserInfo

class RemoteApi {

    companion object {

        /**
         * Lets Java callers use RemoteApi.obtainInstance() instead of
         * RemoteApi.Companion.obtainInstance().
         */
        @JvmStatic
        @get:JvmName("obtainInstance")
        val instance: RemoteApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Runs at most once; SYNCHRONIZED makes threads that race on first access wait and
            // then share the same object.
            RemoteApi()
        }
    }

    /**
     * Built by ApiClient on the first request and then reused by every method of this instance.
     */
    private val service: GoodsApi by lazy {
        ApiClient.createApiService(GoodsApi::class.java)
    }

    /**
     * Each method builds a CallbackWrapper around the service call, starts it with enqueue(), and
     * returns that wrapper to the caller.
     */
    fun getFollowList(token: String?, begin: Int? , length: Int? , callback: ApiResponseCallback<ShellConsumeRecordListResponse>?
    ): CallbackWrapper<ShellConsumeRecordListResponse> {
        // The wrapper is returned after enqueue() starts the request, so the caller gets it while
        // the call may still be running.
        return CallbackWrapper(service.getGoodsLog(token, begin, length), callback).enqueue()
    }

    fun queryUserPage(token: String?, goodsId: Long?, page: Int? , ver: Int? , script: InterParamTag?, callback: ApiResponseCallback<ShellMallListResponse>?
    ): CallbackWrapper<ShellMallListResponse> {
        return CallbackWrapper(service.getGoodsList(token, goodsId, page, ver, script), callback).enqueue()
    }

    fun getAccountInfo(token: String?, script: InterParamTag?, callback: ApiResponseCallback<ShellMallTabListResponse>?
    ): CallbackWrapper<ShellMallTabListResponse> {
        return CallbackWrapper(service.getGoodsTabs(token, script), callback).enqueue()
    }

    fun getBindStatus(token: String?, script: InterParamTag?, callback: ApiResponseCallback<ShellUserBalanceResponse>?
    ): CallbackWrapper<ShellUserBalanceResponse> {
        return CallbackWrapper(service.getUserBalance(token, script), callback).enqueue()
    }

    fun getUserInfo(token: String?, recordId: String?, callback: ApiResponseCallback<ResponseUserInfo>?
    ): CallbackWrapper<ResponseUserInfo> {
        return CallbackWrapper(service.queryUserByRelationId(token, recordId), callback).enqueue()
    }

    fun saveAvatarDecor(token: String?, page: Int? , ver: Int? , script: InterParamTag?, callback: ApiResponseCallback<ResponseSaveAvatarDecor>?
    ): CallbackWrapper<ResponseSaveAvatarDecor> {
        return CallbackWrapper(service.getDressedItems(token, page, ver, script), callback).enqueue()
    }

    /**
     * Unlike the other methods, the token comes last here, matching the parameter order of
     * getFollows.
     */
    fun getFansList(userId: Long?, page: Int? , ver: Int? , token: String?, callback: ApiResponseCallback<ResponseFansList>?
    ): CallbackWrapper<ResponseFansList> {
        return CallbackWrapper(service.getFollows(userId, page, ver, token), callback).enqueue()
    }

    /**
     * Forwards moduleId, goodsId and goodsNo to exchangeGoods in that order; the reply is typed
     * ResponseNoData, so the callback gets no payload beyond the response itself.
     */
    fun removeFromList(token: String?, moduleId: Long?, goodsId: Long? , goodsNo: Long? , script: InterParamTag?, callback: ApiResponseCallback<ResponseNoData>?
    ): CallbackWrapper<ResponseNoData> {
        return CallbackWrapper(service.exchangeGoods(token, moduleId, goodsId, goodsNo, script), callback).enqueue()
    }
}
