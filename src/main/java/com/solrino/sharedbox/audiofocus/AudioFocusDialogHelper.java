/*
 * Builds and shows the audio-focus dialogs, plus one toast. The first dialog says playback was
 * interrupted and offers a button that opens settings. The second asks the user to turn on coexist
 * play and hands its confirm button to the caller's listener. One shared instance is reached
 * through getInstance, and it holds at most one of each dialog in its fields, dismissing the old
 * one before building a new one. Cancelling the focus-loss dialog stores a "don't show again" flag
 * through AudioFocusSpHelper, but showFocusLossDialog does not read that flag itself.
 */
package com.solrino.sharedbox.audiofocus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import app.appinit.AppResources;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理音频焦点相关的 dialog
 */
public class AudioFocusDialogHelper {
    /**
     * Simple class names on which the focus-loss dialog is skipped; matching ignores the package.
     */
    private List<String> activityWhitelist;
    /**
     * Set to null after dismissal or a button click, so the next show builds a new dialog.
     */
    private CommonUseDialog focusLossDialog;
    private CommonUseDialog coexistDialog;
    /**
     * Pixel values converted from dp once, when the instance is created.
     */
    private int horizontalMargin;// 消息内容的左右间距
    private int verticalMargin;// 消息内容的上间距

    public AudioFocusDialogHelper() {
        initMargins();
        initActivityWhitelist();
    }

    /**
     * Calls dismiss only while the dialog is still showing, then drops the reference either way.
     */
    private void dismissCoexistDialog() {
        if (null == coexistDialog) return;

        if (coexistDialog.isShowing()) coexistDialog.dismiss();
        coexistDialog = null;
    }

    /**
     * The holder class creates the instance on first access, so the constructor runs once.
     */
    public static AudioFocusDialogHelper getInstance() {
        return InstanceHolder.instance();
    }

    private void initActivityWhitelist() {
        // 启动页、登录相关页面不显示中断提醒
        activityWhitelist = new ArrayList<>(4);
        activityWhitelist.add("SplashActivity");
        activityWhitelist.add("LoginActivity");
        activityWhitelist.add("LoginDialogActivity");
        activityWhitelist.add("LoginFullScreenActivity");
    }

    private void initMargins() {
        AppResources appResources = AppResources.getInstance();
        horizontalMargin = DensityUtils.dp2px(appResources.getContext(), 14);
        verticalMargin = DensityUtils.dp2px(appResources.getContext(), 10);
    }

    /**
     * 是否白名单活动
     *
     * @param activity 当前活动
     * @return true 若是白名单内的活动，或活动、白名单为空
     */
    private boolean isWhitelistedActivity(Activity activity) {
        // A null activity counts as whitelisted, so the dialog is not shown for it.
        if (activity == null || activityWhitelist == null) return true;
        return activityWhitelist.contains(activity.getClass().getSimpleName());
    }

    /**
     * Unlike the coexist dialog, this calls dismiss without checking isShowing first.
     */
    public void dismissFocusLossDialog() {
        if (null == focusLossDialog) return;
        focusLossDialog.dismiss();
        focusLossDialog = null;
    }

    public void showFocusLossDialog(Activity activity) {
        // Example: on LoginActivity the whitelist matches and the method returns without showing
        // anything.
        if (null == activity || activity.isDestroyed() || isWhitelistedActivity(activity)) return;

        if (null != focusLossDialog) dismissFocusLossDialog();
        focusLossDialog = new CommonUseDialog(activity);
        focusLossDialog.setTitle(R.string.warm_tips);
        focusLossDialog.setMessge(R.string.base_audio_focus_loss_msg);
        focusLossDialog.setConfirmBtnText(R.string.goto_setting);
        focusLossDialog.setCancelBtnText(R.string.base_common_not_hint);
        focusLossDialog.setCloseBtnVisibility(View.VISIBLE);
        focusLossDialog.setClickConfirmDismiss(true);
        focusLossDialog.setCanceledOnTouchOutside(false);
        focusLossDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                // Stores "0", so canShowFocusLossDialog returns false from then on.
                AudioFocusSpHelper.setCanShowFocusLossDialog(false);
                focusLossDialog = null;
            }
        });
        focusLossDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Uses the activity captured when the dialog was shown.
                JumpServiceLocator.getInstance().getAppJumpService().openSettingsPage(activity);
                focusLossDialog = null;
            }
        });
        focusLossDialog.show();
    }

    public void showCoexistPlayDialog(Activity activity, CommonUseDialog.OnConfirmClickListener listener) {
        // The whitelist is not applied here, so this dialog can appear on login pages too.
        if (null == activity || activity.isDestroyed()) return;

        if (null != coexistDialog) dismissCoexistDialog();
        coexistDialog = new CommonUseDialog(activity);
        coexistDialog.setTitle(R.string.warm_tips);
        coexistDialog.setMessge(R.string.base_open_coexist_play_switch_msg);
        coexistDialog.setConfirmBtnText(R.string.base_confirm_open);
        coexistDialog.setCancelBtnText(R.string.cancel);
        coexistDialog.setMessageSize(15);
        coexistDialog.setMessageGravity(Gravity.LEFT);
        // Only the top margin uses verticalMargin; the bottom margin is 0.
        coexistDialog.setMsgContentMargin(horizontalMargin, verticalMargin, horizontalMargin, 0);
        coexistDialog.setConfirmClickListener(listener);
        coexistDialog.show();
    }

    public void showFocusLossToast() {
        // The text comes from application resources, so this needs no Activity.
        ToastUtils.showWithIconAndWidth(AppResources.getInstance().getContext().getResources().getString(R.string.base_audio_focus_loss_toast), R.drawable.mb_icon_toast_prompt, 0, 25);
    }

    private static final class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        private static AudioFocusDialogHelper INSTANCE = new AudioFocusDialogHelper();

        /**
         * Returns the single instance created when InstanceHolder is first loaded.
         */
        static AudioFocusDialogHelper instance() {
            return INSTANCE;
        }
    }
}
