/*
 * Holds ARouter navigation to the "/image/search/result" route until a storage request finishes,
 * and lets every other route continue at once. process uses the postcard's context, or the one
 * saved by init. It then launches a main-thread coroutine that suspends in awaitPermission. If
 * that returns normally, navigation continues; if it throws, navigation is interrupted with that
 * error.
 */
package com.solrino.picsearch.image.interceptor

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.solrino.base.utils.store.StorageManager
import java.lang.ref.SoftReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Interceptor(priority = 0, name = "permissionInterceptor")
class PermissionInterceptor : IInterceptor {
    /**
     * The scope is created on first use, and its SupervisorJob keeps one failed launch from
     * cancelling later ones.
     */
    private val scope: CoroutineScope by lazy {
        createScope()
    }
    private var appContext: Context? = null

    override fun init(context: Context?) {
        appContext = context
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.path != "/image/search/result") {
            callback?.onContinue(postcard)
            return
        }

        // The postcard's context is tried first because only an Activity context leads to a
        // storage request in awaitPermission.
        val context = if (postcard.context != null) postcard.context else appContext
        if (context == null) {
            callback?.onContinue(postcard)
            return
        }

        // Navigation stays pending until this coroutine calls onContinue or onInterrupt, so it
        // hangs if the continuation never resumes.
        scope.launch {
            runCatching {
                requestPermission(context)
            }.onSuccess {
                callback?.onContinue(postcard)
            }.onFailure { throwable ->
                callback?.onInterrupt(throwable)
            }
        }

    }

    private suspend fun requestPermission(context: Context) = awaitPermission(context)

    private suspend fun awaitPermission(context: Context) =
        suspendCancellableCoroutine<Unit> {
            // Permissions can only be requested from an Activity; other contexts pass straight through.
            if (context is Activity) {
                // Resuming the suspended coroutine is left to PermissionCallback, which is handed
                // the continuation.
                StorageManager.getInstance()
                    .requestStorage(SoftReference(context), true, PermissionCallback(it))
            } else {
                it.resume(Unit)
            }
        }

    private fun createScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

}
