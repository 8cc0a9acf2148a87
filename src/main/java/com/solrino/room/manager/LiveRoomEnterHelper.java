/*
 * Routes from a live room to one of four pages chosen by a numeric type code. openWithTypeAndParam
 * maps 40, 30, 20 and 10 to scheme URLs and routes; any other code does nothing.
 * enterLiveRoomWithMicCheck requires a room info object. If the current user is on mic, it first
 * asks them to hang up, and only then routes.
 */
package com.solrino.room.manager;

import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;

import app.config7.SchemeUrls;

/**
 * 直播间内按类型跳转页面
 */

public class LiveRoomEnterHelper {
    public static void openWithType(Context context, int type, long userId) {
        // This overload passes an empty params string.
        openWithTypeAndParam(context, type, userId, "");
    }

    /**
     * 40 opens the medal list (the only case that uses params), 30 user info, 20 the level center,
     * and 10 the VIP recharge page, which ignores userId.
     */
    public static void openWithTypeAndParam(Context context, int type, long userId, String params) {
        if (40 == type) {
            RouteUtils.routeTo(context, SchemeUrls.userMedalListUrl(userId, params));
        } else if (30 == type) {
            RouteUtils.routeTo(context, SchemeUrls.userInfoNoSlideUrl(userId));
        }else if (20 == type){
            RouteUtils.routeTo(context, SchemeUrls.userLevelCenterUrl(userId));
        }else if(10 == type){
            RouteUtils.routeTo(context, SchemeUrls.vipRechargeUrl());
        }
    }

    public static void enterLiveRoom(Context context, DataLiveRoomInfo dataLiveRoomInfo, int type, long userId) {
        enterLiveRoomWithMicCheck(context, dataLiveRoomInfo, type, userId, "");
    }

    public static void enterLiveRoomWithMicCheck(final Context context, DataLiveRoomInfo dataLiveRoomInfo, final int type, final long userId, final String params) {
        // A null room info skips everything, including the plain route. Otherwise the room info is
        // only checked for null.
        if (null != dataLiveRoomInfo) {
            //当前用户在连麦中，需要先确认挂断
            if (LiveSdkDelegate.getInstance().isCurrentUserOnMic()) {
                String message = context.getString(R.string.dialog_hangup_viewer);
                String confirm = context.getString(R.string.common_hungup);
                CommonUseDialog commonUseDialog = new CommonUseDialog(context);
                commonUseDialog.hideTitleView()
                        .setMessge(message)
                        .setConfirmBtnText(confirm)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                //挂断连麦并继续播放
                                LiveSdkDelegate liveSdkDelegate = LiveSdkDelegate.getInstance();
                                // The mic link is stopped and playback restarted before leaving
                                // for the target page.
                                liveSdkDelegate.viewerStopTalk(5);
                                liveSdkDelegate.startPlayAgain();
                                openWithTypeAndParam(context, type, userId, params);
                            }
                        }).show();
            } else {
                openWithTypeAndParam(context, type, userId, params);
            }
        }


    }
}
