/*
 * Computes absolute directory paths for the app's data, each built from the base directory name in
 * AppConfig plus a fixed subpath. The root for each path comes from one of four resolvers, chosen
 * by ResFlags.scopedStorage, the SDK level and the legacyStorage flag. Each resolver passes its
 * File to FileUtils.ensureDir, so getters built on them touch the file system on every call. The
 * image getters can also place a .nomedia marker in their directory.
 */
package com.solrino.basemodule.storage;

import android.os.Build;
import android.os.Environment;

import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.res.ResFlags;
import app.appinit.AppConfig;

import java.io.File;
import java.io.IOException;

import app.log.AppLogger;

@Deprecated
public class StoragePaths {

    private static final String TAG = "LivePathUtils";

    private static final String EMPTY_PREFIX = "";

    private static final String IMAGE_DIR = File.separator + "image";
    public static final String RES_DOWNLOAD_SUFFIX = ".resdownload";
    private static final String FONTS_DIR = File.separator + "fonts";
    private static final String DARK_MODE_DIR = File.separator + "skins" + File.separator + "dark_mode";

    private static final String RADIO_RES_DIR = File.separator + ".radio_res";

    public static final String NO_MEDIA_FILE = ".nomedia";

    private static final String ROOT_DIR = File.separator + EMPTY_PREFIX;
    private static final String DEFAULT_DIR = ROOT_DIR;
    private static final String AUDIO_DIR = File.separator + "audio";
    private static final String UXMUSIC_DIR = File.separator + "uxmusic";
    private static final String PLAYBACK_DIR = File.separator + "download_playback";
    /**
     * Nested inside the playback download directory, so getPlaybackResDir lies under
     * getPlaybackDir whenever both go through the same resolver.
     */
    private static final String PLAYBACK_RES_DIR = PLAYBACK_DIR + File.separator + RES_DOWNLOAD_SUFFIX;
    private static final String BASE_DIR = File.separator + EMPTY_PREFIX;
    private static final String KILA_DIR = File.separator + "KilaKila";
    private static final String KILA_AUDIO_DIR = File.separator + "kilaaudio";
    private static final String AGORA_DIR = File.separator + "ulog" + File.separator + "agora";

    // 精灵下载目录
    private static final String SPINE_DOWNLOAD_DIR = File.separator + ".spine_download";

    // 音频录制保存目录
    private static final String AUDIO_RECORD_DIR = File.separator + "AudioRecord";

    // ulog日志目录
    private static final String ULOG_DIR = File.separator + "ulog";
    private static final String ULOG_SUB_DIR = ULOG_DIR + File.separator + EMPTY_PREFIX;

    // 开屏缓存路径
    private static final String SPLASH_CACHE_DIR = File.separator + ".splash_cache";

    // 三方apk目录
    private static final String THIRD_PARTY_APK_DIR = File.separator + "third_party_apk";

    // 聊天语音目录
    private static final String CHAT_AUDIO_DIR = File.separator + "chat_audio";

    // 新手任务引导配置文件目录
    private static final String MISSION_GUIDE_DIR = File.separator + "mission_guide";

    // 新手引导配置文件目录
    private static final String NEWBIE_GUIDE_DIR = File.separator + ".newbie_guide_res";


    /**
     * Read on every resolveStorageFile and getImageDir call, so changing it moves the paths
     * returned afterwards; paths already handed out stay as they were. It is false until
     * setLegacyStorage is called.
     */
    private static boolean legacyStorage;

    public static void setLegacyStorage(boolean enabled) {
        legacyStorage = enabled;
    }

    /**
     * 三方apk目录
     */
    public static String getThirdPartyApkDir() {
        return resolveStorageFile(getBaseDir() + THIRD_PARTY_APK_DIR).getAbsolutePath();
    }

    /**
     * 音频目录
     */
    public static String getAudioDir() {
        return resolveStorageFile(getBaseDir() + AUDIO_DIR).getAbsolutePath();
    }

    /**
     * 音频录制保存目录，不带基础目录前缀。
     */
    public static String getAudioRecordDir() {
        return resolveStorageFile(AUDIO_RECORD_DIR).getAbsolutePath();
    }

    public static String getBaseDir() {
        // Every base-relative path starts from this name, and each subpath constant begins with a
        // separator so that it joins onto it.
        return AppConfig.getBaseDirName();
    }

    /**
     * Where the pictures a user saves (covers, posters) are written: the app's root folder, where
     * ImagePreviewActivity saves its images too.
     */
    public static String getSaveDir() {
        return getAppRootDir();
    }

    public static String getAppRootDir() {
        return resolveStorageFile(getBaseDir()).getAbsolutePath();
    }

    /**
     * 获取缓存目录。
     */
    public static File getCacheFile() {
        // Returned as StorageManager gives it, without going through ensureDir.
        return  StorageManager.getInstance().getCacheDir3();
    }

    /**
     * 聊天语音目录
     */
    public static String getChatAudioDir() {
        return resolveStorageFile(getBaseDir() + CHAT_AUDIO_DIR).getAbsolutePath();
    }

    /**
     * 获取kila的路径
     */
    public static String getKilaDir() {
        // Uses resolveFile with useInternal true, so unless scoped storage on Q or later applies,
        // it sits in the root StorageManager reports for internal storage.
        return resolveFile(true, getBaseDir() + KILA_DIR).getAbsolutePath();
    }

    public static String getAgoraDir() {
        return resolveStorageFile(getBaseDir() + AGORA_DIR).getAbsolutePath();
    }

    public static String getUlogDir() {
        return resolveStorageFile(getBaseDir() + ULOG_DIR).getAbsolutePath();
    }

    public static String getUlogSubDir() {
        return resolveStorageFile(getBaseDir() + ULOG_SUB_DIR).getAbsolutePath();
    }

    /**
     * 获取任务引导配置的路径
     */
    public static String getMissionGuideDir() {
        return resolveStorageFile(getBaseDir() + MISSION_GUIDE_DIR).getAbsolutePath();
    }

    public static String getDarkModeDir() {
        // Only the base path is resolved and passed to ensureDir; the skins/dark_mode tail is
        // appended as a plain string and is not passed to ensureDir here.
        return getBasePath() + DARK_MODE_DIR;
    }

    public static String getUxMusicDir() {
        // Always resolved under getFilesDir2, whatever the storage flags are.
        return resolveExternalFile(getBaseDir() + UXMUSIC_DIR).getAbsolutePath();
    }

    public static String getKilaAudioDir() {
        // With scoped storage the folder sits under the base directory through resolveFile.
        // Otherwise it is kilaaudio directly under the external storage root, with no base
        // directory and no ensureDir.
        if (ResFlags.scopedStorage) {
            return resolveFile(true, getBaseDir() + KILA_AUDIO_DIR).getAbsolutePath();
        } else {
            return new File(getRecordRootFile(), "kilaaudio").getAbsolutePath();
        }
    }

    /**
     * 音乐目录
     */
    public static String getMusicDir() {
        if (ResFlags.scopedStorage) {
            return new File(getRecordRootFile(), Environment.DIRECTORY_MUSIC).getAbsolutePath();
        } else {
            return resolveFile(true, "uxmusic").getAbsolutePath();
        }
    }

    /**
     * 回放下载目录
     */
    public static String getPlaybackDir() {
        return resolveStorageFile(getBaseDir() + PLAYBACK_DIR).getAbsolutePath();
    }

    /**
     * useInternal matters only when scoped storage on Q or later is not in effect; in that case
     * both variants resolve under getFilesDir2.
     */
    public static String getPlaybackDirOf(boolean useInternal) {
        return resolveFile(useInternal, getBaseDir() + PLAYBACK_DIR).getAbsolutePath();
    }

    /**
     * 回放下载的资源目录
     */
    public static String getPlaybackResDir() {
        return resolveStorageFile(getBaseDir() + PLAYBACK_RES_DIR).getAbsolutePath();
    }

    public static String getPlaybackResDirOf(boolean useInternal) {
        return resolveFile(useInternal, getBaseDir() + PLAYBACK_RES_DIR).getAbsolutePath();
    }

    /**
     * 精灵下载默认目录
     */
    public static String getSpineDownloadDir() {
        return resolveStorageFile(getBaseDir() + SPINE_DOWNLOAD_DIR).getAbsolutePath();
    }

    /**
     * 默认目录
     */
    public static String getBasePath() {
        return resolveStorageFile(getBaseDir() + BASE_DIR).getAbsolutePath();
    }

    public static String getBasePathOf(boolean useInternal) {
        return resolveFile(useInternal, getBaseDir() + BASE_DIR).getAbsolutePath();
    }

    private static File resolveExternalFile(String subPath) {
        File file = new File(StorageManager.getInstance().getFilesDir2(), subPath);
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Under scoped storage on Android 10 (Q) and later, useInternal is ignored and the app files
     * directory is used; otherwise StorageManager picks the root by storage type.
     */
    private static File resolveFile(boolean useInternal, String subPath) {

        File file;
        if (ResFlags.scopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(StorageManager.getInstance().getFilesDir2(), subPath);
        } else {
            file = new File(StorageManager.getInstance().getDirByStorageType(useInternal), subPath);
        }
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Scoped storage on Q or later uses the files directory. Otherwise legacyStorage selects the
     * public directory, and with neither condition the files directory is used again. Example:
     * scopedStorage false and legacyStorage true give getPublicDir plus subPath.
     */
    private static File resolveStorageFile(String subPath) {

        File file;
        if (ResFlags.scopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(StorageManager.getInstance().getFilesDir2(), subPath);
        } else if (legacyStorage) {
            file = new File(StorageManager.getInstance().getPublicDir(), subPath);
        } else {
            file = new File(StorageManager.getInstance().getFilesDir2(), subPath);
        }
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Like resolveStorageFile but without the legacyStorage check: unless scoped storage on Q or
     * later applies, it always uses the public directory.
     */
    private static File resolveCacheFile(String subPath) {

        File file;
        if (ResFlags.scopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(StorageManager.getInstance().getFilesDir2(), subPath);
        } else {
            file = new File(StorageManager.getInstance().getPublicDir(), subPath);
        }
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Used directly, without ensureDir, by the screen record, root, Kila audio and music paths.
     */
    public static File getRecordRootFile() {
        return StorageManager.getInstance().getExternalStorageRoot();
    }
    /**
     * 录屏目录名
     */
    private static final String SCREEN_RECORD_DIR = "ScreenRecord";

    public static String getScreenRecordDir() {
        return new File(getRecordRootFile(), SCREEN_RECORD_DIR).getAbsolutePath();
    }

    public static String getRootDir() {
        return new File(getRecordRootFile(), EMPTY_PREFIX).getAbsolutePath();
    }

    public static String getRootPath() {
        return resolveStorageFile(getBaseDir() + ROOT_DIR).getAbsolutePath();
    }

    /**
     * 默认目录
     */
    public static String getDefaultDir() {
        return resolveStorageFile(getBaseDir() + DEFAULT_DIR).getAbsolutePath();
    }

    /**
     * 生成.nomedia文件
     */
    private static void createNoMediaFile(File dir) {
        // Does nothing for a null, missing or non-directory argument, or when the marker already
        // exists; a failed create is logged through AppLogger.crash and not rethrown.
        if (dir == null) {
            return;
        }
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File nomediafile = new File(dir, StoragePaths.NO_MEDIA_FILE);
        if (nomediafile.exists()) {
            return;
        }

        try {
            nomediafile.createNewFile();
        } catch (IOException e) {
            AppLogger.crash("makeNoneMediaFile", e);
        }
    }

    public static String getImageDir() {
        File dir = resolveStorageFile(getBaseDir() + IMAGE_DIR);
        // 仅在旧版存储模式下生成 .nomedia
        if (legacyStorage) {
            createNoMediaFile(dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缓存区的图片目录，并在其中生成 .nomedia 文件。
     */
    public static String getImageDirInCache() {
        // Uses resolveCacheFile, so it lands in the public directory unless scoped storage on Q or
        // later applies, and it always gets a .nomedia marker, unlike getImageDir.
        File dir = resolveCacheFile(getBaseDir() + IMAGE_DIR);
        createNoMediaFile(dir);
        return dir.getAbsolutePath();
    }


    /**
     * 获取 NewbieGuide 本地配置文件目录
     */
    public static String getNewbieGuideDir() {
        return resolveStorageFile(getBaseDir() + NEWBIE_GUIDE_DIR).getAbsolutePath();
    }

    /**
     * 获取广播在本地的资源文件
     */
    public static String getRadioResDir() {
        return resolveStorageFile(getBaseDir() + RADIO_RES_DIR).getAbsolutePath();
    }

    /**
     * 开屏缓存目录
     */
    public static String getSplashCacheDir() {
        return resolveStorageFile(getBaseDir() + SPLASH_CACHE_DIR).getAbsolutePath();
    }
}
