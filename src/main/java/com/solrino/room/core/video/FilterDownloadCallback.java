/*
 * Receives the outcome of one filter or filter-effect archive download. A success hands the saved
 * file to FilterResourceLoader for unpacking. A failure raises the loader's static retry counter
 * for its type and may schedule a retry. A start records the current time on the loader.
 */
package com.solrino.room.core.video;

import androidx.annotation.Nullable;

import com.solrino.common.commondownload.DownloadListener2;
import com.solrino.data.file.DataFileResource;

import account.ServiceHub;
import app.log.AppLogger;

class FilterDownloadCallback extends DownloadListener2 {
    /**
     * Resource type: 11 for filters, 5 for filter effects. Any other value makes onFailure do
     * nothing.
     */
    final int type;
    final DataFileResource resource;
    final DataFileResource fileResource;

    FilterDownloadCallback(int type, DataFileResource resource, DataFileResource fileResource) {
        this.type = type;
        this.resource = resource;
        this.fileResource = fileResource;
    }

    @Override
    public void onSuccess(String url, String destFile) {
        FilterResourceLoader.onDownloadComplete(destFile, type, resource, fileResource);
    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMsg) {
        if (type == 11) {
            AppLogger.liveInfo("ugc", "download filters error:" + errorCode + "_" + errorMsg);
            //下载出现异常
            int filterRetryCount = FilterResourceLoader.getFilterRetryCount();
            FilterResourceLoader.setFilterRetryCount(filterRetryCount + 1);
            // The check uses the count read before the increment. Failures with prior counts 0, 1
            // and 2 schedule a retry, and a fourth failure (prior count 3) does not. The counter
            // keeps growing either way.
            if (filterRetryCount < 3) {
                AppLogger.liveInfo("ugc", "retry download count:" + FilterResourceLoader.getFilterRetryCount());
                // Posted on the common service handler with a 10 000 ms delay, and this callback
                // is passed to the retry task.
                ServiceHub.getInstance().getCommonService().getHandler().postDelayed(new RetryFilterTask(this), 10 * 1000);
            }
        } else if (type == 5) {
            AppLogger.liveInfo("ugc", "download filterEffects error:" + errorCode + "_" + errorMsg);
            //下载出现异常
            int filterEffectRetryCount = FilterResourceLoader.getFilterEffectRetryCount();
            FilterResourceLoader.setFilterEffectRetryCount(filterEffectRetryCount + 1);
            if (filterEffectRetryCount < 3) {
                ServiceHub.getInstance().getCommonService().getHandler().postDelayed(new RetryFilterTask(this), 10 * 1000);
            }
        }
    }

    @Override
    public void onStart() {
        FilterResourceLoader.setLastDownloadTime(System.currentTimeMillis());
    }
}
