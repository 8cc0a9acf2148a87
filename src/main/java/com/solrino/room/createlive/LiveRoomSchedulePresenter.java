/*
 * Sends requests for a live room's notice, manager status, reservation and reservation cancelling
 * through ApiLiveModel, and passes each successful result to the CreateLiveCallback UI. Every
 * network callback first checks isActivityExist, so a reply that arrives after the screen is gone
 * is dropped without touching getUI. Network failures are ignored because every onFailure2 is
 * empty. showCancelReserveDialog leads to cancelReserve. On success, cancelReserve updates the UI
 * and then deletes the matching calendar events built from the same DataLiveRoomInfo.
 */
package com.solrino.room.createlive;

import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataIsManager;
import com.solrino.response.ResponseIsManager;
import com.solrino.room.R;
import com.solrino.room.core.data.ResponseGetRestRoomNotice;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseLiveSchedule;
import com.solrino.room.utils.RoomPageManager;

import java.util.HashMap;

import calendar.CalendarEventHelper;

/**
 * 直播室日程管理
 */
public class LiveRoomSchedulePresenter extends BasePresenter2<CreateLiveCallback> {

    /**
     * 保存直播间公告
     */
    public void saveRoomNotice(String roomNoticeId, String content, long roomId) {
        // The arguments go in the order roomId, content, roomNoticeId, which differs from this
        // method's parameter order.
        ApiLiveModel.getDefault().setRestRoomNotice(roomId, content, roomNoticeId, new ApiResponseCallback<ResponseGetRestRoomNotice>() {
            @Override
            public void onSuccess(ResponseGetRestRoomNotice response) {
                // The activity may be gone by the time the reply arrives, so nothing below runs
                // unless it still exists.
                if (isActivityExist()) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // The saved notice's content goes to the UI through onError, and only
                            // when data is present.
                            if (response.getData() != null) {
                                getUI().onError(response.getData().getContent());
                            }
                            // onCreateCancelled runs on any successful response, even when data is
                            // null.
                            getUI().onCreateCancelled();
                        } else {
                            BaseHeader baseHeader = response.getBaseHeader();
                            if (baseHeader != null) {
                                // Only header code 5006 reaches the UI, as a toast followed by
                                // onUploadFinished. Any other failing code causes no UI call here.
                                if (baseHeader.getCode() == 5006) {
                                    getUI().showToast(baseHeader.getMsg());
                                    getUI().onUploadFinished();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }

            // Reports 5006 as a custom error code, the same code the else branch in onSuccess acts
            // on.
            @Override
            public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                return errorCode == 5006;
            }
        });
    }

    /**
     * 自定义事件上报
     *
     * @param maps      参数
     */
    public void reportEvent(String scope, String eventName, String eventId, HashMap<String, String> maps) {
        // The event is built for this presenter's context page, with eventId set as the event type
        // and maps as its parameters.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), scope, eventName)
                .setEventType(eventId)
                .setParams(maps)
                .report();
    }

    /**
     * 检查是否为房间管理员
     */
    public void checkRoomManager(long uid, long roomId, String inter) {
        // The third argument is fixed at 0.
        ApiLiveModel.getDefault().checkIsRoomManager(uid, roomId, 0, inter, new ApiResponseCallback<ResponseIsManager>() {
            @Override
            public void onSuccess(ResponseIsManager response) {
                // A failed response, null data or a non-manager result all end with no UI call.
                // Only a confirmed manager triggers onUploadProgress(0).
                if (isActivityExist() && response.isSuccess()) {
                    DataIsManager data = response.getData();
                    if (data == null) {
                        return;
                    }
                    if (data.isManager()) {
                        getUI().onUploadProgress(0);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * 获取直播间公告
     */
    public void loadRoomNotice(String inter, long roomId) {
        // The notice content is handed to the UI through onError, the same path saveRoomNotice
        // uses. A failed or empty reply shows nothing.
        ApiLiveModel.getDefault().getRestRoomNotice(inter, roomId, RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseGetRestRoomNotice>() {
            @Override
            public void onSuccess(ResponseGetRestRoomNotice response) {
                if (isActivityExist()) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                getUI().onError(response.getData().getContent());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Reserves the room and, on success, reports it to the UI as reserved (true) with the server's
     * current reserve count.
     */
    public void reserveRoom(long roomId, String liveRoomSource) {
        ApiLiveModel.getDefault().roomReserve(liveRoomSource, roomId, RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseLiveSchedule>() {
            @Override
            public void onSuccess(ResponseLiveSchedule response) {
                if (!isActivityExist()) return;
                if (response != null && response.isSuccess() && response.getData() != null) {
                    getUI().onRoomStateChanged(roomId, true, response.getData().getReserveUserCount());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void cancelReserve(DataLiveRoomInfo dataLiveRoomInfo, String liveRoomSource) {
        // The room id and the calendar event are both derived from this object, so a null room
        // info sends no request.
        if (dataLiveRoomInfo == null) return;
        ApiLiveModel.getDefault().roomReserveCancel(liveRoomSource, dataLiveRoomInfo.getRoomId(), RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseLiveSchedule>() {
            @Override
            public void onSuccess(ResponseLiveSchedule response) {
                if (!isActivityExist()) return;
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // The UI is told the room is no longer reserved (false), along with the
                    // updated reserve count from the server.
                    getUI().onRoomStateChanged(dataLiveRoomInfo.getRoomId(), false, response.getData().getReserveUserCount());
                    // Calendar events are removed only after the server confirms the cancellation,
                    // so a failed cancel leaves them in place.
                    CalendarEventHelper.Companion.deleteEventsAsync(LiveRoomInfoConverter.INSTANCE.toCalendarEvent(dataLiveRoomInfo));
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Only the cancel button gets a listener here. It runs cancelReserve with the same arguments,
     * while the confirm and close buttons set no action in this code.
     */
    public void showCancelReserveDialog(DataLiveRoomInfo dataLiveRoomInfo, String liveRoomSource) {
        new CommonUseDialog(getContext())
                .setTitleIntRes(R.string.live_schedule_room_please_confirm)
                .setTitleTextBold(true)
                .setMessge(R.string.live_schedule_room_cancel_schedule)
                .setConfirmBtnText(R.string.live_scheduled_think)
                .setCancelBtnText(R.string.live_scheduled_cancel)
                .setCloseBtnVisibility(View.VISIBLE)
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        cancelReserve(dataLiveRoomInfo, liveRoomSource);
                    }
                }).show();
    }
}
