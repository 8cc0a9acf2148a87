/*
 * Shows permission prompts and keeps one shared permission guide card in a static field that most
 * methods read or replace. showPermissionGuide, checkAndShowPermissionGuide and showIfNeeded
 * create or show the card, and the setters forward values to it while it is held. dismissGuide and
 * finishGuide close it, but only dismissGuide clears the field. Setter calls after finishGuide
 * therefore still reach the closed card. Permission state comes from DeviceCheckUtil.
 */
package com.solrino.basemodule.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.view.PermissionCardDialog;
import com.solrino.collect.R;

public class PermissionDialogManager {

    /**
     * Shared across calls and holds a Context-bound dialog. A new show call replaces the reference
     * without dismissing the earlier card.
     */
    @SuppressLint("StaticFieldLeak")
    private static PermissionCardDialog dialog;

    /**
     * Independent of the guide card: a plain message dialog whose confirm button opens the system
     * permission settings.
     */
    public static void showPermissionDialog(final Context context) {
        CommonUseDialog commonUseDialog = new CommonUseDialog(context);
        commonUseDialog.hideTitleView()
                .setMessge(StringResUtil.getString(R.string.dialog_permission_hint_title, context.getString(R.string.app_name)))
                .setCancelBtnText(context.getString(R.string.cancel_more_mv_edit))
                .setConfirmBtnText(context.getString(R.string.dialog_permission_go_setting))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        JumpSystemSettingUtils.openPermissionSettings(context);
                    }
                })
                .show();
    }

    public static void showPermissionGuide(Context context) {
        // Skips the card only when all four checks pass, the same test as hasAllPermissions.
        if (DeviceCheckUtil.testAudioRecord() && DeviceCheckUtil.isCameraAvailable()
                && DeviceCheckUtil.isStoragePermissionGranted(context)
                && DeviceCheckUtil.isStorageAccessAllowed(context)) {
            return;
        }

        dialog = new PermissionCardDialog(context);
        dialog.show();
    }

    /**
     * Checks storage only. Returns true so the caller can proceed, or shows a card built with the
     * extra argument 100 and returns false.
     */
    public static boolean checkAndShowPermissionGuide(Context context) {
        if (DeviceCheckUtil.isStoragePermissionGranted(context)
                && DeviceCheckUtil.isStorageAccessAllowed(context)) {
            return true;
        }

        dialog = new PermissionCardDialog(context, 100);
        dialog.show();

        return false;
    }

    public static void dismissGuide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean hasAllPermissions(Context context) {
        return DeviceCheckUtil.testAudioRecord() && DeviceCheckUtil.isCameraAvailable()
                && DeviceCheckUtil.isStoragePermissionGranted(context)
                && DeviceCheckUtil.isStorageAccessAllowed(context);
    }

    /**
     * Passes the int to setCameraVisibility on the held card; setProgressMax and setStatus pass
     * theirs to setMicVisibility and setPhotoVisibility. None of them does anything when no card
     * is held.
     */
    public static void setProgress(int progress) {
        if (dialog != null) {
            dialog.setCameraVisibility(progress);
        }
    }

    public static void setProgressMax(int max) {
        if (dialog != null) {
            dialog.setMicVisibility(max);
        }
    }

    /**
     * Null or empty messages are ignored, so an existing message cannot be cleared through this
     * method or setStatusMessage.
     */
    public static void setProgressMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (dialog != null) {
                dialog.setMessage(message);
            }
        }
    }

    public static void setStatus(int status) {
        if (dialog != null) {
            dialog.setPhotoVisibility(status);
        }
    }

    public static void setStatusMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (dialog != null) {
                dialog.setTitleText(message);
            }
        }
    }

    /**
     * Reuses the held card if there is one, so a dialog built for an earlier Context may be shown.
     * A null context or a finishing Activity gets no dialog.
     */
    public static void showIfNeeded(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;
            if (mActivity.isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new PermissionCardDialog(context);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Refreshes the card's content first, then dismisses it only when every permission is in
     * place. The static reference is kept either way.
     */
    public static void finishGuide(Context context) {
        if (dialog == null) {
            return;
        }
        dialog.refresh();
        if (hasAllPermissions(context)) {
            dialog.dismiss();
        }

    }
}
