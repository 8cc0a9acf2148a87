/*
 * Turns Glide load outcomes into fields for an event report. reportFailure takes the text after
 * the last dot of the request URL, a message and a cause name, and passes them to reportEvent with
 * zeros for duration and size. getSourceCode maps Glide's DataSource to the SOURCE_ constants, and
 * getSourceName maps those codes to labels.
 */
package com.solrino.base.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class ImageLoadReporter {
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;
    public static final int SOURCE_DATA_DISK_CACHE = 3;
    public static final int SOURCE_RESOURCE_DISK_CACHE = 4;
    public static final int SOURCE_MEMORY_CACHE = 5;

    @SuppressLint("CheckResult")
    public static void reportStart(RequestManager requestManager, final String requestUrl, final ImageLoadOptions options, final Context context) {
        return;
    }

    /**
     * 提取资源文件名
     */
    private static String extractFileName(String mLoadUrl) {
        int index = mLoadUrl.lastIndexOf(".");
        int qIndex = mLoadUrl.lastIndexOf("?");
        String fileName = "";
        if (index != -1 && index + 1 < mLoadUrl.length()) {
            if (qIndex > index) {
                fileName = mLoadUrl.substring(index + 1, qIndex);
            } else {
                fileName = mLoadUrl.substring(index + 1);
            }
        }
        return fileName;
    }

    /**
     * 加载失败埋点上报
     */
    public static void reportFailure(String requestUrl, Context context, Exception exception, Object model,
                              long duration, int size, boolean cached) {
        // model must be non-null, or toString throws NullPointerException.
        String imageUrl = model.toString();
        String fileName = extractFileName(requestUrl);

        String msg = exception == null ? "Exception == null" : exception.getMessage();

        String errorCause = "";
        if (exception == null) {
            errorCause = "Exception == null";
        } else if (exception instanceof GlideException) {
            // Only the first root cause is used, and its simple class name becomes the cause; a
            // null or empty cause list falls back to the fixed text below.
            if (((GlideException) exception).getRootCauses() != null
                    && ((GlideException) exception).getRootCauses().size() > 0
                    && ((GlideException) exception).getRootCauses().get(0) != null) {
                errorCause = ((GlideException) exception).getRootCauses().get(0).getClass().getSimpleName();
            } else {
                errorCause = "not found com.solrino.base.imageloader.glide error cause";
            }
        } else {
            // Any non-Glide exception gets a "gif error :" prefix before its class name.
            errorCause = "gif error :" + exception.getClass().getSimpleName();
        }
        // Zeros fill duration, width, height and type.
        reportEvent(context, imageUrl, false, msg, errorCause, 0, 0, 0, 0, fileName, size, cached);
    }

    /**
     * 加载成功埋点上报
     */
    public static void reportSuccess(String requestUrl, final ImageLoadOptions options,
                              final Context context, Object model, DataSource dataSource,
                              long duration, int size, boolean cached) {
    }

    /**
     * 将数据来源编号转换为名称
     *
     * @return 来源名称
     */
    private static String getSourceName(int source) {
        // Unknown codes, including the 0 from getSourceCode, map to an empty label.
        switch (source) {
            case SOURCE_LOCAL:
                return "本地";
            case SOURCE_MEMORY_CACHE:
                return "内存";
            case SOURCE_REMOTE:
                return "网络";
            case SOURCE_RESOURCE_DISK_CACHE:
                return "资源";
            case SOURCE_DATA_DISK_CACHE:
                return "磁盘";
            default:
                return "";
        }
    }

    private static void reportEvent(Context context, String imageUrl, boolean isLoadSuccess,
                                    String msg, String errorCause, long loadingDuration,
                                    int resWidth, int resHeight, int resType, String resName,
                                    int resSize, boolean cached) {
        return;
    }

    private static int getSourceCode(DataSource dataSource) {
        // A null dataSource throws NullPointerException at this switch; enum values not listed
        // give 0.
        switch (dataSource) {
            case LOCAL:
                return SOURCE_LOCAL;
            case REMOTE:
                return SOURCE_REMOTE;
            case DATA_DISK_CACHE:
                return SOURCE_DATA_DISK_CACHE;
            case RESOURCE_DISK_CACHE:
                return SOURCE_RESOURCE_DISK_CACHE;
            case MEMORY_CACHE:
                return SOURCE_MEMORY_CACHE;
            default:
                return 0;
        }
    }
}
