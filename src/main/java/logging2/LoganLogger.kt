/*
 * Writes app logs through the Logan library, implementing LogWriter. setDebugEnabled reads
 * LogConfig to build the internal and external log directories, expiry days, file count and the
 * encrypt key and IV, then hands the enable flag and the built config to Logan. writeLog turns a
 * timestamp, message and stack trace into one line and passes it to Logan with a type derived from
 * the tag. Until setDebugEnabled runs, getTag returns an empty path and defaultTag stays
 * MAIN_PROCESS.
 */
package logging2

import android.content.Intent
import app.appinit.AppResources
import app.log.AppLogger
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.solrino.base.log.config.LogConfig
import com.solrino.base.log.config.LogTag
import com.solrino.base.log.config.LogWriter
import com.solrino.base.utils.SystemUtils
import date.DateFormatter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class LoganLogger : LogWriter {
    private var enabled = false
    private var logPath = ""
    private var defaultTag = LogTag.MAIN_PROCESS

    /**
     * Both paths are computed once, on first use in setDebugEnabled, and are reused by every later
     * call.
     */
    private val internalDir: String by lazy { buildInternalPath(this) }
    private val externalDir: String by lazy { buildExternalPath(this) }

    /**
     * For these tags, the thread, process and extra info overrides below return empty strings
     * instead of the interface defaults.
     */
    private fun shouldSkip(tag: LogTag) = when (tag) {
        LogTag.TAG_REQUEST_TIME,
        LogTag.TAG_HTTP,
        LogTag.TAG_VISIT_PATH -> true
        else -> false
    }

    private fun getUlogDir(): String =
        File(AppResources.getInstance().context.cacheDir, "ulog").absolutePath

    /**
     * Returns an empty string for a null throwable or if printing the trace fails, so writeLog
     * never throws from here.
     */
    private fun stackTraceToString(e: Throwable?): String = if (e == null) "" else kotlin.runCatching {
        ByteArrayOutputStream().apply { e.printStackTrace(PrintStream(this)) }.toString()
    }.getOrDefault("")

    override fun getTag(): String = logPath

    override fun flush() {
        // runCatching is inline, so the early returns below leave flush directly and skip the
        // error check.
        val ok = runCatching {
            Logan.a()
            // Logan.a() runs in every process. The flush broadcast is sent only from the main
            // process, and only when the config enables it.
            if (!SystemUtils.isMainProcess()) return
            if (!LogConfig.getInstance().isFlushBroadcastEnabled()) return
            AppResources.getInstance().context.sendBroadcast(Intent(LogConfig.getInstance().getFlushAction()))
        }
        // Any exception from Logan or the broadcast is passed to logError instead of propagating.
        ok.exceptionOrNull()?.let(::logError)
    }

    override fun setDebugEnabled(enable: Boolean) {
        enabled = enable

        defaultTag = LogConfig.getInstance().getDefaultTag()
        val pathInternal = internalDir + defaultTag.getPathSuffix()
        val pathExternal = externalDir + defaultTag.getPathSuffix()
        // getTag reports the external path, not the internal one.
        logPath = pathExternal

        val d = LogConfig.getInstance().getExpireDays()
        // A configured value of zero or less falls back to the default, for example 0 days becomes
        // 10.
        val day = if (d > 0) d else EXPIRE_DAYS
        val c = LogConfig.getInstance().getFileCount()
        val count = if (c > 0) c else DEFAULT_COUNT

        val configBuilder = LoganConfig.Builder()
        val config = configBuilder
            .b(pathInternal)
            .i(pathExternal)
            .g(day.toLong())
            .f(count)
            .e(LogConfig.getInstance().getEncryptKey().toByteArray())
            .d(LogConfig.getInstance().getEncryptIv().toByteArray())
            .a()

        Logan.h(enable)
        Logan.c(config)
    }

    override val isDebugEnabled: Boolean
        get() = enabled

    override fun writeLog(tag: LogTag, message: String, e: Throwable?) {
        val time = DateFormatter.currentTimeMillis()
        // If date formatting returns null, the raw millisecond value is printed. With no
        // throwable, the line ends with a trailing space.
        val logLine = String.format(
            LOG_FORMAT,
            DateFormatter.format(time, DATE_FORMAT) ?: time,
            message,
            stackTraceToString(e)
        )
        Logan.j(logLine, tag.toLogType(defaultTag.getTypeBase()))
    }

    override fun getThreadName(tag: LogTag): String? =
        if (shouldSkip(tag)) "" else super.getThreadName(tag)

    override fun getProcessInfo(tag: LogTag): String? =
        if (shouldSkip(tag)) "" else super.getProcessInfo(tag)

    override fun getExtraInfo(tag: LogTag): String? =
        if (shouldSkip(tag)) "" else super.getExtraInfo(tag)

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val LOG_FORMAT = "%s --> %s %s"

        fun getFolderName(): String = "log2"

        private fun buildInternalPath(logger: LoganLogger): String =
            logger.getUlogDir() + File.separator + getFolderName() + File.separator + logger.name

        private fun buildExternalPath(logger: LoganLogger): String =
            AppLogger.getUlogPath() + File.separator + getFolderName() + File.separator + logger.name

        private const val EXPIRE_DAYS = 10L
        private const val DEFAULT_COUNT = 5
    }
}
