/*
 * Shows a dialog-styled screen that asks a logged-in user to turn on notifications for this app.
 * The static entry points showOpenPushGuide and showIfDue check login state, a null context and
 * whether notifications are already on. They then use a shared-preferences timestamp (and, for
 * showOpenPushGuide, a one-time flag) to decide whether to launch, stamping the preference before
 * startDialogActivity builds the intent. Once launched, onCreate inflates the layout, sets the
 * background, wires the two buttons, applies any resource ids from the intent and logs show
 * events. The back key is swallowed, so only the buttons close the screen.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.res.FeatureFlags;
import uxa.UxaPageProvider;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;

/**
 * 打开推送通知弹窗页面
 */
public class OpenPushSettingDialogActivity extends BaseActivity {
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int; shouldShowAgain compares the
     * elapsed gap against it.
     */
    public static final int EXPIRE_INTERVAL_MS = 3 * 24 * 60 * 60 * 1000;
    /**
     * 是否还需引导一次, 默认为true，引导一次后为false
     */
    public static final String GUIDE_OPEN_PUSH_SETTING_KEY = "GUIDE_OPEN_PUSH_SETTING";

    /**
     * Intent extra keys written by startDialogActivity and read back in applyIntentResources.
     */
    public static final String KEY_BG_RES_ID = "key_bg_res_id";
    public static final String KEY_TEXT_RES_ID = "key_text_res_id";
    /**
     * 0 works as a "keep the layout's own image/text" value, because applyIntentResources only
     * overrides when the extra differs from it.
     */
    public static final int DEFAULT_BG_RES_ID = 0;
    public static final int DEFAULT_TEXT_RES_ID = 0;

    /**
     * Asks the system through the application context whether this app may post notifications at
     * all.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppResources.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * 通知栏没有打开时提示, 3天弹一次, 否则只引导一次
     */
    public static void showOpenPushGuide(Context activity) {
        boolean isLoginUser = LoginFactory.getInstance().getLoginUtil().isLogin();
        if (!isLoginUser) {
            return;
        }
        if (!FeatureFlags.pushGuideEnabled) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (isNotificationEnabled()) {
            return;
        }

        // Example: on the first call no timestamp exists, so the time is stored and the dialog
        // opens with the one-time flag untouched. A day later the window blocks it, the flag is
        // still true, so it is set false and the dialog opens again. After that, it opens only
        // once more than 3 days have passed.
        if (shouldShowAgain(activity)) {//3天弹一次
            SpUtils.put(activity, "SP_KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG", System.currentTimeMillis());
            startDialogActivity(activity, DEFAULT_BG_RES_ID, DEFAULT_TEXT_RES_ID);
        } else if ((boolean) SpUtils.get(activity, OpenPushSettingDialogActivity.GUIDE_OPEN_PUSH_SETTING_KEY, true)) {
            //只引导一次
            SpUtils.put(activity, OpenPushSettingDialogActivity.GUIDE_OPEN_PUSH_SETTING_KEY, false);
            startDialogActivity(activity, DEFAULT_BG_RES_ID, DEFAULT_TEXT_RES_ID);
        }
    }

    /**
     * 打开引导Activity
     */
    private static void startDialogActivity(Context activity, @DrawableRes int bgResId, @StringRes int textResId) {
        // Checked here as well because showIfDue does not test the flag, so in that path the
        // timestamp is still stored but nothing opens.
        if (!FeatureFlags.pushGuideEnabled) {
            return;
        }
        Intent intent = new Intent(activity, OpenPushSettingDialogActivity.class);
        // Source page id and data travel with the intent only when the caller implements
        // UxaPageProvider.
        if (activity instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) activity;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageProvider.getSourcePageData());
        }
        intent.putExtra(KEY_BG_RES_ID, bgResId);
        intent.putExtra(KEY_TEXT_RES_ID, textResId);
        activity.startActivity(intent);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // "Not now" just logs and closes; no preference is changed, so the next due check can show
        // the dialog again.
        TextView tvNotNow = findViewById(R.id.tv_no_more_to_open_ntfc);
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logPageStart(OpenPushSettingDialogActivity.this, "click_followanchor_openpush_cancel");
                finish();
            }
        });
        TextView tvGoToSetting = findViewById(R.id.tv_confirm_to_open_nftc);
        // The debouncing listener keeps quick repeated taps from opening the settings screen more
        // than once.
        tvGoToSetting.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name opens the app's own details page in
                // system settings.
                mIntent.setData(Uri.fromParts("package", AppResources.getInstance().getContext().getPackageName(), null));
                startActivity(mIntent);
                // Closing right after launching settings means the dialog is gone when the user
                // comes back.
                finish();
                AnalyticsUtil.logPageStart(OpenPushSettingDialogActivity.this, "click_followanchor_openpush_ok");
            }
        });
        applyIntentResources();
    }

    /**
     * 通知栏关闭提示, 3天弹一次
     */
    public static void showIfDue(Context activity, @DrawableRes int bgResId, @StringRes int textResId) {
        boolean isLoginUser = LoginFactory.getInstance().getLoginUtil().isLogin();
        if (!isLoginUser) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (isNotificationEnabled()) {
            return;
        }

        if (shouldShowAgain(activity)) {
            SpUtils.put(activity, "SP_KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG", System.currentTimeMillis());
            startDialogActivity(activity, bgResId, textResId);
        }
    }

    /**
     * 3天弹一次
     */
    public static boolean shouldShowAgain(Context activity) {
        // True when no timestamp is stored (read default -1) or the gap is strictly greater than
        // the interval; a gap of exactly 259,200,000 ms gives false, one millisecond more gives
        // true. Any exception while reading or casting the stored value gives false.
        boolean shouldShowAgain = false;
        try {
            long nowDate = System.currentTimeMillis();
            long lastDate = (long) SpUtils.get(activity,
                    "SP_KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG", -1L);
            if (lastDate != -1) {
                long gap = nowDate - lastDate;
                if (gap > EXPIRE_INTERVAL_MS) {
                    shouldShowAgain = true;
                }
            } else {
                shouldShowAgain = true;
            }
        } catch (Exception e) {
            AppLogger.common(e.toString());
            return false;
        }
        return shouldShowAgain;
    }

    private void initBackground() {
        // When the flag is on and the window is missing, the early return also skips setting the
        // iv_bg image.
        if (FeatureFlags.dimDialogBackground) {
            Window window = getWindow();
            if (window == null) return;
            window.getDecorView().setBackgroundColor(ResourceUtils.getColor(R.color.black_50alpha));
        }
        ImageView ivBg = findViewById(R.id.iv_bg);
        ivBg.setImageResource(CommonUseDialog.BG_RES);
    }

    private void applyIntentResources() {
        int bg = getIntent().getIntExtra(KEY_BG_RES_ID, DEFAULT_BG_RES_ID);
        int text = getIntent().getIntExtra(KEY_TEXT_RES_ID, DEFAULT_TEXT_RES_ID);
        // Only non-zero ids replace the layout's top image and message text.
        if (bg != DEFAULT_BG_RES_ID) {
            ImageView ivTopImg = findViewById(R.id.top_iv);
            ivTopImg.setImageResource(bg);
        }
        if (text != DEFAULT_TEXT_RES_ID) {
            TextView tvMessage = findViewById(R.id.message_tv);
            tvMessage.setText(text);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_open_notification);
        // Background and buttons are set up after setContentView, because both look up views in
        // the inflated layout.
        initBackground();
        initView();
        AnalyticsUtil.logPageStart(this, "show_followanchor_openpush");
        // Sends the show event with type "3" and the source page id.
        AnalyticsManager.getInstance().createEventBuilderForPage(
                        this,
                        "default",
                        "openpush_show")
                .setType("3")
                .setSourcePageId(getSourcePageId())
                .send();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return false;
    }

    /**
     * Empty on purpose, so the screen cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
