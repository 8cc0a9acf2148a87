/*
 * Presenter for the crown change screen: it fetches the goods currently set for a crown change,
 * starts a crown with a chosen crown and goods id, and records a grab-success analytics event.
 * fetchCrownChange allows one request at a time through isRequesting. startCrown wraps its request
 * in a waiting dialog. Both requests report back to the view only while the activity is alive, and
 * only when the response has isSuccess set.
 */
package com.solrino.room.crown.open

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseCrownChangeGood

class CrownChangePresenter : BasePresenter2<GoodsSelectionView>() {
    /**
     * Set while a fetchCrownChange request is outstanding, so calls made meanwhile return at once;
     * each callback clears it.
     */
    var isRequesting = false

    fun fetchCrownChange() {
        if (isRequesting) return
        isRequesting = true
        ApiLiveModel.getDefault()
            .crownChange(ui?.pageName, object : ApiResponseCallback<ResponseCrownChangeGood>() {
                override fun onFailure2(throwable: Throwable) {
                    isRequesting = false
                }

                override fun onSuccess(data: ResponseCrownChangeGood?) {
                    // The flag is cleared before the destroyed check, so a later fetch can still
                    // run after a response that arrived too late.
                    isRequesting = false
                    if (isActivityDestoryed) return
                    // The view receives goodsResp only when a body exists and isSuccess is true;
                    // any other response leaves the view as it is.
                    data
                        ?.data
                        ?.takeIf { data.isSuccess }
                        ?.run {
                            ui?.onGoodsSelected(this.goodsResp)
                        }
                }
            })
    }

    /**
     * Starts
     *
     * @param crownId    Crown ID
     * @param goodsId    Gift ID
     */
    fun startCrown(crownId: Long?, goodsId: Long?) {
        // With either id null no dialog is shown and no request is sent, so the non-null
        // assertions below never fail.
        if(crownId == null || goodsId == null) return
        // This dialog is closed in both callbacks, but not when the activity is already destroyed
        // by then.
        ui?.showWaitingDialog()
        ApiLiveModel.getDefault()
            .crownStart(
                ui?.pageName,
                crownId!!,
                goodsId!!,
                object : ApiResponseCallback<ResponseNoData>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                    }

                    override fun onSuccess(data: ResponseNoData?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        // When isSuccess is false, only the dialog is closed: there is no refresh
                        // and no toast.
                        if (data?.isSuccess == true) {
                            ui?.onGoodsRefresh()
                            ToastUtils.show4(ResourceUtils.getString(R.string.live_crown_open_toast))
                        }
                    }
                })
    }

    /**
     * Tracks success of crown
     * @param from Source type
     * @param goodsId Gift ID
     * @param setCrown Gift setting
     */
    fun trackGrabSuccess(from: Int?, goodsId: Long?, setCrown: Int?) {
        // Null arguments become null values under their keys; for example, from = 2 with goodsId
        // null gives fromType "2" and goodid null.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "start_grab_crown_success")
            .setEventType("8")
            .setParams(
                HashMap<String, String?>().apply {
                    put("fromType", from?.toString())
                    put("goodid", goodsId?.toString())
                    put("setgift", setCrown?.toString())
                }
            )
            .build()
    }
}
