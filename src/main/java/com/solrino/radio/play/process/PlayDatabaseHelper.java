/*
 * SQLite helper for the radio play store, at version 3, with three tables of the same shape: an
 * auto-increment id, a text column that holds a JSON list of drama sets, and a spare text column.
 * On a fresh install onCreate builds all three tables. On an existing install onUpgrade adds
 * whichever tables the old version lacks, choosing by the exact old and new version pair.
 */
package com.solrino.radio.play.process;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class PlayDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "radio_play.db";
    /**
     * Raising this runs onUpgrade on existing installs, and onUpgrade acts only on the exact pairs
     * 1→2, 1→3 and 2→3; any other pair leaves the schema as it was.
     */
    private static final int DB_VERSION = 3;
    public static final String TABLE_PLAY_LIST = "play_list_table";
    public static final String TABLE_SOURCE_PLAY_LIST = "source_play_list_table";
    public static final String TABLE_VOICE_LIST = "voice_list_table";

    public PlayDatabaseHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement harmless to run again; the same three statements are
        // repeated in onUpgrade and must stay in step with these.
        String SQL_PLAY_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_PLAY_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
        db.execSQL(SQL_PLAY_LIST);

        String SQL_SOURCE_PLAY_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SOURCE_PLAY_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
        db.execSQL(SQL_SOURCE_PLAY_LIST);

        String SQL_VOICE_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_VOICE_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
        db.execSQL(SQL_VOICE_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 the source and voice tables are created, from version 2 only the voice
        // table; the play list table is never created here.
        if (oldVersion == 1 && newVersion == 2) {
            String SQL_SOURCE_PLAY_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SOURCE_PLAY_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
            db.execSQL(SQL_SOURCE_PLAY_LIST);
        } else if (oldVersion == 1 && newVersion == 3) {
            String SQL_SOURCE_PLAY_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SOURCE_PLAY_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
            db.execSQL(SQL_SOURCE_PLAY_LIST);
            String SQL_VOICE_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_VOICE_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
            db.execSQL(SQL_VOICE_LIST);
        } else if (oldVersion == 2 && newVersion == 3){
            String SQL_VOICE_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_VOICE_LIST + "(" + PlayColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PlayColumns.PLAY_SET_LIST + " TEXT, " + PlayColumns.EXTRA_DATA + " TEXT " + ")";
            db.execSQL(SQL_VOICE_LIST);
        }

    }

    /**
     * Column names shared by all three tables and by PlaylistRepository's projection and inserts.
     */
    public static class PlayColumns {

        public static final String ID = "_id";

        public static final String PLAY_SET_LIST = "play_set_list";

        public static final String EXTRA_DATA = "extra_data";

    }
}
