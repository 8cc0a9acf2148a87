package com.solrino.collect.dbdownload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.solrino.collect.dbdownload.DownloadContract.Table;

/**
 * Serves the download table: my_downloads (rows not marked deleted) and all_downloads (every
 * row), each also by row id. Selections come from the callers with their arguments.
 */
public class DownloadProvider extends ContentProvider {

    private static final String DB_NAME = "ux_downloads.db";
    private static final int DB_VERSION = 1;

    private static final int MY_DOWNLOADS = 1;
    private static final int MY_DOWNLOADS_ID = 2;
    private static final int ALL_DOWNLOADS = 3;
    private static final int ALL_DOWNLOADS_ID = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DownloadContract.AUTHORITY, "my_downloads", MY_DOWNLOADS);
        MATCHER.addURI(DownloadContract.AUTHORITY, "my_downloads/#", MY_DOWNLOADS_ID);
        MATCHER.addURI(DownloadContract.AUTHORITY, "all_downloads", ALL_DOWNLOADS);
        MATCHER.addURI(DownloadContract.AUTHORITY, "all_downloads/#", ALL_DOWNLOADS_ID);
    }

    private SQLiteOpenHelper dbHelper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + Table.NAME + " ("
                    + Table._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Table.COLUMN_URI + " TEXT, "
                    + Table.COLUMN_HINT + " TEXT, "
                    + Table.COLUMN_DATA + " TEXT, "
                    + Table.COLUMN_LOCAL_URI + " TEXT, "
                    + Table.COLUMN_MIME_TYPE + " TEXT, "
                    + Table.COLUMN_TITLE + " TEXT, "
                    + Table.COLUMN_STATUS + " INTEGER, "
                    + Table.COLUMN_VISIBILITY + " INTEGER, "
                    + Table.COLUMN_IS_VISIBLE + " INTEGER NOT NULL DEFAULT 1, "
                    + Table.COLUMN_ALLOWED_NETWORK_TYPES + " INTEGER, "
                    + Table.COLUMN_PRIORITY + " INTEGER, "
                    + Table.COLUMN_REQUEST_HEADERS + " TEXT, "
                    + Table.COLUMN_TOTAL_SIZE + " INTEGER NOT NULL DEFAULT -1, "
                    + Table.COLUMN_BYTES_SO_FAR + " INTEGER NOT NULL DEFAULT 0, "
                    + Table.COLUMN_CURRENT_SPEED + " INTEGER NOT NULL DEFAULT 0, "
                    + Table.COLUMN_REFERER + " TEXT, "
                    + Table.COLUMN_DOWNLOAD_TYPE + " TEXT, "
                    + Table.COLUMN_SET_NUMBER + " INTEGER, "
                    + Table.COLUMN_EXTRA_DATA_ID + " TEXT, "
                    + Table.COLUMN_EXTRA_DATA_JSON + " TEXT, "
                    + Table.COLUMN_EXTRA_DATA_2 + " TEXT, "
                    + Table.COLUMN_EXTRA_DATA_4 + " TEXT, "
                    + Table.COLUMN_LAST_MODIFIED + " INTEGER, "
                    + Table.COLUMN_DELETED + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        // As the app's process starts: rows left pending or running by the last one are taken up again.
        DownloadRunner.start(getContext());
        return true;
    }

    /** The caller's selection, narrowed to one row id and, for my_downloads, to live rows. */
    private static String where(int match, String selection) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(selection)) {
            sb.append('(').append(selection).append(')');
        }
        if (match == MY_DOWNLOADS_ID || match == ALL_DOWNLOADS_ID) {
            sb.append(sb.length() > 0 ? " AND " : "").append(Table._ID).append(" = ?");
        }
        if (match == MY_DOWNLOADS || match == MY_DOWNLOADS_ID) {
            sb.append(sb.length() > 0 ? " AND " : "").append(Table.COLUMN_DELETED).append(" = 0");
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static String[] whereArgs(int match, Uri uri, String[] selectionArgs) {
        if (match != MY_DOWNLOADS_ID && match != ALL_DOWNLOADS_ID) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        args[n] = String.valueOf(ContentUris.parseId(uri));
        return args;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = match(uri);
        String limit = uri.getQueryParameter("limit");
        Cursor cursor = dbHelper.getReadableDatabase().query(Table.NAME, projection,
                where(match, selection), whereArgs(match, uri, selectionArgs), null, null,
                sortOrder, limit);
        if (cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = match(uri);
        return match == MY_DOWNLOADS_ID || match == ALL_DOWNLOADS_ID
                ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        match(uri);
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(Table.COLUMN_LAST_MODIFIED)) {
            row.put(Table.COLUMN_LAST_MODIFIED, System.currentTimeMillis());
        }
        long id = dbHelper.getWritableDatabase().insert(Table.NAME, null, row);
        if (id < 0) {
            return null;
        }
        notifyChange();
        startIfPending(row);
        return ContentUris.withAppendedId(Table.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = dbHelper.getWritableDatabase().delete(Table.NAME, where(match, selection),
                whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(Table.COLUMN_LAST_MODIFIED)) {
            row.put(Table.COLUMN_LAST_MODIFIED, System.currentTimeMillis());
        }
        int count = dbHelper.getWritableDatabase().update(Table.NAME, row, where(match, selection),
                whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            notifyChange();
            startIfPending(row);
        }
        return count;
    }

    /** A row stored or set pending (enqueue, resume, restart) is fetched by DownloadRunner. */
    private void startIfPending(ContentValues row) {
        if (getContext() != null && Integer.valueOf(Table.STATUS_PENDING).equals(row.getAsInteger(Table.COLUMN_STATUS))) {
            DownloadRunner.start(getContext());
        }
    }

    private void notifyChange() {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(Table.CONTENT_URI, null);
            getContext().getContentResolver().notifyChange(Table.ALL_CONTENT_URI, null);
        }
    }
}
