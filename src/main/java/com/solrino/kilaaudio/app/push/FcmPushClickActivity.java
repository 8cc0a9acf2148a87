/*
 * Handles a tap on a push notification. It takes a JSON payload from the launching intent, using
 * the data URI first and the "JMessageExtra" extra second. From it, it reads the message id and
 * rom type, plus a nested "n_extras" object whose "userData" string is turned into a
 * DataJPushInfo. When CollectModule reports it is not active, the app is restarted with the raw
 * payload saved as wake parameters. Otherwise the push is dispatched inside the running process.
 * The click is then reported and the activity closes; a JSON parse failure opens the splash screen
 * instead.
 */
package com.solrino.kilaaudio.app.push;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.push.PushReportManager;

import app.log.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FCM通知点击Activity
 */
public class FcmPushClickActivity extends Activity {

    public static final String TAG = "FcmPushClickActivity";
    public static final String SOURCE_NAME = "Android_" + TAG;

    private static final String KEY_MSG_ID = "msg_id";

    private static final String KEY_ROM_TYPE = "rom_type";

    /**
     * 通知标题
     */
    private static final String KEY_N_TITLE = "n_title";

    /**
     * 通知内容
     */
    private static final String KEY_N_CONTENT = "n_content";

    /**
     * 通知自定义字符串，JSON格式
     */
    private static final String KEY_N_EXTRAS = "n_extras";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.common(TAG, "onCreate(),user click push msg.");
        handlePushClick();
    }

    private void handlePushClick() {

        String jPushExtra = null;
        // The data URI wins; the extras bundle is only read when the URI is absent or yields an
        // empty string.
        if (null != getIntent() && null != getIntent().getData()) {
            jPushExtra = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(jPushExtra) && null != getIntent() && null != getIntent().getExtras()) {
            jPushExtra = getIntent().getExtras().getString("JMessageExtra");
        }
        // With no payload there is nothing to route or report, so the activity closes at once.
        if (TextUtils.isEmpty(jPushExtra)) {
            finish();
            return;
        }

        AppLogger.common(TAG, "data is: " + jPushExtra);

        AppLogger.common(TAG, "click fcm push, current pid is:" + Process.myPid());

        try {
            JSONObject jsonObject = new JSONObject(jPushExtra);
            String msgId = jsonObject.optString(KEY_MSG_ID);
            // optInt gives 0 for a missing key, and the cast keeps only the low 8 bits of the
            // number.
            byte romType = (byte) jsonObject.optInt(KEY_ROM_TYPE);
            String title = jsonObject.optString(KEY_N_TITLE);
            String content = jsonObject.optString(KEY_N_CONTENT);
            String extras = jsonObject.optString(KEY_N_EXTRAS);
            // A missing or non-object n_extras makes this constructor throw JSONException, which
            // skips routing and reporting and goes to the catch block.
            JSONObject jsonExtras = new JSONObject(extras);
            String jsonContent = jsonExtras.optString("userData");
            DataJPushInfo dataJPushInfo = GsonUtil.fromJson(jsonContent, DataJPushInfo.class);
            // A null result skips navigation, but the click is still reported below.
            if (null != dataJPushInfo) {
                dataJPushInfo.setMessageId(msgId);
                AppLogger.common(TAG, "DataJPushInfo: " + dataJPushInfo.toString());
                if (!CollectModule.getInstance().isActive()) {
                    // The whole unparsed payload is saved with code 4 before the restart; the
                    // Huawei and Oppo handlers use 2 and 3.
                    PushManager.getInstance().saveWakeParams(jPushExtra, 4);
                    PushManager.getInstance().restartApp(this);
                } else {
                    PushManager.getInstance().dispatchActivityPush(this, dataJPushInfo);
                }
            }
            // Runs whether or not navigation happened, so every parsed click is reported with this
            // message id and rom type.
            PushReportManager.getInstance().reportClick(this, msgId, romType, "");
            finish();
        } catch (JSONException e) {
            AppLogger.common(TAG, "parse push notification error: " + e.toString());
            SplashActivity.launch(this);
            finish();
        }
    }
}
