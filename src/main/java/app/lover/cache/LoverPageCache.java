/*
 * Stores objects as Gson JSON strings through the inherited SharedPreferencesHelper calls. Each
 * entry is filed under a LoverPage's page name, keyed by its tab name plus an optional suffix.
 * Reads return null when the stored string is missing or empty; otherwise they parse it back into
 * the requested class or list type.
 */
package app.lover.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.SharedPreferencesHelper;

import java.util.List;

public class LoverPageCache extends SharedPreferencesHelper {

    public static void clearCache(LoverPage page) {
        clearPreferences(page.getPageName());
    }

    /**
     * Same as passing an empty suffix, so the key is just the tab name.
     */
    public static <T> T getCache(LoverPage page, Class<T> clazz) {
        return getCache(page, clazz, "");
    }

    /**
     * For example, VIRTUAL_LOVER_SONG with suffix "_2" reads key virtual_lover_song_2 under
     * virtual_lover_feed_page.
     */
    public static <T> T getCache(LoverPage page, Class<T> clazz, String suffix) {
        String datas = getString(page.getPageName(), page.getTabName() + suffix);
        if (TextUtils.isEmpty(datas)) return null;
        return SharedPreferencesHelper.gson.fromJson(datas, clazz);
    }

    /**
     * Behaves like the suffixed overload called with an empty suffix.
     */
    public static <T> List<T> getCacheList(LoverPage page, TypeToken<List<T>> type) {
        String datas = getString(page.getPageName(), page.getTabName());
        if (TextUtils.isEmpty(datas)) return null;
        return SharedPreferencesHelper.gson.fromJson(datas, type.getType());
    }

    public static <T> List<T> getCacheList(LoverPage page, TypeToken<List<T>> type, String suffix) {
        String datas = getString(page.getPageName(), page.getTabName() + suffix);
        if (TextUtils.isEmpty(datas)) return null;
        return SharedPreferencesHelper.gson.fromJson(datas, type.getType());
    }

    /**
     * Removes only the unsuffixed key; entries written with a suffix are left in place.
     */
    public static void removeCache(LoverPage page) {
        removeKey(page.getPageName(), page.getTabName());
    }

    public static void putCache(LoverPage page, Object data) {
        putCache(page, data, "");
    }

    /**
     * Null data is ignored, so it never overwrites or removes an existing entry.
     */
    public static void putCache(LoverPage page, Object data, String suffix) {
        if (data != null) {
            putValue(page.getPageName(), page.getTabName() + suffix, SharedPreferencesHelper.gson.toJson(data));
        }
    }
}
