/*
 * Wraps an OSS client built from temporary STS credentials to upload files to buckets and download
 * objects from them. Every resumable upload, synchronous or asynchronous, keeps its progress
 * records in the shared directory from getRecordDirectory. Each one first checks that directory
 * exists, and reports a failure either as a return value or through the completion callback. Only
 * asyncUploadUri and asyncUploadFile keep their task in uploadTask, which cancelUpload cancels and
 * clearUploadTask forgets. Downloads request the range from the local file's current length
 * onward, so an interrupted download continues where it stopped.
 */
package com.solrino.common.oss;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.log.AppLogger;

/**
 * 阿里云oss服务初始化以及参数配置
 */
@Deprecated
public class OssManager {

    public interface OssTaskListener {
        void onStart();
        void onComplete();
    }

    private static final String LOG_TAG = "OssManager";

    /**
     * Origins for which cancelUpload also shows the toast text; any other cancelFrom value cancels
     * without a toast.
     */
    public static final String CANCEL_FROM_LIVE_ROOM = "cancel_from_liveroompresenter_onuipause";
    public static final String CANCEL_FROM_PLAYER = "cancel_from_playerpresenter_onuipause";
    private final OSS ossClient;
    public String objectKey;

    // 断点上传临时文件的缓存路径
    private static final String RECORD_DIR_PATH = AppConfig.getBaseDirName() + File.separator + "oss_record";
    /**
     * Task of the latest asyncUploadUri or asyncUploadFile call; a newer call replaces it, so
     * cancelUpload stops only the most recent one.
     */
    private OSSAsyncTask<ResumableUploadResult> uploadTask;

    public OssManager(String accessKeyId, String accessKeySecret, String securityToken, String endPoint) {

        // A null or empty endPoint falls back to the inner endpoint from OssUploadConfig.
        String innerEndPoint = TextUtils.isEmpty(endPoint) ? OssUploadConfig.getInnerEndPoint() : endPoint;

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // The client is built from the app context held by AppResources and the STS key id, secret
        // and security token together.
        ossClient = new OSSClient(AppResources.getInstance().getContext(), innerEndPoint, credentialProvider);
    }

    public OssManager(String accessKeyId, String accessKeySecret, String securityToken, boolean isInnerEndPoint) {

        // isInnerEndPoint chooses between the two endpoints that OssUploadConfig provides.
        String endPoint = isInnerEndPoint ? OssUploadConfig.getInnerEndPoint() : OssUploadConfig.getEndPoint();

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ossClient = new OSSClient(AppResources.getInstance().getContext(), endPoint, credentialProvider);
    }

    /**
     * Always connects through the public endpoint from OssUploadConfig.
     */
    public OssManager(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ossClient = new OSSClient(AppResources.getInstance().getContext(), OssUploadConfig.getEndPoint(), credentialProvider);


        ossClient.updateCredentialProvider(credentialProvider);
    }

    /**
     * Returns true when anything already exists at path, and otherwise the result of mkdirs; a
     * null or empty path gives false.
     */
    private boolean ensureDirectory(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            return true;
        }

        boolean created = file.mkdirs();

        if (!created) {
            AppLogger.downloadInfo("OssManager", "oss_record directory empty and create failed");
        }

        return created;
    }

    /**
     * Same check as ensureDirectory, but on failure it also tells the async caller through
     * callback.onFailure, passing an empty request, a bare ClientException and a ServiceException
     * with status -1, since those callers get no return value to check.
     */
    private boolean ensureDirectoryOrFail(String path, OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        boolean created = ensureDirectory(path);
        if (!created && callback != null) {
            callback.onFailure(new ResumableUploadRequest("", "", ""), new ClientException(), new ServiceException(-1, "", "", "", "", ""));
        }
        return created;
    }

    public static String getRecordDirectory() {
        // Resolves RECORD_DIR_PATH under the storage manager's files directory and creates it; the
        // result of makeDirs is not checked here, so callers verify the path again with
        // ensureDirectory.
        File file = new File(StorageManager.getInstance().getFilesDir2(), RECORD_DIR_PATH);
        FileUtils.makeDirs(file);
        return file.getAbsolutePath();
    }

    /**
     * Runs the upload synchronously on the calling thread and returns the SDK result.
     */
    public ResumableUploadResult resumableUpload(String upLoadBucket, String keyObject, String uploadFilePath) {
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "bucketName: " + upLoadBucket + " keyObject: " + keyObject
                + " uploadFilePath: " + uploadFilePath + " recordDirectory:" + recordDir);
        // A missing record directory returns null before any request is built, the same value an
        // upload error gives, so callers cannot tell these cases apart.
        if (!ensureDirectory(recordDir)) {
            return null;
        }
        // 实例化具备断点上传功能的上传对象
        ResumableUploadRequest request = new
                ResumableUploadRequest(upLoadBucket, keyObject, uploadFilePath, recordDir);
        ResumableUploadResult uploadResult;
        try {
            uploadResult = ossClient.resumableUpload(request);
        } catch (ClientException e) {
            uploadResult = null;
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "uploadFile ClientException is: " + e.getMessage());
        } catch (ServiceException e) {
            uploadResult = null;
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "ErrorCode" + e.getErrorCode()
                    + "\nRequestId" + e.getRequestId()
                    + "\nHostId" + e.getHostId()
                    + "\nRawMessage" + e.getRawMessage());
        }

        return uploadResult;
    }

    /**
     * Like resumableUpload, but reports only whether the upload call finished without throwing; an
     * IllegalArgumentException is also caught and logged along with the record directory.
     */
    public boolean uploadLogs(String upLoadBucket, String keyObject, String uploadFilePath) {
        String recordDir = getRecordDirectory();
        boolean hasSuccess = false;
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        if (!ensureDirectory(recordDir)) {
            return false;
        }

        try {
            ResumableUploadRequest request = new
                    ResumableUploadRequest(upLoadBucket, keyObject, uploadFilePath, recordDir);
            // The upload result is discarded; reaching the next line is what counts as success.
            ossClient.resumableUpload(request);
            hasSuccess = true;
        } catch (IllegalArgumentException e) {
            AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir + " \n exception：" + e.getMessage());
        } catch (ClientException e) {
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "uploadLogs ClientException:" + e.getMessage());
        } catch (ServiceException e) {
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "ErrorCode" + e.getErrorCode()
                    + "\nRequestId" + e.getRequestId()
                    + "\nHostId" + e.getHostId()
                    + "\nRawMessage" + e.getRawMessage());
        }
        return hasSuccess;

    }

    /**
     * Reads the upload source from a content Uri instead of a path; the returned task is kept in
     * uploadTask so cancelUpload can stop it.
     */
    public void asyncUploadUri(String upLoadBucket, String keyObject, Uri uri, OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completeCallback) {
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        // On failure the callback's onFailure has already run, so returning here completes the
        // failure path.
        if (!ensureDirectoryOrFail(recordDir, completeCallback)) {
            return;
        }


        ResumableUploadRequest request = new
                ResumableUploadRequest(upLoadBucket, keyObject, uri, recordDir);

        uploadTask = ossClient.asyncResumableUpload(request, completeCallback);
    }

    /**
     * Same flow as asyncUploadUri but for a file path; the outcome arrives only through
     * completeCallback.
     */
    public void asyncUploadFile(String upLoadBucket, String keyObject, String uploadFilePath, OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completeCallback) {
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        if (!ensureDirectoryOrFail(recordDir, completeCallback)) {
            return;
        }


        ResumableUploadRequest request = new
                ResumableUploadRequest(upLoadBucket, keyObject, uploadFilePath, recordDir);

        uploadTask = ossClient.asyncResumableUpload(request, completeCallback);
    }

    /**
     * progressCallback is attached to the request before it starts, and the task is not stored, so
     * cancelUpload cannot stop this upload.
     */
    public void asyncResumableUploadWithProgress(String upLoadBucket, String keyObject, String uploadFilePath,
                                                 OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completeCallback,
                                                 OSSProgressCallback<ResumableUploadRequest> progressCallback) {
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        if (!ensureDirectoryOrFail(recordDir, completeCallback)) {
            return;
        }
        ResumableUploadRequest request = new
                ResumableUploadRequest(upLoadBucket, keyObject, uploadFilePath, recordDir);
        request.setProgressCallback(progressCallback);
        ossClient.asyncResumableUpload(request, completeCallback);

    }

    /**
     * Does nothing when no task is stored; after cancelling, uploadTask is cleared so a second
     * call does nothing, and the toast appears only for the live-room or player origins.
     */
    public void cancelUpload(String bucketName, String keyObject, String cancelFrom, String toastText) {
        try {
            if (uploadTask != null) {
                uploadTask.cancel();
                uploadTask = null;
                if (TextUtils.equals(OssManager.CANCEL_FROM_LIVE_ROOM, cancelFrom) ||
                        TextUtils.equals(OssManager.CANCEL_FROM_PLAYER, cancelFrom)) {
                    ToastUtils.show4(toastText);
                    AppLogger.downloadInfo("OssManager", "Video record upload oss cancel from = " + cancelFrom);
                }
            }
        } catch (Exception e) {
            // Exceptions from cancelling or showing the toast are printed and swallowed, so the
            // caller never sees them.
            e.printStackTrace();
        }
    }

    /**
     * Forgets the stored task without cancelling it, so the upload keeps running but cancelUpload
     * can no longer reach it.
     */
    public void clearUploadTask() {
        uploadTask = null;
        AppLogger.downloadInfo("OssManager", "ossManager emptyFieldTaskForVideo");

    }


    /**
     * Uploads the file in a single PutObject request with no resume records; both progress and the
     * outcome arrive through the two callbacks.
     */
    public void asyncPutObject(String bucketName, String keyObject, String localFilePath,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> completeCallback,
                               OSSProgressCallback<PutObjectRequest> progressCallback) {
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        File recordDirectory = new File(recordDir);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs();
        }
        PutObjectRequest request = new PutObjectRequest(bucketName, keyObject, localFilePath);
        request.setProgressCallback(progressCallback);
        ossClient.asyncPutObject(request, completeCallback);
    }

    /**
     * 如果这一次传输一整个文件失败了，下次应该继续从哪个位置开始传。
     *
     * @param bucketName     bucketName
     * @param keyObject      keyObject
     * @param uploadFilePath 本地需要上传的文件路径
     */
    public void asyncResumableUpload(String bucketName, String keyObject, String uploadFilePath, OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completeCallback) {
        // 异步断点续传上传
        String recordDir = getRecordDirectory();
        AppLogger.downloadInfo("OssManager", "recordDirectory:" + recordDir);
        if (!ensureDirectoryOrFail(recordDir, completeCallback)) {
            return;
        }

        ResumableUploadRequest request = new
                ResumableUploadRequest(bucketName, keyObject, uploadFilePath, recordDir);
        // Same request as asyncUploadFile, but the task is not kept, so cancelUpload cannot stop
        // it.
        ossClient.asyncResumableUpload(request, completeCallback);
    }

    /**
     * 把Object下载到本地文件。
     *
     * @param bucketName      bucketName
     * @param objectKey       objectKey
     * @param localFile       localFile
     * @return boolean
     */
    public boolean syncDownloadFile(String bucketName, String objectKey, String localFile) {
        // 创建GetObjectRequest对象。
        GetObjectRequest getRequest = new GetObjectRequest(bucketName, objectKey);
        InputStream inputStream = null;
        FileOutputStream out = null;

        try {
            File file = new File(localFile);
            long range = 0;
            // 如果文件存在，则获取其长度
            if (file.exists()) {
                // The existing length becomes the start of the range: for example, a 1000-byte
                // partial file requests from byte 1000, and -1 leaves the end open. A missing file
                // is created first and is requested from byte 0.
                range = file.length();
            } else {
                FileUtils.createFile(localFile);
            }

            AppLogger.downloadInfo("OssManager", "syncDownloadFile range = " + range);

            // 设置请求的范围，从range开始到文件结尾。
            getRequest.setRange(new Range(range, -1));
            // Blocks the calling thread; SDK client and service errors jump to the catch blocks
            // below, which return false.
            GetObjectResult result = ossClient.getObject(getRequest);
            AppLogger.downloadInfo("OssManager", "syncDownloadFile  Content-Length  = " + result.getContentLength());
            inputStream = result.getObjectContent();
            // A partial (206) reply is appended to keep the bytes already downloaded. Any other
            // reply carries the whole object, so it replaces the file's content.
            out = new FileOutputStream(file, result.getStatusCode() == 206); // true表示追加写入
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            AppLogger.downloadInfo("ContentType", result.getMetadata().getContentType());
        } catch (ClientException e) {
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "ClientException=" + e.getMessage());
            return false;
        } catch (ServiceException e) {
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "ErrorCode=" + e.getErrorCode()
                    + "\nRequestId=" + e.getRequestId()
                    + "\nHostId=" + e.getHostId()
                    + "\nRawMessage=" + e.getRawMessage());
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.downloadInfo("OssManager", "IOException=" + e.getMessage());
            return false;
        } finally {
            // Both streams are closed here on success and failure alike; close errors are only
            // printed and do not change the returned value.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the copy finished without any caught exception.
        return true;
    }

    /**
     * Uses the same range setup as syncDownloadFile but returns at once; the body is written
     * inside onSuccess, and no result is passed back to the caller.
     */
    public void asyncDownloadFile(String bucketName, String objectKey, String localFile) {
        // 创建GetObjectRequest对象。
        GetObjectRequest getRequest = new GetObjectRequest(bucketName, objectKey);

        File file = new File(localFile);
        long range = 0;
        // 如果文件存在，则获取其长度
        if (file.exists()) {
            range = file.length();
        } else {
            FileUtils.createFile(localFile);
        }

        // 设置请求的范围，从range开始到文件结尾。
        getRequest.setRange(new Range(range, -1));

        // 异步下载对象。
        this.ossClient.asyncGetObject(getRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功。
                InputStream inputStream = null;
                FileOutputStream out = null;
                try {
                    inputStream = result.getObjectContent();
                    // Always appends, whatever the status code, whereas syncDownloadFile appends
                    // only on a 206 reply.
                    out = new FileOutputStream(file, true); // true表示追加写入
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // Copy errors are only printed; any bytes already written stay in the file and
                    // set where the next request's range starts.
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等。
                    clientExcepion.printStackTrace();
                }
                // Failures are only logged, and nothing is reported to the caller.
                if (serviceException != null) {
                    // 服务端异常。
                    AppLogger.downloadInfo("OssManager", "ErrorCode=" + serviceException.getErrorCode()
                            + "\nRequestId=" + serviceException.getRequestId()
                            + "\nHostId=" + serviceException.getHostId()
                            + "\nRawMessage=" + serviceException.getRawMessage());
                }
            }
        });
    }
}
