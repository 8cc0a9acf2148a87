package com.solrino.collect.dbdownload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.collect.dbdownload.DownloadContract.Table;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the pending rows of {@link DownloadProvider}, one at a time, oldest first: a row is set
 * running (192), its uri is fetched with the request headers it was stored with into its file
 * (_data), its bytes, size and speed are written about twice a second, and it ends done (200) or
 * failed (the server's status of 400 and above, or 495 when the transfer or the file broke). Each
 * ended row is announced by the local broadcast {@link #ACTION_DOWNLOAD_COMPLETE}, its id under
 * {@link #EXTRA_DOWNLOAD_ID}. A row paused or removed while it runs stops it where it is.
 * {@link DownloadProvider} starts it whenever a row is stored or set pending, and when it is created
 * as the app's process starts, which takes up again the rows a killed process left running.
 */
final class DownloadRunner {

    static final String ACTION_DOWNLOAD_COMPLETE = "com.solrino.kilaaudio.download.action.DOWNLOAD_COMPLETE";
    static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    private static final int STATUS_TRANSFER_ERROR = 495;
    private static final long PROGRESS_EVERY_MS = 500;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadRunner() {
    }

    static void start(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EXECUTOR.execute(() -> runPending(app));
    }

    private static void runPending(Context context) {
        ContentResolver resolver = context.getContentResolver();
        while (true) {
            long id;
            String url;
            String path;
            String headers;
            int from;
            // This one thread ends each row it runs before it looks again, so a row found running was
            // left so by a killed process.
            Cursor cursor = resolver.query(Table.CONTENT_URI,
                    new String[] {Table._ID, Table.COLUMN_URI, Table.COLUMN_DATA, Table.COLUMN_REQUEST_HEADERS,
                            Table.COLUMN_STATUS},
                    Table.COLUMN_STATUS + " IN (?, ?)",
                    new String[] {String.valueOf(Table.STATUS_PENDING), String.valueOf(Table.STATUS_RUNNING)},
                    Table._ID + " ASC");
            if (cursor == null) {
                return;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                id = cursor.getLong(0);
                url = cursor.getString(1);
                path = cursor.getString(2);
                headers = cursor.getString(3);
                from = cursor.getInt(4);
            } finally {
                cursor.close();
            }
            ContentValues running = new ContentValues();
            running.put(Table.COLUMN_STATUS, Table.STATUS_RUNNING);
            running.put(Table.COLUMN_BYTES_SO_FAR, 0);
            if (update(resolver, id, from, running) == 0) {
                continue;
            }
            int status = fetch(resolver, id, url, path, headers);
            if (status == 0) {
                continue;
            }
            ContentValues ended = new ContentValues();
            ended.put(Table.COLUMN_STATUS, status);
            ended.put(Table.COLUMN_CURRENT_SPEED, 0);
            if (update(resolver, id, Table.STATUS_RUNNING, ended) > 0) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent(ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    /** The row's end status; 0 when it was paused or removed on the way. */
    private static int fetch(ContentResolver resolver, long id, String url, String path, String headers) {
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            return STATUS_TRANSFER_ERROR;
        }
        if (headers != null) {
            for (String line : headers.split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    request.header(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                return response.code() >= 400 ? response.code() : STATUS_TRANSFER_ERROR;
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long total = response.body().contentLength();
            long done = 0;
            long shownDone = 0;
            long shownAt = SystemClock.uptimeMillis();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - shownAt >= PROGRESS_EVERY_MS) {
                        if (!progress(resolver, id, done, total, (done - shownDone) * 1000 / (now - shownAt))) {
                            return 0;
                        }
                        shownDone = done;
                        shownAt = now;
                    }
                }
            }
            return progress(resolver, id, done, done, 0) ? Table.STATUS_SUCCESS : 0;
        } catch (IOException e) {
            return STATUS_TRANSFER_ERROR;
        }
    }

    /** Writes the row's bytes; false when the row is no longer running. */
    private static boolean progress(ContentResolver resolver, long id, long done, long total, long speed) {
        ContentValues values = new ContentValues();
        values.put(Table.COLUMN_BYTES_SO_FAR, done);
        if (total >= 0) {
            values.put(Table.COLUMN_TOTAL_SIZE, total);
        }
        values.put(Table.COLUMN_CURRENT_SPEED, speed);
        return update(resolver, id, Table.STATUS_RUNNING, values) > 0;
    }

    private static int update(ContentResolver resolver, long id, int fromStatus, ContentValues values) {
        return resolver.update(Table.CONTENT_URI, values,
                Table._ID + " = ? AND " + Table.COLUMN_STATUS + " = ?",
                new String[] {String.valueOf(id), String.valueOf(fromStatus)});
    }
}
