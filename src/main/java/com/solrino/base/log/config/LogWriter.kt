package com.solrino.base.log.config

import android.os.Process
import android.util.Log
import app.log.AppLogger
import com.solrino.base.utils.ProcessUtil

/**
 * 日志写入接口
 * 扩展 LogConfig，添加实际的写入功能
 */
interface LogWriter : LogConfig {
    /**
     * 获取写入器名称
     */
    val name: String
        get() = "log"
    
    /**
     * 写入日志（默认实现为空，子类可以重写）
     */
    fun writeLog(tag: LogTag, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * Extra information for a line under this tag (none by default).
     */
    fun getExtraInfo(tag: LogTag): String? = null

    /**
     * The file a line under this tag goes to ("" when the writer keeps no file per tag).
     */
    fun getLogFilePath(tag: LogTag): String = ""

    /**
     * The start of this writer's log folder names, followed by the process tag.
     */
    fun getLogDirPrefix(): String = name + "_"

    /**
     * 获取进程信息（用于格式化，默认使用 ProcessUtil，可自定义）
     */
    fun getProcessInfo(tag: LogTag): String? {
        val processName = ProcessUtil.getProcessName() ?: ""
        // Gives e.g. "[app 123-10001]"; an unknown process name leaves "[ 123-10001]".
        return processFormat.format(processName, Process.myPid(), Process.myUid())
    }

    /**
     * 获取调用者位置（AppLogger 之后的第一个堆栈帧），找不到时返回 null
     */
    fun getCallerLocation(tag: LogTag): String? {
        val stack = Thread.currentThread().stackTrace
        val logTagClassName = AppLogger::class.java.name
        
        // 找到 AppLogger 类的最后一个堆栈帧的索引
        var logTagIndex = -1
        // Scans from the bottom so the deepest AppLogger frame wins; nested AppLogger calls still
        // resolve to the outside caller.
        for (i in stack.indices.reversed()) {
            if (stack[i]?.className == logTagClassName) {
                logTagIndex = i
                break
            }
        }
        
        if (logTagIndex == -1) {
            return null
        }
        
        // AppLogger 类的最后一个堆栈帧之后就是调用者
        val callerFrame = stack.getOrNull(logTagIndex + 1) ?: return null
        
        // 去掉包名：ClassName.methodName(L:lineNumber):
        val fullClassName = callerFrame.className ?: return null
        val shortClassName = fullClassName.let { className ->
            val lastDotIndex = className.lastIndexOf('.')
            if (lastDotIndex >= 0 && lastDotIndex + 1 < className.length) {
                className.substring(lastDotIndex + 1)
            } else {
                // Returns from getCallerLocation itself, not only the lambda, so a name with no
                // dot or a trailing dot gives no caller location.
                return null
            }
        }
        
        val methodName = callerFrame.methodName ?: unknownValue
        // Negative when the frame has no line information, which prints as e.g. "L:-1".
        val lineNumber = callerFrame.lineNumber
        return callerFormat.format(shortClassName, methodName, lineNumber)
    }
    
    /**
     * 获取线程信息（用于格式化，默认使用 Thread.currentThread().name，可自定义）
     */
    fun getThreadName(tag: LogTag): String? {
        val threadName = Thread.currentThread().name
        return threadFormat.format(threadName)
    }
    
    /**
     * 构建日志前缀消息（合并 getCallerLocation、getProcessInfo、getThreadName）
     * 默认实现：合并三个方法的结果
     */
    fun buildPrefix(tag: LogTag): String {
        // The result is e.g. "[main] Foo.bar(L:42): [app 123-10001] ", always with a trailing
        // separator. Null or empty parts are skipped, and an empty string comes back when all are
        // missing.
        val builder = StringBuilder()
        
        // 按顺序添加：threadName、callerLocation、processInfo
        // 只有非空字符串才添加，每个字段后面加空格
        getThreadName(tag)?.takeIf { it.isNotEmpty() }?.let { 
            builder.append(it)
            builder.append(separator)
        }
        getCallerLocation(tag)?.takeIf { it.isNotEmpty() }?.let { 
            builder.append(it)
            builder.append(separator)
        }
        getProcessInfo(tag)?.takeIf { it.isNotEmpty() }?.let { 
            builder.append(it)
            builder.append(separator)
        }
        
        return builder.toString()
    }
    
    /**
     * 统一写入日志（格式化消息、打印到 logcat、调用 writeLog、错误处理）
     * 默认实现：先调用 buildPrefix 构建前缀，然后格式化 message，打印到 logcat（如果启用），调用 writeLog，错误处理
     * @param tag 日志标签
     * @param message 原始消息内容（不包含前缀）
     * @param throwable 异常信息（可选）
     */
    fun doWrite(tag: LogTag, message: String, throwable: Throwable? = null) {
        // 构建完整消息（包含前缀）
        val formattedMessage = buildPrefix(tag) + message
        
        // 打印到 logcat（如果启用）
        if (isLoggable()) {
            // A throwable sends the message at error level, otherwise at info level.
            if (throwable != null) {
                Log.e(tag.tagName, formattedMessage, throwable)
            } else {
                Log.i(tag.tagName, formattedMessage)
            }
        }
        
        // 写入日志
        runCatching {
            // Failures of the writer are routed to reportError and never rethrown; logcat output
            // above has already happened.
            writeLog(tag, formattedMessage, throwable)
        }.exceptionOrNull()?.let { error ->
            reportError(error)
        }
    }

    /**
     * 报告写入错误（默认交给 handleError 处理）
     */
    fun reportError(throwable: Throwable) {
        handleError(throwable)
    }
    
    /**
     * 刷新日志
     */
    fun flush() {
    }
    
    companion object {
        // 格式化相关常量
        private const val processFormat = "[%s %d-%d]"
        private const val callerFormat = "%s.%s(L:%d):"
        private const val threadFormat = "[%s]"
        
        // 未知值常量
        private const val unknownValue = "unknown"
        
        // 分隔符常量
        private const val separator = " "
    }
}
