/*
 * Builds locale-specific request paths from the current language that LocaleManager reports; both
 * functions return an empty string when context or url is null or empty.
 */
package com.solrino.sharedbox.utils

import android.content.Context

/**
 * 本地化的网络请求地址拼接。
 */
object LanguageUrlHelper {

    fun appendLanguage(context: Context?, url: String?): String {
        if (context == null || url.isNullOrEmpty()) return ""

        return url + "/" + LocaleManager.getCurrentLocale(context).language
    }

    fun localizeJsonName(context: Context?, url: String?): String {
        if (context == null || url.isNullOrEmpty()) return ""

        // A url without .json stays whole; with language en, "config.json" gives "config_en.json",
        // while zh keeps the url unchanged.
        val baseName = url.substringBeforeLast(".json")
        val language = LocaleManager.getCurrentLocale(context).language
        return if (language != "zh") baseName + "_" + language + ".json" else url
    }
}
