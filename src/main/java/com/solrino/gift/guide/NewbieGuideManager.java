/*
 * Keeps one downloadable newbie-guide resource bundle on local storage and a separate readiness
 * flag with listeners. init stores the URL and MD5 and calls startDownload, which returns early
 * when the SharedPreferences record matches the MD5 and its config.json still exists. Otherwise it
 * clears that record and runs a LiveGuideResDownloader: download a zip into the guide folder,
 * retry on failure, check the MD5, unzip on the thread pool, then write the record back on the
 * main thread. getResDirPath, loadResource and getFilePath read from that record or the last unzip
 * path. The readiness flag changes only through setResReady, which the download path never calls.
 */
package com.solrino.gift.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener2;
import com.solrino.gift.guide.bean.DataNewbieGuideConfig;
import com.solrino.gift.guide.bean.DataNewbieGuideResource;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewbieGuideManager {

    public final static String TAG = "NewbieGuide";

    private final static String CONFIG_FILE_NAME = "config.json";
    /**
     * Holds the JSON of a DataNewbieGuideConfig. It is removed before each new download and
     * written only after a successful unzip, so a download that is unfinished or failed never
     * passes as a valid cache.
     */
    private static final String SP_RES_CONFIG_KEY = "sp_res_config_data_key";

    /**
     * Counts retries after the first try: failures at retryCount 0, 1 and 2 schedule a retry, and
     * the failure at 3 gives up, so there are at most four attempts.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Created lazily in addListener. Copy-on-write lets setResReady iterate while a listener
     * removes itself during its callback.
     */
    private List<ResReadyListener> listeners;

    private Context context;
    /**
     * Three states: null means not yet known, and only while it is null does addListener keep a
     * listener for later.
     */
    private Boolean resReady;
    /**
     * Non-null while a download or unzip is in flight. The success and failure callbacks clear it
     * on the main thread, and startDownload refuses to start a second task while it is set.
     */
    private LiveGuideResDownloader downloadTask;
    /**
     * Set when a download starts and again on success; getFilePath prefers it over the stored
     * record.
     */
    private String unzipFolderPath;

    /**
     * Whether this user is in the newbie-guide gray group, as the gift module service hands it on.
     */
    private boolean newbieGuideGrayUser;

    private String resUrl; // 资源链接
    private String resMd5; // 资源MD5

    public interface ResReadyListener {
        /**
         * 资源准备状态变化，true表示已准备，false表示未准备
         */
        void onResReadyChanged(boolean resReady);
    }

    /**
     * The holder class is initialised on the first call here, so the instance is created lazily
     * and the JVM's class initialisation makes creation happen once.
     */
    public static NewbieGuideManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final NewbieGuideManager INSTANCE = new NewbieGuideManager();

        static NewbieGuideManager getInstance() {
            return INSTANCE;
        }
    }

    private NewbieGuideManager() {
    }

    /**
     * 初始化
     *
     * @param context 上下文，内部保存其Application Context
     * @param resUrl 资源链接
     * @param resMd5 资源MD5
     */
    public void init(Context context, String resUrl, String resMd5) {
        // Keeping only the Application Context stops the singleton from retaining the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.resMd5 = resMd5;
        this.resUrl = resUrl;

        startDownload();
    }

    /**
     * 任务下载，解压缩
     */
    public void startDownload() {
        // The cache check runs first, so a valid cache wins even when resUrl is empty.
        if (isResCacheValid(resMd5)) {
            AppLogger.common(TAG, "init -> ignore: has cache");
            return;
        }
        if (TextUtils.isEmpty(resUrl)) {
            AppLogger.common(TAG, "init -> ignore: resUrl = " + resUrl);
            return;
        }
        // The running task keeps its own copy of URL and MD5, so calling init again with new
        // values during a download does not start the new bundle.
        if (downloadTask != null) {
            AppLogger.common(TAG, "init -> ignore: mLiveGuideResDownloadUnzipTask != null");
            return;
        }
        // 删除sp缓存
        SpUtils.remove(context, SP_RES_CONFIG_KEY);

        // Every download unpacks into this one directory, and the temporary zip is placed inside
        // it as well.
        this.unzipFolderPath = StoragePaths.getNewbieGuideDir();
        downloadTask = new LiveGuideResDownloader(resUrl, resMd5, unzipFolderPath, MAX_RETRY_COUNT);
        downloadTask.startDownload();
    }

    /**
     * 添加资源准备状态监听，状态已知时立即回调，否则加入监听列表
     */
    public void addListener(ResReadyListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Once the state is known, the listener is called once and is not registered. For example,
        // after setResReady(true) a new listener hears true but not a later setResReady(false).
        if (resReady != null && listener != null) {
            listener.onResReadyChanged(resReady);
        } else if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public void removeListener(ResReadyListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 设置资源是否准备完毕
     */
    public void setResReady(boolean ready) {
        // The first call always notifies, even with false. Later calls notify only when the value
        // flips, e.g. true then true notifies once.
        if (this.resReady != null && ready == resReady) {
            return;
        }
        this.resReady = ready;
        if (listeners != null && !listeners.isEmpty()) {
            for (ResReadyListener listener : listeners) {
                if (listener != null) {
                    listener.onResReadyChanged(resReady);
                }
            }
        }
    }

    /**
     * 获取本地资源文件的存放目录路径
     */
    public String getResDirPath() {
        String resDirPath = null;
        // Returns null when there is no record or when the stored JSON fails to parse.
        String json = SpUtils.get(context, SP_RES_CONFIG_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return resDirPath;
        }
        DataNewbieGuideConfig config = parseBean(json, DataNewbieGuideConfig.class);
        if (config == null) {
            return resDirPath;
        }
        resDirPath = config.getResDirPath();
        return resDirPath;
    }

    /**
     * 加载本地资源
     */
    public DataNewbieGuideResource loadResource() {
        String fileRelativePath = CONFIG_FILE_NAME;
        String resDirPath = getResDirPath();
        // When no record exists, resDirPath is null, and new File(null, name) resolves to a plain
        // relative config.json rather than a path inside the guide folder.
        File file = new File(resDirPath, fileRelativePath);
        if (!file.exists()) {
            return null;
        }
        String content = FileUtils.readFileContent(resDirPath, fileRelativePath);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // A parse failure comes back as null through parseBean rather than as an exception.
        DataNewbieGuideResource bean = parseBean(content, DataNewbieGuideResource.class);
        return bean;
    }

    /**
     * 拼接本地资源文件路径
     * @param fileRelativePath 本地资源文件相对路径
     * @return 本地资源文件拼接完整的路径
     */
    public String getFilePath(String fileRelativePath) {
        // Example: with unzipFolderPath "/data/guide" and "img/a.png" this returns
        // "/data/guide/img/a.png". The field is set as soon as a download starts, so it can point
        // at the folder before unzip completes.
        String path = TextUtils.isEmpty(unzipFolderPath) ? getResDirPath() : unzipFolderPath;
        return path + File.separator + fileRelativePath;
    }

    public void setNewbieGuideGrayUser(boolean newbieGuideGrayUser) {
        this.newbieGuideGrayUser = newbieGuideGrayUser;
    }

    public Boolean getResReady() {
        return resReady;
    }

    /**
     * Swallows any parse exception and returns null, so callers only check for null.
     */
    private <T> T parseBean(String content, Class<T> clazz) {
        try {
            return GsonUtil.fromJson(content, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string on failure; when stored, an empty string is treated by
     * isResCacheValid as no cache.
     */
    private String toJson(Object object) {
        try {
            return GsonUtil.toJson(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * True only when the record parses, md5 is non-empty and equals the stored MD5 exactly, and
     * config.json exists in the stored folder. A new MD5 from the server or a deleted folder
     * forces a new download.
     */
    private boolean isResCacheValid(String md5) {
        String strData = SpUtils.get(context, SP_RES_CONFIG_KEY, "");
        if (TextUtils.isEmpty(strData)) {
            return false;
        }
        DataNewbieGuideConfig bean = parseBean(strData, DataNewbieGuideConfig.class);
        if (bean == null) {
            return false;
        }
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        // 判断资源是否更新过
        if (!md5.equals(bean.getResMD5())) {
            return false;
        }
        // 判断资源是否被删除了
        File file = new File(bean.getResDirPath(), CONFIG_FILE_NAME);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread. Clearing the task lets a later startDownload try again.
     */
    private void onDownloadUnzipFail(int cod, String msg) {
        AppLogger.common(TAG, String.format("onDownloadUnzipFail: code = %s, msg = %s", cod, msg));
        downloadTask = null;
    }

    /**
     * Runs on the main thread after unzip succeeded. The values come from the task's snapshot, not
     * from the manager's current fields.
     */
    private void onDownloadUnzipSuccess(String unzipFolderPath, String resUrl, String resMd5) {
        AppLogger.common(TAG, String.format("onDownloadUnzipSuccess: unzipFolderPath = %s,resUrl = %s,resMd5 = %s", unzipFolderPath, resUrl, resMd5));

        // 存sp
        DataNewbieGuideConfig config = new DataNewbieGuideConfig(unzipFolderPath, resUrl, resMd5);
        SpUtils.put(context, SP_RES_CONFIG_KEY, toJson(config));

        this.unzipFolderPath = unzipFolderPath;
        downloadTask = null;
    }

    /**
     * Serves as the CommonDownloadManager listener for one bundle. It keeps its own copy of URL,
     * MD5 and target folder, and it routes every result and retry through a main-thread Handler so
     * the manager's fields change on that thread.
     */
    private class LiveGuideResDownloader extends DownloadListener2 {

        private Handler handler = new Handler(Looper.getMainLooper());
        private int maxRetryCount;
        private int retryCount;
        private String tempZipPath;
        private String resUrl;
        private String resMd5;
        private String unzipFolderPath;

        LiveGuideResDownloader(String resUrl, String resMd5, String unzipFolderPath,
                               int maxRetryCount) {
            this.resUrl = resUrl;
            this.resMd5 = resMd5;
            this.maxRetryCount = maxRetryCount;
            this.unzipFolderPath = unzipFolderPath;
            // The timestamp prefix gives each task its own temp zip name inside the target folder.
            File tempZipFile = new File(unzipFolderPath, System.currentTimeMillis() + "live_guide_res.zip");
            tempZipPath = tempZipFile.getAbsolutePath();
        }

        @Override
        public void onSuccess(String url, String savePath) {
            AppLogger.common(TAG, String.format("downloadCompleted: url = %s", resUrl));
            File zipFile = new File(savePath);
            // 校验zip资源包md5
            if (!verifyMd5(zipFile)) {
                deleteTempZip();
                postFailure(-1, "md5 verify fail");
            } else {
                // Unzipping moves off the callback thread onto the pool.
                ThreadPoolManager.getInstance().postTask(new Runnable() {
                    @Override
                    public void run() {
                        unzip(zipFile);
                    }
                });
            }
        }

        @Override
        public void onFailure(int cod, @Nullable String msg) {
            AppLogger.common(TAG, String.format("download error: mCurRetryCount = %s, mMaxRetryCount = %s",
                    retryCount, maxRetryCount));

            // A maxRetryCount of zero or less means a single attempt with no retry.
            if (maxRetryCount <= 0 || retryCount >= maxRetryCount) {
                deleteTempZip();
                postFailure(-1, "download fail");
                return;
            }

            // 下载失败，延时重试
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The counter goes up when the delayed retry runs, not when it is scheduled,
                    // and each retry waits two seconds.
                    retryCount++;
                    startDownload();
                }
            }, 2 * 1000L);
        }

        void cancel() {
            CommonDownloadManager.getInstance().cancelCall(resUrl);
            // Setting the counter to the limit makes any failure callback that arrives later give
            // up instead of scheduling another try.
            retryCount = maxRetryCount;
            deleteTempZip();
            handler.removeCallbacksAndMessages(null);
        }

        void startDownload() {
            // 校验zip资源包路径是否正常
            if (TextUtils.isEmpty(resUrl) || TextUtils.isEmpty(tempZipPath)) {
                String msg = String.format("start download fail: mResUrl = %s, mTempZipPath = %s", resUrl, tempZipPath);
                AppLogger.common(TAG, msg);
                postFailure(-1, msg);
                return;
            }

            AppLogger.common(TAG, String.format("start download: mCurRetryCount = %s, mTempZipPath = %s, floderPath = %s",
                    retryCount, tempZipPath, NewbieGuideManager.this.unzipFolderPath));
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    // The download runs on the pool with this task as listener, so results return
                    // through onSuccess and onFailure. The last argument is read from the
                    // manager's field at the moment of the call.
                    CommonDownloadManager.getInstance().downloadAndReplace(resUrl, tempZipPath, LiveGuideResDownloader.this, true, NewbieGuideManager.this.unzipFolderPath);
                }
            });
        }

        private void postSuccess(final String unzipFolderPath) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadUnzipSuccess(unzipFolderPath, resUrl, resMd5);
                }
            });
        }

        private void deleteTempZip() {
            if (TextUtils.isEmpty(tempZipPath)) {
                return;
            }
            File file = new File(tempZipPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

        private void postFailure(final int code, final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadUnzipFail(code, message);
                }
            });
        }

        /**
         * Runs on a pool thread; results reach the manager only through postSuccess or
         * postFailure.
         */
        private void unzip(File zipFile) {
            if (zipFile == null || !zipFile.exists()) {
                String message = String.format("unzip abort: file = %s, exists = %s", zipFile,
                        zipFile != null && zipFile.exists());
                AppLogger.common(TAG, message);
                postFailure(-1, message);
                return;
            }

            // Holds the zip file's own absolute path, which is the source passed to unzipStream.
            String unzipFolderDir = zipFile.getAbsolutePath();
            AppLogger.common(TAG, String.format("start unzip: path = %s", unzipFolderDir));

            // The zip is unpacked into the same folder that contains it.
            File unzipFolderFile = new File(unzipFolderPath);
            if (!unzipFolderFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                unzipFolderFile.mkdirs();
            }

            try {
                //开始解压
                ZipFileUtils.unzipStream(unzipFolderDir, unzipFolderFile.getAbsolutePath());
                // Success is posted only when unzipStream returns without throwing.
                postSuccess(unzipFolderFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.common(TAG, String.format("unzip Exception: %s", e));
                postFailure(-1, "unzip fail");
            }

            // The zip is deleted after either outcome. This runs on the pool thread, independent
            // of the posted callback.
            zipFile.delete();
        }

        private boolean verifyMd5(File file) {
            String fileMd5 = EncryptUtils.getFileMd5(file);
            // An empty expected MD5 always fails the check, and the comparison is case-sensitive
            // against the string returned by EncryptUtils.getFileMd5.
            return !TextUtils.isEmpty(resMd5) && resMd5.equals(fileMd5);
        }
    }
}
