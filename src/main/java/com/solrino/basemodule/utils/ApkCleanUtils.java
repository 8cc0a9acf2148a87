/*
 * Removes leftover update packages from the app's root storage directory. Each listed entry that
 * is a plain file with a name ending in ".apk" and starting with "update_" is deleted. Any
 * exception thrown while listing or deleting is caught and ignored, so the call never throws.
 */
package com.solrino.basemodule.utils;

import android.text.TextUtils;

import com.solrino.base.utils.file.FileUtils;
import com.solrino.basemodule.storage.StoragePaths;

import java.io.File;
import java.util.List;

public class ApkCleanUtils {

    /**
     * 删除更新包，删除应用根目录下以update_开头的apk安装包
     */
    public static void deleteOldUpdateApks() {
        try {
            List<File> files = FileUtils.listFiles(StoragePaths.getAppRootDir());
            if (files == null || files.size() == 0)
                return;
            for (int index = 0,size = files.size(); index < size; ++index) {
                File file = files.get(index);
                if (file == null || file.isDirectory())
                    continue;
                String fileName = file.getName();
                if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk"))
                    continue;
                // For example, "update_3.apk" is deleted, while "app.apk" and a directory named
                // "update_x.apk" are kept.
                if (fileName.startsWith("update_")) {
                    FileUtils.deleteFile(file);
                }
            }
        } catch (Exception e) {
        }
    }

}
