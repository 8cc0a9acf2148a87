/*
 * Handles the network calls and analytics events of the live-end screen for the AudienceEndView it
 * is attached to. joinGroup sends a join request guarded by the requesting flag.
 * fetchRecommendList downloads recommended rooms with OkHttp, parses them into DataHomeWrap,
 * reports the rooms through LiveAdvReporter and hands the data to the view. Callbacks to the view
 * are made only while isActivityExist holds, and each track method sends one AnalyticsManager
 * event tagged with the view's current page id.
 */
package com.solrino.room.end.audience

import app.log.AppLogger
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.home.DataHomeWrap
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.response.ResponseJoinGroupMsgData
import adv.LiveAdvReporter
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AudienceLiveEndPresenter : BasePresenter2<AudienceEndView>() {

    /**
     * Guards joinGroup against overlapping calls. It is cleared on failure or on an unsuccessful
     * reply but stays true after success, so later calls are ignored until setRequesting(false).
     */
    private var requesting = false

    fun joinGroup(groupId: Long, requestPage: String) {
        if (requesting) {
            return
        }
        requesting = true
        val accountId = AccountUtils.getCurrentAccountId()
        ApiClient.getInstance().fetchJoinGroupMsgBasic(accountId, groupId, requestPage,
            object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                override fun onFailure2(throwable: Throwable) {
                    requesting = false
                }

                // After a successful join the flag stays set and the view is asked to show its
                // empty state.
                override fun onSuccess(data: ResponseJoinGroupMsgData?) {
                    if (data?.isSuccess == true) {
                        if (isActivityExist) {
                            ui?.showEmptyState()
                        }
                    } else {
                        requesting = false
                    }
                }
            })
    }

    /**
     * A null url sends nothing. Each call builds its own client with 30-second write, read and
     * connect timeouts.
     */
    fun fetchRecommendList(url: String?) {
        if (url == null) {
            return
        }
        val client = OkHttpClient.Builder()
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS).build()
        val request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.info(liveEndTag, "getLiveEndRecommendList : onFailure e = $e")
            }
            // Runs on OkHttp's callback thread, so showHomeData is invoked from that thread. A
            // null body, a null b field or any exception while parsing is only logged.
            override fun onResponse(call: Call, response: Response) {
                val json = response.body?.string()
                if (json == null) {
                    AppLogger.info(liveEndTag, "getLiveEndRecommendList : response.body is null")
                    return
                }
                try {
                    val dataHomeWrap: DataHomeWrap?
                    dataHomeWrap = GsonUtil.fromJson(json, DataHomeWrap::class.java)
                    val dataHome = dataHomeWrap?.b
                    if (dataHome != null) {
                        val list = dataHome.data
                        updateRecommendList(list)
                        if (isActivityExist) {
                            ui?.showHomeData(dataHome)
                        }
                    } else {
                        AppLogger.info(liveEndTag, "getLiveEndRecommendList : no data")
                    }
                } catch (e: Exception) {
                    AppLogger.info(liveEndTag, "getLiveEndRecommendList : onResponse e = $e")
                }
            }
        })
    }

    /**
     * Collects roomResq from each non-null bean, null rooms included, and reports the list only
     * when it has at least one entry.
     */
    private fun updateRecommendList(list: List<DataDiscoveryBean?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val roomList = mutableListOf<DataLiveRoomInfo?>()
        for (bean in list) {
            if (bean == null) {
                continue
            }
            roomList.add(bean.roomResq)
        }
        if (roomList.size == 0) {
            return
        }
        LiveAdvReporter.reportAdvGetWithType(roomList, context, ui?.currentPageId)
    }

    fun isRequesting(): Boolean = requesting

    /**
     * attentionType is 1 when attended and 0 otherwise; userType is always 0.
     */
    fun trackLiveEndShow(attended: Boolean) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "live_finish_page_show")
            .setNowPageId(ui?.currentPageId)
            .setRelationData(
                HashMap<String, String>(4).apply {
                    put("userType", "0")
                    put("attentionType", if (attended) "1" else "0")
                }
            )
            .setEventType("7")
            .send()
    }

    fun trackAttentionClick() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_attention")
            .setNowPageId(ui?.currentPageId)
            .setEventType("1")
            .send()
    }

    /**
     * The location and the room and user ids go into the relation data as strings, while
     * room_source_type goes separately into the extension map.
     */
    fun trackRecommendClick(locationType: Int, livingRoomId: Long, userId: Long, roomSourceType: Long) {
        val extension = HashMap<String, String>(2).apply {
            put("room_source_type", roomSourceType.toString())
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "default", "click_recommend_live_room"
            )
            .setNowPageId(ui?.currentPageId)
            .setRelationData(
                HashMap<String, String>(4).apply {
                    put("locationType", locationType.toString())
                    put("user", userId.toString())
                    put("living_room", livingRoomId.toString())
                }
            )
            .setEventType("1")
            .setExtension(extension)
            .send()
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    companion object {
        private const val liveEndTag = "AudienceLiveEndFragment"
    }

}
