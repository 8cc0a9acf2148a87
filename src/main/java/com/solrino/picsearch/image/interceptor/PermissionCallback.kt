package com.solrino.picsearch.image.interceptor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the interceptor's waiting permission request: granted lets the navigation go on, a
 * refusal fails it, so the route is interrupted.
 */
internal class PermissionCallback(
    private val continuation: CancellableContinuation<Unit>
) : com.solrino.base.utils.store.PermissionCallback() {

    override fun granted() {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun notGranted() {
        if (continuation.isActive) {
            continuation.resumeWithException(SecurityException("storage permission not granted"))
        }
    }
}
