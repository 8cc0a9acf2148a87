/*
 * Holds process-wide danmaku state for radio playback and connects a UI listener,
 * preference-backed settings, a disk cache and RadioRequests. The single instance from getInstance
 * holds the style choice and scale, the per-account filter lists, the ids of deleted danmaku and a
 * one-shot in-memory danmaku list, so every caller reads and changes the same state. Network
 * callbacks update that state and then tell the one registered DanmakuListener. filterDanmakuList
 * applies the same state to a live BaseDanmaku list in place. Local danmaku for a set are stored
 * as a JSON file plus a saved server timestamp, and fetchNativeDanmaku returns them only while
 * that timestamp still matches the server.
 */
package com.solrino.radio.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.LongSparseArray
import app.appinit.AppResources
import app.log.AppLogger
import account.ServiceHub
import com.google.gson.reflect.TypeToken
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.NetworkException
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.encrypt.EncryptUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.config.DataConfigurationSub
import com.solrino.data.radio.DataRadioDanmakuDeleteParam
import com.solrino.data.radio.DataRadioDanmakuForbidUserParam
import com.solrino.data.radio.RadioDanmakuData
import com.solrino.radio.R
import com.solrino.radio.extension.readJsonAsync
import com.solrino.radio.extension.writeJsonAsync
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataDmStyle
import com.solrino.radio.network.data.DataRadioDanmakuFilter
import com.solrino.radio.network.data.DataRadioDanmakuFilterItem
import com.solrino.radio.network.response.ResponseDanmakuLasttime
import com.solrino.radio.network.response.ResponseDmStyleList
import com.solrino.radio.network.response.ResponseRadioDanmaduFilter
import com.solrino.radio.play.danmaku.DmStyleCallback
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.response.ResponseRadioDanmakuData
import com.solrino.sharedbox.utils.DisplayUtils
import master.flame.danmaku.danmaku.model.BaseDanmaku
import net.lanvotro.NetworkUtils2
import java.io.File
import java.util.Locale

/**
 * The constructor is private, so the instance is obtained through getInstance. init reads the
 * saved preferences once, when that instance is first created.
 */
class DanmakuManager private constructor() {

    val logTag: String? = DanmakuManager::class.simpleName

    /**
     * This is the preference key prefix for the server lastUpdateTime saved per set. The set id is
     * appended, so set 42 uses this prefix followed by 42.
     */
    val cacheKeyPrefix = "cache_radio_set_danmaku_lasttime_"

    /**
     * This is the application context captured at creation. It is used to read string resources
     * for the filter error toasts.
     */
    val context: Context = AppResources.getInstance().context

    /**
     * This is the current style id. It is 0 after resetStyleId or when no saved id exists, and it
     * is restored from the per-account preference only while saveStyleEnabled is true.
     */
    var styleId: Long = 0L

    /**
     * This multiplier is applied to DM_BASE_SIZE in getDmSize and is changed only through
     * setStyleScale.
     */
    var styleScale: Float = 1f
        private set

    /**
     * This is the style lookup by id. It stays null until loadDmStyles first runs, so getStyleById
     * returns null and getStyleType returns its default on earlier calls.
     */
    var dmStyles: LongSparseArray<DataDmStyle>? = null
        set(value) { field = value }

    /**
     * This is restored in init with a default of true. When it is false, filterDanmakuList removes
     * items whose q() is true, if the caller asks for that filtering.
     */
    var showAddOneDanma = true

    /**
     * These are the filter lists for the current account, as loaded by loadFilterData or replaced
     * by fetchFilterList. getFilterWords and getFilterUsers hand out its live lists, so local
     * additions and removals edit this object directly.
     */
    var filterCache: DataRadioDanmakuFilter? = null

    /**
     * These are the ids removed through deleteDanmaku or addDeletedDanmaku. The list is created
     * lazily by getDeletedDmIds, and ids are appended without any duplicate check.
     */
    private var deletedDmIds: MutableList<Long>? = null

    /**
     * When this is false, saveStyleId is ignored. It is set from preferences in init and from the
     * server config in applyConfigStyle.
     */
    var saveStyleEnabled = false
    /**
     * These two fields hand off a danmaku list for a single set: cacheDanmaku fills it and
     * takeCachedDanmaku empties it on read.
     */
    private var cachedSetId = 0L
    private val cachedDanmaku = mutableListOf<RadioDanmakuData>()

    /**
     * Only one listener is held, and registering another replaces the previous one.
     */
    var listener: DanmakuListener? = null
    /**
     * This counts consecutive failures of loadDmStyles and is reset to 0 on any success callback.
     */
    var retryCount = 0

    var styleDrawable: Drawable? = null

    companion object {
        /**
         * DM_BASE_SIZE and DM_PADDING are dp values, which getDmSize converts to px.
         */
        const val DM_SPACING = 10
        const val DM_ROW_SPACING = 15
        const val DM_ICON_SIZE = 22
        const val DM_BASE_SIZE = 26
        const val STYLE_MEDIUM = 1
        const val RIGHT_ICON_KEY = "dm_right_icon"
        const val LEFT_ICON_KEY = "dm_left_icon"
        const val MAX_RETRY_COUNT = 3
        const val SIZE_LARGE = 2
        const val SIZE_MEDIUM = 1
        const val DM_PADDING = 3
        const val SIZE_SMALL = 0
        const val WORD_FILTER_TYPE = 1001
        const val USER_FILTER_TYPE = 1002
        const val FILTER_TYPE_WITH_USER = 3

        /**
         * These are server error codes that addFilterItem marks as custom. The non-success branch
         * of its onSuccess turns them into toasts.
         */
        const val ERROR_CODE_WORD_LIMIT = 11829
        const val ERROR_CODE_USER_LIMIT = 11830
        const val ERROR_CODE_CUSTOM_MESSAGE = 11831

        /**
         * SYNCHRONIZED lazy initialization creates exactly one instance, even if getInstance is
         * first called from several threads at once.
         */
        private val lazyInstance: DanmakuManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DanmakuManager()
        }

        @JvmStatic
        fun getInstance(): DanmakuManager = lazyInstance
    }

    /**
     * The style id key is suffixed with the account id, so each account keeps its own saved style.
     * Without the saved-style flag, styleId stays 0.
     */
    init {
        saveStyleEnabled = RadioPrefsUtils.getPrefWithAppContext(
            "sp_key_save_danma_style_id", false
        ) as Boolean

        if (saveStyleEnabled) {
            styleId = (RadioPrefsUtils.getPrefWithAppContext(
                "sp_key_danma_style_id" + ServiceHub.getInstance().accountService.accountId, 0L
            ) as? Long) ?: 0L
        }

        showAddOneDanma = RadioPrefsUtils.getPrefWithAppContext(
            "sp_key_is_show_add_one_danma", true
        ) as Boolean
    }

    /**
     * This interface receives the state changes made here. Every call to it goes through the
     * nullable listener field, so nothing is sent while no listener is registered.
     */
    interface DanmakuListener {
        fun onDataRefresh()
        fun onDanmakuDeleted(danmakuIds: List<Long>)
        fun onFilterTypeSet(type: Int)
        fun onFilterWordChanged(filter: String?, isAdd: Boolean)
        fun onFilterUserChanged(filter: String?, isAdd: Boolean)
        fun onAddOneChanged(isShow: Boolean)
        fun onListCleared()
        fun isDisplayEnabled(): Boolean
    }

    /**
     * This persists the choice and then notifies the listener. filterDanmakuList reads
     * showAddOneDanma whenever isFilterAddOne is set.
     */
    fun saveShowAddOneDanma(isShow: Boolean) {
        showAddOneDanma = isShow
        RadioPrefsUtils.putPrefWithAppContext("sp_key_is_show_add_one_danma", isShow)
        listener?.onAddOneChanged(isShow)
    }

    /**
     * SIZE_SMALL gives 0.8 and SIZE_LARGE gives 1.2. SIZE_MEDIUM and any unknown value fall back
     * to 1.0.
     */
    fun setStyleScale(styleType: Int) {
        styleScale = when (styleType) {
            SIZE_SMALL -> 0.8f
            SIZE_LARGE -> 1.2f
            else -> 1.0f
        }
    }

    /**
     * The result is the scaled base size plus padding on both sides. For example, with SIZE_LARGE
     * it is 26 * 1.2 = 31.2dp of text plus 2 * 3dp of padding, with each part converted to px
     * separately before they are added.
     */
    fun getDmSize(): Int {
        val size = DisplayUtils.dpToPxCached(DM_BASE_SIZE * styleScale)
        val padding = DisplayUtils.dpToPxInt(DM_PADDING) * 2
        return size + padding
    }

    /**
     * A null config changes nothing. The flag is on only when recordDanmakuStyle is exactly "1".
     * Turning it off writes 0 to the account's saved style id, so re-enabling later starts from 0.
     * Turning it on loads that saved id into styleId.
     */
    fun applyConfigStyle(config: DataConfigurationSub?) {
        config?.let {
            val accountId = ServiceHub.getInstance().accountService.accountId
            val saveStyle = it.recordDanmakuStyle == "1"
            RadioPrefsUtils.putPrefWithAppContext("sp_key_save_danma_style_id", saveStyle)

            if (!saveStyle) {
                RadioPrefsUtils.putPrefWithAppContext(
                    "sp_key_danma_style_id" + accountId, 0L
                )
            }

            this.saveStyleEnabled = saveStyle
            if (saveStyle) {
                styleId = RadioPrefsUtils.getPrefWithAppContext(
                    "sp_key_danma_style_id" + accountId, 0L
                ) as Long
            }
        }
    }

    /**
     * When saving styles is off, this call is ignored entirely, including the in-memory styleId;
     * resetStyleId is the way to clear the style in that case.
     */
    fun saveStyleId(id: Long) {
        if (saveStyleEnabled) {
            styleId = id
            RadioPrefsUtils.putPrefWithAppContext(
                "sp_key_danma_style_id" + ServiceHub.getInstance().accountService.accountId, id
            )
        }
    }

    /**
     * Unlike saveStyleId, this writes the preference whether or not saving styles is enabled.
     */
    fun resetStyleId() {
        styleId = 0L
        RadioPrefsUtils.putPrefWithAppContext(
            "sp_key_danma_style_id" + ServiceHub.getInstance().accountService.accountId, styleId
        )
    }

    fun getCurrentStyleId(): Long = styleId

    /**
     * This returns null for a null id, for an unknown id, or before loadDmStyles has created the
     * map.
     */
    fun getStyleById(styleId: Long?): DataDmStyle? {
        return styleId?.let { dmStyles?.get(it) }
    }

    /**
     * Only the first call reads the disk cache, so styles are usable before the request returns.
     * Server styles then overwrite entries with the same id and are written back on a pool thread.
     * Each failure raises retryCount and issues another request while the count stays below
     * MAX_RETRY_COUNT. Starting from 0, failures 1 and 2 retry and failure 3 stops.
     */
    fun loadDmStyles(requestPage: String) {
        if (dmStyles == null) {
            dmStyles = LongSparseArray()
            val cachedStyles = DanmakuCache.readList(
                DanmakuCacheKeys.RADIO_DM_STYLE_DATA,
                object : TypeToken<ArrayList<DataDmStyle>?>() {}
            )
            cachedStyles?.forEach { style ->
                dmStyles?.put(style.id, style)
            }
        }

        RadioRequests.getInstance()?.fetchDmStyleList(requestPage, object : ApiResponseCallback<ResponseDmStyleList?>() {
            override fun onSuccess(response: ResponseDmStyleList?) {
                retryCount = 0
                response?.takeIf { it.isSuccess }?.data?.data?.let { styles ->
                    styles.forEach { style ->
                        dmStyles?.put(style.id, style)
                    }
                    ThreadPoolManager.getInstance().postTask {
                        DanmakuCache.writeList(DanmakuCacheKeys.RADIO_DM_STYLE_DATA, styles)
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                retryCount++
                if (retryCount < MAX_RETRY_COUNT) {
                    loadDmStyles(requestPage)
                }
                AppLogger.radioInfo(logTag, "get danma style fail ${throwable.message}")
            }
        })
    }

    /**
     * The list is created on first use, so callers always get a non-null list.
     */
    private fun getDeletedDmIds(): MutableList<Long> {
        return deletedDmIds ?: mutableListOf<Long>().also { deletedDmIds = it }
    }

    /**
     * This empties the list without dropping it, and does nothing if the list was never created.
     */
    fun clearDeletedDmIds() {
        deletedDmIds?.clear()
    }

    // ==================== 过滤数据 ====================

    private fun loadFilterData(): DataRadioDanmakuFilter {
        // Lookup order is the in-memory filterCache, then the disk object stored under the account
        // id, then an empty DataRadioDanmakuFilter. The result is kept in filterCache, so later
        // calls skip the disk read.
        return filterCache ?: (DanmakuCache.readObject(
            DanmakuCacheKeys.RADIO_DM_FILTER_DATA,
            DataRadioDanmakuFilter::class.java,
            ServiceHub.getInstance().accountService.accountId.toString()
        ) ?: DataRadioDanmakuFilter()).also { filterCache = it }
    }

    private fun getFilterWords(): MutableList<DataRadioDanmakuFilterItem> = loadFilterData().filterWordList

    private fun getFilterUsers(): MutableList<DataRadioDanmakuFilterItem> = loadFilterData().filterUserList

    /**
     * This flattens the live items into their filter strings. The returned list is new, so
     * changing it does not change the filters.
     */
    fun getFilterWordStrings(): List<String> {
        val list = mutableListOf<String>()
        for (item in getFilterWords()) list.add(item.filter)
        AppLogger.radioInfo(logTag, "getFilterWordList size = ${list.size}")
        return list
    }

    fun getFilterUserStrings(): List<String> {
        val list = mutableListOf<String>()
        for (item in getFilterUsers()) list.add(item.filter)
        AppLogger.radioInfo(logTag, "getFilterUserList size = ${list.size}")
        return list
    }

    fun getFilterEid(): String? = loadFilterData().eid

    /**
     * Callers get a copy, so they cannot add or remove items in the cached lists, although the
     * items themselves are shared.
     */
    fun getFilterCopy(): DataRadioDanmakuFilter = copyFilter(loadFilterData())

    /**
     * This copies the scalar fields and builds fresh lists that hold the same item objects.
     */
    private fun copyFilter(filter: DataRadioDanmakuFilter): DataRadioDanmakuFilter {
        val copy = DataRadioDanmakuFilter()
        copy.eid = filter.eid
        copy.filterCount = filter.filterCount
        copy.filterWordList.clear()
        copy.filterWordList.addAll(filter.filterWordList)
        copy.filterUserList.clear()
        copy.filterUserList.addAll(filter.filterUserList)
        return copy
    }

    /**
     * A null or empty target is never treated as self. Otherwise the target is compared with the
     * eid stored in the filter data.
     */
    fun isSelfEid(targetEid: String?): Boolean {
        return !TextUtils.isEmpty(targetEid) && TextUtils.equals(targetEid, getFilterEid())
    }

    /**
     * On a success response, the data goes to disk on a pool thread while filterCache gets a copy.
     * Because of this, later local edits to filterCache never change the object being serialized.
     * The caller's callback receives every onSuccess response, including non-success ones, after
     * the cache update.
     */
    fun fetchFilterList(requestPage: String, callback: ApiResponseCallback<ResponseRadioDanmaduFilter>? = null) {
        RadioRequests.getInstance().fetchDanmakuFilter(
            requestPage, BizType.RADIO_DANMAKU.code,
            object : ApiResponseCallback<ResponseRadioDanmaduFilter?>() {
                override fun onSuccess(response: ResponseRadioDanmaduFilter?) {
                    response?.takeIf { it.isSuccess }?.data?.let { data ->
                        ThreadPoolManager.getInstance().postTask {
                            DanmakuCache.writeObject(
                                DanmakuCacheKeys.RADIO_DM_FILTER_DATA, data,
                                ServiceHub.getInstance().accountService.accountId.toString()
                            )
                        }
                        filterCache = copyFilter(data)
                    }
                    callback?.onSuccess(response)
                }

                override fun onFailure2(throwable: Throwable) {
                    callback?.onFailure2(throwable)
                    AppLogger.radioInfo(logTag, "get shield list fail msg = ${throwable.message}")
                }
            }
        )
    }

    /**
     * This adds with isRepeat false, so no onFilterTypeSet notification is sent.
     */
    fun addFilterWord(requestPage: String, word: String = "", setId: Long, filterType: Int, targetEid: String?, callback: ApiResponseCallback<ResponseNoData>?) {
        addFilterItem(requestPage, word, setId, filterType, targetEid, false, callback)
    }

    /**
     * When offline, the callback gets a failure and a toast is posted, with no request sent. The
     * local item is removed only after a success response, and only for WORD_FILTER_TYPE or
     * USER_FILTER_TYPE.
     */
    fun deleteFilter(requestPage: String, filterType: Int, filterId: Long, callback: ApiResponseCallback<ResponseNoData>? = null) {
        if (!NetworkUtils2.isConnected(AppResources.getInstance().context)) {
            callback?.onFailure(Throwable())
            ToastUtils.postResource(R.string.radio_toast_connect_network)
            return
        }
        RadioRequests.getInstance().requestNoDataByIdOnly(requestPage, filterId, object : ApiResponseCallback<ResponseNoData?>() {
            override fun onSuccess(response: ResponseNoData?) {
                callback?.onSuccess(response)
                response?.takeIf { it.isSuccess }?.let { removeFilterItem(filterType, filterId) }
            }

            override fun onFailure2(throwable: Throwable) {
                callback?.onFailure(throwable)
                AppLogger.radioInfo(logTag, "delete shield or user fail msg = ${throwable.message}")
            }
        })
    }

    /**
     * The request is rejected when offline, and also when targetEid is the user's own eid while
     * setId is nonzero. It carries the trimmed word, and the local lists change only after a
     * success response. isRepeat adds an onFilterTypeSet notification: 1 for FILTER_TYPE_WITH_USER
     * and 0 for any other type.
     */
    fun addFilterItem(requestPage: String, word: String = "", setId: Long, filterType: Int, targetEid: String?, isRepeat: Boolean, callback: ApiResponseCallback<ResponseNoData>? = null) {
        if (!NetworkUtils2.isConnected(AppResources.getInstance().context)) {
            callback?.onFailure(Throwable())
            ToastUtils.postResource(R.string.radio_toast_connect_network)
            return
        }

        var eid = targetEid
        if (isSelfEid(targetEid) && setId != 0L) {
            callback?.onFailure(Throwable())
            ToastUtils.postResource(R.string.radio_filter_host_danmaku)
            return
        }
        // filter type 1 is sent without the target user
        if (filterType == 1) eid = null
        RadioRequests.getInstance().submitNoDataComposite(
            requestPage, word.trim(), setId, filterType, eid, BizType.RADIO_DANMAKU.code,
            object : ApiResponseCallback<ResponseNoData>() {
                // This flags the two limit codes and the custom message code as custom error codes
                // for this request.
                override fun isCustomErrorCode(errorCode: Int, errorMessage: String?): Boolean {
                    return errorCode == ERROR_CODE_WORD_LIMIT || errorCode == ERROR_CODE_USER_LIMIT || errorCode == ERROR_CODE_CUSTOM_MESSAGE
                }

                override fun onSuccess(response: ResponseNoData?) {
                    callback?.onSuccess(response)

                    if (response?.isSuccess == true) {
                        var typeToNotify = 0
                        if (isRepeat) {
                            typeToNotify = if (filterType == FILTER_TYPE_WITH_USER) 1 else 0
                            listener?.onFilterTypeSet(typeToNotify)
                        }
                        // Uses the original targetEid and the trimmed word. The word entry is
                        // added when not empty, and the user entry only for FILTER_TYPE_WITH_USER.
                        addLocalFilter(filterType, word.trim(), targetEid)
                    } else {
                        // The two limit codes format the cached filterCount into their resource
                        // strings; a count of 50, for example, shows 50 in the toast.
                        // ERROR_CODE_CUSTOM_MESSAGE shows the server's own message, and any other
                        // code is only logged.
                        response?.baseHeader?.let { baseHeader ->
                            val filterData = loadFilterData()
                            val count = filterData.filterCount
                            when (baseHeader.code) {
                                ERROR_CODE_WORD_LIMIT -> {
                                    val message = String.format(context.getString(R.string.radio_danmaku_filter_error_11829), count)
                                    ToastUtils.show4(message)
                                }
                                ERROR_CODE_USER_LIMIT -> {
                                    val message = String.format(context.getString(R.string.radio_danmaku_filter_error_11830), count)
                                    ToastUtils.show4(message)
                                }
                                ERROR_CODE_CUSTOM_MESSAGE -> {
                                    ToastUtils.show4(response?.baseHeader?.msg)
                                }
                            }
                            AppLogger.radioInfo(logTag, "add shield word or user fail code = ${baseHeader.code}")
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    callback?.onFailure2(throwable)
                    AppLogger.radioInfo(logTag, "add shield word or user fail msg = ${throwable.message}")
                }
            }
        )
    }

    /**
     * New items carry only their filter text and live only in filterCache's lists, since nothing
     * in this class writes them to disk. Each addition notifies the listener with isAdd true.
     */
    fun addLocalFilter(filterType: Int, word: String, targetEid: String?) {
        if (word.isNotEmpty()) {
            val wordItem = DataRadioDanmakuFilterItem()
            wordItem.filter = word
            getFilterWords().add(wordItem)
            listener?.onFilterWordChanged(word, true)
        }

        if (filterType == FILTER_TYPE_WITH_USER) {
            val userItem = DataRadioDanmakuFilterItem()
            userItem.filter = targetEid
            getFilterUsers().add(userItem)
            listener?.onFilterUserChanged(targetEid, true)
        }
    }

    /**
     * This removes at most one item, the first whose id matches, and notifies the listener with
     * that item's text. Unknown filter types and unmatched ids change nothing.
     */
    fun removeFilterItem(filterType: Int, filterId: Long) {
        when (filterType) {
            WORD_FILTER_TYPE -> {
                val iterator = getFilterWords().iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == filterId) {
                        iterator.remove()
                        listener?.onFilterWordChanged(item.filter, false)
                        break
                    }
                }
            }
            USER_FILTER_TYPE -> {
                val iterator = getFilterUsers().iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == filterId) {
                        iterator.remove()
                        listener?.onFilterUserChanged(item.filter, false)
                        break
                    }
                }
            }
        }
    }

    /**
     * Ids are appended without a duplicate check, and the listener is then notified with only the
     * new ids.
     */
    fun addDeletedDanmaku(danmakuIds: List<Long>) {
        getDeletedDmIds().addAll(danmakuIds)
        listener?.onDanmakuDeleted(danmakuIds)
    }

    /**
     * When offline, only a toast is posted and the callback is never invoked. Otherwise the
     * outcome goes to the callback, with failures delivered through onFailure.
     */
    fun fetchRadioDanmaku(requestPage: String, danmakuId: Long, callback: ApiResponseCallback<ResponseRadioDanmakuData>?) {
        if (!NetworkUtils2.isConnected(AppResources.getInstance().context)) {
            ToastUtils.postResource(R.string.radio_toast_connect_network)
            return
        }
        RadioRequests.getInstance().fetchRadioDanmakuData(requestPage, danmakuId, object : ApiResponseCallback<ResponseRadioDanmakuData>() {
            override fun onSuccess(response: ResponseRadioDanmakuData?) {
                callback?.onSuccess(response)
            }

            override fun onFailure2(throwable: Throwable) {
                callback?.onFailure(throwable)
                AppLogger.radioInfo(logTag, "get danma fail, msg = ${throwable.message}")
            }
        })
    }

    /**
     * First, loadLocalDanmaku finds a list in memory or in the set's JSON file. Then
     * queryServerIfEmpty uses timestamps to decide whether that list is still current. The
     * callback gets the local list or null, and for set id 0 it is never called.
     */
    fun fetchNativeDanmaku(requestPage: String, radioDramaSetId: Long, callback: (List<RadioDanmakuData>?) -> Unit) {
        AppLogger.radioInfo(logTag, "getNativeDanmaku: try get danma   ------------- >")
        loadLocalDanmaku(radioDramaSetId) { nativeDanmu ->
            queryServerIfEmpty(requestPage, radioDramaSetId, this, callback, nativeDanmu)
        }
    }

    /**
     * A non-empty memory list wins and is consumed by takeCachedDanmaku. Otherwise the set's file
     * is read asynchronously and parsed.
     */
    private fun loadLocalDanmaku(radioDramaSetId: Long, callback: ((List<RadioDanmakuData>?) -> Unit)?) {
        AppResources.getInstance().getContext()
        if (radioDramaSetId != 0L) {
            val cachedDanmu = takeCachedDanmaku(radioDramaSetId)
            if (cachedDanmu != null && cachedDanmu.isNotEmpty()) {
                AppLogger.radioInfo(logTag, "local memory have danma data, radioDramaSetId = $radioDramaSetId size = ${cachedDanmu.size}")
                callback?.invoke(cachedDanmu)
            } else {
                val danmakuFile = File(getDanmakuFilePath(radioDramaSetId))
                readJsonAsync(danmakuFile) { json ->
                    parseLocalDanmaku(this, radioDramaSetId, callback, json)
                }
            }
        }
    }

    /**
     * Null or empty local data yields null at once. Otherwise the local list is used only when the
     * server reports a nonzero lastUpdateTime equal to the one saved by saveDanmakuToServer. For
     * example, a saved 5 and a server 5 return the list, while a saved 5 and a server 6 return
     * null. A zero server time, a non-success response and a request failure all return null.
     */
    private fun queryServerIfEmpty(requestPage: String, radioDramaSetId: Long, danmakuManager: DanmakuManager, callback: (List<RadioDanmakuData>?) -> Unit, nativeDanmu: List<RadioDanmakuData>?) {
        if (nativeDanmu == null || nativeDanmu.isEmpty()) {
            AppLogger.radioInfo(logTag, "getNativeDanmaku: local danma null,query server")
            callback.invoke(null)
        } else {
            val danmaRequest = RadioRequests.getInstance()
            danmaRequest?.fetchDanmakuLasttime(requestPage, radioDramaSetId, object : ApiResponseCallback<ResponseDanmakuLasttime?>() {
                override fun onSuccess(response: ResponseDanmakuLasttime?) {
                    if (response?.isSuccess == true && response.data != null) {
                        val serverLastTime = response.data?.lastUpdateTime
                        AppLogger.radioInfo(logTag, "completed: server last time $serverLastTime")
                        if (serverLastTime == null || serverLastTime != 0L) {
                            val localLastTime = danmakuManager.getLocalLastTime(radioDramaSetId)
                            AppLogger.radioInfo(logTag, "completed: local last time $localLastTime")
                            if (localLastTime == serverLastTime) {
                                AppLogger.radioInfo(logTag, "completed: use local danma")
                                callback.invoke(nativeDanmu)
                                return
                            }
                        }
                    }
                    AppLogger.radioInfo(logTag, "completed: query finish server time,but need more server danma")
                    callback.invoke(null)
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.radioInfo(logTag, "failure: query last time fail,update server danma")
                    callback.invoke(null)
                }
            })
        }
    }

    /**
     * Null or empty JSON, or JSON that parses to null, gives null to the callback. An empty parsed
     * list is passed on unchanged, and queryServerIfEmpty later treats it as missing.
     */
    private fun parseLocalDanmaku(danmakuManager: DanmakuManager, radioDramaSetId: Long, callback: ((List<RadioDanmakuData>?) -> Unit)?, json: String?) {
        var nativeDanmu: List<RadioDanmakuData>? = null
        if (!TextUtils.isEmpty(json)) {
            nativeDanmu = GsonUtil.fromJsonList(json, RadioDanmakuData::class.java)
        }
        if (nativeDanmu === null) {
            AppLogger.radioInfo(danmakuManager.logTag, "local json not have danma data")
        } else {
            AppLogger.radioInfo(danmakuManager.logTag, "local json have danma data radioDramaSetId = $radioDramaSetId size = ${nativeDanmu.size}")
        }
        callback?.invoke(nativeDanmu)
    }

    /**
     * Set id 0 gives null. A set with no saved time gives 0, which never matches, because
     * queryServerIfEmpty accepts only nonzero server times.
     */
    fun getLocalLastTime(radioDramaSetId: Long): Long? {
        val context = AppResources.getInstance().getContext()
        return if (radioDramaSetId != 0L) RadioPrefsUtils.getPref(context, cacheKeyPrefix + radioDramaSetId, 0L) as Long else null
    }

    /**
     * This fetches the set's server lastUpdateTime and writes the list as JSON to the local
     * danmaku file. The timestamp is saved only after the write reports success, so a stored time
     * always refers to a completed write. Request failures and non-success responses leave both
     * the file and the timestamp untouched.
     */
    fun saveDanmakuToServer(requestPage: String, radioDramaSetId: Long, danmuList: List<RadioDanmakuData>) {
        val context = AppResources.getInstance().getContext()
        val danmaRequest = RadioRequests.getInstance()
        danmaRequest?.fetchDanmakuLasttime(requestPage, radioDramaSetId, object : ApiResponseCallback<ResponseDanmakuLasttime?>() {
            override fun onSuccess(response: ResponseDanmakuLasttime?) {
                if (response?.isSuccess == true && response.data != null) {
                    val lastUpdateTime = response.data?.lastUpdateTime
                    GsonUtil.toJson(danmuList)?.let { json ->
                        writeJsonAsync(json, getDanmakuFilePath(radioDramaSetId)) { success ->
                            if (success) RadioPrefsUtils.putPref(context, cacheKeyPrefix + radioDramaSetId, lastUpdateTime)
                        }
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {}
        })
    }

    fun registerListener(listener: DanmakuListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    /**
     * This copies fields from the library object into RadioDanmakuData. isMyselfSend is computed
     * by comparing the copied eid with the user's own eid, and a null input gives null.
     */
    fun toRadioDanmakuData(danmakuItem: BaseDanmaku?): RadioDanmakuData? {
        return danmakuItem?.let {
            RadioDanmakuData().apply {
                danmakuId = it.h
                danmakuSource = it.f()
                eid = it.E
                content = it.d?.toString()
                isMyselfSend = isSelfEid(it.E)
                relativeTime = it.l()
                styleId = it.P
            }
        }
    }

    /**
     * A null list gives null and an empty list gives an empty list. Items that convert to null are
     * skipped.
     */
    fun convertDanmakuList(danmakuList: List<BaseDanmaku>?): ArrayList<RadioDanmakuData>? {
        return danmakuList?.let { list ->
            ArrayList<RadioDanmakuData>().apply {
                list.forEach { item ->
                    toRadioDanmakuData(item)?.let { add(it) }
                }
            }
        }
    }

    /**
     * A null setId sends nothing. The eids are deduplicated and the user's own eid is left out, so
     * a list with A, A and self sends only A. The response is ignored.
     */
    fun forbidUsers(requestPage: String?, danmakuList: ArrayList<RadioDanmakuData>?, setId: Long?) {
        setId ?: return
        danmakuList?.let { list ->
            val uidList = ArrayList<String?>(list.size)
            list.forEach { item ->
                if (item != null && !uidList.contains(item.eid) && !isSelfEid(item.eid)) {
                    uidList.add(item.eid)
                }
            }
            AppLogger.radioInfo(logTag, "forbid user in list id:$uidList")
            val params = DataRadioDanmakuForbidUserParam()
            params.uidList = uidList
            params.dramaId = setId
            RadioRequests.getInstance().forbidDanmakuUser(requestPage, params, object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(response: ResponseNoData?) {}
                override fun onFailure2(throwable: Throwable) {}
            })
        }
    }

    /**
     * Ids are deduplicated before the request, and they are recorded locally only on a success
     * response. Analytics get a result for every response, using the header code and message when
     * present and the callback's httpCode and httpMessage otherwise. Request failures are reported
     * only when they are a NetworkException.
     */
    fun deleteDanmaku(ctx: Context?, requestPage: String?, danmakuList: ArrayList<RadioDanmakuData>?, setId: Long?, radioId: Long?, isBlock: Boolean?) {
        danmakuList?.let { list ->
            val danmakuIds = ArrayList<Long>(list.size)
            for (item in list) {
                if (item != null && !danmakuIds.contains(item.danmakuId)) {
                    danmakuIds.add(item.danmakuId)
                }
            }
            AppLogger.radioInfo(logTag, "delete danma in list id:$danmakuIds")
            val params = DataRadioDanmakuDeleteParam()
            params.idList = danmakuIds
            RadioRequests.getInstance().deleteDanmaku(requestPage, params, object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(response: ResponseNoData?) {
                    if (response?.isSuccess == true) {
                        addDeletedDanmaku(danmakuIds)
                    }
                    val errorCode = response?.baseHeader?.code ?: httpCode
                    val errorMessage = response?.baseHeader?.msg ?: httpMessage
                    reportDeleteResult(ctx, setId, radioId, danmakuIds, errorCode, errorMessage, isBlock)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (throwable is NetworkException) {
                        reportDeleteResult(ctx, setId, radioId, danmakuIds, throwable.code, throwable.message, isBlock)
                    }
                }
            })
        }
    }

    /**
     * A null argument leaves its key out, except for danmakuId and is_block, which are always
     * sent. Ids 11 and 12 become "11,12", and no ids become an empty string. is_block is "1" only
     * for true, so null counts as "0".
     */
    fun reportDeleteResult(ctx: Context?, setId: Long?, radioId: Long?, danmakuIds: ArrayList<Long>?, errorCode: Int?, errorMessage: String?, isBlock: Boolean?) {
        val params = HashMap<String, String>(8)
        setId?.let { params["setId"] = it.toString() }
        radioId?.let { params["radioId"] = it.toString() }
        errorCode?.let { params["errorcode"] = it.toString() }
        errorMessage?.let { params["message"] = it }

        val idsBuilder = StringBuilder()
        danmakuIds?.forEach { idsBuilder.append(it.toString()).append(",") }
        // This drops the trailing comma that the loop leaves after the last id.
        if (idsBuilder.endsWith(",") && idsBuilder.isNotEmpty()) {
            idsBuilder.deleteCharAt(idsBuilder.length - 1)
        }
        params["danmakuId"] = idsBuilder.toString()

        if (isBlock == true) params["is_block"] = "1" else params["is_block"] = "0"

        AnalyticsManager.getInstance().createEventBuilderForPage(ctx, "default", "delete_pop-up_click_result")
            .setType("1")
            .setParams(params)
            .send()
    }

    /**
     * Null or empty lists are ignored. A non-empty list is appended to the items already held, and
     * the held set id becomes this call's setId.
     */
    fun cacheDanmaku(danmakuList: List<RadioDanmakuData>?, setId: Long) {
        if (danmakuList != null && danmakuList.isNotEmpty()) {
            cachedSetId = setId
            cachedDanmaku.addAll(danmakuList)
        }
    }

    /**
     * For a matching positive id, this returns a copy and clears the held items but keeps the id,
     * so a second take for set 7 returns an empty list. Any other id clears everything, resets the
     * held id to 0 and returns the now-empty held list.
     */
    fun takeCachedDanmaku(setId: Long): List<RadioDanmakuData>? {
        if (setId > 0 && setId == cachedSetId) {
            val result = mutableListOf<RadioDanmakuData>()
            result.addAll(cachedDanmaku)
            cachedDanmaku.clear()
            cachedSetId = setId
            return result
        }
        cachedDanmaku.clear()
        cachedSetId = 0L
        return cachedDanmaku
    }

    /**
     * For example, set 42 maps to the radio res dir followed by /42/42_danmaku.json.
     */
    fun getDanmakuFilePath(setId: Long): String? {
        val resDir = StoragePaths.getRadioResDir()
        return "$resDir/$setId/${setId}_danmaku.json"
    }

    /**
     * The checks run in the order member, event, theme, so a style with several flags reports the
     * first one that matches. Unknown ids and a null map give "nomal".
     */
    fun getStyleType(styleId: Long): String {
        val style = dmStyles?.get(styleId)
        return when {
            style == null -> "nomal"
            else -> when {
                style.isMemberType -> "member"
                style.isActiveType -> "event"
                style.isTopicType -> "theme"
                else -> "nomal"
            }
        }
    }

    /**
     * Both icons are prefetched as bitmaps at width by height into one shared map. Whichever load
     * finishes second sees the other's entry and triggers onDownloadSuccess, which receives both
     * URL hashes as keys. Each failed load calls onDownloadFailed on its own, so two failures give
     * two calls.
     */
    fun loadDanmakuStyleIcons(styleId: Long, leftIconUrl: String?, rightIconUrl: String?, width: Int, height: Int, styleCallback: DmStyleCallback?) {
        val iconMap = HashMap<String, Bitmap>()
        val leftIconKey = EncryptUtils.md5(leftIconUrl)
        val rightIconKey = EncryptUtils.md5(rightIconUrl)

        val context = AppResources.getInstance().getContext()
        val imageLoader = UxinImageLoader.getInstance()

        val leftLoadListener: ImageLoadListener<Any> = object : ImageLoadListener<Any>() {
            override fun onResourceReady(resource: Any): Boolean {
                if (resource is Bitmap) {
                    iconMap[LEFT_ICON_KEY] = resource
                    if (iconMap[RIGHT_ICON_KEY] != null) {
                        styleCallback?.onDownloadSuccess(styleId, leftIconKey, rightIconKey, iconMap)
                    }
                }
                return super.onResourceReady(resource)
            }

            override fun onLoadFailed(e: Exception?): Boolean {
                AppLogger.radioInfo(logTag, "download style res fail, leftIconUrl = $leftIconUrl")
                styleCallback?.onDownloadFailed(styleId)
                return super.onLoadFailed(e)
            }
        }

        val leftOptions = ImageLoadOptions.create()
            .setResizeSizePx(width, height)
            .enableBitmapResult()
            .setListener(leftLoadListener)
        imageLoader.prefetchUrl(context, leftIconUrl, leftOptions)
        val rightOptions = ImageLoadOptions.create()
            .setResizeSizePx(width, height)
            .enableBitmapResult()
            .setListener(object : ImageLoadListener<Any>() {
                override fun onResourceReady(resource: Any): Boolean {
                    if (resource is Bitmap) {
                        iconMap[RIGHT_ICON_KEY] = resource
                        if (iconMap[LEFT_ICON_KEY] != null) {
                            styleCallback?.onDownloadSuccess(styleId, leftIconKey, rightIconKey, iconMap)
                        }
                    }
                    return super.onResourceReady(resource)
                }

                override fun onLoadFailed(e: Exception?): Boolean {
                    AppLogger.radioInfo(logTag, "download style res fail, rightIconUrl = $rightIconUrl")
                    styleCallback?.onDownloadFailed(styleId)
                    return super.onLoadFailed(e)
                }
            })
        UxinImageLoader.getInstance().prefetchUrl(context, rightIconUrl, rightOptions)
    }

    // ==================== 弹幕过滤辅助函数 ====================

    fun filterDanmakuList(dmList: MutableList<out BaseDanmaku>?, isFilterAddOne: Boolean, isFilterWord: Boolean, isFilterUser: Boolean, isFilterDelete: Boolean) {
        // Items are removed from dmList in place. The tests run in this order: the q() check while
        // showAddOneDanma is off, then E against the user filters, then h against the deleted ids,
        // then the word filters. Any exception is logged, and the list stays as filtered up to
        // that point.
        try {
            AppLogger.radioInfo(logTag, "filterDmListData() called with: dmList size = ${dmList?.size.toString()}, isFilterAddOne = $isFilterAddOne, isFilterWord = $isFilterWord, isFilterUser = $isFilterUser, isFilterDelete = $isFilterDelete")
            dmList ?: return

            val filterWordList = getFilterWordStrings()
            val filterUserList = getFilterUserStrings()

            // The loop works on a copy of the deleted ids, so ids added while it runs are not
            // seen.
            val deleteDmIdList = ArrayList(getDeletedDmIds())

            AppLogger.radioInfo(logTag, "filterDmList   deleteDmIdList size = ${deleteDmIdList.size}")

            val iterator = dmList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()

                if (isFilterAddOne && !showAddOneDanma && item.q()) {
                    iterator.remove()
                    continue
                }

                if (isFilterUser && filterUserList.contains(item.E)) {
                    iterator.remove()
                    continue
                }

                if (isFilterDelete && deleteDmIdList.contains(item.h)) {
                    iterator.remove()
                    continue
                }

                // Matching is a case-insensitive substring test in the default locale; for
                // example, the text "Hello" is removed by the filter "ELL". The first matching
                // word removes the item and ends the inner loop.
                if (isFilterWord) {
                    for (filterWord in filterWordList) {
                        if (!TextUtils.isEmpty(item.d)) {
                            val danmuText = item.d.toString().lowercase(Locale.getDefault())
                            val lowerCaseFilter = filterWord.lowercase(Locale.getDefault())
                            if (danmuText.contains(lowerCaseFilter)) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
            }

            AppLogger.radioInfo(logTag, "filterDmList success , dmList size = ${dmList.size}")
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.radioInfo(logTag, "filterDmList exception ,  e =$e")
        }
    }
}
