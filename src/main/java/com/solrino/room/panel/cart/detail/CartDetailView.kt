/*
 * Declares the callbacks a cart detail screen gets from its presenter. Only showCartBindList and
 * setRefreshing must be implemented; the rest default to doing nothing.
 */
package com.solrino.room.panel.cart.detail

import com.solrino.base.baseclass.BaseView
import com.solrino.room.network.data.DataCartBindList

interface CartDetailView : BaseView {
    fun showCartBindList(data: DataCartBindList)

    fun onGoodsUnbindChanged(productId: Long, unbind: Boolean) {}

    fun onGoodsBindChanged(productId: Long, bind: Boolean) {}

    fun cartGoodsJumpMiniProgram(url: String) {}

    fun setRefreshing(refreshing: Boolean)

    fun showLoading(loading: Boolean) {}
}
