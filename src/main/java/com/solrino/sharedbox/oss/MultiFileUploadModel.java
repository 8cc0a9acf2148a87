/*
 * Uploads a list of files one after another on a single worker thread, using upload info obtained
 * through BaseUploadModel's config step. uploadFiles stores the list and starts that step.
 * doUpload configures CloudFileManager and queues uploadMustFiles, which first checks that every
 * file exists, then uploads each file synchronously and stops at the first failure. Per-file
 * progress and failures are posted to the main thread. handleUploadResult then posts the final
 * outcome and clears the three lists after the listener has run.
 */
package com.solrino.sharedbox.oss;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solrino.base.threadpool.NamedRunnable;
import com.solrino.base.threadpool.TaskManager;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.sharedbox.R;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.oss.CloudResult;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Description: 上传多个文件
 * <p>
 */
public class MultiFileUploadModel extends BaseUploadModel {

    private static final String TAG = "UploadOssFileModel";

    private boolean sequential;
    /**
     * A pool of one thread, so queued uploadMustFiles runs never overlap each other.
     */
    private TaskManager workerPool = new TaskManager(1);
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Lock lock = new ReentrantLock();

    public MultiFileUploadModel() {
        this.sequential = true;
    }

    public MultiFileUploadModel(boolean sequential) {
        this.sequential = sequential;
    }

    /**
     * 文件上传失败会返回不成功文件列表与提示文案
     *
     * @param msg
     * @param failFilePath 上传失败文件
     */
    private void onFileFailed(String msg, String failFilePath) {

        // Runs on the worker thread. The posted runnable hands over the shared failedFiles list
        // itself, so the listener sees whatever the list holds when the runnable executes.
        failedFiles.add(failFilePath);

        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(msg, failedFiles);
                }
            });
        }
    }

    /**
     * 记录上传成功的文件并回调上传进度
     *
     * @param progress 已上传成功的文件数
     * @param filePartList 上传成功的文件
     */
    private void onFileUploaded(int progress, String filePartList) {
        uploadedFiles.add(filePartList);

        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Progress is measured against the whole list: finishing the 2nd of 5 files
                    // gives 2 * 100 / 5 = 40. An empty list reports 100.
                    int total = mustUploadFiles.size();
                    int p = 100;
                    if (total != 0) {
                        p = progress * 100 / total;
                    }

                    listener.onProgress(p);
                }
            });
        }
    }

    /**
     * mustUploadFiles is the list the caller passed to uploadFiles, so clearing it here also
     * empties the caller's list.
     */
    private void resetLists() {
        failedFiles.clear();
        uploadedFiles.clear();
        mustUploadFiles.clear();

    }

    /**
     * Runs on the worker thread and reads the bucket name and directory from the upload info set
     * by doUpload.
     */
    private void uploadMustFiles() {
        boolean allUploadResult = true;
        setUploading(true);

        String bucketName = uploadInfo.getBucketName();
        String objectDir = uploadInfo.getFilePath();
        if (mustUploadFiles != null && mustUploadFiles.size() > 0) {

            int maxIndex;

            maxIndex = mustUploadFiles.size();

            for (int i = 0; i < maxIndex; i++) {
                // Every file is checked before any upload starts, so one missing file means
                // nothing is uploaded. In that case the only signal is the toast; no listener
                // callback is made.
                if (!FileUtils.exists(mustUploadFiles.get(i))) {
                    ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.file_not_exit_tip));

                    setUploading(false);
                    return;
                }
            }

            int partLen = maxIndex;

            for (int i = 0; i < partLen; i++) {
                String currentFile = mustUploadFiles.get(i);
                AppLogger.common(TAG, "startUploadMustFiles i = " + i + "  filePath = " + currentFile);
                String extension = StringUtils.getExtension(currentFile);

                long uploadTime = System.currentTimeMillis();
                long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
                // The object key is the directory, a separator, then the account id, an
                // underscore, the current milliseconds and the extension exactly as
                // StringUtils.getExtension returns it.
                String fileName = accountId + "_" + uploadTime + extension;
                String objectKey = objectDir + File.separator + fileName;
                CloudResult result = CloudFileManager.getInstance().uploadSync(bucketName, objectKey, currentFile);
                int statusCode = result.getStatusCode();
                String resultObjectKey = result.getObjectKey();
                AppLogger.common(TAG, "statusCode = " + statusCode + " ; resultObjectKey = " + resultObjectKey);
                // A file counts as uploaded only with status 200 and a non-empty returned key. i +
                // 1 is the number of files done so far, which onFileUploaded turns into a
                // percentage.
                if (statusCode == 200 && !TextUtils.isEmpty(resultObjectKey)) {
                    onFileUploaded(i + 1, result.getObjectKey());
                } else {
                    allUploadResult = false;
                    onFileFailed("request fail", currentFile);
                    // The remaining files are skipped. The listener then gets onFailure from
                    // onFileFailed, followed by a second onFailure from handleUploadResult.
                    break;
                }
            }

            handleUploadResult(allUploadResult);
        }
    }

    @Override
    public void uploadFiles(List<String> filePathList, int userPermission) {
        if (filePathList == null || filePathList.isEmpty()) {
            AppLogger.common(TAG, "requestUploadFiles mustUploadFiles is empty");
            setUploading(false);
            return;
        }
        // The list is stored by reference rather than copied.
        mustUploadFiles = filePathList;

        pullConfigAndUpload(userPermission);
    }

    @Override
    protected void doUpload(DataUploadInfo uploadInfo) {
        if (uploadInfo == null) {
            // Null upload info is reported through handleUploadResult instead of notifyFailure, so
            // the lists are also cleared.
            handleUploadResult(false);
            return;
        }
        // The client is configured on the calling thread before the upload task is queued.
        CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(uploadInfo.getCtxd())
                .setSecretKey(uploadInfo.getCtxs())
                .setEndpoint(uploadInfo.getCtx())
                .setBucket(uploadInfo.getCtep())
                .setProvider(uploadInfo.getProvider())
                .setToken(uploadInfo.getRegion())
                .build());

        // Queuing moves the blocking uploadSync calls in uploadMustFiles off the calling thread.
        workerPool.addTask(new NamedRunnable() {
            @Override
            protected void execute() {
                uploadMustFiles();
            }
        });

    }

    public void handleUploadResult(boolean result) {
        AppLogger.common(TAG, "handleUploadResult result = " + result);
        // The flag is cleared at once, while the lists are cleared later on the main thread, after
        // the listener has read them.
        setUploading(false);
        if (result) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        listener.onSuccess(uploadedFiles);
                        resetLists();
                    }
                });
            }
        } else {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        listener.onFailure("upload files fail ", failedFiles);

                        resetLists();
                    }
                });
            }
        }
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

}
