/*
 * Receives one download's events from DownloadManager2 and mirrors them into the notification
 * built by ApkDownLoadManager.download, through the RemoteViews and id it was given. Completion
 * and failure both remove the URL from the shared downloadingUrls map before trying to unregister
 * the cancel receiver. Both also report to the caller's callback on the main thread, and
 * completion then opens the installer.
 */
package com.solrino.basemodule.manage;

import android.app.Notification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.collect.R;

class DownloadListener2 implements DownloadManager2.DownloadListener2 {
    final ApkDownLoadManager manager;
    final RemoteViews views;
    final int notificationId;
    final Notification notification;
    final long[] lastUpdateTime;
    final String apkPath;
    final String url;
    final ApkDownLoadManager.DownloadCallback callback;
    final String fileName;

    DownloadListener2(
            ApkDownLoadManager manager,
            RemoteViews views,
            int notificationId,
            Notification notification,
            long[] lastUpdateTime,
            String apkPath,
            String url,
            ApkDownLoadManager.DownloadCallback callback,
            String fileName
    ) {
        this.manager = manager;
        this.views = views;
        this.notificationId = notificationId;
        this.notification = notification;
        this.lastUpdateTime = lastUpdateTime;
        this.apkPath = apkPath;
        this.url = url;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void onError(String error) {
        // A cancel tap reaches here as an error. Only when the cancelled URL is this one is the
        // notification removed quietly; otherwise a failure notice is shown after 200 ms.
        if (ApkDownLoadManager.isCancelling() && TextUtils.equals(url, ApkDownLoadManager.getCancelledUrl())) {
            ApkDownLoadManager.getNotificationManager().cancel(notificationId);
            ApkDownLoadManager.setCancelling(false);
        } else {
            ApkDownLoadManager.getMainHandler(manager).postDelayed(new DownloadFailRunnable(DownloadListener2.this), 200);
        }
        ApkDownLoadManager.getDownloadingUrls().remove(url);
        ApkDownLoadManager.tryUnregisterCancelReceiver();
        // Type 2 is CALLBACK_ERROR, so the callback gets onError in both the cancel and the
        // failure case. The partial file is deleted afterwards.
        ApkDownLoadManager.dispatchCallback(manager, callback, 2, error);
        AppLogger.downloadInfo("ApkDownLoadManager", "downloadError :" + error);
        FileUtils.delete(apkPath);
    }

    @Override
    public void onComplete() {
        if (!TextUtils.isEmpty(apkPath)) {
            ApkDownLoadManager.getNotificationManager().cancel(notificationId);
            ApkDownLoadManager.getDownloadingUrls().remove(url);
            // Type 1 is CALLBACK_FINISH, which ApkDownLoadManager delivers as onCancel.
            ApkDownLoadManager.dispatchCallback(manager, callback, 1, "");
            ApkDownLoadManager.tryUnregisterCancelReceiver();
            ApkDownLoadManager.installApk(apkPath, AppResources.getInstance().getContext());
        }
    }

    @Override
    public boolean shouldDownload(long totalSize) {
        views.setTextViewText(R.id.apk_download_progress_number, "0" + "/" + DensityUtils.formatFileSize(totalSize));
        ApkDownLoadManager.getNotificationManager().notify(notificationId, notification);
        // Always accepts the download after showing "0/" plus the formatted total.
        return true;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // Refreshes at most once per second. Events at 400 ms and 900 ms after a refresh are
        // dropped, and one at 1000 ms updates. Sizes are cast to int for the progress bar.
        if (System.currentTimeMillis() - lastUpdateTime[0] < 1000) {
            return;
        }
        lastUpdateTime[0] = System.currentTimeMillis();

        views.setProgressBar(R.id.apk_download_progressbar, (int) totalSize, (int) currentSize, false);
        views.setTextViewText(R.id.apk_download_progress_number, DensityUtils.formatFileSize(currentSize) + "/" + DensityUtils.formatFileSize(totalSize));
        ApkDownLoadManager.getNotificationManager().notify(notificationId, notification);
    }
}
