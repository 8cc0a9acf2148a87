/*
 * Turns second or millisecond durations and epoch-millisecond timestamps into display strings:
 * zero-padded clock text, localized plural phrases through PluralUtils, and dates whose patterns
 * come from string resources. Methods without a Context parameter read their patterns through the
 * AppResources singleton and format through DateFormatter, so they depend on that singleton's
 * context. The relative-time methods share one split of target minus now into whole days, hours
 * and minutes, and show only the largest nonzero unit. The private day checks compare against the
 * current device clock in the default time zone and drive formatSmartDateTime and formatSmartDate.
 */
package app.time;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.appinit.AppResources;
import date.DateFormatter;

public class TimeUtils {

	/**
	 * 格式化时长 hh:mm:ss 格式
	 */
	public static String formatDuration(long duration) {
		// get hours
		final long Hours = duration / 3600;
		// get remaining minutes
		final long Minutes = (duration % 3600) / 60;
		// get remaining seconds
		final long Seconds = duration % 60;
		// Duration is in seconds, and hours are not folded into days. A part is padded only when
		// it has a single digit, so 3725 gives "01:02:05" and 360000 gives "100:00:00".
		String hour = "" + Hours;
		String minute = "" + Minutes;
		String second = "" + Seconds;
		if (hour.length() == 1)
			hour = "0" + hour;
		if (minute.length() == 1)
			minute = "0" + minute;
		if (second.length() == 1)
			second = "0" + second;
		return hour + ":" + minute + ":" + second;
	}

	/**
	 * 格式化 天 小时 分钟 秒
	 */
	public static String formatElapsed(Context context, long seconds) {
		// Shows only the largest unit that the input strictly exceeds. Integer division already
		// floors, so the floor call changes nothing for positive input. The boundaries are
		// exclusive: 90000 gives 1 day, but exactly 86400 gives 24 hours and exactly 60 gives 60
		// seconds.
		StringBuffer sb = new StringBuffer();
		if (seconds > 86400) {
			long t = Double.valueOf(Math.floor(seconds / (86400))).longValue();
			// The count is passed twice: first as the quantity that picks the plural form, then as
			// the format argument shown in the text.
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.recommend_time_day, t, t));
		} else if (seconds > 3600) {
			long t = Double.valueOf(Math.floor(seconds / (3600))).longValue();
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.recommend_time_hour, t, t));
		} else if (seconds > 60) {
			long t = Double.valueOf(Math.floor(seconds / (60))).longValue();
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.recommend_time_minute, t, t));
		} else {
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.recommend_time_second, seconds, seconds));
		}
		return sb.toString();
	}

	public static Date startOfCurrentYear() {
		// The year is read in the default time zone, so the result is local midnight of 1 January.
		Calendar calendar = Calendar.getInstance();
		return yearToDate(calendar.get(Calendar.YEAR));
	}

	/**
	 * 取当前的时间
	 */
	public static String formatNow() {
		// Formats the current clock time with the pattern from the time_format resource.
		return DateFormatter.format(System.currentTimeMillis(),
				AppResources.getInstance().context.getString(R.string.time_format));
	}

	/**
	 * 通过时间获取月份名称
	 */
	public static String getMonthName(Long timestamp) {
		Date date = new Date(timestamp);
		// A null timestamp throws on unboxing. No locale is given, so the month name follows the
		// device default locale.
		SimpleDateFormat format = new SimpleDateFormat("MMMM");
		return format.format(date);
	}

	/**
	 * 通过时间获取星期几名称
	 */
	public static String getWeekdayName(Long timestamp) {
		// The weekday name likewise follows the default locale.
		Date date = new Date(timestamp);
		SimpleDateFormat format = new SimpleDateFormat("EEEE");
		return format.format(date);
	}

	public static long getTodayStartMillis() {
		// Starts from now and zeroes every field below the day, which gives local midnight of
		// today in milliseconds.
		Calendar startTime = Calendar.getInstance();
		startTime.setTime(new Date());
		startTime.set(Calendar.HOUR_OF_DAY, 0);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.MILLISECOND, 0);
		return startTime.getTimeInMillis();
	}

	/**
	 * 返回剩余时间,如果剩余0,就只显示分钟
	 */
	public static String formatRelativeStart(Context cxt, long target, long now) {
		// The divisor constants fit in int, so the arithmetic stays exact in long. For example, a
		// diff of 90,061,000 ms splits into 1 day, 1 hour and 1 minute, and only the day is shown.
		// A negative diff makes every part zero or negative, so any target less than a whole
		// minute ahead falls to the just_now_start text.
		long diff = target - now;
		long days = diff / (1000 * 60 * 60 * 24);
		long hourFrame = diff % (1000 * 60 * 60 * 24);
		long hours = hourFrame / (1000 * 60 * 60);
		long minuteFrame = hourFrame % (1000 * 60 * 60);
		long minutes = minuteFrame / (1000 * 60);

		if (days > 0) {
			// Beyond 31 days, for example 45 days ahead, the month and day of the target are shown
			// instead of a count.
			if (days <= 31) {
				return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_days_after, days, days);
			} else {
				return formatMonthDay(target);
			}
		} else if (hours > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_hours_after, hours, hours);
		} else if (minutes >= 1) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_minutes_after, minutes, minutes);
		} else {
			return cxt.getString(R.string.just_now_start);

		}

	}

	/**
	 * 计划开播时间格式化
	 */
	public static String formatLiveStart(Context cxt, long target, long now) {
		// Unlike formatRelativeStart there is no day cap. Fewer than 10 whole minutes ahead,
		// including any past target, shows the live_start text; for example, 9 minutes 59 seconds
		// counts as 9 minutes and lands there.
		long diff = target - now;
		long days = diff / (1000 * 60 * 60 * 24);
		long hourFrame = diff % (1000 * 60 * 60 * 24);
		long hours = hourFrame / (1000 * 60 * 60);
		long minuteFrame = hourFrame % (1000 * 60 * 60);
		long minutes = minuteFrame / (1000 * 60);

		if (days > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_days_after, days, days);
		} else if (hours > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_hours_after, hours, hours);
		} else if (minutes >= 10) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.several_minutes_after, minutes, minutes);
		} else {
			return cxt.getString(R.string.live_start);
		}

	}

	/**
	 * 相对时间,如果剩余0,就只显示分钟
	 */
	public static String formatRelativeTime(Context cxt, long target, long now) {
		long diff = target - now;
		long days = diff / (1000 * 60 * 60 * 24);
		long hourFrame = diff % (1000 * 60 * 60 * 24);
		long hours = hourFrame / (1000 * 60 * 60);
		long minuteFrame = hourFrame % (1000 * 60 * 60);
		long minutes = minuteFrame / (1000 * 60);

		if (days > 0) {
			// Past 7 days, the month and day of the target are shown.
			if (days <= 7) {
				// The count is prepended and no format arguments are passed, so the plural text
				// acts as a suffix after the number chosen for that count.
				return days + PluralUtils.getQuantityStringLong(cxt, R.plurals.several_days_after_ex, days);

			} else {
				return formatMonthDay(target);
			}
		} else if (hours > 0) {
			return hours + PluralUtils.getQuantityStringLong(cxt, R.plurals.several_hours_after_ex, hours);
		} else if (minutes >= 1) {
			return minutes + PluralUtils.getQuantityStringLong(cxt, R.plurals.several_minutes_after_ex, minutes);
		} else {
			return cxt.getString(R.string.just_now_time);
		}

	}

	/**
	 * 把 HH:mm 格式转为 毫秒数(long), 解析失败返回 0
	 */
	public static long parseHourMinute(String paramString) {
		// For example, "08:30" gives 8*3,600,000 + 30*60,000 = 30,600,000. Null input, a missing
		// colon or non-digit parts throw inside the try and leave 0, and a valid "00:00" also
		// yields 0. Fields after the second are ignored, so "08:30:15" gives the same result.
		long result = 0L;
		try {
			String[] Arrays = paramString.split(":");
			result = Long.parseLong(Arrays[0]) * 60 * 60 * 1000 + Long.parseLong(Arrays[1]) * 60 * 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 预约开播-时间格式化
	 */
	public static String formatLivePreviewStart(Context cxt, long target, long now) {
		// Uses the same day, hour and minute split and the same 31-day cap as formatRelativeStart,
		// but with the live_preview plural resources.
		long diff = target - now;
		long days = diff / (1000 * 60 * 60 * 24);
		long hourFrame = diff % (1000 * 60 * 60 * 24);
		long hours = hourFrame / (1000 * 60 * 60);
		long minuteFrame = hourFrame % (1000 * 60 * 60);
		long minutes = minuteFrame / (1000 * 60);

		if (days > 0) {
			if (days <= 31) {
				return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_days_after, days, days);
			} else {
				return formatMonthDay(target);
			}
		} else if (hours > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_hours_after, hours, hours);
		} else if (minutes >= 1) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_minutes_after, minutes, minutes);
		} else {
			return cxt.getString(R.string.just_now_start);
		}

	}

	/**
	 * 显示预约时间状态
	 */
	public static String formatLivePreviewStatus(Context cxt, long target, long now) {
		// Mirrors formatLiveStart with the live_preview plurals: there is no day cap, and a target
		// under 10 whole minutes ahead, or in the past, shows the live_start text.
		long diff = target - now;
		long days = diff / (1000 * 60 * 60 * 24);
		long hourFrame = diff % (1000 * 60 * 60 * 24);
		long hours = hourFrame / (1000 * 60 * 60);
		long minuteFrame = hourFrame % (1000 * 60 * 60);
		long minutes = minuteFrame / (1000 * 60);

		if (days > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_days_after, days, days);
		} else if (hours > 0) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_hours_after, hours, hours);
		} else if (minutes >= 10) {
			return PluralUtils.getQuantityStringLong(cxt, R.plurals.live_preview_several_minutes_after, minutes, minutes);
		} else {
			return cxt.getString(R.string.live_start);
		}

	}


	/**
	 * 计算相差的天数, 解析失败返回 0
	 */
	public static int daysBetween(long date1, long date2) {
		// Equal instants return 0 at once, without any formatting.
		if (date1 == date2)
			return 0;
		// Both instants are cut to their local calendar date by formatting and reparsing, so the
		// result counts midnights crossed rather than elapsed time. For example, 23:00 on one day
		// to 01:00 the next gives 1. The result is positive when date2 is the later day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String sd1 = sdf.format(new Date(date1));
		String sd2 = sdf.format(new Date(date2));

		try {
			return (int) ((sdf.parse(sd2).getTime() - sdf.parse(sd1).getTime()) / (24 * 60 * 60 * 1000));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getYear(long time) {
		// The year comes from DateFormatter with a yyyy pattern; a null result maps to -1.
		String yy = DateFormatter.format(time, "yyyy");
		return yy != null ? Integer.parseInt(yy) : -1;
	}

	public static Date yearToDate(int year) {
		Calendar calendar = Calendar.getInstance();
		// clear() resets every field, so after the year is set the Date is 1 January 00:00:00.000
		// in the calendar's time zone.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		return calendar.getTime();
	}

	/**
	 * 日期是不是本周
	 */
	private static boolean isWithinThisWeek(Date date) {
		// Uses the deprecated Date getters: getYear counts from 1900, getMonth is zero-based,
		// getDay is the weekday with 0 for Sunday, and getDate is the day of the month. The middle
		// term reduces to date.getDay() > 0. The result is therefore true only for a date in
		// today's year and month, one to six days earlier, and not on a Sunday. For example, if
		// today is the 10th, a non-Sunday 5th passes.
		Date today = new Date();
		return date.getYear() == today.getYear() && date.getMonth() == today.getMonth() &&
				(today.getDay() - date.getDay()) < today.getDay() &&
				(today.getDate() - date.getDate()) > 0 &&
				(today.getDate() - date.getDate()) < 7;
	}

	/**
	 * Compares only the year, in the default time zone.
	 */
	private static boolean isThisYear(Date date) {
		Date today = new Date();
		return date.getYear() == today.getYear();
	}

	public static boolean isToday(Date date) {
		Date today = new Date();
		// True when the year, month and day of month all match the current local date.
		return date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today
				.getDate();
	}

	/**
	 * 是否是同一天
	 *
	 * @param dateFile 指定日期
	 */
	public static boolean isSameDay(Date date, Date dateFile) {
		// The same calendar-day test as isToday, but between two given dates, both read in the
		// default time zone.
		return date.getYear() == dateFile.getYear() &&
				date.getMonth() == dateFile.getMonth() &&
				date.getDate() == dateFile.getDate();
	}

	/**
	 * 判断给定时间戳是否是昨天
	 */
	public static boolean isYesterday(long provided) {
		Calendar yesterday = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so on 1 January yesterday is 31 December of
		// the previous year. Both the year and the day of year must match.
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(provided);
		return yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
				yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 日期是不是昨天
	 */
	private static boolean isYesterdayDate(Date date) {
		Date today = new Date();
		// True when the year and month match today's and the day of month is exactly one less.
		// Both smart formatters check it only after isToday.
		return date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() + 1 == today.getDate();
	}

	/**
	 * 显示短时间 , 主要计时时间
	 */
	public static String formatDurationShort(Context context, long seconds) {
		// Uses the same unit selection and exclusive boundaries as formatElapsed, with the time_*
		// plural resources. For example, 7200 gives 2 hours, 3600 gives 60 minutes and 59 gives 59
		// seconds.
		StringBuffer sb = new StringBuffer();
		if (seconds > 86400) {
			long t = Double.valueOf(Math.floor(seconds / (86400))).longValue();
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.time_day, t, t));
		} else if (seconds > 3600) {
			long t = Double.valueOf(Math.floor(seconds / (3600))).longValue();
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.time_hour, t, t));
		} else if (seconds > 60) {
			long t = Double.valueOf(Math.floor(seconds / (60))).longValue();
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.time_minute, t, t));
		} else {
			sb.append(PluralUtils.getQuantityStringLong(context, R.plurals.time_second, seconds, seconds));
		}
		return sb.toString();
	}

	/**
	 * 格式化倒计时 天、小时
	 *
	 * @param seconds 秒
	 */
	public static String formatCountdownDayHour(Context context, long seconds) {
		// 天
		long virtualTimedays = 60 * 60 * 24;
		// For example, 90,061 seconds gives 1 day and (90,061 - 86,400) / 3,600 = 1 hour. Leftover
		// minutes and seconds are dropped.
		long ninetyDay = seconds / virtualTimedays;
		// 小时
		long ninetyDayHour = (seconds - ninetyDay * virtualTimedays) / (60 * 60);
		// The plural form follows the day count; days and hours are the two format arguments.
		return PluralUtils.getQuantityStringLong(context, R.plurals.live_guard_countdown_time, ninetyDay, ninetyDay, ninetyDayHour);
	}

	/**
	 * @param millisecond 毫秒
	 */
	public static String formatCountdown(Context context, long millisecond) {
		// A null Context returns the literal "0" instead of a lookup.
		if (context == null) {
			return "0";
		}
		// 天
		long DayTime = millisecond / (1000 * 60 * 60 * 24);
		// 小时
		long hourTime = (millisecond - DayTime * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		// 分钟
		long minuteTime = (millisecond - DayTime * (1000 * 60 * 60 * 24) - hourTime * (1000 * 60 * 60)) / (1000 * 60);
		// 秒
		long secondTime = (millisecond - DayTime * (1000 * 60 * 60 * 24) - hourTime * (1000 * 60 * 60) - minuteTime * (1000 * 60)) / 1000;
		// Each part is what remains after the larger units are removed. Only the two leading units
		// are shown, and the plural form follows the first. For example, 3,723,000 ms is 0 days, 1
		// hour, 2 minutes and 3 seconds, giving the hour-minute text with 1 and 2. Under an hour,
		// minutes and seconds are shown even when both are 0.
		if (DayTime > 0) {
			return PluralUtils.getQuantityStringLong(context, R.plurals.lib_countdown_time_day_hour, DayTime, DayTime, hourTime);
		} else if (hourTime > 0) {
			return PluralUtils.getQuantityStringLong(context, R.plurals.lib_countdown_time_hour_minute, hourTime, hourTime, minuteTime);
		} else {
			return PluralUtils.getQuantityStringLong(context, R.plurals.lib_countdown_time_minute_seconds, minuteTime, minuteTime, secondTime);
		}
	}

	public static String formatDate(long date) {
		// Date only, using the date_format_without_time pattern.
		return DateFormatter.format(date, AppResources.getInstance().context.getString(R.string.date_format_without_time));
	}

	/**
	 * 获取日期和时间
	 * 早于今年的显示带年份的格式, 今年的显示不带年份的格式
	 */
	public static String formatDateSmart(long timestamp) {
		// Anything before local midnight of 1 January this year uses the pattern with the year.
		// Everything from then on, later years included, uses the pattern without it.
		if (timestamp < startOfCurrentYear().getTime()) {
			return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format2));
		} else {
			return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format_without_year));
		}
	}


	/**
	 * 毫秒数格式化为 天 时:分:秒
	 */
	public static String formatDhms(long times) {
		// For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second and prints
		// "1天01:01:01", while 3,600,000 prints "01:00:00". The day and its suffix appear only when
		// day > 0, and hours stay below 24 because days are split off. Any part that is zero or
		// negative prints "00", so negative input ends as "00:00:00".
		String result;
		long ms = times;
		long ss = 1000;
		long mi = ss * 60;
		long hh = mi * 60;
		long dd = hh * 24;


		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			if (hour < 10) {
				sb.append("0" + hour + ":");
			} else {
				sb.append(hour + ":");
			}
		} else {
			sb.append("00:");
		}
		if (minute > 0) {
			if (minute < 10) {
				sb.append("0" + minute + ":");
			} else {
				sb.append(minute + ":");
			}
		} else {
			sb.append("00:");
		}
		if (second > 0) {
			if (second < 10) {
				sb.append("0" + second);
			} else {
				sb.append(second + "");
			}
		} else {
			sb.append("00");
		}
		result = sb.toString();
		return result;
	}

	/**
	 * 时间戳转换为指定格式的String类型
	 */
	public static String formatSmartDateTime(Context context, long timestamp) {
		// A null Context returns null here rather than an empty string.
		if (context == null) {
			return null;
		}
		Date date = new Date(timestamp);

		// Order matters here: isWithinThisWeek also accepts the day before today, so today and
		// yesterday are tested first to get their own labels. Dates later this year match none of
		// the three day checks and fall through to the month-day pattern.
		if (isThisYear(date)) {
			// The hour-minute pattern is read through AppResources, while the day labels come from
			// the passed Context.
			DateFormat outputFormat = new SimpleDateFormat(
					AppResources.getInstance().context.getString(R.string.time_format_without_date_and_second));
			if (isToday(date)) {
				return outputFormat.format(date);
			} else if (isYesterdayDate(date)) {
				return context.getString(R.string.date_yestoday)
						+ outputFormat.format(date);
			} else if (isWithinThisWeek(date)) {
				// getDay returns 0 to 6, so exactly one of the seven lines sets the label, with 0
				// mapping to Sunday.
				String week = null;
				week = date.getDay() == 1 ? context.getString(R.string.monday) : week;
				week = date.getDay() == 2 ? context.getString(R.string.tuesday) : week;
				week = date.getDay() == 3 ? context.getString(R.string.wednesday) : week;
				week = date.getDay() == 4 ? context.getString(R.string.thursday) : week;
				week = date.getDay() == 5 ? context.getString(R.string.friday) : week;
				week = date.getDay() == 6 ? context.getString(R.string.saturday) : week;
				week = date.getDay() == 0 ? context.getString(R.string.sunday) : week;
				return week + " " + outputFormat.format(date);
			} else {
				// Other dates earlier this year use the pattern without year and seconds.
				return new SimpleDateFormat(
						AppResources.getInstance().context.getString(R.string.time_format_without_year_and_second2))
						.format(date);
			}
		} else {
			// Dates in other years, past or future, use the full pattern without seconds.
			return new SimpleDateFormat(
					AppResources.getInstance().context.getString(R.string.time_format_without_second2)).format(date);
		}
	}

	/**
	 * 格式化时间
	 */
	public static String formatDateTime(long timestamp) {
		// Reads the time_format2 pattern through AppResources.getString rather than through its
		// context field.
		return DateFormatter.format(timestamp, AppResources.getInstance().getString(R.string.time_format2));
	}

	/**
	 * 与当前同一年时不显示年份
	 */
	public static String formatDateTimeSameYear(long timestamp) {
		// The current year is read before the same Calendar is moved to the timestamp, so both
		// years come from the default time zone.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		Date date = new Date(timestamp);
		calendar.setTime(date);
		if (calendar.get(Calendar.YEAR) == year) {
			return DateFormatter.format(timestamp,
					AppResources.getInstance().context.getString(R.string.time_format_without_year_and_second));
		} else {
			return DateFormatter.format(timestamp,
					AppResources.getInstance().context.getString(R.string.time_format_without_second));
		}
	}

	/**
	 * 格式化时间 去除秒
	 */
	public static String formatDateTimeNoSecond(long timestamp) {
		return DateFormatter.format(timestamp,
				AppResources.getInstance().context.getString(R.string.time_format_without_second));
	}

	/**
	 * 时间戳转换为指定格式的String类型
	 */
	public static String formatSmartDate(Context context, long timestamp) {
		// Follows the same flow as formatSmartDateTime without the weekday step: today, yesterday,
		// other dates this year, then other years. All patterns come from the passed Context.
		if (context == null) {
			return null;
		}
		Date date = new Date(timestamp);

		if (isThisYear(date)) {
			DateFormat outputFormat = new SimpleDateFormat(
					context.getString(R.string.time_format_without_date_and_second));
			if (isToday(date)) {
				return outputFormat.format(date);
			} else if (isYesterdayDate(date)) {
				return context.getString(R.string.date_yestoday)
						+ outputFormat.format(date);
			} else {
				return new SimpleDateFormat(
						context.getString(R.string.time_format_without_year_and_second)).format(date);
			}
		} else {
			return new SimpleDateFormat(
					context.getString(R.string.time_format_without_second2)).format(date);
		}
	}

	/**
	 * 获取时间(不含日期和秒)
	 */
	public static String formatTimeNoDateSecond(long time) {
		return DateFormatter.format(time,
				AppResources.getInstance().context.getString(R.string.time_format_without_date_and_second));
	}

	/**
	 * 时间戳格式化为不含日期的时间
	 */
	public static String formatClock(long timestamp) {
		// Time of day only, using the time_format_without_date pattern.
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format_without_date));
	}

	public static String formatClockCopy(long timeLeft) {
		// Same call and pattern as formatClock, so it returns the same text for the same input.
		return DateFormatter.format(timeLeft, AppResources.getInstance().context.getString(R.string.time_format_without_date));
	}

	/**
	 * 格式化为小时、分钟
	 */
	public static String formatMinutesAsHours(Context cxt, long mins) {
		// For example, 125 minutes gives 2 hours 5 minutes through the hour-minute plural, and 120
		// gives the hours-only form. 45, or any negative value, stays in minutes. Whenever hours
		// are shown, the plural form follows the hour count.
		if (mins >= 60) {
			long minute = mins % 60;
			long hour = mins / 60;
			if (minute == 0) {
				return PluralUtils.getQuantityStringLong(cxt, R.plurals.lib_time_hour, hour, hour);
			} else {
				return PluralUtils.getQuantityStringLong(cxt, R.plurals.lib_time_hour_minute, hour, hour, minute);
			}
		}
		return PluralUtils.getQuantityStringLong(cxt, R.plurals.lib_time_minute, mins, mins);
	}


	/**
	 * 获取不含日的日期
	 */
	public static String formatDateWithoutDay(long timestamp) {
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.date_format_without_day));
	}

	/**
	 * 将时间戳转化为14:02
	 */
	public static String formatHourMinute(Context context, long time) {
		// DateFormat.format accepts a Number as epoch milliseconds, so the long is boxed and
		// formatted directly with the date_format_hm pattern.
		SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.date_format_hm));
		return format.format(time);
	}

	/**
	 * 月 + 日
	 */
	public static String formatMonthDay(long timestamp) {
		// Month and day only; the relative formatters fall back to this when the target is past
		// their day cap.
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.date_format_without_year2));
	}

	/**
	 * 获取日期和时间
	 */
	public static String formatDateTimeSmart(long timestamp) {
		// Same year split as formatDateSmart, but with patterns that drop seconds.
		if (timestamp < startOfCurrentYear().getTime()) {
			return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format_without_second));
		} else {
			return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format_without_year_and_second));
		}
	}

	/**
	 * 时间戳转换为指定格式的String类型, 今天和明天单独标出
	 */
	public static String formatTodayTomorrow(Context context, long timestamp) {
		Date date = new Date(timestamp);
		Calendar today = Calendar.getInstance();
		// The three boundaries are built from the current instant with hour, minute and second
		// zeroed, while milliseconds keep their current value. Adding 1 or 2 to the day of month
		// relies on the calendar's lenient mode to roll into the next month, so day 31 + 1 becomes
		// the 1st.
		Calendar startToday = Calendar.getInstance();
		startToday.set(Calendar.YEAR, today.get(Calendar.YEAR));
		startToday.set(Calendar.MONTH, today.get(Calendar.MONTH));
		startToday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
		startToday.set(Calendar.HOUR_OF_DAY, 0);
		startToday.set(Calendar.MINUTE, 0);
		startToday.set(Calendar.SECOND, 0);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.set(Calendar.YEAR, today.get(Calendar.YEAR));
		tomorrow.set(Calendar.MONTH, today.get(Calendar.MONTH));
		tomorrow.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		Calendar afterTomorrow = Calendar.getInstance();
		afterTomorrow.set(Calendar.YEAR, today.get(Calendar.YEAR));
		afterTomorrow.set(Calendar.MONTH, today.get(Calendar.MONTH));
		afterTomorrow.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 2);
		afterTomorrow.set(Calendar.HOUR_OF_DAY, 0);
		afterTomorrow.set(Calendar.MINUTE, 0);
		afterTomorrow.set(Calendar.SECOND, 0);

		// The today Calendar is reused to hold the target; the boundaries have already been read
		// from it.
		today.setTime(date);
		DateFormat outputFormat = new SimpleDateFormat(
				context.getString(R.string.time_format_without_date_and_second));
		String todayDate = outputFormat.format(date);

		// after and before are strict, so an instant exactly on a boundary falls through to the
		// date branch. The time of day always comes first, followed by the today label, the
		// tomorrow label or a month-day date.
		if (today.after(startToday) && today.before(tomorrow)) {
			return todayDate + " " + context.getString(R.string.today);
		} else if (today.after(tomorrow) && today.before(afterTomorrow)) {
			return todayDate + " " + context.getString(R.string.tomorrow);
		} else {
			return todayDate + " " +
					new SimpleDateFormat(context.getString(R.string.date_format_without_year)).format(date);
		}
	}

	public static String formatTodayTime(long timestamp) {
		Date date = new Date(timestamp);
		Calendar today = Calendar.getInstance();
		Calendar startToday = Calendar.getInstance();
		startToday.set(Calendar.YEAR, today.get(Calendar.YEAR));
		startToday.set(Calendar.MONTH, today.get(Calendar.MONTH));
		startToday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
		startToday.set(Calendar.HOUR_OF_DAY, 0);
		startToday.set(Calendar.MINUTE, 0);
		startToday.set(Calendar.SECOND, 0);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.set(Calendar.YEAR, today.get(Calendar.YEAR));
		tomorrow.set(Calendar.MONTH, today.get(Calendar.MONTH));
		tomorrow.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);

		today.setTime(date);
		// The boundaries are built as in formatTodayTomorrow, but the patterns here are fixed and
		// use the default locale. A time today prints as HH:mm, and any other time prints as MM-dd
		// HH:mm.
		String todayDate = new SimpleDateFormat("HH:mm").format(date);

		if (today.after(startToday) && today.before(tomorrow)) {
			return todayDate;
		} else {
			return new SimpleDateFormat("MM-dd").format(date) + " " + todayDate;
		}
	}

	/**
	 * Date without the day, using the date_format_without_day2 pattern.
	 */
	public static String formatDateNoDay(long timestamp) {
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.date_format_without_day2));
	}

	public static String formatDateNoTime(long timestamp) {
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.date_format_without_time2));
	}

	public static String formatTimeShort(long timestamp) {
		return DateFormatter.format(timestamp, AppResources.getInstance().context.getString(R.string.time_format_without_second3));
	}

	public static String formatClockMillis(long timeLeft) {
		// get hours
		final long Hours = timeLeft / 1000 / 3600;
		// get remaining minutes
		final long Minutes = (timeLeft / 1000 % 3600) / 60;
		// get remaining seconds
		final long Seconds = (timeLeft / 1000) % 60;
		// Input is milliseconds, truncated to whole seconds. For example, 65,000 gives "01:05" and
		// 3,661,000 gives "01:01:01".
		String hour = "" + Hours;
		String minute = "" + Minutes;
		String second = "" + Seconds;
		if (hour.length() == 1)
			hour = "0" + hour;
		if (minute.length() == 1)
			minute = "0" + minute;
		if (second.length() == 1)
			second = "0" + second;
		// The hour part is dropped only when it is exactly "00", which means under one hour.
		if ("00".equals(hour)) {
			return minute + ":" + second;
		} else {
			return hour + ":" + minute + ":" + second;
		}
	}

	/**
	 * 播放时间，可以用:分割
	 *
	 * @param timeLeft 毫秒
	 * @param separate 分隔符, 为空时使用 ":"
	 */
	public static String formatClockSeparator(long timeLeft, String separate) {

		// An empty or null separator falls back to ":". Unlike formatClockMillis, the hour part is
		// always kept, so 5,000 ms with "-" gives "00-00-05".
		if (TextUtils.isEmpty(separate)) {
			separate = ":";
		}
		// get hours
		final long Hours = timeLeft / 1000 / 3600;
		// get remaining minutes
		final long Minutes = (timeLeft / 1000 % 3600) / 60;
		// get remaining seconds
		final long Seconds = (timeLeft / 1000) % 60;
		String hour = "" + Hours;
		String minute = "" + Minutes;
		String second = "" + Seconds;
		if (hour.length() == 1)
			hour = "0" + hour;
		if (minute.length() == 1)
			minute = "0" + minute;
		if (second.length() == 1)
			second = "0" + second;

		return hour + separate + minute + separate + second;
	}
}
