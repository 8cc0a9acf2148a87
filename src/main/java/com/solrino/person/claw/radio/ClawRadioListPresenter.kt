/*
 * Fetches one page type's radio list in a single request and pushes the result into
 * ClawRadioView2. The page type is read from the fragment arguments at init, with 1 used when it
 * is missing. A loading flag drops calls that overlap a request already in flight.
 */
package com.solrino.person.claw.radio

import android.content.Context
import api.facade.PersonApiClient
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.person.claw.data.ResponseClawRadio

class ClawRadioListPresenter : BasePresenter2<ClawRadioView2>() {

    var pageType: Int? = null
    var loading = false

    override fun <T : BaseView> init(context: Context?, view: T) {
        super.init(context, view)
        val ui = getUI()
        if (ui is ClawRadioListFragment) {
            // Bundle.getInt returns 0 when the key is absent, so pageType is null only when the
            // fragment has no arguments at all.
            pageType = ui.arguments?.getInt("page_type")
        }
    }

    fun loadData() {
        if (loading) {
            return
        }
        loading = true
        PersonApiClient.getInstance().getClawRadio(getUI()?.pageName, pageType ?: 1, object : ApiCallback<ResponseClawRadio>() {
            override fun onSuccess(response: ResponseClawRadio?) {
                // The flag is cleared before the destroyed check, so a late response cannot leave
                // it stuck at true.
                loading = false
                if (isActivityDestoryed) {
                    return
                }
                getUI()?.overRefreshAndLoadMore()
                val data = response?.data
                // When the body is null, the list keeps its earlier items and the empty view
                // follows whatever those items are.
                if (data == null) {
                    getUI()?.showEmptyState()
                    return
                }
                getUI()?.showRadioList(data.data, data.num)
                // Called after setItems so the empty check sees the new list.
                getUI()?.showEmptyState()
            }

            override fun onFailure2(cause: Throwable) {
                loading = false
                if (isActivityDestoryed) {
                    return
                }
                getUI()?.overRefreshAndLoadMore()
                getUI()?.showEmptyState()
            }
        })
    }
}
