/*
 * Decides whether the process runs inside a container by reading its own /proc/self/cgroup listing
 * and searching it for runtime markers, logging each step. isContainerEnvironment calls
 * readCgroupInfo once. An unreadable or empty listing gives false. A keyword hit or a
 * container-style path segment gives true. Anything else gives false.
 */
package com.solrino.base.utils.device

import app.log.AppLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Locale

object ContainerDetector {

    const val TAG = "ZhuoYiTongDetector"

    @JvmStatic
    fun isContainerEnvironment(): Boolean {
        // Null means reading threw an IOException, and an empty string means the file had no
        // lines; both lead to the non-container answer.
        val cgroupContent = readCgroupInfo()
        if (cgroupContent.isNullOrEmpty()) {
            AppLogger.common(TAG, "Failed to read cgroup info, default to non-container environment or insufficient permissions")
            return false
        }
        AppLogger.common(TAG, "Full Cgroup Info:\n$cgroupContent")

        val keywords = arrayOf(
            "isulad", // iSulad 容器运行时的核心标识
            "lxc", // LXC 容器技术
            "zhuoyi", // 卓易通可能的项目名称或代号
            "com.huawei.zhuoyitong" // 可能出现的包名或服务名
        )

        // Each keyword is matched as a substring of the lowercased text, in array order, so the
        // first hit decides and is logged; for example a line like 0::/lxc/abc matches on lxc.
        for (keyword in keywords) {
            if (cgroupContent.lowercase(Locale.getDefault()).contains(keyword)) {
                AppLogger.common(TAG, "Detected ZhuoYiTong environment feature: $keyword")
                return true
            }
        }

        // 如果没有明确发现 iSulad/ZhuoYiTong 的特征
        // 进一步检查容器路径结构
        if (cgroupContent.contains("/lxc/") || cgroupContent.contains("/isulad/")) {
            AppLogger.common(TAG, "Detected container path structure, judged as ZhuoYiTong environment")
            return true
        }

        AppLogger.common(TAG, "No obvious ZhuoYiTong/iSulad features detected, default to native environment or non-container environment")
        return false
    }

    /**
     * 读取 /proc/self/cgroup 文件的内容
     * @return cgroup 文件内容，失败返回 null
     */
    private fun readCgroupInfo(): String? {
        var reader: BufferedReader? = null
        val result = StringBuilder()
        try {
            reader = BufferedReader(FileReader(File("/proc/self/cgroup")))
            // Every line is appended with a trailing newline, and the reader is closed in finally
            // whether or not reading failed; an error while closing is only logged.
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                result.append(line).append("\n")
                // 打印每一行
                AppLogger.common(TAG, "Cgroup line: $line")
            }
        } catch (e: IOException) {
            AppLogger.error(TAG, "Error reading cgroup file", e)
            return null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                AppLogger.error(TAG, "Error closing reader", e)
            }
        }
        return result.toString()
    }
}
