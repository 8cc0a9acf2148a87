/*
 * Receives the state changes of one download task, each with its TransferResult.
 */
package com.solrino.sharedbox.lottie.download.task;

/**
 * 下载任务的状态回调，DownloadTask 在各状态依次调用
 */
public interface DoubleHitOrderCallback {

    void onProgress(TransferResult task);

    void onStart(TransferResult task);

    void onConnected(TransferResult task);

    void onQueued(TransferResult task);

    /**
     * resultCode tells how the task ended, such as CODE_CANCELED after shouldCancel returned true.
     */
    void onFinished(int resultCode, TransferResult task);

    void onError(TransferResult task, Exception ex, String errorMessage);

    /**
     * 任务开始执行前询问，返回 true 时任务以 CODE_CANCELED 结束
     */
    boolean shouldCancel(TransferResult task);
}
