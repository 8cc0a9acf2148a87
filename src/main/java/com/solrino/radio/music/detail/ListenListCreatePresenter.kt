/*
 * Creates a new listen list on the server and records where the create action came from.
 * initFromBundle stores an integer source type. createListenList sends the title and list kind,
 * and on a successful response it does three things in order: it sends an analytics event tagged
 * with that source, shows a toast for source 1 only, and posts a sticky DurationHolder event
 * carrying the new list id. After that it tells the view to show progress.
 */
package com.solrino.radio.music.detail

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataCreateListenListParam
import com.solrino.radio.R
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseCreateListenList
import app.eventbus.EventBusHelper
import app.event2.DurationHolder

class ListenListCreatePresenter : BasePresenter2<LoadingView>() {

    /**
     * Source of the create action, from 1 to 5, as used by reportCreateSuccess; it stays null
     * until initFromBundle gets a bundle or setSourceType is called.
     */
    private var sourceType: Int? = null

    companion object {
        const val SOURCE_MY_PLAYLIST = "my_playlist"
        const val SOURCE_PLAYING_ADD = "playing_add"
        const val SOURCE_DETAIL_SELECT_MODE = "detail_page_select_mode"
        const val SOURCE_DETAIL_ADD_ONE = "detail_page_add_one"
        const val SOURCE_PLAYLIST_ADD_ALL = "playlist_add_all"
    }

    fun initFromBundle(bundle: Bundle?) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when "key_type" is absent, so the source becomes 0 and no
            // "type" property is reported.
            sourceType = bundle.getInt("key_type")
        }
    }

    fun createListenList(title: String?, isSpecial: Boolean?) {
        val dataParam = DataCreateListenListParam().apply {
            this.title = title
            // A null isSpecial counts as not special, so menuType is 2 only for an explicit true
            // and 1 otherwise.
            if (isSpecial == true) {
                this.menuType = 2
            } else {
                this.menuType = 1
            }
        }
        
        RadioRequests.getInstance().createListenList(ui?.pageName, dataParam, object : ApiResponseCallback<ResponseCreateListenList>() {
            override fun onSuccess(result: ResponseCreateListenList?) {
                if (result?.isSuccess == true) {
                    reportCreateSuccess(isSpecial)
                    if (getSourceType() == 1) {
                        ToastUtils.postResource(R.string.radio_create_success)
                    }
                    
                    // A missing id in the response is posted as 0L. The event is sticky, so a
                    // subscriber that registers later still receives it.
                    val durationHolder = DurationHolder(result.data?.id ?: 0L)
                    EventBusHelper.postSticky(durationHolder)
                    
                    ui?.showProgress()
                }
            }

            override fun onFailure2(throwable: Throwable) {
            }
        })
    }

    private fun reportCreateSuccess(isSpecial: Boolean?) {
        val property = HashMap<String, String>(4)
        // A source outside 1 to 5, including null or 0, leaves the "type" key out of the event.
        when (sourceType) {
            1 -> property["type"] = SOURCE_MY_PLAYLIST
            2 -> property["type"] = SOURCE_PLAYING_ADD
            3 -> property["type"] = SOURCE_DETAIL_SELECT_MODE
            4 -> property["type"] = SOURCE_DETAIL_ADD_ONE
            5 -> property["type"] = SOURCE_PLAYLIST_ADD_ALL
        }
        // This mirrors the menuType choice in createListenList: "2" for special and "1" otherwise.
        property["playlist_type"] = if (isSpecial == true) "2" else "1"
        
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "create_playlist_success")
            .setPageId("8")
            .setExtension(property)
            .build()
    }

    fun getSourceType(): Int? = sourceType

    fun setSourceType(type: Int?) { sourceType = type }
}
