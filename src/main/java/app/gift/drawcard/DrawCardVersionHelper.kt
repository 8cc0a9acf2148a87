/*
 * Keeps an in-memory map, per logged-in account, from a classic gacha id to the version id saved
 * for it, read lazily from a stored cache and written back on a thread pool after each save.
 * Lookups go through getVersionId, which may read storage on the caller's thread, or through
 * getVersionIdAsync and preloadVersions, which load on the pool. resolveGoodsVersion uses the
 * looked-up id to swap goods for an unlocked advanced item, or resets the mapping to the classic
 * id itself when that item is locked or missing. splitClassicParams and getCardStatus build
 * per-version params and status codes. Writes to cacheMap happen inside synchronized(cacheMap),
 * and the shared GIFT_PICK_CARD_VERSION secondaryKey is set before each stored read or write.
 */
package app.gift.drawcard

import account.ServiceHub
import app.gift.GiftPopupConfig.GIFT_PICK_CARD_VERSION
import app.log.AppLogger
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.page.drawcard.DrawCardParam
import com.solrino.gift.page.drawcard.version.data.DataDrawCardVersion
import com.solrino.gift.page.drawcard.version.data.DataDrawCardVersionResult
import com.solrino.gift.utils.GiftCacheUtil

object DrawCardVersionHelper {

    /**
     * Upper bound per account set: adding a 101st distinct classicId drops the earliest-inserted
     * entry.
     */
    private const val MAX_CACHE_SIZE = 100
    private const val TAG = "DrawCardVersionHelper"

    /* 存储结构：用户ID+保底版本（LRU） */
    private val cacheMap = mutableMapOf<String, LinkedHashSet<DataDrawCardVersion>>()


    /**
     * The callback can run on the caller's thread (cache hit or no key) or on a pool thread (after
     * a load).
     */
    interface OnGetVersionListener {
        fun onVersionId(versionId: Long)
    }

    /**
     * 保存抽卡保底版本
     */
    fun saveVersionId(classicId: Long, gachaVersionId: Long) {
        // A zero classic id is rejected and nothing is stored.
        if (classicId == 0L) {
            AppLogger.common(TAG, "saveDrawCardVersionId classicGachaId is 0")
            return
        }
        // With no logged-in account there is no key, so the save is skipped without logging.
        val key = buildCacheKey()
        if (key.isNullOrEmpty()) {
            return
        }
        // This uses the same lock as loading and persisting, so a save cannot interleave with the
        // pool-thread load or write of the set.
        synchronized(cacheMap) {
            val cacheList = cachedVersions(key)
            // Removing and then re-adding moves the classicId to the end of the insertion order,
            // so eviction drops the entry saved longest ago. For example, saving (5, 9) when (5,
            // 7) exists leaves a single (5, 9) at the tail.
            cacheList.find { it.classicId == classicId }?.let { cacheList.remove(it) }
            cacheList.add(DataDrawCardVersion(classicId, gachaVersionId))
            // Each save adds at most one entry, so removing a single head entry keeps the size at
            // the limit.
            if (cacheList.size > MAX_CACHE_SIZE) {
                val iterator = cacheList.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }
        // Runs after the lock is released; persistCache takes the lock again and writes the whole
        // current set for this key.
        persistCacheAsync(key)
    }

    /**
     * 获取抽卡保底版本
     */
    fun getVersionId(classicId: Long): Long {
        val key = buildCacheKey()
        if (!key.isNullOrEmpty()) {
            if (cacheMap.containsKey(key)) {
                return resolveGachaVersionId(key, classicId)
            } else {
                AppLogger.common(TAG, "getDrawCardVersionId cacheMap not containsKey")
                // On a miss, the stored cache is read on the calling thread under the lock, so the
                // first lookup per account may block on storage.
                synchronized(cacheMap) {
                    cachedVersions(key)
                }
                return resolveGachaVersionId(key, classicId)
            }
        }
        AppLogger.common(TAG, "getDrawCardVersionId key is empty")
        // Returning classicId means "no other version"; resolveGoodsVersion treats an id equal to
        // the item id as unchanged.
        return classicId
    }

    /**
     * 异步获取保底数据，通过回调方式返回结果
     */
    fun getVersionIdAsync(classicId: Long, onGetVersionListener: OnGetVersionListener) {
        val key = buildCacheKey()
        if (!key.isNullOrEmpty()) {
            // On a hit, the listener is invoked synchronously on the caller's thread.
            if (cacheMap.containsKey(key)) {
                AppLogger.common(TAG, "getDrawCardVersionId cacheMap containsKey")
                onGetVersionListener.onVersionId(resolveGachaVersionId(key, classicId))
            } else {
                // On a miss, loadVersions reads storage on a pool thread and calls the listener
                // from there.
                loadVersions(key, classicId, onGetVersionListener)
            }
            return
        }
        AppLogger.common(TAG, "getDrawCardVersionId key is empty")
        // When logged out, the listener is called immediately with the classic id.
        onGetVersionListener.onVersionId(classicId)
    }

    /**
     * 解析保底版本，如果不是最新的保底版本，则优化为最新版本
     */
    fun resolveGoodsVersion(dataGoods: DataGoods): DataGoods {
        val goods = dataGoods
        val advanceResp = dataGoods.advancedGachaListResp
        val gachaVersionId = getVersionId(goods.itemId)
        if (gachaVersionId == goods.itemId) {
            // 表示 gachaID 还没有进行升级。直接返回
            return dataGoods
        }
        // If the advanced list is empty, or it has no entry with this id or unlock condition, the
        // stored id cannot be used and the mapping is reset to the item's own id. The next lookup
        // then takes the early return above.
        if (!advanceResp.isNullOrEmpty()) {
            // Only the first advanced entry whose itemId matches the stored version id is
            // considered.
            val targetItem = advanceResp.firstOrNull { it.itemId == gachaVersionId }
            val lockedCondition = targetItem?.gachaUnlockedConditionResp
            if (targetItem != null && lockedCondition != null) {
                if (lockedCondition.isUnlocked) {
                    return targetItem
                } else {
                    AppLogger.common(TAG, "is locked gachaVersionId  =$gachaVersionId")
                    // A locked target also resets the mapping to the classic id, and the original
                    // goods are returned.
                    saveVersionId(dataGoods.itemId, dataGoods.itemId)
                }
            } else {
                if (gachaVersionId != dataGoods.itemId) {
                    // 如果 gachaVersionId与当前的 goodsId不想等, 则表示 gachaVersionId 不能用，存入缓存
                    saveVersionId(dataGoods.itemId, dataGoods.itemId)
                }
            }
        } else {
            if (gachaVersionId != dataGoods.itemId) {
                // 如果 gachaVersionId与当前的 goodsId不想等, 则表示 gachaVersionId 不能用，存入缓存
                saveVersionId(dataGoods.itemId, dataGoods.itemId)
            }
        }
        return dataGoods
    }

    /**
     * 将多个保底版本拆分成多个单独的保底数据进行拼接
     */
    fun splitClassicParams(classicDrawCardParam: DrawCardParam): List<DrawCardParam> {
        // Non-classic params are returned alone, without splitting.
        if (classicDrawCardParam.isClassic.not()) {
            AppLogger.common(TAG, "classicDrawCardParam is not classic ")
            return listOf(classicDrawCardParam)
        } else {
            if (!classicDrawCardParam.advancedGachaListResp.isNullOrEmpty()) {
                val drawCardParams = mutableListOf<DrawCardParam>()
                // The classic param comes first, followed by one param per advanced entry in list
                // order. For example, a classic param with two advanced entries yields three
                // params.
                drawCardParams.add(classicDrawCardParam)
                classicDrawCardParam.advancedGachaListResp.forEach {
                    val drawCardParam = DrawCardParam(
                        it.itemId,
                        it.price,
                        it.cardExtraListResp,
                        it.name,
                        it.isNobleDrawCard,
                        it.isVipDrawCard,
                        it.isLockDrawCard,
                        it.nobleGoodsResp,
                        it.tagPic,
                        classicDrawCardParam.fromType,
                        null,
                        it.gachaUnlockedConditionResp,
                        it.gachaCategory,
                        it.classicGachaId,
                        it
                    )
                    // Page-context fields are copied from the classic param, so every split param
                    // shares its host, orientation, panel, content and order settings.
                    drawCardParam.hostName = classicDrawCardParam.hostName
                    drawCardParam.isLandscape = classicDrawCardParam.isLandscape
                    drawCardParam.panelId = classicDrawCardParam.panelId
                    drawCardParam.contentId = classicDrawCardParam.contentId
                    drawCardParam.subContentId = classicDrawCardParam.subContentId
                    drawCardParam.orderType = classicDrawCardParam.orderType
                    drawCardParam.rootFromPageHashCode = classicDrawCardParam.rootFromPageHashCode
                    drawCardParams.add(drawCardParam)
                }
                return drawCardParams
            }
            return listOf(classicDrawCardParam)
        }
    }

    /**
     * 判断经典玩法前端展示状态1：经典  2：解锁中  3：已解锁
     */
    fun getCardStatus(param: DrawCardParam?): Int {
        // A null param is reported as classic (1).
        if (param == null) {
            return 1
        }
        return if (param.isClassic) {
            1
        } else {
            // A non-classic param with no unlock condition counts as locked, status 2.
            val isUnLocked = param.gachaUnlockedConditionResp?.isUnlocked ?: false
            return if (isUnLocked) 3 else 2
        }
    }

    private fun resolveGachaVersionId(key: String, classicId: Long): Long {
        // A missing set or a classicId absent from the set both fall back to classicId.
        val cacheSet = cacheMap[key] ?: return classicId
        val versionModel = cacheSet.find { it.classicId == classicId }
        return versionModel?.gachaVersionId ?: classicId
    }

    private fun buildCacheKey(): String? {
        val userSession = ServiceHub.getInstance().accountService
        // The key combines the cache constant with the account id. Every public entry point treats
        // a null key as "no cache".
        return if (userSession.isLogin) {
            "${GIFT_PICK_CARD_VERSION}_${userSession.accountId}"
        } else {
            null
        }
    }

    private fun fetchVersionResult(key: String): DataDrawCardVersionResult? {
        // secondaryKey is shared state on GIFT_PICK_CARD_VERSION, so it is set right before the
        // read to target this account.
        GIFT_PICK_CARD_VERSION.secondaryKey = key
        return GiftCacheUtil.getCache(
            GIFT_PICK_CARD_VERSION,
            DataDrawCardVersionResult::class.java
        )
    }

    private fun loadVersions(
        key: String,
        classicId: Long?,
        listener: OnGetVersionListener?
    ) {
        // When the key is already loaded, the listener is answered directly and no task is posted.
        if (cacheMap.containsKey(key)) {
            if (classicId != null && listener != null) {
                listener.onVersionId(resolveGachaVersionId(key, classicId))
            }
            return
        }
        // The load and the callback both run on a pool thread, so the listener is invoked off the
        // caller's thread.
        ThreadPoolManager.getInstance().postTask {
            synchronized(cacheMap) {
                cachedVersions(key)
            }
            // preloadVersions passes null for both, so only the load happens.
            if (classicId != null && listener != null) {
                listener.onVersionId(resolveGachaVersionId(key, classicId))
            }
        }
    }

    /** The key's versions, read from the stored cache the first time; call while holding cacheMap. */
    private fun cachedVersions(key: String) = cacheMap.getOrPut(key) {
        AppLogger.common(TAG, "loadDrawCardVersion ")
        // When storage has nothing, an empty set is still put in the map, so later lookups for
        // this key read memory instead of storage.
        fetchVersionResult(key)?.data ?: linkedSetOf()
    }

    private fun persistCacheAsync(key: String) {
        // Each posted task writes the full set as it stands when the task runs, not as it was when
        // posted.
        ThreadPoolManager.getInstance().postTask {
            persistCache(key)
        }
    }

    private fun persistCache(key: String) {
        // The lock covers both setting secondaryKey and the write, so a fetch or persist under the
        // same lock cannot switch the key in between.
        synchronized(cacheMap) {
            GIFT_PICK_CARD_VERSION.secondaryKey = key
            GiftCacheUtil.putCache(
                GIFT_PICK_CARD_VERSION,
                DataDrawCardVersionResult(cacheMap[key])
            )
        }
    }

    /**
     * Warms the current account's set on a pool thread so later getVersionId calls hit memory;
     * nothing happens when logged out.
     */
    fun preloadVersions() {
        val key = buildCacheKey()
        if (!key.isNullOrEmpty()) {
            loadVersions(key, null, null)
        }
    }
}
