/*
 * Runs the seat-grab loop behind the match screen. startMatching records the start time and sends
 * the first grab request. A failed request, a missing result, code 1400001 or an unhandled type
 * schedules MSG_GRAB_RETRY one second later on the handler. handleMessage then sends another
 * request, or reports failure to the UI once 20 seconds have passed since the start. A response of
 * type 2 joins the room directly, while type 1 lets the UI play its success animation before it
 * calls joinRoom. The presenter also loads the hint texts, and on request creates a room, passing
 * non-anchor accounts through an audit dialog first.
 */
package com.solrino.room.soundmatch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.AgreeProtocolView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataSoundMatch;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.soundmatch.data.ResponseSoundMatch;
import com.solrino.room.soundmatch.data.ResponseSoundMatchText;
import com.solrino.room.soundmatch.data.SoundMatchText;
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback;
import com.solrino.sharedbox.route.audit.IAuditService;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import app.log.AppLogger;
import app.network.ApiClient;
import noble.JumpParams;
import router.UxRouter;

@Deprecated
public class SoundMatchPresenter extends BasePresenter2<SoundMatchUi> implements Handler.Callback {
    private static final int MSG_GRAB_RETRY = 200;
    private static final String LOG_TAG = "SoundMatchPresenter";
    private static final int RETRY_DELAY_MS = 1000;
    private static final int GRAB_TIMEOUT_MS = 20000;
    /**
     * Counts failed grab requests; only a successful response resets it to 0.
     */
    private int retryCount;
    private Handler handler = new Handler(this);
    /**
     * Holds the latest grab request so cancelMatch can cancel it; each retry replaces it.
     */
    private CallbackWrapper<ResponseSoundMatch> grabRequest;
    /**
     * Sent with each grab request. It is true only for the first request after startMatching,
     * because both callbacks set it to false before any retry.
     */
    private boolean grabEnabled = true;
    private long startTime;
    /**
     * Scene id sent with both the grab and hint-text requests.
     */
    private long matchSceneId = 100L;
    private CommonUseDialog auditDialog;



    public void cancelMatch() {
        // Drops any scheduled retry before cancelling the in-flight request, so neither path can
        // start a new grab afterwards.
        handler.removeCallbacksAndMessages(null);
        grabRequest.cancel();

    }

    /**
     * 非主播账号先走审核流程，否则自动创建直播间
     */
    public void autoCreateRoom() {
        DataLogin myAccount = ServiceHub.getInstance().getAccountService().getAccount();
        // A missing account counts as an anchor, so it takes the direct creation path.
        boolean isAnchor = myAccount == null || myAccount.getIsAnchor() == 1;
        if (!isAnchor) {
            requestAudit(0,
                    getContext(), getUI().getPageName(), new DoubleHitOrderCallback() {
                        @Override
                        public void onFailure(String s, String toastStr, boolean isCertified) {
                            if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                if (isCertified) {
                                    ToastUtils.show4(toastStr);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(String s, String s1, String s2) {
                            // After a successful audit this method runs again and re-evaluates the
                            // anchor check against the current account.
                            autoCreateRoom();
                            if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                            }
                        }
                    });
        } else {
            // Reuses the last cover stored under this key, or an empty string if none has been
            // saved.
            String defaultCover = SpUtils.get(getContext(),
                    "LAST_CREATE_LIVE_USED_COVER", "");
            ApiLiveModel.getDefault().autoCreateLiveRoom(getUI().getPageName(),
                    ServiceHub.getInstance().getAccountService().getAccountId(),
                    defaultCover, new ApiResponseCallback<ResponseLiveRoomInfo>() {
                        @Override
                        public void onFailure2(Throwable throwable) {

                        }

                        @Override
                        public void onSuccess(ResponseLiveRoomInfo responseLiveRoomInfo) {

                            DataLiveRoomInfo data = responseLiveRoomInfo.getData();
                            if (data != null) {
                                DataSoundMatch soundMatch = new DataSoundMatch();
                                // Type 3 marks the created room as coming from sound match; the
                                // created room data carries it into LiveStreamingActivity.
                                soundMatch.setType(3);
                                data.setSoundMatchData(soundMatch);
                                LiveSdkDelegate.getInstance().onUiDestroy();
                                LiveStreamingActivity.launchFromCreateLive(getContext(),
                                        data, data.getPushFlow(), 0, true, 0);
                                // Closes the match screen only when the presenter's context is an
                                // Activity.
                                if (getContext() instanceof Activity) {
                                    ((Activity) getContext()).finish();
                                }
                            }
                        }
                    });
        }
    }


    public void requestAudit(int flag, Context context, String pageId, DoubleHitOrderCallback
            callback) {
        AppLogger.videoInfo(LOG_TAG, "getTokenAndAudit");
        // The dialog and its listeners are built once, so flag, context, pageId and callback from
        // the first call are the ones every later confirm uses.
        if (auditDialog == null) {
            AgreeProtocolView protocolView = new AgreeProtocolView(context, 1);
            protocolView.setContentMsg(R.string.audit_dialog_content);
            auditDialog = new CommonUseDialog(context).setTitle(StringResUtil.getString(
                    R.string.warm_tips))
                    .setCancelBtnText(R.string.cancel)
                    .setConfirmBtnText(R.string.audit_continue)
                    .setCustomCenterView(protocolView)
                    .setClickConfirmDismiss(false)
                    .setTitleTextBold(true)
                    .setBtnContentMargin(0, DisplayUtils.ONE_DP * 10, 0, DisplayUtils.ONE_DP * 20)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            AppLogger.videoInfo(LOG_TAG, "getTokenAndAudit onCancelClick");
                        }
                    }).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            AppLogger.videoInfo(LOG_TAG, "getTokenAndAudit onConfirmClick");
                            // Confirm does nothing until the protocol box is agreed. After that,
                            // it shows the waiting dialog, starts the audit if the router finds a
                            // service at the path, and then dismisses the dialog.
                            if (!protocolView.isAgreed()) {
                                return;
                            } else {
                                if (isActivityExist()) {
                                    getUI().showWaitingDialog();
                                }
                                IAuditService service = (IAuditService) UxRouter
                                        .getInstance().findProviderByPath
                                                ("/collect/audit");
                                if (service != null) {
                                    service.startAudit(flag, context, pageId, callback);
                                }
                                auditDialog.dismiss();
                            }
                        }
                    });
        }
        auditDialog.show();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_GRAB_RETRY) {
            // The timeout is measured from the startTime set in startMatching, not from the last
            // retry. A retry firing at 20300 ms is at least 20000, so it fails instead of
            // requesting again.
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime >= GRAB_TIMEOUT_MS) {

                showMatchFailed();

            } else {
                requestGrabSeat();
            }
        }
        return true;
    }

    private void requestGrabSeat() {
        grabRequest = ApiLiveModel.getDefault().soundMatchGrabSeat(
                getUI().getPageName(), matchSceneId, grabEnabled,
                new ApiResponseCallback<ResponseSoundMatch>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        grabEnabled = false;
                        // Pre-increment fails on the third consecutive error: counts 1 and 2 retry
                        // after one second, and count 3 shows the failure dialog.
                        if (++retryCount >= 3) {

                            showMatchFailed();

                        } else {
                            handler.sendEmptyMessageDelayed(MSG_GRAB_RETRY, RETRY_DELAY_MS);
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // Flags code 1400001 as a custom error code for this callback; onSuccess
                        // checks the same code and treats it as "keep waiting".
                        return code == 1400001;
                    }

                    @Override
                    public void onSuccess(ResponseSoundMatch response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        grabEnabled = false;
                        // Any successful response clears the failure streak, so only back-to-back
                        // network errors reach the limit of 3.
                        retryCount = 0;

                        if (response.getBaseHeader().getCode() == 1400001) {
                            //继续重试
                            handler.sendEmptyMessageDelayed(MSG_GRAB_RETRY, RETRY_DELAY_MS);
                            return;
                        }
                        DataSoundMatch data = response.getData();
                        if (data == null) {
                            handler.sendEmptyMessageDelayed(MSG_GRAB_RETRY, RETRY_DELAY_MS);
                            return;
                        }
                        final int type = data.getType();
                        switch (type) {
                            // Type 2 joins the room at once, while type 1 goes through the UI's
                            // success animation, whose countdown later calls joinRoom. Any other
                            // type keeps polling until the 20-second timeout.
                            case 2:
                                joinRoomAfterMatch(data);
                                break;

                            case 1:
                                notifyMatchSuccess(data);
                                break;
                            default:
                                handler.sendEmptyMessageDelayed(MSG_GRAB_RETRY, RETRY_DELAY_MS);
                                break;
                        }
                    }
                });
    }

    private void showMatchFailed() {

        //匹配失败
        getUI().showErrorDialog(R.string.sound_match_error_title, R.string.sound_match_error_msg,
                R.string.sound_match_error_cancel, R.string.sound_match_error_confirm);

        // Stopping through the UI also calls cancelMatch, which clears scheduled retries so the
        // loop ends while the dialog is shown.
        getUI().stopMatching();
    }

    private void joinRoomAfterMatch(DataSoundMatch data) {
        joinRoom(data);
    }

    private void notifyMatchSuccess(DataSoundMatch data) {
        getUI().showMatchSuccess(data);
    }

    public void joinRoom(DataSoundMatch data) {

        ApiClient.getInstance().fetchLiveRoomInfo(data.getRoomId(), getUI().getPageName(),
                null, new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseLiveRoomInfo responseLiveRoomInfo) {

                        DataLiveRoomInfo liveRoomInfo = responseLiveRoomInfo.getData();
                        // Jumps only for a live screen and a room id above 0; otherwise the
                        // response is dropped and the screen stays open.
                        if (isActivityExist() && liveRoomInfo != null && liveRoomInfo.getRoomId()
                                > 0) {
                            liveRoomInfo.setSoundMatchData(data);
                            JumpParams jumpParams = new JumpParams();
                            // fromMatch and source 19001 mark the room entry as coming from sound
                            // match.
                            jumpParams.fromMatch = true;
                            jumpParams.source = 19001L;
                            LiveRoomUtil.jumpToRoom(getContext(), liveRoomInfo, jumpParams);
                            if (getUI() instanceof Activity) {
                                ((Activity) getUI()).finish();
                            }
                        }
                    }
                });
    }

    public void loadDescTexts() {

        ApiLiveModel.getDefault().querySoundMatchText(getUI().getPageName(), matchSceneId,
                new ApiResponseCallback<ResponseSoundMatchText>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseSoundMatchText response) {

                        if (isActivityDestoryed()) {
                            return;
                        }
                        SoundMatchText data = response.getData();
                        if (data != null && !TextUtils.isEmpty(data.getDesc())) {
                            // split takes a regex, so the pipe is escaped. For example, "a|b|c"
                            // gives three hints; trailing empty pieces are dropped by
                            // String.split, while empty middle pieces remain.
                            String[] split = data.getDesc().split("\\|");
                            getUI().showDescTexts(split);
                        }

                    }
                });
    }

    public void startMatching() {
        startTime = System.currentTimeMillis();
        // Each new matching round re-enables grabEnabled for its first request and restarts the
        // 20-second window.
        grabEnabled = true;
        requestGrabSeat();
    }
}
