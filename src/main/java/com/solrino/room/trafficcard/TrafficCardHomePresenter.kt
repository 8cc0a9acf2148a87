/*
 * Presenter for the traffic card home screen. On init it builds a TrafficCardHelper that holds the
 * host activity through a SoftReference and a player listener that passes stop, seek and release
 * events on to the view. loadHomePage and loadGoldBalance fetch data through ApiLiveModel and hand
 * successful, non-null payloads to the view. The gold balance is also copied into the helper, so
 * that copy only lands after init has run. trackEvent sends an analytics event tagged with the
 * view's current page id.
 */
package com.solrino.room.trafficcard

import android.content.Context
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseTrafficCardGoldBalance
import com.solrino.room.network.response.ResponseTrafficCardHomePage
import player.callback.NoOpPlayerListener
import java.lang.ref.SoftReference
import java.util.HashMap

class TrafficCardHomePresenter : BasePresenter2<TrafficCardGuestView>() {
    private var trafficCardController: TrafficCardHelper? = null

    /**
     * @param context  context
     * @param baseView view层
     */
    override fun <T : BaseView?> init(context: Context?, baseView: T) {
        super.init(context, baseView)
        // The helper is created only here, so getTrafficCardController returns null until init
        // runs. Each listener callback checks isActivityDestoryed first, so player events that
        // arrive after the activity is gone never reach the view.
        trafficCardController = TrafficCardHelper(SoftReference(ui.getBaseActivity()), object : NoOpPlayerListener() {
            override fun onStop() {
                if (isActivityDestoryed) {
                    return
                }
                // Once playback stops, the view is asked to query the page data again.
                ui?.queryPageData()
            }

            override fun onSeek(time: Long) {
                if (isActivityDestoryed) {
                    return
                }
                // A seek closes the view's dialog and resets the gift panel source.
                ui.dismissDialogResetGiftPanelSource()
            }

            override fun onRelease() {
                if (isActivityDestoryed) {
                    return
                }
                // On release the view is told it is no longer live.
                ui?.isLiving(false)
            }
        })
    }

    fun getTrafficCardController(): TrafficCardHelper? {
        return trafficCardController
    }

    /**
     * 加载流量卡首页数据
     */
    fun loadHomePage(roomId: Long) {
        ApiLiveModel.getDefault()
                .getTrafficCardHomePage(ui.pageName, roomId, LivePlayRoomManager.getInstance().getInterParamTag(),
                        object : ApiResponseCallback<ResponseTrafficCardHomePage>() {
                            // Failures are dropped, so the view keeps whatever it already shows.
                            override fun onFailure2(throwable: Throwable) {
                            }

                            override fun onSuccess(data: ResponseTrafficCardHomePage?) {
                                // This callback checks the view's own isDestoryed flag, not
                                // isActivityDestoryed. Through the nested checks, only a
                                // successful response with non-null data reaches the view.
                                if (ui != null && !ui.isDestoryed) {
                                    if (data != null && data.isSuccess) {
                                        if (data.data != null) {
                                            ui.setTrafficCardHomePage(data.data)
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * 加载流量卡金币余额
     */
    fun loadGoldBalance() {
        ApiLiveModel.getDefault().getTrafficCardGoldBalance(ui.pageName, object : ApiResponseCallback<ResponseTrafficCardGoldBalance>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(data: ResponseTrafficCardGoldBalance?) {
                if (isActivityDestoryed) {
                    return
                }
                if (data != null && data.isSuccess) {
                    if (data.data != null) {
                        ui.setGoldBalance(data.data)
                        // The helper gets the same balance object; the safe call makes this a
                        // no-op if init has not run.
                        trafficCardController?.goldBalance = data.data
                    }
                }
            }
        })
    }

    fun trackEvent(eventKey: String, actType: String, params: HashMap<String, String>) {
        // The event is built for the presenter's context with the fixed "default" argument, and
        // params is attached unchanged as relation data.
        Analytics.getInstance().createEventBuilderForPage(context, "default", eventKey)
            .setNowPageId(ui?.currentPageId)
            .setEventType(actType)
            .setRelationData(params)
            .send()
    }
}
