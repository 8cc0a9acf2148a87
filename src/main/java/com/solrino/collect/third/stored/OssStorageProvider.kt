/*
 * Wraps an Alibaba Cloud OSS client behind the OssService interface to move files between local
 * paths and buckets, both asynchronously through OssTransferListener callbacks and synchronously
 * through CloudResult values. setCredentials must run before any transfer, because it builds or
 * refreshes the single shared OSS client; until then every transfer reports "mOssClient is null".
 * Downloads resume from the local file's current length with a Range request, and append only when
 * the server answers 206. Uploads are resumable and keep checkpoint records under an oss_record
 * directory. Asynchronous uploads are tracked by object key in uploadTasks so that cancelTask can
 * stop them.
 */
package com.solrino.collect.third.stored

import android.content.Context
import android.text.TextUtils
import app.log.AppLogger
import app.oss.CloudResult
import app.oss.OssService
import app.oss.OssTransferListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.Range
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.store.StorageManager
import com.solrino.common.oss.CloudFileManager
import com.solrino.common.oss.OssUploadConfig
import com.solrino.router.ali.IUxProvider
import app.appinit.AppConfig
import app.appinit.AppResources
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The ARouter route lets this provider be obtained by path lookup instead of direct construction.
 */
@Route(path = "/sharedbox/OSS")
class OssStorageProvider : OssService, IUxProvider {
    val logTag = "OssStorage"

    /**
     * Assigned only in setCredentials; refreshCredentials reads it, so refreshCredentials cannot
     * run before the first setCredentials call without an UninitializedPropertyAccessException.
     */
    private lateinit var mParams: CloudFileManager.CloudConfig
    /**
     * Null until the first setCredentials call, and reset to null whenever the endpoint changes so
     * that refreshCredentials builds a fresh client. Every transfer method checks this before
     * doing any work.
     */
    private var ossClient: OSS? = null
    /**
     * The endpoint the current client was built for; setCredentials compares against it to decide
     * whether the client can be kept.
     */
    private var endpoint = OssUploadConfig.getEndPoint()

    /**
     * In-flight asynchronous uploads keyed by object key. A concurrent map is used because upload
     * callbacks remove entries while uploadFile and cancelTask may add or remove them from other
     * threads.
     */
    val uploadTasks = ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>>()

    /**
     * Intentionally empty; the client is only created once credentials arrive through
     * setCredentials.
     */
    override fun init(context: Context?) {

    }

    /**
     * A blank endpoint falls back to the configured default. Example: the client was built for
     * endpoint A and new params name endpoint B, so the client is dropped and rebuilt for B. If
     * the params name A again, only the STS credentials are swapped on the existing client.
     */
    override fun setCredentials(params: CloudFileManager.CloudConfig) {
        mParams = params
        val customEndpoint = params.endpoint
        if (customEndpoint.isNullOrBlank()) {
            // The default endpoint may have changed since the client was built, so it is compared
            // again here instead of being assumed.
            if (OssUploadConfig.getEndPoint() != endpoint) {
                ossClient = null
            }
            endpoint = OssUploadConfig.getEndPoint()
            refreshCredentials()
        } else {
            if (customEndpoint != endpoint) {
                ossClient = null
            }
            endpoint = customEndpoint
            refreshCredentials()
        }
    }

    /**
     * Builds an STS token credential provider from the stored key, secret and token. If no client
     * exists, a new one is created with the application context and the current endpoint.
     * Otherwise the new provider is swapped in on the same client instance, so token renewals keep
     * the client.
     */
    private fun refreshCredentials() {
        val credentialProvider =
            OSSStsTokenCredentialProvider(mParams.accessKey, mParams.secretKey, mParams.token)
        // Inside let, it holds the value read on entry; the null check reads the property again,
        // and the else branch only runs when that value was non-null.
        ossClient.let {
            if (ossClient == null) {
                ossClient = OSSClient(AppResources.getInstance().context, endpoint, credentialProvider)
            } else {
                it!!.updateCredentialProvider(credentialProvider)
            }
        }
    }

    /**
     * Starts an asynchronous ranged GET that continues a partial local file. Outcomes reach the
     * listener from the SDK callback. Exceptions thrown while building the request or creating the
     * file are only logged, and the listener is not told.
     */
    override fun downloadFile(
        bucketName: String,
        objectKey: String,
        filePath: String,
        listener: OssTransferListener?
    ) {
        try {
            if (ossClient != null) {
                val getObject = GetObjectRequest(bucketName, objectKey)
                val file = File(filePath)
                var start: Long = 0

                // The local length becomes the resume offset. Example: a 3000-byte partial file
                // requests bytes from offset 3000 onward. A missing file is created empty, so the
                // offset stays 0.
                if (file.exists()) {
                    start = file.length()
                } else {
                    FileUtils.createFile(filePath)
                }

                // An end of -1 leaves the range open, so it runs to the last byte of the object.
                getObject.setRange(Range(start, -1))
                ossClient!!.asyncGetObject(
                    getObject,
                    object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                        override fun onSuccess(
                            request: GetObjectRequest?, result: GetObjectResult
                        ) {
                            var inputStream: InputStream? = null
                            var outputStream: FileOutputStream? = null
                            // Set only after the whole body has been copied without an
                            // IOException. On an IOException, onFailure has already been sent, so
                            // onSuccess must not follow.
                            var copied = false

                            try {
                                inputStream = result.objectContent
                                // Append mode keeps the bytes already on disk when the range was
                                // honoured (206); a full-object response rewrites the file from
                                // the start instead.
                                outputStream = FileOutputStream(
                                    file,
                                    result.statusCode == HttpURLConnection.HTTP_PARTIAL
                                )
                                // Copies in 2048-byte chunks until read returns -1 at end of
                                // stream.
                                val buffer = ByteArray(2048)
                                var len: Int = 0
                                while ((inputStream.read(buffer)).also { len = it } != -1) {
                                    outputStream.write(buffer, 0, len)
                                }
                                copied = true
                            } catch (e: IOException) {
                                e.printStackTrace()
                                listener?.onFailure(e, objectKey, filePath)
                            } finally {
                                try {
                                    inputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                                try {
                                    outputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }
                            // Success is reported only after both streams are closed, so the file
                            // is complete on disk when the listener sees it.
                            if (copied) {
                                listener?.onSuccess(objectKey, filePath)
                            }
                        }

                        // The listener gets a single message, taken from the client exception
                        // first and the service exception second. The service error's detailed
                        // fields are logged separately below.
                        override fun onFailure(
                            request: GetObjectRequest?,
                            clientException: ClientException?,
                            serviceException: com.alibaba.sdk.android.oss.ServiceException?
                        ) {
                            clientException?.printStackTrace()
                            listener?.onFailure(
                                Exception(clientException?.message ?: serviceException?.message),
                                objectKey,
                                filePath
                            )
                            // ErrorCode, RequestId, HostId and the raw message are written as one
                            // block to the download log.
                            serviceException?.let {
                                val info = """

     ErrorCode=${serviceException.errorCode}
     RequestId=${serviceException.requestId}
     HostId=${serviceException.hostId}
     RawMessage=${serviceException.rawMessage}

     """.trimIndent()
                                AppLogger.downloadInfo(logTag, info)
                            }
                        }
                    })
            } else if (listener != null) {
                // Without a client the failure is reported at once; with a null listener the call
                // simply returns.
                listener.onFailure(Exception("mOssClient is null"), objectKey, filePath)
            }
        } catch (e: com.alibaba.sdk.android.oss.ServiceException) {
            AppLogger.common(logTag, "ServiceException: " + e.rawMessage)
        } catch (e: ClientException) {
            AppLogger.common(logTag, "ClientException: " + e.message)
        } catch (e: Throwable) {
            AppLogger.common(logTag, "Throwable: " + e.message)
        }
    }

    /**
     * Starts an asynchronous resumable upload whose checkpoint files live in the record directory,
     * so an interrupted upload of the same file and key can continue. Progress, success and
     * failure all reach the listener. Exceptions caught at the bottom are only logged.
     */
    override fun uploadFile(
        bucketName: String,
        objectKey: String,
        uploadFilePath: String,
        listener: OssTransferListener?
    ) {
        AppLogger.downloadInfo(logTag, "asyncUploadFile")

        try {
            if (ossClient != null) {
                // getRecordDirectory already tries to create the directory; ensureDir below checks
                // that the path is usable before the SDK relies on it.
                val recordDirectory = getRecordDirectory()

                AppLogger.downloadInfo(logTag, "recordDirectory:$recordDirectory")

                // 检查目录是否为空以及创建目录
                if (!ensureDir(recordDirectory)) {
                    listener?.onFailure(Exception("recordDirectory is empty"), objectKey, uploadFilePath)
                    return
                }

                // The fourth argument is the checkpoint directory the SDK uses to record finished
                // parts.
                val request = ResumableUploadRequest(
                    bucketName,
                    objectKey,
                    uploadFilePath,
                    recordDirectory
                )

                // 设置进度回调
                request.setProgressCallback { _, currentSize, totalSize ->
                    reportProgress(listener, request, currentSize, totalSize)
                }

                // The callbacks can fire before asyncResumableUpload returns the task, so they
                // read the task through this reference. The finished flag records that a callback
                // has already run.
                val taskRef = AtomicReference<OSSAsyncTask<ResumableUploadResult>>()
                val finished = AtomicBoolean(false)
                val task = ossClient!!.asyncResumableUpload(request, object :
                    OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                    override fun onSuccess(
                        request: ResumableUploadRequest?,
                        result: ResumableUploadResult?
                    ) {
                        listener?.onSuccess(objectKey, uploadFilePath)
                        finished.set(true)
                        // The two-argument remove deletes the entry only if it still maps to this
                        // task, so a newer upload registered under the same key is left in place.
                        taskRef.get()?.let { uploadTasks.remove(objectKey, it) }
                        AppLogger.downloadInfo(logTag, "onSuccess objectKey:$objectKey")
                    }

                    override fun onFailure(
                        request: ResumableUploadRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        val errorMessage = clientException?.message ?: serviceException?.message

                        finished.set(true)
                        taskRef.get()?.let { uploadTasks.remove(objectKey, it) }
                        AppLogger.downloadInfo(logTag, "onFailure objectKey:$objectKey $errorMessage")

                        listener?.onFailure(Exception(errorMessage), objectKey, uploadFilePath)
                    }

                })
                // Tasks are keyed by objectKey, so a second upload of the same key replaces the
                // earlier entry; the success and failure callbacks remove only their own entry.
                taskRef.set(task)
                // The task is registered only after the call returns. Example: if onSuccess ran
                // before taskRef was set, its removal saw null and did nothing; finished is then
                // true, and the next lines remove the stale entry.
                uploadTasks[objectKey] = task
                if (finished.get()) {
                    uploadTasks.remove(objectKey, task)
                }

            } else if (listener != null) {
                // As with downloads, no client means an immediate failure, and only when a
                // listener was given.
                listener.onFailure(Exception("mOssClient is null"), objectKey, uploadFilePath)
            }
        } catch (e: ServiceException) {
            // Failures while setting up the upload are logged and never reach the listener.
            AppLogger.common(logTag, "ServiceException: ", e)
        } catch (e: ClientException) {
            AppLogger.common(logTag, "ServiceException: ", e)
        } catch (e: Throwable) {
            AppLogger.common(logTag, "ServiceException: ", e)
        }
    }

    /**
     * 上报进度信息
     */
    private fun reportProgress(
        listener: OssTransferListener?,
        request: ResumableUploadRequest,
        currentSize: Long,
        totalSize: Long
    ) {
        // Forwards the byte counts unchanged; totalSize is the full file size reported by the SDK.
        listener?.onProgress(currentSize, totalSize)
    }

    /**
     * 确保目录存在
     * @return 路径非空且目录已存在或创建成功时返回 true，否则返回 false
     */
    private fun ensureDir(directoryPath: String): Boolean {
        if (TextUtils.isEmpty(directoryPath)) {
            return false
        }

        val directory = File(directoryPath)
        var result = if (!directory.exists()) {
            directory.mkdirs()
        } else {
            true
        }

        if (!result) {
            AppLogger.downloadInfo(logTag, "oss_record directory empty and create failed")
        }
        return result
    }

    /**
     * The blocking counterpart of uploadFile: it waits for the resumable upload to finish and
     * returns the SDK status code with the object key. Status 0 marks failure, and the message
     * says why when it is known.
     */
    override fun createUploadTask(
        bucketName: String,
        objectKey: String,
        uploadFilePath: String
    ): CloudResult {
        AppLogger.downloadInfo(logTag, "syncUploadFile")

        try {
            if (ossClient != null) {
                val recordDirectory = getRecordDirectory()
                AppLogger.downloadInfo(logTag, "recordDirectory:$recordDirectory")

                // 检查目录是否为空以及创建目录
                if (!ensureDir(recordDirectory)) {
                    // Status 0 with a message tells the caller the checkpoint directory could not
                    // be prepared.
                    return CloudResult(0, objectKey, "ss_record directory empty and create failed")
                }

                val dataRequest = ResumableUploadRequest(
                    bucketName,
                    objectKey,
                    uploadFilePath,
                    recordDirectory
                )
                // Blocks the calling thread until every part has been uploaded or an exception is
                // thrown.
                val data = ossClient!!.resumableUpload(dataRequest)
                return CloudResult(data.statusCode, objectKey, "")
            } else {
                return CloudResult(0, objectKey, "mOssClient is null")
            }
        } catch (e: ServiceException) {
            AppLogger.common(logTag, "ServiceException: ", e)
        } catch (e: ClientException) {
            AppLogger.common(logTag, "ClientException: ", e)
        } catch (e: Throwable) {
            AppLogger.common(logTag, "Throwable: ", e)
        }
        // Reached only after one of the catches above, so status 0 is returned.
        return CloudResult(0, objectKey, "mOssClient is null")
    }

    /**
     * Removing the entry before cancelling means the failure callback's conditional remove later
     * finds nothing to delete. Unknown keys and synchronous uploads are a no-op.
     */
    override fun cancelTask(objectKey: String) {
        val task = uploadTasks.remove(objectKey)
        task?.cancel()
    }

    companion object {
        /**
         * A path relative to the storage root; getRecordDirectory resolves it under filesDir2.
         */
        val recordDir = AppConfig.baseDirName + File.separator + "oss_record"
    }

    /**
     * The blocking counterpart of downloadFile, with the same resume-from-length logic. It returns
     * 200 once the body is fully written, whether the server answered 200 or 206. It returns 0 on
     * any caught error, and also when there is no client.
     */
    override fun createDownloadTask(
        bucketName: String,
        objectKey: String,
        filePath: String
    ): CloudResult {
        try {
            if (ossClient != null) {
                val getData = GetObjectRequest(bucketName, objectKey)
                val file = File(filePath)
                // Example: an existing 5000-byte file sets this to 5000, so only the remaining
                // bytes are requested.
                var rangePosition: Long = 0
                // Cleared by any client, service or IO exception in the transfer block below,
                // which turns the result into status 0.
                var success = true

                if (file.exists()) {
                    rangePosition = file.length()
                } else {
                    FileUtils.createFile(filePath)
                }

                AppLogger.downloadInfo(logTag, "syncDownloadFile range = $rangePosition")

                // 设置读取data范围
                getData.setRange(Range(rangePosition, -1))

                var getObjectResult: GetObjectResult?
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    getObjectResult = ossClient!!.getObject(getData)
                    AppLogger.downloadInfo(
                        logTag,
                        "syncDownloadFile  Content-Length  = " + getObjectResult!!.getContentLength()
                    )

                    inputStream = getObjectResult.getObjectContent()
                    // Append mode keeps the bytes before rangePosition when the range was honoured
                    // (206); a full-object response rewrites the file from the start instead.
                    outputStream = FileOutputStream(
                        file,
                        getObjectResult.statusCode == HttpURLConnection.HTTP_PARTIAL
                    )
                    val buffer = ByteArray(2048)
                    var len: Int
                    while ((inputStream!!.read(buffer)).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                    // Flushed before the finally block closes the streams, so buffered bytes reach
                    // the file.
                    outputStream.flush()

                    // 收集POJO的对data的描述
                    AppLogger.downloadInfo(
                        "ContentType",
                        getObjectResult.getMetadata().getContentType()
                    )
                } catch (e: ClientException) {
                    success = false
                    e.printStackTrace()
                    AppLogger.downloadInfo(logTag, "ClientException=" + e.message)
                } catch (e: ServiceException) {
                    success = false

                    // 请求失败，ServiceException包含错误信息
                    val info = """

     ErrorCode=${e.errorCode}
     RequestId=${e.requestId}
     HostId=${e.hostId}
     RawMessage=${e.rawMessage}

     """.trimIndent()
                    AppLogger.downloadInfo(logTag, info)
                } catch (e: IOException) {
                    success = false
                    e.printStackTrace()
                    AppLogger.downloadInfo(logTag, "IOException=" + e.message)
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // Failures return status 0 with an empty message; the cause is only in the logs.
                return if (success) {
                    CloudResult(HttpURLConnection.HTTP_OK, objectKey, "")
                } else {
                    CloudResult(0, objectKey, "")
                }
            }
        } catch (e: com.alibaba.sdk.android.oss.ServiceException) {
            AppLogger.common(logTag, "ServiceException: ", e)
        } catch (e: ClientException) {
            AppLogger.common(logTag, "ClientException: ", e)
        } catch (e: Throwable) {
            AppLogger.common(logTag, "Throwable: ", e)
        }
        // Reached when the client is null or an outer exception was caught.
        return CloudResult(0, objectKey, "")
    }

    /**
     * Joins filesDir2 with recordDir, creates the directory, and returns its absolute path for use
     * as the upload checkpoint location.
     */
    fun getRecordDirectory(): String {
        val recordDirectoryFile =
            File(StorageManager.getInstance().filesDir2, recordDir)
        FileUtils.createDir(recordDirectoryFile)
        return recordDirectoryFile.absolutePath
    }

}
