/*
 * Wraps an injected ICrashService behind a process-wide singleton: init stores the service and
 * starts its log recording once, and later exception reports and interval changes are forwarded to
 * it.
 */
package app.crash

import android.content.Context
import com.solrino.sharedbox.route.crash.ICrashService
import app.log.AppLogger

/**
 * 捕获崩溃
 */
class CrashManager private constructor() {

    private var crashService: ICrashService? = null
    private var initialized = false

    /**
     * 初始化
     */
    fun init(context: Context, service: ICrashService?, processName: String) {
        // A null service returns before the initialized check, so init can still be called later
        // with a real service.
        if (service == null) {
            AppLogger.common(TAG, "not set third crashUtils!")
            return
        }
        // Repeat calls keep the first service, and recordLog runs only once.
        if (initialized) {
            AppLogger.common(TAG, "CrashManager already initialized")
            return
        }

        crashService = service
        service.recordLog(context, processName)
        initialized = true
    }

    /**
     * 记录捕获到的异常信息
     */
    fun recordException(exception: Throwable) {
        checkInitialized()
        crashService?.reportException(exception)
    }

    /**
     * 修改信息上传的时间间隔
     */
    fun recordElapsed(interval: Long) {
        checkInitialized()
        crashService?.setReportInterval(interval)
    }

    /**
     * 判断是否初始化
     */
    private fun checkInitialized() {
        // Only logs; callers still go on, and the safe call on crashService makes their forwarding
        // a no-op until init has succeeded.
        if (!initialized) {
            AppLogger.common(TAG, "checkInitialized() not set third crashUtils!")
        }
    }

    companion object {
        private const val TAG = "CrashManager"

        private val lazyInstance: CrashManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        fun getInstance(): CrashManager {
            return lazyInstance
        }

        private fun createInstance(): CrashManager {
            return CrashManager()
        }
    }
}
