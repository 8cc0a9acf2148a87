/*
 * Drives the gift wall page by sending ApiClient requests and passing results to
 * PrinoLiaCatalogView. Each callback checks isActivityExist before it touches the view, so a
 * response that arrives after the page has gone is dropped. The wake flow starts with
 * requestGiftWake. When the server answers with error code 71035, it quietly chains into
 * requestGiftWakeCondition, and the view shows the conditions. requestPrinoLia loads the wall
 * itself, requestBigCard loads one card's detail, and the track methods report analytics events
 * through AnalyticsManager.
 */
package com.solrino.person.prinolia.catalog;

import android.content.Context;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataPrinoLiaBigCard;

import app.network.ApiClient;
import app.gift.model.GiftWakeInfo;
import app.eventbus.EventBusHelper;
import noble.JumpParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物墙页面 presenter
 */
public class PrinoLiaCatalogPresenter extends BasePresenter2<PrinoLiaCatalogView> {

    /**
     * Shows a waiting dialog, then sends the wake request. On success, non-null wake data goes to
     * showGiftWake and is also posted as a sticky GiftWakeInfo of type wakeTypeSecond, so
     * subscribers that register later still receive it. A failure closes the dialog and shows the
     * wake error.
     */
    public void requestGiftWake(long userGiftId) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }

        ApiClient.getInstance().fetchGiftWake(getUI().getPageName(), userGiftId, new ApiCallback<ResponseDataGiftWake>() {
            @Override
            public void onSuccess(ResponseDataGiftWake data) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (null != data && data.isSuccess()) {
                        DataGiftWake wakeData = data.getData();
                        if (null != wakeData) {
                            getUI().showGiftWake(wakeData);
                            EventBusHelper.postSticky(new GiftWakeInfo(GiftWakeInfo.wakeTypeSecond, wakeData));
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().showWakeError();
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Code 71035 starts a condition request with silence set to true, so no second
                // waiting dialog opens. The value from super.isCustomErrorCode is still returned,
                // which leaves the base callback's handling of the code unchanged.
                if (code == 71035) {
                    requestGiftWakeCondition(userGiftId, true);
                }
                return super.isCustomErrorCode(code, msg);
            }
        });
    }

    /**
     * The silence flag suppresses the waiting dialog and is passed on to showWakeCondition, so the
     * view knows whether the user asked for the conditions.
     */
    public void requestGiftWakeCondition(long userGiftId, boolean silence) {
        if (isActivityExist() && !silence) {
            getUI().showWaitingDialog();
        }
        ApiClient.getInstance().fetchGiftWakeCondition(getUI().getPageName(), userGiftId, new ApiCallback<ResponseDataGiftWakeCondition>() {
            @Override
            public void onSuccess(ResponseDataGiftWakeCondition data) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (null != data && data.isSuccess()) {
                        DataGiftWakeCondition wakeConditionData = data.getData();
                        // The view is updated only when the response holds both the gift card part
                        // and the level condition part; otherwise the dialog is just closed.
                        if (null != wakeConditionData
                                && wakeConditionData.getGiftCardResp() != null
                                && wakeConditionData.getGiftLevelConditionResp() != null) {
                            getUI().showWakeCondition(silence, wakeConditionData);
                        }
                    }
                }
            }

            // A failure only closes the dialog; no error is shown for this request.
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    /**
     * Unlike the other requests, this one shows the dialog without checking isActivityExist. The
     * fourth argument to fetchPrinoLiaBigCard is fixed at 0.
     */
    public void requestBigCard(String tabType, long targetUserId, long userGiftId) {
        getUI().showWaitingDialog();
        ApiClient.getInstance().fetchPrinoLiaBigCard(tabType, targetUserId, userGiftId, 0, new ApiCallback<ResponseDataPrinoLiaBigCard>() {
            @Override
            public void onSuccess(ResponseDataPrinoLiaBigCard data) {
                if (isActivityExist()) {
                    if (null != data && data.isSuccess()) {
                        DataPrinoLiaBigCard wakeData = data.getData();
                        if (null != wakeData) {
                            getUI().showBigCard(wakeData);
                        }
                    }

                    // The dialog is closed after showBigCard, so it stays up while the card is
                    // being bound, and it is closed whether or not data came back.
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    /**
     * The skeleton is hidden and showEmptyView is called on every outcome. A response that is not
     * successful is shown as a load error. A successful one passes its data to showPrinoLia even
     * when that data is null.
     */
    public void requestPrinoLia(String tabType, long targetUserId, long userGiftId, int pageType, int type) {
        ApiClient.getInstance().fetchPrinoLia(tabType, targetUserId, userGiftId, pageType,type, new ApiCallback<ResponseDataPrinoLia>() {
            @Override
            public void onSuccess(ResponseDataPrinoLia data) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    if (null != data && data.isSuccess()) {
                        DataPrinoLia prinoLia = data.getData();
                        // 刷新数据
                        getUI().showPrinoLia(prinoLia);
                    } else {
                        getUI().showLoadError();
                    }
                    getUI().showEmptyView();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().showLoadError();
                    getUI().showEmptyView();
                }
            }
        });
    }

    /**
     * Returns early when there is no view or no room. Otherwise it jumps with fromLiveRoom set and
     * jump code 18010, then reports the click with the same btnType.
     */
    public void jumpToLiveRoomAndTrack(int btnType, DataLiveRoomInfo liveRoom) {
        if (getUI() == null ||liveRoom == null){
            return;
        }
        JumpParams jumpParams = new JumpParams();
        jumpParams.fromLiveRoom = true;
        jumpParams.jumpCode = 18010L;
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getUI().getPageName(), liveRoom.getRoomId(), jumpParams);
        trackGiftMapClick(btnType, liveRoom);
    }

    /**
     * A type of 0 reports click_giftmap_lightup, and any other value reports click_giftmap_give.
     * living_type carries the room status as a string; for example, type 1 with status 2 gives
     * click_giftmap_give with living_type "2".
     */
    public void trackGiftMapClick(int type, @NotNull DataLiveRoomInfo liveRoomInfo) {
        Map<String, String> params = new HashMap<>(2);
        params.put("living_type", String.valueOf(liveRoomInfo.getStatus()));
        String eventName = type == 0 ? "click_giftmap_lightup" : "click_giftmap_give";
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", eventName).setEventType("1").setParams(params).report();
    }

    /**
     * Uses the caller's page context rather than the presenter's getContext, and reports with
     * event type "3".
     */
    public void trackGiftCardShow(Context pageContext, HashMap<String, String> paramsMap){
        AnalyticsManager.getInstance().createEventBuilderForPage(pageContext,"default","gift_card_show")
                .setEventType("3").setParamsMap(paramsMap).report();
    }

    /**
     * Reports any named event with event type "1" under the caller's page context.
     */
    public void trackEvent(Context pageContext, HashMap<String, String> paramsMap, String eventName){
        AnalyticsManager.getInstance().createEventBuilderForPage(pageContext,"default",eventName)
                .setEventType("1").setParamsMap(paramsMap).report();
    }

    public void trackHomepageShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "giftmap_homepage_show").setEventType("7").report();
    }

    /**
     * Lets the view release its resources and closes any waiting dialog that an unfinished request
     * left open.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        getUI().releaseOnDestroy();
        getUI().dismissWaitingDialogIfShowing();
    }
}
