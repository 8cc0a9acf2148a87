/*
 * Keeps locally unpacked filter (type 11) and filter-effect (type 5) resources in step with the
 * server. init creates the single instance once and checks filters. checkFilterUpdate asks the
 * server for one type and compares the first returned item with the JSON record and folder kept
 * through ResourcePathHelper. It downloads when the record is empty, unreadable or points to a
 * missing folder, or when the server version is higher. FilterDownloadCallback reports back
 * through onDownloadComplete, which unzips on a pooled thread, saves the new record and removes
 * the archive. The retry counters and last start time are static and shared with the callback.
 */
package com.solrino.room.core.video;

import android.text.TextUtils;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.file.DataFileResourceList;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;

import app.log.AppLogger;
import app.network.ApiClient;

import java.io.File;

/**
 * 滤镜下载和设置
 */

public class FilterResourceLoader {

    private static FilterResourceLoader instance = null;
    //最近一次开始下载的时间 单位：毫秒
    private static long lastDownloadTime = 0L;
    //重试次数
    private static int filterRetryCount;
    private static int filterEffectRetryCount;

    private FilterResourceLoader() {
    }

    /**
     * Double-checked creation: only the first call creates the instance and starts a filter check,
     * and later calls do nothing, even with another runIdScheme. Filter effects (type 5) are not
     * checked from here.
     */
    public static void init(String runIdScheme) {
        if (instance == null) {
            synchronized (FilterResourceLoader.class) {
                if (instance == null) {
                    instance = new FilterResourceLoader();
                    //请求版本
                    instance.checkFilterUpdate(runIdScheme, 11);

                }
            }
        }
    }

    /**
     * 向服务器请求滤镜版本和下载地址
     *
     * @param runIdScheme 请求使用的runIdScheme
     * @param type 资源类型：11为滤镜，5为滤镜特效
     */
    public void checkFilterUpdate(String runIdScheme, final int type) {
        ApiClient.getInstance().fetchFileResource(runIdScheme, type,
                RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                new ApiCallback<ResponseDataFileResource>() {
            @Override
            public void onSuccess(ResponseDataFileResource responseDataFileResource) {
                // A null response, null data or an empty list ends the check with no download and
                // no change to local files.
                if (null == responseDataFileResource || null == responseDataFileResource.getData()) {
                    return;
                }
                final DataFileResourceList data = responseDataFileResource.getData();
                if (null == data || null == data.getData() || data.getData().size() <= 0) {
                    return;
                }
                // Only the first item of the server list is considered.
                DataFileResource fileResource = data.getData().get(0);

                /**
                 * 根据类型和本地文件保存的数据来决定要不要进行下载
                 */
                if (type == 11) {
                    String spFilterJson = ResourcePathHelper.getUgcFilter();
                    if (TextUtils.isEmpty(spFilterJson)) {
                        //如果保存的数据为空，直接去下载
                        AppLogger.liveInfo("ugc", "spFilterJson is empty, need download filter");
                        downloadResource(fileResource, type);
                    } else {
                        //如果保存的数据不为空， 就要判断文件是否存在  如果不存在直接下载
                        DataFileResource spFilterInfo = GsonUtil.fromJson(spFilterJson, DataFileResource.class);
                        AppLogger.liveInfo("ugc", "spFilterInfo:" + (spFilterInfo != null ? spFilterInfo.toString() : null));

                        if (spFilterInfo != null && ResourcePathHelper.hasFilterFolder(spFilterInfo.getFileName())) {
                            // Worked case: saved version 3 with its folder present and server
                            // version 5 clears the record, deletes the old folder and downloads. A
                            // server version of 3 or lower keeps the current files and does
                            // nothing.
                            if (fileResource.getVersion() > spFilterInfo.getVersion()) {
                                AppLogger.liveInfo("ugc", "filter has new version, need update and download");
                                //如果服务器的版本高，那么就要更新掉本地旧的滤镜文件， 并重新下载
                                ResourcePathHelper.clearUgcFilter();
                                ResourcePathHelper.deleteFilterFolder(spFilterInfo.getFileName());
                                downloadResource(fileResource, type);
                            }
                        } else {
                            AppLogger.liveInfo("ugc", "spFilterInfo is null or filter not exists, need downlog filter");
                            // 如果保存的数据为空，或不存在  直接清除下数据再去下载
                            ResourcePathHelper.clearUgcFilter();
                            downloadResource(fileResource, type);
                        }

                    }
                } else if (type == 5) {//缓存特效
                    String spFilterEffectJson = ResourcePathHelper.getUgcFilterEffect();
                    if (TextUtils.isEmpty(spFilterEffectJson)) {
                        AppLogger.liveInfo("ugc", "spFilterEffectJson is empty, need download filterEffect");
                        downloadResource(fileResource, type);
                    } else {
                        DataFileResource spFilterEffectInfo = GsonUtil.fromJson(spFilterEffectJson, DataFileResource.class);
                        AppLogger.liveInfo("ugc", "spFilterEffectInfo:" + (spFilterEffectInfo != null ? spFilterEffectInfo.toString() : null));
                        if (spFilterEffectInfo != null && ResourcePathHelper.hasEffectFilterFolder(spFilterEffectInfo.getFileName())) {
                            if (fileResource.getVersion() > spFilterEffectInfo.getVersion()) {
                                AppLogger.liveInfo("ugc", "filterEffect has new version, need update and download");
                                ResourcePathHelper.clearUgcFilterEffect();
                                ResourcePathHelper.deleteEffectFilterFolder(spFilterEffectInfo.getFileName());
                                downloadResource(fileResource, type);
                            }
                        } else {
                            ResourcePathHelper.clearUgcFilterEffect();
                            downloadResource(fileResource, type);
                        }

                    }
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * 下载资源
     *
     * @param resource 资源配置信息
     * @param type 下载资源的类型
     */
    static void downloadResource(DataFileResource resource, int type) {
        startDownload(resource, type);
    }

    private static void startDownload(DataFileResource resource, int type) {
        // Each download gets its own new callback carrying the type and the resource, which the
        // callback later passes back to onDownloadComplete.
        ResourcePathHelper.downloadFilter(resource.getFileUrl(), new FilterDownloadCallback(type, resource, resource));
    }

    /**
     * 当下载完成后 执行下载后的逻辑
     */
    private static void processDownloadedFile(final String path, final int type, final DataFileResource fileResource,
                                              DataFileResource resource) {

        // Unzipping, saving the record and deleting the archive all run on the thread pool
        // (priority argument 1), not on the thread that reported the download.
        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            @Override
            public void run() {
                try {
                    if (type == 11) {
                        AppLogger.liveInfo("ugc", "filter download completed, path:" + path);
                        // Unzips into the shared filter directory. The record is saved only after
                        // the unzip returns, so a failed unzip leaves no record behind.
                        ZipFileUtils.unzipStream(path, ResourcePathHelper.getFilterDir());
                        //保存filter的资源信息
                        ResourcePathHelper.saveUgcFilter(GsonUtil.toJson(fileResource));
                        //删除zip文件
                        FileUtils.deleteFile(new File(path));
                    } else if (type == 5) {
                        AppLogger.liveInfo("ugc", "filterEffect download completed, path:" + path);
                        // Effects unzip into their own directory and save their own record, in the
                        // same order as filters.
                        ZipFileUtils.unzipStream(path, ResourcePathHelper.getEffectFilterDir());
                        AppLogger.liveInfo("ugc", "filterEffect unzip completed");
                        ResourcePathHelper.saveUgcFilterEffect(GsonUtil.toJson(fileResource));
                        FileUtils.deleteFile(new File(path));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure is logged per type and the record stays unsaved, so a later
                    // check downloads again. The archive is deleted here as well as on success.
                    if (type == 11) {
                        AppLogger.liveInfo("ugc", "deal filter source exception:" + e.getMessage());
                    } else if (type == 5) {
                        AppLogger.liveInfo("ugc", "deal filterEffect source exception:" + e.getMessage());
                    }
                    FileUtils.deleteFile(new File(path));
                }

            }
        }, 1);
    }

    static int getFilterEffectRetryCount() {
        return filterEffectRetryCount;
    }

    static void setFilterEffectRetryCount(int filterEffectRetryCount) {
        FilterResourceLoader.filterEffectRetryCount = filterEffectRetryCount;
    }

    static int getFilterRetryCount() {
        return filterRetryCount;
    }

    static void setFilterRetryCount(int filterRetryCount) {
        FilterResourceLoader.filterRetryCount = filterRetryCount;
    }

    static void setLastDownloadTime(long lastDownloadTime) {
        FilterResourceLoader.lastDownloadTime = lastDownloadTime;
    }

    /**
     * Called from FilterDownloadCallback.onSuccess with the saved archive path. The third argument
     * is the resource whose JSON gets saved as the new record.
     */
    static void onDownloadComplete(String path, int type, DataFileResource destFile, DataFileResource resource) {
        processDownloadedFile(path, type, destFile, resource);
    }
}
