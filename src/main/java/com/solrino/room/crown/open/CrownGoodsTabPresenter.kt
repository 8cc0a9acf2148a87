/*
 * Requests the list of crown tabs and passes it to the view. The view falls back to the empty
 * state on failure, a missing body, isSuccess false or an empty list. Responses that arrive once
 * the activity is destroyed are dropped.
 */
package com.solrino.room.crown.open

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseCrownGoodsTab

class CrownGoodsTabPresenter : BasePresenter2<CrownGoodsTabView>() {

    fun loadGoodsTabs() {
        ApiLiveModel.getDefault()
            .crownGoodsTab(
                ui?.pageName,
                object : ApiResponseCallback<ResponseCrownGoodsTab>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.showEmpty()
                    }

                    override fun onSuccess(data: ResponseCrownGoodsTab?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        data
                            ?.data
                            ?.run {
                                scrambleCrownTabList
                                    ?.takeIf {
                                        data.isSuccess && !it.isEmpty()
                                    }?.run {
                                        ui.showGoodsTabs(scrambleCrownTabList)
                                        // This is a non-local return out of onSuccess through the
                                        // inline run, so the showEmpty below is reached only when
                                        // the tabs were not shown.
                                        return
                                    }
                            }
                        ui?.showEmpty()
                    }
                }
            )
    }
}
