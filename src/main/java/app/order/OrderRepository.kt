/*
 * Acts as a singleton that issues shop order and goods-package requests through a lazily created
 * ShopApi. Each method builds one call and returns the CallbackWrapper it enqueued, so results
 * reach the given callback.
 */
package app.order

import app.tallalio.InterParamTag
import app.suit.response.SuitDetailResponse
import app.suit.response.SuitMallTabResponse
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponseSaveAvatarDecor

class OrderRepository {

    companion object{
        @JvmStatic
        val instance: OrderRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ OrderRepository() }
    }
    /**
     * Kotlin's default lazy is synchronized, so the ShopApi is created once, on the first request,
     * and then shared.
     */
    private val apiLazy: Lazy<ShopApi> = lazy { ApiClient.createApiService(ShopApi::class.java) }

    private fun getApi(): ShopApi = apiLazy.value

    fun createOrder(goodsId: Long?, payType: String?, key:Long?,paramTag: InterParamTag?, callback: ApiResponseCallback<ResponseOrder>?): CallbackWrapper<ResponseOrder>{
        // Two fixed values, 108 and 4, are sent with every order in addition to the caller's
        // arguments.
        val call = getApi().createOrder(goodsId,108,4,key, payType,paramTag)
        return CallbackWrapper(call, callback).enqueue()
    }

    fun fetchOrderStatus(type:String?, orderId: Long?, paramTag: InterParamTag?, callback: ApiResponseCallback<SuitDetailResponse>?): CallbackWrapper<SuitDetailResponse>{
        val call = getApi().getGoodsPackageInfo(type, orderId,paramTag)
        return CallbackWrapper(call, callback).enqueue()
    }

    fun queryOrder(type:String?, key: Long?, paramTag: InterParamTag?, callback: ApiResponseCallback<SuitMallTabResponse>?): CallbackWrapper<SuitMallTabResponse>{
        // A positive key selects the by-id tab request; a null, 0 or negative key, such as -1,
        // falls back to the full tab list.
        val call = if (key != null && key > 0L) {
            getApi().getGoodsPackageTabById(type,key,paramTag)
        } else {
            getApi().getGoodsPackageTabs(type,paramTag)
        }
        return CallbackWrapper(call, callback).enqueue()
    }

    fun saveAvatarDecor(type:String?,userId:Int?,decorId: Int?,paramTag: InterParamTag?,callback: ApiResponseCallback<ResponseSaveAvatarDecor>?): CallbackWrapper<ResponseSaveAvatarDecor>{
        // The save goes through the listDressedItems endpoint, sending userId and decorId.
        val call = getApi().listDressedItems(type,userId,decorId,paramTag)
        return CallbackWrapper<ResponseSaveAvatarDecor>(call, callback).enqueue()
    }
}
