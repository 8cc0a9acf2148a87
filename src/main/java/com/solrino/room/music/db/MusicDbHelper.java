/*
 * Creates and opens the SQLite database live_music.db at version 1 through SQLiteOpenHelper. The
 * helper calls onCreate the first time it opens the database and finds no file.
 */
package com.solrino.room.music.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the room's music database, with the one table that MusicContract describes.
 */
public class MusicDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "live_music.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases instead of
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public MusicDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MusicContract.TABLE_NAME + " ("
                + MusicContract.Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MusicContract.Columns.NAME + " TEXT, "
                + MusicContract.Columns.AUTHOR + " TEXT, "
                + MusicContract.Columns.LENGTH + " INTEGER, "
                + MusicContract.Columns.CREATE_TIME + " INTEGER, "
                + MusicContract.Columns.UPDATE_TIME + " INTEGER, "
                + MusicContract.Columns.PATH + " TEXT, "
                + MusicContract.Columns.JSON_STRING + " TEXT, "
                + MusicContract.Columns.VAR1 + " INTEGER, "
                + MusicContract.Columns.VAR2 + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
