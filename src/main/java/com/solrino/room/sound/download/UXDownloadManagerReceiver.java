/*
 * Handles system DownloadManager broadcasts. Notification clicks are only logged. A completed
 * download is looked up by id, its id is mapped to a URL through DownloadTaskManager, and that URL
 * is mapped to a registered callback. On success the callback is told and, while
 * shouldOpenDownloadedFile returns true, the file is opened and a DownloadFinishedEvent is posted.
 * On failure only the callback is told.
 */
package com.solrino.room.sound.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import com.solrino.collect.dbdownload.DownloadCallback;
import com.solrino.collect.dbdownload.DownloadTaskManager;
import events.DownloadFinishedEvent;
import com.solrino.base.log.Logger;

import com.solrino.base.utils.DensityUtils;

import java.util.Arrays;
import java.util.Map;

public class UXDownloadManagerReceiver extends BroadcastReceiver {
    private static final String TAG = "UXDownloadManagerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            // The ids array may be null, and Arrays.toString then logs the text null.
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            Logger.log(TAG, "user click notification:" + Arrays.toString(ids));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra yields -1, which is passed on to handleDownload unchanged.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Logger.log(TAG, "download success downloadId:" + downloadId);
            handleDownload(downloadId);
        }

    }

    public void handleDownload(long downloadId) {
        // The system service comes from the application context held by AppResources, not from the
        // receiver's context.
        DownloadManager downloadManager = (DownloadManager) AppResources.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Filtering by a single id gives at most one row, so only the first row is read.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            long downloadId1 = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Above API 23 this reads COLUMN_LOCAL_URI, a URI string, and otherwise
            // COLUMN_LOCAL_FILENAME, a file path. The form of localFileName therefore depends on
            // the platform level.
            String localFileName = Build.VERSION.SDK_INT > 23 ? c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            // Two lookups are needed because DownloadTaskManager keys callbacks by URL, not by
            // system download id.
            Map<Long, String> longHashMap = DownloadTaskManager.getInstance().getUrlByDownloadId();
            Map<String, DownloadCallback> stringStringMap = DownloadTaskManager.getInstance().getCallbacksByUrl();
            String fileId = longHashMap.get(downloadId1);
            DownloadCallback downloadListener = stringStringMap.get(fileId);
            Logger.log(TAG, "fileId:" + fileId);
            // Downloads with no registered callback are ignored. The cursor is closed here because
            // this return skips the close at the end.
            if (downloadListener == null) {
                c.close();
                return;
            }
            switch (status) {
                // 下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    downloadListener.onSuccess(fileId);
                    // The callback hears about success before the file is opened, and the event is
                    // posted only when opening is allowed.
                    if (shouldOpenDownloadedFile()) {
                        DensityUtils.openFile(AppResources.getInstance().getContext(), localFileName);
                        EventBusHelper.post(new DownloadFinishedEvent());
                    }
                    break;
                // 下载失败
                case DownloadManager.STATUS_FAILED:
                    downloadListener.onFailure(fileId);
                    break;
                // Pending, running and paused statuses reach no callback.
                default:
                    break;
            }
        }
        // Closes the cursor both when a row was handled and when no row matched.
        c.close();
    }

    /**
     * 下载完成后是否打开
     */
    protected boolean shouldOpenDownloadedFile() {
        // Always true here. A subclass can override it to report success without opening the file
        // or posting the event.
        return true;
    }
}
