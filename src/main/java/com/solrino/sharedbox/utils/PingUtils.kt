/*
 * Runs the system ping command and turns its output into a PingResult with the success count, the
 * average round-trip time and the full output. ping reads stdout line by line through
 * collectPingLine, which counts reply lines that match PING_REPLY_PATTERN and collects their
 * times. pingAsync runs the same work on the shared thread pool. tryAcquireSlot is a separate rate
 * gate over lastPingTime that callers check themselves; ping does not consult it.
 */
package com.solrino.sharedbox.utils

import app.log.AppLogger
import com.solrino.base.threadpool.ThreadPoolManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * @description ping连通指定地址工具类
 *
 */
object PingUtils {

    /**
     * isSuccessful holds only when every requested reply arrived; message carries the raw output
     * or the error text.
     */
    data class PingResult(val isSuccessful: Boolean, val successCount: Int, val averageTime: Double, val message: String)

    const val TAG = "PingUtils"
    // 正则表达式模式匹配成功ping回复行的末尾格式
    private val PING_REPLY_PATTERN = Pattern.compile("icmp_seq=\\d+ ttl=\\d+ time=[0-9.]+ ms")

    /**
     * 检查给定的输出行是否包含ping成功回复的特定模式
     *
     * @param line 要检查的输出行
     * @return 如果行匹配模式，则返回true；否则返回false
     */
    private fun matchesReplyLine(line: String): Boolean {
        // 使用正则表达式模式来检查成功回复的标记
        val matcher = PING_REPLY_PATTERN.matcher(line)
        // Uses find rather than matches, so the pattern may sit anywhere in the line, as in "64
        // bytes from host: icmp_seq=1 ttl=117 time=12.3 ms".
        return matcher.find()
    }

    /**
     * 处理ping命令的输出，提取成功次数和响应时间
     *
     * @param output 正在构建的完整输出字符串
     * @param successCount 引用成功回复的数量
     * @param times 响应时间的列表引用
     * @param line 读取的输出行
     */
    private fun collectPingLine(output: StringBuilder, successCount: Ref.IntRef, times: MutableList<Double>, line: String) {
        // 将当前行追加到整个输出字符串
        output.append(line).append("\n")

        if (matchesReplyLine(line)) {
            // 如果行为成功回复，增加成功计数
            successCount.element++

            // 提取ping回复消息中的time值
            val matchResult = Regex("time=([0-9.]+) ms").find(line)
            // A reply that counts but whose time fails to parse raises the count without adding a
            // time, so the average can cover fewer replies than successCount.
            matchResult?.groups?.get(1)?.value?.toDoubleOrNull()?.let { times.add(it) }
        }
    }

    /**
     * 使用ping命令ping指定的IP地址
     *
     * @param ipAddress 要ping的IP地址
     * @param count 要发送的ping回复数量
     * @return 包含ping结果的PingResult对象
     */
    fun ping(ipAddress: String, count: Int): PingResult {
        // -w sets an overall deadline in seconds, one more than the count, so the command ends
        // even when no replies come; a count of 4 gives -w 5.
        val timeOut = count + 1
        val command = "ping -c $count -w $timeOut $ipAddress"
        AppLogger.common(TAG, "Executing ping command: $command")
        val process: Process

        try {
            // 执行ping命令
            process = Runtime.getRuntime().exec(command)
        } catch (e: Exception) {
            // 执行命令失败时，返回包含失败信息的PingResult对象
            return PingResult(false, 0, 0.0, "Failed to execute ping command: ${e.message}")
        }

        // 创建一个StringBuilder用于收集输出
        val output = StringBuilder()
        // Mutable int holder, so that collectPingLine can raise the count from inside the
        // forEachLine lambda.
        val successCount = Ref.IntRef()
        val times = mutableListOf<Double>()

        try {
            // 通过BufferedReader读取进程的输入流
            val reader = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), 8192)
            // Reads until the process closes stdout; use closes the reader afterwards.
            reader.use { buffer ->
                buffer.forEachLine {
                    collectPingLine(output, successCount, times, it)
                }
            }

            // A non-zero exit is only logged; the result still comes from the parsed lines.
            val exitCode = process.waitFor()
            if(exitCode != 0){
                AppLogger.common(TAG, "Process exited with error code: $exitCode")
            }
        } catch (e: Exception) {
            // On a read failure the replies counted so far are kept, but the average is reported
            // as 0.0.
            return PingResult(false, successCount.element, 0.0, "Error reading ping output: ${e.message}")
        } finally {
            try {
                // Runs on every path after exec, including the early return above.
                process.destroy()
                process.errorStream.close()
                process.outputStream.close()
            }catch (e: Exception){
                AppLogger.common(TAG, "Failed to destroy process: ${e.message}")
            }
        }

        // 计算成功路径的平均响应时间
        val averageTimeValue = if (times.isNotEmpty()) times.average() else 0.0

        // 创建PingResult对象，包含所有收集到的信息
        val pingResult = PingResult(successCount.element == count, successCount.element, averageTimeValue, output.toString())
        AppLogger.common(TAG, "PingResult : $pingResult")
        return pingResult
    }

    /**
     * 在后台线程中异步执行`ping`命令
     *
     * @param ipAddress 要ping的IP地址
     * @param count 要发送的ping回复数量
     * @param callback 执行完成后的回调函数，接收一个PingResult对象作为参数
     */
    fun pingAsync(ipAddress: String, count: Int, callback: Function1<PingResult, Unit>) {
        // The callback is invoked on the pool thread, not on the caller's thread.
        ThreadPoolManager.getInstance().postTask {
            runPingInBackground(ipAddress, count, callback)
        }
    }

    // --------------------------单例的请求锁----------------------------
    /**
     * 最近一次请求的时间
     */
    private val lastPingTime = AtomicLong(0)

    /** 最小间隔时间 */
    private const val MIN_INTERVAL_MS = 60_000L

    /**
     * 第一个发号
     *
     * @return true：允许发 request，false：拦截（真单例）
     */
    fun tryAcquireSlot(): Boolean {
        val now = System.currentTimeMillis()
        val old = lastPingTime.get()
        // Rejects any call within 60 s of the last accepted call, the boundary included: after an
        // accepted call at 100000 ms, a call at 160000 is refused and one at 160001 passes. The
        // initial value of 0 lets the first call through.
        if (now - old <= MIN_INTERVAL_MS) return false

        // If another thread changed the stamp after it was read, this caller gets false, so only
        // one of several racing callers wins.
        if (!lastPingTime.compareAndSet(old, now)) return false
        // 记录发起时间
        lastPingTime.set(now)
        return true
    }

    private fun runPingInBackground(ipAddress: String, count: Int, callback: Function1<PingResult, Unit>) {
        // 执行ping操作
        val result = ping(ipAddress, count)
        // 将结果传递给回调函数
        callback.invoke(result)
    }
}
