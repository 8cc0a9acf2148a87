/*
 * Turns an active download notification into a failure notice. It shows a toast formatted with the
 * download's name, sets the failed text, clears the status and hides the progress bar and cancel
 * button. It then re-posts under the same notification id, so the notice replaces the running
 * notification.
 */
package com.solrino.basemodule.manage;

import android.view.View;

import app.appinit.AppResources;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;

class DownloadFailRunnable implements Runnable {
    final DownloadListener2 l;

    DownloadFailRunnable(DownloadListener2 l) {
        this.l = l;
    }

    @Override
    public void run() {
        String toast = AppResources.getInstance().getContext().getString(R.string.app_down_load_fail);
        toast = String.format(toast, l.fileName);
        ToastUtils.showMessage(toast);
        l.views.setTextViewText(R.id.apk_download_progress_number, AppResources.getInstance().getContext().getString(R.string.down_load_fail));
        l.views.setTextViewText(R.id.apk_download_status, "");
        l.views.setViewVisibility(R.id.apk_download_progressbar, View.GONE);
        l.views.setViewVisibility(R.id.apk_download_cancle, View.GONE);
        ApkDownLoadManager.getNotificationManager().notify(l.notificationId, l.notification);
    }
}
