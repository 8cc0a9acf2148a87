/*
 * Tracks downloaded fonts in a name-to-FontInfo map and persists it as JSON under the key
 * font_list in the file font_versions in the fonts directory. Construction posts a task that loads
 * this file. checkFontVersion fetches the server's resource list, keeps the entries that are
 * missing locally or have a higher version, and downloads them into the fonts directory. Each
 * finished file is encrypted in place, its entry is replaced in the map, and a save is scheduled.
 * The downloading flag blocks overlapping checks until the fetch ends without downloads or every
 * pending download has finished. The pending list makes getFontLocalPath return null for a font
 * that is being fetched.
 */
package com.solrino.collect.font;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener4;
import com.solrino.data.common.ResponseDataFileResourceUnion;
import com.solrino.data.file.DataFileResourceUnion;
import com.solrino.data.file.DataFileResourceUnionList;

import app.log.AppLogger;
import app.network.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class FontVersionManager {
    private static final String TAG = "a";

    /**
     * The file name and JSON key are shared by loadLocalVersions and saveLocalVersions, so
     * changing either one leaves previously saved data unreadable.
     */
    public static final String FONT_VERSIONS_FILE = "font_versions";
    public static final String FONT_LIST_KEY = "font_list";

    /**
     * Fonts from the current download batch that have not yet succeeded or failed; each call to
     * downloadFonts replaces the whole list.
     */
    private ArrayList<FontInfo> pendingFonts = null;
    //was checking font version from server
    private boolean downloading = false;
    /**
     * Guarded by this instance's lock when it is written, saved or read in getFontLocalPath.
     */
    private HashMap<String, FontInfo> fontMap = new HashMap<>();

    /**
     * The load runs as a posted task, so until it has run the map is empty and getFontLocalPath
     * returns null for every name.
     */
    public FontVersionManager() {
        scheduleLoad();
        downloading = false;
    }

    /**
     * A missing or empty file leaves the map unchanged. Outer parse errors abort the load, while a
     * bad single entry is logged and skipped without stopping the others.
     */
    private void loadLocalVersions() {
        String fontPath = StoragePathsKt.getChildDirPath("fonts");
        String fontVersions = fontPath + File.separator + FONT_VERSIONS_FILE;
        if (!FileUtils.isFileExists(fontVersions)) {
            AppLogger.downloadInfo(TAG, "loadLocalFontVersion file " + fontVersions + " file does not exsited");
            return;
        }
        String jsonString = FileUtils.readFile(fontPath, FontVersionManager.FONT_VERSIONS_FILE);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            JSONArray fontList = jsonObj.getJSONArray(FONT_LIST_KEY);
            for (int i = 0; i < fontList.length(); i++) {
                try {
                    JSONObject fontobj = fontList.getJSONObject(i);
                    FontInfo font = FontInfo.fromJson(fontobj);
                    synchronized (FontVersionManager.this) {
                        // A repeated name replaces the earlier entry, so the last one in the file
                        // wins.
                        fontMap.put(font.getName(), font);
                    }
                } catch (Exception e) {
                    AppLogger.downloadInfo(TAG, "loadLocalFontVersion getobject exception " + e.toString());
                }
            }
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG, "loadLocalFontVersion load exception " + e.toString());
        }
    }

    /**
     * Rewrites the whole file from the current map under the instance lock. Entries whose toJson
     * throws are left out of the written list.
     */
    private synchronized void saveLocalVersions() {
        String fontPath = StoragePathsKt.getChildDirPath("fonts");
        JSONObject jsonObj = new JSONObject();
        JSONArray list = new JSONArray();
        for (Map.Entry<String, FontInfo> entry : fontMap.entrySet()) {
            try {
                list.put(entry.getValue().toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObj.put(FONT_LIST_KEY, list);
        } catch (Exception e) {

        }
        String jsonString = null;
        try {
            jsonString = jsonObj.toString();
        } catch (Exception e) {

        }
        FileUtils.writeFile(fontPath, FontVersionManager.FONT_VERSIONS_FILE, jsonString);
    }

    /**
     * The numeric argument is the priority passed to the thread pool, the same value scheduleSave
     * uses.
     */
    private void scheduleLoad() {
        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            public void run() {
                loadLocalVersions();
            }
        }, 1);
    }

    private void scheduleSave() {
        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            public void run() {
                saveLocalVersions();
            }
        }, 1);
    }

    /**
     * Returns a new list and never mutates its input. Entries with an empty name are dropped, and
     * a null or empty input gives an empty list.
     */
    private ArrayList<FontInfo> filterOverdueFonts(ArrayList<FontInfo> serverTable) {
        ArrayList<FontInfo> retTable = new ArrayList<>();
        if (serverTable == null) {
            return retTable;
        }
        if (serverTable.size() <= 0) {
            return retTable;
        }
        for (int i = 0; i < serverTable.size(); ++i) {
            FontInfo serverFontInfo = serverTable.get(i);
            String name = serverFontInfo.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            FontInfo localFontInfo = fontMap.get(name);
            if (localFontInfo == null) {
                AppLogger.downloadInfo(TAG, "font [" + name + "] not existed add to list");
                retTable.add(serverFontInfo);
            } else {
                // Only a strictly higher server version counts as newer: local 2 with server 3 is
                // added to the list, while local 2 with server 2 is skipped.
                if (localFontInfo.getVersion() < serverFontInfo.getVersion()) {
                    AppLogger.downloadInfo(TAG, "font [" + name + "] is overdued. add to list");
                    retTable.add(serverFontInfo);
                }
            }
        }
        return retTable;
    }

    /**
     * Matches by exact name with a linear scan, skipping null entries; false if no batch has
     * started or the batch is empty.
     */
    private boolean isPendingDownload(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        if (pendingFonts == null) {
            return false;
        }
        if (pendingFonts.size() <= 0) {
            return false;
        }
        for (int i = 0; i < pendingFonts.size(); ++i) {
            FontInfo fontInfo = pendingFonts.get(i);
            if (fontInfo == null) {
                continue;
            }
            if (fontName.equals(fontInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with this name.
     */
    private void removePending(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return;
        }
        if (pendingFonts == null) {
            return;
        }
        if (pendingFonts.size() <= 0) {
            return;
        }
        FontInfo removeFont = null;
        for (int i = 0; i < pendingFonts.size(); ++i) {
            FontInfo fontInfo = pendingFonts.get(i);
            if (fontInfo == null) {
                continue;
            }
            if (fontName.equals(fontInfo.getName())) {
                removeFont = fontInfo;
                break;
            }
        }
        if (removeFont != null) {
            pendingFonts.remove(removeFont);
        }
    }

    /**
     * Starts one download per entry, with each file saved as fonts/<name>. Each listener holds its
     * own FontInfo and updates the shared state when its download finishes.
     */
    private void downloadFonts(ArrayList<FontInfo> table) {
        String fontPath = StoragePathsKt.getChildDirPath("fonts");
        // The copy is taken before any download starts, so a callback that arrives early finds its
        // font listed and can remove it.
        pendingFonts = new ArrayList<>();
        pendingFonts.addAll(table);
        for (int i = 0; i < table.size(); ++i) {
            final FontInfo fontInfo = table.get(i);
            AppLogger.downloadInfo(TAG, "download font url = " + fontInfo.getUrl() + " localpath = " + fontPath + File.separator + fontInfo.getName());
            CommonDownloadManager.getInstance().downloadFile(fontInfo.getUrl(), fontPath + File.separator + fontInfo.getName(), new DownloadListener4() {
                @Override
                public void onSuccess(String uniqueId, String localPath) {
                    AppLogger.downloadInfo(TAG, "download font complete info = " + fontInfo);
                    // The path reported by the download manager is stored rather than the
                    // requested one.
                    fontInfo.setLocalPath(localPath);

                    // 下载完文件后立即原地加密
                    try {
                        // If encryption fails, the error is only logged and the font is still
                        // recorded below.
                        FontCryptoManager.INSTANCE.encryptInPlace(new File(localPath));
                    } catch (Exception e) {
                        AppLogger.downloadInfo(TAG, "encrypt font failed: " + e.getMessage());
                    }
                    synchronized (FontVersionManager.this) {
                        // Replacing the entry under the lock makes the new version and path
                        // visible to getFontLocalPath and to the next save.
                        fontMap.remove(fontInfo.getName());
                        fontMap.put(fontInfo.getName(), fontInfo);
                    }
                    removePending(fontInfo.getName());
                    // The flag is cleared only after the last pending font has finished, whether
                    // it succeeded or failed.
                    if (pendingFonts != null && pendingFonts.size() <= 0) {
                        downloading = false;
                    }
                    scheduleSave();
                }

                @Override
                public void onFailure(int code, @Nullable String msg) {
                    AppLogger.downloadInfo(TAG, "download font failed info = " + fontInfo);
                    // A failure leaves the map untouched, so any older local version stays in use
                    // and no save is scheduled.
                    removePending(fontInfo.getName());
                    if (pendingFonts != null && pendingFonts.size() <= 0) {
                        downloading = false;
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public boolean isStorageInsufficient(long l) {
                    // Always reports enough storage.
                    return false;
                }

                @Override
                public void onProgress(long l, long l1) {

                }
            });
        }
    }

    /**
     * Only one check runs at a time; calls made while one is in progress return at once without
     * queuing.
     */
    public void checkFontVersion(String stack) {
        AppLogger.downloadInfo(TAG, "checkFontVersion isDownloading = " + downloading);
        if (downloading) {
            return;
        }
        // The flag is set before the request, and every early return in the callbacks resets it.
        // When downloads start, resetting it is left to the download listeners.
        downloading = true;

        // The stack argument is passed through unchanged together with the fixed values 48 and 0.
        ApiClient.getInstance().fetchFileResourceUnion(stack, 48, 0, new ApiCallback<ResponseDataFileResourceUnion>() {
            @Override
            public void onSuccess(ResponseDataFileResourceUnion data) {
                if (data == null || data.getData() == null) {
                    downloading = false;
                    return;
                }
                DataFileResourceUnionList resList = data.getData();
                if (resList == null || resList.getData() == null || resList.getData().size() <= 0) {
                    downloading = false;
                    AppLogger.downloadInfo(TAG, "checkFontVersion resource data from net empty");
                    return;
                }
                List<DataFileResourceUnion> list = resList.getData();
                ArrayList<FontInfo> table = new ArrayList<>();
                for (int i = 0; i < list.size(); ++i) {
                    FontInfo fontInfo = FontInfo.fromResource(list.get(i));
                    table.add(fontInfo);
                }
                // Example: the server lists three fonts and only one is missing or newer locally.
                // A single download starts and downloading stays true until that one finishes.
                ArrayList<FontInfo> newTable = filterOverdueFonts(table);
                AppLogger.downloadInfo(TAG, "find overdued Fonts size = " + newTable.size());
                if (newTable.size() <= 0) {
                    downloading = false;
                    return;
                }
                downloadFonts(newTable);
            }

            @Override
            public void onFailure2(Throwable e) {
                AppLogger.downloadInfo(TAG, "checkFontVersion download font failed = " + e.toString());

                downloading = false;
            }
        });
    }

    /**
     * Returns null for an empty name, for a font in the current download batch, and for a name not
     * in the map. Otherwise it returns the stored path without checking that the file exists;
     * FontManager handles a missing file.
     */
    public String getFontLocalPath(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            AppLogger.common(TAG, "getFontLocalPath fontName is null");
            return null;
        }
        // A font that is being replaced reports no path at all, so callers get null instead of the
        // old file during the download.
        if (isPendingDownload(fontName)) {
            AppLogger.common(TAG, "getFontLocalPath fontName=" + fontName + " isdownloading");
            return null;
        }
        FontInfo fontInfo;
        synchronized (this) {
            fontInfo = fontMap.get(fontName);
        }
        AppLogger.common(TAG, "getFontLocalPath fontName=" + fontName + " from memory fontInfo=" + fontInfo);
        if (fontInfo == null) {
            return null;
        }
        return fontInfo.getLocalPath();
    }
}
