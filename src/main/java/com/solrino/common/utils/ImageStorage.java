/*
 * Resolves the app's image folder ("<base dir>/image") and creates it before returning its
 * absolute path. The internal variant always sits under the app's files directory. The general
 * variant uses that same directory from Android 10 (API 29) on, and the public directory below
 * that.
 */
package com.solrino.common.utils;

import android.os.Build;

import app.appinit.AppConfig;

import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;

import java.io.File;

/**
 *
 * 图片存储逻辑
 *
 */
public class ImageStorage {

    public static String getInternalImageDirPath() {
        String folderName = AppConfig.getBaseDirName() + File.separator + "image";
        File folder = new File(StorageManager.getInstance().getFilesDir2(), folderName);
        FileUtils.makeDirs(folder);
        return folder.getAbsolutePath();
    }

    public static String getImageDirPath() {
        String folderName = AppConfig.getBaseDirName() + File.separator + "image";
        File folder = null;

        // API 29 is Android 10, where scoped storage applies, so images stay in app-owned storage
        // there.
        if (Build.VERSION.SDK_INT >= 29) {
            folder = new File(StorageManager.getInstance().getFilesDir2(), folderName);
        } else {
            folder = new File(StorageManager.getInstance().getPublicDir(), folderName);
        }

        FileUtils.makeDirs(folder);
        // Only this path also runs prepareDir after makeDirs. The internal variant just creates
        // the folder.
        FileUtils.prepareDir(folder);
        return folder.getAbsolutePath();
    }


    public static File getRootDir() {
        return StorageManager.getInstance().getExternalStorageRoot();
    }
}
