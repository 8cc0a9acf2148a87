/*
 * Scans the device's video MediaStore on a background thread and reports the matching videos whose
 * files still exist. startScan runs the single AsyncTask built in the constructor, so setLimit and
 * setListener belong before it. The background pass collects rows into one list and sends it to
 * the UI thread through publishProgress. There it is appended to videoList and handed to the
 * listener. The same list is saved under the "PrefsLocalVideoInfo" key that loadCachedVideos reads
 * back.
 */
package com.solrino.sharedbox.lottie.download.logic.mediascan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class MediaScanner {
    private String tag = "MediaScanner";
    /**
     * Written only in onProgressUpdate, which runs on the UI thread.
     */
    private List<DataLocalVideoInfo> videoList = new ArrayList<>();
    private int limit = 0;
    private ScanCallback listener;

    public interface ScanCallback {
        void onScanResult(List<DataLocalVideoInfo> infos);
    }

    private class VideoScanTask extends AsyncTask<Void, ArrayList<DataLocalVideoInfo>, Void> {
        private final ContentResolver resolver;

        public VideoScanTask(Context context) {
            resolver = context.getContentResolver();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            Cursor cursor;
            try {
                cursor = resolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaScanContract.projection,
                        MediaScanContract.selectionClause,
                        MediaScanContract.selectionArgs,
                        MediaScanContract.sortOrder);
            } catch (Exception e) {
                AppLogger.common(tag, "query exception：" + e);
                return null;
            }

            int videoSize = 0;
            if (cursor != null) {
                videoSize = cursor.getCount();
            }

            AppLogger.common(tag, "query video count:" + videoSize);
            // A non-zero limit caps how many rows are read
            if (limit != 0) {
                // Example: 40 matching rows with limit 10 give 10 iterations, and limit 50 keeps
                // 40. A negative limit is below any count, so no rows are read.
                videoSize = videoSize < limit ? videoSize : limit;
            }

            ArrayList<DataLocalVideoInfo> cachedList = new ArrayList<>();
            DataLocalVideoInfo videoItem = null;
            // Each iteration resets videoItem so the inner loop pulls further rows; once the
            // cursor runs out, later iterations do nothing.
            for (int index = 0; index < videoSize; index++) {
                // Cancelling returns before anything is published or cached.
                if (isCancelled()) {
                    return null;
                }

                if (cursor != null) {
                    // A row without an existing file still ends this search and is not added
                    while (null == videoItem && cursor.moveToNext()) {
                        videoItem = new DataLocalVideoInfo();
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaColumns.DATA));
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }

                        File itemFile = new File(filePath);
                        if (!itemFile.exists()) {
                            continue;
                        }

                        videoItem.setPath(filePath);
                        videoItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow("")));
                        videoItem.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                        // Size fits an int because the selection keeps files under 100 MB.
                        videoItem.setSize(cursor.getInt(cursor.getColumnIndexOrThrow(MediaColumns.SIZE)));
                        videoItem.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaColumns.MIME_TYPE)));
                        videoItem.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)));
                        videoItem.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)));
                        videoItem.setThumbId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MINI_THUMB_MAGIC)));
                        cachedList.add(videoItem);
                    }
                }

                if (videoItem != null) {
                    videoItem = null;
                }
            }

            AppLogger.common(tag, "video cache size:" + cachedList.size());
            // The whole list is published once, reaching onProgressUpdate on the UI thread.
            publishProgress(cachedList);

            // Saved under the same key that loadCachedVideos reads.
            DataCacheUtils.saveAsync("PrefsLocalVideoInfo", cachedList);

            if (cursor != null) {
                cursor.close();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(ArrayList<DataLocalVideoInfo>... values) {
            // Only the first list is read, since the task publishes exactly one.
            if (values[0] != null) {
                videoList.addAll(values[0]);
                if (listener != null) {
                    listener.onScanResult(values[0]);
                }
            }

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    VideoScanTask scanTask;

    public MediaScanner(Context context) {
        scanTask = new VideoScanTask(context);
    }

    /**
     * Reads the list saved by an earlier scan without blocking. The TypeToken keeps the element
     * type, so entries come back as DataLocalVideoInfo.
     */
    public void loadCachedVideos(DataCacheUtils.DataCallback<ArrayList<DataLocalVideoInfo>> callback) {
        DataCacheUtils.readAsync("PrefsLocalVideoInfo",
                new TypeToken<ArrayList<DataLocalVideoInfo>>() {
                }.getType(),
                callback);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setListener(ScanCallback listener) {
        this.listener = listener;
    }

    /**
     * THREAD_POOL_EXECUTOR lets this scan run beside other AsyncTasks instead of queuing on the
     * serial default. An AsyncTask executes only once, so a second startScan on the same instance
     * throws IllegalStateException.
     */
    public void startScan() {
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
