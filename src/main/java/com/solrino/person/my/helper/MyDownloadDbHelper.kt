/*
 * Runs download-database queries on ThreadPoolManager threads and delivers the results to
 * registered listeners through a main-looper handler. loadDownloadList turns the finished rows of
 * one biz into DataDownloadItem lists and groups radio drama sets under their drama.
 * refreshDownloadCounts counts unfinished rows and rows with status 2 across allDownTypes, and
 * refreshDownloadRecords hands over a raw capped cursor. Every query goes through queryDownloadDb,
 * which returns null on any exception, and the parsers treat a null cursor as empty. The single
 * instance shares one listener list, which each notify method walks when its posted task runs.
 */
package com.solrino.person.my.helper

import android.database.Cursor
import android.os.Looper
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.dbdownload.DownloadDbManager
import com.solrino.collect.dbdownload.DownloadQuery
import com.solrino.basemodule.download.RadioDownloadHelper
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.base.threadpool.ThreadPoolManager
import app.appinit.AppResources
import account.ServiceHub
import app.log.AppLogger
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class MyDownloadDbHelper private constructor() {

    companion object {

        const val TAG = "MyDownloadDbHelper"

        /**
         * SYNCHRONIZED lazy init means concurrent first calls to getInstance still build exactly
         * one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyDownloadDbHelper() }
        @JvmStatic
        fun getInstance(): MyDownloadDbHelper = instanceLazy.value
    }

    private val mainHandler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Down types used by the counts and cursor refreshes; roomDownTypes is the set queried when
     * biz resolves to ROOM.
     */
    private val allDownTypes = intArrayOf(2, 1, 0, -2, 3)

    private val roomDownTypes = intArrayOf(0, -2)

    /**
     * Stays null until the first non-null add, and while null every notify does nothing. The same
     * listener can be added twice and then gets each callback twice; remove takes out one
     * occurrence.
     */
    private var listeners: ArrayList<DownloadDbListener?>? = null

    fun addListener(listener: DownloadDbListener?) {
        if (listener == null) {
            return
        }
        if (listeners == null) {
            listeners = arrayListOf()
        }
        listeners?.add(listener)
    }

    fun removeListener(listener: DownloadDbListener?) {
        listeners?.remove(listener)
    }

    /**
     * The strings "1", "2" and "3" map to their own codes, and anything else, null included, maps
     * to ROOM.
     */
    fun getBizTypeCode(biz: String?): Int {
        return when (biz) {
            "1" -> BizType.RADIO_DRAMA.code
            "2" -> BizType.RECORD.code
            "3" -> BizType.VOICE.code
            else -> BizType.ROOM.code
        }
    }

    /**
     * requestId is passed back unchanged in onListLoaded so a caller can match replies to
     * requests. A null biz, or one that resolveDownTypes does not know, returns with no callback
     * at all.
     */
    fun loadDownloadList(
        requestId: Any,
        biz: String?,
        orderColumn: String = "last_modified_timestamp",
        sort: Int = 2
    ) {
        if (biz == null) {
            return
        }
        val downTypeArray = resolveDownTypes(biz) ?: return
        ThreadPoolManager.getInstance().postTask {
            queryListTask(downTypeArray, orderColumn, sort, requestId, biz)
        }
    }

    fun refreshDownloadCounts() {
        ThreadPoolManager.getInstance().postTask { loadCountsTask() }
    }

    fun refreshDownloadRecords() {
        ThreadPoolManager.getInstance().postTask { queryCursorTask() }
    }

    private fun queryCursorTask() {
        // Ordered by _id with sort 1 and capped at 23 rows. The open cursor goes to listeners as
        // is; the Downloading page's adapter closes it when the next one replaces it.
        val cursor = queryDownloadDb(allDownTypes, "_id", 1, 23)
        mainHandler.postSafely { notifyCursorListeners(cursor) }
    }

    private fun notifyCursorListeners(cursor: Cursor?) {
        listeners?.forEach { it?.onCursorLoaded(cursor) }
    }

    /**
     * Deleted rows are excluded and a limit is set only when one is given. Any exception from the
     * manager or the builder is logged and becomes null, which callers treat as an empty result.
     */
    private fun queryDownloadDb(
        downType: IntArray,
        orderField: String,
        sort: Int,
        limit: Int? = null
    ): Cursor? = try {
        val downloadDbManager = DownloadDbManager.getInstance(AppResources.getInstance().context)
        downloadDbManager.setAutoNotify(true)
        DownloadQuery.Builder().run {
            setDownTypes(downType)
            setIncludeDeleted(false)
            limit?.let { setLimit(it) }
            setOrder(orderField, sort)
            downloadDbManager.query(this)
        }
    } catch (e: Exception) {
        AppLogger.common(
            TAG, "realQueryDownloadDb exception , e = $e"
        )
        null
    }

    /**
     * Acts only when extraData4, read from the set_number column, is zero or negative and both ids
     * are known. It finds the stored set, looks up its detail through radioModuleService and
     * writes a positive parsed setNo to row dbId, e.g. setNo "12" gives updateSetNumber(12, dbId).
     * A missing set or a non-numeric setNo returns early. It runs on the worker thread during
     * parsing.
     */
    private fun updateSetNumber(
        dramaId: Long?,
        setId: Long?,
        dbId: Int,
        extraData4: Int
    ) {
        // 集序号缺失时重新查询并更新
        if (extraData4 <= 0 && dramaId != null && setId != null) {
            val model =
                RadioDownloadHelper.getInstance()
                    .findDownloadedSet(
                        setId, dramaId,
                        DataRadioDramaSet::class.java
                    )
                    ?: return

            val trackSetDetail =
                ServiceHub.getInstance().radioModuleService.findSetById(
                    (model.data as? DataRadioDramaSet)?.setId?.toString()
                )
            val setNumber = trackSetDetail?.setNo?.toIntOrNull() ?: return
            if (setNumber > 0) {
                RadioDownloadHelper.getInstance().updateSetNumber(
                    setNumber,
                    dbId
                )
            }
        }
    }

    /**
     * Serialises source with GsonUtil and parses it back as a DataRadioDrama, so the result is an
     * object built from the JSON instead of source itself.
     */
    private fun copyDrama(source: DataRadioDrama?): DataRadioDrama? {
        val json = GsonUtil.toJson(source)
        return GsonUtil.fromJson(json, DataRadioDrama::class.java)
    }

    /**
     * Returns the drama of the first item whose radioDramaId equals dramaId; items without a drama
     * yield null.
     */
    private fun findDramaInList(dataList: List<DataDownloadItem>?, dramaId: Long?): DataRadioDrama? =
        dataList?.firstOrNull {
            it?.radioDrama?.radioDramaId == dramaId
        }?.radioDrama

    /**
     * An unmatched biz gives null, which makes loadDownloadList stop before posting any task.
     */
    private fun resolveDownTypes(biz: String?): IntArray? = when (biz) {
        BizType.RADIO_DRAMA.code.toString() -> intArrayOf(1)
        BizType.RECORD_SET.code.toString() -> intArrayOf(2)
        BizType.VOICE.code.toString() -> intArrayOf(3)
        BizType.ROOM.code.toString() -> roomDownTypes
        else -> null
    }

    /**
     * A grouping head for one drama starts from a copy with an empty set list, to which
     * parseDownloadList then adds sets one by one.
     */
    private fun emptySetDrama(source: DataRadioDrama?): DataRadioDrama? =
        copyDrama(source)?.apply { setRespList = arrayListOf() }

    /**
     * Only rows with status 8 become items. The extra_data_4 column picks the shape: "0" is a
     * room, "1" is a set grouped under its drama, "2" and "3" are one item per set, and any other
     * value is dropped. An exception ends the scan and returns the items parsed so far.
     */
    private fun parseDownloadList(cursor: Cursor?): List<DataDownloadItem> {
        val dataList = arrayListOf<DataDownloadItem>()
        if (cursor == null) {
            return dataList
        }
        try {
            if (cursor.isClosed || !cursor.moveToFirst()) {
                return dataList
            }

            do {
                val dbStatus = cursor.getInt(cursor.getColumnIndex("status"))
                if (dbStatus == 8) {
                    val dbId = cursor.getInt(cursor.getColumnIndex("_id"))
                    val extraData = cursor.getString(cursor.getColumnIndex("extra_data_json"))
                    val localUrl = cursor.getString(cursor.getColumnIndex("local_uri")) ?: ""
                    val totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"))
                    val url = cursor.getString(cursor.getColumnIndex("referer"))
                    val dbType = cursor.getString(cursor.getColumnIndex("extra_data_4"))
                    val extraData4 = cursor.getInt(cursor.getColumnIndex("set_number"))

                    val downloadInfo = DataDownloadItem().apply {
                        this.dbType = dbType
                        this.dbId = dbId
                        this.dbStatus = dbStatus
                    }

                    when (dbType) {
                        "0" -> {
                            val roomInfo = parseLiveRoomInfo(extraData, localUrl, totalBytes)
                            downloadInfo.roomInfo = roomInfo
                            dataList.add(downloadInfo)
                        }

                        "1" -> {
                            val dataRadioDramaSet =
                                parseRadioDramaSet(dbId, extraData, localUrl, totalBytes, extraData4)
                            val dramaResp = dataRadioDramaSet?.radioDramaResp
                            if (dataRadioDramaSet != null && dramaResp != null) {
                                // referer holds the drama id here, and a non-numeric value throws
                                // NumberFormatException and ends the scan. Example: sets A and B
                                // of drama 7 and then set C of drama 9 give two items, the first
                                // holding two sets.
                                val dramaId = url?.toLong()
                                var drama = findDramaInList(dataList, dramaId)
                                // The first set seen for a drama adds a new item in row order;
                                // later sets of that drama add no item.
                                if (drama == null) {
                                    drama = emptySetDrama(dramaResp)
                                    downloadInfo.radioDrama = drama
                                    dataList.add(downloadInfo)
                                }
                                drama?.setRespList?.apply {
                                    add(dataRadioDramaSet)
                                }
                            }
                        }

                        "3",
                        "2" -> {
                            downloadInfo.radioDramaSet =
                                parseRadioDramaSet(dbId, extraData, localUrl, totalBytes, extraData4)
                            dataList.add(downloadInfo)
                        }

                        else -> {
                            // ignore
                        }
                    }
                }
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            AppLogger.common(TAG, "parserDownloadListCursor exception $e")
        }
        return dataList
    }

    /**
     * For statuses 8, 2, 1, 2 the first count is 3, because three rows are not 8, and the second
     * is 2. A failure midway still posts the counts reached so far, and a null cursor posts
     * nothing.
     */
    private fun parseDownloadingCounts(cursor: Cursor?) {
        if (cursor == null) {
            return
        }
        var unDownloadedCount = 0
        var downloadingCount = 0
        try {
            if (!cursor.isClosed && cursor.moveToFirst()) {
                do {
                    val dbStatus = cursor.getInt(cursor.getColumnIndex("status"))
                    if (dbStatus != 8) {
                        unDownloadedCount++
                    }
                    if (dbStatus == 2) {
                        downloadingCount++
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            AppLogger.common(TAG, "parserDownloadingCountCursor exception $e")
        }
        mainHandler.postSafely { notifyCountListeners(unDownloadedCount, downloadingCount) }
    }

    private fun notifyCountListeners(total: Int, downloading: Int) {
        listeners?.forEach { it?.onDownloadCountChanged(total, downloading) }
    }

    private fun parseRadioDramaSet(
        dbId: Int,
        extraData: String?,
        localUrl: String?,
        totalBytes: Long,
        extraData4: Int
    ) = GsonUtil.fromJson(extraData, DataRadioDramaSet::class.java)?.apply {
        this.dbId = dbId
        setAudioUrl = localUrl
        totalSizeBytes = totalBytes
    }.apply { updateSetNumber(this?.radioDramaId, this?.setId, dbId, extraData4) }

    private fun parseLiveRoomInfo(
        extraData: String?,
        localUrl: String?,
        totalBytes: Long
    ) = GsonUtil.fromJson(extraData, DataLiveRoomInfo::class.java)?.apply {
        videoLocalUrl = localUrl
        totalSizeBytes = totalBytes
    }

    /**
     * The cursor is closed once the list is fully built, before the post, and listeners get a list
     * even when it is empty, as with a null cursor.
     */
    private fun queryListTask(
        downTypeArray: IntArray,
        orderColumn: String,
        sort: Int,
        requestId: Any,
        biz: String
    ) {
        val cursor = queryDownloadDb(downTypeArray, orderColumn, sort, null)
        val dataList = parseDownloadList(cursor)
        cursor?.close()
        mainHandler.postSafely { notifyListListeners(requestId, biz, dataList) }
    }

    private fun notifyListListeners(requestId: Any, biz: String, dataList: List<DataDownloadItem>) {
        listeners?.forEach { it?.onListLoaded(requestId, biz, dataList) }
    }

    private fun loadCountsTask() {
        val cursor = queryDownloadDb(
            allDownTypes,
            "last_modified_timestamp",
            2,
            null
        )
        parseDownloadingCounts(cursor)
        cursor?.close()
    }

    /**
     * Each callback has an empty default, so implementers override only what they use; this class
     * calls all three on the main looper.
     */
    interface DownloadDbListener {
        fun onDownloadCountChanged(total: Int, downloading: Int) {}
        fun onCursorLoaded(cursor: Cursor?) {}
        fun onListLoaded(requestId: Any, bizType: String, dataList: List<DataDownloadItem>?) {}
    }

}
