/*
 * Gathers list items across repeated deduplicate calls, drops items whose key was already seen,
 * and hands them out through Callback2 in batches of at most singleDataSize. Instances come only
 * from Builder and can be changed later with configure; setCallback must be called first, because
 * with no callback set, results are silently lost. uniqueIds and pendingData persist between
 * calls, so leftover items and seen keys carry into the next request, while retryCount tracks
 * consecutive underfilled rounds. Degraded mode skips key checks and batches everything it
 * receives.
 */
package com.solrino.collect.dedup

import app.log.AppLogger

class DeduplicationEngine<T> private constructor(
    private var shouldDegrade: Boolean? = false, // 是否使用降级策略
    private var needClearCache: Boolean? = false, // 是否需要清除缓存
    private var maxTryCount: Int = 0, // 最大重试次数
    private var singleDataSize: Int = 0, // 单页数据总量
    private var clearOnExhaust: Boolean? = false, // 当资源耗尽时是否清除缓存
    private var allowRetry: Boolean? = true, // 是否允许重试
    private var strictClear: Boolean? = false // 是否严格清除缓存 此字段用于控制当clearOnExhaust为true时，清除缓存但不返回数据
) {
    /**
     * Counts consecutive normal rounds that stayed below singleDataSize; it is reset on a full
     * batch, on exhaustion, or by resetTryCount.
     */
    private var retryCount: Int = 0
    private var callback: Callback2<T>? = null
    /**
     * Keys seen so far, kept across calls until cleared by needClearCache, by reset, or by a
     * strict clear on exhaustion.
     */
    private val uniqueIds = LinkedHashSet<Any>() // 用于存储唯一标识的ID
    /**
     * Items still waiting to be returned; anything beyond one batch stays here for the next call.
     */
    private val pendingData = mutableListOf<T>() // 待处理的数据列表

    companion object {
        const val TAG = "DeduplicationEngine"
    }

    fun deduplicate(data: List<T>?, strategy: DedupKeyProvider<T>) {
        AppLogger.common(TAG, "deduplicationTactics is shouldDegrade $shouldDegrade")
        if (shouldDegrade == true) {
            handleDegraded(data, strategy)
        } else {
            handleNormal(data, strategy)
        }
    }

    /**
     * 降级策略：将所有数据都添加到pendingData中，不进行去重处理，如果数据量超过singleDataSize，则分批返回
     * 调用此方法，则callback.onComplete中返回数据的次数一定为1+
     */
    private fun handleDegraded(data: List<T>?, callback: DedupKeyProvider<T>) {
        data?.let {
            pendingData.addAll(it)
        }
        // Exactly one onComplete per call; e.g. with singleDataSize 20 and 50 items, 20 are
        // returned and 30 wait for the next call.
        this.callback?.onComplete(drainBatch())
    }

    /**
     * 正常策略：根据唯一标识进行去重，并将唯一数据添加到pendingData中，如果数据量超过singleDataSize，则分批返回
     * 调用此方法，则callback.onComplete中返回数据的次数不一定为1+，可能在maxTryCount次数之后返回，或者在pageSize等于singleDataSize之后返回
     */
    private fun handleNormal(data: List<T>?, callback: DedupKeyProvider<T>) {
        // With this flag set, keys are forgotten at the start of every call, so only duplicates
        // within the current list, or items equal to ones still pending, are dropped.
        if (needClearCache == true) {
            AppLogger.common(TAG, "needClearCache")
            uniqueIds.clear()
        }
        data?.forEach { item ->
            val id = callback.getKey(item)
            // Null keys and numeric keys ≤ 0 (e.g. 0L or -1) are discarded outright; non-numeric
            // keys are kept.
            if (id == null || (id is Number && id.toLong() <= 0)) {
                AppLogger.common(TAG, "normalTactics id is null, skip")
                return@forEach
            }
            if (!uniqueIds.contains(id)) {
                uniqueIds.add(id)
                // Equality check so an item already waiting isn't queued twice, e.g. after its key
                // was cleared.
                if (!pendingData.contains(item)) {
                    pendingData.add(item)
                }
            } else {
                AppLogger.common(TAG, "normalTactics id exists, skip $id")
            }
        }
        // E.g. singleDataSize 10, maxTryCount 2: 4 new items ask to continue (retry 1), 3 more
        // give 7 and retry 2, and 2 more give 9, which falls to the exhaust branch and drains 9. A
        // singleDataSize of 0 always takes this branch and returns an empty list.
        if (pendingData.size >= singleDataSize) {
            AppLogger.common(TAG, "singleDataSize reached, get data $singleDataSize")
            this.retryCount = 0
            this.callback?.onComplete(drainBatch())
        } else if (allowRetry == true && retryCount < maxTryCount) {
            retryCount++
            AppLogger.common(TAG, "maxTryCount not reached, continue request $retryCount")
            this.callback?.onComplete(null, true)
        } else {
            AppLogger.common(TAG, "maxTryCount reached, clear unique id cache pool")
            retryCount = 0 
            // Both flags are needed; strictClear can only be set through Builder, since configure
            // and reset leave it alone. Pending items are kept, not returned.
            if (clearOnExhaust == true && strictClear == true) {
                uniqueIds.clear()  
                this.callback?.onComplete(null)  
            } else {
                // Returns whatever is pending, even below singleDataSize.
                this.callback?.onComplete(drainBatch())
            }
        }
    }

    /**
     * Removes items from the front in insertion order, never more than singleDataSize.
     */
    fun drainBatch(): List<T> {
        val batch = mutableListOf<T>()
        val iterator = pendingData.iterator()
        var count = 0
        while (iterator.hasNext() && count < singleDataSize) {
            batch.add(iterator.next())
            iterator.remove()
            count++
        }
        return batch
    }


     
    /**
     * Restores Builder defaults except strictClear and retryCount; the callback is kept.
     */
    fun reset() {
        pendingData.clear()
        uniqueIds.clear()
        shouldDegrade = false
        needClearCache = false
        maxTryCount = 0
        singleDataSize = 0
        clearOnExhaust = false
        allowRetry = true
    }

    fun resetTryCount() {
        retryCount = 0  
    }

    fun getCallback(): Callback2<T>? {
        return callback
    }

    fun setCallback(callback: Callback2<T>?) {
        this.callback = callback
    }


    /**
     * 配置去重引擎
     */
    fun configure(
        shouldDegrade: Boolean? = false,
        needClearCache: Boolean? = false,
        maxTryCount: Int? = 0,
        singleDataSize: Int? = 0,
        allowRetry: Boolean? = true,
        clearOnExhaust: Boolean? = false
    ) {
        // Only null arguments keep the current value; since the parameter defaults are non-null,
        // every omitted argument overwrites its field, e.g. configure(maxTryCount = 3) also sets
        // singleDataSize back to 0.
        shouldDegrade?.let { this.shouldDegrade = it }
        needClearCache?.let { this.needClearCache = it }
        maxTryCount?.let { this.maxTryCount = it }
        singleDataSize?.let { this.singleDataSize = it }
        allowRetry?.let { this.allowRetry = it }
        clearOnExhaust?.let { this.clearOnExhaust = it }
    }

    /**
     * The only way to create an engine, since the constructor is private.
     */
    class Builder<T> {
        private var shouldDegrade: Boolean = false
        private var needClearCache: Boolean = false
        private var maxTryCount: Int = 0
        private var singleDataSize: Int = 0
        private var clearOnExhaust: Boolean = false
        private var allowRetry: Boolean = true
        private var strictClear: Boolean = false

        fun setShouldDegrade(shouldDegrade: Boolean): Builder<T> {
            this.shouldDegrade = shouldDegrade
            return this
        }

        fun setNeedClearCache(needClearCache: Boolean): Builder<T> {
            this.needClearCache = needClearCache
            return this
        }

        fun setMaxTryCount(maxTryCount: Int): Builder<T> {
            this.maxTryCount = maxTryCount
            return this
        }

        fun setSingleDataSize(singleDataSize: Int): Builder<T> {
            this.singleDataSize = singleDataSize
            return this
        }

        fun setClearOnExhaust(clearOnExhaust: Boolean): Builder<T> {
            this.clearOnExhaust = clearOnExhaust
            return this
        }

        fun setAllowRetry(allowRetry: Boolean): Builder<T> {
            this.allowRetry = allowRetry
            return this
        }

        fun setStrictClear(strictClear: Boolean): Builder<T> {
            this.strictClear = strictClear
            return this
        }

        fun build(): DeduplicationEngine<T> {
            return DeduplicationEngine<T>(
                shouldDegrade,
                needClearCache,
                maxTryCount,
                singleDataSize,
                clearOnExhaust,
                allowRetry,
                strictClear
            )
        }
    }

    /**
     * shouldContinue is true only when the engine wants another request after an underfilled
     * round; data is null in that case.
     */
    interface Callback2<T> {
        /**
         * 返回请求
         * @param data 返回数据
         * @param shouldContinue 是否要继续请求
         */
        fun onComplete(data: List<T>?, shouldContinue: Boolean? = false)
    }

}
