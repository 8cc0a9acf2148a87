/*
 * Handles broadcasts fired when the user taps a locally built notification. onReceive picks a
 * destination from the intent extras. Type 4 or 6 opens expandInfo as a route or the splash
 * screen. A room info object triggers a configuration fetch followed by a live-room jump. Type -1
 * opens a chat or the message center. After any of these branches, it logs analytics events,
 * reports the click through PushReportManager, and sends a "push_click" page event whose "push"
 * value is a query-style string built from the same extras.
 */
package com.solrino.kilaaudio.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import chat.JumpServiceLocator;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.push.PushReportManager;
import com.solrino.response.ResponseConfiguration;

import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.network.ApiClient;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import date.DateFormatter;
import noble.JumpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String SOURCE_NAME = "Android_NotificationReceiver";

    /**
     * Counts consecutive configuration failures for fetchConfigAndJump; shared by every callback
     * this receiver instance creates and reset to 0 on success or when the limit is hit.
     */
    private int retryCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default 1 matches no branch, so an intent without type or roomInfo only does the
        // reporting that follows.
        int type = intent.getIntExtra("type", 1);
        String expandInfo = intent.getStringExtra("expandInfo");
        DataLiveRoomInfo roomInfo = (DataLiveRoomInfo) intent.getSerializableExtra("roomInfo");
        String taskId = intent.getStringExtra("taskId");
        String messageId = intent.getStringExtra("messageId");
        long sessionId = intent.getLongExtra("sessionId", 0);

        // Types 4 and 6 are checked first, so an attached roomInfo is ignored for them.
        if (type == 4 || type == 6) {
            if (!TextUtils.isEmpty(expandInfo)) {
                Uri uri = Uri.parse(expandInfo);
                // A string without a scheme, e.g. "home", is not treated as a route, and the
                // splash screen is launched instead.
                if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    SplashActivity.launch(context, true);
                    AppLogger.common("NotificationReceiver", "launch app 1");
                } else {
                    RouteUtils.openRoute(context, expandInfo, true);
                }
            } else {
                SplashActivity.launch(context, true);
                AppLogger.common("NotificationReceiver", "launch app 1");
            }
        } else if (roomInfo != null) {
            AppLogger.common("NotificationReceiver", "jump live room");
            // The jump is asynchronous and only happens once the configuration request succeeds.
            fetchConfigAndJump(context, roomInfo.getRoomId(), messageId);
        } else if (type == -1) {
            long uid = intent.getLongExtra("uid", 0);
            String nickname = intent.getStringExtra("nickname");
            String url = null;
            try {
                // A chat URL needs both a nickname and a non-zero uid; the nickname is
                // form-encoded, so "a b" becomes "a+b".
                if (!TextUtils.isEmpty(nickname) && uid != 0) {
                    url = SchemeUrls.chatUrl(sessionId, uid, URLEncoder.encode(nickname, "UTF-8"));
                } else {
                    url = SchemeUrls.messageCenterUrl();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                AppLogger.error("schema字符编码异常", e);
            }
            RouteUtils.openRoute(context, url, true);
        }

        AnalyticsUtil.logEventPair(context, "click_jpush_open", messageId);
        AnalyticsUtil.logPageStart(context, "h_start_way_1");

        // A null messageId is sent as an empty string, with rom type 0.
        PushReportManager.getInstance().reportClick(AppInitializer.getInstance().getContext(), messageId != null ? messageId : "", (byte) 0, "");

        StringBuilder param = new StringBuilder();
        // For taskId "t1", sessionId 5 and roomId 9, this builds "taskid=t1&sessionId=5&roomId=9";
        // expandInfo is appended without encoding.
        param.append("taskid=" + taskId + "&sessionId=" + sessionId);
        // Only a positive room id is added.
        if (null != roomInfo && roomInfo.getRoomId() > 0) {
            param.append("&roomId=" + roomInfo.getRoomId());
        }
        if (!TextUtils.isEmpty(expandInfo)) {
            param.append("&expandInfo=" + expandInfo);
        }

        reportPushClick(param.toString());
    }

    private void fetchConfigAndJump(Context context, long roomId, String messageId) {
        int oldVersion = AppUtils.getVersionCode(context);
        ApiClient.getInstance().fetchConfiguration(oldVersion, SOURCE_NAME, new ApiResponseCallback<ResponseConfiguration>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // the check uses the count before this failure is added
                if (retryCount++ >= 10) {
                    // Reached on the eleventh consecutive failure: counts 0 through 9 each trigger
                    // a retry, so the first request and ten retries have failed; the reset lets a
                    // later call start counting from zero.
                    AppLogger.common("MainPresenter", "query config failure,retry count >= 10");
                    retryCount = 0;
                } else {
                    // Retries immediately with no delay; the new request gets a fresh callback
                    // that shares the same retryCount.
                    fetchConfigAndJump(context, roomId, messageId);
                    // The logged count already includes the failure just handled.
                    AppLogger.common("MainPresenter", "query config failure,retry count:" + retryCount);
                }
            }

            @Override
            public void onSuccess(ResponseConfiguration result) {
                retryCount = 0;
                // The fetched configuration is stored in LoginInfoManager before the live-room
                // jump is started.
                LoginInfoManager.getInstance().setDataConfiguration(result.getData());
                jumpToLiveRoom(context, roomId, messageId);
            }
        });
    }

    private void jumpToLiveRoom(Context context, long roomId, String messageId) {
        // With a null context the jump is silently skipped.
        if (context != null) {
            JumpParams jumpParams = new JumpParams();
            jumpParams.fromPush = true;
            // Fixed source values mark the jump as coming from a live notice push; the message id
            // travels as sourceExtra.
            jumpParams.sourceId = 18004L;
            jumpParams.pageTopic = "default";
            jumpParams.eventKey = "living_notice_push_click";
            jumpParams.sourceExtra = messageId;
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, SOURCE_NAME, roomId, jumpParams);
        }
    }

    private void reportPushClick(String param) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // reachTime is the moment the click is reported, formatted with the app's time_format2
            // pattern; any failure here just leaves the key out.
            String reachTime = DateFormatter.format(System.currentTimeMillis(), AppResources.getInstance().getString(R.string.time_format2));
            map.put("reachTime", reachTime);
        } catch (Exception e) {
        }

        DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // Nickname is added only for a logged-in account with a non-empty nickname.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getNickname())) {
            map.put("nickname", loginInfo.getNickname());
        }

        if (!TextUtils.isEmpty(param)) {
            map.put("push", param);
        }

        // The event is attributed to the activity the common expand service currently returns,
        // with page "default" and event type "1".
        AnalyticsManager.getInstance().createEventBuilderForPage(ServiceHub.getInstance().getCommonExpandService().getActivity(), "default", "push_click")
                .setEventType("1")
                .setParams(map)
                .report();
    }
}
