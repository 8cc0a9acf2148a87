/*
 * Answers path questions with plain file-system checks: whether a path lies outside the files
 * directory that StorageManager reports, and whether a file or a directory can be read.
 */
package com.solrino.basemodule.storage;

import android.text.TextUtils;

import com.solrino.base.utils.store.StorageManager;

import java.io.File;

/**
 * 存储状态检查器，用于检测存储是否使用外部存储媒介。
 */
public class StorageChecker {

    /**
     * 检查给定路径是否位于外部存储（应用私有目录之外）。
     *
     * @param path 待检查的文件路径，为空时返回 {@code false}
     * @return 若路径为外部存储返回 {@code true}，否则 {@code false}
     */
    public static boolean isOutsideStorage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // 应用沙盒之外的路径才认为是外部存储
        File pathFile = StorageManager.getInstance().getFilesDir2();
        // When the files directory is unavailable, every path is treated as inside it.
        if (pathFile == null) {
            return false;
        }

        String externalPath = pathFile.getAbsolutePath();
        if (TextUtils.isEmpty(externalPath)) {
            return false;
        }

        // This is a substring test, not a prefix test: any path that contains the files directory
        // path counts as inside. Example: with files dir /data/x/files, /data/x/files/a.png
        // returns false and /sdcard/a.png returns true.
        return !path.contains(externalPath);
    }

    public static boolean canReadFile(File file) {
        // 文件为空返回 false
        if (file == null) {
            return false;
        }

        // 文件不可读或为空目录返回 false
        boolean reader;
        try {
            // A directory counts as readable only when it can be read and lists at least one
            // entry, so an empty directory gives false; an exception during these checks also
            // gives false.
            if (!file.isDirectory()) {
                reader = file.canRead();
            } else {
                File[] fileLists = file.listFiles();
                boolean hasFiles = fileLists != null && fileLists.length > 0;
                reader = file.canRead() && hasFiles;
            }
        } catch (Exception e) {
            reader = false;
        }
        return (file.exists() && reader);
    }

    public static boolean canReadPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Applies the same rules as canReadFile to a File built from the path; an empty path
        // returns false.
        File file = new File(path);
        boolean reader;
        try {
            if (!file.isDirectory()) {
                reader = file.canRead();
            } else {
                File[] fileLists = file.listFiles();
                boolean hasFiles = fileLists != null && fileLists.length > 0;
                reader = file.canRead() && hasFiles;
            }
        } catch (Exception e) {
            reader = false;
        }
        return (file.exists() && reader);
    }
}
