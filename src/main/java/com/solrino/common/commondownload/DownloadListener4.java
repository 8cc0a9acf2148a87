/*
 * Reports one file's download from start, through progress, to success or failure, and lets the
 * caller stop it for lack of space.
 */
package com.solrino.common.commondownload;

/**
 * 单文件下载回调（CommonDownloadManager）
 */
public interface DownloadListener4 {

    /**
     * 已知文件大小，返回 true 表示存储空间不足，下载终止
     */
    boolean isStorageInsufficient(long totalLen);

    void onStart();

    void onProgress(long current, long total);

    void onSuccess(String url, String destPath);

    void onFailure(int code, String msg);
}
