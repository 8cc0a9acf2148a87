/*
 * Uploads a batch of local images to OSS, then sends the resulting object keys to the room picture
 * and video API through ApiClient. startUpload resets the per-batch state and starts one upload
 * per path. Each OSS callback records its result, reports how many items are finished, and calls
 * checkUploadsAndSubmit, which proceeds only when successes plus failures cover the batch. The API
 * reply drives onSuccess and onAllUploaded on the listener. onAllUploaded also clears the
 * uploading flag, which blocks overlapping batches. retryUpload reruns only the failed paths.
 */
package com.solrino.sharedbox.oss;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.response.ResponseRoomPicAndVideo;

import app.log.AppLogger;
import app.network.ApiClient;
import app.oss.OssTransferListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImagesUploadTask {
    private static final String TAG = "OssUploadImagesTask";

    private CloudFileManager ossUploader;
    private String objectDir;
    private long accountId;
    private long roomId;

    private ImagesUploadListener listener;
    private boolean uploading;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> uploadedKeys = new ArrayList<>();
    private ArrayList<String> failedPaths = new ArrayList<>();
    /**
     * Maps each local path to its object key, so the submission can list keys in the original path
     * order rather than in completion order.
     */
    private HashMap<String, String> objectKeyByPath = new HashMap<>();
    private String remark = "";

    /**
     * Passed unchanged as the type argument of fetchRoomPicAndVideo; the constructor always
     * overwrites the initial 4.
     */
    private int uploadType = 4;


    public ImagesUploadTask(CloudFileManager ossUploader, String objectDir,
                        long accountId, long roomId, ImagesUploadListener listener, int uploadType) {
        this.ossUploader = ossUploader;
        this.objectDir = objectDir;
        this.accountId = accountId;
        this.roomId = roomId;
        this.listener = listener;
        this.uploadType = uploadType;
    }

    /**
     * Compares counts only. For example, 3 paths with 2 uploaded and 1 failed gives 3 <= 2 + 1,
     * which is true.
     */
    private boolean isAllUploaded() {
        AppLogger.common(TAG,"isOssUploadComplete   " + imagePaths.size()+"    "
                               + uploadedKeys.size() + "   " + failedPaths.size());
        return imagePaths.size() <= uploadedKeys.size() + failedPaths.size();
    }

    private final OssTransferListener ossCallback = new OssTransferListener() {
        @Override
        public void onFailure(@Nullable Exception error, @Nullable String objectKey, @Nullable String filePath) {
            // The path is recorded before the completion check, so this failure already counts
            // toward the batch total.
            failedPaths.add(filePath);
            reportProgress();
            // 检测是否都传完，如果都传完的话，提交服务器
            checkUploadsAndSubmit();

            // uploadFailed fires after checkUploadsAndSubmit. For the last item of a batch, the
            // submission request has therefore already been issued.
            if (listener != null) {
                listener.uploadFailed();
            }

        }

        @Override
        public void onSuccess(@Nullable String objectKey, @Nullable String filePath) {
            uploadedKeys.add(objectKey);
            objectKeyByPath.put(filePath, objectKey);
            reportProgress();

            checkUploadsAndSubmit();
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            // This is the percentage of the current file only, truncated to an integer: 512 of
            // 2048 bytes gives 25. It is not aggregated across the batch.
            int progress = (int) ((currentSize * 100) / totalSize);

            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    };

    private void reportProgress() {
        if (listener != null) {
            // Passes the number of finished items, successes plus failures, rather than the index
            // of the item that finished.
            listener.onItemFinished(uploadedKeys.size() + failedPaths.size());
        }
    }

    private void notifyAllUploaded(ArrayList<String> failedPaths, List<DataRoomPicAndVideo> pics) {
        // 检测是否都传完，如果都传完的话，回调结果
        if (isAllUploaded()) {
            uploading = false;
            if (listener != null) {
                listener.onAllUploaded(failedPaths, pics);
            }
        }
    }

    private void notifySuccess(DataRoomPicAndVideoInfo data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    private void checkUploadsAndSubmit() {
        AppLogger.common("OssUploadImagesTask", "isOssUploadComplete  0000");
        if (!isAllUploaded()) {
            return;
        }
        AppLogger.common("OssUploadImagesTask", "isOssUploadComplete  1111");
        // Keys are gathered by walking imagePaths in order. Failed paths have no map entry and are
        // skipped, so a batch where every upload failed still submits an empty array.
        ArrayList<String> objectKeys = new ArrayList<>();
        String objectKey;
        for (int i = 0; i < imagePaths.size(); i++) {
            objectKey = objectKeyByPath.get(imagePaths.get(i));
            if (!TextUtils.isEmpty(objectKey)) {
                objectKeys.add(objectKey);
            }
        }

        String[] pics = new String[objectKeys.size()];
        pics = objectKeys.toArray(pics);
        ApiClient.getInstance().fetchRoomPicAndVideo(roomId, pics, null, uploadType, null, remark,
                new ApiResponseCallback<ResponseRoomPicAndVideo>() {
                    @Override
                    public void onSuccess(ResponseRoomPicAndVideo responseRoomInfo) {
                        AppLogger.common("OssUploadImagesTask", "isOssUploadComplete  22222");
                        if (responseRoomInfo != null && responseRoomInfo.isSuccess()) {
                            DataRoomPicAndVideoInfo data = responseRoomInfo.getData();
                            // The listener first receives the whole response data, then the inner
                            // list together with the paths that failed.
                            notifySuccess(data);
                            notifyAllUploaded(failedPaths, data != null ? data.getData() : null);
                        } else {
                            // A null or unsuccessful response still finishes the batch, reporting
                            // no pictures.
                            notifyAllUploaded(failedPaths, null);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common("OssUploadImagesTask", "isOssUploadComplete  333");

                        // When the request itself fails, every path in the batch is reported as
                        // failed, because none of the keys reached the server.
                        notifyAllUploaded(imagePaths, null);
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                        if (listener != null) {
                            listener.uploadFailed();
                        }
                    }
                });
    }

    private void uploadOne(int index, String path) {
        String picName;
        if (DensityUtils.isGif(path)) {
            // The object name joins the account id, the current milliseconds and the index. The
            // index keeps names distinct when several uploads start in the same millisecond. The
            // extension is .gif for GIF files and .png for everything else.
            picName = "" + accountId + System.currentTimeMillis() + String.valueOf(index) + ".gif";
        } else {
            picName = "" + accountId + System.currentTimeMillis() + String.valueOf(index) + ".png";
        }
        AppLogger.common("OssUploadImagesTask", "isOssUploadComplete  updateImageToOss  picName =" + picName);

        if (imagePaths.size() > 1) {
            ossUploader.upload(objectDir, picName, path, ossCallback);
        } else {
            ossUploader.upload(objectDir, picName, path, ossCallback);
        }

    }

    /**
     * The uploading flag is left untouched, so calling reset does not unblock a batch that is
     * still running.
     */
    public void reset() {
        imagePaths.clear();
        failedPaths.clear();
        uploadedKeys.clear();
        objectKeyByPath.clear();
    }

    public void retryUpload() {
        // Does nothing when no path has failed or when a batch is still in progress.
        if (failedPaths == null || failedPaths.size() < 1 || uploading) {
            return;
        }
        AppLogger.common("retryUpload", "" + failedPaths.size());
        // 传入副本，startUpload 会清空 failedPaths
        startUpload(new ArrayList<>(failedPaths));
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void startUpload(ArrayList<String> relPaths) {
        if (relPaths == null || relPaths.size() <= 0 || ossUploader == null || uploading) {
            return;
        }
        uploading = true;
        // The caller's list is kept by reference. Changing that list later also changes the batch
        // size that isAllUploaded compares against.
        this.imagePaths = relPaths;
        failedPaths.clear();
        uploadedKeys.clear();
        objectKeyByPath.clear();
        AppLogger.common("startUpload", relPaths.toString());
        // Every upload is started in this loop; the results come back only through ossCallback.
        for (int i = 0; i < imagePaths.size(); i++) {
            uploadOne(i, imagePaths.get(i));
        }
    }

    public interface ImagesUploadListener {
        void onProgress(int progress);
        void onItemFinished(int position);
        void onAllUploaded(ArrayList<String> failedPaths, List<DataRoomPicAndVideo> pics);
        void onSuccess(DataRoomPicAndVideoInfo info);
        void uploadFailed();
    }
}
