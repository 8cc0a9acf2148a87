/*
 * Anchor-side cart controls built on CartDetailPresenter. Each public method sends one
 * ApiLiveModel update: cart open or closed, goods recommend, or goods on or off sale. The reply is
 * handled in an ApiResponseCallback. Each success handler stops if the activity is destroyed, the
 * reply is null, or it is not successful; only then does it show a toast, update the view and send
 * an analytics event. isCartOpen is set by the inherited loadCartList and by a successful cart
 * switch here, and it drives the off-sale check, so it holds the last server state this presenter
 * saw.
 */
package com.solrino.room.panel.cart.detail

import app.log.AppLogger
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataCartBindInfo

/**
 * 主播端 商品相关配置.
 */
class AnchorCartPresenter : CartDetailPresenter() {

    /**
     * Sends a type "1" event on the default page whose name depends on the new cart state; it is
     * called only after the server confirms the switch.
     */
    private fun trackCartSwitch(isOpen: Boolean) {
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            if (isOpen) "liveshop_cartopen_click" else "liveshop_cartclose_click")
            .setEventType("1").send()
    }

    /**
     * Sends the sale click event with goods type and id as relation data; updateGoodsSale passes
     * its trackGoodsBindId here as goodsId.
     */
    private fun trackGoodsSale(onSale: Boolean, goodsId: Long, goodsType: Int) {
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            if (onSale) "liveshop_goodsonsale_click" else "liveshop_goodsoffsale_click")
            .setRelationData(hashMapOf("goodstype" to goodsType.toString(), "goodsid" to goodsId.toString()))
            .setEventType("1").send()
    }

    /**
     * Opening the cart requires at least one on-sale item in dataList, while closing is never
     * blocked locally. Example: open=true with a null or empty list gives onSaleCount 0, so a
     * failure toast is shown and no request is sent.
     */
    fun updateCartStatus(requestPage: String, roomId: Long, open: Boolean, dataList: List<DataCartBindInfo>?) {
        val noneOnSaleGoodsWhenCartOpen = if (!open) {
            false
        } else {
            var onSaleCount = 0
            dataList?.forEach {
                if (it.isOnSale) {
                    onSaleCount++
                }
            }
            onSaleCount == 0
        }
        if (noneOnSaleGoodsWhenCartOpen) {
            // 有商品携带才允许主播开启
            AppLogger.common("AnchorCartFragment", "no onSale goods, does not need to update cart status")
            ToastUtils.postResource(R.string.live_cart_open_failed)
            return
        }
        // The server takes the state as VALUE_ON or VALUE_OFF rather than a boolean.
        ApiLiveModel.getDefault().updateCartStatus(requestPage, roomId, if (open) VALUE_ON else VALUE_OFF, object :
            ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(data: ResponseNoData?) {
                if (isActivityDestoryed) {
                    return
                }
                if (data == null) {
                    return
                }
                if (!data.isSuccess) {
                    AppLogger.common("AnchorCartFragment", "update failed, cart status = $open,roomId = $roomId")
                    return
                }
                // Recorded only after the server succeeds, so a failed request leaves the previous
                // state in place for checkSaleAllowed.
                isCartOpen = open
                ToastUtils.postResource(R.string.live_operation_success)
                getUI()?.setRefreshing(open)
                trackCartSwitch(open)
            }

            override fun onFailure2(throwable: Throwable) {}
        })
    }

    /**
     * Recommend is sent as 1 or 0; on success the view is told through onGoodsBindChanged with the
     * same goodsId and flag.
     */
    fun updateGoodsRecommend(requestPage: String, roomId: Long, goodsId: Long, recommend: Boolean) {
        ApiLiveModel.getDefault().updateGoodsRecommendStatus(
                requestPage,
            roomId,
            goodsId,
            if (recommend) 1 else 0,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (data == null) {
                        return
                    }
                    if (!data.isSuccess) {
                        AppLogger.common("AnchorCartFragment", "update failed, recommend status = " + recommend + ", goodsId = " + goodsId + ", roomId = " + roomId)
                        return
                    }
                    ToastUtils.postResource(
                        if (recommend)
                            R.string.live_recommend_operation_success
                        else
                            R.string.live_cancel_recommend_operation_success
                    )
                    getUI()?.onGoodsBindChanged(goodsId, recommend)
                }

                override fun onFailure2(throwable: Throwable) {}
            })
    }

    /**
     * @param requestPage 当前请求所属页面
     * @param roomId 房间ID
     * @param goodsId 商品ID
     * @param trackGoodsBindId 商品绑定id, 用于上报数据
     * @param onSale 是否上架
     * @param offSaleLocked 为true时不允许下架
     * @param trackGoodsType 商品类型, 用于上报数据
     * @param dataList 当前道具列表
     */
    fun updateGoodsSale(
        requestPage: String,
        roomId: Long,
        goodsId: Long,
        trackGoodsBindId: Long,
        onSale: Boolean,
        offSaleLocked: Boolean,
        trackGoodsType: Int,
        dataList: List<DataCartBindInfo>?
    ) {
        // Local rules run first; a rejected change shows its own toast inside checkSaleAllowed and
        // sends nothing.
        if (!checkSaleAllowed(onSale, offSaleLocked, dataList)) {
            return
        }
        ApiLiveModel.getDefault().updateGoodsSaleStatus(requestPage, roomId, goodsId, if (onSale) 1 else 0, object :
            ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(data: ResponseNoData?) {
                if (isActivityDestoryed) {
                    return
                }
                if (data == null) {
                    return
                }
                if (!data.isSuccess) {
                    AppLogger.common("AnchorCartFragment", "update failed, sale status = " + onSale + ", goodsId = " + goodsId + ", roomId = " + roomId)
                    return
                }
                ToastUtils.postResource(if (onSale) R.string.live_update_on_sale_status_success else R.string.live_update_off_sale_status_success)
                // Putting goods on sale reloads the whole list from the server, while taking goods
                // off sale only reports that goodsId to the view.
                if (onSale) {
                    loadCartList(requestPage, roomId)
                } else {
                    getUI()?.onGoodsUnbindChanged(goodsId, false)
                }
                trackGoodsSale(onSale, trackGoodsBindId, trackGoodsType)
            }

            override fun onFailure2(throwable: Throwable) {}
        })
    }

    /**
     * Returns whether a sale change may be sent. Putting goods on sale always passes. Taking goods
     * off sale fails when offSaleLocked is set, or when the cart is open and dataList holds at
     * most one on-sale item. Example: with the cart open and items A and B on sale, removing A
     * counts 2 and passes; with only A on sale it counts 1 and is refused.
     */
    private fun checkSaleAllowed(open: Boolean, offSaleLocked: Boolean, dataList: List<DataCartBindInfo>?): Boolean {
        if (open) {
            // 上架时无需检查
            return true
        }
        if (offSaleLocked) {
            ToastUtils.postResource(R.string.live_update_sale_status_failed)
            return false
        }
        if (isCartOpen) {
            // 此时关闭商品
            var onSaleCount = 0
            dataList?.forEach {
                if (it.isOnSale) {
                    onSaleCount++
                }
            }
            if (onSaleCount <= 1) {
                // 购物车开启时至少保留一件在售商品
                ToastUtils.postResource(R.string.live_update_sale_status_failed_2)
                return false
            }
        }
        return true
    }

    /**
     * Cart state values sent to updateCartStatus.
     */
    companion object {
        const val VALUE_OFF = 0
        const val VALUE_ON = 1
    }
}
