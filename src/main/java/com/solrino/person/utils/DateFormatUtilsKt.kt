/*
 * Reparses a date string from one pattern into another using the app locale, returning null when
 * parsing or formatting throws or no date results.
 */
@file:JvmName("DateFormatUtilsKt")

package com.solrino.person.utils

import app.appinit.AppConfig
import java.text.SimpleDateFormat

/**
 * 转换时间格式
 */
fun String.convertDateFormat(srcFormat: String?, dstFormat: String?): String? {
    return kotlin.runCatching {
        val appLocale = AppConfig.locale
        val sdfSrcFormat = SimpleDateFormat(srcFormat, appLocale)
        val s2d = sdfSrcFormat.parse(this)
        s2d?.let { SimpleDateFormat(dstFormat, appLocale).format(s2d) }
    }.getOrNull()
}
