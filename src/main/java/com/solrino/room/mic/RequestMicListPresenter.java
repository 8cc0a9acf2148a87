/*
 * Drives the mic request list of a live room. Loading first fetches the room's mic price config,
 * which sets queue mode. It then pages through the request list, merges each page into one
 * accumulated list and pushes it to the view. While a connecting entry still has time left, a
 * 1-second loop keeps poking the view. The same presenter handles viewer actions (apply, cancel,
 * hang up), host or manager actions on one entry (top up, reset time, remove), turning the mic
 * switch on and off, and analytics. readArguments must run before any request because it supplies
 * roomId and isHost, and every async callback re-checks the view before touching it.
 */
package com.solrino.room.mic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.data.DataRequestMicItemBean.DataBean;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.mic.data.ResponseRequestMicItem;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicEndTime;
import com.solrino.room.network.data.DataMicShareWeiboStatus;
import com.solrino.room.network.response.ResponseMicShareWeibo;
import com.solrino.sharedbox.live.LiveRoomHost;

import app.diff.ListUtils;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound to a RequestMicView. As MicItemListener it receives item taps (onItemSelected) and
 * pull-to-refresh (onRefresh).
 */
public class RequestMicListPresenter extends BasePresenter2<RequestMicView> implements MicItemListener {

    public static final int REQUEST_TYPE_VIEWER = 0;
    public static final int REQUEST_TYPE_HOST = 1;
    private static final String TAG = "RequestMicListPresenter";

    /**
     * Used both as the page size of the list query and as the cap on how many queued amounts are
     * passed to the pay page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Loaded by readArguments. It grants management actions without a manager check and picks
     * hostMicCount as the request mode.
     */
    private boolean isHost;
    /**
     * May be null; every use in this class is guarded.
     */
    private final RequestMicListener callback;
    private final LiveRoomHost roomCallback;
    /**
     * The page-1 response object. Entries from later pages are merged into it with setData, so it
     * always carries the full accumulated list. It stays null until the first page arrives, and
     * cancel and openRequestMicReason do nothing while it is null.
     */
    private DataRequestMicItemBean currentItem;
    /**
     * Next page to fetch, starting at 1. It is incremented after each non-empty page and reset by
     * reloadFirstPage.
     */
    private int page = 1;
    private long roomId;
    private long hostUid;
    // 列表曝光是否已上报
    private boolean tracking;
    /**
     * Request mode that a host sends when the room is not in queue mode; it starts at 1 and is
     * replaced through setHostMicCount.
     */
    private int hostMicCount = 1;
    /**
     * Written only by applyMicConfig; it decides getRequestMode for every list query.
     */
    private boolean queueMode = false;
    /**
     * Read from the "user_beforbided_comment" argument; when true, the apply branch stops with a
     * toast before any network call.
     */
    private boolean forbiddenComment;

    /**
     * All entries loaded since the last page-1 response, in arrival order. It is cleared on each
     * page-1 response.
     */
    ArrayList<DataBean> requestMicItems;

    // 进入来源
    private int fromSource = 0;

    /**
     * Created lazily by startRefreshTimer and set to null by stopRefreshTimer, so null means the
     * refresh loop is off.
     */
    private Handler handler;

    /**
     * Each tick tells the view to refresh, then removes any pending copy of itself and re-posts
     * one second later. It keeps looping until stopRefreshTimer or onRefresh removes it, or until
     * the view is gone at tick time, in which case it stops re-posting.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getUI() != null) {
                getUI().onRequestSuccess();
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    };

    /**
     * The list is created here and never reassigned, so hasRequestMicItems and openPayActivity can
     * rely on it.
     */
    public RequestMicListPresenter(RequestMicListener listener, LiveRoomHost roomCallback) {
        this.callback = listener;
        this.roomCallback = roomCallback;
        requestMicItems = new ArrayList<>();
    }

    /**
     * Starts or stops the refresh loop from the connecting entries, stopping at the first entry
     * that still counts down. In queue mode an entry counts when its time minus the time elapsed
     * since the page-1 response is still positive: a time of 30000 with a response 10000 ms ago
     * leaves 20000, so the loop starts. Otherwise an entry counts only if its time is positive and
     * the viewer is host, holds mic management permission, or is that entry's own user. A null or
     * empty list leaves the loop as it is.
     */
    private void updateCountDownTimer(boolean isQuequeMode, long responseTime, List<DataBean> requestMicItems) {
        if (requestMicItems != null && !requestMicItems.isEmpty()) {
            boolean isRefreshAndCount = false;
            int size = requestMicItems.size();
            for (int i = 0; i < size; i++) {
                DataBean dataBean = requestMicItems.get(i);
                if (dataBean != null && dataBean.isConnecting()) {
                    long endTime = dataBean.getTime(isQuequeMode);
                    if (isQuequeMode) {
                        long processingTime = System.currentTimeMillis() - responseTime;
                        long updatedEndTime = endTime - processingTime;
                        if (updatedEndTime > 0) {
                            isRefreshAndCount = true;
                        }
                    } else {
                        if ((isHost || getUI().isHasManageMicPermission()
                                || dataBean.getId() == ServiceHub.getInstance().getAccountService().getAccountId())
                                && endTime > 0) {
                            isRefreshAndCount = true;
                        }
                    }

                    // The flag is never reset inside the loop, so the first qualifying entry ends
                    // the scan.
                    if (isRefreshAndCount) {
                        break;
                    }
                }
            }

            // No qualifying entry means nothing is counting down, so a running loop is cancelled.
            if (isRefreshAndCount) {
                startRefreshTimer();
            } else {
                stopRefreshTimer();
            }
        }
    }


    /**
     * Menu handlers run the next step first and only then close the more-menu sheet.
     */
    private void onTopUpClick(int position, DataBean data, CommonDialog dialog, View v) {
        startTopUp(position, data);
        dialog.dismiss();
    }

    private void onResetTimeClick(int position, DataBean data, CommonDialog dialog, View v) {
        showResetTimeConfirmDialog(position, data);
        dialog.dismiss();
    }

    private void onRemoveSequenceClick(int position, DataBean data, CommonDialog dialog, View v) {
        showRemoveSequenceConfirmDialog(position, data);
        dialog.dismiss();
    }
    /**
     * Called from the confirm button of the matching confirmation dialog.
     */
    private void confirmRemoveSequence(int position, DataBean data, View v) {
        startRemoveSequence(position, data);
    }

    private void confirmResetTime(int position, DataBean data, View v) {
        startResetTime(position, data);
    }


    /**
     * Asks the server to turn the room's mic switch on (value 1). Code 5421 is declared custom
     * below, and onSuccess checks for it to show the server message in a message-or-reopen dialog.
     * A plain success notifies the listener and updates the view with count state 6.
     */
    private void openMicSwitch() {
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().changeMicSwitch(roomId, 1, "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // The response can arrive after the fragment is detached, so the view is left
                // alone in that case.
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (data != null && data.getBaseHeader() != null && data.getBaseHeader().getCode() == 5421) {
                    RoomDialogs.showMessageOrReopenDialog(getContext(), data.getBaseHeader().getMsg());
                } else if (data != null && data.isSuccess()) {
                    ToastUtils.showToast(getString(R.string.toast_host_open_mic_success));
                    if (callback != null) {
                        callback.hostOpenMicSwitchSuccess();
                    }
                    getUI().onRequestFailed();
                    getUI().showMicCount(6);
                    getUI().hideLoading();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                ToastUtils.showToast(getString(R.string.toast_host_open_mic_faile));
            }

            // Marks 5421 as handled here; the success branch above tests the same code.
            @Override
            public boolean isCustomErrorCode(int code, String message) {
                return code == 5421;
            }
        });

    }

    /**
     * Dispatches on the button's Integer tag: 0 applies to connect, 1 cancels the viewer's own
     * request, 2 hangs up. A null tag is logged and ignored, and any other value does nothing.
     */
    private void handleRequestMicClick(final View v) {
        final int type;
        if (v.getTag() != null) {
            type = (Integer) v.getTag();
        } else {
            AppLogger.liveInfo(TAG, "onClickRequestMicViewer tag is null");
            return;
        }
        switch (type) {
            // The checks run in order: blocked during multi-connect or PK, blocked when forbidden,
            // then the phone-binding guard, which returns true when it shows its dialog. Only
            // after all three does the price query go out.
            case 0:
                //多人连线或PK时不能申请连麦
                if (roomCallback != null && (roomCallback.isMultiConnecting() || roomCallback.isMultiRandomPk() || roomCallback.isMultiFriendMorePeoplePk())) {
                    if (getUI() != null) {
                        getUI().showToast(R.string.live_mic_interact_tips_multi_pk);
                    }
                    return;
                }
                //被禁止连麦
                if (forbiddenComment) {
                    if (getUI() != null) {
                        getUI().showToast(R.string.user_be_forbided_connect_mic);
                    }
                    return;
                }
                if (BindPhoneGuard.showBindPhoneDialog(getContext())) {
                    return;
                }
                getUI().showWaitingDialog();
                // 查询连麦价格配置
                ApiLiveModel.getDefault().getMicFloorPrice(roomId, "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseQueryMicConfig>() {
                    @Override
                    public void onSuccess(ResponseQueryMicConfig response) {
                        if (getUI() != null) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        // The price config is used only when the response succeeded and the view
                        // still exists.
                        if (response != null && response.isSuccess() && getUI() != null && !getUI().isDestoryed()) {
                            DataQueryMicConfig micConfig = response.getData();
                            if (micConfig != null) {
                                DataCommunicateConfig dataCommunicateConfig = micConfig.getCurrentCommunicateConfig(micConfig.getMode());
                                // A current-mode minimum amount of 0 or less means a free option
                                // exists, so the viewer picks free or pay. For example, a minimum
                                // of 0 opens the choice dialog, while 10 goes straight to the pay
                                // page. A null config for the mode also goes to the pay page.
                                boolean showPayModeDialog = dataCommunicateConfig != null && dataCommunicateConfig.getMinAmount() <= 0;
                                if (showPayModeDialog) {
                                    AnalyticsUtil.logPageStart(getContext(), "click_applyfor_freecall");
                                    showPayModeDialog(micConfig);
                                } else {
                                    AnalyticsUtil.logPageStart(getContext(), "click_applyfor_paycall");
                                    openPayActivity(micConfig);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return code == 5419;
                    }
                });
                break;
            // Cancelling needs the communicate id from the page-1 response, so nothing happens
            // before the list has loaded.
            case 1:
                if (currentItem == null) return;

                AnalyticsUtil.logPageStart(getContext(), "click_cancel_applyforcall");

                Context mContext = getContext();
                String title = mContext.getString(R.string.title_confirm_cancle_mic);
                CommonUseDialog commonUseDialog = new CommonUseDialog(mContext);
                commonUseDialog.hideTitleView()
                        .setMessge(title)
                        .setConfirmBtnText(R.string.btn_request_mic_confirm)
                        .setCancelBtnText(R.string.btn_request_mic_cancel)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                // A viewer who is already on mic cannot withdraw the request here;
                                // the confirm tap does nothing.
                                if (LiveSdkDelegate.getInstance().isCurrentUserOnMic()) {
                                    return;
                                }
                                RequestMicView view1 = getUI();
                                view1.showWaitingDialog();
                                // Remove type 1 with the viewer's own account id withdraws the
                                // viewer's own queued request.
                                ApiLiveModel.getDefault().removeFromRequestListNew(roomId, 1,
                                        ServiceHub.getInstance().getAccountService().getAccountId(), currentItem.getCommunicateId(),
                                        "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(),
                                        new ApiResponseCallback<ResponseNoData>() {
                                            @Override
                                            public void onSuccess(ResponseNoData data) {
                                                if (getUI() != null && !getUI().isDestoryed()) {
                                                    getUI().dismissWaitingDialogIfShowing();
                                                    getUI().hideLoading();
                                                }

                                                if (callback != null) {
                                                    callback.onClickRequestMicListCancelRequestSuccessViewer();
                                                }
                                            }

                                            @Override
                                            public void onFailure2(Throwable throwable) {
                                                RequestMicView view = getUI();
                                                if (view != null && !view.isDestoryed()) {
                                                    getUI().dismissWaitingDialogIfShowing();
                                                    getUI().showError();
                                                }
                                            }
                                        });
                            }
                        }).show();
                break;
            // Hanging up is left to the listener; a null listener makes this a no-op.
            case 2:
                if (callback != null) {
                    callback.onClickRequestMicListHangUpViewer();
                }
                break;
        }
    }

    /**
     * Removes one user from the queue. On success it shows a toast, reloads from page 1, and sends
     * a custom room message of type 3 built from the room, uid and nickname. Failures, and
     * responses after the activity is destroyed, are dropped.
     */
    private void removeFromRequestQueue(int removeType, final long uid, long communicateId, final String nickname) {
        ApiLiveModel.getDefault().removeFromRequestListNew(roomId, removeType, uid, communicateId, "Android_RequestMicListFragment",
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(@Nullable ResponseNoData responseDto) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (responseDto != null && responseDto.isSuccess()) {
                            ToastUtils.postResource(R.string.live_mic_operation_success);
                            reloadFirstPage();

                            if (roomCallback != null) {
                                roomCallback.sendCustomMessage(3, LiveChatFactory.inviteMessage(roomId, uid, nickname));
                            }
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                    }
                });
    }

    /**
     * Guards against a null entry, no context, or a dead view, logging each case, then asks for
     * confirmation with the entry's nickname in the text. Confirming runs startRemoveSequence.
     */
    private void showRemoveSequenceConfirmDialog(final int position, final DataBean data) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "showRemoveSequenceConfirmDialog: item is null");
            return;
        }
        Context context = getContext();
        if (context == null) {
            AppLogger.liveInfo(TAG, "showRemoveSequenceConfirmDialog: context is null");
            return;
        }
        if (getUI() == null || getUI().isDetached() || getUI().isDestoryed()) {
            AppLogger.liveInfo(TAG, "showRemoveSequenceConfirmDialog: ui is null");
            return;
        }

        String content = StringResUtil.getFormatString(R.string.live_mic_remove_sequence_tip_text,
                data.getNickname());
        new CommonUseDialog(context)
                .setTitle(getString(R.string.live_mic_remove_sequence))
                .setMessge(content)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(v -> confirmRemoveSequence(position, data, v))
                .show();
    }

    /**
     * Uses the same guards as the remove dialog; confirming runs startResetTime for the entry.
     */
    private void showResetTimeConfirmDialog(final int position, final DataBean data) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "showResetTimeConfirmDialog: item is null");
            return;
        }
        Context context = getContext();
        if (context == null) {
            AppLogger.liveInfo(TAG, "showResetTimeConfirmDialog: context is null");
            return;
        }
        if (getUI() == null || getUI().isDetached() || getUI().isDestoryed()) {
            AppLogger.liveInfo(TAG, "showResetTimeConfirmDialog: ui is null");
            return;
        }

        new CommonUseDialog(context)
                .setTitle(getString(R.string.live_mic_reset_time))
                .setMessge(R.string.live_mic_reset_time_tip_text)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(v -> confirmResetTime(position, data, v))
                .show();
    }

    /**
     * Builds a two-option dialog: index 0 is the free text and index 1 is the pay text, which has
     * a separate wording in queue mode. The listener receives the mode, the config and the dialog.
     * The dialog is built before the view checks, so a hidden, detached or destroyed fragment
     * returns without showing it.
     */
    private void showPayModeDialog(DataQueryMicConfig micConfig) {
        final CommonDialog dialog = new CommonDialog(getContext());
        String[] dialogItemName = new String[2];
        dialogItemName[0] = getContext().getString(R.string.live_ask_for_connect_microphone_for_free);
        int micMode = micConfig.getMode();
        if (micConfig.isMicQueueModel()) {
            dialogItemName[1] = getContext().getString(R.string.live_mic_auto_ask_for_connect_microphone_for_pay);
        } else {
            dialogItemName[1] = getContext().getString(R.string.live_ask_for_connect_microphone_for_pay);
        }

        dialog.addOptions(dialogItemName, new PayModeClickListener(this, micMode, micConfig, dialog));

        String cancelString = StringResUtil.getString(R.string.common_cancel);
        dialog.setCancelButton(cancelString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        if (getUI().isDetached() || getUI().isDestoryed() || getUI().isFragmentHidden()) {
            return;
        }
        Context context = getContext();

        // The width is capped only after showDialog.
        if (context != null) {
            dialog.showDialog(true);
            int cappedWidth = DialogSizeUtils.getCappedWidth(getContext());
            dialog.setWidth(cappedWidth);
        }
    }

    /**
     * Package-level bridges that let PayModeClickListener and PermissionCallback reach the private
     * requestConnectMic and openPayActivity.
     */
    static void callRequestConnectMic(RequestMicListPresenter presenter, int mode) {
        presenter.requestConnectMic(mode);
    }

    static void callOpenPayActivity(RequestMicListPresenter presenter, DataQueryMicConfig micConfig) {
        presenter.openPayActivity(micConfig);
    }

    /**
     * Only the host, or a listener reporting manage permission, may remove. A connecting entry is
     * hung up through the listener, but only if the room still reports that user on mic. A queued
     * entry is removed with type 5, unless the room now reports that user on mic, which means the
     * state changed and a toast asks for a retry. The removal is tracked after either branch but
     * not after an early return.
     */
    private void startRemoveSequence(final int position, final DataBean data) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "startRemoveSequence: item is null");
            return;
        }
        if (!isHost && (callback == null || !callback.isHasManageMicPermission())) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        if (data.isConnecting()) {
            if (roomCallback != null && !roomCallback.isConnectMicUser(data.getId())) {
                AppLogger.liveInfo(TAG, "startRemoveSequence: user hang up mic, id = " +
                        data.getId() + ", mRoomCallBack = " + roomCallback);
                return;
            }
            if (callback != null) {
                callback.onClickRequestMicListHangUp(data, false);
            }
        } else {
            if (roomCallback != null && roomCallback.isConnectMicUser(data.getId())) {
                ToastUtils.postResource(R.string.live_mic_state_changes_redo_operation);
                return;
            }
            // 移除类型为 5
            removeFromRequestQueue(5, data.getId(), data.getCommunicateId(), data.getNickname());
        }
        trackRemoveConnect(data.getId());
    }

    /**
     * Requires the same permission as removal, and the user must still be on mic. On success it
     * reloads from page 1 and gives the listener the new end and start times for that user. A null
     * data payload skips the listener, and failures are ignored.
     */
    private void startResetTime(final int postion, final DataBean item) {
        if (item == null) {
            AppLogger.liveInfo(TAG, "startResetTime: item is null");
            return;
        }
        if (!isHost && (callback == null || !callback.isHasManageMicPermission())) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        if (roomCallback != null && !roomCallback.isConnectMicUser(item.getId())) {
            ToastUtils.postResource(R.string.live_mic_operation_failed_user_disconnect);
            return;
        }
        ApiLiveModel.getDefault().resetMicTime(roomId, item.getCommunicateId(),
                "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(),
                new ApiResponseCallback<BaseResponse<DataMicEndTime>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataMicEndTime> responseDto) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (responseDto != null && responseDto.isSuccess()) {
                            reloadFirstPage();
                            DataMicEndTime data = responseDto.getData();
                            if (data == null) {
                                return;
                            }
                            if (callback != null) {
                                callback.resetQueueMicCountDownTimeFinish(data.
                                        getCommunicateEndTime(), data.getCommunicateStartTime(), item.getId());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                    }
                });
    }

    /**
     * Pins an entry to the top. There is no permission check here; onItemSelected offers top-up
     * only to the host for positions above 1 on entries that are not connecting. A success reloads
     * from page 1 and records the pin.
     */
    private void startTopUp(final int postion, final DataBean item) {
        ApiLiveModel.getDefault().setMicTopUp(roomId, item.getCommunicateId(), "Android_RequestMicListFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(@Nullable ResponseNoData responseDto) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (responseDto != null && responseDto.isSuccess()) {
                            reloadFirstPage();
                            trackTopConnectedSuccess(item.getId());
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                    }
                });
    }

    /**
     * Config first, list second. applyMicConfig sets queueMode before loadRequestMicList reads it
     * through getRequestMode. The selected mode index is -1 when the query fails or returns no
     * config. A successful response with null config still loads the list.
     */
    public void loadFirstMicListData() {
        queryMicFloorPrice(new ApiResponseCallback<ResponseQueryMicConfig>() {
            @Override
            public void onSuccess(@Nullable ResponseQueryMicConfig response) {
                if (isActivityDestoryed()) {
                    return;
                }
                // A response that arrives after the view has stopped loading is stale and is
                // dropped.
                if (!getUI().isLoading()) {
                    return;
                }
                int mode = -1;
                if (response != null && response.isSuccess()) {
                    DataQueryMicConfig micConfig = response.getData();
                    applyMicConfig(micConfig);
                    mode = micConfig == null ? -1 : micConfig.getMode();
                    loadRequestMicList();
                } else {
                    getUI().showError();
                    getUI().showNoMore();
                    AppLogger.liveInfo(TAG, "getFirstMicListData: not success, response = " + response);
                }
                getUI().showSelectedIndex(mode);
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (!getUI().isLoading()) {
                    return;
                }
                getUI().showError();
                getUI().showSelectedIndex(-1);
                getUI().showNoMore();
                AppLogger.liveInfo(TAG, "getFirstMicListData: throwable = " + throwable);
            }
        });
    }

    public int getHostMicCount() {
        return hostMicCount;
    }

    /**
     * Queue mode always sends 1; otherwise a host sends hostMicCount and a viewer sends 0. For
     * example, a host outside queue mode with hostMicCount 3 sends 3.
     */
    public int getRequestMode(boolean isUseCountDown) {
        if (isUseCountDown) {
            return 1;
        } else {
            return isHost ? hostMicCount : 0;
        }
    }

    /**
     * Opens the bottom-sheet menu for one entry. For the host at a position above 1, top-up is
     * shown. A connecting entry then hides top-up and shows reset time, so a connecting host entry
     * at position 3 gets reset time only. Remove is wired in every case, and views not touched
     * here keep their visibility from the layout.
     */
    @Override
    public void onItemSelected(int position, DataBean item) {
        if (position < 0 || item == null) {
            AppLogger.liveInfo(TAG, "showMoreDialog: position = " + position);
            return;
        }

        RequestMicView ui = getUI();
        if (ui == null || ui.isDetached() || ui.isDestoryed()) {
            AppLogger.liveInfo(TAG, "showMoreDialog: ui is null");
            return;
        }

        Context context = getContext();
        if (context == null) {
            AppLogger.liveInfo(TAG, "showMoreDialog: context is null");
            return;
        }

        CommonDialog commonDialog = new CommonDialog(context);
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        View dialogMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_mic_list_more_menu, null);
        TextView tvTopUp = dialogMenuView.findViewById(R.id.tv_top_up);
        TextView tvResetTime = dialogMenuView.findViewById(R.id.tv_reset_time);
        TextView tvRemoveSequence = dialogMenuView.findViewById(R.id.tv_remove_sequence);
        View lineDivide = dialogMenuView.findViewById(R.id.divide_line);

        if (isHost && position > 1) {
            tvResetTime.setVisibility(View.GONE);
            lineDivide.setVisibility(View.VISIBLE);
            tvTopUp.setVisibility(View.VISIBLE);
            tvTopUp.setOnClickListener(v -> onTopUpClick(position, item, commonDialog, v));
        }
        if (item.isConnecting()) {
            tvTopUp.setVisibility(View.GONE);
            lineDivide.setVisibility(View.VISIBLE);
            tvResetTime.setVisibility(View.VISIBLE);

            tvResetTime.setOnClickListener(v -> onResetTimeClick(position, item, commonDialog, v));
        }
        tvRemoveSequence.setOnClickListener(v -> onRemoveSequenceClick(position, item, commonDialog, v));

        commonDialog.setCustomContent(dialogMenuView);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    public boolean hasRequestMicItems() {
        return requestMicItems != null && !requestMicItems.isEmpty();
    }

    /**
     * The event type is 3 for a host and 1 otherwise; buttonType is the only parameter.
     */
    public void trackRequestMicButtonClick(String pageId, int buttonType, boolean isHost) {
        Map<String, String> requestMap = new HashMap<>(1);
        requestMap.put("buttonType", String.valueOf(buttonType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", pageId)
                .setEventType(isHost ? "3" : "1")
                .setParams(requestMap).commit();
    }

    public void onRequestMicClick(View v) {
        handleRequestMicClick(v);
    }

    /**
     * Requires the page-1 response for its communicate id, and expects the context to be an
     * Activity, since it is cast directly.
     */
    public void openRequestMicReason() {
        if (currentItem != null) {
            RequestMicReasonActivity.start((Activity) getContext(), 252, currentItem.getCommunicateId());
        }
    }

    /**
     * The tag holds the switch state: -1 shows a cannot-open toast, 6 turns the switch off, 7
     * turns it on, and other values and a null tag do nothing.
     */
    public void onSwitchMicClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        switch ((int) v.getTag()) {
            case -1:
                getUI().showToast(R.string.cannot_open_connect_mic);
                break;
            case 6:
                AnalyticsUtil.logPageStart(getContext(), "click_forbidcall");
                forbidMicSwitch();
                break;
            case 7:
                openMicSwitch();
                break;
        }
    }

    /**
     * Mirror of openMicSwitch with value 0. On success the listener is told the switch closed, and
     * the view refreshes with count state 7.
     */
    private void forbidMicSwitch() {
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().changeMicSwitch(roomId, 0, "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (data != null && data.getBaseHeader() != null && data.getBaseHeader().getCode() == 5421) {
                    RoomDialogs.showMessageOrReopenDialog(getContext(), data.getBaseHeader().getMsg());
                } else if (data != null && data.isSuccess()) {
                    ToastUtils.showToast(getString(R.string.toast_host_forbidden_mic_success));
                    if (callback != null) {
                        callback.hostCloseMicSwitchSuccuess();
                    }
                    getUI().showRefreshing();
                    getUI().showMicCount(7);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                ToastUtils.showToast(getString(R.string.toast_host_forbidden_mic_faile));
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                return code == 5421;
            }
        });

    }

    /**
     * The first call creates the handler on the calling thread's looper. Later calls drop any
     * pending tick first, so only one tick is ever queued; the first tick fires one second later.
     */
    private void startRefreshTimer() {
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(refreshRunnable);
        }
        handler.postDelayed(refreshRunnable, 1000);
    }

    /**
     * Sends the viewer's connect request; the mode is used only for the analytics event on
     * success. Codes 5419, 7426 and 7427 are declared custom, so their server message is shown as
     * a toast. Any other unsuccessful header is silent.
     */
    private void requestConnectMic(final int mode) {
        long startTime = System.currentTimeMillis();
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().requestConnectMicViewer(roomId,
                "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(),
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().hideLoading();
                        }
                        if (data == null) {
                            return;
                        }

                        if (data.isSuccess()) {
                            if (callback != null) {
                                callback.onClickRequestMicListRequestSuccessViewer(null);
                            }
                            trackAskForConnect(mode, 0, 0);
                        } else {
                            BaseHeader baseHeader = data.getBaseHeader();
                            if (baseHeader == null) {
                                return;
                            }
                            if (baseHeader.getCode() == 5419 || baseHeader.getCode() == 7426
                                    || baseHeader.getCode() == 7427) {
                                ToastUtils.showToast(data.getBaseHeader().getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // The toast comes before the view check, so it appears even if the view is
                        // gone.
                        ToastUtils.showToast(getString(R.string.toast_request_fail_try_again_later));

                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().showError();
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, @Nullable String msg) {
                        return code == 5419
                                || code == 7426
                                || code == 7427;
                    }
                });
    }

    /**
     * Minors are stopped with a toast before anything else. The amounts of the first PAGE_SIZE
     * loaded entries are cast to int and passed along, so 25 loaded entries send 20 amounts. Also
     * passed are the current mode's minimum, the overall maximum and the queue flag, with request
     * code 251. Without a config for the mode, it only logs.
     */
    private void openPayActivity(DataQueryMicConfig micConfig) {
        UserSession service = ServiceHub.getInstance().getAccountService();
        if (service != null && service.checkIsMinor()) {
            ToastUtils.showToast(getString(R.string.underage_ban_consumption));
            return;
        }
        int size = requestMicItems.size() > PAGE_SIZE ? PAGE_SIZE : requestMicItems.size();
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int amount = (int) requestMicItems.get(i).getAmount();
            list.add(amount);
        }


        DataCommunicateConfig dataCommunicateConfig = micConfig.getCurrentCommunicateConfig(micConfig.getMode());
        if (dataCommunicateConfig != null) {
            RequestMicPayActivity.start((Activity) getContext(), 251,
                    roomId,
                    (int) dataCommunicateConfig.getMinAmount(),
                    (int) micConfig.getMaxAmount(),
                    micConfig.isMicQueueModel(),
                    list);
        } else {
            AppLogger.liveInfo(TAG, "dealClickRequestPay: current mic config is null");
        }
    }

    private void queryMicFloorPrice(ApiResponseCallback<ResponseQueryMicConfig> callback) {
        ApiLiveModel.getDefault().getMicFloorPrice(roomId, "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(), callback);
    }

    /**
     * Pushes the share-status flag into the view. Code 1510 is declared custom, and failures are
     * ignored.
     */
    public void loadShareWeiboStatus() {
        ApiLiveModel.getDefault().queryMicShareWeiboStatus("Android_RequestMicListFragment", new ApiResponseCallback<ResponseMicShareWeibo>() {
            @Override
            public void onSuccess(ResponseMicShareWeibo response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataMicShareWeiboStatus data = response.getData();
                    if (data != null) {
                        getUI().setRefreshing4(data.isCommunicateSendWeibo());
                    }
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                return code == 1510;
            }
        });
    }

    /**
     * Resetting page makes the next list response act as page 1, which clears and replaces the
     * accumulated list.
     */
    public void reloadFirstPage() {
        page = 1;
        loadFirstMicListData();
    }

    /**
     * A response is used only if it succeeded and the view is alive and still loading. Page 1
     * stamps the response time used by the countdown, adopts the response object as currentItem,
     * clears the accumulated list and copies the page. An empty page turns off load-more;
     * otherwise page advances. Only the entries returned by subtractList (accumulated list against
     * the new page) are appended. The full list is then written back into currentItem for the
     * view, and the countdown is re-evaluated.
     */
    public void loadRequestMicList() {
        ApiLiveModel.getDefault().queryRequestMicList(page, PAGE_SIZE, roomId, getRequestMode(queueMode),
                "Android_RequestMicListFragment", LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseRequestMicItem>() {
                    @Override
                    public void onSuccess(ResponseRequestMicItem response) {
                        if (response != null && response.isSuccess() && getUI() != null && !getUI().isDestoryed() && getUI().isLoading()) {
                            List<DataBean> dataBeans = null;
                            DataRequestMicItemBean data = response.getData();
                            if (data != null) {
                                dataBeans = data.getData();
                            }

                            getUI().showError();
                            if (dataBeans != null) {
                                if (page == 1) {
                                    data.setFirstPageDataResponseTime(System.currentTimeMillis());
                                    currentItem = data;
                                    requestMicItems.clear();
                                    dataBeans = ListUtils.copyList(dataBeans);
                                }
                                if (dataBeans.size() == 0) {
                                    getUI().setLoadMoreEnabled(false);
                                } else {
                                    page++;
                                    getUI().setLoadMoreEnabled(true);
                                }
                                List<DataBean> addMicList = ListUtils.subtractList(requestMicItems, dataBeans);
                                if (addMicList != null && addMicList.size() > 0) {
                                    requestMicItems.addAll(addMicList);
                                }
                                currentItem.setData(requestMicItems);
                            }
                            if (currentItem != null) {
                                getUI().showMicItem(currentItem);
                            }

                            getUI().showNoMore();
                            if (currentItem != null) {
                                updateCountDownTimer(currentItem.isMicQueueModel(), currentItem.getFirstPageDataResponseTime(), requestMicItems);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed() || !getUI().isLoading()) {
                            return;
                        }
                        getUI().showError();
                        getUI().showNoMore();
                    }


                });
    }

    /**
     * Setting the handler to null makes the next startRefreshTimer build a fresh one.
     */
    public void stopRefreshTimer() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
    }

    /**
     * Records a connect request with its price, amount and mode as strings.
     */
    public void trackAskForConnect(int mode, int price, int inputValue) {
        Map<String, String> map = new HashMap<>(6);
        map.put("price", String.valueOf(price));
        map.put("amount", String.valueOf(inputValue));
        map.put("mode", String.valueOf(mode));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "askfor_connect")
                .setEventType("1").setParams(map).commit();
    }

    /**
     * Reports at most once per presenter. The user type is checked in order: host 0, room manager
     * 3, viewer with mic-view permission 2 (with admin_uid), otherwise 1. admin_uid is added only
     * for a positive account id.
     */
    public void trackConnectListShow(int mode, boolean isRoomManager, boolean hasViewMicPermission) {
        // 只上报一次
        if (tracking) {
            return;
        }
        tracking = true;
        int userType;
        long adminUserId = -1;
        if (isHost) {
            userType = 0;
        } else if (isRoomManager) {
            userType = 3;
        } else if (hasViewMicPermission) {
            adminUserId = ServiceHub.getInstance().getAccountService().getAccountId();
            userType = 2;
        } else {
            userType = 1;
        }


        Map<String, String> map = new HashMap<>(8);
        map.put("userType", String.valueOf(userType));
        if (adminUserId > 0) {
            map.put("admin_uid", String.valueOf(adminUserId));
        }
        map.put("source", String.valueOf(fromSource));
        map.put("mode", String.valueOf(mode));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "connectlist_show").setEventType("7").setParams(map).commit();
    }

    /**
     * Any non-host is reported as type 1, with the current account as admin_uid, along with the
     * room, host uid and removed user.
     */
    public void trackRemoveConnect(long id) {
        int userType;
        if (isHost) {
            userType = 0;
        } else {
            userType = 1;
        }
        Map<String, String> map = new HashMap<>(8);
        map.put("userType", String.valueOf(userType));
        map.put("living_room", String.valueOf(roomId));
        map.put("user", String.valueOf(hostUid));
        if (userType == 1) {
            long administratorId = ServiceHub.getInstance().getAccountService().getAccountId();
            map.put("admin_uid", String.valueOf(administratorId));
        }
        map.put("connectuser", String.valueOf(id));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "remove_connect").setEventType("1").setParams(map).commit();
    }

    public void trackTopConnectedSuccess(long id) {
        Map<String, String> map = new HashMap<>(6);
        map.put("living_room", String.valueOf(roomId));
        map.put("user", String.valueOf(hostUid));
        map.put("connectuser", String.valueOf(id));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "top_connected_success").setEventType("1").setParams(map).commit();
    }

    /**
     * The result is only logged; the view is not updated.
     */
    public void updateShareWeiboStatus(int status) {
        InterParamTag tag = LivePlayRoomManager.getInstance().getInterParamTag();
        ApiLiveModel.getDefault().setMicShareWeiboStatus("Android_RequestMicListFragment", status, tag, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                AppLogger.liveInfo(TAG, "setMicShareWeiboStatus success");
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo(TAG, "setMicShareWeiboStatus failure:" + throwable.getMessage());
            }
        });
    }

    /**
     * Takes effect on the next list query of a host outside queue mode.
     */
    public void setHostMicCount(int micCount) {
        this.hostMicCount = micCount;
    }


    /**
     * Shows the fetched config in the view and applies it, which updates queueMode. It does not
     * reload the list, and responses after loading stopped are dropped.
     */
    public void showMicSettingPage() {
        queryMicFloorPrice(new ApiResponseCallback<ResponseQueryMicConfig>() {
            @Override
            public void onSuccess(@Nullable ResponseQueryMicConfig response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (!getUI().isLoading()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataQueryMicConfig micConfig = response.getData();
                    getUI().showQueryConfig(micConfig);
                    applyMicConfig(micConfig);
                } else {
                    AppLogger.liveInfo(TAG, "showMicSettingPage: not success, response = " + response);
                }
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                AppLogger.liveInfo(TAG, "showMicSettingPage: throwable = " + throwable);
            }
        });
    }

    /**
     * Missing keys fall back to Bundle defaults of 0 or false. A null bundle leaves every field
     * unchanged, including roomId, which then stays 0.
     */
    public void readArguments(Bundle argument) {
        if (argument != null) {
            roomId = argument.getLong("roomId");
            isHost = argument.getBoolean("isHost");
            hostUid = argument.getLong("host_uid");
            forbiddenComment = argument.getBoolean("user_beforbided_comment");
            fromSource = argument.getInt("from_source");
        }
    }

    /**
     * A null config is ignored, so queueMode keeps its previous value.
     */
    public void applyMicConfig(DataQueryMicConfig config) {
        if (config == null) {
            return;
        }
        queueMode = config.isMicQueueModel();
        if (getUI() != null) {
            getUI().showFloorPrice(config);
        }
    }

    /**
     * Cancels the pending tick but keeps the handler, so the next updateCountDownTimer can re-arm
     * the loop.
     */
    @Override
    public void onRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Like loadFirstMicListData without loading the list: only queueMode, the floor price and the
     * selected index are refreshed, and a failure selects index -1.
     */
    public void refreshMicMode() {
        queryMicFloorPrice(new ApiResponseCallback<ResponseQueryMicConfig>() {

            @Override
            public void onSuccess(@Nullable ResponseQueryMicConfig response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (!getUI().isLoading()) {
                    return;
                }
                int mode = -1;
                if (response != null && response.isSuccess()) {
                    DataQueryMicConfig micConfig = response.getData();
                    applyMicConfig(micConfig);
                    mode = micConfig == null ? -1 : micConfig.getMode();
                }
                getUI().showSelectedIndex(mode);
                getUI().showNoMore();
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (!getUI().isLoading()) {
                    return;
                }
                getUI().showSelectedIndex(-1);
                getUI().showNoMore();
            }
        });
    }
}
