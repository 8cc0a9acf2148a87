/*
 * Sends each log message through a log4j logger named after its tag and writes it to a per-tag
 * file under a directory for the process. setDebugEnabled builds one shared Log4jAppender at the
 * current threshold and swaps it in for any earlier one, closing the per-logger appenders. Each
 * writeLog call then asks attachFileAppender to point that shared appender at the logger's own
 * file and attach it, unless the logger already has an appender named after itself. Until
 * setDebugEnabled has run, the appender is null and no file appender is attached.
 */
package com.solrino.base.log.log4j

import android.text.TextUtils
import app.log.AppLogger
import com.solrino.base.log.config.LogConfig
import com.solrino.base.log.config.LogTag
import com.solrino.base.log.config.LogWriter
import com.solrino.base.utils.file.FileUtils
import org.apache.log4j.Level
import org.apache.log4j.LogManager
import org.apache.log4j.Logger
import org.apache.log4j.Priority
import java.io.File

class Log4jLogger : LogWriter {

    /**
     * Resolved once on first use, so later changes to the ulog path are not picked up.
     */
    private val baseDir: String by lazy {
        resolveBaseDir()
    }

    /**
     * Null until setDebugEnabled runs; while it is null, attachFileAppender attaches nothing.
     */
    private var appender: Log4jAppender? = null

    private var debugEnabled = false

    /**
     * Holds the last log file path chosen by attachFileAppender, which getTag returns; it is empty
     * before the first attach.
     */
    private var tag: String = ""

    /**
     * Reset from LogConfig in setDebugEnabled; its tagName names the log subdirectory.
     */
    private var processType = LogTag.MAIN_PROCESS

    override fun writeLog(tag: LogTag, message: String, throwable: Throwable?) {
        // The tag name becomes both the logger name and the file name, so an empty name is
        // dropped.
        if (TextUtils.isEmpty(tag.tagName)) {
            return
        }
        val l: Priority = Level.INFO
        val logger = Logger.getLogger(tag.tagName)
        // Log4j orders DEBUG (10000) below INFO (20000), so the INFO message passes in both modes:
        // 10000 <= 20000 with debug on, and 20000 <= 20000 with it off.
        if (currentLevel().toInt() <= l.toInt() && logger != null) {
            // Attaching comes before logging so that a tag's first message already reaches its own
            // file.
            attachFileAppender(logger)
            if (l == Level.TRACE) {
                logger.trace(message, throwable)
            } else if (l == Level.DEBUG) {
                logger.debug(message, throwable)
            } else if (l == Level.INFO) {
                logger.info(message, throwable)
            } else if (l == Level.WARN) {
                logger.trace(message, throwable)
            } else if (l == Level.ERROR) {
                logger.error(message, throwable)
            } else if (l == Level.FATAL) {
                logger.fatal(message, throwable)
            }
        }
    }

    /**
     * Also serves as the appender threshold set in setDebugEnabled.
     */
    private fun currentLevel(): Level {
        if (debugEnabled) {
            return Level.DEBUG
        }
        return Level.INFO
    }

    override fun getTag(): String {
        return tag
    }

    override fun getLogFilePath(tag: LogTag): String {
        return ""
    }

    /**
     * Joins baseDir, getLogDirPrefix() and the process tag name, and passes that directory to
     * FileUtils.ensureDir on every call.
     */
    private fun getLogDirPath(): String {
        val file = File(baseDir, getLogDirPrefix() + processType.tagName)
        FileUtils.ensureDir(file)
        return file.absolutePath
    }

    override val isDebugEnabled: Boolean
        get() = debugEnabled

    override fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
        // 初始化 Log4jAppender
        processType = LogConfig.getInstance().getDefaultTag()
        val logFile = File(getLogDirPath(), RECORD_FILE_NAME)
        val maxIndex = LogConfig.getInstance().getMaxBackupIndex()
        val defaultBackupIndex = 7
        val mAppender = Log4jAppender(
            logFile.absolutePath,
            currentLevel(),
            "%d --> [%t]: %m%n"
        )
        mAppender.append = true
        mAppender.setImmediateFlush(false)
        mAppender.setBufferedIO(false)
        mAppender.setLockingEnabled(true)
        // A non-positive setting falls back to the default: 0 gives 7 backups, and 3 gives 3.
        mAppender.maxBackupIndex = if (maxIndex > 0) maxIndex else defaultBackupIndex
        // Called after all the setters so that the settings apply.
        mAppender.activateOptions()
        // On a repeat call, every current logger's appender named after it is closed and removed.
        // With no such appender left, the next writeLog attaches the new shared appender.
        appender?.let { old ->
            val loggers = LogManager.getCurrentLoggers()
            while (loggers.hasMoreElements()) {
                (loggers.nextElement() as Logger).let { it.getAppender(it.name)?.close(); it.removeAppender(it.name) }
            }
            old.close()
        }
        appender = mAppender
    }


    /**
     * 若logger尚无与其同名的Appender，则将共享Appender指向以logger名命名的日志文件，并为该logger附加一个同样设置的Appender
     */
    @Synchronized
    private fun attachFileAppender(logger: Logger) {
        try {
            val loggerName = logger.name
            // A logger that already has an appender named after itself keeps it, so an appender
            // is made only for loggers without one.
            val currAppender = logger.getAppender(loggerName)
            var validAppender = appender
            // Clearing validAppender skips the attach for a logger that already has an appender
            // named after itself.
            if (validAppender != null && currAppender != null) {
                validAppender = null
            }
            if (validAppender != null) {
                // 如果logger对应的Appender不存在，则新建该Appender
                val fileName = loggerName + LOG_SUFFIX
                // For example, a logger named net writes to <logDir>/net.log.
                val logPath = File(getLogDirPath(), fileName).absolutePath
                tag = logPath
                validAppender.setFile(tag)
                validAppender.append = true
                //附加该logger自己的appender
                validAppender.attachTo(logger)
            }
        } catch (e: Throwable) {
            // A failure is passed to logError instead of being thrown, so writeLog still calls the
            // logger.
            logError(e)
        }
    }

    private fun resolveBaseDir(): String {
        // This yields <ulogPath>/log1.
        return AppLogger.getUlogPath() + File.separator + getDefaultLogName()
    }

    companion object {
        private const val LOG_SUFFIX = ".log"

        private const val RECORD_FILE_NAME = "uxin-record.log"

        fun getDefaultLogName(): String {
            return "log1"
        }
    }
}
