package com.solrino.collect.youth.utils;

import android.content.Context;

import com.solrino.base.utils.SpUtils;

/**
 * Youth-mode values (play-time totals, curfew times and flags, the cached age setting), kept in
 * the preference file that YouthModelUtils also reads through SpUtils.
 */
public final class YouthPrefs {

    public static final String FILE_NAME = "PrefsFileAboutPersonModule";

    public static final Storage storage = new Storage();

    private YouthPrefs() {
    }

    public static final class Storage {

        private Storage() {
        }

        /**
         * The stored value, or defaultValue when the key is absent; the type follows defaultValue.
         */
        public Object get(Context context, String key, Object defaultValue) {
            return SpUtils.get(context, FILE_NAME, key, defaultValue);
        }

        public void put(Context context, String key, Object value) {
            SpUtils.put(context, FILE_NAME, key, value);
        }
    }
}
