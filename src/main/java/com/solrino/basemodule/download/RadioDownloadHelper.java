/*
 * Tracks radio drama set downloads from request to playable local files. startDownload builds a
 * request (optionally pointing at an IP with the original Host header) and enqueues it through
 * DownloadDbManager, with a zip as the destination. DownloadReceiver, once registered with
 * registerReceiver, takes each completion broadcast on a pool thread and checks the row's byte
 * counts. It then unzips into the set folder, migrates images, encrypts the media and LRC files,
 * writes the final media path into the row's "hint" column, deletes the zip and saves any cover
 * image names into the row's JSON. The query, update and delete helpers read or change the same
 * provider rows, keyed by extra_data_id (set id), referer (radio drama id) and _id, and all file
 * paths come from the path builders below.
 */
package com.solrino.basemodule.download;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.security.LrcEncryptor;
import com.solrino.basemodule.security.RadioDramaImageEncryptor;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.R;
import com.solrino.collect.dbdownload.DownloadContract;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.collect.dbdownload.DownloadQuery;
import com.solrino.collect.dbdownload.DownloadTask;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDownBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.encryp.EncryptHeader;
import com.solrino.encryp.LocalMediaEncrypt;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Radio drama audio download manager
 *
 */
public class RadioDownloadHelper {


    /**
     * Values sent as "download_status" by reportDownloadStatus; they are analytics codes, not
     * values of the database status column.
     */
    public final int CODE_RETRY = 2;
    public final int CODE_PROCESSING = 3;
    public final int CODE_PENDING_FILE = 7;
    public final int CODE_SUCCESS = 8;
    public final int CODE_FAILED = 9;
    /**
     * A completed row whose extra_data_4 equals this value is only reported as processing in
     * DownloadReceiver; it is never unzipped or encrypted.
     */
    private final String DEFAULT_DOWNLOAD_TYPE = "0";
    /**
     * download Status
     * 下载状态：STATE_IDLE | STATE_ACTIVE | STATE_PAUSED | STATE_DONE
     */
    public final static int STATE_IDLE = 1;
    public final static int STATE_ACTIVE = 4;
    public final static int STATE_PAUSED = 5;
    public final static int STATE_DONE = 6;


    /**
     * Hidden sets get their media renamed to this extension-less name by encryptDownloadedFile,
     * e.g. setId 42 hidden gives "<playback>/.42/" followed by the MD5 of the text "42".
     */
    public String getEncryptedPath(boolean isHidden, long setId) {
        return getSetRootDirPath(isHidden, setId) + EncryptUtils.md5(String.valueOf(setId));
    }


    /**
     * The suffix test is case-sensitive, so findCoverImage lowercases the name before calling
     * this.
     */
    private boolean isImageFile(String fileName) {
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                || fileName.endsWith(".png") || fileName.endsWith(".webp");
    }

    private boolean isFileExists(String path) {
        return new File(path).exists();
    }


    /**
     * Nests a folder named after the set inside the set root, e.g. setId 42 not hidden gives
     * "<playback>/42/42/"; getLrcPath builds on this.
     */
    public final String getSetDirPath(boolean isHidden, long setId) {
        return getSetRootDirPath(isHidden, setId) + setId + "/";
    }

    /**
     * Same nesting as getSetDirPath, but the root is chosen by isLegacy through getStorageDir,
     * e.g. "<storage>/.42/42/" when hidden.
     */
    public final String getSetDirOfSet(boolean isLegacy, boolean isHidden, long setId) {
        return getSetDirByStorage(isLegacy, isHidden, setId) + setId + "/";
    }

    /**
     * Only the path suffix is checked. A null result makes encryptDownloadedFile fall back to
     * LocalMediaEncrypt.resolveMediaType on the file contents.
     */
    private EncryptHeader.EncryptType getMediaType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.endsWith(".mp4")) {
            return EncryptHeader.EncryptType.MP4;
        }
        if (path.endsWith(".mp3")) {
            return EncryptHeader.EncryptType.MP3;
        }
        return null;
    }

    /**
     * Created lazily the first time deleteDownloadSet has a callback to run, then reused for later
     * deletions.
     */
    private LeakSafeHandler mHandler;

    private final String LOG_TAG = "DownRadioOptHelper";

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization runs once, so concurrent first callers get the same instance.
     */
    private static class SingletonHolder {
        private static RadioDownloadHelper INSTANCE = new RadioDownloadHelper();

        static RadioDownloadHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Single instance mode 单利模式
     *
     * @return
     */
    public static RadioDownloadHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    private RadioDownloadHelper() {
    }


    private final String getBaseDownloadDir() {
        return StoragePaths.getRadioResDir();
    }

    /**
     * Real path of audio
     */
    public String getMediaFilePath(boolean isHidden, long setId) {
        // The media file sits directly in the set root, not in the nested set folder, e.g. setId
        // 42 not hidden gives "<playback>/42/42.mp3", or ".mp4" if that folder already holds an
        // mp4.
        String setRootDirPath = getSetRootDirPath(isHidden, setId);
        return setRootDirPath + setId + getMediaExtension(setRootDirPath);
    }

    /**
     * Directory the downloaded zip is extracted into
     */
    private final String getSetRootPath(boolean isHidden, long setId) {
        // Same folders as getSetRootDirPath but without the trailing slash. The receiver uses it
        // as the unzip target and as the folder scanned for cover images.
        if (isHidden) {
            return getPlaybackRoot() + "/." + setId;
        }
        return getPlaybackRoot() + "/" + setId;
    }

    private String getXmlPath(boolean isLegacy, boolean isHidden, long setId) {
        // e.g. isLegacy false, setId 42, not hidden gives "<storage>/42/42/42.xml"; getJsonPath
        // follows the same layout with ".json".
        return getSetDirOfSet(isLegacy, isHidden, setId) + setId + ".xml";
    }

    private String getJsonPath(boolean isLegacy, boolean isHidden, long setId) {
        return getSetDirOfSet(isLegacy, isHidden, setId) + setId + ".json";
    }


    /**
     * The zip is written into the same folder it is later extracted into, e.g.
     * "<playback>/.42/42.zip" for a hidden set. The hidden flag must match the one the receiver
     * derives, or the unzip step cannot find the file.
     */
    private String getZipPath(boolean isHidden, long setId) {
        return getSetRootDirPath(isHidden, setId) + setId + ".zip";
    }

    /**
     * Produces the same string as getSetDirOfId, under the radio resource dir rather than the
     * playback dir.
     */
    private final String getDownloadSetDir(long setId) {
        return getBaseDownloadDir() + "/" + setId + "/";
    }

    private final String getSetRootDirPath(boolean isHidden, long setId) {
        // A leading dot on the folder name marks hidden (paid or VIP) sets, so "/.42/" and "/42/"
        // are separate folders for the same id.
        if (isHidden) {
            return getPlaybackRoot() + "/." + setId + "/";
        }
        return getPlaybackRoot() + "/" + setId + "/";
    }

    /**
     * Like getSetRootDirPath, but the root comes from StoragePaths.getPlaybackDirOf(isLegacy)
     * instead of the default playback dir.
     */
    private final String getSetDirByStorage(boolean isLegacy, boolean isHidden, long setId) {
        if (isHidden) {
            return getStorageDir(isLegacy) + "/." + setId + "/";
        }
        return getStorageDir(isLegacy) + "/" + setId + "/";
    }

    private final String getPlaybackRoot() {
        return StoragePaths.getPlaybackDir();
    }

    private final String getStorageDir(boolean isLegacy) {
        return StoragePaths.getPlaybackDirOf(isLegacy);
    }

    /**
     * The long argument is appended after a dot to the root chosen by isLegacy, giving the
     * hidden-set folder without a trailing slash.
     */
    private String getHiddenSetFolder(boolean isLegacy, long oldSetDirPath) {
        String playbackDir = StoragePaths.getPlaybackDirOf(isLegacy);
        return playbackDir + File.separator + "." + oldSetDirPath;
    }

    /**
     * The boolean goes straight to StoragePaths.getPlaybackDirOf, the same root selector that
     * isLegacy feeds elsewhere. It picks the storage root and adds no dot prefix.
     */
    private String getSetFolderPath(boolean isHidden, long previousSetId) {
        String playbackDir = StoragePaths.getPlaybackDirOf(isHidden);
        return playbackDir + File.separator + previousSetId;
    }

    /**
     * Defaults to ".mp3" when the folder is missing, empty or unlisted.
     */
    private String getMediaExtension(String setDirPath) {
        String mediaExtension = ".mp3";
        if (TextUtils.isEmpty(setDirPath)) {
            return mediaExtension;
        }

        // Drops the last character, so the argument must end in "/" as getSetRootDirPath output
        // does; otherwise a real character of the folder name would be cut.
        File existingSetDir = new File(setDirPath.substring(0, setDirPath.length() - 1));
        if (!existingSetDir.exists() || !existingSetDir.isDirectory()) {
            return mediaExtension;
        }

        File[] files = existingSetDir.listFiles();
        if (files == null || files.length <= 0) {
            return mediaExtension;
        }

        // Every file is checked and the last mp3 or mp4 in listing order wins. e.g. a folder with
        // 42.mp4 and cover.jpg yields ".mp4"; with both media types present, the result depends on
        // the unspecified order of listFiles.
        for (File file : files) {
            if (file == null || !file.isFile()) {
                continue;
            }
            if (file.getName().endsWith(".mp3")) {
                mediaExtension = ".mp3";
            } else if (file.getName().endsWith(".mp4")) {
                mediaExtension = ".mp4";
            }
        }

        return mediaExtension;
    }

    /**
     * start download audio
     */
    public void startDownload(DataRadioDownBean downBean, DataRadioDramaSet setData) {
        // A bean whose set id differs from setData's is dropped without any report.
        if (downBean == null) {
            return;
        }
        if (downBean.getSetId() != setData.getSetId()) {
            return;
        }
        DownloadDbManager.Request builder;
        // When DNS resolving is on and the download switch key is enabled, the host in the URL is
        // swapped for an IP. The original host goes into the Host header so the server still sees
        // the intended domain.
        if (DnsResolver.getInstance().isEnabled() &&
                DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_download_switch")) {
            Uri uri = Uri.parse(downBean.getDownUrl());
            String host = uri.getHost();

            String ipUrl = DnsResolver.getInstance().replaceHostWithIp(downBean.getDownUrl());
            Uri ipUri = Uri.parse(ipUrl);
            builder = new DownloadDbManager.Request(ipUri);
            builder.addRequestHeader("Host", host);
        } else {
            builder = new DownloadDbManager.Request(Uri.parse(downBean.getDownUrl()));
        }
        builder.setVisibility(0);
        builder.setTitle(setData.getSetTitle());
        builder.setAllowedNetworkTypes(0x3);
        // The radio drama id is stored as the referer. Later queries filter by "referer" to find
        // all sets of one drama.
        builder.setReferer(String.valueOf(setData.getRadioDramaId()));

        // Set, record set and voice biz types map to "1", "2" and "3"; any other biz type keeps
        // the default "1".
        String downloadType = "1";
        if (setData.getBizType() == BizType.RADIO_DRAMA_SET.getCode()) {
            downloadType = "1";
        } else if (setData.getBizType() == BizType.RECORD_SET.getCode()) {
            downloadType = "2";
        } else if (setData.getBizType() == BizType.VOICE.getCode()) {
            downloadType = "3";
        }

        builder.setTotalSize(downBean.getLength());
        builder.setDownloadType(downloadType);
        builder.setSetNumber(setData.getSetNo());
        String mimeType = "application/zip";
        builder.setMimeType(mimeType);
        builder.setExtraDataId(String.valueOf(setData.getSetId()));

        // The whole set is saved as JSON on the row; the receiver and the query methods parse it
        // back to get the hidden flag and the cover image fields.
        builder.setExtraDataJson(GsonUtil.toJson(setData));
        // Any of VIP-free, need-buy or pay-type selects the dot-prefixed hidden folder.
        // queryDownloadedSet recomputes the same three flags to rebuild paths.
        File file = new File(getZipPath(setData.isVipFree() || setData.isSetNeedBuy() || setData.isSetPayType(), setData.getSetId()));
        // A leftover zip from an earlier attempt is removed so the new download starts from an
        // empty file.
        if (file.exists()) {
            file.delete();
        }
        Uri fileUri = Uri.fromFile(file);

        builder.setDestinationUri(fileUri);

        // Completion is handled later by DownloadReceiver, which only receives broadcasts after
        // registerReceiver has been called.
        DownloadDbManager.getInstance(AppResources.getInstance().getContext()).enqueue(builder);
    }

    /**
     * show no wifi dialog
     */
    public void showNoWifiDialog(Context context, CommonUseDialog.OnConfirmClickListener confirmClickListener) {
        // The confirm action is entirely up to the caller's listener; cancel only shows a toast.
        new CommonUseDialog(context)
                .hideTitleView()
                .setMessge(R.string.radio_download_no_wifi_des)
                .setConfirmBtnText(R.string.radio_download_yes)
                .setCancelBtnText(R.string.radio_download_no)
                .setConfirmClickListener(confirmClickListener)
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        ToastUtils.show4(context.getString(R.string.radid_cancel_down));
                    }
                })
                .show();
    }
    /**
     * check audio is complete
     */
    public long getDownloadedSetId(long id) {
        // Returns the row's extra_data_id only when its status column reads 8, the value
        // getAllDownloadedSets also treats as finished; otherwise 0. Only the first row is read.
        long result = 0;
        DownloadDbManager downloadDbManager = DownloadDbManager.getInstance(AppResources.getInstance().getContext());
        downloadDbManager.setAccessAllDownloads(true);
        DownloadQuery.Builder builder = createSetQuery();
        builder.setFilterById(id);
        Cursor cursor = null;
        try {
            // A failed query is logged and leaves the cursor null, so the method returns 0.
            cursor = downloadDbManager.query(builder);
        } catch (Throwable e) {
            AppLogger.common("queryDownLoadSetSuccess", "onRefresh throwable:", e);
        }
        if (cursor == null) {
            return result;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return result;
        }
        long setId = cursor.getLong(cursor.getColumnIndex("extra_data_id"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        cursor.close();
        if (status == 8) {
            result = setId;
        }
        return result;
    }

    /**
     * Check if the download is complete
     *
     * @param id
     * @return extra data 4 of the downloaded set, or null
     */
    public String queryDownloadedExtra(long id, long referer) {
        // Returns extra_data_4 of a row with status 200 and matching set id and referer. With
        // several matches, the last row read wins. It returns null when there is no context, no
        // match, or an exception, which is swallowed.
        Cursor cursor = null;
        String path = null;
        try {
            Context context = AppResources.getInstance().getContext();

            if (context == null) {
                return null;
            }

            ContentResolver contentResolver = context.getContentResolver();

            if (contentResolver == null) {
                return null;
            }

            String selection = "status = ? AND extra_data_id = ? AND referer = ? ";

            String[] selectionArgs = new String[]{String.valueOf(200),
                    String.valueOf(id), String.valueOf(referer)};
            cursor = contentResolver.query(DownloadContract.Table.ALL_CONTENT_URI,
                    DownloadQuery.PROJECTION, selection, selectionArgs, null);
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    do {
                        path = cursor.getString(cursor.getColumnIndex("extra_data_4"));

                    } while (cursor.moveToNext());
                }
            }
            return path;
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * create all audio query parameters
     */
    public DownloadQuery.Builder createSetQuery() {
        // Shared by getDownloadedSetId and getAllDownloadedSets, so both see only rows whose
        // status matches one of these three flags, ordered by _id.
        int[] statusFlags = new int[]{Integer.parseInt("2"),
                Integer.parseInt("1"),
                Integer.parseInt("3")};
        DownloadQuery.Builder builder = new DownloadQuery.Builder();
        builder.setFilterByStatus(statusFlags);
        builder.orderBy("_id", 1);
        return builder;
    }

    /**
     * A single receiver instance lets unregisterReceiver remove exactly the object that
     * registerReceiver added.
     */
    private DownloadReceiver downloadReceiver = new DownloadReceiver();

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // File work (unzip, encryption, DB writes) runs on a pool thread. The log line after
            // this call runs right away, before that work finishes.
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    Cursor cursor = null;
                    String type = "";
                    String id = "";
                    try {
                        // Without the extra, -1 is used as the _id, and the status-200 query is
                        // run with it.
                        long downloadId = intent.getLongExtra("extra_download_id", -1);

                        String selection = "status = ? AND _id = ? ";
                        String[] selectionArgs = new String[]{String.valueOf(200), String.valueOf(downloadId)};
                        cursor = context.getContentResolver().query(DownloadContract.Table.ALL_CONTENT_URI,
                                DownloadQuery.PROJECTION, selection, selectionArgs, null);
                        if (cursor != null && !cursor.isClosed()) {
                            if (cursor.moveToFirst()) {
                                id = cursor.getString(cursor.getColumnIndex("extra_data_id"));
                                type = cursor.getString(cursor.getColumnIndex("extra_data_4"));

                                // Rows of the default type are counted as processing and left as
                                // downloaded, with no unzip.
                                if (TextUtils.equals(type, DEFAULT_DOWNLOAD_TYPE)) {
                                    reportDownloadStatus(id, CODE_PROCESSING, "");
                                    return;
                                }

                                reportDownloadStatus(id, CODE_PROCESSING, "");
                                long dbTotalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                                long curBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                                // A short file, e.g. 800 of 1000 bytes, is reported as
                                // CODE_PENDING_FILE and the zip is left in place, untouched.
                                if (curBytes < dbTotalBytes) {
                                    reportDownloadStatus(id, CODE_PENDING_FILE, "curBytes < totalBytes");
                                    return;
                                }
                                long setId = cursor.getLong(cursor.getColumnIndex("extra_data_id"));
                                AppLogger.downloadInfo("DownRadioOptHelper", "--unzip---db--" + setId);
                                // The hidden flag comes from the stored JSON's isHiddenPath. If
                                // the JSON fails to parse, the non-hidden folder is assumed, which
                                // changes both the zip path and the unzip target.
                                boolean isHidden = false;
                                DataRadioDramaSet dramaSet = GsonUtil.fromJson(cursor.getString(
                                                cursor.getColumnIndex("extra_data_json")),
                                        DataRadioDramaSet.class);
                                if (dramaSet != null) {
                                    isHidden = dramaSet.isHiddenPath();
                                }
                                String zipPath = getZipPath(isHidden, setId);
                                ZipFileUtils.unzipStream(zipPath, getSetRootPath(isHidden, setId));
                                RadioDramaImageEncryptor.INSTANCE.migrateNow(new File(getSetRootPath(isHidden, setId)));
                                // Success is reported before encryption, so a throw in the steps
                                // below also sends CODE_FAILED for the same id.
                                reportDownloadStatus(id, CODE_SUCCESS, "");
                                // This also writes the final media path into "hint" and deletes
                                // the zip, so it must run after unzipping.
                                encryptDownloadedFile(zipPath, setId, isHidden);
                                String currentLrcPath = getLrcPath(isHidden, setId);
                                if (!TextUtils.isEmpty(currentLrcPath)) {
                                    File lrcFile = new File(currentLrcPath);
                                    LrcEncryptor.INSTANCE.encryptInPlace(lrcFile);
                                }
                                String setRootPath = getSetRootPath(isHidden, setId);
                                File file = new File(setRootPath);
                                if (file.exists() && file.isDirectory()) {
                                    // bgPic takes the first "setpic" image of any kind; blurPic
                                    // takes only names that look blurred. Only bare file names are
                                    // stored, not paths.
                                    String bgPic = findCoverImage(file, false);
                                    String blurPic = findCoverImage(file, true);
                                    // The JSON is rewritten only when at least one image was found
                                    // and the JSON had parsed.
                                    if (!TextUtils.isEmpty(bgPic) || !TextUtils.isEmpty(blurPic)) {
                                        if (dramaSet != null) {
                                            dramaSet.setDownSetPic(bgPic);
                                            dramaSet.setDownSetPicBlur(blurPic);
                                            updateSetInDb(dramaSet, setId);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        // type and id hold whatever was read before the failure, so an early throw
                        // reports an empty id.
                        AppLogger.downloadInfo(LOG_TAG, "download fail, download type :" + type + ",throwable:" + throwable);
                        reportDownloadStatus(id, CODE_FAILED, throwable.toString());
                        throwable.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            });
            AppLogger.downloadInfo(LOG_TAG, "DownloadReceiver download complete");
        }
    }

    /**
     * Searches recursively for a file whose lowercase name starts with "setpic" and has an image
     * suffix. The first match, in this folder or in a subdirectory, ends the search and is
     * returned. With b false, blur images
     * also qualify.
     */
    private String findCoverImage(File setDir, boolean b) {
        String downSetPic = "";
        if (setDir == null || !setDir.isDirectory()) {
            return downSetPic;
        }

        File[] files = setDir.listFiles();
        if (files == null) {
            return downSetPic;
        }

        for (File file : files) {
            // Entries are taken in listing order, so a match inside a subfolder listed before a
            // matching file here wins.
            if (file.isDirectory()) {
                String subPic = findCoverImage(file, b);
                if (!TextUtils.isEmpty(subPic)) {
                    downSetPic = subPic;
                    break;
                }
            } else if (file.isFile()) {
                // Determine file by file name
                String lowerCase = file.getName().toLowerCase();
                if (lowerCase.startsWith("setpic")) {
                    // The "_b" test also matches names like "setpic_bg.png", which therefore count
                    // as blurred.
                    boolean isBlur = lowerCase.contains("blur") || lowerCase.contains("_b");
                    // Determine the file type by suffix
                    if (isImageFile(lowerCase)) {
                        if (!b) {//非模糊
                            downSetPic = file.getName();
                            break;
                        } else {
                            if (isBlur) {
                                downSetPic = file.getName();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return downSetPic;
    }

    /**
     * broadcast receiver
     */
    public void registerReceiver(Context context) {
        // LocalBroadcastManager only delivers intents sent through it inside this process, so
        // completion broadcasts from elsewhere are not received.
        IntentFilter filter = new IntentFilter("com.solrino.kilaaudio.download.action.DOWNLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, filter);
    }

    /**
     * remove broadcast receiver
     */
    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
    }

    /**
     * Report download status
     *
     * @param RadioId
     * @param downloadState
     * @param errorMessage
     */
    public void reportDownloadStatus(String RadioId, int downloadState, String errorMessage) {
        // A null id becomes the text "null" through String.valueOf; error_message is added only
        // when non-empty.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("radioId", String.valueOf(RadioId));
        map.put("download_status", String.valueOf(downloadState));
        if (!TextUtils.isEmpty(errorMessage)) {
            map.put("error_message", errorMessage);
        }

        AnalyticsManager.getInstance().createEventBuilder("default", "radio_download")
                .setCurrentPage(this.getClass().getSimpleName())
                .setEventType("7")
                .setExtraData(map)
                .report();
    }


    /**
     * For every status-200 row of this radio drama, the stored JSON is updated only when its
     * exchange flag differs from setData's. The new value is taken from setData's radio drama
     * response.
     */
    public void updateRadioExchangeByRadioId(long radioId, DataRadioDramaSet setData) {
        if (setData == null) {
            return;
        }
        DataRadioDrama radioDramaResp = setData.getRadioDramaResp();
        if (radioDramaResp == null) {
            return;
        }
        Cursor cursor = null;
        try {
            String selection = "status = ? AND referer = ? ";

            String[] selectionArgs = new String[]{String.valueOf(200), String.valueOf(radioId)};
            cursor = AppResources.getInstance().getContext().getContentResolver().query(DownloadContract.Table.ALL_CONTENT_URI,
                    DownloadQuery.PROJECTION, selection, selectionArgs, null);
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    do {
                        long dbId = cursor.getLong(cursor.getColumnIndex("_id"));

                        DataRadioDramaSet dataRadioDramaSet = GsonUtil.fromJson(cursor.getString(
                                cursor.getColumnIndex("extra_data_json")), DataRadioDramaSet.class);
                        // Rows whose JSON does not parse are skipped; any exception ends the loop
                        // silently.
                        if (dataRadioDramaSet == null) {
                            continue;
                        }
                        if (dataRadioDramaSet.isRadioExchange() == setData.isRadioExchange()) {
                            continue;
                        }
                        AppLogger.radioInfo(LOG_TAG, "updateDownloadByRadioId: updateRadioExchange: radioId = " + radioId);

                        dataRadioDramaSet.updateRadioExchange(radioDramaResp.getIsExchange());
                        updateSetInDb(dataRadioDramaSet, dbId);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Overwrites the whole extra_data_json of the row whose _id equals dbId; the logged count is 0
     * when no row matches.
     */
    public void updateSetInDb(DataRadioDramaSet setData, long dbId) {
        if (setData == null) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("extra_data_json", GsonUtil.toJson(setData));
            String selection = "_id = ? ";

            String[] selectionArgs = new String[]{String.valueOf(dbId)};
            int result = AppResources.getInstance().getContext().getContentResolver().update(DownloadContract.Table.CONTENT_URI,
                    contentValues,
                    selection, selectionArgs);
            AppLogger.radioInfo(LOG_TAG, "updateSetFromDbId: result = " + result + " update RadioExchange = " + setData.isRadioExchange());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike updateSetInDb, this has no try block, so a provider failure reaches the caller.
     */
    public void updateSetNumber(int number, int dbId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("set_number", number);
        String selection = "_id = ? ";

        String[] selectionArgs = new String[]{String.valueOf(dbId)};
        AppResources.getInstance().getContext().getContentResolver().update(DownloadContract.Table.CONTENT_URI,
                contentValues,
                selection, selectionArgs);
    }



    /**
     * Runs on a pool thread and deletes both the plain and the dot-prefixed folders under the
     * default root. It covers the alternate root only when refreshStoragePermission returns true.
     * The row is then removed by download id.
     */
    public void deleteDownloadSet(DataRadioDramaSet setData, FinishCallback finishCallback) {
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                File file = new File(getSetFolderPath(false, setData.getSetId()));
                FileUtils.deleteFile(file);
                File hiddenSetFolder = new File(getHiddenSetFolder(false, setData.getSetId()));
                FileUtils.deleteFile(hiddenSetFolder);
                if (StorageManager.getInstance().refreshStoragePermission()) {
                    File previousSetDir = new File(getSetFolderPath(true, setData.getSetId()));
                    FileUtils.deleteFile(previousSetDir);
                    File oldHiddenSetDir = new File(getHiddenSetFolder(true, setData.getSetId()));
                    FileUtils.deleteFile(oldHiddenSetDir);
                }
                // clear db data
                DownloadDbManager.getInstance(AppResources.getInstance().getContext()).remove(setData.getDownloadId());

                AppLogger.downloadInfo(LOG_TAG, "delete my download" + setData.toString());
                if (finishCallback != null) {
                    if (mHandler == null) {
                        mHandler = new LeakSafeHandler();
                    }
                    // The callback runs through the handler 50 ms after the row is removed, not on
                    // the pool thread.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishCallback.finish();
                        }
                    }, 50);
                }
            }
        });
    }


    public void encryptDownloadedFile(String zipPath, long setId, boolean isHidden) {
        // Does nothing when the media file is missing: hint is not written and the zip is kept.
        String mediaFilePath = getMediaFilePath(isHidden, setId);
        String encryptedPath = getEncryptedPath(isHidden, setId);
        File mediaFile = new File(mediaFilePath);
        if (mediaFile.exists()) {
            String filePath = mediaFilePath;
            // The type is taken from the original name before any rename, because the hidden
            // target name has no extension.
            EncryptHeader.EncryptType mediaType = getMediaType(filePath);
            if (isHidden) {
                File encryptFile = new File(encryptedPath);
                // If the rename fails, encryption goes on with the original file and hint records
                // the original path.
                boolean isRenameSuccess = mediaFile.renameTo(encryptFile);
                AppLogger.downloadInfo(LOG_TAG, isRenameSuccess ? "isRenameSuccess" : "isRenameFailed");
                if (isRenameSuccess) {
                    mediaFile = encryptFile;
                    filePath = encryptedPath;
                }
            }
            if (mediaType == null) {
                mediaType = LocalMediaEncrypt.resolveMediaType(mediaFile, null);
            }
            AppLogger.downloadInfo(LOG_TAG, "deleteFileEx final media file path=" + filePath
                    + " mediaType=" + mediaType + " isHidePath=" + isHidden);
            // A file whose type cannot be found either way is left unencrypted, but its path is
            // still written to hint.
            if (mediaType != null) {
                AppLogger.encrypt("RadioDramaMediaEncrypt", "deleteFileEx start: zipId="
                        + setId + " file=" + filePath + " mediaType=" + mediaType
                        + " isHidePath=" + isHidden);
                boolean encrypted = LocalMediaEncrypt.encryptInPlace(mediaFile, mediaType);
                AppLogger.downloadInfo(LOG_TAG, "deleteFileEx encrypt result=" + encrypted
                        + " path=" + filePath);
                AppLogger.encrypt("RadioDramaMediaEncrypt", "deleteFileEx end: zipId="
                        + setId + " file=" + filePath + " mediaType=" + mediaType
                        + " encrypted=" + encrypted);
            }

            AppLogger.downloadInfo(LOG_TAG, "--exists--" + setId);
            ContentValues contentValues = new ContentValues();
            // hint holds the playable path that queryDownloadedSet later returns; every row with
            // this set id gets the same value.
            contentValues.put("hint", filePath);
            String selection = "extra_data_id = ? ";

            String[] selectionArgs = new String[]{String.valueOf(setId)};
            AppResources.getInstance().getContext().getContentResolver().update(DownloadContract.Table.CONTENT_URI,
                    contentValues,
                    selection, selectionArgs);
            FileUtils.deleteFile(new File(zipPath));
        } else {
            AppLogger.downloadInfo(LOG_TAG, "--un--exists--");
        }
    }


    /**
     * Called through the handler once deleteDownloadSet has cleared files and the row.
     */
    public interface FinishCallback {
        void finish();
    }

    /**
     * get all audio
     *
     * @return HashMap<setId, DownloadItem>
     */
    public Map<Long, DownloadItem> getAllDownloadedSets(long radioId, boolean hasFinished) {
        // Maps set id to a DownloadItem holding the drama id. If two rows share a set id, the
        // later one overwrites the earlier.
        Map<Long, DownloadItem> retMap = new HashMap<>(4);
        DownloadDbManager downloadDbManager = DownloadDbManager.getInstance(AppResources.getInstance().getContext());
        downloadDbManager.setAccessAllDownloads(true);
        DownloadQuery.Builder builder = createSetQuery();
        // A radioId of 0 or less removes the referer filter, so sets of all dramas are returned.
        if (radioId > 0) {
            builder.setFilterByReferer(radioId);
        }
        Cursor cursor = null;
        try {
            cursor = downloadDbManager.query(builder);
        } catch (Throwable e) {
            AppLogger.common("getAllDownLoadSetIds", "onRefresh throwable:", e);
        }
        if (cursor == null) {
            return retMap;
        }
        int count = cursor.getCount();
        if (count > 0) {
            long dramaId;
            long setId;
            int status;
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                dramaId = cursor.getLong(cursor.getColumnIndex("referer"));
                setId = cursor.getLong(cursor.getColumnIndex("extra_data_id"));
                status = cursor.getInt(cursor.getColumnIndex("status"));

                // hasFinished keeps only status 8. Otherwise it keeps every row that is neither 8
                // nor 16, e.g. statuses 1 and 2 would both appear.
                if (hasFinished) {
                    if (status == 8) {
                        retMap.put(setId, new DownloadItem(dramaId, 0));
                    }
                } else if (status != 16 && status != 8) {
                    retMap.put(setId, new DownloadItem(dramaId, 0));
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return retMap;
    }

    /**
     * get downloaded set
     */
    public DownloadTask findDownloadedSet(long setId, long radioDramaId, Class clazz) {
        // Uses the application context so callers without a Context can look up a set.
        return queryDownloadedSet(setId, radioDramaId, clazz, AppResources.getInstance().getContext());
    }

    /**
     * get downloaded set
     *
     * @param setId        id of the drama episode,
     * @param radioDramaId Radio drama id
     * @param context
     * @return
     */
    public DownloadTask queryDownloadedSet(long setId, long radioDramaId, Class clazz, Context context) {
        // Every status-200 row with this set and drama is visited, and each one whose hint path is
        // readable replaces downloadTask. The last such row wins, and null means none was
        // readable.
        DownloadTask downloadTask = null;
        Cursor cursor = null;
        try {
            String selection = "status = ? AND extra_data_id = ? AND referer = ? ";

            String[] selectionArgs = new String[]{String.valueOf(200)
                    , String.valueOf(setId), String.valueOf(radioDramaId)};

            cursor = context.getContentResolver().query(DownloadContract.Table.ALL_CONTENT_URI,
                    DownloadQuery.PROJECTION, selection, selectionArgs, null);
            String id = "";
            String path = "";
            String dataJson = "";
            long dbId = 0;
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    boolean isHiddenPath = false;
                    do {
                        id = cursor.getString(cursor.getColumnIndex("extra_data_id"));
                        path = cursor.getString(cursor.getColumnIndex("hint"));
                        dataJson = cursor.getString(cursor.getColumnIndex("extra_data_json"));
                        dbId = cursor.getLong(cursor.getColumnIndex("_id"));

                        // The legacy root is chosen from where the stored hint path lives, so the
                        // XML, JSON and bg paths resolve beside the media file.
                        boolean isLegacy = StorageChecker.isOutsideStorage(path);
                        AppLogger.downloadInfo(LOG_TAG, "----getDownbyId:" + id + "----path:" + path + "----dataJson:" + dataJson);
                        boolean isSetDirExists = StorageChecker.canReadPath(path);
                        if (isSetDirExists) {
                            Object o = GsonUtil.fromJson(dataJson, clazz);
                            if (o instanceof DataRadioDramaSet) {
                                // Recomputes the same three flags startDownload used to pick the
                                // hidden folder. isHiddenPath is not reset between rows.
                                isHiddenPath = ((DataRadioDramaSet) o).isVipFree()
                                        || ((DataRadioDramaSet) o).isSetNeedBuy()
                                        || ((DataRadioDramaSet) o).isSetPayType();
                            }
                            // A non-numeric extra_data_id makes parseLong throw, which is
                            // swallowed, so the method returns whatever task was built before.
                            downloadTask = new DownloadTask(
                                    path,
                                    getXmlPath(isLegacy, isHiddenPath, Long.parseLong(id)),
                                    getJsonPath(isLegacy, isHiddenPath, Long.parseLong(id)),
                                    GsonUtil.fromJson(dataJson, clazz),
                                    getBgXmlPath(isLegacy, isHiddenPath, Long.parseLong(id)),
                                    getBgUrl(isLegacy, isHiddenPath, Long.parseLong(id)), dbId);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadTask;
    }

    /**
     * Radio drama background image download path
     */
    public String getBgUrl(boolean isLegacy, boolean isHidden, long setId) {
        String url = "file://" + getSetDirByStorage(isLegacy, isHidden, setId) + setId + "/" + "bg" + "/";

        return url;
    }

    public String getBgXmlPath(boolean isLegacy, boolean isHidden, long setId) {
        // e.g. setId 42 not hidden gives "<storage>/42/42/42_bg.xml", next to the XML from
        // getXmlPath.
        String url = getSetDirOfSet(isLegacy, isHidden, setId) + setId + "_bg.xml";
        return url;
    }

    /**
     * Radio drama set LRC text content temporary file path
     */
    public final String getLrcContentPath(long setId, String bizId) {
        // Lives under the radio resource dir, not the playback dir, e.g. "<radioRes>/42/" followed
        // by bizId and ".lrc_content".
        return getSetDirOfId(setId) + bizId + ".lrc_content";
    }

    /**
     * LRC路径
     */
    public String getLrcPath(boolean isHidden, long setId) {
        // Sits in the nested set folder, e.g. "<playback>/42/42/42.lrc", while the media file is
        // one level up in "<playback>/42/".
        return getSetDirPath(isHidden, setId) + setId + ".lrc";
    }

    public final String getSetDirOfId(long setId) {
        // Same formula as getDownloadSetDir; getLrcContentPath builds on it.
        return getBaseDownloadDir() + "/" + setId + "/";
    }
}
