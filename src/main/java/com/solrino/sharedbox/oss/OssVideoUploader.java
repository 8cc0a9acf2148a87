/*
 * Uploads a local video to object storage, optionally after a cover image, and reports progress
 * and the outcome to one registered UploadCallback. upload() checks the local file, sets the
 * uploading flag and fetches the storage configuration asynchronously. uploadWithCover() then
 * configures the shared CloudFileManager from that configuration and uploads the cover when there
 * is one. uploadVideo() sends the video under a key built from the date, the account id and the
 * time. Callers register the callback with setCallback before calling upload, because every
 * success or failure path clears the uploading flag and drops the callback, so each callback
 * serves one upload.
 */
package com.solrino.sharedbox.oss;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.live.network.entity.data.DataLogin;

import app.log.AppLogger;
import app.oss.OssTransferListener;
import app.time.TimeUtils;
import account.ServiceHub;
import upload.UploadInfoResponse;

import java.io.File;

/**
 * 视频（及封面）上传到 oss 的单例
 */
public class OssVideoUploader {

    /**
     * Created lazily by getInstance on its first call and then returned by every later call.
     */
    private static OssVideoUploader instance;
    /**
     * 日志类型
     */
    private String logTag = "";
    /**
     * 是否正在上传视频
     */
    private boolean uploading = false;

    private CloudFileManager ossClient;
    private UploadCallback callback;
    /**
     * Last percentage sent to the callback, so that only changes are forwarded.
     */
    private int progress;
    /**
     * Storage configuration from the most recent successful fetch.
     */
    private DataUploadInfo uploadInfo;
    /**
     * Date-based relative key of the last video upload, placed under the configured file path.
     */
    private String remoteKey;
    private String videoPath;
    private String bizTag;
    private String errorTag;

    public static OssVideoUploader getInstance() {
        if (instance == null) {
            instance = new OssVideoUploader();
        }
        return instance;
    }

    private void clearCallback() {
        this.callback = null;
    }

    /**
     * Single failure exit for upload, cover and config errors: it clears the flag, reports the
     * message and drops the callback, so later events from this upload reach no one.
     */
    private void failUpload(String msg) {
        setUploading(false);
        if (callback != null) {
            callback.onError(msg);
        }
        clearCallback();
    }


    /**
     * The client is reconfigured on every upload from the freshly fetched info, so the
     * credentials, endpoint, bucket, provider and region of the latest fetch are used.
     */
    private void uploadWithCover(String videoPath, String coverPath, DataUploadInfo dataUploadInfo) {
        if (null == videoPath) {
            failUpload("videoPath is null when startOSSUpload");
            return;
        }
        this.videoPath = videoPath;
        AppLogger.common(logTag,"startOSSUpload:"+ videoPath);

        ossClient = CloudFileManager.getInstance();
        ossClient.configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(dataUploadInfo.getCtxd())
                .setSecretKey(dataUploadInfo.getCtxs())
                .setEndpoint(dataUploadInfo.getCtx())
                .setBucket(dataUploadInfo.getCtep())
                .setProvider(dataUploadInfo.getProvider())
                .setToken(dataUploadInfo.getRegion())
                .build());

        // The cover is uploaded only when its path is non-empty and the file exists with a
        // non-zero length; otherwise the video is sent straight away with a null cover URL.
        File coverFile = !TextUtils.isEmpty(coverPath) ? new File(coverPath) : null;
        if (null != coverFile && coverFile.exists() && coverFile.length() != 0) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                // 构造封面的 objectKey。
                StringBuilder builder = new StringBuilder();
                // For uid 42 at time 1000 the key is "421000.png", with no separator between the
                // uid and the time.
                builder.append(dataLogin.getUid())
                        .append(System.currentTimeMillis())
                        .append(".png");
                String objectKey = builder.toString();

                // Fires a labelled ping of the image host and does not wait for its result before
                // uploading.
                PingUtil.pingHostAsync("video_upload_cover","img.media.example");
                ossClient.upload(dataUploadInfo.getBucketName(), objectKey, coverFile.getAbsolutePath(), new OssTransferListener() {
                    @Override
                    public void onSuccess(@Nullable String ossUrl, @Nullable String cdnUrl) {
                        // The cover's storage URL, not its CDN URL, becomes the coverUrl later
                        // handed to onSuccess.
                        uploadVideo(videoPath, ossUrl, dataUploadInfo);
                    }

                    @Override
                    public void onFailure(@Nullable Exception clientExcepion, @Nullable String serviceException, @Nullable String requestId) {
                        failUpload("upload image failure, "
                                + "ClientException:" + (clientExcepion != null ? clientExcepion.getMessage() : "null") + ", "
                                + "ServiceException:" + (serviceException != null ? serviceException : "null"));
                        AppLogger.common("oss", "upload oss pic failure");
                    }

                });
            } else {
                // A missing account fails the whole upload even though the video itself was never
                // tried.
                failUpload("account is null when upload cover");
            }
        } else {
            uploadVideo(videoPath, null, dataUploadInfo);
        }
    }

    private void uploadVideo(String videoPath, final String coverUrl, DataUploadInfo dataUploadInfo) {

        long now = System.currentTimeMillis();
        // For account 7 at time 1000 this gives the formatted date, a separator, then
        // "7_1000.mp4"; the object key below prefixes it with the configured file path and another
        // separator.
        remoteKey = TimeUtils.formatDate(now) + File.separator + ServiceHub.getInstance().getAccountService().getAccountId() + "_" + now + ".mp4";
        ossClient.upload(dataUploadInfo.getBucketName(), dataUploadInfo.getFilePath() + File.separator + remoteKey, videoPath, new OssTransferListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 gives 51200 /
                // 2048 = 25. totalSize must be non-zero, because long division by zero throws.
                int progressNew = (int) (currentSize * 100 / totalSize);
                // Many small chunks within one percent produce a single callback.
                if (progressNew != progress) {
                    progress = progressNew;
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable String ossUrl, @Nullable String cdnUrl) {
                AppLogger.common(logTag, "uploadVideo onSuccess ossUrl = "+ ossUrl);
                // The flag is cleared before the callback runs, so isUploading() already returns
                // false inside onSuccess.
                setUploading(false);
                if (callback != null) {
                    // The second argument is null when no cover was uploaded.
                    callback.onSuccess(ossUrl, coverUrl);
                    clearCallback();
                }
            }

            @Override
            public void onFailure(@Nullable Exception clientExcepion , @Nullable String serviceException, @Nullable String requestId) {
                // The flag is cleared even when no callback is registered; the callback is cleared
                // only when one is present.
                setUploading(false);

                if (callback != null) {
                    String msg = "upload image failure, "
                            + "ClientException:" + (clientExcepion != null ? clientExcepion.getMessage() : "null") + ", "
                            + "ServiceException:" + (serviceException != null ? serviceException : "null");
                    callback.onError(msg);
                    clearCallback();
                }
            }
        });
    }

    /**
     * 视频上传状态
     */
    public boolean isUploading() {
        return uploading;
    }

    //设置回调
    public OssVideoUploader setCallback(UploadCallback callback) {
        // Returns the singleton field for chaining, which is this same object once getInstance has
        // created it.
        this.callback = callback;
        return instance;
    }

    /**
     * 设置业务类型
     */
    public void setBizTag(String tag) {
        bizTag = tag;
    }

    /**
     * 设置日志Tag
     */
    public void setLogTag(String tag) {
        logTag = tag;
    }

    /**
     * 设置上传的状态
     */
    public void setUploading(boolean uploading) {
        // Public, so callers can change the flag; upload sets it to true and every terminal path
        // sets it back to false.
        this.uploading = uploading;
    }

    /**
     * A missing or empty video file triggers a toast, a log entry and the error callback, and no
     * config fetch; the uploading flag is set only after this check passes.
     */
    public void upload(String videoPath, @Nullable String thumbPath) {


        File file = new File(videoPath);
        if (!file.exists() || file.length() == 0) {
            ToastUtils.show4("video not exist");
            AppLogger.common(logTag, "toast the video file does not exist videoPath = " + videoPath);
            failUpload("local video not exist or length is 0");
            return;
        }

        setUploading(true);
        AppLogger.common(logTag, "pull oss configuration");
        // The fetch is asynchronous, so upload returns before any storage work starts.
        OssApiManager.getInstance().fetchOssInfo(5, logTag, new ApiCallback<UploadInfoResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(logTag, "pull oss configuration failure:" + throwable.getMessage());
                failUpload("query oss config failure, error:" + throwable.getMessage());
            }

            @Override
            public void onSuccess(UploadInfoResponse response) {
                // Only the response object is checked here; its data is handed on as returned.
                if (response != null) {
                    uploadInfo = response.getData();
                    uploadWithCover(videoPath, thumbPath, uploadInfo);
                } else {
                    failUpload("query oss config failure, response is null");
                }
            }
        });
    }


    /**
     * 视频上传回调
     */
    public interface UploadCallback {

        /**
         * 视频上传成功
         *
         * @param videoFile 视频url
         * @param imageFile 封面或缩略图url
         */
        void onSuccess(String videoFile, @Nullable String imageFile);

        /**
         * Receives a readable message that describes the failed step and any client or service
         * error text.
         */
        void onError(String msg);

        /**
         * An integer percentage, sent only when it differs from the last value sent.
         */
        void onProgress(int progress);
    }
}
