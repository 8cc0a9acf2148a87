/*
 * Keeps one lo string in memory with an expiry time, saves both through SpUtils and reloads them
 * in the background when the object is first used. requestLo answers at once when device location
 * is usable or the cached value has not expired. Otherwise it queues the callback and, if no
 * request is in flight, asks PageLoader for the value, retrying up to three times. A success or
 * running out of retries releases every queued callback together. The value, expiry, in-flight
 * flag and callback queue change together under lock, while storage writes run on an IO coroutine.
 */
package com.solrino.sharedbox.location

import android.content.Context
import app.appinit.AppResources
import app.log.AppLogger
import app.net.PageLoader
import app.net.UloConfigResponse
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocationLoCache {

    /**
     * SupervisorJob keeps one failed storage coroutine from cancelling the scope for the launches
     * that follow.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private const val SP_KEY_LO: String = "sp_key_location_lo"
    private const val SP_KEY_LO_EXPIRE_AT: String = "sp_key_location_lo_expire_at"

    /**
     * Used when the server sends no ttl or a non-positive one: 30 * 60 = 1800 seconds.
     */
    private const val DEFAULT_TTL_SECONDS = 30 * 60
    private const val MAX_RETRIES = 3

    private const val REQUEST_TAG: String = "ux_location_other_utils"
    private const val LO_TYPE = "lo"

    private const val LOG_TAG: String = "UxLocationOtherUtils"

    /**
     * Read without the lock by getLo, hasValidLo and requestLo, and written together with
     * cachedExpireAt under lock.
     */
    @Volatile
    private var cachedLo: String? = null

    @Volatile
    private var cachedExpireAt: Long = 0L

    /**
     * True from the moment one caller starts fetchLo until dispatchCallbacks clears it, so later
     * callers join that request instead of starting another.
     */
    @Volatile
    private var requesting: Boolean = false

    /**
     * Guarded by lock. Set once a value has been written, so the async restore does not replace it.
     */
    private var loUpdated: Boolean = false

    /**
     * Callers waiting on the in-flight request; touched only under lock and emptied on each
     * dispatch.
     */
    private val callbacks = mutableListOf<((String?) -> Unit)>()

    private val lock = Any()

    fun getLoType(): String {
        return LO_TYPE
    }

    /**
     * Starts the storage read when the object is first touched; until it finishes, cachedLo can
     * still be null.
     */
    init {
        restoreLoFromSp()
    }

    fun getLo(): String? {
        return cachedLo
    }

    fun updateLo(location: String?) {
        updateLoInternal(location, null)
    }

    /**
     * When a context is given and both the permission and the location provider check out, the
     * current cache is returned as it is, even if it is empty or expired. A null callback only
     * triggers a fetch when one is needed.
     */
    fun requestLo(context: Context?, callback: ((String?) -> Unit)? = null) {
        if (context != null) {
            val hasPermission = LocationManager2.checkPermission(context)
            if (hasPermission && LocationManager2.isProviderReady(context)) {
                callback?.invoke(cachedLo)
                return
            }
        }

        // Falls back to the unexpired cache before going to the network.
        if (hasValidLo()) {
            callback?.invoke(cachedLo)
            return
        }

        addCallbackAndFetch(callback)
    }

    /**
     * 添加回调并发送请求
     */
    private fun addCallbackAndFetch(callback: ((String?) -> Unit)? = null) {
        // Queueing the callback and claiming the request slot in one locked step means a caller
        // that arrives mid-request is still served by that request's dispatch.
        val shouldRequest = synchronized(lock) {
            if (callback != null) {
                callbacks.add(callback)
            }
            if (requesting) {
                false
            } else {
                requesting = true
                true
            }
        }

        if (!shouldRequest) {
            return
        }

        // Runs outside the lock; retries call fetchLo again directly and leave requesting set.
        fetchLo(0)
    }

    /**
     * 内部请求方法
     */
    private fun fetchLo(retryCount: Int) {
        try {
            PageLoader.getInstance().loadPage(
                REQUEST_TAG,
                object : ApiResponseCallback<UloConfigResponse>() {
                    public override fun onSuccess(response: UloConfigResponse?) {
                        val data = response?.data
                        val isValidBody =
                            response != null && (response.isSuccess || (response.baseHeader?.code == 200))

                        if (!isValidBody || data == null || data.lo.isNullOrEmpty()) {
                            handleRequestFailure(retryCount, "completed but invalid body")
                            return
                        }

                        // The value is stored first so that the callbacks receive the fresh value
                        // through cachedLo.
                        updateLoInternal(data.lo, data.ttl)
                        dispatchCallbacks(cachedLo)
                    }

                    public override fun onFailure2(throwable: Throwable) {
                        handleRequestFailure(retryCount, "failure: ${throwable.message}")
                    }

                })
        } catch (error: Throwable) {
            // A synchronous throw from loadPage takes the same retry path as an asynchronous
            // failure.
            handleRequestFailure(retryCount, "request error: ${error.message}")
        }
    }

    /**
     * 从SP恢复缓存的lo和过期时间
     */
    private fun restoreLoFromSp() {
        scope.launch {
            // An empty stored string becomes null, and a missing, non-Long or unreadable expiry
            // becomes 0, which hasValidLo treats as expired.
            val restoredLo = runCatching {
                (SpUtils.get(AppResources.getInstance().getContext(), SP_KEY_LO, "") as? String)
                    ?.takeIf { it.isNotEmpty() }
            }.onFailure {
                AppLogger.common(LOG_TAG, "restoreLoFromSp lo error: ${it.message}")
            }.getOrNull()
            val restoredExpireAt = runCatching {
                (SpUtils.get(AppResources.getInstance().getContext(), SP_KEY_LO_EXPIRE_AT, 0L) as? Long) ?: 0L
            }.getOrElse {
                AppLogger.common(LOG_TAG, "restoreLoFromSp expireAt error: ${it.message}")
                0L
            }
            synchronized(lock) {
                // Skips the restored pair if updateLoInternal ran first, so an older stored value
                // cannot overwrite a newer one.
                if (!loUpdated) {
                    cachedLo = restoredLo
                    cachedExpireAt = restoredExpireAt
                }
            }
            AppLogger.common(
                LOG_TAG,
                "restoreLoFromSp success, hasLo=${!cachedLo.isNullOrEmpty()}, expireAt=$cachedExpireAt"
            )
        }
    }

    /**
     * 更新lo和过期时间到缓存和SP
     * @param lo 要缓存的lo值
     * @param ttlSeconds TTL时间（秒），null或不大于0时使用默认值
     */
    private fun updateLoInternal(lo: String?, ttlSeconds: Int?) {
        // An empty string is cached as null and saved as an empty string, which restoreLoFromSp
        // turns back into null.
        val sanitized = lo?.takeIf { it.isNotEmpty() }

        val expireAt = computeExpireAt(ttlSeconds)
        synchronized(lock) {
            loUpdated = true
            cachedLo = sanitized
            cachedExpireAt = expireAt
        }

        // Persisting after the in-memory swap means callers never wait on storage.
        scope.launch {
            runCatching {
                SpUtils.put(AppResources.getInstance().getContext(), SP_KEY_LO, sanitized ?: "")
                SpUtils.put(AppResources.getInstance().getContext(), SP_KEY_LO_EXPIRE_AT, expireAt)
                AppLogger.common(LOG_TAG, "updateLoInternal success, ttl=$ttlSeconds, expireAt=$expireAt")
            }.onFailure {
                AppLogger.common(LOG_TAG, "updateLoInternal error: ${it.message}")
            }
        }
    }

    /**
     * 计算过期时间戳
     * @param ttlSeconds TTL时间（秒），null或不大于0时使用默认值
     * @return 过期时间戳（毫秒）
     */
    private fun computeExpireAt(ttlSeconds: Int?): Long {
        val ttlToUse = ttlSeconds?.takeIf { it > 0 } ?: DEFAULT_TTL_SECONDS
        // Example: a ttl of 120 gives now + 120000 ms, and a ttl of 0 or null gives now + 1800000
        // ms; multiplying by 1000L keeps the product in Long.
        return System.currentTimeMillis() + ttlToUse * 1000L
    }

    /**
     * 检查缓存的lo是否有效（存在且未过期）
     */
    private fun hasValidLo(): Boolean {
        // Both checks are needed: an expiry of 0 from an empty store fails the time check, and a
        // null lo fails at any time.
        return !cachedLo.isNullOrEmpty() && cachedExpireAt > System.currentTimeMillis()
    }

    private fun handleRequestFailure(retryCount: Int, reason: String) {
        // Attempts run with retryCount 0, 1, 2 and 3, so at most four requests go out before
        // giving up.
        if (retryCount < MAX_RETRIES) {
            val nextRetry = retryCount + 1
            AppLogger.common(LOG_TAG, "requestLoFromServer $reason, retry $nextRetry/${MAX_RETRIES}")
            fetchLo(nextRetry)
        } else {
            AppLogger.common(LOG_TAG, "requestLoFromServer $reason, retry exhausted($MAX_RETRIES)")
            // Once retries run out, waiters still get an answer: whatever is cached, possibly
            // stale or null.
            dispatchCallbacks(cachedLo)
        }
    }

    private fun dispatchCallbacks(lo: String?) {
        // Copying and clearing under lock, then invoking outside it, keeps caller code from
        // running while the lock is held. A callback that calls requestLo again can start a fresh
        // request because requesting is already false.
        val snapshot = synchronized(lock) {
            requesting = false
            val currentCallbacks = callbacks.toList()
            callbacks.clear()
            currentCallbacks
        }
        snapshot.forEach { it.invoke(lo) }
    }
}
