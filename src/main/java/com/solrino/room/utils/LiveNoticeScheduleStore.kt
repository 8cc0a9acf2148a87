/*
 * Remembers, per room and account, when a live-notice reminder was shown, as a JSON list in shared
 * preferences, and answers whether it was already shown today. recordShow reads the list, trims
 * it, refreshes or appends the entry and writes it back; isNotShownToday scans the same list for a
 * matching key and today's date. The two calls share no in-memory state, only the stored string.
 */
package com.solrino.room.utils

import android.text.TextUtils
import com.solrino.base.utils.GsonUtil
import com.solrino.data.live.DataLiveNoticeScheduleBean
import app.appinit.AppResources
import account.ServiceHub
import app.time.TimeUtils
import java.util.ArrayList

/**
 * 直播预告提醒信息本地存储工具类（每个用户每天每个直播预告记录一次）
 */
class LiveNoticeScheduleStore {
    companion object {
        private val LIVE_NOTICE_SCHEDULE = "show_live_notice_schedule_room"

        private fun readSchedules(): MutableList<DataLiveNoticeScheduleBean> {
            val any: Any? = LiveSharedPreferencesUtils.getParam(
                AppResources.getInstance().context,
                LIVE_NOTICE_SCHEDULE, ""
            )
            var schedules: MutableList<DataLiveNoticeScheduleBean> = ArrayList()
            // An empty stored value yields an empty mutable list, so recordShow can append to it.
            if (!TextUtils.isEmpty(any as String?)) {
                schedules =
                    GsonUtil.fromJsonArray(any, DataLiveNoticeScheduleBean::class.java)
            }
            return schedules
        }

        fun isNotShownToday(roomId: Long): Boolean {
            val schedules: List<DataLiveNoticeScheduleBean> = readSchedules()
            val today = TimeUtils.formatDate(System.currentTimeMillis())
            val uid =
                ServiceHub.getInstance().accountService?.accountId
            // The key joins room id and account id as text, e.g. room 12 and account 345 give
            // "12345"; a null account id yields the text "null".
            val muid = roomId.toString() + uid.toString()
            for (schedule in schedules) {
                // A match needs both the same key and the same formatted date as now, so an entry
                // from yesterday does not block today's reminder.
                if (TextUtils.equals(
                        TimeUtils.formatDate(schedule.time),
                        today
                    ) && TextUtils.equals(schedule.mUid, muid)
                ) {
                    return false
                }
            }
            return true
        }

        fun recordShow(roomId: Long) {
            val dataLiveNoticeSchedule = DataLiveNoticeScheduleBean()
            dataLiveNoticeSchedule.time = System.currentTimeMillis()
            val uid =
                ServiceHub.getInstance().accountService?.accountId
            dataLiveNoticeSchedule.mUid = roomId.toString() + uid.toString()
            val schedules: MutableList<DataLiveNoticeScheduleBean> =
                readSchedules()
            // At 100 entries the oldest is dropped before adding, e.g. 100 becomes 99 then 100
            // again, so the list stays at most 100 long.
            if (schedules.size >= 100) {
                schedules.removeAt(0)
            }
            // Finding an existing entry depends on the bean's equals; a match only has its time
            // refreshed, so no second entry is added.
            val indexOf = schedules.indexOf(dataLiveNoticeSchedule)
            if (indexOf != -1) {
                schedules[indexOf].time = System.currentTimeMillis()
            } else {
                schedules.add(dataLiveNoticeSchedule)
            }
            LiveSharedPreferencesUtils.setParam(
                AppResources.getInstance().context,
                LIVE_NOTICE_SCHEDULE, GsonUtil.toJson(schedules)
            )
        }
    }
}
