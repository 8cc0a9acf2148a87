package com.solrino.person.helper;

import com.google.gson.reflect.TypeToken;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;

import java.util.List;

/**
 * Caches person page data as JSON files through DataCacheUtils: single beans under a key and a
 * user id, lists under a key. Reads block until the file is read and give null when nothing is
 * cached.
 */
public final class PersonCacheHelper {

    private PersonCacheHelper() {
    }

    public static <T> T get(String key, Class<T> clazz, String uid) {
        return DataCacheUtils.readSync(key + uid, clazz);
    }

    public static void save(String key, Object data, String uid) {
        DataCacheUtils.saveAsync(key + uid, data);
    }

    public static <T> T getList(String key, TypeToken<T> typeToken) {
        return DataCacheUtils.readSync(key, typeToken.getType());
    }

    public static void putList(String key, List<?> list) {
        DataCacheUtils.saveAsync(key, list);
    }
}
