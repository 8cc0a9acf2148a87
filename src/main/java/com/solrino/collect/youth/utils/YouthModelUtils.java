/*
 * Holds process-wide youth-mode state in static fields and decides whether the youth-mode reminder
 * dialog may be shown. isYouthModelEnabled reads the per-user status from preferences once and
 * caches it until saveYouthModelStatus or reset changes the cache. showYouthModelDialogOptions
 * runs a fixed chain of checks: channel, deferral, login, display interval, activity state, server
 * switch, first launch, first login and already showing. It builds the dialog only if all of them
 * pass. A deferred request is only recorded in deferredDialog, which a later caller collects with
 * consumeDeferredDialog.
 */
package com.solrino.collect.youth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.R;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.YouthModelExplainActivity;
import com.solrino.collect.youth.YouthStatusChangedEvent;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataConfiguration;
import com.solrino.sharedbox.utils.UserTypeChecker;

import org.greenrobot.eventbus.EventBus;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.time.TimeUtils;
import app.appinit.AppResources;

public class YouthModelUtils {

    private static final String TAG = "YouthModelUtils";

    /**
     * Caches the status of whichever user was current at the first read; reset sets it back to -1
     * so the next read uses the then-current user id.
     */
    private static int cachedStatus = -1; // -1表示未初始化
    public static boolean deferredDialog = false;
    public static boolean isDialogShowing = false;
    public static boolean isPendingDialog;

    /**
     * Returns the pending deferral and clears it in the same call, so a deferred dialog request is
     * handed out at most once.
     */
    public static boolean consumeDeferredDialog() {
        boolean ret = deferredDialog;
        deferredDialog = false;
        return ret;
    }


    /**
     * Restores every static field to its initial value, which forces isYouthModelEnabled to reload
     * from preferences.
     */
    public static void reset() {
        cachedStatus = -1;
        isDialogShowing = false;
        isPendingDialog = false;
        deferredDialog = false;
    }

    public static boolean isYouthModelEnabled(Context context) {
        if (cachedStatus == -1) {
            String userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId()+"";
            // A missing preference defaults to 2, so only a stored 1 reports youth mode as
            // enabled.
            int status = (int) SpUtils.get(context, "PrefsFileAboutPersonModule", "youth_model_status" + userId, 2);
            cachedStatus = status;
        }
        return cachedStatus == 1;
    }

    public static void showYouthModelDialog(Context mContext, boolean isDeferredDialog) {
        showYouthModelDialogOptions(mContext, isDeferredDialog,true);
    }

    public static void showYouthModelDialogOptions(Context mContext, boolean isDeferredDialog,boolean cancelOnTouchOutside) {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            return;
        }

        // Deferral returns before the context is checked, so a null context is accepted here; the
        // request is only remembered for consumeDeferredDialog.
        if (isDeferredDialog) {
            deferredDialog = true;
            return;
        }

        if (mContext == null) {
            AppLogger.common(TAG, "showAboutYouthModelDialog : context == null");
            return;
        }

        // For 801 users who are not logged in, the dialog is never shown.
        if (UserTypeChecker.getInstance().isCurrentCode801() &&  !ServiceHub.getInstance().getAccountService().isLogin()) {
            return;
        }
        long showBeforeTime = (long)SpUtils.get(mContext,"PrefsFileAboutPersonModule", "last_show_youth_model_dialog_time",0L);
        int timeGap = TimeUtils.daysBetween(showBeforeTime, System.currentTimeMillis());

        DataConfiguration dataConfiguration = LoginInfoManager.getInstance().getDataConfiguration();
        if (dataConfiguration == null) {
            AppLogger.common(TAG, "showAboutYouthModelDialog : dataConfiguration == null");
            return;
        }

        int dayCount = dataConfiguration.getYouthPopoutDays();
        // A configured interval of 0 disables the dialog; otherwise it appears at most once per
        // interval. For example, with 3 days and a gap of 2 it is skipped, and with a gap of 3 it
        // continues.
        if (timeGap < dayCount || dayCount == 0) {
            AppLogger.common(TAG, "showAboutYouthModelDialog:every" + dayCount + "day show at most once");
            return;
        }

        if (mContext instanceof Activity && ((Activity)mContext).isDestroyed()) {
            AppLogger.common(TAG, "showAboutYouthModelDialog : Activity isDestroyed");
            return;
        }

        if (mContext instanceof Activity && ((Activity)mContext).isFinishing()) {
            AppLogger.common(TAG, "showAboutYouthModelDialog : Activity isFinishing");
            return;
        }

        // 是否有青少年模式入口(后台配置)
        boolean isYouthModeSwitch = dataConfiguration.isYouthModeSwitch();
        // 是否已经打开了青少年模式(本地)
        boolean isYouthModelOpen = isYouthModeSwitch && isYouthModelEnabled(mContext);
        // Continues only when the server switch is on and the cached status is not 1.
        if (!isYouthModeSwitch || isYouthModelOpen) {
            AppLogger.common(
                    TAG,
                    "showAboutYouthModelDialog : isYouthModeSwitch == false || isYouthModelOpen == true");
            return;
        }

        // 是否是首次进入APP.是的话，不弹窗
        boolean isFirstLoginApp = (boolean) SpUtils.get(mContext, "PrefsFileAboutPersonModule", "is_first_login_app", true);
        // The first call that reaches this check only stores false for the flag and returns, so
        // the dialog can first appear on a later call.
        if (isFirstLoginApp) {
            YouthPrefs.storage.put(mContext, "is_first_login_app", false);
            AppLogger.common(TAG, "showAboutYouthModelDialog : isFirstLoginApp");
            return;
        }

        // 是否是首次登录.是的话，不弹窗
        boolean isLogin = ServiceHub.getInstance().getAccountService().isLogin();

        // Logged-in users other than 801 users skip the dialog once, on the first call that
        // reaches this check.
        if (isLogin && !UserTypeChecker.getInstance().isCurrentCode801()) {
            boolean isFrIstLoginAndCheckYouthModel = (boolean) SpUtils.get(mContext, "PrefsFileAboutPersonModule", "is_first_login_and_check_youth", true);
            if (isFrIstLoginAndCheckYouthModel) {
                SpUtils.put(mContext, "PrefsFileAboutPersonModule", "is_first_login_and_check_youth", false);
                AppLogger.common(TAG, "first login not show youth dialog");
                return;
            }
        }

        if (isDialogShowing) {
            AppLogger.common(TAG, "showAboutYouthModelDialog : isYouthModelDialogShowing");
            return;
        }

        // Set before the dialog is built and cleared by the dismiss listener and by the learn-more
        // click, so further calls while it is showing return at the check above.
        isDialogShowing = true;

        final CommonUseDialog dialog = new CommonUseDialog(mContext);
        View dialogView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_youth_dialog, null);
        TextView tvLearn = dialogView.findViewById(R.id.tv_learn_youth_model);

        AppResources resources = AppResources.getInstance();
        int mainColor = resources.getColor(R.color.app_main_color);
        tvLearn.setTextColor(mainColor);

        TextView tvContent = dialogView.findViewById(R.id.tv_youth_model_content);
        String appName = "";
        if (mContext.getPackageManager() != null && mContext.getApplicationInfo() != null) {
            appName = mContext.getPackageManager().getApplicationLabel(mContext.getApplicationInfo()).toString();
        }
        // The app label fills the format argument of the content string; it stays empty when the
        // package manager or application info is null.
        String content = String.format(ResourceUtils.getString(R.string.about_youth_model_content),appName);

        tvContent.setText(content);
        dialog.setCustomCenterView(dialogView).hideTitleView().justShowConfirmBtn()
                .setConfirmBtnText(mContext.getString(R.string.i_know));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        //点击了解更多
        tvLearn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing also fires the dismiss listener below, so the iknow analytics
                        // event and the status event are sent on this path as well.
                        dialog.dismiss();
                        isDialogShowing = false;
                        YouthModelExplainActivity.launch(mContext);
                    }
                });

        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDialogShowing = false;
                        Analytics.getInstance()
                                .createEventBuilder("default", "click_teen_iknow")
                                .setPage("teen_layer_page")
                                .setEventType("1")
                                .send();

                        // Posted on every dismissal, whichever way the dialog was closed.
                        EventBus.getDefault().post(new YouthStatusChangedEvent());
                    }
                });

        // The timestamp is saved when the dialog is shown, so the day interval checked above is
        // measured from this display.
        YouthPrefs.storage.put(mContext, "last_show_youth_model_dialog_time", System.currentTimeMillis());
        AnalyticsUtil.logEventSimple(mContext, "teen_layer_show");
        Analytics.getInstance()
                .createEventBuilder("default", "teen_layer_show")
                .setPage("teen_layer_page")
                .setEventType("3")
                .send();
    }

    public static void saveYouthModelStatus(Context mContext, int status) {
        // The cache is updated before the write so isYouthModelEnabled reflects the new status at
        // once; the stored key includes the user id.
        cachedStatus = status;
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.storage.put(mContext, "youth_model_status" + userId, status);
    }
}
