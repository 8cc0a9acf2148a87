/*
 * Each entry point reads the volatile delegate once into a local, so a concurrent setDelegate
 * cannot swap it between the null check and the call. Null runnable, caller or key arguments are
 * filtered here, so delegates only receive non-null ones; a null tag is passed on as null to
 * beginTrace but becomes an empty string for wrapRunnable.
 */
package app.trace

/**
 * Static entry points for tracing.
 *
 * Every call is forwarded to the [TraceDelegate] installed via [setDelegate];
 * without a delegate the calls do nothing (a wrapped runnable is returned unchanged).
 *
 * Usage:
 * ```
 * TraceFacade.beginTrace(task, tag)
 * ...
 * TraceFacade.endTrace(task)
 * ```
 */
object TraceFacade {

    interface TraceDelegate {
        fun wrapRunnable(runnable: Runnable, tag: String): Runnable?
        fun recordException(caller: Any, ex: Throwable)
        fun getTraceValue(key: String): Any?
        fun beginTrace(caller: Any, tag: String?): Any?
        fun endTrace(caller: Any)
        fun isTracing(): Boolean
    }

    /**
     * Volatile so a delegate set on one thread is seen by calls made on other threads.
     */
    @Volatile
    private var delegate: TraceDelegate? = null

    @JvmStatic
    fun setDelegate(delegate: TraceDelegate?) {
        this.delegate = delegate
    }

    @JvmStatic
    fun wrapRunnable(runnable: Runnable?, tag: String?): Runnable? {
        val d = delegate
        // The delegate's implementation may itself return null, which is passed straight back.
        return if (d != null && runnable != null) d.wrapRunnable(runnable, tag ?: "") else runnable
    }

    @JvmStatic
    fun isTracing(): Boolean {
        val d = delegate
        // Reports false when no delegate is installed.
        return d?.isTracing() ?: false
    }

    @JvmStatic
    fun recordException(caller: Any?, ex: Throwable) {
        val d = delegate
        if (d != null && caller != null) d.recordException(caller, ex)
    }

    @JvmStatic
    fun getTraceValue(key: String?): Any? {
        val d = delegate
        return if (d != null && key != null) d.getTraceValue(key) else null
    }

    @JvmStatic
    fun beginTrace(caller: Any?, tag: String?): Any? {
        val d = delegate
        // Whatever the delegate returns is handed back untouched; without a delegate the caller
        // gets null.
        return if (d != null && caller != null) d.beginTrace(caller, tag) else null
    }

    @JvmStatic
    fun endTrace(caller: Any?) {
        val d = delegate
        if (d != null && caller != null) d.endTrace(caller)
    }
}
