/*
 * Packs the app's log files into a timestamp-named zip in the log directory and uploads it to
 * cloud storage with fetched credentials. It also retries zips that earlier runs left behind.
 * fetchUploadInfoAndReport checks a throttle, requests upload info, and on success calls
 * zipAndUploadLogs. That method records the upload time, flushes the logger and, on the thread
 * pool, uploads leftover zips, zips the current files, deletes the source logs and uploads the new
 * zip. A zip is removed only after a 200 upload status, so failed uploads stay on disk for the
 * next run. The throttle time is static, so it is shared by every instance.
 */
package com.solrino.common.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.logan.t_2;
import com.solrino.base.log.config.LogConfig;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.common.R;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;

import app.analytics.SchemaConfig;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.oss.CloudResult;

import upload.UploadInfoResponse;

import date.DateFormatter;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DLogReporter extends BaseReporter {

    private static final String LOG_TAG = "DLogReport";

    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Prefix given to entries inside the zip, always formatted in the Asia/Shanghai zone whatever
     * the device zone is.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd_HHmmss";
    private static final String TIME_ZONE_ID = "Asia/Shanghai";


    /**
     * Static, so the throttle covers all reporter instances. It is measured on the elapsedRealtime
     * clock, and 0 means no upload yet in this process, which lets the first request through.
     */
    private static long lastUploadTime;

    /**
     * 日志上传，最小时间间隔 10 分钟
     */
    public static final long MIN_UPLOAD_INTERVAL_MS = 10 * 60 * 1000L;

    /**
     * May be null. It is only told about successful uploads.
     */
    private ReportCallback callback;

    public DLogReporter(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Recursively deletes files under f. It skips any entry whose name ends in .zip (whole
     * directories too), any path under excludePath (whole subtree kept) and any file named
     * excludeFile. Directories are emptied but never removed themselves.
     */
    private void deleteFileTree(File f, String excludePath, String excludeFile) {
        if (null == f || !f.exists()) {
            return;
        }

        if (f.getName().endsWith(ZIP_SUFFIX)) {
            return;
        }
        String path = f.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Reduces to: excludePath empty, or this path is not inside it.
        if (TextUtils.isEmpty(excludePath) || (!TextUtils.isEmpty(excludePath) && !path.startsWith(excludePath))) {
            if (f.isFile()) {
                if (!excludeFile.equals(f.getName())) {
                    FileUtils.deleteFile(f);
                }
                return;
            }

            File[] childFiles = f.listFiles();
            if (null == childFiles) {
                return;
            }
            for (File child : childFiles) {
                deleteFileTree(child, excludePath, excludeFile);
            }
        }
    }

    /**
     * 删除过期的文件
     */
    private boolean deleteOutdatedFiles(List<String> list) {
        // Returns false only for a null or empty list. Otherwise it returns true whether or not
        // any deletion succeeded.
        if (null == list || list.isEmpty()) {
            return false;
        }
        String userPath = SchemaConfig.getCommonExtra().getUserLogPath();
        // With clear-all set, the name "" matches no file and everything outside the user log path
        // goes. Otherwise the file named String.valueOf(t_2.a()) is spared.
        String excludeFileName = LogConfig.getInstance().isClearAllLogs() ? "" : String.valueOf(t_2.a());
        for (String fPath : list) {
            deleteFileTree(new File(fPath), userPath, excludeFileName);

        }
        return true;
    }

    /**
     * Gets the time from the zip's name, e.g. "12345.zip" gives 12345, and "abc.zip" falls back to
     * the file's last-modified time. A missing file, a name without ".zip", or a bare ".zip"
     * (suffix at index 0) gives -1.
     */
    private long parseZipTimestamp(File subFile) {
        long fileTime = -1;
        if (subFile == null || !subFile.exists()) {
            return fileTime;
        }
        String name = subFile.getName();
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        int parseLen = name.lastIndexOf(ZIP_SUFFIX);
        if (parseLen <= 0) {
            return -1;
        }
        try {
            fileTime = Long.parseLong(name.substring(0, parseLen));
        } catch (NumberFormatException numberFormatException) {
            fileTime = subFile.lastModified();
        }
        return fileTime;
    }

    private List<String> getLogFiles() {
        List<String> files = SchemaConfig.getCommonExtra().getLogFilePaths();
        return files;
    }

    /**
     * parentFile is ignored. Only the name suffix decides, so this works as the listFiles filter.
     */
    private static boolean isZipFile(File parentFile, String name) {
        if (null != name && name.endsWith(ZIP_SUFFIX)) {
            return true;
        }
        return false;
    }

    /**
     * Uploads synchronously on the calling thread. Any Throwable, including a failed upload, is
     * swallowed, so the zip simply stays for a later retry.
     */
    private void uploadZip(DataUploadInfo uploadInfo, long zipTimeStamp, File zipFile) {
        // Raw offset in seconds, without daylight saving, e.g. UTC+8 gives 28800.
        String tTimezone = TimeZone.getDefault().getRawOffset() / 1000 + "";
        try {
            String channelId = SchemaConfig.getCommonExtra().getChannelId();
            String visitor = SchemaConfig.getCommonExtra().isVisitor() ? "0" : "1"; //visitor       是否游客 0是游客，1 是已登录
            // Remote key: appLogPath, then a date folder from the log_time format, then uid,
            // model, OS version, zip timestamp, screen size, country, offset, net env, channel and
            // visitor flag joined by "*", ending in ".zip".
            String filePath = uploadInfo.getAppLogPath() + File.separator + DateFormatter.format(zipTimeStamp, ResourceUtils.getString(R.string.log_time)) + File.separator +
                    SchemaConfig.getCommonExtra().getUid() + "*" + //userId    用户ID
                    DeviceUtils.getModel() + "*" + //Model    手机型号
                    DeviceUtils.getOsVersion() + "*" +//OsVersion    手机操作系统版本
                    zipTimeStamp + "*" +
                    ScreenUtils.getScreenSize(AppResources.getInstance().getContext()) + "*" + //Density
                    Locale.getDefault().getCountry() + "*" + //国家、地区编码
                    tTimezone + "*" + //时区offset
                    NetConfigHolder.getNetConfig().getNetEnv() + "*" +  //NetEnv
                    channelId + "*" + //channelId    渠道号
                    visitor +  //visitor       是否游客 0是游客，1 是已登录
                    ZIP_SUFFIX;
            AppLogger.common(LOG_TAG, "filePath:" + filePath);
            // Reconfigures the shared CloudFileManager singleton on every upload. Each decrypting
            // getter here repeats the RSA step, and the region value goes into the token slot.
            CloudFileManager.Companion.getInstance().configure(
                    new CloudFileManager.CloudConfig.Builder()
                            .setAccessKey(uploadInfo.getCtxd())
                            .setSecretKey(uploadInfo.getCtxs())
                            .setEndpoint(uploadInfo.getCtx())
                            .setBucket(uploadInfo.getCtep())
                            .setProvider(uploadInfo.getProvider())
                            .setToken(uploadInfo.getRegion())
                            .build()
            );
            CloudResult cloudResult = CloudFileManager.Companion.getInstance().uploadSync(
                    uploadInfo.getBucketName(),
                    filePath,
                    zipFile.getAbsolutePath());
            AppLogger.common(LOG_TAG, "result:" + (cloudResult.getStatusCode() == 200));
            // Only status 200 counts as success. Only then is the zip deleted and the callback
            // told.
            if (cloudResult.getStatusCode() == 200) {
                FileUtils.removeFile(zipFile);
                if (callback != null) {
                    callback.onUploadSuccess();
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * Uploads, one after another, every zip already in the log directory. A null info, a missing
     * log directory or no zips means nothing is done.
     */
    private void uploadLastZip(DataUploadInfo uploadInfo) {
        if (uploadInfo == null) {
            return;
        }
        File parentFile = new File(getLogDir());
        if (!parentFile.exists() || parentFile.isFile()) {
            AppLogger.common("log last zip. parentFile error");
            return;
        }
        File[] zipFiles = parentFile.listFiles((dir, name) -> isZipFile(dir, name));
        if (zipFiles == null || zipFiles.length == 0) {
            AppLogger.common("log last zip. zipFiles is null or empty.");
            return;
        }

        AppLogger.common("log last zip. zipFiles len:" + zipFiles.length);
        for (File subFile : zipFiles) {
            long fileTime = parseZipTimestamp(subFile);
            // Files whose time parses to -1 or 0 are skipped and stay on disk.
            if (fileTime > 0) {
                uploadZip(uploadInfo, fileTime, subFile);
            }
        }
    }

    /**
     * Returns true when the limit is 0 or less or nothing has been uploaded yet. Example: a limit
     * of 600000 ms and a last upload 200000 ms ago gives false.
     */
    public boolean isUploadIntervalElapsed(long timeUseLimitInMs) {
        if (timeUseLimitInMs > 0 && lastUploadTime > 0) {
            long curTime = SystemClock.elapsedRealtime();
            long timeUse = curTime - lastUploadTime;
            if (timeUse < timeUseLimitInMs) {
                AppLogger.common(LOG_TAG, "don't frequently upload log files, cur time(ms) span = "
                        + timeUse + ", " + "limit time span = " + timeUseLimitInMs);
                return false;
            }
        }
        return true;
    }

    public String getLogDir() {
        return AppLogger.getUlogPath();
    }

    /**
     * Failures are ignored and lastUploadTime is not set on that path, so another attempt is
     * allowed right away.
     */
    public void fetchUploadInfoAndReport(String cosDir, long timeUseLimitInMs) {
        if (!isUploadIntervalElapsed(timeUseLimitInMs)) {
            return;
        }

        // 获取上传信息
        OssApiManager.getInstance().fetchOssInfo(3, cosDir,
                new ApiResponseCallback<UploadInfoResponse>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(UploadInfoResponse response) {
                        // A null, unsuccessful or data-less response is dropped silently.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            zipAndUploadLogs(response.getData());
                        }
                    }
                });

    }

    public void zipAndUploadLogs(final DataUploadInfo info) {
        // Set before the file check, so even an empty file list starts a new throttle window.
        lastUploadTime = SystemClock.elapsedRealtime();
        List<String> files = getLogFiles();
        if (files == null || files.isEmpty()) {
            AppLogger.common("log report. files is empty");
            return;
        }
        // Flushes buffered log entries to disk so they are included in the zip.
        AppLogger.flush();
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs before the new zip exists, so the directory listing cannot pick up this
                    // run's zip and upload it twice.
                    uploadLastZip(info);
                    long timeStamp = System.currentTimeMillis();
                    // Named by epoch milliseconds so parseZipTimestamp can recover the time if
                    // this upload has to be retried later.
                    File zipFile = new File(getLogDir(), timeStamp + ZIP_SUFFIX);
                    String prefix = DateFormatter.format(timeStamp, DATE_PATTERN, TIME_ZONE_ID);
                    String filePath = zipFile.getAbsolutePath();
                    ZipFileUtils.zipFilesWithPrefix(files, filePath, prefix);
                    // If zipping produced no file, the source logs are left untouched.
                    if (!zipFile.exists() || !filePath.endsWith(ZIP_SUFFIX)) {
                        AppLogger.common("log files zip. dest file not exists or not endsWith zip error");
                        return;
                    }
                    // Source logs are deleted before the upload. From here on, the zip is the only
                    // copy until it uploads.
                    deleteOutdatedFiles(files);
                    uploadZip(info, timeStamp, zipFile);
                } catch (Exception e) {
                    AppLogger.common("log files error. reportDLogs try catch error:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

}
