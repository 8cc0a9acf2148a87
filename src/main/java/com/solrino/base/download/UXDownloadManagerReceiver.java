/*
 * Handles system DownloadManager broadcasts: a notification click is only logged, while a
 * completed download is looked up by its id and reported to the listener registered for it. On
 * completion the receiver queries the download's row for id, status and local location, and closes
 * the cursor. It then maps the system download id to a file id, and the file id to a
 * DownloadListener, through the maps held by DownloadRegistry. A successful download calls
 * onSuccess, then installs the file and posts ApkInstallEvent when shouldInstallApk allows it. A
 * failed one calls onFailure.
 */
package com.solrino.base.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.solrino.base.AppConfig;
import com.solrino.base.event.ApkInstallEvent;
import app.eventbus.EventBusHelper;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.DensityUtils;

import java.util.Arrays;
import java.util.Map;

public class UXDownloadManagerReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "UXDownloadManagerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            Logger.info(LOG_TAG, "user click notification:" + Arrays.toString(ids));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing download id extra yields -1, which is passed on to the query unchanged.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Logger.info(LOG_TAG, "download success downloadId:" + downloadId);
            onDownloadComplete(downloadId);
        }
    }

    public void onDownloadComplete(long downloadId) {
        DownloadManager mDownloadManager =
                (DownloadManager) AppConfig.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
        myDownloadQuery.setFilterById(downloadId);
        Cursor cursor = mDownloadManager.query(myDownloadQuery);
        // When no row matches the id, the cursor is closed and no listener is told anything.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        long tDownloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // Above SDK 23 the local URI column is read; otherwise the local filename column is used.
        // Whichever string is chosen is what installApk later receives.
        String localUri = Build.VERSION.SDK_INT > 23 ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                : cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        // Every needed column is read before the cursor is closed, so the callbacks below run
        // without an open cursor.
        cursor.close();
        Map<Long, String> idMap = DownloadRegistry.getInstance().getDownloadIdMap();
        Map<String, DownloadListener> downloadListenerMap = DownloadRegistry.getInstance().getListenerMap();
        // A download id not present in the registry gives a null file id; with no listener found
        // for it, the method returns after logging.
        String fileId = idMap.get(tDownloadId);
        DownloadListener listener = downloadListenerMap.get(fileId);
        Logger.info(LOG_TAG, "fileId:" + fileId);
        if (listener == null) {
            return;
        }
        // Only the successful and failed statuses lead to a callback; any other status reported
        // here is ignored.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            listener.onSuccess(fileId);
            // Installation runs after the listener's onSuccess, so the listener sees success even
            // if the install step fails.
            if (shouldInstallApk()) {
                DensityUtils.installApk(AppConfig.getInstance().getContext(), localUri);
                EventBusHelper.post(new ApkInstallEvent());
            }
        } else if (status == DownloadManager.STATUS_FAILED) {
            listener.onFailure(fileId);
        }
    }

    /**
     * Overridable hook; it returns true here, so every successful download is handed to installApk
     * unless a subclass returns false.
     */
    protected boolean shouldInstallApk() {
        return true;
    }
}
