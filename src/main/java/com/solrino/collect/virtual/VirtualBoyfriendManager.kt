/*
 * Keeps process-wide state for a floating picture widget: the data supplying its jump and picture
 * URLs, the widget views that have been shown, and a record of the accounts that closed the widget
 * today. The record is a JSON array string, loaded lazily from the person service and parsed
 * lazily into an account-to-date map. shouldShowWidget combines login state, the picture URL and
 * isClosedToday. saveWidgetData adds the current account to today's record and writes the string
 * back.
 */
package com.solrino.collect.virtual

import android.util.LongSparseArray
import android.view.View
import com.solrino.base.R
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.boyfriend.DataVirtualBoyfriendWidget
import date.DateFormatter
import account.ServiceHub
import app.log.AppLogger
import org.json.JSONArray
import org.json.JSONObject

object VirtualBoyfriendManager {

    private var widgetData: DataVirtualBoyfriendWidget? = null

    /**
     * Null means not loaded yet. An empty string means loaded but empty, or discarded after a
     * failure, so the service is not asked again.
     */
    private var widgetDataJson: String? = null
    private var dateByAccount: LongSparseArray<String>? = null

    private var attachedViews: MutableList<View?>? = null

    fun setWidgetData(widgetData: DataVirtualBoyfriendWidget?) {
        this.widgetData = widgetData
    }

    fun clearViews() {
        attachedViews?.clear()
    }

    fun addWidgetView(widget: View?) {
        if (attachedViews == null) {
            attachedViews = ArrayList<View?>()
        }
        attachedViews?.add(widget)
    }

    /**
     * Views that are already GONE are skipped, and the list itself is kept, so clearViews must
     * follow to drop the references.
     */
    fun hideViews() {
        attachedViews?.forEach {
            it?.takeIf { view -> view.visibility != View.GONE }?.setVisibility(View.GONE)
        }
    }

    fun getWidgetDataJson(): String {
        if (widgetDataJson == null) {
            widgetDataJson = ServiceHub.getInstance().personService.widgetDataJson
        }
        return widgetDataJson ?: ""
    }

    // Each stored entry maps a date to the id of an account that closed the widget on that date
    fun getTodayCloseMap(): LongSparseArray<String>? {
        // The map is built once and then returned unchanged until saveWidgetData rebuilds it. If
        // the JSON string is empty, the map stays null and each later call returns null.
        if (dateByAccount == null) {
            val cachedWidgetJson: String = getWidgetDataJson()
            if (cachedWidgetJson.isNotEmpty()) {
                try {
                    val jsonArray = JSONArray(cachedWidgetJson)
                    val todayDateStr: String =
                        DateFormatter.format(ResourceUtils.getString(R.string.date_format_without_time))
                    dateByAccount = LongSparseArray()
                    for (i in 0 until jsonArray.length()) {
                        val accountObj: JSONObject? = jsonArray.getJSONObject(i)
                        // Only entries keyed by today's date count. An entry keyed by an earlier
                        // date gives 0 from optLong and is skipped.
                        val account: Long = accountObj?.optLong(todayDateStr) ?: 0L
                        if (account > 0) {
                            dateByAccount?.put(account, todayDateStr)
                        }
                    }
                } catch (e: Exception) {
                    widgetDataJson = ""
                    // Clearing leaves any partly filled map empty but non-null, so later calls
                    // return it without parsing again.
                    dateByAccount?.clear()
                    AppLogger.common("getTodayCloseWidgetList : exception = " + e.message)
                }
            }
        }
        return dateByAccount
    }

    fun getJumpUrl(): String? {
        return widgetData?.getVirtualBoyfriendUrl()
    }

    fun getPictureUrl(): String? {
        return widgetData?.getVirtualBoyfriendPictureUrl()
    }

    /**
     * Comparing against a freshly formatted date means an entry recorded on an earlier day no
     * longer matches.
     */
    fun isClosedToday(): Boolean {
        val accountMap: LongSparseArray<String>? = getTodayCloseMap()
        if (accountMap == null || accountMap.size() == 0) return false

        val todayDateStr: String =
            DateFormatter.format(ResourceUtils.getString(R.string.date_format_without_time))
        return todayDateStr == accountMap.get(ServiceHub.getInstance().accountService.accountId)
    }

    fun reset() {
        setWidgetData(null)
        clearViews()
    }

    fun refreshBottomHeight() {
        attachedViews?.forEach {
            (it as? VirtualBoyfriendWidget)?.setBottomSafeHeight()
        }
    }

    fun shouldShowWidget(): Boolean {
        if (!ServiceHub.getInstance().accountService.isLogin) return false
        val url = getPictureUrl()
        return !url.isNullOrEmpty() && !isClosedToday()
    }

    fun saveWidgetData() {
        val accountId: Long = ServiceHub.getInstance().accountService.accountId
        if (accountId <= 0) return

        try {
            val cached: String = getWidgetDataJson()
            val jsonArray: JSONArray = if (cached.isNotEmpty()) JSONArray(cached) else JSONArray()

            val latestArray: JSONArray = JSONArray()

            val todayDate: String =
                DateFormatter.format(ResourceUtils.getString(R.string.date_format_without_time))

            if (dateByAccount == null) dateByAccount = LongSparseArray()
            dateByAccount?.clear()

            val newEntry: JSONObject = JSONObject().apply {
                put(todayDate, accountId)
            }

            // The current account goes first, and old entries are appended only when keyed by
            // today, so other days are dropped. Example: for account 42 with stored entries for 7
            // today and 9 on an earlier day, the result holds 42, then 7. If 42 was already
            // stored, it appears twice in the array.
            dateByAccount?.put(accountId, todayDate)
            latestArray.put(newEntry)

            for (i in 0 until jsonArray.length()) {
                val entry: JSONObject? = jsonArray.getJSONObject(i)
                val id: Long = entry?.optLong(todayDate) ?: 0L
                if (id > 0L) {
                    latestArray.put(entry)
                    dateByAccount?.put(id, todayDate)
                }
            }

            widgetDataJson = latestArray.toString()
            AppLogger.common("updateSpBoyfriendWidgetData : spBoyfriendWidgetData = $widgetDataJson")
        } catch (e: Exception) {
            widgetDataJson = ""
            dateByAccount?.clear()
            AppLogger.common("updateSpBoyfriendWidgetData : exception = " + e.message)
        }

        // This also runs after the catch, so a failure writes the empty string and wipes the saved
        // record.
        ServiceHub.getInstance().personService.saveWidgetDataJson(widgetDataJson)
    }
}
