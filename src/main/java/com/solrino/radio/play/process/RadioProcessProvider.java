/*
 * Content provider that maps three URI paths to the three PlayDatabaseHelper tables. It opens one
 * writable database in onCreate, and query, insert and delete run straight against it on the
 * matched table. Delete ignores its selection and empties the table, insert notifies observers of
 * the URI, update does nothing and getType returns null.
 */
package com.solrino.radio.play.process;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Content provider backing the play list tables.
 */
public class RadioProcessProvider extends ContentProvider {

    /**
     * Must match the authority PlaylistRepository.buildUri puts into its content URIs.
     */
    public static final String AUTHORITY = "com.solrino.kilaaudio.radioProvider";
    public static final String PLAYLIST_PATH = "playlist";
    public static final String SOURCE_PLAY_LIST_PATH = "sourcePlayList";
    public static final String VOICE_LIST_PATH = "voiceList";
    private static final int MATCH_PLAYLIST = 1;
    private static final int MATCH_SOURCE_PLAY_LIST = 2;
    private static final int MATCH_VOICE_LIST = 3;

    private static final UriMatcher URI_MATCHER;
    PlayDatabaseHelper dbHelper;
    private Context context;
    private SQLiteDatabase database = null;

    static {
        // -1 is the code match() returns for URIs that were not added.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, PLAYLIST_PATH, MATCH_PLAYLIST);
        URI_MATCHER.addURI(AUTHORITY, SOURCE_PLAY_LIST_PATH, MATCH_SOURCE_PLAY_LIST);
        URI_MATCHER.addURI(AUTHORITY, VOICE_LIST_PATH, MATCH_VOICE_LIST);
    }

    /**
     * Returns null for a URI with an unregistered path.
     */
    private String getTableName(Uri uri){
        String tableName = null;
        int code = URI_MATCHER.match(uri);
        if (MATCH_PLAYLIST == code){
            tableName = PlayDatabaseHelper.TABLE_PLAY_LIST;
        }else if (MATCH_SOURCE_PLAY_LIST == code){
            tableName = PlayDatabaseHelper.TABLE_SOURCE_PLAY_LIST;
        } else if (MATCH_VOICE_LIST == code){
            tableName = PlayDatabaseHelper.TABLE_VOICE_LIST;
        }
        return tableName;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String table = getTableName(uri);
        // The selection arguments are not passed on, so every row in the table is removed; the
        // return value is the number of rows deleted.
        return database.delete(table, null, null);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String table = getTableName(uri);
        database.insert(table, null, values);
        // Observers of this URI are told after each row is inserted; the method returns null
        // instead of the new row's URI.
        context.getContentResolver().notifyChange(uri, null);
        return null;
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        dbHelper = new PlayDatabaseHelper(context);
        // Opening the database here runs PlayDatabaseHelper.onCreate or onUpgrade when the
        // provider is created, and the same handle serves every later call.
        database = dbHelper.getWritableDatabase();
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String table = getTableName(uri);
        // Projection, selection and sort order are passed through unchanged; group by, having and
        // limit are left null.
        return database.query(table, projection, selection, selectionArgs,
                null, null, sortOrder, null);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
