/*
 * Downloads animation resources by id or in bulk, records each finished download as a DataLottie
 * row in greenDAO, and checks whether the files on disk form a usable Lottie or MP4 directory.
 * Single downloads go from an enqueue method to singleDownloadLottie2, which finds the resource in
 * the LottieCheckManager lists for its type. If the id is missing, resourceNotFound refreshes the
 * lists and tries once more. startDownloadTask then queues the transfer on DownloadManager2; its
 * callbacks update activeDownloads, write the row, retry up to three times and post messages.
 * handleMessage passes those messages to listeners on the main thread. setResourceList must fill
 * the lists first, or every lookup ends in an error callback.
 */
package com.solrino.sharedbox.lottie.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.lottie.LottieCombineInfo;
import com.solrino.data.lottie.LottieGiftConfigData;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.analytics.AnalyticsReporter;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.sharedbox.lottie.download.task.DownloadErrorLogger;
import com.solrino.sharedbox.lottie.download.task.DownloadManager2;
import com.solrino.sharedbox.lottie.download.task.TaskInfo;
import com.solrino.sharedbox.lottie.download.task.TransferResult;

import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;

/**
 * 动画资源下载管理器
 * 负责管理动画资源的下载、缓存检查、预加载等功能
 */
public class LottieDownloadManager implements Handler.Callback {

    // 日志标签
    private static final String TAG_DOWNLOAD = "U_LOTTIE_DOWNLOAD";
    /**
     * Tag for every validity-check log line, including those written through logCheck.
     */
    private static final String TAG_CHECK = "U_LOTTIE_CHECK";
    private static final String TAG_EXCEPTION = "LiveLottieGiftManage_tag_exception";

    // 单例实例
    private static volatile LottieDownloadManager instance;

    // 消息类型
    private static final int MSG_DOWNLOAD_START = 1000;
    /**
     * Each of these codes travels with a DataFileResource in Message.obj, and handleMessage uses
     * the code to pick which listener callback to fire.
     */
    private static final int MSG_DOWNLOAD_COMPLETE = 1001;
    private static final int MSG_DOWNLOAD_ERROR = 1002;

    // 最大重试次数
    private static final int MAX_RETRY_COUNT = 3;

    // 下载状态常量
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    // 动画资源的类型
    public static final int ANIM_SOURCE_IMAGE = 0;
    /**
     * These values are stored in DataLottie.animSourceType. isAnimResourceExist and bulkDownload
     * read them back to choose between the Lottie directory check and the MP4 directory check.
     */
    public static final int ANIM_SOURCE_MP4 = 1;
    public static final int ANIM_SOURCE_OTHER = 2;

    // 资源管理器
    private LottieCheckManager resourceStore;

    // 消息处理器（使用主线程）
    protected final Handler mainHandler = new Handler(Looper.getMainLooper(), this);

    // 资源下载状态缓存（按资源类型）
    private final Hashtable<Integer, Boolean> resourceDownloadState = new Hashtable<>();
    // 下载进度监听器列表
    private final LinkedList<LottieDownloadListener> downloadListeners = new LinkedList<>();
    // 正在下载的资源ID集合
    private final Set<Long> activeDownloads = new HashSet<>();

    // 下载上报管理器
    private final AnalyticsReporter reportManager;

    // 数据库操作对象
    private DataLottieDao dataLottieDao;
    // 批量下载模式
    private int bulkDownloadMode = 0;
    // 发起下载的页面，createReport 未传 Context 页面时作为上报页面ID
    private String requestPage = "";

    /**
     * 私有构造函数，防止外部实例化
     */
    private LottieDownloadManager() {
        // The DAO is captured once here. If no session exists at first use, the field stays null
        // for the life of the singleton and bulkDownload always returns early. The other lookups
        // fetch a fresh session on each call.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession != null) {
            dataLottieDao = daoSession.getDataLottieDao();
        }
        // Single reporter for the whole manager: createReportNormal draws events from it, and the
        // download callbacks report through it on success or queue to it on final failure.
        this.reportManager = new AnalyticsReporter();
    }

    /**
     * 将资源文件类型转换为上报用的动画类型：49为MP4，7为图片，其余为-1
     *
     * @param animExType 资源文件类型
     * @return 上报用的动画类型
     */
    private int mapAnimSourceType(int animExType) {
        // For example, 49 maps to 1 and 7 maps to 0. 51 maps to -1 here, even though
        // unZipResources stores 51 as MP4 on insert.
        if (animExType == 49) {
            return ANIM_SOURCE_MP4;
        } else if (animExType == 7) {
            return ANIM_SOURCE_IMAGE;
        } else {
            return -1;
        }
    }

    /**
     * 获取资源管理器实例
     *
     * @return 资源管理器
     */
    private LottieCheckManager getResourceStore() {
        // Lazy creation with no lock. singleDownloadLottie2 calls this before resourceNotFound
        // reads the field directly, so on that path the store already exists.
        if (resourceStore == null) {
            resourceStore = new LottieCheckManager();
        }
        return resourceStore;
    }

    /**
     * 获取单例实例
     */
    public static LottieDownloadManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (LottieDownloadManager.class) {
                if (instance == null) {
                    instance = new LottieDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 拼接父目录与子文件名
     */
    @NonNull
    private String joinPath(String parentFile, String childFileName) {
        // Plain concatenation with no normalisation, so a parentFile that ends in a separator
        // produces a doubled separator.
        return parentFile + File.separator + childFileName;
    }

    /**
     * 检查组合礼物是否完整存在
     *
     * @param path 组合礼物的根目录路径
     * @return 是否完整存在
     */
    private boolean isCombineGiftComplete(String path) {
        final String TAG = TAG_CHECK;
        // The storage check comes first, so a rejected path causes no file access at all.
        if (isExternalStorage(path)) {
            AppLogger.downloadInfo(TAG, "combine gift jsonPath is external storage");
            return false;
        }
        File configFile = new File(path, "config.json");
        if (!configFile.exists()) {
            AppLogger.downloadInfo(TAG, "combine gift's config.json not exists");
            return false;
        }

        // A combine gift needs both config.json and an images directory; a plain file named images
        // fails the isDirectory test.
        File imageDir = new File(path, "images");
        if (!imageDir.exists() || !imageDir.isDirectory()) {
            AppLogger.downloadInfo(TAG, "combine gift images is not exists");
            return false;
        }

        // config.json is decrypted through LottieEncryptHelper rather than read as plain text. A
        // null or empty result counts as incomplete.
        String allLottieGiftContent = LottieEncryptHelper.decryptJsonToString(new File(path, "config.json"));
        if (TextUtils.isEmpty(allLottieGiftContent)) {
            AppLogger.downloadInfo(TAG, "combine gift config.json is empty");
            return false;
        }

        LottieGiftConfigData allLottieGiftData = GsonUtil.fromJson(allLottieGiftContent,
                LottieGiftConfigData.class);
        if (allLottieGiftData == null) {
            AppLogger.downloadInfo(TAG, "combine gift read from json to LottieGiftConfigData is null");
            return false;
        }

        // Each combineLottie entry names a data file relative to path, and all of them must exist.
        // An empty list passes, leaving config.json plus the images directory as the only
        // requirements.
        List<LottieCombineInfo> combineLottieList = allLottieGiftData.getCombineLottie();
        for (LottieCombineInfo info : combineLottieList) {
            String dataJson = info.getDataJson();
            File dataJsonFile = new File(path, dataJson);
            if (!dataJsonFile.exists()) {
                AppLogger.downloadInfo(TAG, "there is a file not exists, return false");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断路径是否为外部存储路径
     *
     * @param jsonPath 要判断的路径
     * @return 是否为外部存储路径
     */
    private boolean isExternalStorage(String jsonPath) {
        // An empty path is reported as not external, so callers do their own empty check before
        // relying on this.
        if (TextUtils.isEmpty(jsonPath)) {
            return false;
        }

        // Below API 30 no path is ever treated as external.
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }

        // The base directory comes from getChildDirPath with an empty child. If that base is
        // empty, every path is accepted.
        String externalStoragePath = StoragePathsKt.getChildDirPath("");
        if (TextUtils.isEmpty(externalStoragePath)) {
            return false;
        }

        // Returns true when the path does not contain the base directory anywhere. This is a
        // substring test, not a prefix test.
        return !jsonPath.contains(externalStoragePath);
    }

    /**
     * 记录资源检查日志
     *
     * @param print 是否打印日志
     * @param msg 日志内容
     */
    private void logCheck(boolean print, String msg) {
        // The flag lets bulkDownload run the directory checks silently while the single-id checks
        // log every rejection.
        if (print) {
            AppLogger.downloadInfo(LottieDownloadManager.TAG_CHECK, msg);
        }
    }

    /**
     * 处理资源不存在的情况 执行预检查
     */
    private void resourceNotFound(long lottieId, LottieDownloadTask param, DownloadEvent reportManager) {
        final String TAG = TAG_DOWNLOAD;
        // If the store was never created, this returns without posting any message, so listeners
        // get no callback for this id.
        if (resourceStore == null) {
            return;
        }
        AppLogger.playAnimInfo(TAG, "resourceNotFound() start");
        // 执行预检查，然后重试下载
        final int resourceFileType = param.resourceType;
        // The store refreshes its lists and then calls back. The callback repeats the lookup that
        // singleDownloadLottie2 did, and a second miss ends in an error message, not another
        // refresh.
        resourceStore.preloadResources(param, new CheckCallback() {
            @Override
            public void onComplete() {
                // Looks up the list again after the refresh, because the earlier list reference
                // may be stale.
                List<DataFileResource> currentList = getResourceStore()
                        .getResourcesByType(resourceFileType);

                if (currentList == null || currentList.size() == 0) {
                    AppLogger.playAnimInfo(TAG, "resourceNotFound() single download fail "
                            + "currentList is null animResId = " + lottieId + " / resourceFileType = " + resourceFileType);

                    AppLogger.downloadInfo(TAG,
                            "single download fail currentList is null animResId = "
                                    + lottieId + " / resourceFileType = " + resourceFileType);
                    sendErrorForId(resourceFileType, lottieId);
                    return;
                }

                // Linear search; the first entry with a matching id wins if the list has
                // duplicates.
                int currentIndex = -1;
                for (int i = 0, size = currentList.size(); i < size; i++) {
                    DataFileResource res1 = currentList.get(i);
                    if (res1 != null && res1.getId() == lottieId) {
                        currentIndex = i;
                        break;
                    }
                }

                if (currentIndex < 0) {
                    AppLogger.downloadInfo(TAG, "single download fail ,cannot find keyUrl, animResId = " + lottieId
                            + " / resourceFileType = " + resourceFileType);
                    sendErrorForId(resourceFileType, lottieId);
                    return;
                }

                // The same element held in the store list is reused, so the retry counter reset on
                // the next line and later increments persist on that shared object.
                DataFileResource resource = currentList.get(currentIndex);
                try {
                    resource.setDownLoadErrTime(0);
                    startDownloadTask(resource, param, reportManager);
                } catch (Exception ex) {
                    AppLogger.downloadInfo(TAG,
                            "single download fail, Catch exception = " + ex + " / cause = " + ex.getMessage());

                    // A synchronous exception while building or queuing the task is reported to
                    // listeners as a download error with the real resource.
                    sendMessage(MSG_DOWNLOAD_ERROR, resource);
                }

            }
        });
    }

    /**
     * 解压资源后保存到数据库
     *
     * @param resource 资源对象
     * @param param 下载参数
     */
    private void unZipResources(@NonNull DataFileResource resource,
                                LottieDownloadTask param) {
        // This method touches only the database, not the files. It runs after a successful
        // transfer so later validity checks can find the stored path.
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            AppLogger.downloadInfo(TAG_DOWNLOAD, "unZipResources daoSession be null");
            return;
        }

        // Local DAO fetched from the current session, separate from the field captured in the
        // constructor.
        AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
        // unique() expects at most one row per lottieId. Both branches below keep it that way by
        // updating an existing row rather than inserting a second.
        DataLottie dbLottie = dataLottieDao.queryBuilder()
                .where(DataLottieDao.Properties.lottieId.eq(resource.getId())).unique();
        if (dbLottie != null) {
            dbLottie.setVersion(resource.getVersion());
            dbLottie.setLottieId(resource.getId());
            // resolveChildPath returns null unless parentDir/fileName exists as a directory. If
            // the transfer left only a file, the row stores a null path, and every validity check
            // later treats that as missing.
            dbLottie.setJsonPath(resolveChildPath(param.parentDir, resource.getFileName()));
            dbLottie.setResourceFileType(resource.getResourceFileType());
            dbLottie.setCacheLevel(resource.getCacheLevel());
            // On update only 7 and 49 set the source type, so a type-51 row keeps whatever value
            // it had. The insert branch below also maps 51 to MP4.
            if (param.resourceType == 7) {
                dbLottie.setAnimSourceType(ANIM_SOURCE_IMAGE);
            } else if (param.resourceType == 49) {
                dbLottie.setAnimSourceType(ANIM_SOURCE_MP4);
            }
            // Both branches stamp the current time as the last use, so a fresh download counts as
            // recently used.
            dbLottie.setLastUseTime(System.currentTimeMillis());
            dataLottieDao.update(dbLottie);
            AppLogger.downloadInfo(TAG_DOWNLOAD, "update Lottie DB, filename :" + resource.getFileName());
        } else {
            DataLottie dataLottie = new DataLottie();
            dataLottie.setLottieId(resource.getId());
            dataLottie.setVersion(resource.getVersion());
            dataLottie.setJsonPath(resolveChildPath(param.parentDir, resource.getFileName()));
            dataLottie.setResourceFileType(resource.getResourceFileType());
            dataLottie.setCacheLevel(resource.getCacheLevel());
            if (param.resourceType == 7) {
                dataLottie.setAnimSourceType(ANIM_SOURCE_IMAGE);
            } else if (param.resourceType == 49
                    || param.resourceType == 51) {
                dataLottie.setAnimSourceType(ANIM_SOURCE_MP4);
            }
            dataLottie.setLastUseTime(System.currentTimeMillis());
            // New row for an id not seen before; animSourceType stays at its default when the
            // resource type is none of 7, 49 or 51.
            dataLottieDao.insert(dataLottie);
            AppLogger.downloadInfo(TAG_DOWNLOAD, "insert Lottie DB , filename :" + resource.getFileName());
        }
    }

    /**
     * 单个下载动画资源
     *
     * @param animResId 资源ID
     * @param param 下载参数
     * @param reportManager 下载事件
     */
    private void singleDownloadLottie2(long animResId, LottieDownloadTask param,
                                       DownloadEvent reportManager) {
        final String TAG = TAG_DOWNLOAD;

        // An id of 0 is rejected at once with a synthetic error message that carries 0 and the
        // requested type.
        if (animResId == 0) {
            AppLogger.downloadInfo(TAG, "singleDownloadLottie() gift play failure：lottieId is 0, return");
            sendErrorForId(param.resourceType, animResId);
            return;
        }

        int resourceFileType = param.resourceType;

        // The lookup list is chosen by param.resourceType, so the same id under the wrong type is
        // not found.
        List<DataFileResource> currentList = getResourceStore()
                .getResourcesByType(resourceFileType);

        if (currentList == null || currentList.size() == 0) {
            AppLogger.downloadInfo(TAG, "singleDownloadLottie() gift play failure：download fail "
                    + "currentList is null lottieId = " + animResId + " / resourceFileType = " + resourceFileType);

            sendErrorForId(resourceFileType, animResId);
            return;
        }

        int currentIndex = -1;
        for (int i = 0, size = currentList.size(); i < size; i++) {
            DataFileResource res = currentList.get(i);
            if (res != null && res.getId() == animResId) {
                currentIndex = i;
                break;
            }
        }

        // A miss hands off to resourceNotFound, which completes later; the failure log below is
        // written even though a retry is still pending.
        if (currentIndex < 0) {
            // 未找到资源时，先刷新资源列表再重试下载
            resourceNotFound(animResId, param, reportManager);
            AppLogger.downloadInfo(TAG, "singleDownloadLottie() gift play failure：cannot find keyUrl, "
                    + "lottieId = " + animResId + " / resourceFileType = " + resourceFileType);
            return;
        }

        DataFileResource resource = currentList.get(currentIndex);

        try {
            // Resets the retry counter so this request gets the full retry budget, even if earlier
            // attempts on the same object used it up.
            resource.setDownLoadErrTime(0);
            startDownloadTask(resource, param, reportManager);
        } catch (Exception ex) {
            AppLogger.downloadInfo(TAG, "singleDownloadLottie() gift play failure：" + " Catch exception = "
                    + ex + " / cause = " + ex.getMessage());

            // The exception does not propagate, and listeners see it as a normal download error.
            sendMessage(MSG_DOWNLOAD_ERROR, resource);

        }

    }

    private void logException(Exception e) {
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     */
    private void sendMessage(int what, DataFileResource resource) {
        // Messages are bound to the main-looper handler, so listener callbacks always run on the
        // main thread, whichever thread the download callback used.
        Message message = Message.obtain(mainHandler);
        message.obj = resource;
        message.what = what;
        mainHandler.sendMessage(message);
    }

    /**
     * 根据资源ID发送错误消息
     *
     * @param fileType 资源类型
     * @param id 资源ID
     */
    private void sendErrorForId(int fileType, long id) {
        // The synthetic resource carries only the id and type, which is enough for listeners to
        // match it to their request.
        Message msg = Message.obtain(mainHandler);
        DataFileResource dataFileResource = new DataFileResource();
        dataFileResource.setId(id);
        dataFileResource.setResourceFileType(fileType);
        msg.obj = dataFileResource;
        msg.what = MSG_DOWNLOAD_ERROR;
        mainHandler.sendMessage(msg);
    }

    /**
     * 开始下载任务
     *
     * @param resource 资源对象
     * @param param 下载参数
     * @param reportManager 下载事件
     */
    private void startDownloadTask(final DataFileResource resource,
                                   final LottieDownloadTask param, final DownloadEvent reportManager) {
        // Every failure exit below posts an error message, so a caller that is waiting always
        // hears back.
        final String LOG_TAG = TAG_DOWNLOAD;

        // A null resource is reported with a blank DataFileResource, so listeners receive id 0 and
        // cannot match it to a request.
        if (resource == null) {
            sendMessage(MSG_DOWNLOAD_ERROR, new DataFileResource());
            AppLogger.downloadInfo(LOG_TAG, "start download , res is null");
            return;
        }

        if (param == null) {
            sendMessage(MSG_DOWNLOAD_ERROR, new DataFileResource());
            AppLogger.downloadInfo(LOG_TAG, "start download, param is null" + resource.getFileName());
            return;
        }

        AppLogger.downloadInfo(LOG_TAG,
                "add download queue " + resource.getName() + "/" + resource.getId() + "/"
                        + DownloadManager2.getInstance().describeStatus());

        // 创建任务并启动下载
        TaskInfo newTaskInfo = new TaskInfo(resource.getFileUrl(), param.parentDir,
                resource.getFileName(), reportManager);
        // Priority comes from the caller's param. A retry in onError sets it to 1 on the same
        // object before the task is rebuilt.
        newTaskInfo.setPriority(param.priority);

        // Marked as running before enqueue, so isRunning blocks duplicate requests until
        // onFinished or onError removes the id.
        addRunning(resource.getId());

        // DownloadManager2 runs these callbacks; each one may post to mainHandler but does not
        // call listeners directly.
        DownloadManager2.getInstance().createPlainTask(newTaskInfo).enqueue(new DownloadErrorLogger() {
            @Override
            public void onConnected(TransferResult result) {
                // Deletes any earlier copy at parentDir/fileName once the connection is made, so
                // the new transfer does not mix with old content. A failed delete is only logged
                // and the download continues.
                String fileName = resource.getFileName();
                String oldPath = "";
                try {
                    // 下载前删除旧文件
                    oldPath = joinPath(param.parentDir, fileName);
                    ResourcePathHelper.deleteFile(oldPath);

                    AppLogger.downloadInfo(LOG_TAG,
                            "download url :" + resource.getFileUrl() + " / fileName:" + fileName
                                    + "/" + DownloadManager2.getInstance().describeStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.downloadInfo(LOG_TAG, "old filed delete fail before download :"
                            + resource.getFileUrl() + " / fileName:" + fileName + " / exception:" + e);
                }

                // The event only travels inside TaskInfo.extra. When it is present, the cache
                // level and connect time are stamped for the later report.
                if (result != null && result.getInfo() != null
                        && result.getInfo().extra instanceof DownloadEvent) {
                    DownloadEvent report = (DownloadEvent) result.getInfo().extra;
                    report.setCacheLevel(String.valueOf(resource.getCacheLevel()));
                    report.setConnectTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onStart(TransferResult result) {
                // The start message lets listeners show progress before any data arrives.
                sendMessage(MSG_DOWNLOAD_START, resource);
                AppLogger.downloadInfo(LOG_TAG, "start download  task / fileName = " + resource.getFileName());
            }

            @Override
            public void onFinished(int code, TransferResult result) {
                // The id is cleared before the database write and the completion message, so a
                // listener can start a new request for the same id right away.
                removeRunningId(resource.getId());
                // Code 202 skips the database write but still posts COMPLETE and reports result
                // "1". A 202 download therefore leaves the row, and the stored path, as they were.
                if (code != 202) {
                    unZipResources(resource, param);
                }

                AppLogger.downloadInfo(LOG_TAG, "download success, code = " + code + " / fileName = "
                        + resource.getFileName() + " / lottieId:" + resource.getId());
                sendMessage(MSG_DOWNLOAD_COMPLETE, resource);

                if (result != null && result.getInfo() != null
                        && result.getInfo().extra instanceof DownloadEvent) {
                    DownloadEvent report = (DownloadEvent) result.getInfo().extra;

                    report.setFinishTime(System.currentTimeMillis());
                    report.setErrCount(String.valueOf(resource.getDownLoadErrTime()));
                    report.setFileType(String.valueOf(mapAnimSourceType(resource.getResourceFileType())));
                    report.setResult("1");

                    // Success is reported immediately by event name and id. Final failure in
                    // onError goes through queueForSync instead.
                    LottieDownloadManager.this.reportManager.reportEvent("gift_download_status", resource.getId());
                }
            }

            @Override
            public void onError(TransferResult result, Exception exception, String msg) {
                // Clearing the id first lets the retry below pass addRunning again without being
                // seen as a duplicate.
                removeRunningId(resource.getId());

                int errorCount = resource.getDownLoadErrTime();

                AppLogger.downloadInfo(LOG_TAG,
                        "download fail, message = " + msg + "\n errorCounts = " + errorCount + " \n url = "
                                + resource.getFileUrl() + "\n file id:" + resource.getId());

                // The count starts at 0 after a reset. Failures at counts 0, 1 and 2 each retry,
                // and the failure at count 3 gives up, so one request makes at most four attempts.
                // bulkDownload does not reset the count, so a resource that failed in an earlier
                // batch may have fewer retries left.
                if (errorCount < MAX_RETRY_COUNT) {
                    errorCount++;
                    resource.setDownLoadErrTime(errorCount);
                    // param belongs to the caller, so later tasks built from the same object, such
                    // as the rest of a bulkDownload loop, also take priority 1.
                    param.priority = 1;
                    // Reuses the event carried by the failed task, so connect and error data from
                    // earlier attempts stay on one report.
                    if (result != null && result.getInfo() != null
                            && result.getInfo().extra instanceof DownloadEvent) {
                        startDownloadTask(resource, param, (DownloadEvent) result.getInfo().extra);

                    } else {
                        startDownloadTask(resource, param, reportManager);
                    }
                } else {
                    // Listeners hear about the failure only after the last retry, never after the
                    // intermediate attempts.
                    sendMessage(MSG_DOWNLOAD_ERROR, resource);

                    if (result != null && result.getInfo() != null
                            && result.getInfo().extra instanceof DownloadEvent) {
                        DownloadEvent report = (DownloadEvent) result.getInfo().extra;

                        report.setFinishTime(System.currentTimeMillis());
                        report.setErrCount(String.valueOf(resource.getDownLoadErrTime()));
                        report.setFileType(String.valueOf(mapAnimSourceType(resource.getResourceFileType())));
                        report.setResult("2");

                        // The exception is attached as the failure cause before the event is
                        // queued, and its result is marked "2".
                        LottieDownloadManager.this.reportManager.setFailureCause(exception, report);
                        LottieDownloadManager.this.reportManager.queueForSync(report);
                    }
                }
            }
        });
    }

    /**
     * 添加正在下载的项目
     *
     * @param id 项目ID
     */
    private synchronized void addRunning(long id) {
        // All three running-set methods lock the instance, so adds and removes from download
        // threads do not corrupt the set.
        activeDownloads.add(id);
    }

    /**
     * 移除正在下载的项目
     *
     * @param id 项目ID
     */
    private synchronized void removeRunningId(long id) {
        activeDownloads.remove(id);
    }

    /**
     * 下载类型为47的动画资源，优先级为2
     *
     * @param animResId 动画资源ID
     */
    public void enqueueAnimDownloadStrict(long animResId, DownloadEvent reportManager) {
        // 判断该动画是否正在下载中
        if (!isRunning(animResId)) {
            // Uses the same key and type 47 as enqueueDecorationDownload, but passes 2 where that
            // method passes 1.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.TYPE_47_KEY,
                    47, 2, null);
            singleDownloadLottie2(animResId, param, reportManager);
        }
    }

    /**
     * 获取所有资源类型的资源列表
     *
     * @return 资源列表数组
     */
    public SparseArray<List<DataFileResource>> getAllResources() {
        // Exposes the store's per-type map, the same map setResourceList fills.
        return getResourceStore().getResourceMap();
    }

    /**
     * 创建下载事件上报管理
     * 
     * @param context 上下文
     * @param animResId 动画资源ID
     * @param animSourceType 动画资源类型
     * @param scene 场景
     * @param sourceKey 来源Key，可为空字符串
     * @return 下载事件
     */
    public DownloadEvent createReport(Context context, long animResId, String animSourceType,
                                      String scene, String sourceKey) {
        // Uses the page set by setRequestPage as the fallback page id when the context cannot
        // supply one.
        return createReportNormal(context, animResId, animSourceType, scene, sourceKey, requestPage);
    }

    /**
     * 创建下载事件上报管理
     * 
     * @param context 上下文
     * @param animResId 动画资源ID
     * @param animSourceType 动画资源类型
     * @param scene 场景
     * @param sourceKey 来源Key，可为空字符串
     * @param defaultReportPageId 默认页面ID,如果没有传入Context且本参数不是空，则使用本页面ID
     * @return 下载事件
     */
    public DownloadEvent createReportNormal(Context context, long animResId, String animSourceType,
                                            String scene, String sourceKey, String defaultReportPageId) {
        // The event is obtained per animResId from the shared reporter. The setters below
        // overwrite its biz type, scene and source key on every call.
        DownloadEvent downloadEvent = reportManager.getOrCreateEvent(animResId);
        downloadEvent.setBizType(animSourceType);
        downloadEvent.setScene(scene);
        downloadEvent.setSourceKey(sourceKey);
        // Only a context that implements UxaPageProvider supplies page ids. Otherwise the page id
        // is the default given, or the TAG_DOWNLOAD string when that default is empty.
        // bulkDownload passes a null context, so its events carry param.report or
        // "U_LOTTIE_DOWNLOAD".
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            downloadEvent.setUxaPageId(provider.getUxaPageId());
            downloadEvent.setSourcePageId(provider.getSourcePageId());
        } else {
            if (!TextUtils.isEmpty(defaultReportPageId)) {
                downloadEvent.setUxaPageId(defaultReportPageId);
            } else {
                downloadEvent.setUxaPageId(TAG_DOWNLOAD);
            }
        }
        return downloadEvent;
    }

    /**
     * 获取下载上报管理器
     * 
     * @return 下载上报管理器
     */
    public AnalyticsReporter getReportManagerInstance() {
        return reportManager;
    }

    /**
     * 获取动画资源的根目录路径
     *
     * @param animResId 动画资源ID
     * @return 动画资源的根目录路径，如果未找到则返回null
     */
    public String getLottieJsonPath(long animResId) {
        // Returns the stored path without checking the disk; a missing session, DAO or row, or any
        // exception, yields null.
        try {
            final String TAG = TAG_CHECK;
            AppLogger.downloadInfo(TAG, "isLottieGiftExit lottieId : " + animResId);

            // 获取数据库会话和DAO对象
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                AppLogger.downloadInfo(TAG, "isLottieGiftExit daoSession be null");
                return null;
            }

            AbstractDao<DataLottie, Long> lottieDao = daoSession.getDataLottieDao();
            if (lottieDao == null) {
                AppLogger.downloadInfo(TAG, "db DataLottieDao not exist");
                return null;
            }

            // 查询数据库中的动画资源信息
            DataLottie lottie = lottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(animResId)).unique();

            if (lottie == null) {
                AppLogger.downloadInfo(TAG, "db not exist this source");
                return null;
            }

            // 获取资源路径
            String jsonPath = lottie.getJsonPath();
            AppLogger.downloadInfo(TAG, "isLottieGiftExit(lottieId) jsonPath = " + jsonPath);
            return jsonPath;
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, "isLottieGiftExit err :" + e.getMessage());
            logException(e);
            return null;
        }
    }

    /**
     * 获取资源管理器提供的资源列表
     *
     * @return 资源列表
     */
    public List<DataFileResource> getPendingResources() {
        // Returns the store's type-7 list.
        return getResourceStore().getType7Resources();
    }

    /**
     * 获取资源管理器提供的资源列表
     *
     * @return 资源列表
     */
    public List<DataFileResource> getFinishedResources() {
        // Returns the store's type-49 list.
        return getResourceStore().getType49Resources();
    }

    /**
     * 获取宠物动画资源列表
     *
     * @return 宠物动画资源列表
     */
    public List<DataFileResource> getPetAnimResources() {
        // Type 51 is the type enqueuePetAnimDownMp42 requests.
        return getResourceStore().getResourcesByType(51);
    }

    /**
     * 检查动画资源是否存在
     *
     * @param animResId 动画资源ID
     * @return 资源是否存在
     */
    public boolean isAnimResourceExist(long animResId) {
        // The stored animSourceType picks the check: image rows use the Lottie directory check and
        // MP4 rows use the video check. Any other value, or any exception, returns false.
        try {
            // 获取数据库会话和DAO对象
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                return false;
            }

            AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
            if (dataLottieDao == null) {
                return false;
            }

            // 查询数据库中的动画资源信息
            DataLottie lottie = dataLottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(animResId)).unique();

            if (lottie == null) {
                return false;
            }

            // 根据资源类型检查资源是否存在
            if (lottie.getAnimSourceType() == ANIM_SOURCE_IMAGE) {
                // The delegate queries the row again by the same id rather than reusing the one
                // loaded here.
                return isLottieResourceValid(animResId);
            } else if (lottie.getAnimSourceType() == ANIM_SOURCE_MP4) {
                return isMp4ResourceValid(animResId);
            }
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, animResId + ", isGiftAnimResourceExistFromId() - err :" + e);
            logException(e);
        }

        return false;
    }

    /**
     * 检查Lottie资源目录是否有效
     *
     * @param jsonPath 资源根目录
     * @param logFlag 是否打印日志
     * @return 资源目录是否有效
     */
    public boolean isLottieDirValid(String jsonPath, boolean logFlag) {
        // 检查路径是否为空
        if (TextUtils.isEmpty(jsonPath)) {
            logCheck(logFlag, "jsonPath is null");
            return false;
        }

        // 检查是否为外部存储
        if (isExternalStorage(jsonPath)) {
            // Rejected before any file access, using the same external-storage rule as the
            // combine-gift check.
            logCheck(logFlag, "jsonPath is external storage");
            return false;
        }

        // 创建目录对象并检查基本属性
        File jsonRootDir = new File(jsonPath);
        boolean isDir = jsonRootDir.isDirectory();
        boolean isExists = jsonRootDir.exists();

        boolean canRead = false;

        try {
            // canRead can throw a SecurityException; it is caught so the check fails with canRead
            // still false instead of escaping.
            canRead = jsonRootDir.canRead();
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, e.toString());
        }

        // 检查目录是否存在且可读
        if (!isExists || !isDir || !canRead) {
            // All three directory facts are logged together so one line shows which test failed.
            logCheck(logFlag, " jsonPath:" + jsonPath + " isDirectory:" + isDir
                    + " isExists:" + isExists + " / canRead:" + canRead);
            return false;
        }

        // 检查配置文件是否存在
        File jsonFile = new File(jsonRootDir.getAbsolutePath(), "data.json");
        // Without data.json the directory is judged as a combine gift, which needs config.json and
        // its listed data files instead.
        if (!jsonFile.exists()) {
            logCheck(logFlag, "data.json not exist check combine gift");
            // 如果配置文件不存在，检查是否为组合礼物
            return isCombineGiftComplete(jsonRootDir.getAbsolutePath());
        }

        // 检查配置文件大小
        long configJsonSize = jsonFile.length();
        // An empty data.json fails even if the images are present.
        if (configJsonSize <= 0) {
            logCheck(logFlag, " data.json is empty");
            return false;
        }

        // 检查图片目录是否存在且有效
        File imageDir = new File(jsonRootDir.getAbsolutePath(), "images");
        // A single-file Lottie still needs an images directory; the log text is shared with the
        // combine check.
        if (!imageDir.exists() || !imageDir.isDirectory()) {
            logCheck(logFlag, "combine gift images is not exists");
            return false;
        }

        // 检查图片目录大小
        File[] files = imageDir.listFiles();
        // Counts entries of every kind, so subdirectories add to the count like image files do.
        long length = files == null ? 0 : files.length;
        // An entry count above 1 is taken as proof of content. Only when it is 0 or 1 does the
        // single-image check below run.
        if (length > 1) {
            return true;
        }

        // 检查单图片资源
        // The fallback needs exactly one entry in images. Zero entries, or two or more, fail here.
        if (files == null || files.length != 1) {
            logCheck(logFlag, "return false images length:" + length);
            return false;
        }

        // Also checks that the single entry still exists, in case it disappeared after the
        // listing.
        File file = files[0];
        if (file == null || !file.exists()) {
            logCheck(logFlag, "return false images length:" + length);
            return false;
        }

        // 检查图片文件类型
        String name = files[0].getName();
        boolean isImage = false;
        if (!TextUtils.isEmpty(name)) {
            // Substring test, not an extension test: "a.png.tmp" passes and "photo.webp" fails.
            if (name.contains("jpg") || name.contains("png") ||
                        name.contains("bmp") || name.contains("jpeg")) {
                isImage = true;
            }
        }
        if (!isImage) {
            AppLogger.downloadInfo(TAG_CHECK, " singleImages not image");
        }
        return isImage;
    }

    /**
     * 检查商品资源是否已下载完成
     *
     * @param goods 商品数据
     * @return 资源是否已下载完成
     */
    public boolean isGoodsResourceReady(DataGoods goods) {
        // The id is read before the try, so it is available for the log line in the catch block.
        long currSceneLottieId = goods.getCurrentSceneLottieId();
        try {
            final String TAG = TAG_CHECK;

            // 获取数据库会话和DAO对象
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                AppLogger.downloadInfo(TAG, currSceneLottieId + " - daoSession be null");
                return false;
            }

            AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
            if (dataLottieDao == null) {
                AppLogger.downloadInfo(TAG, currSceneLottieId + " - db DataLottieDao not exist");
                return false;
            }

            // 查询数据库中的动画资源信息
            DataLottie dbLottie = dataLottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(currSceneLottieId)).unique();

            if (dbLottie == null) {
                AppLogger.downloadInfo(TAG, currSceneLottieId + " - db not exist this source");
                return false;
            }

            // 获取资源路径
            String jsonPath = dbLottie.getJsonPath();

            // 根据商品类型检查资源是否完整
            if (goods.isCombinationGoods()) {
                // Combination goods go straight to the combine check and skip the data.json,
                // emptiness and storage checks of isLottieDirValid. A null stored path reaches the
                // combine check as is.
                boolean isComplete = isCombineGiftComplete(jsonPath);
                if (!isComplete) {
                    AppLogger.downloadInfo(TAG, currSceneLottieId
                            + " - is combination goods, find lottie resource complete / jsonPath:" + jsonPath);
                }
                return isComplete;
            } else {
                // For ordinary goods an empty stored path skips the directory check and ends in
                // false.
                if (!TextUtils.isEmpty(jsonPath)) {
                    boolean isValid = isLottieDirValid(jsonPath, true);
                    if (!isValid) {
                        AppLogger.downloadInfo(TAG, currSceneLottieId + " not find jsonPath:" + jsonPath);
                    }
                    return isValid;
                } else {
                    AppLogger.downloadInfo(TAG, currSceneLottieId + "jsonPath is null");
                }
            }
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, "lottieId:" + currSceneLottieId + "exception :" + e);
            logException(e);
        }
        return false;
    }

    /**
     * 检查Lottie资源是否有效
     *
     * @param animResId 动画资源ID
     * @return 资源是否有效
     */
    public boolean isLottieResourceValid(long animResId) {
        // Same database lookup as isMp4ResourceValid; only the directory check differs.
        try {
            final String TAG = TAG_CHECK;

            // 获取数据库会话和DAO对象
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                AppLogger.downloadInfo(TAG, animResId + " - daoSession be null");
                return false;
            }

            AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
            if (dataLottieDao == null) {
                AppLogger.downloadInfo(TAG, animResId + " - db DataLottieDao not exist");
                return false;
            }

            // 查询数据库中的动画资源信息
            DataLottie dbLottie = dataLottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(animResId)).unique();

            if (dbLottie == null) {
                AppLogger.downloadInfo(TAG, animResId + " - db not exist this source");
                return false;
            }

            // 获取资源路径
            String jsonPath = dbLottie.getJsonPath();
            if (!TextUtils.isEmpty(jsonPath)) {
                // Logging is on, so each rejection reason from the directory check is written.
                boolean isValid = isLottieDirValid(jsonPath, true);
                if (!isValid) {
                    AppLogger.downloadInfo(TAG, animResId + "not exist - jsonPath:" + jsonPath);
                }
                return isValid;
            }

            AppLogger.downloadInfo(TAG, animResId + " - jsonPath is null");
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, animResId + " - err :" + e);
            logException(e);
        }
        return false;
    }

    /**
     * 检查MP4资源目录是否有效
     * 
     * @param rootPath MP4资源根目录
     * @param logFlag 是否打印日志
     * @return 资源目录是否有效
     */
    public boolean isVideoDirValid(String rootPath, boolean logFlag) {
        // Unlike the Lottie check, this one does not test whether the path is on external storage.
        if (TextUtils.isEmpty(rootPath)) {
            logCheck(logFlag, "rootPath is null");
            return false;
        }

        // 创建目录对象并检查基本属性
        File jsonRootDir = new File(rootPath);
        boolean isDir = jsonRootDir.isDirectory();
        boolean isExists = jsonRootDir.exists();

        boolean canRead = false;

        try {
            canRead = jsonRootDir.canRead();
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, e.toString());
        }

        // 检查目录是否存在且可读
        if (!isExists || !isDir || !canRead) {
            logCheck(logFlag, " rootPath:" + rootPath + " isDirectory:" + isDir
                    + " isExists:" + isExists + " / canRead:" + canRead);
            return false;
        }

        // 检查视频文件是否存在
        File videoFile = new File(jsonRootDir.getAbsolutePath(), "video.mp4");
        // Only video.mp4 is required; despite the log text, there is no combine-gift fallback
        // here.
        if (!videoFile.exists()) {
            logCheck(logFlag, "video.mp4 not exist check combine gift");
            return false;
        }

        // 检查视频文件大小
        long fileSize = videoFile.length();
        // A zero-length file, for example one left by an interrupted write, fails.
        if (fileSize <= 0) {
            logCheck(logFlag, "video.mp4 is empty");
            return false;
        }
        return true;
    }

    /**
     * 检查MP4资源是否有效
     * 
     * @param animResId 动画资源ID
     * @return 资源是否有效
     */
    public boolean isMp4ResourceValid(long animResId) {
        // Used for rows whose animSourceType is MP4, and routes to the video directory check.
        try {
            final String TAG = TAG_CHECK;

            // 获取数据库会话和DAO对象
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                AppLogger.downloadInfo(TAG, animResId + " - daoSession be null");
                return false;
            }

            AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
            if (dataLottieDao == null) {
                AppLogger.downloadInfo(TAG, animResId + " - db DataLottieDao not exist");
                return false;
            }

            // 查询数据库中的动画资源信息
            DataLottie dbLottie = dataLottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(animResId)).unique();

            if (dbLottie == null) {
                AppLogger.downloadInfo(TAG, animResId + " - db not exist this source");
                return false;
            }

            // 获取资源路径
            String jsonPath = dbLottie.getJsonPath();
            if (!TextUtils.isEmpty(jsonPath)) {
                // Logging is on, so each rejection reason from the video check is written.
                boolean isValid = isVideoDirValid(jsonPath, true);
                if (!isValid) {
                    AppLogger.downloadInfo(TAG, animResId + "not exist - jsonPath:" + jsonPath);
                }
                return isValid;
            }

            AppLogger.downloadInfo(TAG, animResId + " - jsonPath is null");
        } catch (Exception e) {
            AppLogger.downloadInfo(TAG_CHECK, animResId + " - err :" + e);
            logException(e);
        }
        return false;
    }

    /**
     * 注册下载进度监听器
     *
     * @param l 监听器
     */
    public void addListener(final LottieDownloadListener l) {
        // Duplicates are found with equals, so a listener registered twice still gets each
        // callback once.
        if (!downloadListeners.contains(l)) {
            downloadListeners.add(l);
        }
    }

    /**
     * 设置发起下载的页面
     *
     * @param requestPage 页面ID
     */
    public void setRequestPage(String requestPage) {
        // Read only by createReport, as the fallback page id.
        this.requestPage = requestPage;
    }

    /**
     * 设置批量下载模式
     *
     * @param type 下载模式
     */
    public void setDownloadMode(int type) {
        // Mode 0 filters by cache level and memory, mode 1 downloads every resource that needs it,
        // and any other value downloads nothing. In every mode the database sync at the end of
        // each loop pass still applies.
        this.bulkDownloadMode = type;
    }

    /**
     * 移除下载进度监听器
     *
     * @param l 监听器
     */
    public void removeListener(final LottieDownloadListener l) {
        // Removing a listener that was never registered only writes a log line.
        if (!downloadListeners.remove(l)) {
            AppLogger.downloadInfo(TAG_DOWNLOAD, "error un register " + l.getClass().getSimpleName());
        }
    }

    /**
     * 设置资源列表
     *
     * @param fileType 资源文件类型
     * @param list 资源列表
     */
    public void setResourceList(int fileType, List<DataFileResource> list) {
        // These lists are what singleDownloadLottie2 and resourceNotFound search by id, so a type
        // must be loaded here before its ids can be downloaded.
        getResourceStore().putResources(fileType, list);
    }

    /**
     * 实现Handler.Callback接口，处理消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper. Returning false lets the Handler's own handleMessage run as
        // well, and a plain Handler leaves that empty.
        switch (msg.what) {
            case MSG_DOWNLOAD_START: // 下载开始
                for (LottieDownloadListener l : downloadListeners) {
                    // The instanceof test also skips null objects. Error messages from the
                    // null-argument paths carry a blank resource, which listeners still receive.
                    if (l != null && msg.obj instanceof DataFileResource) {
                        l.onLottieDownloadStart((DataFileResource) msg.obj);
                    }
                }
                break;

            case MSG_DOWNLOAD_COMPLETE: // 下载完成
                for (LottieDownloadListener l : downloadListeners) {
                    if (l != null && msg.obj instanceof DataFileResource) {
                        l.onLottieDownloadComplete((DataFileResource) msg.obj);
                    }
                }
                break;

            case MSG_DOWNLOAD_ERROR: // 下载错误
                for (LottieDownloadListener l : downloadListeners) {
                    if (l != null && msg.obj instanceof DataFileResource) {
                        l.onLottieDownloadError((DataFileResource) msg.obj);
                    }
                }
                break;
        }
        // No message is consumed here, so the handler's default handling follows.
        return false;
    }

    /**
     * 批量下载资源
     *
     * @param list 资源列表
     * @param param 下载参数
     */
    public void bulkDownload(final List<DataFileResource> list, final LottieDownloadTask param) {
        // Uses the DAO captured in the constructor, so a session missing at that time disables
        // bulk downloads for good.
        if (dataLottieDao == null) {
            AppLogger.downloadInfo(TAG_DOWNLOAD, "bulk download lottie dao is null");
            return;
        }

        // The list is read by index once; entries that are null are skipped.
        final int count = list.size();

        for (int i = 0; i < count; i++) {
            final DataFileResource res = list.get(i);
            if (res == null) {
                continue;
            }

            // 检查资源是否已在下载中
            if (isRunning(res.getId())) {
                // An id already in activeDownloads is skipped for this batch; its row is not
                // re-synced either.
                AppLogger.downloadInfo(TAG_DOWNLOAD, "bulk download  download res already exists ，cannot download repeatedly :"
                        + res.getFileName() + " / " + DownloadManager2.getInstance().describeStatus());
                // Skipping here also skips the database sync further down the loop for this
                // resource.
                continue;
            }

            // 查询数据库中的动画资源信息
            DataLottie dataLottie = dataLottieDao.queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(res.getId())).unique();

            // 检查是否需要更新资源
            boolean updateFlag = dataLottie != null && res.getVersion() > dataLottie.getVersion();

            // 检查资源是否存在且有效
            boolean isExits = false;
            // Example of updateFlag: a stored version of 3 with res version 4 sets it. The
            // directory check follows the stored source type, with logging off. A missing row
            // leaves isExits false, so the resource is downloaded.
            if (dataLottie != null) {
                if (dataLottie.getAnimSourceType() == ANIM_SOURCE_MP4) {
                    isExits = isVideoDirValid(dataLottie.getJsonPath(), false);
                } else {
                    isExits = isLottieDirValid(dataLottie.getJsonPath(), false);
                }
            }
            // 如果资源不存在或需要更新，进行下载
            if (!isExits || dataLottie == null || updateFlag) {

                // Mode 1 downloads without any cache-level or memory filter; any nonzero value
                // other than 1 falls through without a download.
                if (bulkDownloadMode != 0) {
                    if (bulkDownloadMode == 1) {
                        startDownloadTask(res, param,
                                createReportNormal(null, res.getId(), "0", "0", "1", param.report));
                    }
                } else {
                    // The event is built before the cache-level filter, so it exists even when
                    // neither branch below starts a download.
                    DownloadEvent report = createReportNormal(null, res.getId(), "0", "0", "1", param.report);
                    // 特定类型资源按缓存级别决定是否下载
                    if (res.getResourceFileType() == 7 ||
                            res.getResourceFileType() == 49
                            ||
                            res.getResourceFileType() == 47
                            ||
                            res.getResourceFileType() == 46
                            ||
                            res.getResourceFileType() == 41) {

                        // 根据内存状态和缓存级别决定是否下载
                        if (DeviceUtils.isMemoryLow()) {
                            // 内存低时，只下载缓存级别为2或需要更新的资源
                            if (res.getCacheLevel() == 2 || updateFlag) {
                                // Example: with low memory, cache level 1 and no newer version,
                                // nothing downloads, and the continue below also skips the
                                // database sync for this resource.
                                startDownloadTask(res, param, report);
                            }
                            // 此情况下不更新下方的数据库记录
                            continue;
                        } else {
                            // 内存正常时，下载缓存级别大于0或需要更新的资源
                            if (res.getCacheLevel() > 0 || updateFlag) {
                                // Example: with normal memory and cache level 0, nothing
                                // downloads, but the database sync below still runs.
                                startDownloadTask(res, param, report);
                            }
                        }
                    } else {
                        // 其他类型资源直接下载
                        startDownloadTask(res, param,
                                createReportNormal(null, res.getId(), "0", "0", "1", param.report));
                    }
                }

            }

            // 该资源类型首次处理时同步数据库记录
            Boolean isFirst = resourceDownloadState.get(param.resourceType);
            // The sync runs only while this resource type has not been marked. Because the mark is
            // set after the loop, every row in the first batch for a type is synced, and rows in
            // later batches are not. The key is param.resourceType, not each resource's own type.
            if (dataLottie != null && (isFirst == null || !isFirst)) {
                // 更新资源的缓存级别和类型
                dataLottie.setCacheLevel(res.getCacheLevel());
                dataLottie.setResourceFileType(res.getResourceFileType());
                dataLottieDao.update(dataLottie);
            }
        }

        // 标记该资源类型已处理过
        resourceDownloadState.put(param.resourceType, true);
    }

    public void clearResourceDir(String fileName) {
        // Passes the file name to the store's check queue with no callback.
        getResourceStore().enqueueCheck(fileName);
    }

    public void deleteResourceFiles(String fileName) {
        // Same as deleteResourceFilesWithCallback with a null callback.
        getResourceStore().checkWithCallback(fileName, null);
    }

    /**
     * @param fileName 文件名
     * @param callback 完成回调
     */
    public void deleteResourceFilesWithCallback(String fileName, CheckCallback callback) {
        getResourceStore().checkWithCallback(fileName, callback);
    }

    /**
     * 返回父目录下子目录的绝对路径，子目录不存在时返回null
     *
     * @param parentDir 父目录
     * @param childDir 子目录名
     */
    public String resolveChildPath(String parentDir, String childDir) {
        // An empty part returns null at once instead of building a relative path.
        if (TextUtils.isEmpty(parentDir) || TextUtils.isEmpty(childDir)) {
            AppLogger.downloadInfo(TAG_DOWNLOAD, "return null parentPath:" + parentDir + "fileName:" + childDir);
            return null;
        }

        File file = new File(parentDir, childDir);
        // Only an existing directory counts; a plain file at that path gives null, which
        // unZipResources then stores as the path.
        if (file.isDirectory() && file.exists()) {
            return file.getAbsolutePath();
        }

        AppLogger.downloadInfo(TAG_DOWNLOAD, "return null: " + file.getAbsolutePath());
        return null;
    }

    /**
     * 是否正在下载中
     *
     * @param id 动画ID
     * @return true-正在下载中；false-未下载
     */
    public synchronized boolean isRunning(long id) {
        // Locks like addRunning and removeRunningId, so it reads a consistent set. The
        // check-and-start in the enqueue methods is still two separate steps.
        return activeDownloads.contains(id);
    }

    /**
     * 下载气泡资源
     *
     * @param id 资源ID
     */
    public void enqueueBubbleDownload(long id, DownloadEvent reportManager) {
        // 判断该资源是否正在下载中
        if (id > 0 && !isRunning(id)) {

            // Only this entry point screens out ids of 0 or below before the running check. The
            // others pass 0 on, and singleDownloadLottie2 turns it into an error message.
            AppLogger.playAnimInfo(TAG_DOWNLOAD, "enqueue bubble down resource resourceId = " + id);

            // Uses type 41 with TYPE_41_KEY, and 41 is one of the types bulkDownload filters by
            // cache level.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.TYPE_41_KEY,
                    41, 1, null);
            singleDownloadLottie2(id, param, reportManager);
        }
    }

    /**
     * 下载类型为47的动画资源
     *
     * @param id 动画ID
     */
    public void enqueueDecorationDownload(long id, DownloadEvent reportManager) {
        // 判断该动画是否正在下载中
        if (!isRunning(id)) {
            // Same key and type 47 as enqueueAnimDownloadStrict, but passes 1 where that method
            // passes 2.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.TYPE_47_KEY,
                    47, 1, null);
            singleDownloadLottie2(id, param, reportManager);
        }
    }

    /**
     * 下载礼物Lottie动画资源
     *
     * @param animResId 动画资源ID
     */
    public void enqueueGiftDownLottie2(long animResId, DownloadEvent reportManager) {
        // 判断该动画是否正在下载中
        if (!isRunning(animResId)) {
            // Logged before the lookup, so the line appears even when the id is later reported as
            // not found.
            AppLogger.playAnimInfo(TAG_DOWNLOAD, "enqueueGiftDownLottie() animResourceId = " + animResId);
            // Uses PRIMARY_TYPE_KEY with type 7, the type whose list getPendingResources returns.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.PRIMARY_TYPE_KEY,
                    7, 1, null);
            singleDownloadLottie2(animResId, param, reportManager);
        }
    }

    /**
     * 下载礼物MP4动画资源
     *
     * @param animResId 动画资源ID
     */
    public void enqueueGiftDownMp42(long animResId, DownloadEvent reportManager) {
        // 判断该动画是否正在下载中
        if (!isRunning(animResId)) {
            // Logged before the lookup, so it shows up even for ids the type-49 list lacks.
            AppLogger.playAnimInfo(TAG_DOWNLOAD, "enqueueGiftDownMp4() animResourceId = " + animResId);
            // Type 49 is the value mapAnimSourceType turns into ANIM_SOURCE_MP4 for reports.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.TYPE_49_KEY,
                    49, 1, null);
            singleDownloadLottie2(animResId, param, reportManager);
        }
    }

    /**
     * 下载贵族动画资源
     *
     * @param resourceId 资源ID
     */
    public void enqueueNobleDownResource2(long resourceId, DownloadEvent reportManager) {
        // 判断该动画是否正在下载中
        if (!isRunning(resourceId)) {
            AppLogger.playAnimInfo(TAG_DOWNLOAD, "enqueueNobleDownResource() resourceId = " + resourceId);
            // Uses TYPE_46_KEY with type 46, another type bulkDownload filters by cache level.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.TYPE_46_KEY,
                    46, 1, null);
            singleDownloadLottie2(resourceId, param, reportManager);
        }
    }

    /**
     * 下载宠物MP4动画资源
     *
     * @param animResId 动画资源ID
     */
    public void enqueuePetAnimDownMp42(long animResId, DownloadEvent checkDownLoadReport) {
        // 判断该动画是否正在下载中
        if (!isRunning(animResId)) {
            AppLogger.playAnimInfo(TAG_DOWNLOAD, "enqueuePetAnimDownMp4() animResourceId = " + animResId);
            // Uses SECONDARY_KEY with type 51, which unZipResources stores as MP4 only when it
            // inserts a new row.
            LottieDownloadTask param = new LottieDownloadTask(LottieCheckManager.SECONDARY_KEY,
                    51, 2, null);
            singleDownloadLottie2(animResId, param, checkDownLoadReport);
        }
    }

    /**
     * 下载监听器接口
     */
    public interface LottieDownloadListener {
        /**
         * 下载开始回调
         *
         * @param resource 资源对象
         */
        void onLottieDownloadStart(@NonNull DataFileResource resource);

        /**
         * 下载完成回调
         *
         * @param resource 资源对象
         */
        void onLottieDownloadComplete(@NonNull DataFileResource resource);

        /**
         * 下载错误回调
         *
         * @param resource 资源对象
         */
        void onLottieDownloadError(@NonNull DataFileResource resource);
    }
}
