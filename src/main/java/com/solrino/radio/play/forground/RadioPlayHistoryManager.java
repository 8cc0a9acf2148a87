/*
 * Keeps one shared, ordered history of played set ids capped at MAX_HISTORY_SIZE. addHistory
 * ignores invalid and repeated ids and evicts the oldest entry when the list is full. Callers can
 * force an immediate write with saveHistory.
 */
package com.solrino.radio.play.forground;

import com.google.gson.reflect.TypeToken;
import com.solrino.radio.helper.DanmakuCache;
import com.solrino.radio.helper.DanmakuCacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of played set ids, oldest first. It is loaded from DanmakuCache when the
 * singleton is created and saved back every SAVE_INTERVAL new ids.
 */
public class RadioPlayHistoryManager {
    private static final String TAG = "RadioPlayHistoryManager";
    private static final RadioPlayHistoryManager INSTANCE = new RadioPlayHistoryManager();
    private List<Long> historyIds = new ArrayList<>();
    private static final int MAX_HISTORY_SIZE = 100;
    private static final int SAVE_INTERVAL = 5;
    private int unsavedCount;

    public static RadioPlayHistoryManager getInstance() {
        return INSTANCE;
    }

    private RadioPlayHistoryManager() {
        List<Long> tempList = loadHistory();
        // When the read returns null, the empty list from the field initializer is kept.
        if (null != tempList) {
            historyIds.clear();
            historyIds.addAll(tempList);
        }
    }

    private List<Long> loadHistory() {
        return DanmakuCache.INSTANCE.readList(DanmakuCacheKeys.RADIO_PLAY_LIST, new TypeToken<List<Long>>() {
        });
    }

    public void addHistory(long radioSetId) {
        // Ids of zero or less are never recorded.
        if (radioSetId <= 0) {
            return;
        }
        if (null == historyIds) {
            historyIds = new ArrayList<>();
        }
        // A repeated id is left where it was and does not count toward the next save.
        if (historyIds.contains(radioSetId)) {
            return;
        }
        // Example: with 100 ids stored, the oldest at index 0 is removed before the new id is
        // appended, so the size stays 100.
        if (historyIds.size() >= MAX_HISTORY_SIZE) {
            historyIds.remove(0);
        }

        historyIds.add(radioSetId);
        unsavedCount++;
        // Up to four new ids can stay unsaved until the fifth one arrives or saveHistory is
        // called.
        if (unsavedCount >= SAVE_INTERVAL) {
            unsavedCount = 0;
            saveHistory();
        }
    }

    /**
     * Returns the live list, so changes made by callers affect this history directly.
     */
    public List<Long> getHistory() {
        return historyIds;
    }

    public void saveHistory() {
        if (null == historyIds) {
            return;
        }
        DanmakuCache.INSTANCE.writeList(DanmakuCacheKeys.RADIO_PLAY_LIST, historyIds);
    }
}
