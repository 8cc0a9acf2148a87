/*
 * Periodically expires the app's cache files and stale lottie records. startCleanTask runs on the
 * thread pool and, when more than a week has passed since KEY_LAST_CLEAN_TIME, moves week-old
 * entries of several cache directories to a "_temp" path and queues them in pendingDeletes. It
 * then prunes lottie database records, deletes each queued path, and sweeps "_temp" names from
 * three resource directories. The moves must come before the delete loop, since only moved paths
 * are queued, and UserCacheUploadManager reports on each call whether or not cleaning ran.
 */
package com.solrino.basemodule.clean;

import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import app.appinit.AppResources;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.data.file.DataFileResource;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.log.AppLogger;

import org.greenrobot.greendao.AbstractDao;

/**
 * <p>
 *     Cleans up app cache files by their last modification time.
 * </p>
 *
 * <p>
 *     Expired files are renamed with a "_temp" suffix first and then deleted
 * in a background thread.
 * </p>
 */
public class ResCleanManager {
    private static final String TAG = "ResCleanManager";
    private static final String KEY_LAST_CLEAN_TIME = "LAST_CLEAN_TIME";
    private static final String SPLASH_CACHE_DIR = "splash_cache";

    /**
     * Durations in milliseconds. The long literal on the first factor keeps the product in long
     * arithmetic: 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE.
     */
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static final long HALF_MONTH_MILLIS = 15L * 24 * 60 * 60 * 1000;
    private static final long MONTH_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private static final String KEY_LAST_CLEAN_EXPIRED_TIME = "LAST_CLEAN_EXPIRED_TIME";

    /**
     * Paths moved to a "_temp" name and awaiting deletion; filled by the expire steps and drained
     * in startCleanTask.
     */
    private static final List<String> pendingDeletes = new ArrayList<>();

    public static void startCleanTask() {
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                // SpUtils.get returns Object; any non-Long value is treated as 0, meaning the task
                // has never run.
                Object lastTimeObj = SpUtils.get(AppResources.getInstance().getContext(), KEY_LAST_CLEAN_TIME, 0L);
                long lastTime = 0;
                if (lastTimeObj instanceof Long) {
                    lastTime = (long) lastTimeObj;
                }
                long now = System.currentTimeMillis();
                // On the first run lastTime is 0, so now - 0 exceeds a week. The stamp is written
                // before cleaning starts, so a run that stops partway is not repeated until
                // another week passes.
                if ((now - lastTime) > WEEK_MILLIS) { // It takes over a week.
                    SpUtils.put(AppResources.getInstance().getContext(), KEY_LAST_CLEAN_TIME, now);
                    // Each subpath is checked under both the internal and external cache roots.
                    // Nested folders are listed separately because moveExpiredFiles only looks at
                    // direct children.
                    expireCacheDirs("video-cache");
                    expireCacheDirs("video-cache/playback_cache");
                    expireCacheDirs("video-cache/radiodram_cache");
                    expireCacheDirs("video-cache/blackvideo_cache");

                    expireExternalDirs(StoragePathsKt.getChildDirPath("/.radio_res"));
                    expireExternalDirs(StoragePathsKt.getChildDirPath(SPLASH_CACHE_DIR));

                    removeExpiredResources();
                    deleteExpiredLottieRecords();

                    // Removing through the iterator empties the shared list as it deletes, so the
                    // next run starts with no stale entries.
                    if (pendingDeletes.size() > 0) {
                        Iterator<String> iterator = pendingDeletes.iterator();
                        while (iterator.hasNext()) {
                            String path = iterator.next();
                            FileUtils.deleteFile(new File(path));
                            iterator.remove();
                        }
                    }

                    clearTempFiles(ResourcePathHelper.getResDecorDir());
                    clearTempFiles(ResourcePathHelper.getMp4GiftDir());
                    clearTempFiles(ResourcePathHelper.getLottieGiftDir());
                    // This marker is stored only when a clean actually ran.
                    SpUtils.put(AppResources.getInstance().getContext(), "is_finish_clean", 1);
                }
                UserCacheUploadManager.getInstance().report();
            }
        });
    }

    private static void expireCacheDirs(String subPath) {
        File targetDir = new File(StoragePathsKt.getCacheDir2(), subPath);
        if (targetDir.exists()) {
            moveExpiredFiles(targetDir, WEEK_MILLIS);
        }
        File externalDir = new File(AppResources.getInstance().getContext().getExternalCacheDir(), subPath);
        if (externalDir.exists()) {
            moveExpiredFiles(externalDir, WEEK_MILLIS);
        }
    }
    
    /**
     * Only direct children are examined, so an expired subdirectory is moved whole. listFiles
     * returns null when the path is not a readable directory.
     */
    private static void moveExpiredFiles(File fileItem, long duration) {
        if (null == fileItem || !fileItem.exists()) {
            return;
        }
        File[] fileList = fileItem.listFiles();
        if (null == fileList) {
            return;
        }
        for (File item : fileList) {
            if (isExpired(item.lastModified(), duration)) {
                // The entry leaves its normal path at once; the actual delete happens later in
                // startCleanTask.
                String toPath = item.getPath() + "_temp";
                FileUtils.moveFile(item, new File(toPath));
                pendingDeletes.add(toPath);
            }
        }
    }

    private static boolean isExpired(long modifyTime, long expiredTime) {
        // Math.abs also treats timestamps far in the future as expired: a file stamped ten days
        // ahead gives |-10 days|, which exceeds 7 days.
        return Math.abs(System.currentTimeMillis() - modifyTime) > expiredTime;
    }

    private static void clearTempFiles(String parentPath) {
        if (TextUtils.isEmpty(parentPath)) {
            return;
        }
        File parent = new File(parentPath);
        if (!parent.exists()) {
            return;
        }
        File[] list = parent.listFiles();
        if (null == list || list.length == 0) {
            return;
        }
        for(File file : list) {
            // Matches "_temp" anywhere in the name, not only as a suffix.
            if (file.exists() && file.getName().contains("_temp")) {
                FileUtils.deleteFile(file);
            }
        }
    }

    private static void expireExternalDirs(String subPath) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the check.
        File cacheDir = AppResources.getInstance().getContext().getExternalFilesDir(null);

        if(cacheDir != null) {
            File targetDir = new File(cacheDir, subPath);
            if (targetDir.exists()) {
                moveExpiredFiles(targetDir, WEEK_MILLIS);
            }
        }

        // SdCard may not be always ready
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The same subpath under the shared external storage root, so both locations are
            // expired.
            File externalDir = new File(Environment.getExternalStorageDirectory(), subPath);
            if (externalDir.exists()) {
                moveExpiredFiles(externalDir, WEEK_MILLIS);
            }
        }
    }

    /**
     * Clear lottie records unused for half a month, together with their downloaded files.
     */
    private static void deleteExpiredLottieRecords() {
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (null == daoSession) {
            return;
        }
        AbstractDao dao = daoSession.getDataLottieDao();
        if (null == dao) {
            return;
        }
        // Selects records with cacheLevel 0, one of three resourceFileType values and a non-null
        // jsonPath, which the File constructor below requires.
        List<DataLottie> list = dao.queryBuilder()
                .where(DataLottieDao.Properties.cacheLevel.eq(0))
                .whereOr(
                        DataLottieDao.Properties.resourceFileType.eq(7),
                        DataLottieDao.Properties.resourceFileType.eq(47),
                        DataLottieDao.Properties.resourceFileType.eq(49)
                )
                .where(DataLottieDao.Properties.jsonPath.isNotNull())
                .list();
        if (null == list) {
            return;
        }
        ListIterator<DataLottie> iterator = list.listIterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DataLottie lottie = iterator.next();
            if (null == lottie) {
                continue;
            }
            long lastTime = lottie.getLastUseTime();
            // Records with no recorded use (lastUseTime 0 or below) are kept.
            if (lastTime <= 0) {
                continue;
            }
            // A record last used 20 days ago passes 20 >= 15, so its json file is moved and queued
            // and the record removed; at 10 days it stays. The record is deleted even if the file
            // is already gone.
            if ((now - lastTime) >= HALF_MONTH_MILLIS) {
                // Clear cathe from database and local file.
                String jsonPath = lottie.getJsonPath();
                File file = new File(jsonPath);
                if (file.exists()) {
                    String toPath = file.getPath() + "_temp";
                    FileUtils.moveFile(file, new File(toPath));
                    pendingDeletes.add(toPath);
                }
                dao.delete(lottie);
            }
        }
    }

    /**
     * Clean up lottie records whose resources are no longer listed, at most once a month.
     */
    private static void removeExpiredResources() {
        long lastTime;
        Object value = SpUtils.get(AppResources.getInstance().getContext(), KEY_LAST_CLEAN_EXPIRED_TIME, 0L);
        if (value instanceof Long) {
            lastTime = (long) value;
        } else {
            lastTime = 0;
        }
        long now = System.currentTimeMillis();
        // A stored 0 means this step has never run, so it proceeds; otherwise it waits until 30
        // days have passed.
        if (lastTime != 0 && (now - lastTime) < MONTH_MILLIS) {
            return;
        }
        // Early returns here and below leave the timestamp unchanged, so this step is tried again
        // on the next weekly run.
        SparseArray<List<DataFileResource>> sparseArray = LottieDownloadManager.getInstance().getAllResources();
        if (null == sparseArray || sparseArray.size() == 0) {
            return;
        }
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (null == daoSession) {
            return;
        }
        AbstractDao dao = daoSession.getDataLottieDao();
        if (null == dao) {
            return;
        }
        List<DataLottie> list = new ArrayList<>();

        for (int index = 0; index < sparseArray.size(); ++index) {
            int key = sparseArray.keyAt(index);
            List<DataFileResource> resourceList = sparseArray.valueAt(index);

            List<DataLottie> lotties = dao.queryBuilder()
                    .where(DataLottieDao.Properties.resourceFileType.eq(key))
                    .list();
            if (null == lotties || lotties.size() <= 0) {
                continue;
            }

            // A record is collected only if its lottieId matches no id in resourceList; the
            // labeled continue jumps to the next record on the first match. With listed ids {1, 2}
            // and records {1, 3}, only record 3 is collected.
            resource_loop:
            for (DataLottie lottie : lotties) {
                for (DataFileResource resource : resourceList) {
                    if (lottie.getLottieId() == resource.getId()) {
                        continue resource_loop;
                    }
                }
                list.add(lottie);
            }
        }
        if (0 == list.size()) {
            return;
        }
        for (DataLottie lottie : list) {
            // Delete resource from local file and local database.
            try {
                String jsonPath = lottie.getJsonPath();
                if (TextUtils.isEmpty(jsonPath)) {
                    continue;
                }
                File file = new File(jsonPath);
                if (file.exists()) {
                    FileUtils.deleteFile(file);
                }
                dao.delete(lottie);
            } catch (Exception e) {
                AppLogger.common(TAG, "delete expired res fail " + e.getMessage());
            }
        }
        AppLogger.common(TAG, "delete expired data " + GsonUtil.toJson(list));
        // The timestamp is written after processing even when some deletes threw.
        SpUtils.put(AppResources.getInstance().getContext(), KEY_LAST_CLEAN_EXPIRED_TIME, now);
    }

}
