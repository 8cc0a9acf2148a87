/*
 * Clears and measures the app's storage and formats sizes for display. clearCache and both size
 * methods resolve the same directories: the internal cache path and, when external storage is
 * mounted, the external cache path, each with every "cache/" substring removed. Deletion goes
 * through the recursive deleteDir, plus library helpers for media caches and the third-party
 * package folder. Measurement goes through the recursive getFolderSize and ends in formatSize.
 * Errors while measuring are caught and printed, so the size methods still return a string when
 * part of a tree can't be read.
 */
package com.solrino.kilaaudio.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.solrino.base.utils.file.FileUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * 清除缓存
     *
     * @param context context
     */
    public static void clearCache(Context context) {
        // replace removes every occurrence of the substring "cache/" from the absolute path. The
        // boolean from deleteDir is ignored, so a partial deletion is not reported.
        deleteDir(new File(context.getCacheDir().getAbsolutePath().replace("cache/", "")));// 删除方法的调用
        // The external cache is only touched when storage is mounted and getExternalCacheDir
        // returned a directory; it is called twice, once for the null check and once for the path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            deleteDir(new File(context.getExternalCacheDir().getAbsolutePath().replace("cache/", "")));
        }
        ResourcePathHelper.clearMediaCaches();
        //包下载后缓存也要一起删除
        FileUtils.deleteFile(new File(StoragePaths.getThirdPartyApkDir()));
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 需要递归删除的目录
     * @return 是否成功
     */
    private static boolean deleteDir(File dir) {
        // Depth-first: children are deleted before their parent, because File.delete fails on a
        // non-empty directory. A null list (unreadable directory or I/O error) skips the loop and
        // leaves the delete below to fail if anything remains.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    // The first failing child aborts the whole walk, so later siblings and the
                    // parent are left in place.
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // A null dir counts as success; for a plain file or an emptied directory the result is
        // that of File.delete.
        return dir == null || dir.delete();
    }

    /**
     * 获取文件夹大小
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     */
    private static long getFolderSize(File file) throws Exception {
        // A plain file gives its own length. If file is neither that nor a readable directory,
        // listFiles gives null and the caught exception returns the sum so far, which is 0 at
        // the top level.
        long size = 0;
        try {
            if (file.isFile()) {
                return file.length();
            }
            File[] fileList = file.listFiles();
            for (File value : fileList) {
                // 如果下面还有文件
                if (value.isDirectory()) {
                    // Each nested call catches its own exceptions and returns its partial sum, so
                    // a failure deep in the tree still adds what was counted at that level.
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size size
     * @return string
     */
    private static String formatSize(double size) {
        // Sizes below 100 KB (102400 bytes) are shown as "0B". Above that, each step divides by
        // 1024, and the first unit whose value is under 1 of the next unit wins. Example: 1572864
        // bytes gives 1536 KB, then 1.5 MB, which is under 1 GB, so the result is "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 100) {
            return "0B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form of the double
            // before it is rounded half-up to two places, e.g. 500.0 KB becomes "500.00KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * [获取应用程序缓存文件夹下的所有文件大小]
     *
     */
    public static String getCacheSize(Context context) {
        long fileSize = 0;
        try {
            // Same path derivation as clearCache, so this counts the directories that clearCache
            // passes to deleteDir.
            File file = new File(context.getCacheDir().getAbsolutePath().replace("cache/", ""));
            // An exception here skips the external directory; whatever was summed so far is still
            // formatted.
            fileSize = fileSize + getFolderSize(file);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
                file = new File(context.getExternalCacheDir().getAbsolutePath().replace("cache/", ""));
                fileSize = fileSize + getFolderSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(fileSize);
    }

    // 统计全部缓存大小，跳过 models 目录
    public static String getTotalCacheSize(Context context) {
        long fileSize = 0;
        try {
            File file = new File(context.getCacheDir().getAbsolutePath().replace("cache/", ""));
            // Only direct children named "models" are skipped; a "models" folder deeper in the
            // tree is still counted through getFolderSize.
            if (file.isDirectory()) {
                String[] files = file.list();
                // If list returns null, files.length throws and the catch below is reached, so the
                // remaining sources, including the package and chat audio folders, are not added.
                for (int i = 0; i < files.length; i++) {
                    boolean equals = TextUtils.equals(files[i], "models");
                    if (!equals) {
                        fileSize = fileSize + getFolderSize(new File(file, files[i]));
                    }
                }
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {

                file = new File(context.getExternalCacheDir().getAbsolutePath().replace("cache/", ""));
                if (file.isDirectory()) {
                    String[] files = file.list();
                    for (int i = 0; i < files.length; i++) {
                        boolean equals = TextUtils.equals(files[i], "models");
                        if (!equals) {
                            fileSize = fileSize + getFolderSize(new File(file, files[i]));
                        }
                    }
                }
            }

            // These two folders are counted on top of the cache trees. A missing folder adds 0,
            // because getFolderSize catches the failure from its null listing.
            file = new File(StoragePaths.getThirdPartyApkDir());
            fileSize = fileSize + getFolderSize(file);

            file = new File(StoragePaths.getChatAudioDir());
            fileSize = fileSize + getFolderSize(file);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(fileSize);
    }
}
