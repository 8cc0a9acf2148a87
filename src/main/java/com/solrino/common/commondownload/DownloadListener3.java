/*
 * Reports a batch download once per file, with each callback naming its url, and once at the end
 * with the lists of urls that succeeded and failed.
 */
package com.solrino.common.commondownload;

import java.util.List;

/**
 * 批量下载回调（CommonDownloadManager），每个文件按 url 回调，全部结束后回调 onBatchComplete
 */
public interface DownloadListener3 {

    /**
     * 已知文件大小，返回 true 表示存储空间不足，该文件下载终止
     */
    boolean isStorageInsufficient(String url, long totalLen);

    void onStart(String url);

    void onProgress(String url, long current, long total);

    void onSuccess(String url, String destPath);

    void onFailure(String url, int code, String msg);

    void onBatchComplete(boolean allSuccess, List<String> success, List<String> failure);
}
