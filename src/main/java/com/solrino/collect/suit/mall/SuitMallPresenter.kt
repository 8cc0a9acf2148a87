/*
 * Requests the mall tab list through OrderRepository.queryOrder, passing the view's page name, its
 * suit id (0 when missing) and its tag, then forwards the result to the view. Both callbacks hide
 * the skeleton while the view is still there. Only a successful response with data reaches
 * onTabListLoaded; failures and unsuccessful responses call onLoadFailed.
 */
package com.solrino.collect.suit.mall

import app.order.OrderRepository
import app.suit.response.SuitMallTabResponse
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback

class SuitMallPresenter : BasePresenter2<SuitMallView?>() {

    /**
     * 加载商城 tab 列表
     */
    fun loadTabList() {
        getUI()?.hideSkeleton()
        OrderRepository.instance.queryOrder(getUI()?.pageName,getUI()?.getSuitId()?:0L, getUI()?.getLiveInterParamTag(),object : ApiCallback<SuitMallTabResponse>() {
            override fun onFailure2(throwable: Throwable) {
                if (getUI() != null) {
                    getUI()?.hideSkeleton()
                    getUI()?.onLoadFailed()
                }
            }

            override fun onSuccess(response: SuitMallTabResponse?) {
                if (isActivityDestoryed()) {
                    return
                }
                getUI()?.hideSkeleton()
                // A null response, or a successful one without data, only hides the skeleton and
                // leaves the view unchanged; the success path is skipped entirely once the
                // activity is destroyed.
                response?.let { value ->
                    if (value.isSuccess) {
                        value.data?.let { data ->
                            getUI()?.onTabListLoaded(data)
                        }
                    } else {
                        getUI()?.onLoadFailed()
                    }
                }
            }

        })

    }



}
