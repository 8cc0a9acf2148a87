/*
 * Constants shared by MusicDao and MusicProvider: the live_music table and column names, the
 * provider authority, URI match codes, MIME types and the two content URIs.
 */
package com.solrino.room.music.db;

import android.net.Uri;

/**
 * 直播间音乐的数据库描述
 */
public class MusicContract {

    public static final class Columns {
        public static final String ID = "_id"; // 音乐记录数据库ID
        public static final String NAME = "music_name"; // 音乐名称
        public static final String AUTHOR = "music_author"; // 音乐作者
        public static final String LENGTH = "music_length"; // 音乐时长
        public static final String CREATE_TIME = "music_create_time"; // 创建时间
        public static final String UPDATE_TIME = "music_update_time"; // 更新时间
        public static final String PATH = "music_path"; // 音乐路径
        public static final String JSON_STRING = "music_json_string"; // JSON文本
        public static final String VAR1 = "music_VAR1"; // 保留变量
        public static final String VAR2 = "music_VAR2"; // 保留变量
    }

    public static final String TABLE_NAME = "live_music";

    /**
     * Used by the provider whenever a query passes an empty sort order, so rows come back in
     * ascending _id order.
     */
    public static final String DEFAULT_SORT_ORDER = Columns.ID + " asc";

    public static final String AUTHORITY = "com.solrino.kilaaudio.provider.music";

    public static final int URI_ITEM = 1; // 直播间音乐列表
    public static final int URI_ITEM_ID = 2; // 指定ID的音乐
    /**
     * Both "pos" and "pos/N" URIs map to this code; the provider turns N into a row offset.
     */
    public static final int URI_POS = 3; // 指定位置的音乐

    public static final String MIME_DIR = "com.uxinlive.cursor.dir/uxinlive.music";
    public static final String MIME_ITEM = "com.uxinlive.cursor.item/uxinlive.music";

    /**
     * MusicDao sends every insert, query and delete through this "item" URI, matched as URI_ITEM.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/item");
    /**
     * Addresses a single row by its position in the sorted list, in the form "pos/N".
     */
    public static final Uri POS_URI = Uri.parse("content://" + AUTHORITY + "/pos");
}
