/*
 * Listens to download tasks but acts only on errors. Every other callback is empty, and
 * shouldCancel always returns false, so a task using this listener is never skipped before it
 * starts.
 */
package com.solrino.sharedbox.lottie.download.task;

import account.ServiceHub;

/**
 * 下载监视，错误log
 */
public class DownloadErrorLogger implements DoubleHitOrderCallback {

    @Override
    public void onProgress(TransferResult task) {

    }

    @Override
    public void onStart(TransferResult task) {

    }

    @Override
    public void onConnected(TransferResult task) {

    }

    @Override
    public void onQueued(TransferResult task) {

    }

    @Override
    public void onFinished(int resultCode, TransferResult task) {

    }

    @Override
    public void onError(TransferResult task, Exception ex, String errorMessage) {
        // When the task has info, the message is prefixed with TaskInfo.toString() and " \n ", and
        // the combined text is passed to the common service.
        String errorMsg = errorMessage;
        TaskInfo taskInfo = task.getInfo();
        if (taskInfo != null) {
            errorMsg = taskInfo.toString() + " \n " + errorMsg;
        }

        // 上报error log
        ServiceHub.getInstance().getCommonService().show(new OriginPlaceMainPresenter(errorMsg));
    }

    @Override
    public boolean shouldCancel(TransferResult task) {
        return false;
    }

}
