/*
 * Sends the shelf-range screen's requests through PersonApiClient, with both calls using function
 * type 7. One call reads the current setting for the logged-in uid and passes it to the view. The
 * other writes the chosen type. Responses that arrive after the activity is destroyed are dropped,
 * and failures of either request do nothing.
 */
package com.solrino.person.setting.shelfrange

import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.base.ResponseNoData
import com.solrino.person.network.response.ResponseShelfRange

class NovelShelfRangePresenter : BasePresenter2<ShelfRangeView>() {
    fun loadShelfRange() {
        val uid = LoginInfoManager.getInstance().uid
        val userFunType = 7
        PersonApiClient.getInstance().getShelfRange(
            ui?.getPageName(),
            uid,
            userFunType,
            object : ApiResponseCallback<ResponseShelfRange>() {
                override fun onSuccess(response: ResponseShelfRange?) {
                    // Results that arrive after the activity is destroyed are dropped before any
                    // view call.
                    if (isActivityDestoryed) {
                        return
                    }
                    // Only a successful response reaches the view. Its data may still be null,
                    // which showShelfRange handles by hiding the options.
                    if (response != null && response.isSuccess) {
                        ui?.showShelfRange(response.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {

                }
            })
    }

    fun saveShelfRange(selectedType: Int) {
        val userFunType = 7
        PersonApiClient.getInstance().updateCount(
            ui?.getPageName(),
            userFunType,
            selectedType,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(response: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // A successful save invokes the view's onDataLoadFailed, which in the activity
                    // closes the screen; an unsuccessful response leaves the screen open.
                    if (response != null && response.isSuccess) {
                        ui?.onDataLoadFailed()
                    }
                }

                override fun onFailure2(throwable: Throwable) {

                }
            })
    }
}
