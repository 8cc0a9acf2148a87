/*
 * Keeps the anchor id for the pet catalog and fetches the catalog for it. The result goes to the
 * view's showCatalog. Failures and non-success responses both deliver null, which the view shows
 * as empty. trackPageShow sends a page-show event carrying the same anchor id, so setAnchorId must
 * run first for the event to report it.
 */
package com.solrino.room.panel.pet.catalog

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.ResponsePetCatalogHomeData

class PetCatalogPresenter : BasePresenter2<PetCatalogView>() {
    /**
     * Stays 0 until setAnchorId is called, and 0 is sent to the server as is.
     */
    private var anchorId: Long = 0

    companion object {
        private const val DEFAULT_ANCHOR_ID = 0L
    }

    fun loadCatalog() {
        ApiLiveModel.getDefault().queryPetCatalog(getUI()?.getPageName(), anchorId, LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<ResponsePetCatalogHomeData>() {
                override fun onSuccess(response: ResponsePetCatalogHomeData?) {
                    if (isActivityDestoryed()) return
                    // A non-success response is turned into null here, so the view treats it the
                    // same as an empty catalog.
                    getUI()?.showCatalog(response?.takeIf { it.isSuccess }?.data)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    // A network failure also reaches the view as null, unless the activity is
                    // already destroyed.
                    getUI()?.showCatalog(null)
                }
            })
    }

    fun trackPageShow() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "petcollectible_page_show")
            .setEventType("3")
            .setRelationData(mapOf("anchorId" to anchorId.toString()))
            .setNowPageId(getUI()?.getCurrentPageId())
            .send()
    }

    fun getAnchorId(): Long = anchorId
    fun setAnchorId(anchorId: Long) { this.anchorId = anchorId }
}
