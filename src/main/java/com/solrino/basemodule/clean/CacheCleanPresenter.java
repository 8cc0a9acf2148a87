/*
 * Measures and clears the app's on-disk caches for a cache-cleaning screen. Size helpers walk
 * folders in the app cache dirs, in the app external files dir and on public storage, and read
 * gift resource rows from the greenDAO DataLottie table. refreshCacheSizes computes one category
 * at a time and posts each result as a Message through uiHandler, which is built with this class
 * as its callback, so handleMessage passes the value to the matching CleanCacheView method. Each
 * clear action shows a waiting dialog, deletes on a ThreadPoolManager task, then calls
 * refreshCacheSizes, whose messages close the dialog. The dialog's gift sizes come from fields
 * written by the last refresh, and after onUIDestory results are dropped.
 */
package com.solrino.basemodule.clean;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.ApkCleanUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.file.DataFileResource;
import com.solrino.db.data.DataKneadFace;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataKneadFaceDao;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.appinit.AppConfig;
import app.log.AppLogger;
import account.ServiceHub;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.CloseableListIterator;

/**
 * 清除缓存
 *
 */
public class CacheCleanPresenter extends BasePresenter2<CleanCacheView> implements Handler.Callback {
    /**
     * These names are relative paths. getExternalDirSize and deleteFilesByName place them under
     * AppConfig.getBaseDirName() in both the app external files dir and the public storage root,
     * while getCacheDirSize and deleteAppCacheDir place the video, image and models names directly
     * under the private and external cache dirs.
     */
    public static final String WEBVIEW_CACHE_DIR = "webview_cache";
    public static final String CHAT_AUDIO_DIR = "chat_audio";
    public static final String THIRD_PARTY_APK_DIR = "third_party_apk";
    public static final String VIDEO_CACHE_DIR = "video-cache";
    public static final String IMAGE_CACHE_DIR = "image_cache";
    public static final String IMAGE_MANAGER_CACHE_DIR = "image_manager_disk_cache";
    public static final String AUDIO_DIR = "audio";
    public static final String MODELS_DIR = "models";
    public static final String RADIO_RES_DIR = ".radio_res";

    /** 下载回放 */
    public static final String DOWNLOAD_PLAYBACK_DIR = "download_playback";

    /**
     * Returned by formatSize only when the size is exactly zero, so an empty category shows this
     * text rather than "0.00KB".
     */
    public static final String ZERO_SIZE_TEXT = "0B";
    public static final String UGC_DIR = ".ugc";
    /**
     * Sits inside UGC_DIR, so its bytes are added to giftResSize and to the gift cache total in
     * refreshCacheSizes, and clearAllGiftRes deletes it by name.
     */
    public static final String UGC_MP4_RES_DIR = ".ugc/res_mp4";
    /**
     * Subfolder of MODELS_DIR that is kept: deleteModelsDir skips it and getModelsSize subtracts
     * its size, so clearing and measuring agree.
     */
    private static final String AVG_POS_DIR = "avgPos";
    private static final String SPINE_DOWNLOAD_DIR = ".spine_download";
    private static final String SPINE_UNZIP_DIR = ".spine_unzip";
    public static final String LOG_DIR = "log";
    public static final String LOG_PLAYER_DIR = "log_player";
    private static final String LOG_TAG = "CLEAN_CACHE";
    /**
     * 刷新界面各项缓存大小的消息类型
     */
    private static final int MSG_TOTAL_CACHE = 99;
    /**
     * Each code is a Message.what value; handleMessage decides which view method receives it.
     * refreshCacheSizes does not always pick the code by its name, for example the chat size goes
     * out under MSG_EXPIRED_GIFT and the log size under MSG_CHAT_ETC, so change sender and
     * receiver together.
     */
    private static final int MSG_CLEANABLE_TOTAL = 100;
    private static final int MSG_GIFT_ALL = 101;
    private static final int MSG_RADIO = 102;
    private static final int MSG_DOWNLOAD = 103;
    private static final int MSG_PUBLIC_CACHE = 104;
    private static final int MSG_LOG = 105;
    private static final int MSG_LOTTIE_GIFT = 106;
    private static final int MSG_CHAT_ETC = 107;
    private static final int MSG_PLAYBACK = 108;
    private static final int MSG_EXPIRED_GIFT = 109;
    private static final int MSG_PLAYBACK_DOWNLOAD = 110;
    private static final String SPECIAL_EFFECTS_DIR = ".special_effects";
    public static final String NEWBIE_GUIDE_RES_DIR = ".newbie_guide_res";
    /**
     * 礼物资源过期时长 : 30天
     */
    private static final long EXPIRE_DURATION_MS = 30L * 24 * 3600 * 1000;
    /**
     * Same folder name as NEWBIE_GUIDE_RES_DIR but without the leading dot; clearAllCache deletes
     * both.
     */
    private static final String NEWBIE_GUIDE_RES_NAME = "newbie_guide_res";
    /**
     * Ids read from download records by getExtraDataIds; deleteUnusedFiles keeps only files whose
     * base name is in this list, so it must be loaded before any pruning.
     */
    List<String> extraDataIds;
    /**
     * Bytes of all lottie and MP4 gift resources plus the UGC MP4 folder, written in
     * refreshCacheSizes and read by showClearCacheDialog.
     */
    private double giftResSize;
    /**
     * Bytes of gift resources whose last use is older than EXPIRE_DURATION_MS or unknown; shown
     * beside the expired-only option in the clear dialog.
     */
    private double expiredGiftResSize;
    /**
     * Written as a side effect of getCacheSize and read when MSG_TOTAL_CACHE arrives, so the view
     * gets the value from the latest getCacheSize call.
     */
    private double imageCacheSize;
    /**
     * Set to null in onUIDestory; sendToUi checks it, so a worker task that finishes after the
     * screen is gone posts nothing.
     */
    private LeakSafeHandler uiHandler = new LeakSafeHandler(this);

    /**
     * Makes uploadStorageStats report at most once per presenter instance.
     */
    private boolean storageCountUploaded;

    private void clearCacheData() {
        ServiceHub.getInstance().getLiveModuleService().cleanCache();
    }

    /**
     * Deletes the named folder from the private cache dir and then from the external cache dir,
     * logging each result. A missing folder logs false because File.delete fails on a path that
     * does not exist.
     */
    private void deleteAppCacheDir(String dir) {
        boolean deleteRecursively = deleteRecursively(new File(getContext().getCacheDir(), dir));
        AppLogger.common(LOG_TAG, dir + " private delete = " + deleteRecursively);
        File externalCacheDir = getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so only the
        // private copy is removed in that case.
        if (externalCacheDir == null) {
            AppLogger.common(LOG_TAG, "externalCacheDir is null");
            return;
        }
        deleteRecursively = deleteRecursively(new File(externalCacheDir, dir));
        AppLogger.common(LOG_TAG, dir + " external delete = " + deleteRecursively);
    }

    /**
     * 删除文件夹下名称不在额外数据ID列表中的文件
     *
     * @param directory 文件夹路径
     */
    private void deleteUnusedFiles(String directory) {
        // Prunes one level of the folder: each entry is kept when its base name is a saved extra
        // data id, otherwise it is removed with all its contents. A missing path or a plain file
        // does nothing.
        File fileDirectory = new File(directory);
        if (fileDirectory.exists() && fileDirectory.isDirectory()) {
            File[] listFiles = fileDirectory.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                File file = listFiles[i];
                String fileName = file.getName();
                // The .nomedia and .resdownload marker files are always kept, whatever the id list
                // holds.
                if (fileName.equals(".nomedia")) {
                    continue;
                }
                if (fileName.equals(".resdownload")) {
                    continue;
                }
                // Base name examples: "abc.zip" gives "abc"; ".abc" (dot at index 0) gives "abc";
                // "a.b.zip" drops only the last extension and gives "a.b"; "abc" has no dot and
                // stays as is.
                int index = fileName.lastIndexOf(".");
                if (index == 0) {
                    fileName = fileName.substring(fileName.lastIndexOf(".") + 1);
                } else if (index != -1) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                if (!extraDataIds.contains(fileName)) {
                    deleteRecursively(file);
                }
            }
        }
    }

    /**
     * 判断礼物资源是否过期，只删除过期的
     *
     * @param beforeTime 过期时长，0 表示全部
     */
    private void deleteExpiredGiftLottie(long beforeTime) {
        // Queries cacheLevel 0 rows of file types 7, 46 and 41 that have a jsonPath, removes the
        // private and, with storage permission, the public folder of each row that counts as
        // expired, then deletes those rows in one transaction.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        AbstractDao<DataLottie, ?> dataLottieDao = daoSession.getDataLottieDao();
        if (dataLottieDao == null) { // 这里获得dao是为了批量删除数据
            return;
        }
        CloseableListIterator<DataLottie> iterator = dataLottieDao.queryBuilder()
                .where(DataLottieDao.Properties.cacheLevel.eq(0))
                .where(DataLottieDao.Properties.resourceFileType.in(
                        7,
                        46,
                        41)) // 这里的礼物包括贵族座驾和弹幕气泡
                .where(DataLottieDao.Properties.jsonPath.isNotNull())
                .listIterator();
        if (iterator == null) {
            return;
        }
        List<DataLottie> failedList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DataLottie dataLottie = iterator.next();
            if (dataLottie == null) {
                continue;
            }
            long lastPlayerTime = dataLottie.getLastUseTime();
            // A row is kept only when a window is given, its last-use time is known and it lies
            // inside the window. With the 30-day window, a row used 10 days ago is kept, one used
            // 40 days ago is removed, and one with last-use time 0 is removed. beforeTime 0
            // removes every row.
            if (beforeTime > 0 && lastPlayerTime > 0 && currentTime - lastPlayerTime < beforeTime) {
                continue;
            }
            // jsonPath is passed to ResourcePathHelper as the resource id that names the folder.
            String lottieId = dataLottie.getJsonPath();
            failedList.add(dataLottie); // 找出过期的这个表的数据
            // Type 46 maps to the lottie_noble folder, 41 to live_dm_bubble, and 7 or any other
            // type to lottie_gift.
            int resourceFileType = dataLottie.getResourceFileType();
            String type = "lottie_gift";
            if (resourceFileType == 46) {
                type = "lottie_noble";
            } else if (resourceFileType == 41) {
                type = "live_dm_bubble";
            }
            File giftResDir = new File(ResourcePathHelper.getResourcePath(false, type, lottieId));
            if (giftResDir.exists()) {
                deleteRecursively(giftResDir);
            }
            // Checked again for each row, so a public copy is deleted only while the permission is
            // currently held.
            if (StorageManager.getInstance().refreshStoragePermission()) {
                File mediaGiftResDir =
                        new File(ResourcePathHelper.getResourcePath(true, type, lottieId));
                if (mediaGiftResDir.exists()) {
                    deleteRecursively(mediaGiftResDir);
                }
            }
        }
        // Rows are removed only after the walk, so the iterator is not read while its table is
        // changed; any exception is logged, not thrown.
        try {
            if (!failedList.isEmpty()) {
                dataLottieDao.deleteInTx(failedList);
            }
            iterator.close();
        } catch (Exception e) {
            AppLogger.common(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 判断 MP4 礼物资源是否过期，只删除过期的
     *
     * @param beforeTime 过期时长，0 表示全部
     */
    private void deleteExpiredGiftMp4(long beforeTime) {
        // Same flow as deleteExpiredGiftLottie for file types 49 and 51. The private folder comes
        // from getResourcePathIn with the type name, while the public folder always comes from
        // getMp4GiftPath, whichever type the row has.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        AbstractDao<DataLottie, ?> dataLottieDao = daoSession.getDataLottieDao();
        if (dataLottieDao == null) { // 这里获得dao是为了批量删除数据
            return;
        }
        CloseableListIterator<DataLottie> iterator = dataLottieDao.queryBuilder()
                .where(DataLottieDao.Properties.cacheLevel.eq(0))
                .where(DataLottieDao.Properties.resourceFileType.in(
                        49,
                        51))
                .where(DataLottieDao.Properties.jsonPath.isNotNull())
                .listIterator();
        if (iterator == null) {
            return;
        }
        List<DataLottie> failedList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DataLottie dataLottie = iterator.next();
            if (dataLottie == null) {
                continue;
            }
            long lastPlayerTime = dataLottie.getLastUseTime();
            if (beforeTime > 0 && lastPlayerTime > 0 && currentTime - lastPlayerTime < beforeTime) {
                continue;
            }
            String lottieId = dataLottie.getJsonPath();
            failedList.add(dataLottie); // 找出过期的这个表的数据
            int resourceFileType = dataLottie.getResourceFileType();
            String type = "mp4_gift";
            // Type 49 and any other type use mp4_gift; only 51 uses mp4_pet.
            if (resourceFileType == 49) {
                type = "mp4_gift";
            } else if (resourceFileType == 51) {
                type = "mp4_pet";
            }
            File giftResDir = new File(ResourcePathHelper.getResourcePathIn(false, type, lottieId));
            if (giftResDir.exists()) {
                deleteRecursively(giftResDir);
            }
            if (StorageManager.getInstance().refreshStoragePermission()) {
                File mediaGiftResDir =
                        new File(ResourcePathHelper.getMp4GiftPath(true, lottieId));
                if (mediaGiftResDir.exists()) {
                    deleteRecursively(mediaGiftResDir);
                }
            }
        }
        try {
            if (!failedList.isEmpty()) {
                dataLottieDao.deleteInTx(failedList);
            }
            iterator.close();
        } catch (Exception e) {
            AppLogger.common(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Removes every entry in the models folder except avgPos. A null base dir, which happens when
     * getExternalCacheDir returns null, and an empty or missing models folder do nothing.
     */
    private void deleteModelsDir(File cachePath) {
        if (cachePath == null) {
            return;
        }
        File modelsDir = new File(cachePath, MODELS_DIR);
        if (modelsDir.exists()) {
            File[] subtrees = modelsDir.listFiles();
            if (subtrees != null && subtrees.length > 0) {
                for (File file : subtrees) {
                    if (!AVG_POS_DIR.equals(file.getName())) {
                        deleteRecursively(file);
                    }
                }
            }
        }
    }

    /**
     * 先删除内嵌的目录或元素，再删除自身
     *
     * @return 成功与失败
     */
    private static boolean deleteRecursively(File file) {
        // Deletes children depth first, then the file itself. It returns false at the first child
        // that cannot be deleted, which leaves that child's remaining siblings and the parent in
        // place. Null counts as success, a missing file gives false, and any exception is logged
        // and gives false.
        try {
            if (file != null && file.isDirectory()) {
                String[] children = file.list();
                if (children != null) {
                    for (String aChildren : children) {
                        boolean success = deleteRecursively(new File(file, aChildren));
                        if (!success) {
                            return false;
                        }
                    }
                }
            }
            return file == null || file.delete();
        } catch (Exception e) {
            AppLogger.common(LOG_TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * 格式化文件大小 用KB做单位，BigDecimal 四舍五入 设置保留0小数点
     */
    public static String formatSizeKb(double fileSize) {
        // Whole kilobytes, rounded half up: 1536 bytes gives 1.5 KB and then "2"; 511 bytes gives
        // 0.499 and then "0"; exactly 0 returns "0" straight away.
        if (fileSize == 0) {
            return "0";
        }
        double fileSizeKb = fileSize / 1024;
        // The double is turned into decimal text first, so BigDecimal rounds the printed value,
        // for example 1.5, and not its full binary expansion.
        String kbStr = Double.toString(fileSizeKb);
        return new BigDecimal(kbStr).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 格式化文件大小 固定2位小数占位，BigDecimal 四舍五入 进行单位换算
     */
    public static String formatSize(double fileSize) {
        // Picks the largest unit below 1024 and keeps two decimals: 512 bytes gives "0.50KB", 1536
        // gives "1.50KB", 5,242,880 gives "5.00MB", and 3 × 1024³ gives "3.00GB".
        if (fileSize == 0) {
            return ZERO_SIZE_TEXT;
        }
        double fileSizeKb = fileSize / 1024;
        if (fileSizeKb < 1024) {
            return new BigDecimal(Double.toString(fileSizeKb)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else {
            double fileSizeMb = fileSizeKb / 1024;
            if (fileSizeMb < 1024) {
                return new BigDecimal(Double.toString(fileSizeMb)).setScale(2,
                        BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            } else {
                double fileSizeGb = fileSizeMb / 1024;
                if (fileSizeGb < 1024) {
                    return new BigDecimal(Double.toString(fileSizeGb)).setScale(2,
                            BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                } else {
                    double fileSizeTb = fileSizeGb / 1024;
                    return new BigDecimal(fileSizeTb).setScale(2,
                            BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                }
            }
        }
    }

    /**
     * 判断礼物资源是否过期
     *
     * @param clearAll 是否删除所有
     * @return 未被使用的礼物资源大小
     */
    private long expireGiftRes(boolean clearAll) {
        // Walks the lottie gift folder and matches each entry to rows whose jsonPath equals the
        // entry's absolute path. An entry with no row is always treated as removable, while an
        // entry with rows counts only through rows of type 7 or 49 that isResourceUnused accepts.
        // With clearAll false it sums and logs their sizes; with clearAll true it deletes them and
        // their rows and returns 0.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return 0;
        }
        AbstractDao<DataLottie, ?> dataLottieDao = daoSession.getDataLottieDao();
        if (dataLottieDao == null) // 这里获得dao是为了批量删除数据
        {
            return 0;
        }
        File giftResDir = new File(ResourcePathHelper.getLottieGiftDir());
        if (!giftResDir.exists() || !giftResDir.isDirectory()) {
            return 0;
        }
        File[] files = giftResDir.listFiles();
        int expireGiftSize = 0;
        List<DataLottie> failedList = new LinkedList<>();
        for (File file : files) {
            // __MACOSX folders, which come from zip archives made on macOS, are left alone and
            // never counted.
            if (file != null && !file.getName().contains("__MACOSX")) {
                List<DataLottie> resList = dataLottieDao.queryBuilder()
                        .where(DataLottieDao.Properties.jsonPath.eq(file.getAbsolutePath()))
                        .list();
                if (resList != null && resList.size() > 0) {
                    for (DataLottie dataLottie : resList) {
                        boolean canDelete = dataLottie.getResourceFileType() == 7
                                || dataLottie.getResourceFileType() == 49;
                        if (canDelete && isResourceUnused(dataLottie.getLottieId(),
                                dataLottie.getResourceFileType())) {
                            // When clearing, the file is deleted right away, but its rows are
                            // collected and removed together after the loop in one transaction.
                            if (clearAll) {
                                deleteRecursively(file);
                                failedList.add(dataLottie); // 找出过期的这个表的数据
                            } else {
                                expireGiftSize += getFileSize(file);
                                AppLogger.common(LOG_TAG, "handleExpireGiftRes: "
                                        + dataLottie.getLottieId() + " / " + file.getName());
                            }
                        }
                    }
                } else {
                    if (clearAll) {
                        deleteRecursively(file);
                    } else {
                        expireGiftSize += getFileSize(file);
                    }
                }
            }
        }
        if (clearAll) {
            if (failedList.size() > 0) {
                dataLottieDao.deleteInTx(failedList);
            }
        } else {
            AppLogger.common(LOG_TAG, "expireGiftSize = " + expireGiftSize);
        }
        return expireGiftSize;
    }

    /**
     * Type 7 is checked against the pending download list and type 49 against the finished list.
     * It returns true only when that list is non-empty and no entry has this id. A null or empty
     * list, or any other type, gives false, so that resource is neither counted nor deleted.
     */
    private boolean isResourceUnused(long lottieId, int dataLotteryType) {
        List<DataFileResource> pendingDownloadList = null;
        if (dataLotteryType == 7) {
            pendingDownloadList =
                    LottieDownloadManager.getInstance().getPendingResources();
        } else if (dataLotteryType == 49) {
            pendingDownloadList =
                    LottieDownloadManager.getInstance().getFinishedResources();
        }
        if (pendingDownloadList != null && pendingDownloadList.size() != 0) {
            boolean foundInList = false;
            for (DataFileResource dataFileResource : pendingDownloadList) {
                if (dataFileResource.getId() == lottieId) {
                    foundInList = true;
                    break;
                }
            }
            return !foundInList;
        }
        return false;
    }

    /**
     * Gates every read or delete on the public storage root; the app-specific external dir is
     * handled separately.
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sum of six folders, each measured in both external locations by getExternalDirSize.
     */
    private double getChatCacheSize() {
        return getExternalDirSize(CHAT_AUDIO_DIR)
                + getExternalDirSize(THIRD_PARTY_APK_DIR)
                + getExternalDirSize(SPECIAL_EFFECTS_DIR)
                + getExternalDirSize(WEBVIEW_CACHE_DIR)
                + getExternalDirSize(AUDIO_DIR)
                + getExternalDirSize(NEWBIE_GUIDE_RES_DIR);
    }

    /**
     * Adds the bytes_so_far column over every row of the download cursor; a null, closed or empty
     * cursor gives 0. The cursor is closed afterwards whenever it is non-null.
     */
    private double getDownloadSize() {
        long downloadSize = 0;
        Cursor downloadCursor = ServiceHub
                .getInstance()
                .getPersonModuleService()
                .queryCursor(getContext());
        if (downloadCursor != null && !downloadCursor.isClosed() && downloadCursor.moveToFirst()) {
            do {
                long byteSoFar =
                        downloadCursor
                                .getLong(downloadCursor
                                        .getColumnIndex("bytes_so_far"));
                downloadSize += byteSoFar;
            } while (downloadCursor.moveToNext());
        }
        if (downloadCursor != null) {
            downloadCursor.close();
        }
        return downloadSize;
    }

    private double getUgcMp4Size() {
        return getExternalDirSize(UGC_MP4_RES_DIR);
    }

    /**
     * Both log folders, each measured in the app external dir and on public storage.
     */
    private long getLogSize() {
        return getExternalDirSize(LOG_DIR) + getExternalDirSize(LOG_PLAYER_DIR);
    }

    private long getLottieGiftSize() {
        return getExternalDirSize(UGC_DIR + File.separator + "lottie_gift");
    }

    /**
     * Models size minus the kept avgPos subfolder, both summed over private and external cache
     * dirs: 50 MB of models holding 10 MB of avgPos reports 40 MB, matching what deleteModelsDir
     * removes.
     */
    private double getModelsSize() {
        return getCacheDirSize(MODELS_DIR)
                - getCacheDirSize(MODELS_DIR + File.separator + AVG_POS_DIR);
    }

    private long getMp4GiftSize() {
        return getExternalDirSize(UGC_DIR + File.separator + "mp4_gift");
    }

    /**
     * Video, image, image-manager and models cache folders. It also stores the two image folders'
     * total in imageCacheSize for handleMessage.
     */
    private double getCacheSize() {
        long videoCacheDirSize = getCacheDirSize(VIDEO_CACHE_DIR);
        long imageCacheDirSize = getCacheDirSize(IMAGE_CACHE_DIR);
        long imageManagerDirSize = getCacheDirSize(IMAGE_MANAGER_CACHE_DIR);
        double modelsDirSize = getModelsSize();
        imageCacheSize = imageCacheDirSize + imageManagerDirSize;
        return videoCacheDirSize + imageCacheDirSize + imageManagerDirSize + modelsDirSize;
    }

    /**
     * Measures base dir/dirName in the app external files dir when that dir exists, plus the same
     * path under the public storage root when storage is mounted. An empty dirName measures the
     * whole base dir, which refreshCacheSizes uses for the all-storage total.
     */
    private long getExternalDirSize(String dirName) {
        File externalFilesDir = getContext().getExternalFilesDir(null);
        String dirPath = AppConfig.getBaseDirName() + File.separator + dirName;
        long size = externalFilesDir != null ? getFileSize(new File(externalFilesDir, dirPath)) : 0;
        if (isExternalStorageMounted()) {
            size += getFileSize(new File(Environment.getExternalStorageDirectory(), dirPath));
        }
        AppLogger.common(LOG_TAG, dirName + " size = " + size);
        return size;
    }

    private long getPlaybackSize() {
        return getExternalDirSize(DOWNLOAD_PLAYBACK_DIR);
    }

    private long getRadioSize() {
        return getExternalDirSize(RADIO_RES_DIR);
    }

    /**
     * Private cache size plus external cache size for one folder name; when the external cache dir
     * is null, only the private part is returned.
     */
    private long getCacheDirSize(String dirName) {
        long privateCacheSize = getFileSize(new File(getContext().getCacheDir(), dirName));
        AppLogger.common(LOG_TAG, dirName + " private size = " + privateCacheSize);
        File externalCacheDir = getContext().getExternalCacheDir();
        if (externalCacheDir == null) {
            AppLogger.common(LOG_TAG, "externalCacheDir is null");
            return privateCacheSize;
        } else {
            long externalCacheSize = getFileSize(new File(externalCacheDir, dirName));
            AppLogger.common(LOG_TAG, dirName + " external size = " + externalCacheSize);
            return privateCacheSize + externalCacheSize;
        }
    }

    /**
     * Only on non-tablet devices: sets the menu animation style and puts the window's x offset at
     * 0 and its y offset at the display height. Tablets keep the dialog's default placement.
     */
    private static void applyBottomSheetStyle(Dialog dialog) {
        boolean isTable = DeviceUtils.isTabletDevice2(dialog.getContext());
        if (!isTable) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            int displayHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            wl.y = displayHeight;
        }
    }

    /**
     * Deletes the same two locations that getExternalDirSize measures: base dir/name in the app
     * external files dir, and on the public root only while storage is mounted.
     */
    private void deleteFilesByName(String name) {
        File externalDir = getContext().getExternalFilesDir(null);
        String dirPath = AppConfig.getBaseDirName() + File.separator + name;
        if (externalDir != null) {
            boolean success = deleteRecursively(new File(externalDir, dirPath));
            AppLogger.common(LOG_TAG, name + " -> external delete = " + success);
        } else {
            AppLogger.common(LOG_TAG, "externalFilesDir is null");
        }
        if (isExternalStorageMounted()) {
            boolean success =
                    deleteRecursively(new File(Environment.getExternalStorageDirectory(), dirPath));
            AppLogger.common(LOG_TAG, name + " -> public delete = " + success);
        }
    }

    /**
     * A window of 0 makes both delete methods remove every matching row and folder; the UGC MP4
     * folder has no rows and is removed by name. The refresh at the end sends the messages that
     * close the waiting dialog.
     */
    private void clearAllGiftRes(boolean hasStorePermission) {
        getUI().showWaitingDialog();
        ThreadPoolManager.getInstance().postTask(new Runnable() {

            @Override
            public void run() {
                deleteExpiredGiftLottie(0);
                deleteExpiredGiftMp4(0);
                deleteFilesByName(UGC_MP4_RES_DIR);
                refreshCacheSizes(hasStorePermission);
            }
        });
    }

    /**
     * Same as clearAllGiftRes but with the 30-day window, and the UGC MP4 folder is kept.
     */
    private void clearExpiredGiftRes(boolean hasStorePermission) {
        getUI().showWaitingDialog();
        ThreadPoolManager.getInstance().postTask(new Runnable() {

            @Override
            public void run() {
                deleteExpiredGiftLottie(EXPIRE_DURATION_MS);
                deleteExpiredGiftMp4(EXPIRE_DURATION_MS);
                refreshCacheSizes(hasStorePermission);
            }
        });
    }

    /**
     * Deletes the radio resource folder in both external locations on a worker task, then
     * refreshes all sizes.
     */
    public void clearRadioCache(boolean hasStorePermission) {
        getUI().showWaitingDialog();
        ThreadPoolManager.getInstance().postTask(new Runnable() {

            @Override
            public void run() {
                deleteFilesByName(RADIO_RES_DIR);
                refreshCacheSizes(hasStorePermission);
            }
        });
    }

    /**
     * 删除播单目录下不在额外数据ID列表中的文件
     */
    public void deleteCacheDirectories() {
        // Loads the ids into extraDataIds, which deleteUnusedFiles reads; the return value is not
        // needed here.
        getExtraDataIds();
        // 播单额外数据目录
        String exclusiveDataDir = StoragePaths.getPlaybackDirOf(false);
        String exclusiveResDataDir = StoragePaths.getPlaybackResDirOf(false);
        deleteUnusedFiles(exclusiveDataDir);
        deleteUnusedFiles(exclusiveResDataDir);
        // Public playback folders are pruned only while storage permission is held; private ones
        // always are.
        if (StorageManager.getInstance().refreshStoragePermission()) {
            // 播单公共数据目录
            String publicDataDir = StoragePaths.getPlaybackDirOf(true);
            String publicResDataDir = StoragePaths.getPlaybackResDirOf(true);
            deleteUnusedFiles(publicDataDir);
            deleteUnusedFiles(publicResDataDir);
        }
    }

    /**
     * 删除捏脸模型数据以及文件夹中的模型
     */
    public void deleteKneadFaceFiles() {
        // Two passes over rows whose localResTypeProperty is 22. Each pass deletes the matched
        // rows in one transaction and then their files under the cache dir from StoragePathsKt:
        // the first pass by id inside a pub subfolder, the second by name directly in the cache
        // dir. Without a session or DAO nothing happens.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null || daoSession.getDataKneadFaceDao() == null) {
            return;
        }

        List<DataKneadFace> failedList = daoSession.getDataKneadFaceDao()
                .queryBuilder()
                .where(DataKneadFaceDao.Properties.localResTypeProperty.eq(22))
                .build()
                .list();
        if (!failedList.isEmpty()) {
            daoSession.getDataKneadFaceDao().deleteInTx(failedList);
            for (int i = 0; i < failedList.size(); i++) {
                FileUtils.deleteFile(String.valueOf(StoragePathsKt.getCacheDir2()) + File.separator
                                + "pub" + File.separator
                                + failedList.get(i).getId());
            }
        }

        List<DataKneadFace> kneadFaceList = daoSession.getDataKneadFaceDao().queryBuilder()
                .where(DataKneadFaceDao.Properties.localResTypeProperty.eq(22))
                .build()
                .list();
        if (!kneadFaceList.isEmpty()) {
            daoSession.getDataKneadFaceDao().deleteInTx(kneadFaceList);
            for (int i = 0; i < kneadFaceList.size(); i++) {
                FileUtils.deleteFile(String.valueOf(StoragePathsKt.getCacheDir2()) + File.separator
                                + kneadFaceList.get(i).getName());
            }
        }
    }

    /**
     * 获取下载记录中的额外数据ID
     *
     * @return 需要保存的额外数据的ID List
     */
    public List<String> getExtraDataIds() {
        // The list is cached once it holds ids. An empty list is queried again on the next call,
        // so new download records can fill it later.
        if (extraDataIds != null && extraDataIds.size() > 0) {
            return extraDataIds;
        }
        if (extraDataIds == null) {
            extraDataIds = new ArrayList<>();
        }

        Cursor cursor = null;
        try {
            // The cursor is closed in finally, so it is released even if reading a column throws.
            cursor = ServiceHub
                    .getInstance()
                    .getPersonModuleService()
                    .queryCursor(getContext());
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    String extraDataId =
                            cursor.getString(cursor.getColumnIndex("extra_data_id"));
                    if (!TextUtils.isEmpty(extraDataId)) {
                        extraDataIds.add(extraDataId);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return extraDataIds;
    }

    /**
     * 递归计算 下面文件或者文件夹的大小
     */
    public long getFileSize(File file) {
        // Sums file lengths recursively. A null or missing file gives 0, a plain file gives its
        // length, and a folder that cannot be listed (listFiles returns null) gives 0. Example: a
        // folder holding a 2 KB file and a subfolder with a 3 KB file gives 5120.
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        boolean isDir = file.isDirectory();
        if (!isDir) {
            size = file.length();
        } else {
            File[] files = file.listFiles();
            if (files == null) {
                return size;
            }
            for (File file1 : files) {
                if (file1 != null) {
                    if (file1.isDirectory()) {
                        size += getFileSize(file1);
                    } else {
                        size += file1.length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取超过指定时长未使用的礼物资源大小
     *
     * @param beforeTime 过期时长，0 表示全部
     */
    public double getGiftLottieSizeSince(long beforeTime) {
        // Same query and expiry test as deleteExpiredGiftLottie but only measures: it sums the
        // private and, with permission, public folder sizes of each matching row, and changes
        // nothing on disk or in the table.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return 0;
        }
        AbstractDao<DataLottie, ?> dataLottieDao = daoSession.getDataLottieDao();
        if (dataLottieDao == null)
        {
            return 0;
        }
        CloseableListIterator<DataLottie> iterator = dataLottieDao.queryBuilder()
                .where(DataLottieDao.Properties.cacheLevel.eq(0))
                .where(DataLottieDao.Properties.resourceFileType.in(7,
                        46, 41)) // 这里的礼物包括贵族座驾和弹幕气泡
                .where(DataLottieDao.Properties.jsonPath.isNotNull())
                .listIterator();
        if (iterator == null) {
            return 0;
        }
        // A local total, separate from the giftResSize field; refreshCacheSizes writes the field
        // from what this method returns.
        long giftResSize = 0;
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DataLottie dataLottie = iterator.next();
            if (dataLottie == null) {
                continue;
            }
            long lastPlayerTime = dataLottie.getLastUseTime();
            if (beforeTime > 0 && lastPlayerTime > 0 && currentTime - lastPlayerTime < beforeTime) {
                continue;
            }
            String lottieId = dataLottie.getJsonPath();
            int resourceFileType = dataLottie.getResourceFileType();
            String type = "lottie_gift";
            if (resourceFileType == 46) {
                type = "lottie_noble";
            } else if (resourceFileType == 41) {
                type = "live_dm_bubble";
            }
            File giftResDir = new File(ResourcePathHelper.getResourcePath(false, type, lottieId));
            if (giftResDir.exists()) {
                giftResSize = giftResSize + getFileSize(giftResDir);
            }
            if (StorageManager.getInstance().refreshStoragePermission()) {
                File mediaGiftResDir =
                        new File(ResourcePathHelper.getResourcePath(true, type, lottieId));
                if (mediaGiftResDir.exists()) {
                    giftResSize = giftResSize + getFileSize(mediaGiftResDir);
                }
            }
        }
        try {
            iterator.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return giftResSize;
    }

    /**
     * 获取超过指定时长未使用的 MP4 礼物资源大小
     *
     * @param beforeTime 过期时长，0 表示全部
     */
    public double getGiftMp4SizeSince(long beforeTime) {
        // MP4 twin of getGiftLottieSizeSince for types 49 and 51, using the same paths as
        // deleteExpiredGiftMp4, so what it measures is what that method would delete.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return 0;
        }
        AbstractDao<DataLottie, ?> dataLottieDao = daoSession.getDataLottieDao();
        if (dataLottieDao == null)
        {
            return 0;
        }
        CloseableListIterator<DataLottie> iterator = dataLottieDao.queryBuilder()
                .where(DataLottieDao.Properties.cacheLevel.eq(0))
                .where(DataLottieDao.Properties.resourceFileType.in(49,
                51))
                .where(DataLottieDao.Properties.jsonPath.isNotNull())
                .listIterator();
        if (iterator == null) {
            return 0;
        }
        long giftResSize = 0;
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DataLottie dataLottie = iterator.next();
            if (dataLottie == null) {
                continue;
            }
            long lastPlayerTime = dataLottie.getLastUseTime();
            if (beforeTime > 0 && lastPlayerTime > 0 && currentTime - lastPlayerTime < beforeTime) {
                continue;
            }
            String lottieId = dataLottie.getJsonPath();
            int resourceFileType = dataLottie.getResourceFileType();
            String type = "mp4_gift";
            if (resourceFileType == 49) {
                type = "mp4_gift";
            } else if (resourceFileType == 51) {
                type = "mp4_pet";
            }

            File giftResDir = new File(ResourcePathHelper.getResourcePathIn(false, type, lottieId));
            if (giftResDir.exists()) {
                giftResSize = giftResSize + getFileSize(giftResDir);
            }
            if (StorageManager.getInstance().refreshStoragePermission()) {
                File mediaGiftResDir = new File(ResourcePathHelper.getMp4GiftPath(true, lottieId));
                if (mediaGiftResDir.exists()) {
                    giftResSize = giftResSize + getFileSize(mediaGiftResDir);
                }
            }
        }
        try {
            iterator.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return giftResSize;
    }

    /**
     * Both option labels use sizes from the last refreshCacheSizes, so they can be out of date if
     * no refresh has run since.
     */
    public void showClearCacheDialog(final boolean hasStorePermission) {
        final CommonDialog dialog = new CommonDialog(getContext());
        int resId1 = R.string.clean_all_cache_gift_anim_res;
        String allGiftDesc = StringResUtil.getString(resId1, formatSize(giftResSize));
        int resId2 = R.string.clean_expired_cache_gift_anim_res;
        String cleanGiftDesc = StringResUtil.getString(resId2, formatSize(expiredGiftResSize));

        dialog.addOptions(new String[]{allGiftDesc, cleanGiftDesc}, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Id 0 runs the clear-all gift path and id 1 the expired-only path, and both then
                // ask the live module to clear its cache. Deletion runs on a worker task, so the
                // dialog is dismissed before it finishes.
                switch (v.getId()) {
                    case 0:
                        clearAllGiftRes(hasStorePermission);
                        clearCacheData();
                        break;
                    case 1:
                        clearExpiredGiftRes(hasStorePermission);
                        clearCacheData();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(
                getString(R.string.common_cancel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Styling is applied before showDialog so the animation and offset are in place when the
        // window appears.
        applyBottomSheetStyle(dialog);
        dialog.showDialog(true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every value posted by refreshCacheSizes is a boxed double, which the Double casts rely
        // on. The cleanable-total, gift, radio, download and all-storage codes also close the
        // waiting dialog, so it closes at MSG_CLEANABLE_TOTAL, the first of these that
        // refreshCacheSizes sends.
        switch (msg.what) {
            case MSG_CHAT_ETC:
                getUI().showLogSize((Double) msg.obj);
                break;
            case MSG_PUBLIC_CACHE:
                getUI().dismissWaitingDialogIfShowing();
                getUI().showDownloadSize((Double) msg.obj);
                break;
            case MSG_RADIO:
                getUI().dismissWaitingDialogIfShowing();
                getUI().showRadioSize((Double) msg.obj);
                break;
            case MSG_GIFT_ALL:
                getUI().dismissWaitingDialogIfShowing();
                getUI().showGiftResSize((Double) msg.obj);
                break;
            case MSG_CLEANABLE_TOTAL:
                getUI().dismissWaitingDialogIfShowing();
                getUI().showCleanableTotalSize((Double) msg.obj);
                break;
            case MSG_TOTAL_CACHE:
                getUI().showCacheSize((Double) msg.obj);
                getUI().showImageCacheSize(imageCacheSize);
                break;
            case MSG_EXPIRED_GIFT:
                getUI().showChatCacheSize((Double) msg.obj);
                break;
            case MSG_LOG:
                getUI().dismissWaitingDialogIfShowing();
                getUI().showAllStorageSize((Double) msg.obj);
                break;
            case MSG_PLAYBACK:
                getUI().showGiftCacheSize((Double) msg.obj);
                break;
            case MSG_PLAYBACK_DOWNLOAD:
                getUI().showPlaybackSize((Double) msg.obj);
                break;
            default:
                break;
        }
        // Returns true for every code, including unknown ones, so the handler treats each message
        // as consumed.
        return true;
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (uiHandler != null) {
            uiHandler.cancelAll(null);
            uiHandler = null;
        }
    }

    private void sendToUi(Message msg) {
        // Reading the field once lets the null check and the send use the same handler even if
        // onUIDestory clears the field in between.
        LeakSafeHandler handler = uiHandler;
        if (handler != null) {
            handler.sendSafeMessage(msg);
        }
    }

    /**
     * Reports the storage stats event only when the map holds at least 13 entries; a null or
     * smaller map leaves the flag unset, so a later call can still report.
     */
    public void uploadStorageStats(Map<String, String> storageStats) {
        if (!storageCountUploaded
                && storageStats != null
                && storageStats.size() >= 13) {
            storageCountUploaded = true;
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(
                            getContext(),
                            "default",
                            "storage_count_upload")
                    .setCurrentPageId(getUI().getCurrentPageId())
                    .setEventType("1")
                    .setExtras(storageStats)
                    .report();
        }
    }

    /**
     * Measures each category and posts it right away, so the view fills in step by step. It does
     * file and database I/O on the calling thread; the clear actions in this class call it from
     * their worker task.
     */
    public void refreshCacheSizes(boolean hasStorePermission) {
        double cacheSize = getCacheSize();
        Message msgTotalCache = Message.obtain();
        msgTotalCache.what = MSG_TOTAL_CACHE;
        msgTotalCache.obj = cacheSize;
        sendToUi(msgTotalCache);

        double chatEtcSize = getChatCacheSize();
        Message msgChatEtc = Message.obtain();
        msgChatEtc.what = MSG_EXPIRED_GIFT;
        msgChatEtc.obj = chatEtcSize;
        sendToUi(msgChatEtc);

        double expireGiftSize = expireGiftRes(false);
        Message msgTotal = Message.obtain();
        msgTotal.what = MSG_CLEANABLE_TOTAL;
        // Cleanable total = cache + chat folders + unused gift files from expireGiftRes(false): 40
        // MB + 10 MB + 5 MB is sent as 55 MB.
        msgTotal.obj = chatEtcSize + cacheSize + expireGiftSize;
        sendToUi(msgTotal);

        double ugcMp4Size = getUgcMp4Size();
        // All-gift size adds the UGC MP4 folder, but the expired size does not. Example: 30 MB
        // lottie + 20 MB MP4 + 5 MB UGC gives 55 MB all, and if 12 MB of rows are older than 30
        // days, 12 MB expired.
        giftResSize = getGiftLottieSizeSince(0) + getGiftMp4SizeSince(0) + ugcMp4Size;
        expiredGiftResSize = getGiftLottieSizeSince(EXPIRE_DURATION_MS)
                + getGiftMp4SizeSince(EXPIRE_DURATION_MS);
        Message msgGift = Message.obtain();
        msgGift.what = MSG_GIFT_ALL;
        msgGift.obj = giftResSize;
        sendToUi(msgGift);

        double radioSize = getRadioSize();
        Message msgRadio = Message.obtain();
        msgRadio.what = MSG_RADIO;
        msgRadio.obj = radioSize;
        sendToUi(msgRadio);

        double download = getDownloadSize();
        Message msgDownload = Message.obtain();
        msgDownload.what = MSG_PUBLIC_CACHE;
        msgDownload.obj = download;
        sendToUi(msgDownload);

        // Sent only with storage permission. It adds the whole external base dir (empty name) to
        // the cache size; this second getCacheSize call also rewrites imageCacheSize.
        if (hasStorePermission) {
            double externalSize = getExternalDirSize("");
            double innerSize = getCacheSize();
            Message msgAll = Message.obtain();
            msgAll.what = MSG_LOG;
            msgAll.obj = externalSize + innerSize;
            sendToUi(msgAll);
        }

        double cacheLog = getLogSize();
        Message msgLog = Message.obtain();
        msgLog.what = MSG_CHAT_ETC;
        msgLog.obj = cacheLog;
        sendToUi(msgLog);

        // Measured by folder rather than by table rows, so files without a row are counted here as
        // well.
        double lottieGiftSize = getLottieGiftSize();
        double mp4GiftSize = getMp4GiftSize();
        Message msgAllGift = Message.obtain();
        msgAllGift.what = MSG_PLAYBACK;
        msgAllGift.obj = lottieGiftSize + mp4GiftSize + ugcMp4Size;
        sendToUi(msgAllGift);

        double playbackSize = getPlaybackSize();
        Message msgPlaybackDownload = Message.obtain();
        msgPlaybackDownload.what = MSG_PLAYBACK_DOWNLOAD;
        msgPlaybackDownload.obj = playbackSize;
        sendToUi(msgPlaybackDownload);
    }

    /**
     * 清除全部缓存，完成后重新计算各项缓存大小
     *
     * @param hasStorePermission 是否有公共存储空间权限
     */
    public void clearAllCache(boolean hasStorePermission) {
        // Clears chat, APK, effects, webview, audio and spine folders and the app cache dirs,
        // prunes gift files, playback data (keeping download-record ids), models except avgPos and
        // knead-face data, then refreshes the sizes.
        getUI().showWaitingDialog();
        ThreadPoolManager.getInstance().postTask(new Runnable() {

            @Override
            public void run() {
                deleteFilesByName(CHAT_AUDIO_DIR);
                deleteFilesByName(THIRD_PARTY_APK_DIR);
                deleteFilesByName(SPECIAL_EFFECTS_DIR);    // 特效
                deleteAppCacheDir(VIDEO_CACHE_DIR); // 视频
                deleteAppCacheDir(IMAGE_CACHE_DIR); // 图片
                deleteAppCacheDir(IMAGE_MANAGER_CACHE_DIR);  //图片框架
                deleteFilesByName(WEBVIEW_CACHE_DIR);
                deleteFilesByName(AUDIO_DIR);
                deleteFilesByName(SPINE_DOWNLOAD_DIR);
                deleteFilesByName(SPINE_UNZIP_DIR);
                ResourcePathHelper.clearMediaCaches();
                // Deletes orphaned or unused gift folders and their rows; with clearAll true the
                // return value is always 0 and is ignored.
                expireGiftRes(true);
                deleteFilesByName(NEWBIE_GUIDE_RES_DIR);
                deleteFilesByName(NEWBIE_GUIDE_RES_NAME);
                deleteCacheDirectories();
                deleteModelsDir(getContext().getCacheDir());
                deleteModelsDir(getContext().getExternalCacheDir());
                deleteKneadFaceFiles();
                refreshCacheSizes(hasStorePermission);

                // Old update APKs and the shell cache are cleared after refreshCacheSizes, so the
                // sizes just posted can still include what these steps remove.
                ApkCleanUtils.deleteOldUpdateApks();
                // The shell cache is cleared only when UserTypeChecker reports code 801 or 802 for
                // the current user.
                if (UserTypeChecker.getInstance().isCurrentCode801()
                        || UserTypeChecker.getInstance().isCurrentCode802()) {
                    ServiceHub.getInstance().getAppShellService().clearCache();
                }
            }
        });
    }
}
