/*
 * Static helpers that read and write live_music rows through the app ContentResolver on
 * MusicContract.CONTENT_URI, which MusicProvider matches as URI_ITEM. Every method takes its
 * Context from AppResources, so the app must be initialised first. Inserts all funnel into
 * insert2, queries map rows through fromCursor into LiveMusicBean, and deletes return the
 * provider's row count.
 */
package com.solrino.room.music.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.solrino.room.core.bean.LiveMusicBean;

import app.appinit.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 对直播间的音乐数据库进行操作
 */
public class MusicDao {

    /**
     * Needs a cursor holding every listed column, as a null projection gives through the
     * provider's projection map; the cursor must already be positioned on a row.
     */
    private static LiveMusicBean fromCursor(Cursor cursor) {
        LiveMusicBean bean = new LiveMusicBean();
        bean.setId(cursor.getInt(cursor.getColumnIndex(MusicContract.Columns.ID)));
        bean.setMusicName(cursor.getString(cursor.getColumnIndex(MusicContract.Columns.NAME)));
        bean.setMusicAuthor(cursor.getString(cursor.getColumnIndex(MusicContract.Columns.AUTHOR)));
        bean.setMusicLength(cursor.getLong(cursor.getColumnIndex(MusicContract.Columns.LENGTH)));
        bean.setMusicPath(cursor.getString(cursor.getColumnIndex(MusicContract.Columns.PATH)));
        bean.setCreateTime(cursor.getLong(cursor.getColumnIndex(MusicContract.Columns.CREATE_TIME)));
        bean.setUpdateTime(cursor.getLong(cursor.getColumnIndex(MusicContract.Columns.UPDATE_TIME)));
        bean.setJsonString(cursor.getString(cursor.getColumnIndex(MusicContract.Columns.JSON_STRING)));
        bean.setVar1(cursor.getInt(cursor.getColumnIndex(MusicContract.Columns.VAR1)));
        bean.setVar2(cursor.getLong(cursor.getColumnIndex(MusicContract.Columns.VAR2)));
        return bean;
    }

    public static void insertBean(LiveMusicBean bean) {
        String musicName = bean.getMusicName();
        String musicAuthor = bean.getMusicAuthor();
        String musicPath = bean.getMusicPath();
        long musicLength = bean.getMusicLength();
        long createTime = bean.getCreateTime();
        long updateTime = bean.getUpdateTime();
        String jsonString = bean.getJsonString();
        int var1 = bean.getVar1();
        long var2 = bean.getVar2();
        insert2(musicName, musicAuthor, musicPath, musicLength, createTime, updateTime, jsonString, var1, var2);
    }

    /**
     * Stamps createTime with the current millis and leaves updateTime, jsonString and both
     * reserved fields at 0 or null.
     */
    public static void insertNow(String name, String author, String path, long musicLength) {
        long now = System.currentTimeMillis();
        insert2(name, author, path, musicLength, now, 0, null, 0, 0);
    }

    public static void insert2(String name, String author, String path, long musicLength, long createTime, long updateTime, String jsonString, int var1, long var2) {
        ContentValues values = new ContentValues();
        values.put(MusicContract.Columns.NAME, name);
        values.put(MusicContract.Columns.AUTHOR, author);
        values.put(MusicContract.Columns.PATH, path);
        values.put(MusicContract.Columns.LENGTH, musicLength);
        values.put(MusicContract.Columns.CREATE_TIME, createTime);
        values.put(MusicContract.Columns.UPDATE_TIME, updateTime);
        values.put(MusicContract.Columns.JSON_STRING, jsonString);
        values.put(MusicContract.Columns.VAR1, var1);
        values.put(MusicContract.Columns.VAR2, var2);
        Context context = AppResources.getInstance().getContext();
        // The provider accepts inserts only on the plain "item" URI; the returned row URI is
        // discarded here.
        context.getContentResolver().insert(MusicContract.CONTENT_URI, values);
    }


    /**
     * Each bean is skipped when a row with its path already exists; because inserts happen one by
     * one, a second bean in the same array with an already inserted path is also skipped. Keys of
     * the array are ignored.
     */
    public static void insertAll(SparseArray<LiveMusicBean> liveMusicBeans) {
        int cnt = liveMusicBeans.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                LiveMusicBean bean = liveMusicBeans.valueAt(i);
                if (!existsByPath(bean.getMusicPath())) {
                    insertBean(bean);
                }
            }
        }

    }

    /**
     * Returns an empty list rather than null when there is no cursor or no rows; if a row fails to
     * map, the exception is printed and the rows read so far are returned.
     */
    public static List<LiveMusicBean> queryAll() {
        List<LiveMusicBean> list = null;
        ContentResolver resolver = AppResources.getInstance().getContext().getContentResolver();
        Cursor cursor = resolver.query(MusicContract.CONTENT_URI, null, null, null, null);
        try {
            list = new ArrayList<>();
            if (cursor != null && !cursor.isClosed()) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(fromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static boolean existsByPath(String musicPath) {
        Context context = AppResources.getInstance().getContext();
        // The path is bound as a selection argument, and any matching row count above zero means
        // it exists.
        Cursor cursor = context.getContentResolver().query(MusicContract.CONTENT_URI, null, MusicContract.Columns.PATH + "=?", new String[]{musicPath}, null);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    public static int deleteById(int id) {
        Context context = AppResources.getInstance().getContext();
        // Deletes through the plain item URI with an _id selection, returning 0 when no row has
        // that id.
        return context.getContentResolver().delete(MusicContract.CONTENT_URI, MusicContract.Columns.ID + "=?", new String[]{String.valueOf(id)});
    }

    public static int deleteByPath(String path) {
        Context context = AppResources.getInstance().getContext();
        // Removes every row with this exact path, so duplicates are deleted together.
        return context.getContentResolver().delete(MusicContract.CONTENT_URI, MusicContract.Columns.PATH + "=?", new String[]{path});
    }

}
