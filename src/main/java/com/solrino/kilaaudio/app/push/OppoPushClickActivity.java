/*
 * Handles a tap on an Oppo notification. The raw payload string comes from the intent data URI or,
 * failing that, the "JMessageExtra" extra, and it is never parsed here. When the common expand
 * service is not empty, the payload is saved with wake code 3 and the app is restarted. Otherwise
 * PushManager's Oppo-specific handler receives it. The activity finishes after each handled
 * payload, and onNewIntent repeats the handling for a new tap delivered to the live instance.
 */
package com.solrino.kilaaudio.app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import account.ServiceHub;

import app.log.AppLogger;

public class OppoPushClickActivity extends Activity {

    public static final String TAG = "OppoPushClickActivity";

    public static final String SOURCE_NAME = "Android_OppoPushClickActivity";

    public static final String KEY_MSG_ID = "msg_id";

    public static final String KEY_ROM_TYPE = "rom_type";

    /**
     * 通知标题
     */
    public static final String KEY_N_TITLE = "n_title";

    /**
     * 通知内容
     */
    public static final String KEY_N_CONTENT = "n_content";

    /**
     * 通知自定义字符串，JSON格式
     */
    public static final String KEY_N_EXTRAS = "n_extras";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.common(TAG, "oppo push click");

        handlePushClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppLogger.common(TAG, "OppoPushClickActivity onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes handlePushClick read the new tap's payload rather than
        // the one that created the activity.
        setIntent(intent);
        handlePushClick();
    }

    private void handlePushClick() {
        String jPushExtra = null;
        if (null != getIntent() && null != getIntent().getData()) {
            jPushExtra = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(jPushExtra) && null != getIntent() && null != getIntent().getExtras()) {
            jPushExtra = getIntent().getExtras().getString("JMessageExtra");
        }
        // No payload means nothing is handed to PushManager; the activity just closes.
        if (TextUtils.isEmpty(jPushExtra)) {
            finish();
            return;
        }

        AppLogger.common(TAG, "jPushExtra is: " + jPushExtra);

        // Only the expand service's isEmpty state decides between a restart with saved parameters
        // and in-process handling.
        if (!ServiceHub.getInstance().getCommonExpandService().isEmpty()) {
            PushManager.getInstance().saveWakeParams(jPushExtra, 3);
            PushManager.getInstance().restartApp(this);
        } else {
            PushManager.getInstance().handleOppoNotification(this, jPushExtra);
        }

        finish();
    }

}
