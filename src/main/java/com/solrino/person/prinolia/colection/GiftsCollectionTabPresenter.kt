/*
 * Loads the collection tab for a uid and reports the result to the view, and sends the tab's show
 * and banner-click analytics events. Both load callbacks check the activity state before touching
 * the view.
 */
package com.solrino.person.prinolia.colection

import com.solrino.base.network.ApiCallback
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.network.response.ResponseGiftsCollectionTab
import api.facade.PersonApiClient
import java.util.HashMap

class GiftsCollectionTabPresenter : BasePresenter2<GiftsCollectionView>() {

    fun loadData(uid: Long?) {
        PersonApiClient.getInstance().getGiftsCollectionTab(ui.pageName, uid,
            object : ApiCallback<ResponseGiftsCollectionTab>() {
                // On failure the skeleton and loading state are cleared only while the activity
                // still exists.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        ui.hideSkeleton()
                        ui.hideLoading()
                    }
                }

                // The result is shown only when the response, its data and its success flag are
                // all present. hideLoading runs in every case, so a rejected response ends like an
                // empty list.
                override fun onSuccess(data: ResponseGiftsCollectionTab?) {
                    if (isActivityDestoryed) return
                    ui.hideSkeleton()

                    if (null != data && data.data != null && data.isSuccess) {
                        ui.showCollectionTab(data.data)
                    }

                    ui.hideLoading()
                }
            })
    }

    fun trackBannerClick(goodId: Long?, uid: Long?) {
        // A key is added only for a non-null id, so the map can be empty.
        val map = HashMap<String, String>(2).apply {
            goodId?.let { put("giftid", it.toString()) }
            uid?.let { put("anchorId", it.toString()) }
        }
        AnalyticsManager.getInstance()
            .createEvent(context, "default", "collectiblegifttab_banner_click")
            .setType("1")
            .setExtraParams(map)
            .send()
    }

    fun trackShow(uid: Long?) {
        val map = HashMap<String, String>(1).apply {
            uid?.let { put("anchorId", it.toString()) }
        }
        AnalyticsManager.getInstance()
            .createEvent(context, "default", "collectiblegifttab_show")
            .setType("7")
            .setExtraParams(map)
            .send()
    }
}
