/*
 * Stores objects as JSON strings in shared preferences and reads them back, addressing each entry
 * by a GiftPopupConfig's primary key and secondary key, with an optional suffix appended to the
 * secondary key. The helpers used here, including getString, putValue, removeKey, clearPreferences
 * and gson, come from SharedPreferencesHelper. Reads return null when the stored string is missing
 * or empty. Writes skip null objects, so removeCache or clearGroup is the only way to drop an
 * entry.
 */
package com.solrino.gift.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.SharedPreferencesHelper;

import app.gift.GiftPopupConfig;

import java.util.List;

public class GiftCacheUtil extends SharedPreferencesHelper {

    /**清楚缓存**/
    public static void clearGroup(GiftPopupConfig config){
        // Uses only the primary key, unlike removeCache, which also names the secondary key.
        clearPreferences(config.getPrimaryKey());
    }

    public static void removeCache(GiftPopupConfig config) {
        removeKey(config.getPrimaryKey(), config.getSecondaryKey());
    }
    /**
     * 获取实体缓存
     */
    public static <T> T getCache(GiftPopupConfig config, Class<T> clazz) {
        String cacheString = getString(config.getPrimaryKey(), config.getSecondaryKey());
        // A missing entry and an empty string are treated alike and both give null rather than a
        // parse attempt.
        if (TextUtils.isEmpty(cacheString)) {
            return null;
        }
        // Non-empty JSON is mapped into clazz by the inherited gson instance.
        return gson.fromJson(cacheString, clazz);
    }

    /**
     * 获取实体缓存
     *
     * @param suffix 二级key的id后缀
     */
    public static <T> T getCacheWithSuffix(GiftPopupConfig config, Class<T> clazz, String suffix) {
        // The suffix is joined directly to the secondary key, so secondary key "rank" with suffix
        // "_42" reads key "rank_42". The write must use putCacheWithSuffix with the same suffix to
        // reach the same entry.
        String cacheString = getString(config.getPrimaryKey(), config.getSecondaryKey() + suffix);
        if (TextUtils.isEmpty(cacheString)) {
            return null;
        }
        return gson.fromJson(cacheString, clazz);
    }

    /**
     * 获取列表缓存
     */
    public static <T> List<T> getCacheList(GiftPopupConfig config, TypeToken<List<T>> token) {
        String cacheString = getString(config.getPrimaryKey(), config.getSecondaryKey());
        if (TextUtils.isEmpty(cacheString)) {
            return null;
        }
        // The TypeToken carries the full generic type; a Class object cannot describe List<T>, so
        // gson needs this to know the element type.
        return gson.fromJson(cacheString, token.getType());
    }


    /**存缓存**/
    public static void putCache(GiftPopupConfig config, Object object) {
        // A null object writes nothing and leaves any earlier value under this key in place.
        if (object != null) {
            putValue(config.getPrimaryKey(), config.getSecondaryKey(), gson.toJson(object));
        }
    }

    /**
     * 存缓存
     *
     * @param object 缓存实体
     * @param suffix 二级key的id后缀
     */
    public static void putCacheWithSuffix(GiftPopupConfig config, Object object, String suffix) {
        if (object != null) {
            putValue(config.getPrimaryKey(), config.getSecondaryKey() + suffix, gson.toJson(object));
        }
    }
}
