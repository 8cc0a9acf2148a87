/*
 * Uploads one image file to OSS. uploadFile stores the path and fetches upload info through
 * OssApiManager. submitUpload configures CloudFileManager from that info and starts an upload
 * under a generated object key. The transfer callbacks forward failure, success and byte progress
 * to the listener. The uploading flag is set before the fetch and cleared on every failure path
 * and on success; while it is set, further uploadFile calls are ignored.
 */
package com.solrino.sharedbox.oss;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageUtil;

import account.ServiceHub;
import app.log.AppLogger;
import app.oss.OssTransferListener;
import upload.UploadInfoResponse;

import java.io.File;

/**
 * Description: 上传单个图片文件到oss
 * <p>
 */
public class SingleFileUploader {

    private static final String TAG = "SingleFileUploadOssModel";
    private String logTag = TAG;
    /**
     * May be null; each callback checks it before use.
     */
    private SingleFileUploadListener listener;
    private boolean uploading = false;
    private String filePath;


    // 压缩指定路径的图片文件
    private File resolveFile(String filePath, boolean isLocalMedia) {
        // Delegates to ImageUtil.lubanCompressPath with -1 and the isLocalMedia flag passed
        // through, and returns the file it produces.
        File compressFile;
        if (isLocalMedia) {
            compressFile = ImageUtil.lubanCompressPath(filePath, -1,
                    isLocalMedia);
        } else {
            compressFile = ImageUtil.lubanCompressPath(filePath, -1,
                    isLocalMedia);
        }
        return compressFile;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void uploadFile(String filePath, int userPermission) {
        // A call made while an upload runs is dropped, not queued, and its path is not stored.
        if (isUploading()) {
            return;
        }
        // The path is kept in a field because submitUpload reads it only after the asynchronous
        // fetch returns.
        this.filePath = filePath;
        fetchConfigAndUpload(userPermission);
    }

    private void fetchConfigAndUpload(int userPermission) {
        // Set before the network call, so a second uploadFile issued during the fetch is already
        // rejected.
        uploading = true;
        OssApiManager.getInstance().fetchOssInfo(userPermission, logTag, new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse resp) {
                // A null response and a null data field report different messages, and each clears
                // the flag before returning.
                if (resp == null) {
                    uploading = false;
                    if (listener != null) {
                        listener.onFailure("resp is null");
                    }
                    return;
                }
                DataUploadInfo uploadInfo = resp.getData();
                if (uploadInfo == null) {
                    uploading = false;
                    if (listener != null) {
                        listener.onFailure("uploadInfo is null");
                    }
                    return;
                }
                submitUpload(uploadInfo);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(logTag, "pull OSS configuration before upload but failure");
                // A null throwable yields the literal message "throwable".
                String errorMsg = throwable != null ? throwable.getMessage() : "throwable";
                uploading = false;
                if (listener != null) {
                    listener.onFailure(errorMsg);
                }
            }
        });
    }

    private void submitUpload(DataUploadInfo uploadInfo) {
        CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(uploadInfo.getCtxd())
                .setSecretKey(uploadInfo.getCtxs())
                .setEndpoint(uploadInfo.getCtx())
                .setBucket(uploadInfo.getCtep())
                .setProvider(uploadInfo.getProvider())
                .setToken(uploadInfo.getRegion())
                .build());
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // The extension depends only on the GIF check, so any non-GIF file is stored with .png.
        String extension = ImageUtil.isGif(filePath) ? ".gif" : ".png";
        String fileName = String.valueOf(accountId) + "_" + System.currentTimeMillis() + extension;
        // For example, account 42 at millisecond 1000 uploading a GIF gives the key made of the
        // info's file path, a separator and "42_1000.gif".
        String objectKey = uploadInfo.getFilePath() + File.separator + fileName;
        CloudFileManager.getInstance().upload(uploadInfo.getBucketName(), objectKey, filePath,
                new OssTransferListener() {
                    @Override
                    public void onFailure(@Nullable Exception clientException,
                                          @Nullable String serviceException, @Nullable String filePath) {
                        // The message puts the exception text and the second argument on two
                        // lines, writing "null" for whichever part is absent.
                        StringBuilder stringBuffer = new StringBuilder()
                                .append("ClientException:")
                                .append(clientException != null ? clientException.getMessage() : "null")
                                .append("\nServiceException:")
                                .append(serviceException != null ? serviceException : "null");

                        uploading = false;

                        if (listener != null) {
                            listener.onFailure(stringBuffer.toString());
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable String objectKey, @Nullable String filePath) {
                        AppLogger.common("SingleFileUploadOssModel", "handleUploadResult = true");

                        // The flag is cleared before the listener runs, so the listener may start
                        // another upload right away.
                        uploading = false;

                        if (listener != null) {
                            listener.onSuccess(objectKey);
                        }
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        if (listener != null) {
                            // Raw byte counts are passed through unchanged, with no percentage
                            // conversion here.
                            listener.onProgress(currentSize, totalSize);
                        }
                    }
                });
    }


    public void setListener(SingleFileUploadListener listener) {
        this.listener = listener;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public interface SingleFileUploadListener {

        void onFailure(String errorMsg);

        void onSuccess(String objectKey);

        void onProgress(long currentSize, long totalSize);
    }

}
