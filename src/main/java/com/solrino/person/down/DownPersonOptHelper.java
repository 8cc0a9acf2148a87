/*
 * Finds, checks, unpacks and deletes the on-disk files of downloaded content, keyed by a numeric
 * id under the playback directories that StoragePaths returns. Each id has two layouts: a plain
 * "<id>" directory and a dot-prefixed ".<id>" directory, each under the directory chosen by the
 * isHiddenPath flag. The private path builders feed isDownloadComplete, hasZipFile and
 * unzipDownloadedZip, which try the dot-prefixed layout first. deleteSelected does its file and
 * database work on a ThreadPoolManager thread and posts the caller's callback through a shared
 * Handler. Resource directories are renamed with a "_temp_" suffix and deleted afterwards, and
 * cleanTempFiles sweeps any such leftovers. One instance exists, held by SingletonHolder.
 */
package com.solrino.person.down;

import android.os.Handler;
import android.text.TextUtils;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadItem;
import app.appinit.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载内容相关的文件操作类
 *
 */
public class DownPersonOptHelper {
    public static final String TAG = "DownPersonOptHelper";

    /**
     * Created by the first deleteSelected call and reused after that; new Handler() binds to the
     * calling thread's Looper, so FinishCallback.finish runs on that thread.
     */
    private Handler handler;

    /**
     * 判断下载完成后的相关文件是否都存在
     */
    public boolean isDownloadComplete(boolean isHiddenPath, long radioDramaId) {
        // The newer layout for id 42 is <playbackDir>/.42/42/42.json, with the audio named
        // EncryptUtils.md5("42") in <playbackDir>/.42.
        String jsonFilePath = getHiddenRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + "/" + radioDramaId + ".json";
        String mp3FilePath = getHiddenRoomDir(isHiddenPath, radioDramaId) + "/" + EncryptUtils.md5(String.valueOf(radioDramaId));

        File jsonFile = new File(jsonFilePath);
        File mp3File = new File(mp3FilePath);

        boolean jsonFileExists = jsonFile.exists();
        boolean mp3FileExists = mp3File.exists();

        AppLogger.common(TAG, "newJsonFileExists = " + jsonFileExists + ", newMp3FileExists = " + mp3FileExists);

        // The dot-prefixed layout wins as soon as both of its files exist; only otherwise is the
        // older plain layout checked.
        if (jsonFileExists && mp3FileExists) {
            return true;
        }


        // Older layout for id 42: <playbackDir>/42/42/42.json, plus 42.mp3 or 42.mp4 in
        // <playbackDir>/42.
        String jsonData = getRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + "/" + radioDramaId + ".json";
        String mp3OrMp4Path = getRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".mp3";
        String mp4Path = getRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".mp4";
        File jsonFile1 = new File(jsonData);
        File mp3File1 = new File(mp3OrMp4Path);
        File mp4File = new File(mp4Path);
        boolean jsonFileExists1 = jsonFile1.exists();
        // Either media extension satisfies the check, so a video download counts as complete too.
        boolean mp3OrMp4FileExists = mp3File1.exists() || mp4File.exists();
        AppLogger.common(TAG, "jsonFileExists = " + jsonFileExists1 + ", mp3OrMp4FileExists = " + mp3OrMp4FileExists);
        return jsonFileExists1 && mp3OrMp4FileExists;
    }

    //删除资源目录下名字含_temp_的文件
    public void cleanTempFiles() {
        // Scans only the top-level entries of the default resource directory, not the one picked
        // by the hidden-path flag.
        String downloadDirStr = StoragePaths.getPlaybackResDir();
        if (!TextUtils.isEmpty(downloadDirStr)) {
            File fileDir = new File(downloadDirStr);

            if (fileDir.exists() && fileDir.isDirectory()) {
                File[] files = fileDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.exists()) {
                            // These are the directories that deleteSelected renamed but had not
                            // yet removed, for example ".../42_temp_<millis>".
                            if (file.getPath().contains("_temp_")) {
                                AppLogger.common(TAG, "exit not delete completed file");
                                FileUtils.delete(file);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断完整的zip 文件是否存在
     * zip文件可能在防护和非防护路径下
     *
     * @param radioDramaId 专辑id
     */
    public boolean hasZipFile(boolean isHiddenPath, long radioDramaId) {
        // True if a zip remains in either layout; playRadioDrama reads a leftover zip as an
        // unfinished extraction and will not play.
        String zipPath = getRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".zip";
        String newZipPath = getHiddenRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".zip";
        File p_file = new File(zipPath);
        File newP_file = new File(newZipPath);
        return p_file.exists() || newP_file.exists();
    }

    /**
     * 解压zip 包
     *
     * @param radioDramaId 专辑id
     * @return boolean 返回true表示压缩文件存在正在进行解压压缩，反之是压缩文件不存在
     */
    public boolean unzipDownloadedZip(final boolean isHiddenPath, final long radioDramaId, final boolean playOnDone) {
        String oldZipFilePath = getRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".zip";
        String newZipFilePath = getHiddenRoomDir(isHiddenPath, radioDramaId) + "/" + radioDramaId + ".zip";
        final File oldZipFile = new File(oldZipFilePath);
        final File newZipFile = new File(newZipFilePath);
        // The dot-prefixed zip takes precedence. Each zip unpacks into the directory it sits in,
        // so the result lands in the same layout.
        if (newZipFile.exists()) {
            AppLogger.common(TAG, "newZipFile.exists(),try unzip");
            final String filePath = newZipFilePath;
            // Unpacking runs on a pool thread, so a true return only means a task was queued, not
            // that extraction succeeded.
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    // On any exception the failure is only logged; reportRadioAction is not
                    // called, so no completion is reported.
                    try {
                        ZipFileUtils.unzipStream(filePath, getHiddenRoomDir(isHiddenPath, radioDramaId));
                        //更新UI
                        ServiceHub.getInstance().getRadioModuleService().reportRadioAction(filePath, radioDramaId, playOnDone);
                    } catch (Exception e) {
                        AppLogger.common(TAG, "newZipFile" + "，unzip failure,filepath:" + newZipFile + "Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });

            return true;
        } else {
            if (oldZipFile.exists()) {
                AppLogger.common(TAG, "oldZipFile.exists(),try unzip");
                final String filePath = oldZipFilePath;
                ThreadPoolManager.getInstance().postTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ZipFileUtils.unzipStream(filePath, getRoomDir(isHiddenPath, radioDramaId));
                            //更新UI
                            ServiceHub.getInstance().getRadioModuleService().reportRadioAction(filePath, radioDramaId, playOnDone);
                        } catch (Exception e) {
                            AppLogger.common(TAG, "oldZipFile" + " unzip failure,filepath:" + oldZipFile + "Exception:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

                return true;
            }
        }
        // Neither zip exists; the caller shows a "deleted" toast.
        return false;
    }

    /**
     * Plain layout, for example <playbackDirOf(flag)>/42 for room 42.
     */
    private String getRoomDir(boolean isHiddenPath, long roomId) {
        return StoragePaths.getPlaybackDirOf(isHiddenPath) + File.separator + roomId;
    }

    /**
     * Dot-prefixed layout, for example <playbackDirOf(flag)>/.42 for room 42.
     */
    private String getHiddenRoomDir(boolean isHiddenPath, long roomId) {
        return StoragePaths.getPlaybackDirOf(isHiddenPath) + File.separator + "." + roomId;
    }

    /**
     * Always uses the default playback directory and ignores the hidden-path flag; deleteResource
     * uses this and getLegacyHiddenDir.
     */
    private String getLegacyDir(long roomId) {
        return StoragePaths.getPlaybackDir() + "/" + roomId;
    }

    private String getLegacyHiddenDir(long roomId) {
        return StoragePaths.getPlaybackDir() + "/" + "." + roomId;
    }

    /**
     * 获取内容资源目录
     *
     * @return 下载资源包目录
     */
    private String getTempDirPath(long contentId) {
        return StoragePaths.getPlaybackResDir() + "/" + contentId;
    }

    /**
     * 获取内容资源目录(区分防护路径)
     *
     * @return 下载资源包目录
     */
    private String getRadioDirPath(boolean isHiddenPath, long contentId) {
        // Same as getTempDirPath, except the root is chosen by the hidden-path flag;
        // deleteSelected renames these directories.
        return StoragePaths.getPlaybackResDirOf(isHiddenPath) + File.separator + contentId;
    }

    /**
     * 资源包zip
     */
    private String getContentZipPath(long contentId) {
        // Lives inside the getTempDirPath directory, so deleting that directory also removes it.
        return StoragePaths.getPlaybackResDir() + "/" + contentId + "/content.zip";
    }

    /**
     * 单例
     */
    private DownPersonOptHelper() {

    }

    /**
     * The instance is built when SingletonHolder is first initialized, which happens on the first
     * call here.
     */
    public static DownPersonOptHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Invoked once per deleteSelected call, about 50 ms after the database rows are removed.
     */
    public interface FinishCallback {
        void finish();
    }

    private static class SingletonHolder {
        private static DownPersonOptHelper instance = new DownPersonOptHelper();

        static DownPersonOptHelper getInstance() {
            return instance;
        }
    }

    /**
     * 外部调用接口，进行删除
     */
    public void deleteSelected(final List<DownloadItem> selectBeans, final FinishCallback callback) {
        // selectBeans must be non-null because toString is called on it here. The list is read
        // later on a pool thread, so the caller should not change it after this call.
        AppLogger.common(TAG, "deleteSelectBeans  = " + selectBeans.toString());
        if (null == handler) {
            handler = new Handler();
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                // Collects renamed directories. They are deleted only after the callback has been
                // scheduled, so the UI can refresh while deletion is still running.
                List<String> dirPathLists = new ArrayList<>();



            for(int i=0;i< selectBeans.size();i++){
                    DownloadItem bean = selectBeans.get(i);
                    // Tag "0" content lives in resource directories; any other tag lives in room
                    // directories.
                    if("0".equals(bean.getTag())){
                        String oldPath = getRadioDirPath(false, bean.getContentId());
                        String tempName = oldPath+ "_temp_" + System.currentTimeMillis();
                        // Renaming moves the directory out of the way quickly. If it fails, the
                        // directory is deleted in place on this thread instead.
                        if (FileUtils.rename(new File(oldPath), new File(tempName))) {
                            dirPathLists.add(tempName);
                        } else {
                            AppLogger.common(TAG, "playback rename fail, roomId:" + bean.getContentId());
                            FileUtils.delete(new File(oldPath));
                        }

                        // Hidden-path copies and the deleteById sweep are handled only when
                        // refreshStoragePermission returns true.
                        if (StorageManager.getInstance().refreshStoragePermission()) {
                            oldPath = getRadioDirPath(true, bean.getContentId());
                            tempName = oldPath+ "_temp_" + System.currentTimeMillis();
                            if (FileUtils.rename(new File(oldPath), new File(tempName))) {
                                dirPathLists.add(tempName);
                            } else {
                                AppLogger.common(TAG, "playback rename fail, roomId:" + bean.getContentId());
                                FileUtils.delete(new File(oldPath));
                            }

                            deleteById( bean.getContentId());
                        }
                    } else {
                        // For other tags, both layouts under the non-hidden directory are removed,
                        // then both under the hidden directory if permission is held.
                        FileUtils.delete(new File(getRoomDir(false, bean.getContentId())));
                        FileUtils.delete(new File(getHiddenRoomDir(false, bean.getContentId())));

                        if (StorageManager.getInstance().refreshStoragePermission()) {
                            FileUtils.delete(new File(getRoomDir(true, bean.getContentId())));
                            FileUtils.delete(new File(getHiddenRoomDir(true, bean.getContentId())));
                        }
                    }
                // The database row is removed for every item, whatever its tag and whether or not
                // its files were removed.
                DownloadDbManager.getInstance(AppResources.getInstance().getContext()).deleteDownload(bean.getRowId());
                }

                AppLogger.common(TAG, "deleteSelectBeans submit = " + selectBeans.toString());

                if (callback != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.finish();
                        }
                    }, 50);
                }

                // If the process dies before this loop finishes, the "_temp_" leftovers remain for
                // cleanTempFiles.
                if (dirPathLists.size() > 0) {
                    for (String path : dirPathLists) {
                        FileUtils.delete(new File(path));
                    }
                }
            }
        });

    }

    /**
     * Skips .nomedia and .resdownload and strips the last extension from each name. It deletes the
     * first entry whose stripped name equals the decimal room id, then stops. For room 42,
     * "42.zip" becomes "42" and matches.
     */
    private void deleteById( long roomId) {
        // If listFiles returns null, the length read below throws; an empty directory simply
        // matches nothing.
        String downloadDirStr = StoragePaths.getPlaybackDirOf(true);
        File fileDir = new File(downloadDirStr);
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            int len = files.length;
            int i = 0;
            String EXCLUDE_FILE_1 = ".nomedia";
            String EXCLUDE_FILE_2 = ".resdownload";
            for (; i < len; i++) {
                File file = files[i];
                String fileName = file.getName();
                if (fileName.equals(EXCLUDE_FILE_1) || fileName.equals(EXCLUDE_FILE_2)) {
                    continue;
                }
                // Only the last extension is stripped, so "42.tar.gz" becomes "42.tar" and does
                // not match room 42.
                if (fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                if (String.valueOf(roomId).equals(fileName)) {
                    FileUtils.delete(file);
                    return;
                }
            }
        }
    }

    /**
     * 删除下载的资源
     */
    public void deleteResource(String tag, long contentId) {
        // Tag "0" removes the content zip first and then its resource directory. Other tags remove
        // both room layouts under the default playback directory.
        if ("0".equals(tag)) {
            //删除直播间临时目录
            FileUtils.delete(new File(getContentZipPath(contentId)));
            FileUtils.delete(new File(getTempDirPath(contentId)));
        } else {
            FileUtils.delete(new File(getLegacyDir(contentId)));
            FileUtils.delete(new File(getLegacyHiddenDir(contentId)));
        }
    }

}
