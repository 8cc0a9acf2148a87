/*
 * Loads the goods of one crown tab and shows them as a list, or else the empty state. A null type
 * or -1 sends no request. Failure, a missing body, isSuccess false or an empty list all lead to
 * showEmpty. Callbacks that arrive after the activity is destroyed do nothing.
 */
package com.solrino.room.crown.open

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseCrownGoodsList

class CrownGoodsListPresenter : BasePresenter2<GoodsListView>() {

    fun loadGoodsList(type: Int?) {
        val tab = type
        // -1 is treated the same as no tab: nothing is requested and the view is left unchanged.
        if(tab == null || tab == -1) return
        ApiLiveModel.getDefault()
            .crownGoodsList(
                ui?.pageName,
                tab,
                object : ApiResponseCallback<ResponseCrownGoodsList>() {
                    override fun onFailure2(throwable: Throwable) {
                        if(isActivityDestoryed) {
                            return
                        }
                        ui?.showEmpty()
                    }

                    override fun onSuccess(data: ResponseCrownGoodsList?) {
                        if(isActivityDestoryed) return
                        data
                            ?.data
                            ?.run {
                                this
                                    .goodsList
                                    ?.takeIf { data.isSuccess && !it.isEmpty() }
                                    ?.run {
                                        ui?.showGoodsList(this)
                                        // Because run is inline, this returns from onSuccess
                                        // itself, so the showEmpty fallback below runs only when
                                        // no list was shown.
                                        return
                                    }
                            }
                        ui?.showEmpty()
                    }
                }
            )
    }
}
