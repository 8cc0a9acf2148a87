/*
 * Decides whether to show a dialog-style activity that asks the user to turn on notifications, and
 * shows it. The two static entry points each check that the sink is enabled, that a context was
 * given and that system notifications are off, and only showGuideIfNeeded also checks the feature
 * flag at that point. Both then read two app-start timestamps from SpUtils preferences, and a gap
 * of more than three days leads to startGuideActivity. Only showGuideIfNeeded also has a one-time
 * first-show path. startGuideActivity checks the flag again and launches the activity with any
 * source-page extras. Once shown, the activity logs two show events, offers a cancel button and a
 * button that opens the app's settings page, and ignores the back key.
 */
package com.solrino.base.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.AppConfig;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.base.sink.SinkManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.res.FeatureFlags;

/**
 * 提醒用户打开消息推送的dialog
 */
public class OpenPushSettingDialogActivity extends BaseActivity {

    /**
     * 是否需要弹框的key
     */
    public static final String GUIDE_OPEN_PUSH_SETTING_KEY = "GUIDE_OPEN_PUSH_SETTING";
    /**
     * 三天的毫秒数
     */
    private static final int THREE_DAYS_MILLIS = 3 * 24 * 60 * 60 * 1000;


    /**
     * 展示弹框条件：
     * 1.没有开启推送
     * 2.首次展示或者用户上次启动使用时间超过3天
     * 3.需要开关开着
     */
    public static void showGuideIfNeeded(Context context) {

        if (!SinkManager.getInstance().getSink().isEnabled()) {
            return;
        } else if (!FeatureFlags.pushGuideEnabled) {
            return;
        }
        if (context == null) {
            return;
        }

        if (isPushEnabled()) {
            return;
        }

        // Both timestamps default to -1 when never stored, so the three-day path needs both keys
        // already written as positive values. Example: current 400,000,000 and last 100,000,000
        // differ by 300,000,000, which is more than THREE_DAYS_MILLIS (259,200,000), so the guide
        // opens.
        long currentStartTime = (long) SpUtils.get(context, "SP_KEY_CURRENT_APP_START_TIME", -1L);
        long lastStartTime = (long) SpUtils.get(context, "SP_KEY_APP_LAST_START_TIME", -1L);
        if (currentStartTime > 0 && lastStartTime > 0 && currentStartTime - lastStartTime > THREE_DAYS_MILLIS) {
            // Writing -1 makes the three-day test fail until the last-start key is stored again as
            // a positive value, so one long gap yields one dialog.
            SpUtils.put(context, "SP_KEY_APP_LAST_START_TIME", -1L);
            startGuideActivity(context);
        } else {
            // The flag reads true when the key was never stored and is set to false before
            // launching, so this path shows the dialog at most once for as long as the preference
            // is kept.
            boolean needShowOpenPush = (boolean) SpUtils.get(context, GUIDE_OPEN_PUSH_SETTING_KEY, true);
            if (needShowOpenPush) {
                SpUtils.put(context, GUIDE_OPEN_PUSH_SETTING_KEY, false);
                startGuideActivity(context);
            }
        }
    }

    /**
     * This is showGuideIfNeeded without the first-time path and without its own push-guide flag check.
     * startGuideActivity still applies that check.
     */
    public static void showRestartGuideIfNeeded(Context context) {
        if (!SinkManager.getInstance().getSink().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (isPushEnabled()) {
            return;
        }
        // Same timestamp test as showGuideIfNeeded, but with no first-time fallback: when the gap
        // is three days or less, nothing happens.
        long currentStartTime = (long) SpUtils.get(context, "SP_KEY_CURRENT_APP_START_TIME", -1L);
        long lastStartTime = (long) SpUtils.get(context, "SP_KEY_APP_LAST_START_TIME", -1L);
        if (currentStartTime > 0 && lastStartTime > 0 && currentStartTime - lastStartTime > THREE_DAYS_MILLIS) {
            // The key is reset before startGuideActivity checks pushGuideEnabled, so with the flag
            // off the gap is used up without a dialog.
            SpUtils.put(context, "SP_KEY_APP_LAST_START_TIME", -1L);
            startGuideActivity(context);
        }
    }

    /**
     * Reads only the app-wide notification switch through NotificationManagerCompat, using the
     * context held by AppConfig rather than a caller's context.
     */
    public static boolean isPushEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(AppConfig.getInstance().getContext());
        boolean sysNotificationEnabled = manager.areNotificationsEnabled();
        return sysNotificationEnabled;
    }

    private static void startGuideActivity(Context context) {
        if (!FeatureFlags.pushGuideEnabled) {
            return;
        }
        Intent intent = new Intent(context, OpenPushSettingDialogActivity.class);
        // A launching context that implements UxaPageProvider passes its page id and source data
        // as extras; any other context adds no extras.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getSourcePageData());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_open_notification);
        bindClickListeners();

        AnalyticsUtils.onEvent(this, "show_followanchor_openpush");
        // Records the show twice, once through AnalyticsUtils and once through AnalyticsTracker
        // with type "3" and the source page id.
        AnalyticsTracker.getInstance().newEvent(this, "default", "openpush_show").setType("3").setSourcePage(getSourcePageId()).commit();
    }

    private void bindClickListeners() {
        TextView mNotNtfcTv = (TextView) findViewById(R.id.tv_no_more_to_open_ntfc);
        // The cancel text closes the dialog after logging, without touching any stored preference.
        mNotNtfcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(OpenPushSettingDialogActivity.this, "click_followanchor_openpush_cancel");
                finish();
            }
        });
        TextView mConfirmTv = (TextView) findViewById(R.id.tv_confirm_to_open_nftc);
        mConfirmTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent();
                // Opens the system details page for this app's package, as read from AppConfig's
                // context, where the user can allow notifications. finish() only schedules
                // closing, so the click event after it is still logged.
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", AppConfig.getInstance().getContext().getPackageName(), null));
                startActivity(intent);
                finish();
                AnalyticsUtils.onEvent(OpenPushSettingDialogActivity.this, "click_followanchor_openpush_ok");
            }
        });
    }


    /**
     * super is not called, so the back key does nothing and only the two buttons close the dialog.
     */
    @Override
    public void onBackPressed() {
        //不能按返回键取消
    }
}
