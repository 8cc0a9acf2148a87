/*
 * Fetches the user's claw data from PersonApiClient, turns it into the ordered ClawItem rows that
 * ClawAdapter renders, and posts results to the ClawView ui. loadMyClaw feeds buildItems on
 * success and showEmptyClaw on failure. claimClaw and exchangeClaw each send one request and
 * report the returned values back. The requesting flag keeps claimClaw calls from overlapping: it
 * is set before the request and cleared on failure or an unusable response, and after a successful
 * claim only the loadClawBitmap callbacks clear it. Every callback that touches ui first checks
 * that the activity is still alive.
 */
package com.solrino.person.claw

import android.graphics.Bitmap
import android.text.TextUtils
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.person.R
import com.solrino.person.claw.data.DataMyClaw
import com.solrino.person.claw.data.ResponseClawChange
import com.solrino.person.claw.data.ResponseClawGet
import com.solrino.person.claw.data.ResponseMyClaw
import com.solrino.sharedbox.advevent.AdvertReportHelper
import api.facade.PersonApiClient
import java.util.HashMap
import java.util.TimeZone

class ClawPresenter : BasePresenter2<ClawView>() {

    /**
     * True from the start of claimClaw until a failure, an unusable claim response or a
     * loadClawBitmap callback clears it; while it is true, claimClaw returns at once.
     */
    var requesting = false
    /**
     * Data from the last successful loadMyClaw; a failure leaves the previous value in place.
     */
    var myClaw: DataMyClaw? = null

    /**
     * ITEM_TYPE_HEADER equals ClawAdapter.TYPE_HEADER, so the header row built here is rendered as
     * the adapter's header.
     */
    companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_STATUS_READY = 1
    }

    /**
     * Tracks the received claw reward (抓娃娃图标领取成功).
     */
    private fun trackClawReceived(num: Int?) {
        val attr = HashMap<String, String>(2)
        // A null count is sent as an empty string, so the num key is always present.
        attr["num"] = num?.toString() ?: ""
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "daily_task_claw_received_successfully")
            .setType("1")
            .setExtension(attr)
            .commit()
    }

    /**
     * Tracks a successful claw exchange.
     */
    private fun trackCouponExchange() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "fox_coupon_exchange_successfully")
            .setType("1")
            .commit()
    }

    fun exchangeClaw() {
        // The event is recorded before the request is sent, so it fires whatever the outcome.
        trackCouponExchange()
        PersonApiClient.getInstance().getClawChange(ui?.getPageName(), 1, 1, object : ApiResponseCallback<ResponseClawChange>() {

            override fun onFailure2(throwable: Throwable) {}

            // Shows the server's message for any error code and returns true for all of them.
            override fun isCustomErrorCode(errorCode: Int, message: String?): Boolean {
                ToastUtils.show(message)
                return true
            }

            override fun onSuccess(claw: ResponseClawChange?) {
                if (!isActivityExist()) {
                    return
                }
                // Only a successful response with data updates the shown balance and shows the
                // confirmation toast; any other response is silent.
                if (claw != null && claw.isSuccess && claw.data != null) {
                    ui?.showCount(claw.data?.balance)
                    ToastUtils.postResource(R.string.person_claw_toast)
                }
            }
        })
    }

    fun claimClaw() {
        // Ignores repeat calls while an earlier claim is still unresolved.
        if (requesting) {
            return
        }
        requesting = true
        PersonApiClient.getInstance().getClawGet(ui?.getPageName(), object : ApiResponseCallback<ResponseClawGet>() {

            override fun onFailure2(throwable: Throwable) {
                requesting = false
            }

            override fun onSuccess(claw: ResponseClawGet?) {
                // On success requesting stays true, so further claims stay blocked until it is
                // cleared, which in this file only the loadClawBitmap callbacks do. A gone
                // activity, a null body or an unsuccessful result clears it here.
                if (isActivityExist() && claw != null && claw.isSuccess && claw.data != null) {
                    ui?.showClawInfo(claw.data)
                    trackClawReceived(claw.data?.gainNum)
                } else {
                    requesting = false
                }
            }
        })
    }

    fun loadMyClaw() {
        // Sends the device's default time zone id with the request.
        PersonApiClient.getInstance().getMyClaw(ui?.getPageName(), TimeZone.getDefault()?.id, object : ApiResponseCallback<ResponseMyClaw>() {

            override fun onFailure2(throwable: Throwable) {
                if (isActivityExist()) {
                    showEmptyClaw()
                }
            }

            override fun onSuccess(claw: ResponseMyClaw?) {
                if (!isActivityExist()) {
                    return
                }
                // A response marked successful is built into rows even when its data is null; that
                // gives a header with a null count followed by the foot.
                if (claw != null && claw.isSuccess) {
                    myClaw = claw.data
                    val list = buildItems(claw.data)
                    ui?.showClawList(list)
                } else {
                    showEmptyClaw()
                }
            }
        })
    }

    /**
     * Loads the claw icon bitmap and hands it to [result].
     */
    fun loadClawBitmap(url: String?, result: (bitmap: Bitmap?) -> Unit) {
        AppLogger.common("loadClawBitmap url $url")
        // Every call fetches the icon as a Bitmap, cropped to 120 by 125. Neither
        // callback runs result if the activity is destroyed.
        UxinImageLoader.getInstance().prefetchUrl(
            context,
            url,
            ImageLoadOptions.create()
                .enableBitmapResult()
                .setResizeSizeDp(120, 125)
                .setListener(object : ImageLoadListener<Bitmap>() {

                    override fun onLoadFailed(e: Exception?): Boolean {
                        AppLogger.common("loadClawBitmap error ${e?.message}")
                        // When the activity is gone, requesting is left unchanged as well.
                        if (isActivityDestoryed()) {
                            return super.onLoadFailed(e)
                        }
                        result.invoke(null)
                        // Both outcomes clear requesting after result runs, ending the claim that
                        // claimClaw started.
                        requesting = false
                        return super.onLoadFailed(e)
                    }

                    override fun onResourceReady(bitmap: Bitmap?): Boolean {
                        if (isActivityDestoryed()) {
                            return super.onResourceReady(bitmap)
                        }
                        result.invoke(bitmap)
                        requesting = false
                        return super.onResourceReady(bitmap)
                    }
                })
        )
    }

    /**
     * Output order is a header with the total count, then each group's rows in server order, then
     * a foot. Group type 2 becomes one banner row and reports its ad plans. Group type 1 becomes
     * an optional title plus one row per non-null task. Other group types add nothing. Example:
     * groups [banner; type 1 titled A with tasks of types 1, 2, 3; type 1 titled B with one type 4
     * task] give header, banner, title A (isFirst true), task, exp, tips, title B (isFirst false),
     * task, foot.
     */
    fun buildItems(claw: DataMyClaw?): ArrayList<ClawItem> {
        val items = ArrayList<ClawItem>()
        // header
        val headerItem = ClawItem()
        headerItem.type = ITEM_TYPE_HEADER
        headerItem.num = claw?.num
        items.add(headerItem)
        // build list
        var isFirst = true
        // Inside this loop, claw names the current group and shadows the parameter.
        claw?.data?.forEach { claw ->
            when (claw?.type) {
                2 -> {
                    val bannerItem = ClawItem()
                    bannerItem.type = ClawAdapter.TYPE_BANNER
                    bannerItem.advPlanList = claw.advPlanRespList
                    items.add(bannerItem)
                    reportAdvertPlans(bannerItem.advPlanList)
                }
                1 -> {
                    val dataList = claw.dataList
                    // A group with no tasks is skipped entirely, title included.
                    if (dataList.isNullOrEmpty()) {
                        return@forEach
                    }
                    if (!TextUtils.isEmpty(claw.title)) {
                        val titleItem = ClawItem()
                        titleItem.type = ClawAdapter.TYPE_TITLE
                        titleItem.title = claw.title
                        // isFirst is true only for the first title actually added; an untitled
                        // group does not use it up.
                        titleItem.isFirst = isFirst
                        items.add(titleItem)
                        isFirst = false
                    }
                    claw.dataList?.forEach {
                        if (it != null) {
                            val item = ClawItem()
                            // Task types 1 and 4 both use the task row, 2 the exp row and 3 the
                            // tips row. A task of any other type is still added, with its row type
                            // left unset.
                            if (it.type == 2) {
                                item.type = ClawAdapter.TYPE_EXP
                            } else if (it.type == 3) {
                                item.type = ClawAdapter.TYPE_TIPS
                            } else if (it.type == 1) {
                                item.type = ClawAdapter.TYPE_TASK
                            } else if (it.type == 4) {
                                item.type = ClawAdapter.TYPE_TASK
                            }
                            item.task = it
                            items.add(item)
                        }
                    }
                }
            }
        }
        // foot
        val footItem = ClawItem()
        footItem.type = ClawAdapter.TYPE_FOOT
        items.add(footItem)
        return items
    }

    private fun reportAdvertPlans(plans: List<DataAdvertPlan>?) {
        // Reports only when the banner has at least one plan.
        if (!plans.isNullOrEmpty()) {
            AdvertReportHelper.getInstance().reportAdGetSuccess(context, plans, "13")
        }
    }

    /**
     * Used when loading fails: it shows a header with a count of 0 and, unlike buildItems, no foot
     * row.
     */
    fun showEmptyClaw() {
        val items = ArrayList<ClawItem>()
        // header
        val headerItem = ClawItem()
        headerItem.type = ITEM_TYPE_HEADER
        headerItem.num = 0
        items.add(headerItem)
        ui?.showClawList(items)
    }
}
