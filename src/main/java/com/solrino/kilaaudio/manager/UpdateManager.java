/*
 * Asks the server whether a newer client exists, then drives the result through a dialog, a
 * download, an MD5 check and the system installer. Both check methods store the caller's callback
 * in one static field, so a later check replaces the callback an earlier dialog will notify. In
 * checkUpdateWithCallback, forceUpdate 0 means no update, 1 shows a dialog with a cancel button
 * and 2 shows a confirm-only dialog. checkUpdate reacts only to 1, with a simpler dialog.
 * Confirming downloads the APK to a time-stamped file, verifies its MD5 if one was given and opens
 * the installer, with the updating flag set for the whole download.
 */
package com.solrino.kilaaudio.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import app.api.ApiRequests;
import app.config6.PrefsKeys;
import app.log.AppLogger;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.FileHelper;
import com.solrino.data.common.DataClientUpdate;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.response.ResponseClientUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * 检查更新工具类
 */
public class UpdateManager {

    private static final String PLATFORM = "android";
    /**
     * Shared by every check and every dialog listener; it is overwritten at the start of each
     * check.
     */
    private static UpdateCallback callback;
    /**
     * Set when a download starts and cleared on download error, on completion or when starting the
     * download throws.
     */
    private static boolean updating;

    /**
     * 检查更新回调
     */
    public interface UpdateCallback {

        /**
         * 继续执行操作
         */
        void onProceed();

        /**
         * 检查更新弹框消失
         */
        void onDismiss();
    }

    /**
     * 检查更新，强制更新类型时弹出更新提示框
     */
    public static void checkUpdate(Context context, String channel,
            final UpdateCallback updateCallback) {
        // Assigned before the request, so this check's response and dialog report to this
        // callback.
        callback = updateCallback;
        final int version = DeviceUtils.getVersionCode(AppInitializer.getInstance().getContext());
        // The first argument is always 1 here, the value that checkUpdateWithCallback sends when
        // isForce is true.
        ApiRequests.getInstance().checkClientUpdate(1, version, PLATFORM, channel,
                new ApiResponseCallback<ResponseClientUpdate>() {

                    @Override
                    public void onSuccess(ResponseClientUpdate data) {
                        DataClientUpdate clientUpdate = data.getData();
                        // With no update data the caller gets a toast and onProceed, but no dialog
                        // and no onDismiss.
                        if (null == clientUpdate) {
                            ToastUtils.show4(
                                    AppInitializer.getInstance().getString4(R.string.user_no_data_ex));
                            callback.onProceed();
                            return;
                        }
                        // Only type 1 shows a dialog, and only then is the download URL stored;
                        // any other type proceeds immediately.
                        if (clientUpdate.getForceUpdate() == 1) {
                            showUpdateDialog(clientUpdate, context);
                            PrefsKeys.defaultDirectory = clientUpdate.getDownloadUrl();
                        } else {
                            callback.onProceed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        ToastUtils.show4(
                                AppInitializer.getInstance().getString4(R.string.user_no_data_ex));
                        callback.onProceed();
                    }
                });
    }

    public static void checkUpdateSilently(final boolean isForce, final boolean isSilent,
            final Context context, String channel) {
        // Nothing happens on proceed; on dismiss the callback hands itself to
        // UpdateCallbackHelper.
        checkUpdateWithCallback(isForce, isSilent, context, channel, new UpdateCallback() {
            @Override
            public void onProceed() {
                // do nothing
            }

            @Override
            public void onDismiss() {
                UpdateCallbackHelper.attachCallback(this);
            }
        });
    }

    public static void checkUpdateWithCallback(final boolean isForce, final boolean isSilent,
            final Context context, String channel, final UpdateCallback updateCallback) {
        callback = updateCallback;
        final int version = DeviceUtils.getVersionCode(AppInitializer.getInstance().getContext());

        // isForce becomes the request's first argument, 1 or 0.
        ApiRequests.getInstance().checkClientUpdate(isForce ? 1 : 0, version,
                PLATFORM, channel, new ApiResponseCallback<ResponseClientUpdate>() {

                    @Override
                    public void onSuccess(ResponseClientUpdate data) {
                        DataClientUpdate clientUpdate = data.getData();
                        if (null == clientUpdate) {
                            // onDismiss always comes first; after that, a silent check proceeds
                            // without a toast, while a visible check shows the toast and never
                            // calls onProceed.
                            notifyCallbackFinish();
                            if (!isSilent) {
                                ToastUtils.show4(AppInitializer.getInstance().getString4(
                                        R.string.user_no_data_ex));
                            } else {
                                callback.onProceed();
                            }
                        } else {
                            int forceUpdate = clientUpdate.getForceUpdate();
                            // A forced check whose response is type 1 and marked hidden ends with
                            // onDismiss alone, showing no dialog and never calling onProceed.
                            if (forceUpdate == 1 && isForce && clientUpdate.isHide()) {
                                notifyCallbackFinish();
                                return;
                            }

                            handleUpdateType(clientUpdate, isSilent, context);
                            // Stored after the dialog is created; the dialog's listeners read the
                            // URL from clientUpdate, not from this field.
                            PrefsKeys.defaultDirectory = clientUpdate.getDownloadUrl();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        notifyCallbackFinish();

                        if (!isSilent) {
                            ToastUtils.show4(
                                    AppInitializer.getInstance().getString4(R.string.user_no_data_ex));
                        } else {
                            callback.onProceed();
                        }

                    }
                });
    }

    /**
     * Opens the downloaded APK with an ACTION_VIEW intent through a content Uri, granting read and
     * write on that Uri to every activity able to handle the intent.
     */
    private static void installApk(String updateApkPath, Context context) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行的数据类型
        File apkfile = new File(updateApkPath);
        Uri uri = FileHelper.getUriForFile(AppInitializer.getInstance().getContext(), apkfile);
        // The read grant flag is added only from API 25 upward, because the check is strictly
        // greater than 24.
        if (Build.VERSION.SDK_INT > 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Each package that can open the APK receives an explicit Uri grant, so the installer
        // chosen by the user can read the file.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // When no activity can handle the intent, nothing is started and no message is shown.
        if (!resInfoList.isEmpty()) {
            context.startActivity(intent);
        }
    }

    public static boolean isUpdating() {
        return updating;
    }

    /**
     * Shows a "downloading" toast and saves to a new file in the app root directory; a null or
     * blank md5 skips verification on completion.
     */
    public static void downloadApk(String apkUrl, final String md5) {
        AppLogger.common("CheckUpdateManager", "apkUrl:" + apkUrl);
        AppLogger.common("CheckUpdateManager", "md5:" + md5);
        try {
            ToastUtils.show4(
                    AppInitializer.getInstance().getString4(R.string.down_load_ing));
            // The current time in the name gives each download a separate file, for example
            // update_1700000000000.apk.
            final String filePath = StoragePaths.getAppRootDir() + "/update_"
                    + System.currentTimeMillis() + ".apk";
            updating = true;
            DownloadManager2.getInstance().download(apkUrl, filePath,
                    new DownloadManager2.DownloadListener2() {

                        @Override
                        public void onProgress(long current, long total) {
                        }

                        @Override
                        public void onError(String error) {
                            updating = false;
                            ToastUtils.show4(
                                    AppInitializer.getInstance().getString4(R.string.down_load_fail));
                        }

                        @Override
                        public void onComplete() {
                            updating = false;
                            try {
                                // A mismatched or unreadable file is deleted and reported with the
                                // download-failed toast instead of being installed.
                                if (!matchesMd5(filePath, md5)) {
                                    new File(filePath).delete();
                                    ToastUtils.show4(AppInitializer.getInstance()
                                            .getString4(R.string.down_load_fail));
                                    return;
                                }
                                installApk(filePath, AppInitializer.getInstance().getContext());
                            } catch (Exception e) {
                                // Errors during verification or install are only logged, so the
                                // user sees no message in that case.
                                AppLogger.crash("installApp crash" + e.getMessage(), e);
                            }
                        }

                        @Override
                        public boolean shouldDownload(long totalLength) {
                            // Always accepts, whatever the reported length.
                            return true;
                        }
                    });
        } catch (Throwable throwable) {
            updating = false;
            AppLogger.commonError("CheckUpdateManager", "download throwable:", throwable);
        }
    }

    /**
     * Hashes the file in 8 KB chunks and compares the lowercase hex digest with the trimmed
     * expected value, ignoring case. A null or blank expected value counts as a match, and any
     * read error counts as a mismatch.
     */
    private static boolean matchesMd5(String filePath, String md5) {
        if (md5 == null || md5.trim().isEmpty()) {
            return true;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, high nibble first, so leading zeros are kept;
                // for example byte 0x0A gives "0a".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16))
                        .append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString().equalsIgnoreCase(md5.trim());
        } catch (Exception e) {
            AppLogger.commonError("CheckUpdateManager", "md5 check throwable:", e);
            return false;
        }
    }

    /**
     * Reports only onDismiss, and does nothing when no callback was stored.
     */
    private static void notifyCallbackFinish() {
        if (null == callback) {
            return;
        }
        callback.onDismiss();
    }

    /**
     * Used only by checkUpdate: confirm starts the download and proceeds, and cancel just
     * proceeds.
     */
    private static void showUpdateDialog(final DataClientUpdate clientUpdate, Context context) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView().setMessge(R.string.ugc_update_to_camear_use)
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View confirmBtn) {
                        downloadApk(clientUpdate.getDownloadUrl(), clientUpdate.getMd5());
                        if (null != callback) {
                            callback.onProceed();
                        }
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View cancleBtn) {
                if (null != callback) {
                    callback.onProceed();
                }
            }
        });
        // If the context is not an activity that is still running, no dialog is shown and the
        // callback proceeds immediately, so the caller is not left waiting.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        } else if (null != callback) {
            callback.onProceed();
        }
    }

    private static void handleUpdateType(final DataClientUpdate clientUpdate, final boolean silent,
            Context context) {
        int type = clientUpdate.getForceUpdate();
        // Any type other than 0, 1 or 2 does nothing, so the callback receives neither onDismiss
        // nor onProceed.
        switch (type) {
            case 0:
                handleNoUpdate(clientUpdate, silent);
                break;
            case 1:
                showForceUpdateDialog(clientUpdate, silent, context);
                break;
            case 2:
                showConfirmOnlyDialog(clientUpdate, silent, context);
                break;
            default:
                break;
        }
    }

    /**
     * Offers a confirm button only, so the user cannot dismiss it without starting the download;
     * if the context is not a running activity, nothing is shown and no callback fires.
     */
    private static void showConfirmOnlyDialog(final DataClientUpdate clientUpdate,
            final boolean silent, Context context) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(clientUpdate.getTitle()).setMessge(
                clientUpdate.getDescription()).setMessageGravity(Gravity.LEFT)
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View confirmBtn) {
                        downloadApk(clientUpdate.getDownloadUrl(), clientUpdate.getMd5());
                        notifyCallbackFinish();
                    }
                }).justShowConfirmBtn();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private static void handleNoUpdate(final DataClientUpdate clientUpdate, final boolean silent) {
        // onDismiss comes first; a silent check then proceeds, while a visible one only shows the
        // "no new version" toast.
        notifyCallbackFinish();
        if (silent) {
            callback.onProceed();
        } else {
            ToastUtils.show4(
                    AppInitializer.getInstance().getString4(R.string.no_new_version));
        }
    }

    /**
     * Confirm downloads, dismisses and proceeds only for silent checks; cancel dismisses and
     * always proceeds. The dialog is skipped, with no callback, when the context is not a running
     * activity.
     */
    private static void showForceUpdateDialog(final DataClientUpdate clientUpdate,
            final boolean silent, Context context) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(clientUpdate.getTitle()).setMessge(clientUpdate.getDescription())
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setMessageGravity(Gravity.LEFT)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View confirmBtn) {
                        downloadApk(clientUpdate.getDownloadUrl(), clientUpdate.getMd5());
                        notifyCallbackFinish();
                        if (silent) {
                            callback.onProceed();
                        }
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View cancleBtn) {
                notifyCallbackFinish();
                if (null != callback) {
                    callback.onProceed();
                }
            }
        });
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
