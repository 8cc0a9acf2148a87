/*
 * A transitional screen that turns a failed room-entry error code into user feedback.
 * startRoomJumpWithToast packs the code, source page, message, optional room info and toast flag
 * into the intent. handleIntent reads them in onCreate. Code 5950 shows a dialog whose confirm
 * finishes and queries the room again, and 5947 shows the given message in a dialog. Any other
 * code toasts or logs and finishes at once. The 5950 dialog is held in a field so onDestroy can
 * dismiss it.
 */
package com.solrino.room.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.io.Serializable;

/**
 * 根据进房错误码给出提示的中转页
 */
public class RoomJumpTransitionActivity extends BaseActivity {
    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_REQUEST_PAGE = "KEY_REQUEST_PAGE";
    public static final String KEY_MSG = "KEY_MSG";
    public static final String KEY_DATA = "KEY_DATA";

    public static final String KEY_ERROR_TOAST = "KEY_ERROR_TOAST";
    private static final String TAG = "RoomJumpTransitionActiv";
    private CommonUseDialog commonUseDialog;

    public static void startRoomJump(Context context, String from, int code, String msg, DataLiveRoomInfo data){
        // By default the toast for unhandled codes is shown.
        startRoomJumpWithToast(context, from, code, msg,  data, true);
    }


    public static void startRoomJumpWithToast(Context context, String from, int code, String msg,
                                      DataLiveRoomInfo data, boolean showError) {
        Intent intent = new Intent(context, RoomJumpTransitionActivity.class);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_REQUEST_PAGE, from);
        intent.putExtra(KEY_MSG, msg);
        if(data != null){
            // Room info is attached only when present. handleIntent treats a missing extra as
            // null.
            intent.putExtra(KEY_DATA, data);
        }
        intent.putExtra(KEY_ERROR_TOAST, showError);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof UxaPageProvider) {
            // The caller's page id is forwarded under "key_source_page".
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }


    private void handleIntent() {
        Intent intent = getIntent();
        // A missing code defaults to -1, which falls to the default branch.
        int code = intent.getIntExtra(KEY_CODE, -1);
        String requestPage = intent.getStringExtra(KEY_REQUEST_PAGE);
        final String msg = intent.getStringExtra(KEY_MSG);
        // A missing flag defaults to showing the toast.
        boolean showError= intent.getBooleanExtra(KEY_ERROR_TOAST, true);

        Serializable serializableExtra = intent.getSerializableExtra(KEY_DATA);
        // The instanceof check turns a missing extra or one of another type into null.
        final DataLiveRoomInfo dataLiveRoomInfo = serializableExtra instanceof DataLiveRoomInfo ? (DataLiveRoomInfo) serializableExtra : null;

        switch (code){
            case 5950://当前直播只允许自己观看
                showPlaybackOnlyDialog(requestPage, dataLiveRoomInfo);
                break;
            case 5947://直接展示返回的提示信息
                showErrorDialog(msg);
                break;
            // Unhandled codes finish right away. For example, code 5000 with showError true toasts
            // "queryRoomToEnter  error code5000".
            default:
                if(showError){
                    ToastUtils.show4("queryRoomToEnter  error code"+code);
                }else{
                    AppLogger.liveInfo(TAG,"dealErrorCode code="+code+"; msg="+msg);
                }
                finish();
                break;
        }


    }

    private void showErrorDialog(String msg) {
        // This dialog is held in a local, unlike the playback dialog, so onDestroy does not
        // dismiss it. The screen finishes only on confirm.
        CommonUseDialog commonUseDialog = new CommonUseDialog(this);
        commonUseDialog.hideTitleView().setMessge(msg)
                .justShowConfirmBtn().setConfirmBtnText(R.string.i_know)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        finish();
                    }
                });
        commonUseDialog.show();
    }

    private void showPlaybackOnlyDialog(String requestPage, DataLiveRoomInfo dataLiveRoomInfo) {

        // Without room info, roomId 0 is passed to the query.
        final long roomId=dataLiveRoomInfo ==null? 0: dataLiveRoomInfo.getRoomId();

        commonUseDialog = new CommonUseDialog(this);
        commonUseDialog.hideTitleView().setCloseBtnVisibility(View.VISIBLE)
                .setMessge(R.string.play_back_only_yourself_can_watch).justShowConfirmBtn()
                .setConfirmBtnText(R.string.go_watch_him_live)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The activity finishes first, then starts the room query with itself as
                        // context.
                        finish();//go_watch
                        LiveRoomUtil.queryAndJumpToRoom(RoomJumpTransitionActivity.this,
                                requestPage,roomId, 18014L);

                    }
                })
                .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                    @Override
                    public void onCloseClick(View view) {
                        finish();
                    }
                });
        commonUseDialog.show();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When CollectModule reports inactive, the window background is set to the splash
        // drawable.
        if (!CollectModule.getInstance().isActive() && getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.drawable.splash_launch_bg);
        }
        handleIntent();



    }

    @Override
    public String getCurrentPageId() {
        // The page id reported for this screen is its source page id.
        return getSourcePageId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The playback dialog is dismissed so it does not outlive the destroyed activity's window.
        if (commonUseDialog != null && commonUseDialog.isShowing()) {
            commonUseDialog.dismiss();
        }
        commonUseDialog = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }
}
