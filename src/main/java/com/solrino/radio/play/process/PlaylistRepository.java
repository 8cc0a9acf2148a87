/*
 * Saves and loads lists of DataRadioDramaSet through RadioProcessProvider, with the URI path
 * choosing the table. Writing clears every row at the path and then inserts the sets as JSON
 * arrays of at most 120 sets per row. Reading parses each row's array and joins them in cursor
 * order, so a list written and read back keeps its order. A single instance is shared through a
 * lazy holder class.
 */
package com.solrino.radio.play.process;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.log.AppLogger;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * play list information storage
 */
public class PlaylistRepository {

    /**
     * Most sets serialized into one row; for example 250 sets become rows of 120, 120 and 10.
     */
    private static final int BATCH_SIZE = 120;
    private static final String TAG = "b";

    /**
     * Holder is loaded on the first call, and JVM class initialization creates INSTANCE exactly
     * once even across threads.
     */
    public static PlaylistRepository getInstance() {
        return Holder.INSTANCE;
    }

    private Uri buildUri(String path) {
        return Uri.parse("content://" + RadioProcessProvider.AUTHORITY + File.separator + path);
    }

    public List<DataRadioDramaSet> getPlaylist(Context context) {
        return queryPlaylist(context, RadioProcessProvider.PLAYLIST_PATH);
    }

    /**
     * Never returns null: a missing resolver or cursor gives an empty list, and a parse error
     * partway through keeps the sets already added.
     */
    public List<DataRadioDramaSet> queryPlaylist(Context context, String path) {
        List<DataRadioDramaSet> playDramaList = new ArrayList<>();
        ContentResolver reslover = context.getContentResolver();
        if (reslover == null) {
            return playDramaList;
        }

        Cursor cursor = reslover.query(buildUri(path),
                new String[]{PlayDatabaseHelper.PlayColumns.ID, PlayDatabaseHelper.PlayColumns.PLAY_SET_LIST},
                null, null, null);

        if (cursor == null) {
            return playDramaList;
        }

        int count = cursor.getCount();
        try {
            if (cursor.moveToFirst()) {
                do {
                    int columnIndex = cursor.getColumnIndex(PlayDatabaseHelper.PlayColumns.PLAY_SET_LIST);
                    // Each row holds one JSON array of sets; rows whose text is null or empty are
                    // skipped.
                    String json = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(json)) {
                        List<DataRadioDramaSet> data = GsonUtil.fromJsonArray(json, DataRadioDramaSet.class);
                        playDramaList.addAll(data);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            AppLogger.radioInfo(TAG, "error getting playlist data: msg = " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released even when JSON parsing throws.
            cursor.close();
        }

        AppLogger.radioInfo(TAG, "gets the number of playlist data : size = " + playDramaList.size());
        return playDramaList;
    }

    public void savePlaylist(Context context, List<DataRadioDramaSet> playList) {
        writePlaylist(context, playList, RadioProcessProvider.PLAYLIST_PATH);
    }

    /**
     * Replaces the whole table behind the path. The delete runs before the null check, so a null
     * or empty list just clears the table. Rows are inserted one call at a time with no
     * transaction, so an exception partway leaves only the batches already inserted.
     */
    public void writePlaylist(Context context, List<DataRadioDramaSet> playList, String path) {
        long l = System.currentTimeMillis();

        try {
            ContentResolver reslover = context.getContentResolver();
            if (reslover == null) {
                return;
            }

            reslover.delete(buildUri(path), null, null);

            if (playList == null || playList.size() == 0) {
                return;
            }

            // Work on a deep copy so the caller's list keeps its descriptions
            String json = GsonUtil.toJson(playList);
            List<DataRadioDramaSet> data = GsonUtil.fromJsonArray(json, DataRadioDramaSet.class);

            List<DataRadioDramaSet> batchSets = new ArrayList<>();

            for (DataRadioDramaSet set : data) {
                // Descriptions on each set and its nested drama are blanked before storing, so
                // sets read back have empty descriptions.
                set.setDesc("");
                DataRadioDrama dataRadioDrama = set.getRadioDramaResp();
                if (dataRadioDrama != null){
                    dataRadioDrama.setDesc("");
                }
                batchSets.add(set);
                // Flush a full batch as one row and start the next.
                if (batchSets.size() >= BATCH_SIZE) {
                    ContentValues values = new ContentValues();
                    values.put(PlayDatabaseHelper.PlayColumns.PLAY_SET_LIST, GsonUtil.toJson(batchSets));
                    reslover.insert(buildUri(path), values);
                    batchSets.clear();
                }
            }

            // Store the remaining sets, fewer than BATCH_SIZE, as the last row.
            if (batchSets.size() > 0) {
                ContentValues values = new ContentValues();
                values.put(PlayDatabaseHelper.PlayColumns.PLAY_SET_LIST, GsonUtil.toJson(batchSets));
                reslover.insert(buildUri(path), values);
                batchSets.clear();
            }
        } catch (Exception ex) {
            AppLogger.radioInfo(TAG, "an error occurred in saving the playlist: error = " + ex.getMessage());
            ex.printStackTrace();
        }

        // Not reached on the early returns inside the try, so the timing is logged only after a
        // full save or a caught exception.
        AppLogger.radioInfo(TAG, "saving playlists takes time: time = " + (System.currentTimeMillis() - l));
    }

    private static class Holder {
        public static final PlaylistRepository INSTANCE = new PlaylistRepository();
    }
}
