/*
 * Keeps a capped, newest-first search history of plain and AI keywords in shared preferences, and
 * holds it in memory once loaded. Reads go through getCache, which loads once from the JSON record
 * key, migrates the older comma-separated keyword key when that yields nothing, and normalizes the
 * result. Writes update the in-memory list and persist it through saveRecords, or remove the keys.
 * Type 1 marks an AI record, and at most ten records are kept.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.search.data.DataSearchHistoryItem;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class SearchHistoryManager {

    private static final String tag = "SearchHistoryManager";
    private static final String recordsKey = "history_search_records_v2";
    private static final String keywordsKey = "history_search_keywords";
    /**
     * Applied both on load, where normalizeRecords keeps the first ten, and on insert, where the
     * list is trimmed to nine before the new record goes to the front.
     */
    private static final int maxCount = 10;

    private final Context context;
    /**
     * Null until first access, when getCache fills it; saveRecords, removeAiRecords and clear each
     * replace it so memory matches what was written.
     */
    private List<DataSearchHistoryItem> cache;

    public SearchHistoryManager(Context context) {
        // A null context is stored as null and passed on to SpUtils as is.
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Outside AI mode the AI records are purged from both the cache and storage first, so a later
     * AI-mode call no longer sees them; the caller always gets a new list, never the cache itself.
     */
    public List<DataSearchHistoryItem> getRecords(boolean isAiMode) {
        List<DataSearchHistoryItem> records = getCache();
        if (!isAiMode) {
            records = removeAiRecords(records);
        }
        return filterByAiType(records, isAiMode);
    }

    public void addRecord(String keyword) {
        insertRecord(keyword, 0);
    }

    public void addAiRecord(String keyword) {
        insertRecord(keyword, 1);
    }

    /**
     * An empty list rather than null stops getCache from reloading, and removing the legacy key
     * too keeps migration from bringing old keywords back.
     */
    public void clear() {
        cache = new ArrayList<>();
        SpUtils.remove(context, recordsKey);
        SpUtils.remove(context, keywordsKey);
    }

    private List<DataSearchHistoryItem> filterByAiType(List<DataSearchHistoryItem> records, boolean isAiMode) {
        List<DataSearchHistoryItem> result = new ArrayList<>();
        if (records == null || records.isEmpty()) {
            return result;
        }
        for (DataSearchHistoryItem item : records) {
            if (item == null) {
                continue;
            }
            if (!isAiMode && item.isAiType()) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    private List<DataSearchHistoryItem> removeAiRecords(List<DataSearchHistoryItem> records) {
        List<DataSearchHistoryItem> result = records == null ? new ArrayList<>() : new ArrayList<>(records);
        boolean changed = false;
        for (int i = result.size() - 1; i >= 0; i--) {
            DataSearchHistoryItem item = result.get(i);
            if (item != null && item.isAiType()) {
                result.remove(i);
                changed = true;
            }
        }
        // Storage is rewritten only when something was removed, but the cache becomes the filtered
        // copy either way.
        if (changed) {
            saveRecords(result);
        }
        cache = result;
        return result;
    }

    /**
     * Type is 0 for a plain search and 1 for an AI search. Example: with ten records and no match,
     * the loop trims to nine and the new one goes first, giving ten; with a match, that entry is
     * removed first, so a repeated keyword moves to the front instead of appearing twice.
     */
    private void insertRecord(String keyword, int type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<DataSearchHistoryItem> records = getCache();
        removeDuplicates(records, keyword, type);
        while (records.size() >= maxCount) {
            records.remove(records.size() - 1);
        }
        records.add(0, new DataSearchHistoryItem(keyword, type, System.currentTimeMillis()));
        saveRecords(records);
    }

    private void removeDuplicates(List<DataSearchHistoryItem> records, String keyword, int type) {
        for (int i = records.size() - 1; i >= 0; i--) {
            DataSearchHistoryItem item = records.get(i);
            if (item == null) {
                records.remove(i);
                continue;
            }
            // The same text saved as plain and as AI counts as two records; null entries are
            // pruned on the same pass.
            if (type == item.getType() && TextUtils.equals(keyword, item.getKeyword())) {
                records.remove(i);
            }
        }
    }

    private List<DataSearchHistoryItem> getCache() {
        if (cache == null) {
            cache = loadRecords();
        }
        return cache;
    }

    /**
     * Migration runs only when the current key yields nothing, which includes JSON that fails to
     * parse.
     */
    private List<DataSearchHistoryItem> loadRecords() {
        List<DataSearchHistoryItem> records = readRecords();
        if (records.isEmpty()) {
            records = migrateLegacyKeywords();
        }
        return normalizeRecords(records);
    }

    private List<DataSearchHistoryItem> readRecords() {
        String json = SpUtils.get(context, recordsKey, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<DataSearchHistoryItem> records = (List<DataSearchHistoryItem>) GsonUtil.fromJsonType(
                    json,
                    new TypeToken<List<DataSearchHistoryItem>>() {}.getType()
            );
            return normalizeRecords(records);
        } catch (Exception e) {
            AppLogger.common(tag, e.getMessage());
            return new ArrayList<>();
        }
    }

    // Moves the old comma-separated keyword list into the record format and drops the old key.
    private List<DataSearchHistoryItem> migrateLegacyKeywords() {
        List<DataSearchHistoryItem> records = readLegacyKeywords();
        if (!records.isEmpty()) {
            saveRecords(records);
            SpUtils.remove(context, keywordsKey);
        }
        return records;
    }

    private List<DataSearchHistoryItem> readLegacyKeywords() {
        List<DataSearchHistoryItem> records = new ArrayList<>();
        String keywords = SpUtils.get(context, keywordsKey, "");
        if (TextUtils.isEmpty(keywords)) {
            return records;
        }
        // A decoding failure ends the loop but keeps the keywords already decoded.
        try {
            for (String keyword : keywords.split(",")) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                String decoded = URLDecoder.decode(keyword, "UTF-8");
                if (!TextUtils.isEmpty(decoded)) {
                    records.add(new DataSearchHistoryItem(decoded, 0, 0L));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return normalizeRecords(records);
    }

    /**
     * Keeps input order, skips null and invalid records, rewrites any type other than 1 to 0 on
     * the record itself, and stops after ten; 12 valid records in give the first 10 out.
     */
    private List<DataSearchHistoryItem> normalizeRecords(List<DataSearchHistoryItem> records) {
        List<DataSearchHistoryItem> result = new ArrayList<>();
        if (records == null || records.isEmpty()) {
            return result;
        }
        for (DataSearchHistoryItem record : records) {
            if (record == null || !record.isValid()) {
                continue;
            }
            if (record.getType() != 1) {
                record.setType(0);
            }
            result.add(record);
            if (result.size() >= maxCount) {
                break;
            }
        }
        return result;
    }

    private void saveRecords(List<DataSearchHistoryItem> records) {
        // Caches a copy, so later changes to the caller's list don't reach the cache, then writes
        // the whole list as JSON under the current key.
        List<DataSearchHistoryItem> result = records == null ? new ArrayList<>() : new ArrayList<>(records);
        cache = result;
        SpUtils.put(context, recordsKey, GsonUtil.toJson(result));
    }
}
