/*
 * Wraps one process-wide ContentResolver and turns each operation into provider calls on the
 * downloads table. enqueue inserts a row built by Request. query reads rows and wraps the cursor
 * so the status column is translated. Pause, resume, restart and remove each end in a single
 * update selected by row id. The one piece of shared mutable state is baseUri: the access switches
 * write it and query reads it, so a switch set for one caller applies to later queries from every
 * caller unless the query builder chooses for itself.
 */
package com.solrino.collect.dbdownload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.text.TextUtils;

import com.solrino.collect.dbdownload.DownloadContract.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's download record store: enqueues requests as rows of {@link DownloadProvider}, lists
 * them, and pauses, resumes, restarts or removes them. Statuses are stored in the raw form (190
 * pending, 192 running, 193 paused, 200 done, 400 and above failed) and reported by
 * {@link #query(DownloadQuery.Builder)} in the android.app.DownloadManager form.
 */
public class DownloadDbManager {

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile DownloadDbManager instance;

    private final ContentResolver resolver;
    private Uri baseUri = Table.CONTENT_URI;

    private DownloadDbManager(Context context) {
        // The Context passed to the first getInstance call fixes the resolver for the life of the
        // process. Contexts passed to later calls are ignored.
        resolver = context.getApplicationContext() != null
                ? context.getApplicationContext().getContentResolver() : context.getContentResolver();
    }

    public static DownloadDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDbManager.class) {
                if (instance == null) {
                    instance = new DownloadDbManager(context);
                }
            }
        }
        return instance;
    }

    /** With true, queries list every row, also those marked deleted. */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
        // This changes the default for every later query made through the shared instance, not
        // only the caller's own.
        baseUri = accessAllDownloads ? Table.ALL_CONTENT_URI : Table.CONTENT_URI;
    }

    // The callers set the same switch under these names before a query.
    public void setShowAll(boolean showAll) {
        setAccessAllDownloads(showAll);
    }

    public void setEnabled(boolean enabled) {
        setAccessAllDownloads(enabled);
    }

    public void setQueryFlag(boolean flag) {
        setAccessAllDownloads(flag);
    }

    public void setIncludeDeleted(boolean includeDeleted) {
        setAccessAllDownloads(includeDeleted);
    }

    public void setAutoNotify(boolean autoNotify) {
        setAccessAllDownloads(autoNotify);
    }

    public void setNotifyChanges(boolean notifyChanges) {
        setAccessAllDownloads(notifyChanges);
    }

    /** Stores the request as a pending row; returns its id, or -1 when the row was not stored. */
    public long enqueue(Request request) {
        Uri row = resolver.insert(Table.CONTENT_URI, request.toContentValues());
        // The new id is taken from the last path segment of the returned Uri, so a segment of 42
        // gives 42. A null insert result gives -1, and a segment that is not a number throws
        // NumberFormatException.
        return row == null ? -1 : Long.parseLong(row.getLastPathSegment());
    }

    public Cursor query(DownloadQuery.Builder query) {
        Uri uri = baseUri;
        if (query.getIncludeDeleted() != null) {
            // A choice made in the builder overrides baseUri for this query only. A null choice
            // leaves baseUri in force.
            uri = query.getIncludeDeleted() ? Table.ALL_CONTENT_URI : Table.CONTENT_URI;
        }
        if (query.getLimit() > 0) {
            // The limit travels as a Uri query parameter: a limit of 20 adds limit=20, while 0 or
            // less adds nothing. Applying it is left to the provider.
            uri = uri.buildUpon().appendQueryParameter("limit", String.valueOf(query.getLimit())).build();
        }
        Cursor cursor = resolver.query(uri, DownloadQuery.PROJECTION, query.getSelection(),
                query.getSelectionArgs(), query.getSortOrder());
        // Through the returned cursor, status reads by getInt, getLong or getString come back
        // translated. Other getters are not overridden and return the raw value.
        return cursor == null ? null : new StatusTranslator(cursor);
    }

    /** Marks the rows deleted and deletes their files; returns how many rows were marked. */
    public int remove(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        // Files are deleted first, while the rows can still be read for their paths. The update
        // then only sets the deleted flag, so the rows stay in the table.
        deleteFiles(ids);
        ContentValues values = new ContentValues();
        values.put(Table.COLUMN_DELETED, 1);
        return update(values, ids);
    }

    public int deleteDownload(int rowId) {
        // The int row id widens into a one-element long array for remove.
        return remove(rowId);
    }

    public void pauseDownload(long... ids) {
        setStatus(Table.STATUS_PAUSED_BY_APP, false, ids);
    }

    public void stopDownload(long id) {
        // This writes the same paused-by-app status as pauseDownload for a single row.
        setStatus(Table.STATUS_PAUSED_BY_APP, false, id);
    }

    public void resumeDownload(long... ids) {
        setStatus(Table.STATUS_PENDING, false, ids);
    }

    /** Puts the rows back to pending from the first byte. */
    public void restartDownload(long... ids) {
        // Restart also resets bytes_so_far to 0. Resume leaves that column alone, so a resumed row
        // keeps its recorded progress.
        setStatus(Table.STATUS_PENDING, true, ids);
    }

    // Row ids held as int (DownloadItem.getRowId) come in through these.
    public void pauseDownload(int id) {
        // The cast selects the long varargs overload. Without it, Java would pick this int method
        // again and the call would recurse; the same holds for resume and restart below.
        pauseDownload((long) id);
    }

    public void resumeDownload(int id) {
        resumeDownload((long) id);
    }

    public void restartDownload(int id) {
        restartDownload((long) id);
    }

    /** Whether a finished row carries this extra data id. */
    public boolean isDownloaded(String extraDataId) {
        return queryLocalPath(extraDataId) != null;
    }

    /** The file path of the finished row with this extra data id, or null. */
    public String queryLocalPath(String extraDataId) {
        // Only rows that are not marked deleted, have the raw status 200 and match on
        // extra_data_id count here. If several rows match, the first row the provider returns
        // decides the answer.
        Cursor cursor = resolver.query(Table.CONTENT_URI, new String[] {Table.COLUMN_HINT},
                Table.COLUMN_STATUS + " = ? AND " + Table.COLUMN_EXTRA_DATA_ID + " = ?",
                new String[] {String.valueOf(Table.STATUS_SUCCESS), extraDataId}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void setStatus(int status, boolean fromStart, long... ids) {
        // With no ids nothing is written, since idSelection would otherwise build an empty IN ()
        // clause.
        if (ids == null || ids.length == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Table.COLUMN_STATUS, status);
        if (fromStart) {
            values.put(Table.COLUMN_BYTES_SO_FAR, 0);
        }
        update(values, ids);
    }

    private int update(ContentValues values, long... ids) {
        // Updates go through ALL_CONTENT_URI, so the id selection reaches a row whatever its
        // deleted flag.
        return resolver.update(Table.ALL_CONTENT_URI, values, idSelection(ids), idArgs(ids));
    }

    private void deleteFiles(long... ids) {
        // Paths are read through ALL_CONTENT_URI, so rows already marked deleted are included. The
        // result of File.delete is not checked, so remove marks the rows whether or not their
        // files went away.
        Cursor cursor = resolver.query(Table.ALL_CONTENT_URI, new String[] {Table.COLUMN_HINT},
                idSelection(ids), idArgs(ids), null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static String idSelection(long... ids) {
        // Builds one placeholder per id. Three ids, for example, give _id IN (?,?,?), and idArgs
        // supplies the values in the same order.
        StringBuilder sb = new StringBuilder(Table._ID).append(" IN (");
        for (int i = 0; i < ids.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }

    private static String[] idArgs(long... ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    /** Reports the status column in the android.app.DownloadManager form. */
    private static class StatusTranslator extends CursorWrapper {
        private final int statusColumn;

        StatusTranslator(Cursor cursor) {
            super(cursor);
            // The index is looked up once. It is -1 when the projection has no status column; then
            // no index matches and every value passes through untranslated.
            statusColumn = cursor.getColumnIndex(Table.COLUMN_STATUS);
        }

        @Override
        public int getInt(int columnIndex) {
            return columnIndex == statusColumn ? translate(super.getInt(columnIndex)) : super.getInt(columnIndex);
        }

        @Override
        public long getLong(int columnIndex) {
            // The status is read as an int even through getLong, so getInt and getLong give the
            // same translated value.
            return columnIndex == statusColumn ? translate(super.getInt(columnIndex)) : super.getLong(columnIndex);
        }

        @Override
        public String getString(int columnIndex) {
            return columnIndex == statusColumn
                    ? String.valueOf(translate(super.getInt(columnIndex))) : super.getString(columnIndex);
        }

        private static int translate(int status) {
            // 190 becomes pending (1) and 192 becomes running (2). 193 lies between 192 and 200
            // and becomes paused (4), while 250 becomes done (8). 191 and 404 both fall through to
            // failed (16).
            if (status == Table.STATUS_PENDING) {
                return android.app.DownloadManager.STATUS_PENDING;
            } else if (status == Table.STATUS_RUNNING) {
                return android.app.DownloadManager.STATUS_RUNNING;
            } else if (status > Table.STATUS_RUNNING && status < Table.STATUS_SUCCESS) {
                return android.app.DownloadManager.STATUS_PAUSED;
            } else if (status >= Table.STATUS_SUCCESS && status < 300) {
                return android.app.DownloadManager.STATUS_SUCCESSFUL;
            }
            return android.app.DownloadManager.STATUS_FAILED;
        }
    }

    /** One download to enqueue: the address, where the file goes, and the record's fields. */
    public static class Request {
        private final Uri uri;
        private final List<String> headers = new ArrayList<>();
        private Uri destinationUri;
        private String title;
        private String mimeType;
        private int visibility;
        private int allowedNetworkTypes;
        private int priority;
        /**
         * -1 marks an unknown size; setTotalSize falls back to it.
         */
        private long totalSize = -1;
        private String referer;
        private String downloadType;
        private int setNumber;
        private String extraDataId;
        private String extraDataJson;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request addRequestHeader(String header, String value) {
            // Each header is stored as one "name: value" string. toContentValues joins them with
            // newline characters, so two headers become two lines in a single column value.
            headers.add(header + ": " + value);
            return this;
        }

        public Request setDestinationUri(Uri destinationUri) {
            this.destinationUri = destinationUri;
            return this;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Request setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Request setAllowedNetworkTypes(int allowedNetworkTypes) {
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public Request setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** size as decimal text; text that is no number leaves the size unknown. */
        public Request setTotalSize(String size) {
            // A null size also ends in the catch, because Long.parseLong throws
            // NumberFormatException for null.
            try {
                this.totalSize = Long.parseLong(size);
            } catch (NumberFormatException e) {
                this.totalSize = -1;
            }
            return this;
        }

        public Request setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        /** "0" a live playback, "1" a radio set, "2" a record, "3" a voice. */
        public Request setDownloadType(String downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        /** The playback download names its download type so. */
        public Request setExtraFlag(String flag) {
            return setDownloadType(flag);
        }

        public Request setSetNumber(String setNumber) {
            try {
                // Null or non-numeric text gives 0, which cannot then be told apart from a real
                // set number of 0.
                this.setNumber = Integer.parseInt(setNumber);
            } catch (NumberFormatException e) {
                this.setNumber = 0;
            }
            return this;
        }

        public Request setExtraDataId(String extraDataId) {
            this.extraDataId = extraDataId;
            return this;
        }

        public Request setExtraDataJson(String extraDataJson) {
            this.extraDataJson = extraDataJson;
            return this;
        }

        ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put(Table.COLUMN_URI, uri == null ? null : uri.toString());
            // Without a destination, the local uri, hint and _data columns are left out of the
            // insert. For such a row queryLocalPath later finds a null path and deleteFiles has
            // nothing to delete.
            if (destinationUri != null) {
                values.put(Table.COLUMN_LOCAL_URI, destinationUri.toString());
                values.put(Table.COLUMN_HINT, destinationUri.getPath());
                values.put(Table.COLUMN_DATA, destinationUri.getPath());
            }
            values.put(Table.COLUMN_TITLE, title);
            values.put(Table.COLUMN_MIME_TYPE, mimeType);
            // Every new row starts at the raw pending status 190. A request has no way to carry a
            // status of its own.
            values.put(Table.COLUMN_STATUS, Table.STATUS_PENDING);
            values.put(Table.COLUMN_VISIBILITY, visibility);
            values.put(Table.COLUMN_ALLOWED_NETWORK_TYPES, allowedNetworkTypes);
            values.put(Table.COLUMN_PRIORITY, priority);
            // An empty header list is stored as an empty string, not null.
            values.put(Table.COLUMN_REQUEST_HEADERS, TextUtils.join("\n", headers));
            values.put(Table.COLUMN_TOTAL_SIZE, totalSize);
            values.put(Table.COLUMN_REFERER, referer);
            values.put(Table.COLUMN_DOWNLOAD_TYPE, downloadType);
            // The lists and the finished-download receiver read the type under extra_data_4.
            values.put(Table.COLUMN_EXTRA_DATA_4, downloadType);
            values.put(Table.COLUMN_SET_NUMBER, setNumber);
            values.put(Table.COLUMN_EXTRA_DATA_ID, extraDataId);
            values.put(Table.COLUMN_EXTRA_DATA_JSON, extraDataJson);
            return values;
        }
    }
}
