/*
 * Serves the live_music table from a MusicDbHelper database under the music authority. Each
 * operation matches the URI first: query accepts item, item/N and pos/N; insert only item; update
 * and delete item and item/N; anything else throws IllegalArgumentException. Row ids from the URI
 * are appended to the caller's selection, and each query cursor is tied to its URI while writes
 * call notifyChange, so observers refresh after inserts, updates and deletes. onCreate must run
 * before any operation because it creates the helper and resolver they all use.
 */
package com.solrino.room.music.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 对直播间的音乐数据库进行管理
 */
public class MusicProvider extends ContentProvider {
    /**
     * Only these paths match. Any other URI makes every operation throw
     * IllegalArgumentException. "#" accepts digits only.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The authority string matches MusicContract.AUTHORITY, which is what makes CONTENT_URI
        // and POS_URI resolve here.
        URI_MATCHER.addURI("com.solrino.kilaaudio.provider.music", "item", MusicContract.URI_ITEM);
        URI_MATCHER.addURI("com.solrino.kilaaudio.provider.music", "item/#", MusicContract.URI_ITEM_ID);
        URI_MATCHER.addURI("com.solrino.kilaaudio.provider.music", "pos", MusicContract.URI_POS);
        // Both forms share URI_POS, but query reads the position from the second path segment, so
        // it expects the "pos/N" form.
        URI_MATCHER.addURI("com.solrino.kilaaudio.provider.music", "pos/#", MusicContract.URI_POS);
    }

    /**
     * An identity map of all ten columns; with it set on the query builder, a null projection
     * returns every column, which MusicDao.fromCursor relies on.
     */
    private static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(MusicContract.Columns.ID, MusicContract.Columns.ID);
        PROJECTION_MAP.put(MusicContract.Columns.NAME, MusicContract.Columns.NAME);
        PROJECTION_MAP.put(MusicContract.Columns.AUTHOR, MusicContract.Columns.AUTHOR);
        PROJECTION_MAP.put(MusicContract.Columns.LENGTH, MusicContract.Columns.LENGTH);
        PROJECTION_MAP.put(MusicContract.Columns.CREATE_TIME, MusicContract.Columns.CREATE_TIME);
        PROJECTION_MAP.put(MusicContract.Columns.UPDATE_TIME, MusicContract.Columns.UPDATE_TIME);
        PROJECTION_MAP.put(MusicContract.Columns.PATH, MusicContract.Columns.PATH);
        PROJECTION_MAP.put(MusicContract.Columns.JSON_STRING, MusicContract.Columns.JSON_STRING);
        PROJECTION_MAP.put(MusicContract.Columns.VAR1, MusicContract.Columns.VAR1);
        PROJECTION_MAP.put(MusicContract.Columns.VAR2, MusicContract.Columns.VAR2);
    }

    /**
     * Both fields are created in onCreate and shared by every operation.
     */
    private MusicDbHelper dbHelper = null;
    private ContentResolver contentResolver = null;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted = 0;
        switch (URI_MATCHER.match(uri)) {
            case MusicContract.URI_ITEM:
                rowsDeleted = db.delete(MusicContract.TABLE_NAME,
                        selection, selectionArgs);
                break;

            case MusicContract.URI_ITEM_ID:
                // The "#" pattern admits only digits, so this segment is a numeric id before it is
                // concatenated into the clause.
                String liveMusicId = uri.getPathSegments().get(1);
                // With a caller selection the clause becomes, for example, "_id=5 and
                // (music_path=?)", with the caller's arguments still bound.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = db.delete(MusicContract.TABLE_NAME,
                            MusicContract.Columns.ID + "=" + liveMusicId, null);
                } else {
                    rowsDeleted = db.delete(MusicContract.TABLE_NAME,
                            MusicContract.Columns.ID + "=" + liveMusicId + " and (" + selection + ")", selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Error Uri: " + uri);
        }
        // Observers of the given URI are notified even when no row was deleted.
        contentResolver.notifyChange(uri, null);
        return rowsDeleted;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case MusicContract.URI_ITEM:
                return MusicContract.MIME_DIR;
            case MusicContract.URI_ITEM_ID:
            // A position URI names one row, so it reports the single-item type like item/N.
            case MusicContract.URI_POS:
                return MusicContract.MIME_ITEM;
            default:
                throw new IllegalArgumentException("Error Uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        if (URI_MATCHER.match(uri) == MusicContract.URI_ITEM) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 on failure, in which case the returned URI ends in
            // "/-1"; the _id column is passed as the null-column hack for empty values.
            long minId = db.insert(MusicContract.TABLE_NAME, MusicContract.Columns.ID, values);
            result = ContentUris.withAppendedId(uri, minId);
            // Notifies on the new row's URI, such as ".../item/7", rather than the collection URI
            // passed in.
            contentResolver.notifyChange(result, null);
        } else {
            throw new IllegalArgumentException("Error Uri: " + uri);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        Context mContext = getContext();
        contentResolver = mContext.getContentResolver();
        dbHelper = new MusicDbHelper(mContext);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String limit = null;
        switch (URI_MATCHER.match(uri)) {
            case MusicContract.URI_ITEM:
                qb.setTables(MusicContract.TABLE_NAME);
                qb.setProjectionMap(PROJECTION_MAP);
                break;

            case MusicContract.URI_ITEM_ID:
                String liveMusicId = uri.getPathSegments().get(1);
                qb.setTables(MusicContract.TABLE_NAME);
                qb.setProjectionMap(PROJECTION_MAP);
                qb.appendWhere(MusicContract.Columns.ID + "=" + liveMusicId);
                break;

            case MusicContract.URI_POS:
                String pos = uri.getPathSegments().get(1);
                qb.setTables(MusicContract.TABLE_NAME);
                qb.setProjectionMap(PROJECTION_MAP);
                // SQLite reads "offset, count", so "3, 1" returns only the fourth row of the
                // sorted result; without the pos case no limit applies.
                limit = pos + ", 1";
                break;

            default:
                throw new IllegalArgumentException("Error Uri: " + uri);
        }

        String orderBy;
        // Callers passing null or an empty sort order get ascending _id, which keeps position
        // lookups stable.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = MusicContract.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy, limit);
        // Lets cursors from this query be refreshed when a later write notifies the same URI.
        c.setNotificationUri(contentResolver, uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsUpdated = 0;
        switch (URI_MATCHER.match(uri)) {
            case MusicContract.URI_ITEM:
                rowsUpdated = db.update(MusicContract.TABLE_NAME, values, selection, selectionArgs);
                break;
            case MusicContract.URI_ITEM_ID:
                String liveMusicId = uri.getPathSegments().get(1);
                // As in delete, the id from the URI is combined with any caller selection using
                // "and".
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = db.update(MusicContract.TABLE_NAME, values, MusicContract.Columns.ID + "=" + liveMusicId, null);
                } else {
                    rowsUpdated = db.update(MusicContract.TABLE_NAME, values, MusicContract.Columns.ID + "=" + liveMusicId + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Error Uri: " + uri);
        }
        // Change notification is sent on the given URI whatever the number of rows updated.
        contentResolver.notifyChange(uri, null);
        return rowsUpdated;
    }
}
