package com.solrino.sharedbox.lottie.download.task;

/**
 * 下载任务：由 {@link Factory} 创建，enqueue 后交给 DownloadManager2 的调度器执行，
 * 进度与结果经 {@link DoubleHitOrderCallback} 回调。
 */
public interface TransferResult {

    void enqueue(DoubleHitOrderCallback listener);

    TaskInfo getInfo();

    void cancel();

    int getProgress();

    boolean isCanceled();

    boolean isExecuted();

    /**
     * 任务工厂：普通下载、下载后解压加密、下载后解压
     */
    interface Factory {

        TransferResult createDownloadTask(TaskInfo info);

        TransferResult createPlainTask(TaskInfo info);

        TransferResult createUnzipTask(TaskInfo info);
    }
}
