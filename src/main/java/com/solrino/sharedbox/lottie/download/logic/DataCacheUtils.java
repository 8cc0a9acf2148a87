/*
 * Persists app data in two stores: JSON text files under a cache folder, and key-value entries
 * through SpUtils. File saves go through saveAsync and writeFile on the ThreadPoolManager pool.
 * Loads go through readAsync, which parses on the pool and delivers to a DataCallback via the
 * common service handler, or through readSync, which blocks until the pool read finishes. Many
 * keys get a "Visitor" suffix when no account is logged in, so logged-out and logged-in data land
 * in separate files. The static block fixes cacheDir at class load, and every file path is built
 * on it.
 */
package com.solrino.sharedbox.lottie.download.logic;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.BaseData;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.data.recommend.DataRecommendFeed;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import kotlin.io.FilesKt;

import app.appinit.AppResources;

import account.ServiceHub;

import app.log.AppLogger;

public class DataCacheUtils {

    /**
     * Absolute path of the DataContent folder, ending in a separator so a key can be appended
     * directly to form a file name.
     */
    public static final String cacheDir;
    private static final String TAG = "DataCacheUtils";

    static {
        String dir;
        // Prefers the app's external cache dir. getExternalCacheDir returns null when shared
        // storage is unavailable, and the internal cache dir is used then.
        File externalDir = AppResources.getInstance().getContext().getExternalCacheDir();
        if (null != externalDir) {
            dir = externalDir.getPath();
        } else {
            AppLogger.common(TAG, "The private directory fetch is empty");
            dir = AppResources.getInstance().getContext().getCacheDir().getPath();
        }
        dir += File.separator + "DataContent"; // 新建文件夹
        File file = new File(dir);
        // Creates the folder, with any missing parents, only when it is not already a directory.
        if (!file.isDirectory()) file.mkdirs();// 没有则新建
        dir += File.separator; // 作为目录
        cacheDir = dir;
        // SpUtils.init runs on the pool rather than on the class-loading thread, and receives the
        // account id read when that task runs.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                SpUtils.init(
                        ServiceHub.getInstance().getAccountService().getAccountId());
            }
        });
    }

    public static void saveFirstShowSign(long id) {
        // The key is a fixed prefix plus the id; isFirstShowSign reads the same key.
        SpUtils.put(AppResources.getInstance().getContext(), "sp_key_fist_show_sign" + id, true);
    }

    @Deprecated
    public static void saveList(String key, List<? extends BaseData> list) {
        // An empty key or an empty list writes nothing, so any previously stored value stays.
        if (!TextUtils.isEmpty(key) && null != list && list.size() > 0) {
            String json = GsonUtil.toJson(list);
            SpUtils.put(AppResources.getInstance().getContext(), key, json);
        }
    }

    public static void savePresentStatus(long uid, boolean isPresent) {
        SpUtils.put(AppResources.getInstance().getContext(), "PrefsPresentStatus" + uid, isPresent);
    }

    public static void saveRecommendFeed(String preKey, DataRecommendFeed data) {
        // When logged out the key gets a suffix, e.g. "feed" becomes "feedVisitor", which keeps
        // visitor data in its own file.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        saveAsync(preKey, data);
    }

    public static void saveSignEverydayDate(long uid, long signDate) {
        SpUtils.put(AppResources.getInstance().getContext(), "PrefsSignEverydayDate" + uid, signDate);
    }

    public static void saveSignEverydayShownDate(long uid, long showDate) {
        SpUtils.put(AppResources.getInstance().getContext(), "PrefsSignEverydayShownDate" + uid, showDate);
    }

    public static void saveSignEverydayShownStringDate(long uid, String showDate) {
        SpUtils.put(AppResources.getInstance().getContext(), "PrefsSignEverydayShownStringDate" + uid, showDate);
    }

    public static void saveSignEverydayStringDate(long uid, String signDate) {
        SpUtils.put(AppResources.getInstance().getContext(), "PrefsSignEverydayStringDate" + uid, signDate);
    }

    /**
     * Package-visible access to the same path that writeFile uses, so readers and writers resolve
     * a key to the same file.
     */
    static String getCachePath(String preKey) {
        return buildFilePath(preKey);
    }

    private static String buildFilePath(String preKey) {
        String filePath = cacheDir + preKey;
        return filePath;
    }

    public static void loadAdvertPlans(String preKey, DataCallback<ArrayList<DataAdvertPlan>> callback) {
        // The TypeToken subclass captures the full generic type, so Gson builds DataAdvertPlan
        // elements instead of raw maps.
        Type type = new TypeToken<ArrayList<DataAdvertPlan>>() {}.getType();
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        readAsync(preKey, type, callback);
    }

    public static <T> void readAsync(String preKey, Type type, DataCallback<T> callback) {
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = new File(getCachePath(preKey));
                    // readText throws when the file is missing, and the catch only logs it.
                    // Callers therefore get no callback at all on a missing file, an empty file or
                    // a null parse result.
                    String content = FilesKt.readText(file, Charset.defaultCharset());
                    if (!TextUtils.isEmpty(content)) {
                        final T content2 = GsonUtil.fromJsonType(content, type);
                        if (null != content2) {
                            // Posting to the handler makes onResult run on that handler's thread,
                            // not on the pool thread.
                            ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(content2);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    AppLogger.common(TAG, e.toString());
                }
            }
        });
    }

    public static <T> T readSync(String preKey, Type type) {
        // Does the same read as readAsync, wrapped in a FutureTask so the calling thread can wait
        // for the result.
        FutureTask<T> future = new FutureTask<T>(new Callable<T>() {
            @Override
            public T call() throws Exception {
                final File file = new File(getCachePath(preKey));
                String content = FilesKt.readText(file, Charset.defaultCharset());
                if (!TextUtils.isEmpty(content)) {
                    return GsonUtil.fromJsonType(content, type);
                }
                return null;
            }
        });
        ThreadPoolManager.getInstance().postTask(future);
        T content = null;
        try {
            // get blocks until the pool task ends. A failed read surfaces as an
            // ExecutionException, which is printed, and null is returned.
            content = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void loadDiscoveryBeans(String preKey, int page, int pageSize,
                                          DataCallback<ArrayList<DataDiscoveryBean>> callback) {
        Type type = new TypeToken<ArrayList<DataDiscoveryBean>>() {}.getType();
        // Page and page size are part of the key, so each page is cached in its own file.
        preKey = buildDiscoveryKey(preKey, page, pageSize);
        readAsync(preKey, type, callback);
    }

    public static void loadHomeTags(String preKey, DataCallback<ArrayList<DataHomeTag>> callback) {
        Type type = new TypeToken<ArrayList<DataHomeTag>>() {}.getType();
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        readAsync(preKey, type, callback);
    }

    public static void loadFansInterestList(int source, long userId, DataCallback<ArrayList<DataFansBean>> callback) {
        Type typeToken = new TypeToken<ArrayList<DataFansBean>>() {}.getType();
        // Joins source and user id with no separator, e.g. source 1 and user 23 give
        // "PrefsFansInterestList_123". saveFansInterestList builds the same shape from fromType
        // and the current account id, so a load finds the saved data only when userId is that
        // account's id.
        String curCacheKey = "PrefsFansInterestList_" + source + userId;
        readAsync(curCacheKey, typeToken, callback);
    }

    public static boolean isFirstShowSign(long id) {
        Object o = SpUtils.get(AppResources.getInstance().getContext(),
                "sp_key_fist_show_sign" + id, false);
        // The instanceof check returns false for any stored value that is not a Boolean.
        return o instanceof Boolean ? (Boolean) o : false;
    }

    public interface DataCallback<T> {
        void onResult(T data);
    }

    /**
     * Example: preKey "disc", page 2, pageSize 20 gives "disc2_20Visitor" when logged out and
     * "disc2_20" when logged in.
     */
    private static String buildDiscoveryKey(String preKey, int page, int pageSize) {
        StringBuilder sb = new StringBuilder();
        sb.append(preKey);
        sb.append(page);
        sb.append("_");
        sb.append(pageSize);
        sb.append(ServiceHub.getInstance().getAccountService().isLogin()
                ? "" : "Visitor");
        preKey = sb.toString();
        return preKey;
    }

    @Deprecated
    public static <T> ArrayList<T> readList(String key, Type type) {
        // Returns null for an empty key or when nothing is stored.
        if (TextUtils.isEmpty(key)) return null;
        String json = SpUtils.get(AppResources.getInstance().getContext(), key, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.fromJsonType(json, type);
        }
        return null;
    }

    @Deprecated
    public static List<DataAnchorsRank> readMoreAnchorRank(String key) {
        // Unlike readList, returns an empty list rather than null when nothing is stored.
        List<DataAnchorsRank> list = new ArrayList<>();
        String json = SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsMoreAnchorRank" + key, "");
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtil.fromJsonType(json, new TypeToken<List<DataAnchorsRank>>() {
            }.getType());
        }
        return list;
    }

    public static boolean getPresentStatus(DataLogin login) {
        // A null login gives false without reading the prefs.
        return login != null && SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsPresentStatus" + login.getUid(), false);
    }

    public static DataRecommendFeed loadRecommendFeed(String preKey, DataCallback<DataRecommendFeed> callback) {
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        // Class implements Type, so readAsync parses a single DataRecommendFeed. The method always
        // returns null; the data arrives only through the callback.
        final Class<DataRecommendFeed> dataRecommendFeedClass = DataRecommendFeed.class;
        readAsync(preKey, dataRecommendFeedClass, callback);
        return null;
    }

    public static long getSignEverydayDate(long uid) {
        // Returns -1 when no date has been saved; the cast unboxes the stored value.
        return (long) SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsSignEverydayDate" + uid, -1L);
    }

    public static long getSignEverydayShownDate(long uid) {
        return (long) SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsSignEverydayShownDate" + uid, -1L);
    }

    public static String getSignEverydayShownStringDate(long uid) {
        return SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsSignEverydayShownStringDate" + uid, "");
    }

    public static String getSignEverydayStringDate(long uid) {
        return SpUtils.get(AppResources.getInstance().getContext(),
                "PrefsSignEverydayStringDate" + uid, "");
    }

    /**
     * writeText replaces any existing file contents. Exceptions are logged and dropped, so callers
     * are not told about a failed write.
     */
    private static void writeFile(String preKey, Object content) {
        try {
            File file = new File(buildFilePath(preKey));
            FilesKt.writeText(file, GsonUtil.toJson(content), Charset.defaultCharset());
        } catch (Exception e) {
            AppLogger.common(TAG, e.toString());
        }
    }

    @Deprecated
    public static void saveMoreAnchorRank(List<DataAnchorsRank> list, String typeAndId) {
        if (list != null && list.size() > 0) {
            String json = GsonUtil.toJson(list);
            SpUtils.put(AppResources.getInstance().getContext(),
                    "PrefsMoreAnchorRank" + typeAndId, json);
        }
    }

    public static void saveAdvertPlans(String preKey, List<DataAdvertPlan> list) {
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        saveAsync(preKey, list);
    }

    public static void saveAsync(final String preKey, final Object content) {
        // Null content is ignored. Anything else is serialized on the pool, so the file may not be
        // written yet when this returns.
        if (null != content) {
            ThreadPoolManager.getInstance().postTask(() -> {
                writeFile(preKey, content);
            });
        }
    }

    public static void saveDiscoveryBeans(String preKey, List<DataDiscoveryBean> list, int page,
                                          int pageSize) {
        // A null or empty list writes nothing and leaves the earlier page file in place.
        // saveHomeTags and saveAdvertPlans, by contrast, pass an empty list on to saveAsync.
        if (list != null && list.size() > 0) {
            preKey = buildDiscoveryKey(preKey, page, pageSize);
            saveAsync(preKey, list);
        }
    }

    public static void saveHomeTags(String preKey, List<DataHomeTag> list) {
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            preKey = preKey + "Visitor";
        }
        saveAsync(preKey, list);
    }

    public static void saveFansInterestList(List<DataFansBean> fansList, int fromType) {
        String curCacheKey = "PrefsFansInterestList_" + fromType + ServiceHub.getInstance().getAccountService().getAccountId();
        // A null or empty list writes the serialized empty string in place of a list, replacing
        // whatever was cached under that key.
        if (fansList != null && fansList.size() > 0) {
            saveAsync(curCacheKey, fansList);
        } else {
            saveAsync(curCacheKey, "");
        }
    }
}
