/*
 * Receives download events for a single poster and acts only on batch completion: it wraps the
 * activity, the forShare flag and the target path into a SaveResultTask. That task is posted to
 * the activity's main-thread handler.
 */
package com.solrino.collect.share.ui;

import androidx.annotation.Nullable;

import com.solrino.common.commondownload.DownloadListener3;

import java.util.List;

class PosterDownloadCallback implements DownloadListener3 {
    final BasePosterShareActivity activity;
    final boolean forShare;
    final String imagePath;

    PosterDownloadCallback(BasePosterShareActivity activity, boolean forShare, String imagePath) {
        this.activity = activity;
        this.forShare = forShare;
        this.imagePath = imagePath;
    }

    @Override
    public boolean isStorageInsufficient(String url, long totalSpaceSize) {
        return false;
    }

    @Override
    public void onProgress(String url, long downloadSize, long totalSize) {
    }

    /**
     * Per-file events are ignored; allSuccess alone decides between sharing or saving and showing
     * the failure toast.
     */
    @Override
    public void onBatchComplete(boolean allSuccess, List<String> successUrl, List<String> failedUrl) {
        if (BasePosterShareActivity.getLeakHandler(activity) != null) {
            BasePosterShareActivity.getLeakHandler(activity).post(new SaveResultTask(this, allSuccess));
        }
    }

    @Override
    public void onSuccess(String localUrl, String localPath) {
    }

    @Override
    public void onFailure(String url, int errorCode, @Nullable String error) {
    }

    @Override
    public void onStart(String url) {
    }
}
