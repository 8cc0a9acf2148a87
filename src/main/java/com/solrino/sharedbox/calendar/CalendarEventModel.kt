/*
 * Holds one calendar reminder: title, description, start and end times, and how many minutes early
 * to remind.
 */
package com.solrino.sharedbox.calendar

import com.solrino.base.network.BaseData

class CalendarEventModel(
    // 日程提醒信息
    var title: String?,
    var description: String?,
    var start: Long,
    var end: Long = 0,
    var earlyRemindMinutes: Int = 0, // 提前多久提醒
) : BaseData {

    /**
     * Only title, description and start are printed; end and earlyRemindMinutes are left out.
     */
    override fun toString(): String {
        return "CalendarEventModel {title=$title, description=$description, start=$start" +
                "}"
    }
}
