/*
 * Shows the downloaded sets of one radio drama and keeps that list fresh while the page is
 * visible. The drama id comes from the launching Intent. loadDownloadedSets asks
 * MyDownloadDbHelper for the radio-drama download list, and the registered listener picks the
 * matching drama out of the result and either renders it or shows the empty view. After each
 * non-empty result, a refresh is posted 500 ms later on the main-looper handler; onUIResume starts
 * that chain and onUIPause cancels it. registerDownloadListener must run before results can
 * arrive, and onUIDestory unregisters the listener.
 */
package com.solrino.person.my.download.presenter

import android.content.Intent
import android.os.Looper
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import radio2.RadioDramaView

class MyDownloadRadioPresenter : BasePresenter2<RadioDramaView>() {

    /**
     * Bound to the main looper, so refreshRunnable and the loads it starts are posted to the UI
     * thread.
     */
    private val handler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper())
    /**
     * Fixed to RADIO_DRAMA; its code is sent with the list query, compared in the listener and put
     * into the detail jump, so all three use the same value.
     */
    private val bizType: BizType = BizType.RADIO_DRAMA

    /**
     * Null until readRadioIdFromIntent runs; findDramaById compares against it, so a null here
     * only matches items whose drama id is also null.
     */
    var radioDramaId: Long? = null

    // Re-queries the downloaded sets unless the page is paused
    private val refreshRunnable = Runnable { refreshIfVisible() }

    private val downloadListener = object : MyDownloadDbHelper.DownloadDbListener {
        override fun onListLoaded(requestId: Any, bizType: String, data: List<DataDownloadItem>?) {
            super.onListLoaded(requestId, bizType, data)
            // Both the request id and the biz-type string must match what loadDownloadedSets sent,
            // so lists loaded with other ids or types through the shared helper are ignored.
            if (requestId == DOWNLOAD_REQUEST_ID && this@MyDownloadRadioPresenter.bizType.code.toString() == bizType) {
                val drama = findDramaById(data, radioDramaId)
                if (drama?.setRespList?.isNotEmpty() == true) {
                    ui.showOrHideEmptyView(false)
                    ui?.showRadioDrama(drama)
                    // Removing before posting keeps at most one refresh pending, even if several
                    // results arrive within 500 ms.
                    handler.removeCallbacks(refreshRunnable)
                    handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS)
                } else {
                    // No refresh is scheduled on this branch, so an empty or missing drama ends
                    // the periodic re-query until onUIResume posts it again.
                    ui.showOrHideEmptyView(true)
                }
            }
        }
    }

    companion object {
        const val DOWNLOAD_REQUEST_ID = 0x1001
        const val REFRESH_DELAY_MS = 500L
    }

    override fun onUIDestory() {
        super.onUIDestory()
        MyDownloadDbHelper.getInstance().removeListener(downloadListener)
    }

    override fun onUIPause() {
        super.onUIPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onUIResume() {
        super.onUIResume()
        // Posts with no delay, so returning to the page reloads at once instead of waiting 500 ms.
        handler.post(refreshRunnable)
    }

    fun readRadioIdFromIntent(intent: Intent?) {
        // A null intent leaves the id null, while an intent without the extra yields 0.
        radioDramaId = intent?.getLongExtra("radioId", 0)
    }

    fun openRadioDetail() {
        ui?.hideLoading()
        val jumpBean = DataRadioDetailJump.Builder()
            .radioDramaId(radioDramaId)
            .bizType(bizType.code)
            .build()
        JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(context, jumpBean)
    }

    fun registerDownloadListener() {
        MyDownloadDbHelper.getInstance().addListener(downloadListener)
    }

    private fun findDramaById(items: List<DataDownloadItem>?, id: Long?): DataRadioDrama? {
        // Returns the drama of the first matching item; e.g. with drama ids 5, 7, 7 and id 7 it
        // returns the second item's drama.
        return items?.find { it?.radioDrama?.radioDramaId == id }?.radioDrama
    }

    fun loadDownloadedSets() {
        MyDownloadDbHelper.getInstance().loadDownloadList(
            DOWNLOAD_REQUEST_ID,
            bizType.code.toString(),
            "set_number",
            1
        )
    }

    private fun refreshIfVisible() {
        // A paused run starts no load, so it schedules nothing further either.
        if (ui.isPaused) {
            return
        }
        loadDownloadedSets()
    }

    /**
     * A null set produces setId and dbId of 0; the leading 8 and the trailing "1" are passed
     * unchanged for every set.
     */
    fun buildDownloadOption(set: DataRadioDramaSet?): DownloadItem {
        return DownloadItem(
            8,
            set?.setId ?: 0,
            set?.dbId ?: 0,
            "1"
        )
    }

    fun playSetAudio(set: DataRadioDramaSet?) {
        if (set == null) return
        // The set's audio URL goes with the permission request, and the flag handed back to the
        // callback is forwarded as isCharged when playing.
        DownloadDialogHelper.requestStoragePermission(context, set.setAudioUrl) { isCharged ->
            DownloadDialogHelper.playDownloadedSet(context, isCharged, set)
        }
    }

    fun isSameSetList(a: List<DataRadioDramaSet?>?, b: List<DataRadioDramaSet?>?): Boolean {
        // Either list being null or empty counts as different, so two empty lists return false.
        if (a.isNullOrEmpty() || b.isNullOrEmpty()) return false
        if (a.size != b.size) return false
        val idsA = a.map { it?.setId }
        val idsB = b.map { it?.setId }
        // Compares setIds in order, so [1, 2] against [2, 1] is false even though the same sets
        // are present.
        return idsA == idsB
    }

    fun trackMyDownloadListShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "my_download_radio_list_show"
        ).setEventType("7").commit()
    }

    fun trackClickRadioInDownload(
        radioDramaId: Long,
        setId: Long? = null,
        free: Int? = null,
        bizType: Int,
        chargeMode: Int
    ) {
        val data = HashMap<String, String>(8)
        data["radioId"] = radioDramaId.toString()
        // Optional keys are left out rather than sent empty, so a call without setId and free
        // sends only three keys.
        setId?.let { data["radiosetId"] = it.toString() }
        free?.let { data["setType"] = it.toString() }
        data["biz_type"] = bizType.toString()
        data["audio_charge_type"] = chargeMode.toString()

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "click_radio_indownload"
        ).setEventType("1").setParams(data).commit()
    }
}
