/*
 * Dumps the device logcat into a timestamped text file in the app's private "logcat" directory,
 * and shares the newest such file through a FileProvider Uri. exportLogs runs on a new thread: it
 * deletes the earlier files, builds a file name from the version name and the current time, then
 * streams the output of `logcat -d -v time` into it line by line. A LogTimeoutTimer gets the same
 * reader and writer holders. The finally block cancels that timer, then closes both streams and
 * sets them to null before onSuccess. An exception leads to onFailure instead.
 */
package com.solrino.basemodule.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import app.appinit.AppResources
import com.solrino.base.utils.file.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

object LogExporter {

    /**
     * Only direct children are deleted, and nothing happens when listFiles returns null.
     */
    private fun clearLogFiles() {
        val logParentFile = AppResources.getInstance().context.getFileStreamPath("logcat")
        if (logParentFile != null) {
            val files = logParentFile.listFiles()
            if (files != null) {
                for (tempFile in files) {
                    tempFile.delete()
                }
            }
        }
    }

    fun getVersionName(): String? {
        return try {
            val packageManager = AppResources.getInstance().context.packageManager
            // On any exception the trace is printed and an empty name is returned.
            val packInfo: PackageInfo = packageManager.getPackageInfo(AppResources.getInstance().context.packageName, 0)
            packInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun createLogFile(): File {
        // The time pattern uses dots, so the file name contains no colons.
        val logFileName =
            "V" + getVersionName() + "_" + SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(System.currentTimeMillis()) + "_log.txt"
        val logParentFile = AppResources.getInstance().context.getFileStreamPath("logcat")
        val logFile = File(logParentFile, logFileName)
        // mkdir is not recursive and only makes the directory; FileWriter creates the file itself
        // later.
        if (!FileUtils.exists(logFile.path)) {
            logParentFile.mkdir()
        }
        return logFile
    }

    private fun getLogFileUri(context: Context, logFile: File, attentionId: String): Uri {
        // The authority is "<attentionId>.fileprovider", so a provider with that authority must
        // expose this directory, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(context, "$attentionId.fileprovider", logFile)
        Log.v("mira", "uri.toString() = $uri")
        return uri
    }

    /**
     * 分享日志文件
     *
     */
    fun shareLogFile(context: Context, appId: String) {
        // 1、获取已导出的日志文件
        val logFile = AppResources.getInstance().context.getFileStreamPath("logcat").listFiles()
            ?.maxByOrNull { it.lastModified() } ?: createLogFile()

        // 2、为文件创建Uri
        val uri = getLogFileUri(context, logFile, appId)

        // 3、创建分享的Intent
        val intent = Intent()
        // The newest file by lastModified is shared, and a freshly named file is used when the
        // directory is missing or empty.
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "text/plain"
        context.startActivity(Intent.createChooser(intent, "日志分享"))
    }

    private fun writeLogcat(logFile: File, adbLogListener: AdbLogListener) {
        // Shared with the timeout timer so it can close the streams
        val br = Ref.ObjectRef<BufferedReader?>()
        val bw = Ref.ObjectRef<BufferedWriter?>()

        // Looper.prepare throws if the thread already has a Looper, so this must run once per
        // fresh thread, as exportLogs does.
        Looper.prepare()
        var failed = false
        val timeout = LogTimeoutTimer(br, bw, adbLogListener)
        timeout.start()

        try {
            val cmds = ArrayList<String>()
            cmds.add("logcat")
            // -d dumps the current buffer and exits, so readLine eventually returns null and ends
            // the loop; -v time prefixes each line with a timestamp.
            cmds.add("-d")
            cmds.add("-v")
            cmds.add("time")
            val process = Runtime.getRuntime().exec(cmds.toTypedArray())
            br.element = BufferedReader(InputStreamReader(process.inputStream), 1024)
            bw.element = BufferedWriter(FileWriter(logFile))

            while (true) {
                val message = br.element?.readLine() ?: break
                if (message.isEmpty()) {
                    continue
                }
                bw.element?.write(message)
                bw.element?.newLine()
                // Flushing every line keeps what was read so far on disk if the streams are closed
                // midway.
                bw.element?.flush()
            }
        } catch (e: Exception) {
            // This flag stops the finally block from also calling onSuccess.
            failed = true
            adbLogListener.onFailure()
        } finally {
            timeout.cancel()
            br.element?.close()
            // Nulling the shared holders means any later close attempt sees nothing to close.
            br.element = null

            bw.element?.close()
            bw.element = null

            // Both callbacks run on the worker thread, not on the main thread.
            if (!failed) {
                adbLogListener.onSuccess()
            }
        }
    }

    /**
     * 导出日志文件
     */
    fun exportLogs(adbLogListener: AdbLogListener) {
        Thread {
            // Clearing first leaves only the new file, so shareLogFile's newest-file pick finds
            // it.
            clearLogFiles()
            val logFile = createLogFile()
            writeLogcat(logFile, adbLogListener)
        }.start()
    }

    /**
     * 执行logcat命令成功或失败的回调
     */
    interface AdbLogListener {
        fun onFailure()
        fun onSuccess()
    }
}
