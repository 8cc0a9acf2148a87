/*
 * Shared presenter that fetches a room's cart list and pushes the result to a CartDetailView,
 * keeping the server's cart-open flag in isCartOpen for subclasses.
 */
package com.solrino.room.panel.cart.detail

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseCartsGoodsList

/**
 * 购物车商品列表Presenter.
 */
open class CartDetailPresenter : BasePresenter2<CartDetailView>() {

    var isCartOpen: Boolean = false

    fun loadCartList(requestPage: String, roomId: Long) {
        // Room id 0 is treated as unset: only a log is written, no request is sent and the
        // skeleton is not hidden.
        if (roomId == 0L) {
            AppLogger.common(BaseCartDetailFragment.TAG, "room id is 0, please check")
            return
        }
        ApiLiveModel.getDefault().getCartList(requestPage, roomId, object : ApiResponseCallback<ResponseCartsGoodsList>() {
            override fun onSuccess(response: ResponseCartsGoodsList?) {
                if (isActivityDestoryed) {
                    return
                }
                getUI()?.hideSkeleton()
                // A null response only hides the skeleton. An unsuccessful response, or one
                // without data, shows the empty view. A successful one updates isCartOpen before
                // the list is shown.
                response?.run {
                    if (isSuccess) {
                        val dataCartList = data
                        if (dataCartList != null) {
                            isCartOpen = dataCartList.isCartOpen
                            getUI()?.showCartBindList(dataCartList)
                        } else {
                            getUI()?.showLoading(true)
                        }
                    } else {
                        getUI()?.showLoading(true)
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                getUI()?.hideSkeleton()
                getUI()?.showLoading(true)
            }
        })
    }

}
