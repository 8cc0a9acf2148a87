/*
 * Downloads a video URL to a new .mp4 file after a chain of checks, showing progress in a
 * cancellable dialog. startVideoDownload first checks that the response's hashCode matches the
 * given number and that a network is available. On Wi-Fi it goes straight to
 * checkPermissionAndDownload; otherwise a confirm dialog routes there through checkAndDownload.
 * That method checks storage permission and free space, shows the loading dialog and starts
 * CommonDownloadManager. Listener callbacks post UI work to the helper's Handler: dismissing the
 * dialog, opening the file and toasting, or redrawing the percentage from the shared progress
 * field.
 */
package com.solrino.video.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.DeviceCheckUtil;
import com.solrino.basemodule.utils.JumpSystemSettingUtils;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener2;
import com.solrino.video.R;
import com.solrino.video.view.LoadingProgressDialog;

import java.io.File;
import java.util.Locale;

import net.lanvotro.NetworkUtils2;

public class VideoDownloadHelper {
    private static final String TAG = "VideoDownloadHelper";
    private Context context;
    /**
     * Uses the Looper of the thread that constructs the helper, so all posted dialog and toast
     * work runs there.
     */
    private Handler handler = new Handler();
    private LoadingProgressDialog loadingDialog;
    /**
     * Written in onProgress and read later by updateProgressRunnable, so each run shows the latest
     * value.
     */
    private int progress;

    public VideoDownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Only asks the manager to cancel its last download. The listener is not called here, so the
     * cancel button also dismisses the dialog itself.
     */
    private void cancelAllDownloads() {
        CommonDownloadManager.getInstance().cancelLastDownload();
    }

    private void checkAndDownload(String videoHttpBitRateUrl, int videoSize) {
        checkPermissionAndDownload(videoHttpBitRateUrl, videoSize);
    }

    /**
     * Nulling the field makes the next showLoadingDialog build a fresh dialog and stops later
     * progress updates from touching this one.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Bytes to MiB with two decimals, e.g. 5242880 / 1048576 = 5.0, giving "5.00". A fixed locale
     * keeps the decimal point a dot.
     */
    public static String formatSizeMb(int videoSize) {
        return String.format(Locale.CHINA, "%.2f", videoSize / 1048576D);
    }

    /**
     * A context that is not a BaseView counts as alive whenever it is non-null.
     */
    private boolean isContextDestroyed() {
        return context == null || (context instanceof BaseView && ((BaseView) context).isDestoryed());
    }

    private void showLoadingDialog(int videoSize) {
        if (isContextDestroyed()) {
            return;
        }
        // An existing dialog is reused, so a repeated call does not stack a second dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        this.loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setUploadingText(context.getString(R.string.video_small_down_loading));
        loadingDialog.showCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAllDownloads();
                dismissLoadingDialog();
            }
        });
        // Zero means "show no size line"; checkPermissionAndDownload passes 0 for small downloads
        // on Wi-Fi or with no network.
        if (videoSize > 0) {
            loadingDialog.showSecondTitle(String.format(Locale.CHINA, context.getString(R.string.video_download_video_size), formatSizeMb(videoSize)));
        }
    }

    private void showWifiConfirmDialog(final String videoHttpBitRateUrl, final int videoSize) {
        if (isContextDestroyed()) {
            return;
        }
        // Confirming does not download directly; it re-runs the permission and space checks
        // through checkAndDownload.
        CommonUseDialog dialog = CommonUseDialog.showCommonDialog(context, 0, 0, 0, 0, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                checkAndDownload(videoHttpBitRateUrl, videoSize);
            }
        }).hideTitleView();
        // The size-aware message is used only when a positive size is known.
        if (videoSize > 0) {
            dialog.setMessge(String.format(context.getString(R.string.video_no_wifi_download_message), formatSizeMb(videoSize)));
        } else {
            dialog.setMessge(context.getString(R.string.video_no_wifi_download_message_no_size));
        }
        dialog.show();
    }

    private void updateLoadingProgress(int progress) {
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(progress + "%");
        }
    }

    private void checkPermissionAndDownload(String videoHttpBitRateUrl, int videoSize) {
        if (isContextDestroyed()) {
            return;
        }

        // An empty URL is dropped without any message to the user.
        if (TextUtils.isEmpty(videoHttpBitRateUrl)) {
            return;
        }

        // 这里需要开启存储权限
        if (!DeviceCheckUtil.isStorageAccessAllowed(context)) {
            // Without storage access, a dialog offers the system settings screen. The download is
            // not resumed afterwards, so the user must start it again.
            CommonUseDialog.showCommonDialog(context, R.string.mis_permission_dialog_title, R.string.mis_permission_video_write_storage, R.string.video_go_setting,
                    0, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            if (!isContextDestroyed()) {
                                JumpSystemSettingUtils.openPermissionSettings(context);
                            }
                        }
                    }).show();
            return;
        }

        // Compares free bytes with videoSize in bytes; a size of 0 always passes. A toast is shown
        // only when the context is a BaseView.
        if (StoragePaths.getRecordRootFile().getUsableSpace() < videoSize) {
            if (context instanceof BaseView) {
                ((BaseView) context).showToast(AppResources.getInstance().getContext().getString(R.string.video_download_video_sdcard_full));
            }
            return;
        }

        //3.文件大小和网络状态的判断可以下载文件
        if (videoSize / 1048576 <= 20 && (NetworkUtils2.isWifiConnected(AppResources.getInstance().getContext())
                || !NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext()))) {
            // The size test uses integer division, so 21,000,000 bytes gives 20 and counts as
            // small. Small files on Wi-Fi or with no network get a dialog without the size line.
            showLoadingDialog(0);
        } else {
            // All other cases, including every download on mobile data, show the size line.
            showLoadingDialog(videoSize);
        }

        String savePath;
        // Appending the current millisecond time gives each download its own file name.
        savePath = StoragePaths.getKilaDir() + File.separator + "hongdoulive" + System.currentTimeMillis() + ".mp4";
        // Drops progress redraws still queued from an earlier download so they are not drawn on
        // the new dialog.
        if (updateProgressRunnable != null && handler != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }

        DownloadListener2 downloadListener = new DownloadListener2() {
            @Override
            public void onSuccess(String url, String path) {
                // Each callback acts only while the context is a live BaseView; otherwise the
                // event is ignored.
                if (context != null && context instanceof BaseView && !((BaseView) context).isDestoryed()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //下载成功
                            dismissLoadingDialog();
                            // The file is opened first, then a toast shows its saved path.
                            DensityUtils.openFile(context, path);
                            ((BaseView) context).showToast(String.format(context.getString(R.string.video_download_video_path), path));
                        }
                    });
                }
            }

            @Override
            public void onFailure(int reson, @Nullable String msg) {
                if (context != null && context instanceof BaseView && !((BaseView) context).isDestoryed()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //下载失败
                            dismissLoadingDialog();
                            ((BaseView) context).showToast(R.string.down_load_fail);
                        }
                    });
                }
            }

            @Override
            public void onProgress(long total, long process) {
                if (context != null && context instanceof BaseView && !((BaseView) context).isDestoryed()) {
                    progress = (int) ((double) total / process * (double) 100);
                    // Several posts may be queued at once; each reads the progress field when it
                    // runs, not when it was posted.
                    handler.post(updateProgressRunnable);
                }
            }
        };
        // True from API level 29, Android 10, onward; passed to the manager with the download.
        boolean scopedStorage = Build.VERSION.SDK_INT >= 29 ? true : false;
        CommonDownloadManager.getInstance().downloadFileWithOptions(videoHttpBitRateUrl, savePath, true, downloadListener, scopedStorage);
    }

    /**
     * Kept as one shared instance so removeCallbacks in checkPermissionAndDownload can remove its
     * pending posts.
     */
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateLoadingProgress(progress);
        }
    };

    /**
     * 下载视频
     *
     * @param contentUrl        请求网络hashCode 用来匹配
     * @param response          网络请求hashCode 用来匹配
     */
    public void startVideoDownload(Object response, int contentUrl, String videoHttpBitRateUrl, int videoSize) {
        if (isContextDestroyed()) {
            return;
        }
        // Responses whose hashCode does not equal contentUrl are ignored silently, as is a null
        // response.
        if (response != null && contentUrl == response.hashCode()) {
            // Unlike later failures, having no network is reported to the user with a toast.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastUtils.show4(context.getString(R.string.video_no_connect_network));
                return;
            }

            if (TextUtils.isEmpty(videoHttpBitRateUrl)) {
                AppLogger.common(TAG, "the download link is empty");
                return;
            }

            // The Wi-Fi check uses the application context, while the network check above uses the
            // helper's context.
            if (NetworkUtils2.isWifiConnected(AppResources.getInstance().getContext())) {
                checkPermissionAndDownload(videoHttpBitRateUrl, videoSize);
            } else {
                // Off Wi-Fi, the download starts only after the user confirms the dialog.
                showWifiConfirmDialog(videoHttpBitRateUrl, videoSize);
            }
        }
    }
}
