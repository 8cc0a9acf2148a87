/*
 * Stores the playback position of each room's replay as a JSON list of DataPlayBackProgress, kept
 * in one preference value, "PrefsPlaybackProgress". Saving appends a new entry without removing
 * older ones for the same room, and drops the oldest 50 entries once the list holds 100. Reading
 * scans from the end, so the newest entry for a room wins. Both methods wipe the stored value when
 * it fails to parse.
 */
package com.solrino.room.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.live.DataPlayBackProgress;
import com.solrino.room.liveplayservice.LivePlayBackSPProvider;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class PlaybackProgressCache {

    private static final String TAG = "DataCacheUtils";

    /**
     * 获取回放播放进度
     */
    public static int getPlaybackPosition(long roomId) {
        Context mContext = AppResources.getInstance().getContext();
        String prefsPlaybackProgress = LivePlayBackSPProvider.getValue(mContext,
                "PrefsPlaybackProgress", "");
        List<DataPlayBackProgress> listPlaybackProgress = new ArrayList<>();
        // An empty stored value means nothing has been saved, and the result is 0.
        if (!TextUtils.isEmpty(prefsPlaybackProgress)) {
            try {
                listPlaybackProgress = GsonUtil.fromJsonType(prefsPlaybackProgress, new TypeToken<List<DataPlayBackProgress>>() {}.getType());
            } catch (Exception e) {
                AppLogger.liveInfo(TAG, "getPlaybackProgress " + e.getMessage());
                //Json解析失败 清空数据 避免下次重复解析失败
                LivePlayBackSPProvider.putValue(mContext,
                        "PrefsPlaybackProgress", "");
            }
        }
        // Also covers a parse result of null.
        if (listPlaybackProgress != null) {
            // Saves always append, so later entries are newer. Given [room 7 at 1000, room 7 at
            // 5000], this returns 5000.
            for (int i = listPlaybackProgress.size() - 1; i >= 0; i--) {
                DataPlayBackProgress dataPlayBackProgress = listPlaybackProgress.get(i);
                if (dataPlayBackProgress != null && dataPlayBackProgress.getRoomId() == roomId) {
                    return dataPlayBackProgress.getPlayPosition();
                }
            }
        }
        return 0;
    }

    /**
     * 存储回放播放进度
     */
    public static void savePlaybackPosition(long roomId, int position) {
        DataPlayBackProgress dataPlayBackProgress = new DataPlayBackProgress();
        dataPlayBackProgress.setRoomId(roomId);
        dataPlayBackProgress.setPlayPosition(position);
        Context mContext = AppResources.getInstance().getContext();
        String prefsPlaybackProgress = LivePlayBackSPProvider.getValue(mContext,
                "PrefsPlaybackProgress", "");
        // An ArrayList is needed because the list is changed below.
        ArrayList<DataPlayBackProgress> listPlaybackProgress = new ArrayList<DataPlayBackProgress>();
        if (!TextUtils.isEmpty(prefsPlaybackProgress)) {
            try {
                listPlaybackProgress = GsonUtil.fromJsonType(prefsPlaybackProgress, new TypeToken<ArrayList<DataPlayBackProgress>>() {}.getType());
            } catch (Exception e) {
                AppLogger.liveInfo(TAG, "savePlaybackProgress " + e.getMessage());
                //Json解析失败 清空数据 避免下次重复解析失败
                LivePlayBackSPProvider.putValue(mContext,
                        "PrefsPlaybackProgress", "");
            }
        }
        if (listPlaybackProgress != null) {
            // At 100 entries the 50 oldest are removed from the front and the new one is appended,
            // leaving 51.
            if (listPlaybackProgress.size() < 100) {
                listPlaybackProgress.add(dataPlayBackProgress);
            } else {
                //达到100条，删除前50条
                for (int i = 0; i < 50; i++) {
                    listPlaybackProgress.remove(0);
                }
                listPlaybackProgress.add(dataPlayBackProgress);
            }
            // The whole list is written back in one value, replacing what was read.
            String playbackPosition = GsonUtil.toJson(listPlaybackProgress);
            AppLogger.liveInfo(TAG, "savePlaybackProgress:" + playbackPosition);
            LivePlayBackSPProvider.putValue(mContext, "PrefsPlaybackProgress", playbackPosition);

        }
    }
}
