/*
 * Downloads a resource package by resource type and id, unpacks it, and reports the final folder
 * path through a DownloadCallback. A call to download registers a task keyed by resId, then either
 * uses file entries already fetched for that type or requests the type's file list once and
 * resumes every task waiting on it. Each entry's URL is downloaded to a zip, unpacked on a pool
 * thread, and renamed to a folder named after the resId. The result is posted back through the
 * main handler. Finishing or failing removes the task, so a later call for the same id starts
 * over.
 */
package com.solrino.sharedbox.resd

import android.util.SparseArray
import app.appinit.NetworkStatus
import app.log.AppLogger
import app.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.store.getChildDirPath
import com.solrino.common.commondownload.CommonDownloadManager
import com.solrino.common.commondownload.DownloadListener2
import com.solrino.data.file.DataFileResource
import com.solrino.response.ResponseDataFileResource
import com.solrino.room.utils.RoomPageManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class ResDownloadHelper {

    companion object {

        const val LOG_TAG = "ResDownload"

        private const val REQUEST_TAG = "Android_ResDownloadHelper"

        private const val DEFAULT_DIR = ".ugc/res_other"

        // 错误码
        private const val ERROR_NONE = 1
        private const val ERROR_REQUEST = 2 //请求配文件
        private const val ERROR_PATH = 3 //get zipPath error
        private const val ERROR_TASK = 4
        private const val ERROR_UNZIP = 5 //解压失败

        /**
         * Single shared helper, created on first access.
         */
        val instance: ResDownloadHelper by lazy {
            ResDownloadHelper()
        }
    }

    /**
     * Maps a resource type to its PendantConfig, whose dirName picks the storage directory and
     * whose childName names a key file that must exist inside each unpacked folder; types without
     * an entry fall back to DEFAULT_DIR.
     */
    private var configs: Map<Int, PendantConfig> = mapOf(
        // mp4 包
        51 to PendantConfig(
            ".ugc/res_mp4",
            "video.mp4",
        )
    )
    /**
     * Keyed by resId alone, so only one task exists per id whatever its resource type; an entry
     * stays until finishTask or failTask removes it.
     */
    private val tasks = ConcurrentHashMap<String, DownloadTask>()

    /**
     * Holds the per-type request state and the file entries received for that type, so later
     * downloads of the same type skip the request.
     */
    private val pendants = SparseArray<Pendant>(4)//key:resType

    private fun log(msg: String) {
    }

    /**
     * The matching tasks keep running; they simply report to nobody when they end.
     */
    fun removeCallback(callback: DownloadCallback?) {
        if (callback == null) return
        for ((_, value) in tasks) {
            if (value != null && value.callback == callback) {
                value.callback = null
            }
        }
    }

    /**
     * @return 终端存放资源的文件夹路径, 使用方按需拼接子目录
     */
    fun getExistingResourcePath(resType: Int, resId: Long?): String? {
        // With a null id there is nothing to look up, so the result is null.
        if (resId != null) {
            val path = getResourceFilePath(resType, resId)
            val config = configs[resType]
            if (config != null) {
                // When the type names a key file, the folder only counts if that file exists: for
                // type 51, <dir>/<resId> is returned only if the configured child file is inside
                // it.
                config.childName?.let {
                    return if (File(path, it).exists()) path else null
                }
            }
            if (File(path).exists()) return path
            return null
        }
        return null
    }

    fun download(
        resType: Int,
        resId: Long,
        callback: DownloadCallback?,
    ) {
        val task = tasks[resId.toString()]
        // A second call while the id is in flight only swaps the callback, so the earlier caller
        // is no longer notified.
        if (task != null && task.isDownloading) {
            task.callback = callback
            tasks[resId.toString()] = task
            AppLogger.downloadInfo(LOG_TAG, "ignore repeat download request $resId $resType")
            return
        }
        AppLogger.downloadInfo(LOG_TAG, "resId:$resId resType:$resType")
        DownloadTask(resType, resId, callback, true, false, null).also {
            tasks[resId.toString()] = it

            val fileRes = findFileResource(it)
            log("startDownload cache fileResource: $fileRes")
            // File entries from an earlier request for this type are reused, so no new request is
            // sent.
            if (fileRes != null && fileRes.id == resId) { //根据resId找到fileRes,直接进行下载逻辑
                startFileDownload(resId, fileRes)
                return
            }

            // Marks the task so the pending type request, or a failure of it, picks this task up.
            it.isWaitingUrl = true
            tasks[resId.toString()] = it

            val td = pendants.get(resType) ?: Pendant(resType).apply { pendants.put(resType, this) }
            // Another task already triggered the request for this type; this task is resumed by
            // the response handler because it is flagged as waiting.
            if (td.isRequesting) {
                return
            }
            td.isRequesting = true
            pendants.put(resType, td)
            AppLogger.downloadInfo(LOG_TAG, "pendant $resType is requesting...")
            ApiClient.getInstance().fetchFileResource(REQUEST_TAG, resType, RoomPageManager.getLiveInterParamTag2(), object : ApiResponseCallback<ResponseDataFileResource>() {
                override fun onSuccess(response: ResponseDataFileResource?) {
                    handlePendantResponse(response, td)
                    td.isRequesting = false
                    pendants.put(resType, td)
                }

                override fun onFailure2(throwable: Throwable) {
                    failPendant(td, "request url fail $throwable")
                    td.isRequesting = false
                    pendants.put(resType, td)
                }
            })
        }
    }

    /**
     * Stores the response entries by id and starts every waiting task of this type. A missing,
     * unsuccessful or empty response fails all waiting tasks of the type instead.
     */
    private fun handlePendantResponse(response: ResponseDataFileResource?, td: Pendant) {
        val receiptList = if (response?.isSuccess == true && response.data?.data?.isNotEmpty() == true) {
            response.data
        } else null

        if (receiptList != null) {
            val list = receiptList.data

            val resources = mutableMapOf<String, DataFileResource>().apply {
                list.forEach { fileResource ->
                    if (fileResource == null) return@forEach
                    put(fileResource.id.toString(), fileResource)
                }
            }
            td.resources = resources
            pendants.put(td.type, td)

            AppLogger.downloadInfo(LOG_TAG, "pendant ${td.type} request succeed")
            tasks.values.forEach { task ->
                if (task != null && task.resourceType == td.type && task.isDownloading && task.isWaitingUrl) {
                    // A waiting id that is absent from the response gets a null entry here and
                    // fails with ERROR_PATH.
                    startFileDownload(task.resId, findFileResource(task))
                }
            }
            return
        }
        failPendant(td, "request url response is null")
    }

    private fun startFileDownload(resId: Long, fileResource: DataFileResource?) {
        val task = findTask(resId) ?: return
        if (fileResource != null) {
            // Cleared before the download starts, so a later type-request failure no longer
            // removes this task.
            task.isWaitingUrl = false
            // The zip lands directly in the type directory under the file name taken from its URL.
            val path = buildResourcePath(task.resourceType, fileResource.fileUrl)
            log("download: $path")
            CommonDownloadManager.getInstance().downloadFileWithOverwrite(
                fileResource.fileUrl,
                path,
                true,
                DownloadListener(task, this, resId, fileResource)
            )
        } else {
            failTask(resId, ERROR_PATH, "file res is null")
        }
    }

    private fun startUnzip(resId: Long, fileResource: DataFileResource) {
        val task = findTask(resId) ?: return
        val zipPath = task.zipFilePath
        if (zipPath.isNullOrBlank()) {
            failTask(resId, ERROR_PATH, "zipPath is null")
            return
        }
        // The pool thread runs the unpacking and all file moves. Both outcomes are posted back
        // through the main handler before the task map and callbacks are touched.
        ThreadPoolManager.getInstance().postTask {
            try {
                val result = unzipResource(fileResource, zipPath, task.resourceType)
                NetworkStatus.getInstance().mainHandler.post {
                    finishTask(resId, result)
                }
            } catch (error: Throwable) {
                NetworkStatus.getInstance().mainHandler.post {
                    failTask(resId, ERROR_UNZIP, error.message ?: "unzip error")
                }
            }
        }
    }

    private fun findFileResource(task: DownloadTask): DataFileResource? {
        val pendant = pendants.get(task.resourceType)
        return pendant?.resources?.get(task.resId.toString())
    }

    private fun findTask(resId: Long): DownloadTask? {
        // Looks the task up again by id rather than trusting the one captured earlier, so a task
        // already finished or failed is quietly ignored.
        return tasks[resId.toString()].also { task ->
            if (task == null) {
                AppLogger.downloadInfo(LOG_TAG, "task list no target resId")
            }
        }
    }

    private fun finishTask(resId: Long, path: String) {
        tasks.remove(resId.toString())?.callback?.onSuccess(resId, path)
        AppLogger.downloadInfo(LOG_TAG, "resId:$resId, path:$path")
    }

    private fun failTask(resId: Long, errorCode: Int, message: String) {
        tasks.remove(resId.toString())?.callback?.onError(errorCode, message)
        AppLogger.downloadInfo(LOG_TAG, "$errorCode - $message")
    }

    private fun buildResourcePath(resType: Int, fileUrl: String?): String {
        return getResourceDir(resType) + File.separator + extractFileName(fileUrl)
    }

    private fun getResourceDir(resType: Int): String {
        val dirName = (configs[resType])?.dirName ?: DEFAULT_DIR
        return getChildDirPath(dirName)
    }

    private fun getResourceFilePath(resType: Int, resId: Long): String {
        return getResourceDir(resType) + File.separator + resId
    }

    /**
     * Throws when the expected entry is missing, the rename fails, or the key file is absent;
     * startUnzip turns any of these into ERROR_UNZIP.
     */
    @Throws(Exception::class)
    private fun unzipResource(fileResource: DataFileResource, zipPath: String, resType: Int): String {
        val rootPath = getResourceDir(resType)

        //解压
        com.solrino.base.utils.file.ZipFileUtils.unzipStream(zipPath, rootPath)
        val unZipFile = File(rootPath + File.separator + fileResource.fileName)
        if (!unZipFile.exists()) {
            val fileName = fileResource.fileName
            throw Exception("fileName with unZipFile not match, unZipDir:$unZipFile, fileName:$fileName")
        }
        log("unZip:${unZipFile.path} ")

        val finalPath = getResourceFilePath(resType, fileResource.id)
        val finalDir = File(finalPath)
        // An older folder for the same id is deleted first so the rename can take its place.
        if (finalDir.exists()) {
            FileUtils.deleteFile(finalDir)
        }
        if (!unZipFile.renameTo(finalDir)) {
            throw Exception("rename to resId fail")
        }
        // The zip is deleted only after a successful rename; on earlier failures it stays on disk.
        FileUtils.deleteFile(File(zipPath))
        log("finalDir: ${finalDir.path}")

        val config = configs[resType]
        val childName = config?.childName
        //验证文件夹下关键文件是否存在
        return if (childName.isNullOrBlank()) finalDir.path
        else {
            val childFile = File(finalDir, childName)
            if (!childFile.exists()) {
                throw Exception("unzip resource verify child fail")
            }
            finalDir.path
        }
    }

    /**
     * Takes the text between the last "/" before any "?" and that "?"; "res/a.zip?v=2" gives "a.zip".
     */
    private fun extractFileName(url: String?): String {
        if (url != null) {
            val j = url.indexOf("?")
            // Only slashes before the "?" count: for "c.zip?p=a/b" there is none, so the whole
            // string is returned unchanged.
            var i = if (j != -1) url.lastIndexOf("/", j) else url.lastIndexOf("/")
            return if (i != -1) {
                if (j != -1 && j > i) {
                    url.substring(i + 1, j)
                } else {
                    url.substring(i + 1)
                }
            } else url
        } else return ""
    }

    /**
     * Removes the waiting tasks with the map iterator while walking, then tells each one's
     * callback with ERROR_REQUEST. Tasks already downloading their file are left alone.
     */
    private fun failPendant(td: Pendant, msg: String) {
        val iterator = tasks.values.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task != null && task.resourceType == td.type && task.isWaitingUrl) {
                iterator.remove()
                task.callback?.onError(ERROR_REQUEST, msg)
            }
        }
        AppLogger.downloadInfo(LOG_TAG, "$ERROR_REQUEST - $msg")
    }

    /**
     * Receives one resId's zip: on success the path is kept on the task and unpacking starts; a failed
     * download fails the task with ERROR_TASK.
     */
    private class DownloadListener(
        private val task: DownloadTask,
        private val helper: ResDownloadHelper,
        private val resId: Long,
        private val fileResource: DataFileResource,
    ) : DownloadListener2() {
        override fun onSuccess(url: String?, destPath: String?) {
            // The zip path is stored on the task object that was current when the download began,
            // and startUnzip then reads it back from there.
            task.zipFilePath = destPath
            helper.startUnzip(resId, fileResource)
        }

        override fun onFailure(code: Int, msg: String?) {
            helper.failTask(resId, ERROR_TASK, "download fail $code $msg")
        }
    }
}
