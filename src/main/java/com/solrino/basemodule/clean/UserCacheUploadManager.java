/*
 * Measures how much disk space a fixed set of app directories use and sends all the sizes as one
 * analytics event. Each per-directory getter passes a relative name to one of two helpers.
 * getExternalDirSize looks under the app base directory in both the external files dir and the
 * shared external storage root. getPrivateAndExternalCacheSize looks in the internal and external
 * cache dirs, and both helpers sum bytes through the recursive getFileSize. reportCacheSizes,
 * reached through report on the shared instance, collects every size, converts each to whole
 * kilobytes, adds a memory flag and three stored clean flags, and commits the event.
 */
package com.solrino.basemodule.clean;

import android.os.Environment;

import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.log.AppLogger;

public class UserCacheUploadManager {

    private static final String logTag = "UserCacheUploadManager";

    public static final String ossRecordDir = "oss_record";

    private static final String imageDir = "image";
    private static final String fontsDir = "fonts";
    private static final String splashDir = ".splash_cache";

    // Data Content目录
    private static final String dataContentDir = "DataContent";

    private static final String uxMusicDir = "uxmusic";
    // ugc资源目录的前缀
    private static final String ugcPrefix = ".ugc" + File.separator;
    // 暗黑模式资源
    private static final String darkModeDir = "skins" + File.separator + "dark_mode";

    /**
     * Created eagerly when the class loads; getInstance always returns this object, so the
     * isReporting flag is shared by every caller.
     */
    private static final UserCacheUploadManager instance = new UserCacheUploadManager();
    /**
     * Set while reportCacheSizes runs; a call that arrives while it is true returns without
     * measuring or reporting anything.
     */
    private boolean isReporting = false;

    private long getLottieGiftSize() {
        // ugcPrefix ends in a separator, so this resolves to .ugc/lottie_gift under the base
        // directory; the other ugcPrefix getters nest the same way.
        return getExternalDirSize(ugcPrefix + "lottie_gift");
    }

    private long getMp4GiftSize() {
        return getExternalDirSize(ugcPrefix + "mp4_gift");
    }

    private long getResDecorSize() {
        return getExternalDirSize(ugcPrefix + "res_decor");
    }

    // 获取视频缓存大小
    private long getVideoCacheSize() {
        return getPrivateAndExternalCacheSize("video-cache");
    }

    // 获取图片库缓存大小
    private double getImageCacheSize() {
        // Sums two cache directories, each checked in both the internal and external cache dir,
        // and the total is reported under a single key.
        return getPrivateAndExternalCacheSize("image_cache")
                + getPrivateAndExternalCacheSize("image_manager_disk_cache");
    }

    // 获取模型目录大小
    private long getModelsSize() {
        return getPrivateAndExternalCacheSize("models");
    }

    // 获取WebView缓存大小
    private long getWebViewCacheSize() {
        return getPrivateAndExternalCacheSize("webview_cache");
    }

    // 获取贵族动画目录大小
    private long getLottieNobleSize() {
        return getExternalDirSize(ugcPrefix + "lottie_noble");
    }

    // 获取字体目录大小
    private long getFontsSize() {
        return getExternalDirSize(fontsDir);
    }

    // 获取开机页目录大小
    private long getSplashCacheSize() {
        return getExternalDirSize(splashDir);
    }

    // 获取图片目录大小
    private long getImageSize() {
        return getExternalDirSize(imageDir);
    }

    // 获取Radio资源目录大小
    private long getRadioResSize() {
        return getExternalDirSize(".radio_res");
    }

    // 获取聊天音频目录大小
    private long getChatAudioSize() {
        return getExternalDirSize("chat_audio");
    }

    // 获取直播气泡资源的大小
    private long getLiveDmBubbleSize() {
        return getExternalDirSize(ugcPrefix + "live_dm_bubble");
    }

    // 获取radio气泡资源的大小
    private long getRadioDmBubbleSize() {
        return getExternalDirSize(ugcPrefix + "radio_dm_bubble");
    }

    // 获取回放下载目录大小
    private long getDownloadPlaybackSize() {
        return getExternalDirSize("download_playback");
    }

    // 获取log目录大小和视频log目录的文件的大小
    private long getLogSize() {
        // Two sibling directories are measured separately and added, so they appear as one
        // user_log value in the event.
        return getExternalDirSize("log") + getExternalDirSize("log_player");
    }

    private long getOssRecordSize() {
        return getExternalDirSize(ossRecordDir);
    }

    // Data Content目录
    private long getDataContentSize() {
        return getPrivateAndExternalCacheSize(dataContentDir);
    }

    // 暗黑模式资源
    private long getDarkModeSize() {
        // Joins two prefixes, giving .ugc/skins/dark_mode below the base directory with Android's
        // / separator.
        return getExternalDirSize(ugcPrefix + darkModeDir);
    }

    // 第三方apk下载目录
    private long getThirdPartyApkSize() {
        return getExternalDirSize("third_party_apk");
    }

    // 音频文件存放路径
    private long getAudioSize() {
        return getExternalDirSize("audio");
    }

    // 新手引导的资源
    private long getNewbieGuideSize() {
        return getExternalDirSize(".newbie_guide_res");
    }

    private long getUxMusicSize() {
        return getExternalDirSize(uxMusicDir);
    }

    /**
     * Shared external storage is read only when its state is exactly MEDIA_MOUNTED; read-only or
     * removed states skip that location.
     */
    private boolean isExternalStorageMounted() {
        String sdcardState = Environment.getExternalStorageState();
        return sdcardState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Measures the same relative path in two roots and adds the results. For appDirName log, the
     * path is the base dir name, a separator, then log, resolved first under
     * getExternalFilesDir(null) and then under the shared storage root. Either root may be
     * skipped: the first when that call returns null, the second when storage is not mounted. The
     * result is therefore 0 when neither root is available or the directory is absent from both.
     */
    private long getExternalDirSize(String appDirName) {
        long size = 0;
        AppResources appResources = AppResources.getInstance();
        File file = appResources.getContext().getExternalFilesDir(null);
        String dirName = AppConfig.getBaseDirName() + File.separator + appDirName;
        if (file != null) {
            File extDir = new File(file, dirName);
            size = getFileSize(extDir);
        }

        if (isExternalStorageMounted()) {
            File extDir = new File(Environment.getExternalStorageDirectory(), dirName);
            size += getFileSize(extDir);
        }
        AppLogger.common(logTag, appDirName + " size = " + size);
        return size;
    }

    /**
     * Returns 0 for a null or missing path and the length of a plain file. For a directory it
     * returns the sum of all file lengths found by recursing into subdirectories; directory
     * entries themselves add nothing. A directory whose listing comes back null, such as one that
     * cannot be read, counts as 0.
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return 0;
                }

                for (File orgFile : listFiles) {
                    if (orgFile != null) {
                        if (orgFile.isDirectory()) {
                            size += getFileSize(orgFile);
                        } else {
                            size += orgFile.length();
                        }
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Converts bytes to kilobytes rounded half up to a whole number. Example: 1536 bytes gives
     * 1.5, which rounds to 2; 511 bytes gives about 0.499 and rounds to 0. Exactly zero returns 0
     * without dividing.
     */
    private static String formatSizeKb(double originalBytes) {
        if (originalBytes == 0) {
            return "0";
        }

        // The quotient goes through Double.toString so BigDecimal parses its short decimal form
        // rather than the exact binary value of the double.
        String fileSizePlainText = Double.toString(originalBytes / 1024);
        return new BigDecimal(fileSizePlainText).setScale(0, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    public static UserCacheUploadManager getInstance() {
        return instance;
    }

    /**
     * 采集私有目录"/data/data/packageName/cache/"和外部存储目录"sdcard:/Android/data/packageName/cache/"的大小.
     * 
     * @param dirName 目录名
     * @return 文件总大小，单位：B
     */
    private long getPrivateAndExternalCacheSize(String dirName) {
        // 私有存储路径
        File file = new File(AppResources.getInstance().getContext().getCacheDir(), dirName);
        // 私有存储路径大小
        long size = getFileSize(file);
        // Logs the internal part before the external part is added, so each location's size
        // appears separately in the log.
        AppLogger.common("UserCacheUploadManager", dirName + " private size = " + size);
        // 外部存储路径
        File externalFile = AppResources.getInstance().getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; in that case only
        // the internal size is returned.
        if (null != externalFile) {
            // 外部存储路径大小
            long externalSize = getFileSize(new File(externalFile, dirName));
            AppLogger.common("UserCacheUploadManager", dirName + " external size = " + externalSize);
            size += externalSize;
        } else {
            AppLogger.common("UserCacheUploadManager", "externalCacheDir is null");
        }

        return size;
    }

    /**
     * 上报各类缓存目录的大小
     */
    private void reportCacheSizes() {
        // Guards against reentry: a second call made while the flag is set returns at once.
        if (isReporting) {
            return;
        }
        isReporting = true;
        // Every getter yields bytes; they are held as doubles here so formatSizeKb can take them
        // all, including the double sum from getImageCacheSize.
        double lottieGiftSize = getLottieGiftSize();
        double liveDmBubbleSize = getLiveDmBubbleSize();
        double mp4GiftSize = getMp4GiftSize();
        double resDecorSize = getResDecorSize();

        double videoCacheSize = getVideoCacheSize();
        double imageCacheSize = getImageCacheSize();
        double modelsSize = getModelsSize();
        double chatAudioSize = getChatAudioSize();
        double webViewCacheSize = getWebViewCacheSize();
        double lottieNobleSize = getLottieNobleSize();
        double fontsSize = getFontsSize();
        double splashCacheSize = getSplashCacheSize();
        double imageSize = getImageSize();

        double radioDmBubbleSize = getRadioDmBubbleSize();
        double radioResSize = getRadioResSize();
        double downloadPlaybackSize = getDownloadPlaybackSize();
        double logSize = getLogSize();
        double ossRecordSize = getOssRecordSize();
        double dataContentSize = getDataContentSize();
        // 暗黑模式资源
        double darkModeSize = getDarkModeSize();
        double thirdPartyApkSize = getThirdPartyApkSize();
        double audioSize = getAudioSize();
        double newbieGuideSize = getNewbieGuideSize();

        double uxMusicSize = getUxMusicSize();

        Map<String, String> params = new HashMap<>(16);
        // The type field is 1 when DeviceUtils reports low memory and 2 otherwise.
        params.put("type", DeviceUtils.isMemoryLow() ? "1" : "2");
        // Event keys do not always match the getter names. For example, the models size is sent as
        // modelsAvgPos and the radio resource dir as radioCaptionDanmu; the key strings form the
        // event fields and are kept as written.
        params.put("lottieGift", formatSizeKb(lottieGiftSize));
        params.put("live_dm_bubble", formatSizeKb(liveDmBubbleSize));
        params.put("mp4Gift", formatSizeKb(mp4GiftSize));
        params.put("lottieNoble", formatSizeKb(lottieNobleSize));
        params.put("resDecor", formatSizeKb(resDecorSize));
        params.put("videoCache", formatSizeKb(videoCacheSize));
        params.put("imageLibCache", formatSizeKb(imageCacheSize));
        params.put("modelsAvgPos", formatSizeKb(modelsSize));
        params.put("chatAudio", formatSizeKb(chatAudioSize));
        params.put("webViewCache", formatSizeKb(webViewCacheSize));
        params.put("fontsCache", formatSizeKb(fontsSize));
        params.put("splashCache", formatSizeKb(splashCacheSize));

        params.put("imageCache", formatSizeKb(imageSize));
        params.put("radioCaptionDanmu", formatSizeKb(radioResSize));

        params.put("radioDmBubble", formatSizeKb(radioDmBubbleSize));
        params.put("downloadData", formatSizeKb(downloadPlaybackSize));
        params.put("user_log", formatSizeKb(logSize));
        params.put("oss_record", formatSizeKb(ossRecordSize));
        params.put("data_content", formatSizeKb(dataContentSize));
        params.put("dark_mode", formatSizeKb(darkModeSize));
        params.put("third_party_apk", formatSizeKb(thirdPartyApkSize));
        params.put("audio", formatSizeKb(audioSize));
        params.put("newbie_guide", formatSizeKb(newbieGuideSize));
        params.put("uxmusic", formatSizeKb(uxMusicSize));

        // Each clean flag is read with default 0. A stored value that is not an Integer is
        // reported as 0; otherwise its number is sent as text.
        Object isFinish = SpUtils.get(
                AppResources.getInstance().getContext(), "is_finish_clean", 0);
        params.put("has_clean", isFinish instanceof Integer ? String.valueOf(isFinish) : String.valueOf(0));
        Object isFinishClearLive = SpUtils.get(
                AppResources.getInstance().getContext(), "is_finish_clean_live", 0);
        params.put("has_clean_live", isFinishClearLive instanceof Integer ? String.valueOf(isFinishClearLive) : String.valueOf(0));
        Object isFinishClearRadio = SpUtils.get(
                AppResources.getInstance().getContext(), "is_finish_clean_radio", 0);
        params.put("has_clean_radio", isFinishClearRadio instanceof Integer ? String.valueOf(isFinishClearRadio) : String.valueOf(0));
        // All fields go into one new_storage_count_upload event on the delete_cache page, with
        // event type 1.
        AnalyticsManager
                .getInstance()
                .createEventBuilder("default",
                        "new_storage_count_upload").setPageName("delete_cache")
                .setEventType("1").setParams(params).commit();

        isReporting = false;
    }

    /**
     * Public entry point; every directory is walked on the calling thread before this returns.
     */
    public void report() {

        reportCacheSizes();
    }

}
