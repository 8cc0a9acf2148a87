/*
 * Shows a password-update prompt dialog when a locally stored switch is on. saveTipSwitch copies
 * the switch from a DataConfiguration into shared preferences under KEY_SHOW_PASSWORD_TIP.
 * checkAndShowPasswordTip later reads that key, defaulting to false, and opens the dialog only
 * when the value is true. Button taps are forwarded to the optional PasswordTipCallback. Nothing
 * here changes the stored switch when the dialog is shown or dismissed, so saveTipSwitch must run
 * before the check for a new server value to take effect.
 */
package com.solrino.person.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.person.R;
import com.solrino.base.utils.SpUtils;

import app.log.AppLogger;

public class PasswordTipHelper {
    private static final String TAG = "PersonPasswordTipHelper";

    /**
     * Receives the dialog's button taps; a null callback means neither button reports anything
     * back to the caller.
     */
    public interface PasswordTipCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * 检查密码更新提示开关，开启时展示提示弹框
     * 初始化默认：false
     */
    public static void checkAndShowPasswordTip(Context context, PasswordTipCallback callback) {
        //先从本地取开关
        if (context == null) {
            AppLogger.common(TAG, "checkShowPasswordTipDialog context is null");
            return;
        }
        // When the key is missing, the boxed FALSE_VALUE default is returned, so the cast yields
        // false and no dialog appears.
        boolean tipSwitcher = (boolean) SpUtils.get(context, PersonConstants.KEY_SHOW_PASSWORD_TIP, PersonConstants.FALSE_VALUE);
        AppLogger.common(TAG, "initPersonPasswordTipHelper tipSwitcher: " + tipSwitcher);
        if (tipSwitcher) {
            showPasswordTipDialog(context, callback);
        }
    }

    /**
     * 保存密码更新提示开关
     */
    public static void saveTipSwitch(Context context, DataConfiguration configuration) {
        if (context != null && configuration != null) {
            AppLogger.common(TAG, "initPersonPasswordTipHelper tipSwitcher: " + configuration.isUpdPwdTipSwitcher());
            SpUtils.put(context, PersonConstants.KEY_SHOW_PASSWORD_TIP, configuration.isUpdPwdTipSwitcher());
        }
    }

    /**
     * 显示密码更新提示弹框
     */
    private static void showPasswordTipDialog(Context context, PasswordTipCallback callback) {
        // A destroyed Activity can no longer host a dialog window, so the dialog is skipped; a
        // non-Activity context always passes this check.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            AppLogger.common(TAG, "ShowPasswordTipDialog context is null or activity is isDestroyed");
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.person_password_tip_title))
                .setMessge(context.getResources().getString(R.string.person_password_tip_content))
                .setMessageGravity(Gravity.LEFT)
                .setConfirmBtnText(context.getResources().getString(R.string.person_password_tip_agree))
                .setCancelBtnText(context.getResources().getString(R.string.person_password_tip_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
        // The width is the screen width minus 80dp converted to pixels; for example, on a
        // 1080px-wide screen where 80dp is 240px, the dialog is 840px wide.
        dialog.setDialogWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80.0F));

        dialog.show();
    }
}
