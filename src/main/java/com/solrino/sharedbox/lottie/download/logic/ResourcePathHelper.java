/*
 * Manages where downloadable resources such as filters, effect filters, stickers, subtitles, media
 * and gift files live on disk, and the saved record for each resource kind. Every folder path is
 * the base path from StoragePathsKt.getChildDirPath, then a separator, then a fixed subfolder
 * name. The effect-filter, effect-time, filter, media, sticker, subtitle and temp getters also
 * create their folder, while the other getters only build the string. Shared preferences hold one
 * string record per resource kind. loadFilters and loadEffectFilters read that record as JSON,
 * then parse a config file inside the unpacked folder to list the available filters.
 */
package com.solrino.sharedbox.lottie.download.logic;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener4;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.file.DataFilterInfo;
import com.solrino.sharedbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;

public class ResourcePathHelper {
    /**
     * Subfolder names under the shared base path; the getters below append one of these after a
     * File.separator.
     */
    static final String filterDir = "filter";
    static final String effectFilterDir = "effect_filter";
    static final String effectTimeDir = "effect_time";
    public static final String mediaDir = "media";
    static final String stickerDir = "sticker";
    static final String subtitleDir = "subtitle";
    static final String tempDir = "temp";
    public static final String resDecorDir = "res_decor";
    public static final String radioDmBubbleDir = "radio_dm_bubble";
    public static final String liveDmBubbleDir = "live_dm_bubble";
    public static final String lottieGiftDir = "lottie_gift";
    public static final String mp4GiftDir = "mp4_gift";
    public static final String lottieNobleDir = "lottie_noble";
    public static final String rootDir = "";

    /**
     * Slot 0 always holds a built-in entry with id -1 named from R.string.common_normal, so the
     * result is never empty even when no pack is saved or a step throws. The saved ugc_filter
     * record names the pack folder under getFilterDir, and each config entry's path becomes that
     * folder plus the entry name: fileName "packA" and entry "warm" give <filterDir>/packA/warm.
     */
    public static List<DataFilterInfo> loadFilters() {
        List<DataFilterInfo> filters = new ArrayList<>();
        DataFilterInfo filterNormal = new DataFilterInfo();
        filterNormal.setName(StringResUtil.getString(R.string.common_normal));
        filterNormal.setId(-1);
        filters.add(0, filterNormal);

        try {
            String fileJson = getUgcFilter();
            if (TextUtils.isEmpty(fileJson)) {
                return filters;
            }

            DataFileResource filterResourceInfo = GsonUtil.fromJson(fileJson, DataFileResource.class);
            if (filterResourceInfo == null) {
                return filters;
            }

            String resourceDirectory = getFilterDir() + File.separator + filterResourceInfo.getFileName();
            // The Android-specific config is tried first and filterconfig.json is the fallback;
            // with neither present only the built-in entry is returned.
            String configFileName = "filterconfig_Android.json";
            String jsonPath = resourceDirectory + File.separator + configFileName;
            File jsonFile = new File(jsonPath);
            if (!jsonFile.exists()) {
                configFileName = "filterconfig.json";
                jsonPath = resourceDirectory + File.separator + configFileName;
                jsonFile = new File(jsonPath);
                if (!jsonFile.exists()) {
                    return filters;
                }
            }
            // readText takes folder and name separately, so configFileName must stay equal to
            // whichever file passed the exists check.
            String configContent = FileUtils.readText(resourceDirectory, configFileName);
            if (TextUtils.isEmpty(configContent)) {
                return filters;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DataFilterInfo objects rather than maps.
            ArrayList<DataFilterInfo> resourceFilters = GsonUtil.fromJsonType(configContent,
                    new TypeToken<ArrayList<DataFilterInfo>>() {
                    }.getType());
            if (resourceFilters != null) {
                for (DataFilterInfo item : resourceFilters) {
                    item.setPath(resourceDirectory + File.separator + item.getName());
                }
                filters.addAll(resourceFilters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filters;
    }

    /**
     * Works like loadFilters for the effect-filter pack, but with no built-in entry and only one
     * config name. It returns null when the record is empty or parses to null, or when the config
     * file is missing or empty. It returns an empty list when the config parses to null or an
     * exception is thrown, so callers must handle both.
     */
    public static List<DataFilterInfo> loadEffectFilters() {
        List<DataFilterInfo> filters = new ArrayList<>();

        try {
            String fileJson = getUgcFilterEffect();
            if (TextUtils.isEmpty(fileJson)) {
                return null;
            }

            DataFileResource filterResourceInfo = GsonUtil.fromJson(fileJson, DataFileResource.class);
            if (filterResourceInfo == null) {
                return null;
            }

            String resourceDirectory = getEffectFilterDir() + File.separator + filterResourceInfo.getFileName();
            String configFileName = "effectFilterconfig" + ".json";
            String jsonPath = resourceDirectory + File.separator + configFileName;
            File jsonFile = new File(jsonPath);
            if (!jsonFile.exists()) {
                return null;
            }
            String configContent = FileUtils.readText(resourceDirectory, configFileName);
            if (TextUtils.isEmpty(configContent)) {
                return null;
            }
            ArrayList<DataFilterInfo> resourceFilters = GsonUtil.fromJsonType(configContent,
                    new TypeToken<ArrayList<DataFilterInfo>>() {
                    }.getType());
            if (resourceFilters != null) {
                for (DataFilterInfo item : resourceFilters) {
                    item.setPath(resourceDirectory + File.separator + item.getName());
                }
                filters.addAll(resourceFilters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filters;
    }

    /**
     * Shared-preference keys, one per resource kind, used by the matching get, save and clear
     * methods.
     */
    static final String ugcStickerKey = "ugc_sticker";

    static final String ugcSubtitleKey = "ugc_subtitle";

    static final String ugcFilterKey = "ugc_filter";

    static final String ugcFilterEffectKey = "ugc_filter_effect";

    static final String liveLottieGiftKey = "live_lottie_gift";

    /**
     * Each getter falls back to an empty string when nothing is saved, which the load methods
     * treat as no pack installed.
     */
    public static String getUgcFilterEffect() {
        return SpUtils.get(AppResources.getInstance().getContext(), ugcFilterEffectKey, "");
    }

    public static String getUgcFilter() {
        return SpUtils.get(AppResources.getInstance().getContext(), ugcFilterKey, "");
    }

    public static String getLiveLottieGift() {
        return SpUtils.get(AppResources.getInstance().getContext(), liveLottieGiftKey, "");
    }

    public static String getUgcSticker() {
        return SpUtils.get(AppResources.getInstance().getContext(), ugcStickerKey, "");
    }

    public static String getUgcSubtitle() {
        return SpUtils.get(AppResources.getInstance().getContext(), ugcSubtitleKey, "");
    }

    /**
     * After removal the matching getter returns its default again.
     */
    public static void clearUgcFilterEffect() {
        SpUtils.remove(AppResources.getInstance().getContext(), ugcFilterEffectKey);
    }

    public static void clearUgcFilter() {
        SpUtils.remove(AppResources.getInstance().getContext(), ugcFilterKey);
    }

    public static void clearLiveLottieGift() {
        SpUtils.remove(AppResources.getInstance().getContext(), liveLottieGiftKey);
    }

    public static void clearUgcSticker() {
        SpUtils.remove(AppResources.getInstance().getContext(), ugcStickerKey);
    }

    public static void clearUgcSubtitle() {
        SpUtils.remove(AppResources.getInstance().getContext(), ugcSubtitleKey);
    }

    public static void saveUgcFilterEffect(String value) {
        SpUtils.put(AppResources.getInstance().getContext(), ugcFilterEffectKey, value);
    }

    /**
     * The value is stored as given; loadFilters later expects JSON that maps to DataFileResource
     * with a fileName.
     */
    public static void saveUgcFilter(String value) {
        SpUtils.put(AppResources.getInstance().getContext(), ugcFilterKey, value);
    }

    public static void saveLiveLottieGift(String value) {
        SpUtils.put(AppResources.getInstance().getContext(), liveLottieGiftKey, value);
    }

    public static void saveUgcSticker(String value) {
        SpUtils.put(AppResources.getInstance().getContext(), ugcStickerKey, value);
    }

    public static void saveUgcSubtitle(String value) {
        SpUtils.put(AppResources.getInstance().getContext(), ugcSubtitleKey, value);
    }

    /**
     * Returns the text after the last slash, dropping a query only when its '?' comes after that
     * slash. Example: "x/a/b.zip?v=2" gives "b.zip", while "a/b?x/c" has '?' before the last slash
     * and gives "c". Null or empty input is returned unchanged, and input with no slash is
     * returned whole, query included.
     */
    public static String fileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String name = url;
        int index = name.lastIndexOf("/");
        int questionMarkIndex = name.lastIndexOf("?");
        if (index != -1) {
            if (questionMarkIndex != -1 && questionMarkIndex > index) {
                name = name.substring(index + 1, questionMarkIndex);
            } else {
                name = name.substring(index + 1);
            }
        }
        return name;
    }

    /**
     * getStickerDir creates the folder before this check, so it is false only when the path could
     * not be made a directory.
     */
    public static boolean isStickerDirExists() {
        File dir = new File(getStickerDir());
        return dir.isDirectory() && dir.exists();
    }

    /**
     * mkdirs also creates missing parents; its result is ignored, so callers get the path even if
     * creation failed.
     */
    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * These creating getters run ensureDirectory on every call, so the returned path can be
     * written to at once.
     */
    public static String getEffectFilterDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + effectFilterDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getEffectTimeDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + effectTimeDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getFilterDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + filterDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getMediaDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + mediaDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getStickerDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + stickerDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getSubtitleDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + subtitleDir;
        ensureDirectory(dir);
        return dir;
    }

    public static String getTempDir() {
        String dir = StoragePathsKt.getChildDirPath("") + File.separator + tempDir;
        ensureDirectory(dir);
        return dir;
    }

    /**
     * Sticker and subtitle records are cleared with their folders, so their getters no longer
     * point at deleted content. Filter packs, effect-filter packs and their records are kept. Each
     * getter recreates its folder just before it is deleted.
     */
    public static void clearMediaCaches() {
        FileUtils.deleteRecursively(new File(getMediaDir()));
        FileUtils.deleteRecursively(new File(getStickerDir()));
        clearUgcSticker();
        FileUtils.deleteRecursively(new File(getSubtitleDir()));
        clearUgcSubtitle();
        FileUtils.deleteRecursively(new File(getTempDir()));
    }

    /**
     * Removes the pack folder only; the saved record stays until clearUgcFilter is called.
     */
    public static void deleteFilterFolder(String fileName) {
        FileUtils.deleteRecursively(new File(getFilterDir(), fileName));
    }

    public static void deleteEffectFilterFolder(String fileName) {
        FileUtils.deleteRecursively(new File(getEffectFilterDir(), fileName));
    }

    /**
     * Deletion is recursive, so the path may be a file or a folder.
     */
    public static void deleteFile(String filePath) {
        FileUtils.deleteRecursively(new File(filePath));
    }

    /**
     * The target path is built by hand rather than through getFilterDir, so the filter folder is
     * not created here. The file is named after the URL's last path segment.
     */
    public static void downloadFilter(String url, DownloadListener4 listener) {
        String localPath = StoragePathsKt.getChildDirPath("") + File.separator + filterDir + File.separator + fileNameFromUrl(url);
        CommonDownloadManager.getInstance().downloadFile(url, localPath, listener);
    }

    /**
     * override is passed straight to downloadFileWithOverwrite; as in downloadFilter, the media
     * folder is not created here.
     */
    public static void downloadMedia(String url, boolean override, DownloadListener4 listener) {
        String mediaPath = fileNameFromUrl(url);
        String localPath = StoragePathsKt.getChildDirPath("") + File.separator + mediaDir + File.separator + mediaPath;
        CommonDownloadManager.getInstance().downloadFileWithOverwrite(url, localPath, override, listener);
    }

    public static boolean hasEffectFilterFolder(String folderName) {
        File dir = new File(getEffectFilterDir(), folderName);
        return dir.isDirectory() && dir.exists();
    }

    public static boolean hasFilterFolder(String fileName) {
        File dir = new File(getFilterDir(), fileName);
        return dir.isDirectory() && dir.exists();
    }

    /**
     * The getters from here on only compose paths and never create folders, so code writing into
     * them needs ensureDirectory.
     */
    public static String getLiveDmBubbleDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + liveDmBubbleDir;
    }

    public static String getLottieGiftDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + lottieGiftDir;
    }

    /**
     * Because the name comes from fileNameFromUrl, two URLs ending in the same segment map to the
     * same local file.
     */
    public static String getLottieGiftPath(String giftUrl) {
        return StoragePathsKt.getChildDirPath("") + File.separator + lottieGiftDir + File.separator + fileNameFromUrl(giftUrl);
    }

    public static String getLottieGiftPathWithFlag(boolean zip, String url) {
        return StoragePathsKt.getChildDirPath("") + File.separator + lottieGiftDir + File.separator + fileNameFromUrl(url);
    }

    public static String getResourcePath(boolean isZip, String dirName, String url) {
        return StoragePathsKt.getChildDirPath("") + File.separator + dirName + File.separator + fileNameFromUrl(url);
    }

    public static String getLottieNobleDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + lottieNobleDir;
    }

    public static String getLottieNoblePath(String giftUrl) {
        return StoragePathsKt.getChildDirPath("") + File.separator + lottieNobleDir + File.separator + fileNameFromUrl(giftUrl);
    }

    public static String getMp4GiftDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + mp4GiftDir;
    }

    public static String getMp4GiftPath(boolean zip, String url) {
        return getResourcePathIn(zip, mp4GiftDir, url);
    }

    public static String getRadioDmBubbleDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + radioDmBubbleDir;
    }

    public static String getResourcePathIn(boolean isZip, String dirName, String url) {
        return StoragePathsKt.getChildDirPath("") + File.separator + dirName + File.separator + fileNameFromUrl(url);
    }

    public static String getResDecorDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + resDecorDir;
    }

    public static String getRootDir() {
        return StoragePathsKt.getChildDirPath("") + File.separator + rootDir;
    }

}
