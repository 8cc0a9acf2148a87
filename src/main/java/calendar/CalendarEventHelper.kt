/*
 * Static helpers that add, find and remove events in the Android calendar provider, where an event
 * is matched by its exact start time and title. The public entry points post work to
 * ThreadPoolManager. On that worker thread, queryEventIds looks up matching ids; the code then
 * inserts only when none exist, deletes each match, or posts a boolean to the handler from
 * commonService. An insert first resolves a calendar id (the first calendar row, or a newly
 * created local calendar), then writes the event row, then a reminder row tied to the new event
 * id. Each provider helper checks calendar permission before touching the provider, and failures
 * come back as negative codes that callers only log or ignore.
 */
package calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.CalendarContract
import android.text.TextUtils
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.ResourceUtils
import com.solrino.permission.PermissionCheck
import com.solrino.sharedbox.R
import com.solrino.sharedbox.calendar.CalendarEventModel
import app.appinit.AppResources
import account.ServiceHub
import app.log.AppLogger
import java.lang.ref.SoftReference
import java.util.TimeZone

/**
 * Holds no instance state: besides the callback interface, all behaviour lives in the companion
 * object.
 */
class CalendarEventHelper {
    /**
     * 异步查询日历事件结果回调
     */
    interface ResultCallback {
        /**
         * 接口执行结果
         * @param success 是否存在对应事件
         */
        fun onResult(success: Boolean)
    }

    /**
     * Members here are called on the class itself, so callers never construct CalendarEventHelper.
     */
    companion object {
        private const val TAG = "CalendarEventHelper"

        /**
         * Written to the NAME column of the calendar that createLocalCalendar creates.
         */
        private const val ACCOUNT_NAME = "Lumo"

        /**
         * Used both as the calendar's account name and owner account and in the sync-adapter query
         * parameters of the insert URI, so all of these must keep the same value.
         */
        private const val LOCAL_ACCOUNT_NAME = "LumoC"

        private const val ACCOUNT_DISPLAY_NAME = "Lumo Account"

        /**
         * Used when the model's earlyRemindMinutes is negative; for example, -1 yields an alert 5
         * minutes before the start.
         */
        private const val DEFAULT_REMINDER_MINUTES = 5

        /**
         * 插入日历事件
         */
        private fun insertEvent(model: CalendarEventModel?):Int {
            // The application context comes from AppResources, so this can run on a worker thread
            // without a caller-supplied context.
            val context: Context = AppResources.getInstance().context
            // Permission is checked before the model, so a missing WRITE_CALENDAR grant returns -2
            // even for a null model.
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                AppLogger.common(TAG, "has no permission write_calendar")
                return -2
            }
            AppLogger.common(TAG, "save calendar event data info :$model")
            if (null == model) {
                return -1
            }
            // Title and description must both be non-empty and start must be positive. A model
            // with start 0 is rejected here, and it could never be matched later either, because
            // queryEventIds refuses non-positive start times.
            if (TextUtils.isEmpty(model.title) || TextUtils.isEmpty(model.description) || model.start <= 0) {
                return -1
            }
            // See getOrCreateCalendarId; the returned id is written into the event row as is.
            val calendarId = getOrCreateCalendarId()
            val eventsUrl = CalendarContract.Events.CONTENT_URI
            val remindersUrl = CalendarContract.Reminders.CONTENT_URI
            val eventValue = ContentValues()
            eventValue.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            eventValue.put(CalendarContract.Events.TITLE, model.title)
            eventValue.put(CalendarContract.Events.DTSTART, model.start)
            // End is clamped to be no earlier than start: start 1000 with end 0 gives DTEND 1000,
            // a zero-length event, so the non-recurring event always has a DTEND.
            val endTime: Long = if (model.end > model.start) model.end else model.start
            eventValue.put(CalendarContract.Events.DTEND, endTime)
            eventValue.put(CalendarContract.Events.DESCRIPTION, model.description)
            // The provider requires an event time zone on insert; the device default is used.
            eventValue.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Any provider exception is logged and mapped to -1; the return inside catch exits the
            // whole function.
            val uri: Uri? = try {
                context.contentResolver.insert(eventsUrl, eventValue)
            } catch (e: Exception) {
                AppLogger.common(TAG, e.message)
                return -1
            }
            if (null == uri) {
                return -1
            }
            AppLogger.common(TAG, "save calendar events table success")
            // set reminder
            val reminderValues = ContentValues()
            // parseId reads the trailing numeric segment of the returned URI, which links the
            // reminder to the event just inserted.
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri))
            // A value of 0 is kept and means an alert at start time; only negative values fall
            // back to the default.
            reminderValues.put(CalendarContract.Reminders.MINUTES, if (model.earlyRemindMinutes >= 0) model.earlyRemindMinutes else DEFAULT_REMINDER_MINUTES)
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // If this insert fails, the event row already written stays in place and -1 is
            // returned. A later saveEventIfAbsent then finds that event and does not retry the
            // reminder.
            val uri2: Uri? = try {
                context.contentResolver.insert(remindersUrl, reminderValues)
            } catch (e: Exception) {
                AppLogger.common(TAG, e.message)
                return -1
            }
            if (null == uri2) {
                return -1
            }
            AppLogger.common(TAG, "save calendar reminders table success")
            // 0 means both the event row and the reminder row were written.
            return 0
        }

        /**
         * 插入日历事件，不存在同名事件
         */
        private fun saveEventIfAbsent(model: CalendarEventModel) {
            // A null result (bad input or no read permission) is treated like no match, so
            // insertion goes ahead and insertEvent applies its own checks.
            val queryExists = queryEventIds(model.start, model.title)
            if (!queryExists.isNullOrEmpty()) {
                AppLogger.common(TAG, "save calendar event data fail , because data already existed")
                return
            }
            // The result code of insertEvent is only logged; nothing is reported back to the
            // caller of saveEventAsync.
            AppLogger.common(TAG, "save calendar event data result : " + insertEvent(model))
        }

        /**
         * 查询日历id
         */
        private fun queryCalendarId(): Long {
            val context: Context = AppResources.getInstance().context
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                AppLogger.common(TAG, "has no permission read_calendar")
                return -1
            }
            // Queries every calendar with no projection or selection and takes the first row,
            // whatever its account. `use` closes the cursor, including on the early return.
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)
                .use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        // The id is read as an Int and widened to Long.
                        return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)).toLong()
                    }
                }
            // -1 when the provider has no calendar rows, which makes getOrCreateCalendarId create
            // one.
            return -1
        }

        /**
         * 创建日历，不存在日历账户的情况下
         */
        private fun createLocalCalendar(): Long {
            val context: Context = AppResources.getInstance().context
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                AppLogger.common(TAG, "has no permission write_calendar")
                return -2
            }
            val calendarUrl = CalendarContract.Calendars.CONTENT_URI
            val calendarValues = ContentValues()
            // ACCOUNT_TYPE_LOCAL marks the calendar as device-local rather than tied to a synced
            // account.
            calendarValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            calendarValues.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
            calendarValues.put(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT_NAME)
            calendarValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_DISPLAY_NAME)
            calendarValues.put(CalendarContract.Calendars.CALENDAR_COLOR, ResourceUtils.getColor(R.color.color_000000))
            // Owner access level lets events and reminders be inserted into this calendar.
            calendarValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            calendarValues.put(CalendarContract.Calendars.VISIBLE, 1)
            calendarValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            calendarValues.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1)
            calendarValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            calendarValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, LOCAL_ACCOUNT_NAME)
            calendarValues.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1)
            calendarValues.put(CalendarContract.Calendars.MAX_REMINDERS, 8)
            // Comma-separated reminder method constants of the provider; the list includes
            // METHOD_ALERT, the method insertEvent uses.
            calendarValues.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2,3,4")
            calendarValues.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2")
            calendarValues.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2")

            // addAccount
            val targetUri = calendarUrl.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build()
            // The provider lets only a caller flagged as a sync adapter, with the account name and
            // type repeated in the URI, create calendars; that is why targetUri carries these
            // query parameters.
            val uri: Uri? = try {
                context.contentResolver.insert(targetUri, calendarValues)
            } catch (e: Exception) {
                AppLogger.common(TAG, e.message)
                return -1
            }
            // The new calendar id is parsed from the returned URI, or -1 when the provider returns
            // null.
            return if (uri != null) ContentUris.parseId(uri) else -1
        }

        /**
         * 删除指定事件
         */
        private fun deleteEventsFor(model: CalendarEventModel) {
            // Matching is not limited to one calendar, so every non-deleted event with exactly
            // this start and title is removed.
            val eventIds = queryEventIds(model.start, model.title)
            // A null list (bad input or no read permission) deletes nothing; the result of each
            // deleteEvent is ignored.
            eventIds?.forEach { deleteEvent(it) }
        }

        /**
         * 删除指定id的日历事件
         *
         * @param eventId 事件id
         */
        private fun deleteEvent(eventId: Long): Int {
            val context: Context = AppResources.getInstance().context
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                AppLogger.common(TAG, "has no permission write_calendar")
                return -2
            }
            val eventsUrl = CalendarContract.Events.CONTENT_URI
            val remindersUrl = CalendarContract.Reminders.CONTENT_URI
            // Stays 0 if the event delete throws.
            var deleted = 0
            try {
                deleted = context.contentResolver.delete(eventsUrl, "(_id = ? )", arrayOf(eventId.toString()))
            } catch (e: Exception) {
                AppLogger.common(TAG, e.message)
            }
            // Reminder rows are removed in a separate call that runs even when the event delete
            // failed; its count is not part of the return value.
            try {
                context.contentResolver.delete(remindersUrl, "(event_id = ?)", arrayOf(eventId.toString()))
            } catch (e: Exception) {
                AppLogger.common(TAG, e.message)
            }
            return deleted
        }

        /**
         * 查询事件id
         * @param title 事件标题
         */
        private fun queryEventIds(startTime: Long, title: String?): List<Long>? {
            // Returns null, not an empty list, for invalid input or a missing permission, while
            // empty means the query ran and found nothing. Every caller tests with isNullOrEmpty,
            // so the two cases behave the same.
            if (startTime <= 0 || TextUtils.isEmpty(title)) {
                return null
            }
            val context: Context = AppResources.getInstance().context
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                AppLogger.common(TAG, "has no permission write_calendar")
                return null
            }
            val uris = CalendarContract.Events.CONTENT_URI
            val nameColumn = CalendarContract.Events._ID
            // Only the _id column is fetched.
            val columns = arrayOf(nameColumn)
            val whereArgs = arrayOf(startTime.toString(), title)
            var cursor: Cursor? = null
            val result: MutableList<Long> = ArrayList()
            try {
                // Both DTSTART and TITLE must match exactly: an event stored with start 1000 and
                // title "A" is not found for start 1001. Rows whose DELETED flag is 1 are skipped.
                cursor = context.contentResolver.query(uris, columns, "(" + CalendarContract.Events.DTSTART + " = ? and " + CalendarContract.Events.TITLE + " = ?" + ") and " + CalendarContract.Events.DELETED + " != 1", whereArgs, null)
                if (null != cursor && cursor.moveToFirst()) {
                    do {
                        result.add(cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID)))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // Because the exception is swallowed, an error partway through returns the ids
                // collected so far instead of null.
                AppLogger.common(TAG, e.message)
            } finally {
                // The cursor is closed in finally whether the query succeeded or threw.
                cursor?.close()
            }
            return result
        }

        /**
         * 异步保存事件
         */
        fun saveEventAsync(model: CalendarEventModel?) {
            // A null model is dropped silently.
            if (model == null) {
                return
            }
            // The duplicate check and insert run on a pool thread, so the provider I/O stays off
            // the caller's thread.
            ThreadPoolManager.getInstance().postTaskWithPriority(Runnable { saveEventIfAbsent(model) }, 0)
        }

        /**
         * 异步删除指定日历事件
         */
        fun deleteEventsAsync(model: CalendarEventModel?) {
            if (model == null) {
                return
            }
            // The lookup and deletes run on a pool thread; with a null model nothing is posted.
            ThreadPoolManager.getInstance().postTaskWithPriority(Runnable { deleteEventsFor(model) }, 0)
        }

        /**
         * 查询指定日历事件是否存在
         * @param callback 执行结果回调
         */
        fun queryExistsAsync(model: CalendarEventModel?, callback: ResultCallback?) {
            // The early false results are delivered synchronously on the caller's thread, while a
            // real answer arrives later through the handler.
            if (!PermissionCheck.hasCalendarPermission()) {
                callback?.onResult(false)
                return
            }
            if (model == null) {
                callback?.onResult(false)
                return
            }
            // With the SoftReference, the callback can be garbage-collected under memory pressure
            // before the lookup finishes, in which case no result is delivered.
            val weakCallBack: SoftReference<ResultCallback?> = SoftReference(callback)
            ThreadPoolManager.getInstance().postTaskWithPriority(Runnable { postExistsCallback(model, weakCallBack) }, 0)
        }

        private fun postExistsCallback(model: CalendarEventModel, weakCallBack: SoftReference<ResultCallback?>) {
            // Runs on the pool thread posted by queryExistsAsync.
            val eventIds = queryEventIds(model.start, model.title)
            val commonService = ServiceHub.getInstance().commonService
            // If commonService has no handler, the result is dropped and the callback is never
            // invoked.
            val handler: Handler? = commonService.getHandler()
            if (null != handler) {
                handler.post { deliverResult(weakCallBack, eventIds) }
            }
        }

        private fun deliverResult(weakCallBack: SoftReference<ResultCallback?>, eventIds: List<Long>?) {
            val callback = weakCallBack.get()
            // True only when at least one matching id was found; a null list from a failed
            // permission check or invalid model gives false.
            callback?.onResult(!eventIds.isNullOrEmpty())
        }

        private fun getOrCreateCalendarId(): Long {
            // Queries on every call, so once a calendar exists, later inserts reuse the first
            // calendar row instead of creating another.
            var calendarId = queryCalendarId()
            // 没有可用日历时创建本地日历
            if (calendarId <= 0) {
                // Any non-positive id triggers creation; a -2 or -1 from createLocalCalendar is
                // returned unchanged.
                calendarId = createLocalCalendar()
            }
            return calendarId
        }
    }
}
