/*
 * Shared flow for OSS uploads. A subclass's uploadFiles records the files and then calls
 * pullConfigAndUpload. That call either hands control to a ConfigCallback or fetches upload info
 * through OssApiManager and passes it to doUpload. Every failure in the fetch goes through
 * notifyFailure, which clears the uploading flag and reports mustUploadFiles to the listener.
 * startUpload skips the fetch for callers that already hold upload info. The file lists are
 * protected state that subclasses fill and clear.
 */
package com.solrino.sharedbox.oss;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;

import app.log.AppLogger;
import upload.UploadInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 上传之前的公共逻辑都放在这里
 * <p>
 */
public abstract class BaseUploadModel {

    private ConfigCallback configCallback;

    protected OssUploadListener listener;
    private boolean uploading = false;

    protected DataUploadInfo uploadInfo;
    protected List<String> mustUploadFiles = new ArrayList<>();

    protected List<String> uploadedFiles = new ArrayList<>();

    protected List<String> failedFiles = new ArrayList<>();

    protected String logTag = "";

    public boolean isUploading() {
        return uploading;
    }


    public abstract void uploadFiles(List<String> filePathList, int userPermission);

    protected abstract void doUpload(DataUploadInfo uploadInfo);

    /**
     * When a ConfigCallback is set, nothing is fetched and doUpload is not called here. Continuing
     * is left to the callback, for example by calling startUpload.
     */
    void pullConfigAndUpload(int userPermission) {
        if (configCallback != null) {
            configCallback.onConfigReady();
            return;
        }
        OssApiManager.getInstance().fetchOssInfo(userPermission, logTag, new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                AppLogger.common(logTag, "pull OSS configuration before upload,final success");
                // A null response and a response without data both report the same message, with
                // the whole list of files that were to be uploaded.
                if (response == null) {
                    notifyFailure("uploadinfo is null", mustUploadFiles);
                    return;
                }
                uploadInfo = response.getData();
                if (uploadInfo == null) {
                    notifyFailure("uploadinfo is null", mustUploadFiles);
                    return;
                }
                doUpload(uploadInfo);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(logTag, "pull OSS configuration before upload but failure");
                // A null throwable yields the literal text "throwable" as the error message.
                String errorMessage = throwable != null ? throwable.getMessage() : "throwable";
                notifyFailure("query oss config failure, error:" + errorMessage, mustUploadFiles);
            }
        });
    }

    /**
     * The uploading flag is cleared before the listener runs, so isUploading already returns false
     * inside onFailure.
     */
    protected void notifyFailure(String msg, List<String> filePartlist) {
        setUploading(false);
        if (listener != null) {
            listener.onFailure(msg, filePartlist);
        }
    }

    public interface ConfigCallback {
        /** called instead of pulling the OSS configuration */
        void onConfigReady();
    }

    /**
     * The given info replaces any earlier fetched info. This method does not change the uploading
     * flag itself.
     */
    public void startUpload(DataUploadInfo info) {
        uploadInfo = info;
        doUpload(uploadInfo);
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    public void setListener(OssUploadListener listener) {
        this.listener = listener;
    }
}
