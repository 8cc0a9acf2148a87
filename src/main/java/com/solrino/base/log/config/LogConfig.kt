package com.solrino.base.log.config

import com.solrino.base.log.log4j.Log4jLogger
import com.solrino.base.utils.SystemUtils
import logging2.LoganLogger

/**
 * What every log writer is: a debug switch, a tag (the file it writes), and how it handles its
 * own errors. getInstance() gives the app's log settings, which choose the writer AppLogger uses.
 */
interface LogConfig {

    /**
     * Debug mode: lines also go to logcat, and the writer's own errors are printed.
     */
    val isDebugEnabled: Boolean
        get() = false

    fun getTag(): String

    fun setDebugEnabled(debugEnabled: Boolean)

    /**
     * Prints the error in debug mode.
     */
    fun logError(error: Throwable?) {
        if (error != null && isDebugEnabled) {
            error.printStackTrace()
        }
    }

    /**
     * Whether lines are printed to logcat as well.
     */
    fun isLoggable(): Boolean = isDebugEnabled

    fun handleError(error: Throwable) {
        logError(error)
    }

    /**
     * The log settings of this process: which library writes (the log type the common
     * configuration sends), the process tag, and the broadcast that asks other processes to flush.
     */
    object Settings {
        const val LOG_TYPE_LOG4J = 1
        const val LOG_TYPE_LOGAN = 2

        private const val FLUSH_ACTION = "com.solrino.kilaaudio.action_flush_log"

        private var logType = LOG_TYPE_LOG4J
        private var logWriter: LogWriter? = null

        /**
         * The writer of the current log type, made on first use.
         */
        @Synchronized
        fun getLogWriter(): LogWriter {
            return logWriter ?: (if (logType == LOG_TYPE_LOGAN) LoganLogger() else Log4jLogger()).also {
                logWriter = it
            }
        }

        /**
         * A new type takes effect for the next getLogWriter (AppLogger.setEnabled).
         */
        @Synchronized
        fun setLogType(type: Int) {
            if (type != logType) {
                logType = type
                logWriter = null
            }
        }

        fun getDefaultTag(): LogTag =
            if (SystemUtils.isMainProcess()) LogTag.MAIN_PROCESS else LogTag.SUB_PROCESS

        fun isFlushBroadcastEnabled(): Boolean = true

        fun getFlushAction(): String = FLUSH_ACTION

        /**
         * 0 (not configured): the writers use their own defaults.
         */
        fun getExpireDays(): Long = 0L

        fun getFileCount(): Int = 0

        fun getMaxBackupIndex(): Int = 0

        fun getEncryptKey(): String = ""

        fun getEncryptIv(): String = ""

        /**
         * Whether a log report also deletes the file being written now.
         */
        fun isClearAllLogs(): Boolean = false
    }

    companion object {
        @JvmStatic
        fun getInstance(): Settings = Settings
    }
}
