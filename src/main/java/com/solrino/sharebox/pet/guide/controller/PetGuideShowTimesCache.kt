/*
 * Counts how often each pet guide popup has been shown, keyed by uid, type, talentOrSkillType and
 * talentOrSkillId, with a per-day count and a running total. Every public entry point is
 * synchronized on the object and reads through getCachedList, which fills the in-memory list from
 * SpUtils storage under spKey on first use. recordShow changes memory and writes through at once,
 * while saveRecord changes memory only and waits for flush or a later recordShow. The 100-record
 * limit is applied only when writing, so memory can hold more in between.
 */
package com.solrino.sharebox.pet.guide.controller

import android.content.Context
import app.appinit.AppResources
import com.google.gson.reflect.TypeToken
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.SpUtils
import com.solrino.sharebox.pet.guide.model.DataPetGuideShowTimesModel
import java.util.Calendar

/**
 * 宠物引导弹窗 show 次数缓存
 *
 * 内存 list 缓存 + 懒加载 + SP 持久化；最多保留 100 条。
 */
object PetGuideShowTimesCache {

    /** SP key：持久化 JSON 数组（Gson） */
    private const val spKey = "sp_key_pet_guide_show_times"

    /** 上限记录数，避免存储过多 */
    private const val maxRecords = 100

    /** 内存缓存（懒加载首次访问时填充；同步点见 [recordShow] / [saveRecord] / [clearCache] / [loadCache]） */
    @Volatile // 防止多线程指令重排和可见性问题
    private var cache: MutableList<DataPetGuideShowTimesModel>? = null

    // 列表末尾是最新的
    private fun trimToLimit(list: MutableList<DataPetGuideShowTimesModel>) {
        // Removes entries from the front in place, so 103 records drop indices 0 to 2 and keep the
        // last 100. Order is insertion order, because updates replace a record at its index, so
        // this drops the earliest-added keys, not the least recently shown. When the list passed
        // in is the cache, the cache shrinks too.
        if (list.size <= maxRecords) return
        list.subList(0, list.size - maxRecords).clear()
    }

    /** 清除缓存（含 SP）。 */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun clearCache(context: Context? = AppResources.getInstance().context) {
        // An empty list, not null, marks the cache as loaded, so later reads do not reload old
        // data even if a null context left the stored entry in place.
        cache = mutableListOf()
        context?.let { SpUtils.remove(it, spKey) }
    }

    /** 从 SP 重新加载缓存；context 为空时只清空内存缓存。 */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun loadCache(context: Context? = AppResources.getInstance().context) {
        // With a null context the cache stays null, so the next read through getCachedList tries
        // storage again with whatever context that caller passes.
        cache = null
        cache = context?.let { readFromPrefs(it) }?.toMutableList()
    }

    /** 主动落盘；缓存为空时不写。 */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun flush(context: Context? = AppResources.getInstance().context) {
        // An empty cache skips the write, so an entry already in storage is not removed here.
        // Writing trims the cache itself to maxRecords.
        cache?.takeIf { it.isNotEmpty() }?.let { saveToPrefs(it, context) }
    }

    /**
     * Null means not yet loaded, while an empty list counts as loaded. readFromPrefs never returns
     * null, so the fallback on the last line only satisfies the nullable field type.
     */
    private fun getCachedList(context: Context?): MutableList<DataPetGuideShowTimesModel> {
        cache?.let { return it }
        cache = readFromPrefs(context).toMutableList()
        return cache ?: mutableListOf()
    }

    private fun readFromPrefs(context: Context?): List<DataPetGuideShowTimesModel> {
        // A missing, non-string or empty value, a parse exception, or a null parse result all give
        // an empty list, so unreadable data reads as no records.
        val data = SpUtils.get(context, spKey, "") as? String
        if (data.isNullOrEmpty()) return emptyList()
        return runCatching {
            GsonUtil.fromJsonType<List<DataPetGuideShowTimesModel>>(
                data,
                object : TypeToken<List<DataPetGuideShowTimesModel>>() {}.type
            )
        }.getOrNull() ?: emptyList()
    }

    /** 查询 show 记录；若 date 不是今天，会自动重置 thatDayCount。 */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun findRecord(
        uid: Long,
        type: Int,
        talentOrSkillType: Int = 0,
        talentOrSkillId: Long = 0L,
        context: Context? = AppResources.getInstance().context
    ): DataPetGuideShowTimesModel? {
        val list = getCachedList(context)
        val index = list.indexOfFirst { matches(it, uid, type, talentOrSkillType, talentOrSkillId) }
        // Returns null unless all four key fields match a cached record.
        if (index < 0) return null
        var record = list[index]
        val today = startOfToday()
        // 若 date 非今天 且 thatDayCount 不为 0，在缓存中重置 thatDayCount
        if (record.date != today && record.thatDayCount != 0) {
            // The reset copy goes back into the list but is not written to storage. Its date stays
            // old, so recordShow still sees a new day and starts the day count at 1.
            record = record.copy(thatDayCount = 0)
            list[index] = record
            cache = list
        }
        return record
    }

    /**
     * Local midnight in epoch millis. Dates are compared by exact equality, so a record stamped
     * under another time zone will not count as today.
     */
    private fun startOfToday(): Long {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * 记录一次 show，返回更新后的模型。
     * 跨天时 [DataPetGuideShowTimesModel.thatDayCount] 置 1，同天则 +1；[DataPetGuideShowTimesModel.totalCount] 始终 +1。
     * 同步点：同时更新内存与 SP。
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun recordShow(
        uid: Long,
        type: Int,
        talentOrSkillType: Int = 0,
        talentOrSkillId: Long = 0L,
        context: Context? = AppResources.getInstance().context
    ): DataPetGuideShowTimesModel {
        val today = startOfToday()
        val list = getCachedList(context)
        val index = list.indexOfFirst { matches(it, uid, type, talentOrSkillType, talentOrSkillId) }
        val updated = if (index >= 0) {
            val existing = list[index]
            // For example, a record shown yesterday with thatDayCount 2 and totalCount 5 becomes 1
            // and 6. A record from today with the same counts becomes 3 and 6.
            val isSameDay = existing.date == today
            existing.copy(
                date = today,
                thatDayCount = if (isSameDay) existing.thatDayCount + 1 else 1,
                totalCount = existing.totalCount + 1
            )
        } else {
            DataPetGuideShowTimesModel(
                uid = uid,
                type = type,
                date = today,
                thatDayCount = 1,
                totalCount = 1,
                talentOrSkillType = talentOrSkillType,
                talentOrSkillId = talentOrSkillId
            )
        }
        // New keys are appended at the end. Existing keys keep their position, which is what
        // trimToLimit relies on for its order.
        if (index >= 0) list[index] = updated else list.add(updated)
        cache = list
        // Writes the whole list. Because list is the cache, the trim inside saveToPrefs also
        // shortens memory.
        saveToPrefs(list, context)
        return updated
    }

    private fun matches(
        record: DataPetGuideShowTimesModel,
        uid: Long,
        type: Int,
        talentOrSkillType: Int,
        talentOrSkillId: Long
    ): Boolean {
        // All four fields must be equal. Callers that omit the talent or skill arguments match
        // only records stored with 0 and 0L.
        return record.uid == uid
            && record.type == type
            && record.talentOrSkillType == talentOrSkillType
            && record.talentOrSkillId == talentOrSkillId
    }

    private fun saveToPrefs(list: MutableList<DataPetGuideShowTimesModel>, context: Context?) {
        // With a null context nothing is written and no trim happens. An empty list removes the
        // key instead of storing an empty array.
        if (context == null) return
        trimToLimit(list)
        if (list.isEmpty()) {
            SpUtils.remove(context, spKey)
        } else {
            SpUtils.put(context, spKey, GsonUtil.toJson(list))
        }
    }

    /**
     * 保存一条记录（包括手动构造的 [DataPetGuideShowTimesModel]）。
     * 只更新内存缓存。
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun saveRecord(model: DataPetGuideShowTimesModel, context: Context? = AppResources.getInstance().context) {
        val list = getCachedList(context)
        val index = list.indexOfFirst {
            matches(it, model.uid, model.type, model.talentOrSkillType, model.talentOrSkillId)
        }
        // Replaces the record by key without merging counts, so the model's own date and counts
        // become the cached state.
        if (index >= 0) list[index] = model else list.add(model)
        cache = list
        // 不写 SP，等 flush 或下次 recordShow 一起落盘
    }
}
