/*
 * Downloads playback content for live rooms and tracks each room's state. A room's resource zip
 * goes through a single-thread executor that first clears a stale room directory and then starts
 * DownloadManager2. Its listener renames the temporary zip, unzips it into the room directory,
 * migrates its images and posts a sticky event with the room id. Videos are enqueued in
 * DownloadDbManager with the room stored as JSON. State is kept in the download provider row whose
 * extra_data_id is the room id, as text in extra_data_2, and in an in-memory flag array;
 * updateRoomStatus keeps the two in step.
 */
package com.solrino.basemodule.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.security.PlaybackResImageEncryptor;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.dbdownload.DownloadContract;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;

import app.event2.LongHolder;
import app.eventbus.EventBusHelper;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadPlayBackManager {
    private static final String TAG = "DownloadPlayBackManager";

    // 上报用的下载类型
    public final int TYPE_ROOM_ZIP = 2;

    // 上报用的下载状态
    public final int STATUS_PREPARE = 4;
    /**
     * These codes share the download_status field with PHASE_DONE. A room zip's report sequence is
     * therefore 3 when the download completes, then 6 or 7 for the rename, then 9 or 8 for the
     * unzip; 5 marks a download error.
     */
    public final int STATUS_DOWNLOAD_ERROR = 5;
    public final int STATUS_RENAMED = 6;
    public final int STATUS_RENAME_FAILED = 7;
    public final int STATUS_UNZIP_FAILED = 8;
    public final int STATUS_UNZIP_DONE = 9;

    /**
     * No core thread and an unbounded queue mean at most one worker thread ever runs. It is
     * started when work arrives and ends as soon as the queue is empty, since keep-alive is zero.
     * Tasks therefore run one at a time in submission order, which the cleanup-then-download
     * sequence in downloadRoomZip relies on.
     */
    private ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Values written as text into extra_data_2 and read back by resumeDownload and
     * queryDownloadType; a missing or unparsable value reads as STATE_NONE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ADDED = 1;
    public static final int STATE_REMOVED = 2;

    /**
     * STATE_ACTIVE equals STATE_ADDED, so both set the in-memory flag in updateRoomStatus and both
     * restart a download in resumeDownload. STATE_REMOVED is what a successful unzip writes.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_FAILED = 3;

    public static final int PHASE_IDLE = 0;
    public static final int PHASE_PENDING = 1;
    public static final int PHASE_RUNNING = 2;
    public static final int PHASE_DONE = 3;

    /**
     * Created lazily on the first getInstance call.
     */
    private static DownloadPlayBackManager instance;
    // 内存辅助标记：下载中的房间
    private LongSparseArray<Boolean> downloadFlags;

    public static DownloadPlayBackManager getInstance() {
        if (instance == null) {
            instance = new DownloadPlayBackManager();
        }
        return instance;
    }

    /**
     * 获取离线资源的文件名（去掉参数后/后面的字符串）
     *
     * @param info 下载直播间数据
     * @return String
     */
    private String getResDirName(DataLiveRoomInfo info) {
        // Returns an empty string when the room has no offline resource URL; otherwise StringUtils
        // drops the query and takes the file name part.
        String url = info.getOfflineResUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String tmpString = StringUtils.removeQuery(url);
        String resDirName = StringUtils.getUrlFileName(tmpString);
        return resDirName;
    }

    /**
     * 获取离线资源服务器地址
     *
     * @param info 下载直播间数据
     * @return String
     */
    private String getResServerUrl(DataLiveRoomInfo info) {
        String url = "";
        if (info == null) {
            return "";
        }
        try {
            Uri uri = Uri.parse(info.getOfflineResUrl());
            if (uri == null) {
                return "";
            }
            url = uri.getScheme() + uri.getHost();
            url = new URI(uri.getScheme(), uri.getHost(), null, null).toURL().toString();
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Creates the flag array on first use; null info is ignored.
     */
    private void markRoomDownloading(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        if (downloadFlags == null) {
            downloadFlags = new LongSparseArray<>();
        }
        downloadFlags.put(info.getRoomId(), true);
    }

    /**
     * Removes the room's entry if present; unlike marking, it never creates the array.
     */
    private void unmarkRoomDownloading(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        if (downloadFlags != null) {
            downloadFlags.remove(info.getRoomId());
        }
    }

    /**
     * Null, empty or non-numeric text yields 0, which callers read as STATE_NONE. An unknown
     * stored state therefore behaves like a room that was never downloaded.
     */
    private int parseIntSafely(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Updates memory first, then writes the state. A status of 1 marks the room, 2 and 3 unmark
     * it, and 0 leaves the flag untouched. The provider update rewrites extra_data_2 on every row
     * whose extra_data_id is the room id, and writes nothing if no row exists. The affected row
     * count is not checked, and true is returned whenever nothing throws.
     */
    private boolean updateRoomStatus(Context context, int status, DataLiveRoomInfo info) {
        if (status == STATE_ACTIVE) {
            markRoomDownloading(info);
        } else if (status == STATE_REMOVED || status == STATE_FAILED) {
            unmarkRoomDownloading(info);
        }
        ContentValues newValues = new ContentValues();
        // 使用extra_data_2字段保存下载状态
        newValues.put("extra_data_2", String.valueOf(status));
        String selection = "extra_data_id = ? ";
        String[] selectionArgs = new String[]{String.valueOf(info.getRoomId())};

        context.getContentResolver().update(DownloadContract.Downloads.CONTENT_URI, newValues, selection, selectionArgs);
        return true;
    }

    /** 清理录播资源文件 */
    public void clearCacheDir() {
        // Deletes the whole playback resource root, so every room's zip and extracted files are
        // removed at once.
        FileUtils.deleteFileOrDir(new File(StoragePaths.getPlaybackResDir()));
    }

    /**
     * 删除录播资源压缩包和对应解压文件
     *
     * @param info 直播间数据
     */
    public void deleteRoomFiles(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        // The zip sits inside the room directory, so the second delete also covers it; both paths
        // come from the room id alone.
        FileUtils.deleteFileOrDir(new File(getZipPath(info)));
        FileUtils.deleteFileOrDir(new File(getRoomDir(info)));
    }

    /**
     * 下载回放视频
     *
     * @param context Context
     * @param info 下载房间数据
     * @param prefetch 是否为预下载流程
     * @return boolean
     */
    public boolean downloadVideo(Context context, DataLiveRoomInfo info, boolean prefetch) {
        DownloadDbManager.Request request;
        // With the DNS resolver on and its download switch enabled, the URL host is replaced by a
        // resolved IP. The original host is sent in the Host header so the server still sees the
        // expected host name.
        if (DnsResolver.getInstance().isEnabled()
                && DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_download_switch")
                && info != null) {
            String host = Uri.parse(info.getOfflineVideoUrl()).getHost();
            String newUrl =
                    DnsResolver.getInstance().replaceHostWithIp(info.getOfflineVideoUrl());
            request = new DownloadDbManager.Request(Uri.parse(newUrl));
            request.addRequestHeader("Host", host);
        } else {
            request = new DownloadDbManager.Request(Uri.parse(info.getOfflineVideoUrl()));
        }

        request.setAllowedNetworkTypes(0);
        request.setTitle(info.getTitle());
        // Prefetch downloads get priority 3 and user downloads 2; the values are passed to
        // DownloadDbManager unchanged.
        if (prefetch) {
            request.setPriority(3);
        } else {
            request.setPriority(2);
        }
        request.setExtraFlag("0");
        request.setMimeType("video/mp4");
        // 设置唯一标识用于与回调列表关联
        request.setExtraDataId(String.valueOf(info.getRoomId()));
        // 使用额外字段保存DataLiveRoomInfo对象
        String extraJson = GsonUtil.toJson(info);
        // The room id set as extra data id is the key every provider query in this class filters
        // on. This JSON is what queryRoomInfo parses back into a DataLiveRoomInfo.
        request.setExtraDataJson(extraJson);

        // Saved in the playback dir as the room id followed by .mp4; see getVideoFilePath.
        request.setDestinationUri(Uri.fromFile(new File(getVideoFilePath(info))));

        // Only enqueues; the method returns true without waiting for or checking the download.
        DownloadDbManager.getInstance(context).enqueue(request);

        return true;
    }

    /**
     * 下载离线资源压缩包
     *
     * @param context Context
     * @param info 下载房间信息
     * @param requestPage 下载来源页面
     * @return 是否开始下载
     */
    public boolean downloadRoomZip(final Context context, final DataLiveRoomInfo info, final String requestPage) {
        // Returns false without touching the provider or the executor when the room or its offline
        // URL is missing.
        if (info == null) {
            AppLogger.downloadInfo(TAG, "downloadRoomZip dataLiveRoomInfo is null");
            return false;
        }
        if (TextUtils.isEmpty(info.getOfflineResUrl())) {
            AppLogger.downloadInfo(TAG, "downloadRoomZip offlineResUrl is null");
            return false;
        }
        AppLogger.downloadInfo(TAG, "requestPage = " + requestPage + "---" + info.toString());
        final long roomId = info.getRoomId();

        // The cleanup is queued on the executor and not awaited. The download below is queued on
        // the same single-thread executor, so it starts only after the cleanup has finished.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the executor before the download task. A room directory holding
                        // more than one entry is moved to the same path plus _temp and deleted
                        // there. If the rename fails, it is deleted in place. A directory with
                        // zero or one entry is left as is.
                        String dirPath = getRoomDir(info);
                        File zipfile = new File(dirPath);
                        // 如果房间目录已存在
                        if (zipfile.exists()) {
                            File[] files = zipfile.listFiles();

                            // 目录中不只有一个文件时，先重命名再删除
                            if (files != null && files.length > 1) {
                                String tmpPath = zipfile.getPath() + "_temp";
                                File tmpDir = new File(tmpPath);
                                // 重命名成功，删除被重命名的内容
                                if (FileUtils.renameFile(zipfile, tmpDir)) {
                                    FileUtils.deleteFileOrDir(tmpDir);
                                } else { // 重命名失败，直接删除源文件
                                    FileUtils.deleteFileOrDir(zipfile);
                                }
                                AppLogger.downloadInfo(
                                        TAG, " downloadResFile deleteFileEx = " + files.length);
                            }
                        }
                    }
                });

        // The download writes to content.zip_tmp inside the room directory and is renamed to
        // content.zip only after it completes.
        final String tmpFilePath = getTempZipPath(info);

        AppLogger.downloadInfo(TAG, " tmpFilePath = " + tmpFilePath);
        final DownloadManager2.DownloadListener2 listener =
                new DownloadManager2.DownloadListener2() {

                    // Progress is ignored.
                    @Override
                    public void onProgress(long current, long total) {
                    }

                    // Runs when DownloadManager2 finishes. It reports PHASE_DONE, renames the temp
                    // file and reports 6 or 7. On success it unzips into the room directory
                    // itself, so extracted files sit beside content.zip. It then migrates images
                    // in that directory, reports 9, writes STATE_REMOVED, which also clears the
                    // memory flag, and posts a sticky LongHolder with the room id for subscribers.
                    @Override
                    public void onComplete() {
                        // 下载完成后上报下载状态
                        reportDownloadEvent(String.valueOf(roomId), PHASE_DONE, "" , TYPE_ROOM_ZIP);
                        // 重命名文件路径
                        File tempFile = new File(tmpFilePath);
                        final String filePath = getZipPath(info);
                        boolean renameResult = tempFile.renameTo(new File(filePath));
                        reportDownloadEvent(String.valueOf(roomId), renameResult
                                ? STATUS_RENAMED : STATUS_RENAME_FAILED, "" , TYPE_ROOM_ZIP);
                        AppLogger.downloadInfo(TAG, " downloadResFile renameResult = " + renameResult);
                        if (renameResult) {

                            try {
                                String unzipPath = getRoomDir(info);
                                AppLogger.downloadInfo(TAG, " downloadResFile zipPath " + filePath);
                                AppLogger.downloadInfo(
                                        TAG, " downloadResFile unzipPath " + unzipPath);
                                ZipFileUtils.unzipStream(filePath, unzipPath);
                                PlaybackResImageEncryptor.INSTANCE.migrateNow(new File(unzipPath));
                                reportDownloadEvent(String.valueOf(roomId), STATUS_UNZIP_DONE, "" , TYPE_ROOM_ZIP);
                                updateRoomStatus(
                                        AppResources.getInstance().getContext(),
                                        STATE_REMOVED,
                                        info);
                                EventBusHelper.postSticky(new LongHolder(roomId));
                                AppLogger.downloadInfo(TAG, " downloadResFile unzip success ");
                            } catch (Exception e) {
                                // Any exception from the unzip, the image migration or the status
                                // write lands here. The zip and room directory are deleted, the
                                // row is set to STATE_FAILED, and the error text is reported with
                                // status 8.
                                AppLogger.downloadInfo(
                                        TAG, " downloadResFile unzip fail " + e.getMessage());
                                // 删除压缩包和已解压的文件
                                deleteRoomFiles(info);
                                updateRoomStatus(
                                        AppResources.getInstance().getContext(),
                                        STATE_FAILED,
                                        info);
                                // 解压失败时上报错误
                                reportDownloadEvent(String.valueOf(roomId), STATUS_UNZIP_FAILED, e.toString() , TYPE_ROOM_ZIP);
                            }
                        } else {
                            // After a failed rename the temp file is deleted and the room marked
                            // failed, so resumeDownload will start it again.
                            FileUtils.deleteFile(tempFile);
                            updateRoomStatus(
                                    AppResources.getInstance().getContext(),
                                    STATE_FAILED,
                                    info);
                        }
                    }

                    // Accepts every size, so no download is refused here.
                    @Override
                    public boolean shouldDownload(long totalSize) {
                        return true;
                    }

                    // Marks the room failed, which clears its memory flag and lets resumeDownload
                    // retry it, then reports status 5 with the error text.
                    @Override
                    public void onError(String error) {
                        AppLogger.downloadInfo(TAG, "downloadError = " + error);
                        updateRoomStatus(
                                AppResources.getInstance().getContext(),
                                STATE_FAILED,
                                info);
                        getInstance().reportDownloadEvent(String.valueOf(roomId), STATUS_DOWNLOAD_ERROR, error , TYPE_ROOM_ZIP);
                    }
                };

        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager2.getInstance()
                                .download(info.getOfflineResUrl(), tmpFilePath, listener);
                    }
                });
        // Written after the download is queued. Because its value is 1, the room is also marked
        // in memory. The method returns false only for null info or an empty offline URL.
        updateRoomStatus(context, STATE_ADDED, info);

        return true;
    }

    /**
     * 恢复下载流程
     *
     * @param context Context
     * @param info 房间信息
     * @param requestPage 来源页面
     */
    public void resumeDownload(
            final Context context, final DataLiveRoomInfo info, final String requestPage) {

        if (info == null) {
            return;
        }

        AppLogger.downloadInfo(TAG, "requestPage = " + requestPage + "---" + info.toString());

        // Reads the stored state from the first row for this room; a missing row, a null cursor
        // and unparsable text all give 0.
        Cursor cursor =
                context.getContentResolver()
                        .query(
                                DownloadContract.Downloads.CONTENT_URI,
                                new String[]{"extra_data_2"},
                                "extra_data_id = ? ",
                                new String[]{String.valueOf(info.getRoomId())},
                                null);

        String typeString = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                typeString = cursor.getString(cursor.getColumnIndex("extra_data_2"));
            }
            cursor.close();
        }

        int downloadType = parseIntSafely(typeString);
        // States 0, 1 and 3 fall through to a fresh downloadRoomZip; for example, stored text 3
        // after a failure restarts the download. State 2, written after a successful unzip, and
        // any other value do nothing.
        switch (downloadType) {
            case STATE_NONE:
                // 未下载
            case STATE_ACTIVE:
                // 下载中
            case STATE_FAILED:
                // 下载失败
                downloadRoomZip(context, info, requestPage);
                break;
            default:
                break;
        }
    }

    /**
     * 获取回放房间信息
     *
     * @param context Context
     * @param roomId 房间ID
     * @return DataLiveRoomInfo
     */
    public DataLiveRoomInfo queryRoomInfo(Context context, long roomId) {
        // Never returns null. When there is no cursor or no row, or GsonUtil returns null for the
        // stored JSON, an empty DataLiveRoomInfo is returned.
        Cursor cursor =
                context.getContentResolver()
                        .query(
                                DownloadContract.Downloads.CONTENT_URI,
                                new String[]{"extra_data_json"},
                                "extra_data_id = ? ",
                                new String[]{String.valueOf(roomId)},
                                null);
        if (cursor != null) {
            DataLiveRoomInfo info = null;
            if (cursor.moveToFirst()) {
                String dbJson = cursor.getString(cursor.getColumnIndex("extra_data_json"));
                info = GsonUtil.fromJson(dbJson, DataLiveRoomInfo.class);
            }
            cursor.close();

            if (info != null) {
                return info;
            }
        }

        return new DataLiveRoomInfo();
    }

    /**
     * 获取指定房间回放资源下载状态 <br/> 即查询指定直播间的extra_data_2值
     *
     * @param context Context
     * @param roomId 直播间ID
     * @return int
     */
    public int queryDownloadType(Context context, long roomId) {
        Cursor cursor =
                context.getContentResolver()
                        .query(
                                DownloadContract.Downloads.CONTENT_URI,
                                new String[]{"extra_data_2"},
                                "extra_data_id = ? ",
                                new String[]{String.valueOf(roomId)},
                                null);
        // Stays 0, which is STATE_NONE, when there is no cursor or no row.
        int status = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int typeIndex = cursor.getColumnIndex("extra_data_2");
                status = parseIntSafely(cursor.getString(typeIndex));
            }
            cursor.close();
        }
        return status;
    }

    /**
     * 获取指定直播间回放资源下载状态 <br/> 即查询指定直播间的status值
     *
     * @param context Context
     * @param roomId 直播间ID
     * @return status值，查询不到时为-200
     */
    public int queryDownloadStatus(Context context, long roomId) {
        Cursor cursor =
                context.getContentResolver()
                        .query(
                                DownloadContract.Downloads.CONTENT_URI,
                                new String[]{"status"},
                                "extra_data_id = ? ",
                                new String[]{String.valueOf(roomId)},
                                null);
        // -200 stays when there is no cursor or no matching row.
        int status = -200;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            }
            cursor.close();
        }
        return status;
    }

    /**
     * Returns the _data column of the first matching row, or an empty string. The finally block
     * closes the cursor on both return paths and when the query throws.
     */
    public String queryLocalPath(Context context, long roomId) {
        Cursor cursor = null;
        try {
            cursor =
                    context.getContentResolver()
                            .query(
                                    DownloadContract.Downloads.CONTENT_URI,
                                    new String[]{"_data"},
                                    "extra_data_id = ? ",
                                    new String[]{String.valueOf(roomId)},
                                    null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("_data"));
            }
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For room 42 this gives the playback dir followed by /42.mp4; downloadVideo uses it as the
     * destination.
     */
    public String getVideoFilePath(DataLiveRoomInfo info) {
        String name = info.getRoomId() + ".mp4";
        String localParentPath = StoragePaths.getPlaybackDir();
        String path = localParentPath + '/' + name;
        return path;
    }

    /**
     * Each room gets a directory named by its id under the playback resource root; the zip, the
     * temp zip and the extracted files all live inside it.
     */
    public String getRoomDir(DataLiveRoomInfo info) {
        String name = String.valueOf(info.getRoomId());
        String localParentPath = StoragePaths.getPlaybackResDir();
        String path = localParentPath + "/" + name;
        return path;
    }

    /**
     * Like getRoomDir, but the root is chosen by prefetch through StoragePaths, and null info
     * returns an empty string.
     */
    public String getRoomDirForType(final boolean prefetch, DataLiveRoomInfo info) {
        if (info == null) {
            return "";
        }
        String name = String.valueOf(info.getRoomId());
        final String localParentPath = StoragePaths.getPlaybackResDirOf(prefetch);
        final String path = localParentPath + "/" + name;
        return path;
    }

    public String getZipPath(DataLiveRoomInfo info) {
        String resDir = getRoomDir(info);
        String path = resDir + "/content.zip";

        return path;
    }

    public String getTempZipPath(DataLiveRoomInfo info) {
        String resDir = getRoomDir(info);
        String path = resDir + "/content.zip_tmp";

        return path;
    }

    /**
     * Reads only the in-memory flags, so it reflects rooms marked since this process started. It
     * returns false for rooms never marked or already unmarked.
     */
    public boolean isRoomMarked(DataLiveRoomInfo info) {
        if (info == null) {
            return false;
        }
        if (downloadFlags != null) {
            Boolean flag = downloadFlags.get(info.getRoomId());
            if (flag != null) {
                return flag;
            }
        }
        return false;
    }

    /**
     * 上报回放资源下载状态
     * @param roomId 直播间ID
     * @param status 下载状态
     * @param errorMessage 错误信息，为空时不上报
     * @param downloadType 下载类型，大于0时上报
     */
    public void reportDownloadEvent(
            String roomId, int status, String errorMessage, int downloadType) {

        // Builds one backplay_download event. room_id and download_status are always sent;
        // error_message only when it is non-empty, and download_type only when it is above 0. For
        // status 9 with an empty message and type 2, the params are room_id, download_status 9 and
        // download_type 2.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("room_id", String.valueOf(roomId));
        params.put("download_status", String.valueOf(status));
        if ( !TextUtils.isEmpty(errorMessage) ){
            params.put("error_message", errorMessage);
        }
        if ( downloadType > 0 ) {
            params.put("download_type", String.valueOf(downloadType));
        }
        AnalyticsManager
                .getInstance()
                .createEventBuilder(
                        "default", "backplay_download")
                .setCurrentPageName(this.getClass().getSimpleName())
                .setEventType("7")
                .setParams(params)
                .commit();
    }
}
