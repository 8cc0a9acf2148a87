/*
 * Runs after a download finishes: it unzips the archive into its parent directory, deletes the
 * archive, and then, when the cleanup switch is enabled, encrypts the unpacked content in place.
 * The unpacked folder is the parent directory joined with the task's file name. If that folder
 * holds a video.mp4, only the video is encrypted. Otherwise every top-level .json file in it is
 * encrypted as Lottie data.
 */
package com.solrino.sharedbox.lottie.download.ud

import app.log.AppLogger
import com.solrino.base.utils.file.ZipFileUtils
import com.solrino.encryp.common.CleanupSwitch
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper
import com.solrino.sharedbox.lottie.download.Mp4EncryptHelper
import com.solrino.sharedbox.lottie.download.task.DownloadManager2
import com.solrino.sharedbox.lottie.download.task.DownloadTask
import com.solrino.sharedbox.lottie.download.task.TaskInfo
import java.io.File

/**
 * 解压后加密任务
 * 继承自 DownloadTask
 * 下载 -> 解压 -> 加密
 */
internal class UnzipEncryptTask(downloader: DownloadManager2, info: TaskInfo) : DownloadTask(downloader, info) {

    companion object {
        private const val TAG = "UZipEncryptTask"
        private const val VIDEO_FILE_NAME = "video.mp4"
        private const val TEMP_DIR_NAME = "temp"
    }

    private fun logInfo(message: String) {
        AppLogger.downloadInfo(message)
    }

    private fun logEncrypt(message: String) {
        AppLogger.encrypt(TAG, message)
    }

    override fun afterDownload() {
        // 下载完成自动解压
        ZipFileUtils.unzipStream(info.filePath, info.parentDir)
        // The archive is removed before any encryption. If removal fails, the method logs and
        // returns, so the unpacked files are left unencrypted.
        val deleteResult: Boolean = File(info.filePath).deleteRecursively()
        if (!deleteResult) {
            AppLogger.common(TAG, "${info.filePath} deleted error")
            return
        }
        logInfo("Unzip finished: unZipFileName: ${info.fileName}")

        // With the switch off, the unpacked files stay in plain form.
        if (!CleanupSwitch.isEnabled()) return

        val unzipPath = info.parentDir + "/" + info.fileName
        val mp4File = File(unzipPath, VIDEO_FILE_NAME)
        // The video takes precedence, and the return skips the JSON pass, so a folder with both
        // gets only its MP4 encrypted.
        if (mp4File.exists()) {
            logEncrypt("MP4 encrypt start: unzipName=${info.fileName}, file=${mp4File.absolutePath}")
            Mp4EncryptHelper.encryptInPlace(mp4File)
            logEncrypt("MP4 encrypt end: unzipName=${info.fileName}, file=${mp4File.absolutePath}, size=${mp4File.length()}")
            return
        }

        val unzipDir = File(unzipPath)
        if (unzipDir.exists()) {
            // listFiles yields null for a missing or unreadable directory, which becomes an empty
            // list. Only direct children are scanned, so JSON files in subfolders are skipped.
            val filesToEncrypt = unzipDir.listFiles()
                ?.filter { it.isFile && it.name.endsWith(".json") }
                ?: emptyList()
            filesToEncrypt.forEach { file ->
                if (file.exists()) {
                    logEncrypt("Lottie encrypt start: unzipName=${info.fileName}, file=${file.absolutePath}")
                    // A failed file is only logged; the loop goes on with the remaining files.
                    val success = LottieEncryptHelper.encryptJsonInPlace(file, "Lottie")
                    if (success) {
                        logEncrypt("Lottie encrypt result: success, unzipName=${info.fileName}, file=${file.absolutePath}, size=${file.length()}")
                    } else {
                        logEncrypt("Lottie encrypt result: failed, unzipName=${info.fileName}, file=${file.absolutePath}")
                    }
                }
            }
        }
    }
}
