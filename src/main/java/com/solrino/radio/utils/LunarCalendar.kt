package com.solrino.radio.utils

import android.icu.util.ChineseCalendar
import java.util.Calendar

/**
 * The Chinese lunar date of a day, as the calendar widgets show it: month and day names such as
 * "十月初五" (a leap month starts with "闰"). The conversion is the platform's ChineseCalendar.
 */
class LunarCalendar(private val calendar: Calendar) {

    /** The lunar month and day of [calendar], or null when the platform cannot convert it. */
    fun getLunarDay(): String? {
        return try {
            val lunar = ChineseCalendar()
            lunar.timeInMillis = calendar.timeInMillis
            val month = lunar.get(ChineseCalendar.MONTH)
            val day = lunar.get(ChineseCalendar.DAY_OF_MONTH)
            val leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
            (if (leap) "闰" else "") + MONTH_NAMES[month] + "月" + dayName(day)
        } catch (e: Exception) {
            null
        }
    }

    private fun dayName(day: Int): String = when {
        day == 10 -> "初十"
        day == 20 -> "二十"
        day == 30 -> "三十"
        else -> DAY_TENS[day / 10] + DIGITS[day % 10]
    }

    private companion object {
        val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        val DAY_TENS = arrayOf("初", "十", "廿", "三")
        val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    }
}
