/*
 * Formats an upload timestamp in epoch milliseconds for display: month and day when it falls in
 * the current year, otherwise a pattern taken from resources.
 */
@file:JvmName("TimeFormatter")

package ui.helper

import app.time.TimeUtils
import com.solrino.sharedbox.R
import java.util.Calendar
import java.util.Date
import date.DateFormatter
import app.appinit.AppResources

/**
 * 格式化上传时间，为 null 时返回空字符串
 */
fun formatUploadTime(uploadTime: Long?): String {
    if (uploadTime == null) {
        return ""
    }
    val currentCalendar = Calendar.getInstance()
    val currentYear = currentCalendar[Calendar.YEAR]
    // The current year is read first, because this line moves the same calendar to the upload
    // time.
    currentCalendar.time = Date(uploadTime)
    return if (currentCalendar[Calendar.YEAR] == currentYear) {
        TimeUtils.formatMonthDay(uploadTime)!!
    } else {
        DateFormatter.format(
            uploadTime, AppResources.getInstance().getString(R.string.detail_upload_time)
        )!!
    }
}
