/*
 * Tracks in-progress downloads from a database cursor and turns user taps into pause, resume or
 * restart calls on DownloadDbManager. Each cursor delivered to the registered listener first
 * updates isDownloading, then goes to the view, then schedules another refreshDownloadRecords call
 * 300 ms later; onUIPause cancels that chain and onUIResume restarts it. The bulk start/pause
 * action relies on isDownloading from the last cursor. If any record had status 2, it pauses every
 * record; otherwise it restarts status-16 records, resumes status-4 records and resumes live-room
 * playback downloads. Single taps and covert2DownOptBean read per-record fields from the same
 * columns.
 */
package com.solrino.person.my.download.presenter

import android.content.Context
import android.database.Cursor
import android.os.Looper
import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.GsonUtil
import com.solrino.basemodule.download.DownloadPlayBackManager
import com.solrino.collect.dbdownload.DownloadDbManager
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.down.DownPersonOptHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadingItem
import app.log.AppLogger
import radio2.RadioCursorView
import java.util.Timer

class MyDownloadingPresenter : BasePresenter2<RadioCursorView>() {

    companion object {
        /**
         * Delay between a delivered cursor and the next refreshDownloadRecords call.
         */
        const val REFRESH_DELAY_MS = 300L
        const val TAG = "DownloadingPresenter"
    }

    // True while any record in the last cursor has status 2
    private var isDownloading: Boolean = false
    private var timer: Timer? = null
    /**
     * Posts refreshRunnable on the main looper.
     */
    private val handler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper())

    private val downloadListener = object : MyDownloadDbHelper.DownloadDbListener {
        override fun onCursorLoaded(cursor: Cursor?) {
            super.onCursorLoaded(cursor)
            // The flag is updated before the view gets the cursor, so a bulk click made after this
            // render acts on this cursor's statuses.
            updateIsDownloadingStatus(cursor)
            ui?.showCursorData(cursor)

            // Cancelling before posting keeps at most one refresh pending, however many cursors
            // arrive.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS)
        }
    }

    private val refreshRunnable = Runnable { refreshIfVisible() }

    private fun refreshIfVisible() {
        // A paused run starts no query, so it schedules nothing further; onUIResume posts it
        // again.
        if (ui.isPaused()) {
            return
        }
        MyDownloadDbHelper.getInstance().refreshDownloadRecords()
    }

    fun allStartOrPauseClick(dbCursor: Cursor?) {
        if (dbCursor == null) {
            return
        }
        try {
            // A closed or empty cursor skips every download call, but the refresh below still
            // runs.
            if (!dbCursor.isClosed && dbCursor.moveToFirst()) {
                val pauseIds: MutableList<Long> = ArrayList()
                val failIds: MutableList<Long> = ArrayList()
                val resumeIds = ArrayList<Long>()
                do {
                    val id = dbCursor.getLong(dbCursor.getColumnIndex("_id"))
                    // The flag comes from the previous cursor, so one pass either pauses all rows
                    // or tries to restart or resume them. For example, statuses [2, 4] pause both
                    // ids, while [4, 16] resume the first and restart the second.
                    if (isDownloading) {
                        pauseIds.add(id)
                    } else {
                        val dbType =
                            dbCursor.getString(dbCursor.getColumnIndex("extra_data_4"))
                        val status = dbCursor.getInt(dbCursor.getColumnIndex("status"))
                        when (status) {
                            16 -> {
                                failIds.add(id)
                            }
                            4 -> {
                                resumeIds.add(id)
                            }
                            else -> {

                            }
                        }
                        // Called for every row when not downloading, whatever its status; only
                        // type "0" rows whose extra_data_2 is 3 lead to a playback resume.
                        downloadExtraFile(dbType, dbCursor)
                    }
                    if (!dbCursor.moveToNext()) {
                        break
                    }
                } while (true)

                // Ids are batched, so each DownloadDbManager method is called at most once per
                // click, and an empty list skips its call.
                if (isDownloading) {
                    if (pauseIds.isNotEmpty()) {
                        DownloadDbManager.getInstance(context)
                            .pauseDownload(*pauseIds.toLongArray())
                    }
                } else {
                    if (failIds.isNotEmpty()) {
                        DownloadDbManager.getInstance(context)
                            .restartDownload(*failIds.toLongArray())
                    }
                    if (resumeIds.isNotEmpty()) {
                        DownloadDbManager.getInstance(context)
                            .resumeDownload(*resumeIds.toLongArray())
                    }
                }
            }
            // Re-queries after the changes, so the next cursor, and with it isDownloading,
            // reflects the new statuses.
            MyDownloadDbHelper.getInstance().refreshDownloadRecords()
        } catch (e: Exception) {
            // An exception inside the row loop means none of the collected ids are submitted; it
            // is only logged.
            AppLogger.common(TAG, "allStartOrPauseClick exception , e = $e")
        }
    }

    private fun downloadExtraFile(dbType: String?, dbCursor: Cursor) {
        try {
            if (dbType == "0") {
                val data = dbCursor.getString(dbCursor.getColumnIndex("extra_data_json"))
                val resStatus = dbCursor.getString(dbCursor.getColumnIndex("extra_data_2"))
                // For type "0" rows, extra_data_json is parsed as live-room info and passed to the
                // playback path.
                val roomInfo: DataLiveRoomInfo? = GsonUtil.fromJson(data, DataLiveRoomInfo::class.java)

                if (!TextUtils.isEmpty(resStatus)) {
                    // A non-numeric extra_data_2 throws here and is caught below, so that row is
                    // only logged.
                    val downloadStatus = resStatus?.toInt() ?: 0
                    downloadLiveRoom(downloadStatus, context, roomInfo)
                }
            }

        } catch (e: Exception) {
            AppLogger.common(TAG, "downloadExtraFile exception , e = $e")
        }
    }

    private fun downloadLiveRoom(status: Int, context: Context, roomInfo: DataLiveRoomInfo?) {
        // Any status other than 3 does nothing.
        if (status == 3) {
            DownloadPlayBackManager.getInstance()
                .resumeDownload(context, roomInfo, "Android_MyDownloadFragment")
        }
    }

    fun updateIsDownloadingStatus(dbCursor: Cursor?) {
        if (dbCursor == null) {
            return
        }
        try {
            // Reset first, so a cursor with no status-2 row, or an empty or closed one, clears the
            // flag. It becomes true at the first status-2 row, and scanning stops there.
            isDownloading = false
            if (!dbCursor.isClosed && dbCursor.moveToFirst()) {
                do {
                    val status = dbCursor.getInt(dbCursor.getColumnIndex("status"))
                    if (status == 2) {
                        isDownloading = true
                        break
                    }
                } while (dbCursor.moveToNext())
            }
        } catch (e: Exception) {
            AppLogger.common(TAG, "updateIsDownloadingStatus exception , e = $e")
        }
    }

    fun covert2DownOptBean(dbCursor: Cursor?, position: Int): DownloadItem? {
        if (dbCursor == null) {
            return null
        }
        try {
            // Positions at or beyond count return null; e.g. count 3 with position 3 gives null.
            if (dbCursor.count <= position) {
                return null
            }
            dbCursor.moveToPosition(position)
            val dbId = dbCursor.getInt(dbCursor.getColumnIndex("_id"))
            val dbStatus = dbCursor.getInt(dbCursor.getColumnIndex("status"))
            val dbType = dbCursor.getString(dbCursor.getColumnIndex("extra_data_4"))
            val dbExtraData = dbCursor.getString(dbCursor.getColumnIndex("extra_data_json"))

            var contentId: Long = 0
            if (dbType != null) {
                // contentId depends on the type. "0" uses the room id, "1" the parent drama id
                // from radioDramaResp, and "2" and "3" the set id; any other type or a null parse
                // leaves 0. For example, type "2" with JSON setId 42 gives DownloadItem(status,
                // 42, _id, "2").
                when (dbType) {
                    "0" -> {
                        val roomInfo: DataLiveRoomInfo? = GsonUtil.fromJson(dbExtraData, DataLiveRoomInfo::class.java)
                        contentId = roomInfo?.roomId ?: 0
                    }
                    "1", "2", "3" -> {
                        val bean: DataRadioDramaSet? = GsonUtil.fromJson(dbExtraData, DataRadioDramaSet::class.java)
                        if ("1" == dbType) {
                            contentId = bean?.radioDramaResp?.radioDramaId ?: 0
                        } else {
                            contentId = bean?.setId ?: 0
                        }
                    }
                    else -> {}
                }
            }

            return DownloadItem(dbStatus, contentId, dbId, dbType)
        } catch (e: Exception) {
            // Column or parse errors return null, the same as an out-of-range position.
            AppLogger.common(TAG, "covert2DownOptBean exception , e = $e")
            return null
        }
    }

    fun handleDownloadItemClick(item: DataDownloadingItem?) {
        if (item == null) return
        // Statuses 1 and 2 both pause, 16 deletes then restarts, 4 resumes, and any other status
        // is ignored.
        when (item.dbStatus) {
            1 -> DownloadDbManager.getInstance(context).pauseDownload(item.dbId)
            2 -> DownloadDbManager.getInstance(context).pauseDownload(item.dbId)
            16 -> {
                // The stored resource for this type and content id is deleted before the record is
                // restarted.
                DownPersonOptHelper.getInstance().deleteResource(item.dbType, item.contentId)
                DownloadDbManager.getInstance(context).restartDownload(item.dbId)

                // Live-room rows also resume their playback download when resStatus is 3, matching
                // the bulk path.
                if (item.dbType == "0" && !TextUtils.isEmpty(item.resStatus)) {
                    val downloadStatus = item.resStatus?.toInt() ?: 0
                    downloadLiveRoom(downloadStatus, context, item.roomInfo)
                }
            }
            4 -> {
                DownloadDbManager.getInstance(context).resumeDownload(item.dbId)

                if (item.dbType == "0" && !TextUtils.isEmpty(item.resStatus)) {
                    val downloadStatus = item.resStatus?.toInt() ?: 0
                    downloadLiveRoom(downloadStatus, context, item.roomInfo)
                }
            }
            else -> {}
        }
    }

    override fun onUIDestory() {
        super.onUIDestory()
        MyDownloadDbHelper.getInstance().removeListener(downloadListener)
    }

    override fun onUIPause() {
        super.onUIPause()
        // Only the pending refresh is removed; onUIResume restarts the chain.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onUIResume() {
        super.onUIResume()
        handler.post(refreshRunnable)
    }

    fun registerDownloadListener() {
        MyDownloadDbHelper.getInstance().addListener(downloadListener)
    }

    /**
     * Returns the value from the last scanned cursor or from setDownloading, whichever ran later.
     */
    fun isDownloading(): Boolean = isDownloading

    fun setDownloading(isDownloading: Boolean) {
        this.isDownloading = isDownloading
    }

    fun trackDownloadingListShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "my_downloading_list_show"
        ).setEventType("7").commit()
    }
}
