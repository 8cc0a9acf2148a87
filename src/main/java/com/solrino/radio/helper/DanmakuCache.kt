package com.solrino.radio.helper

import app.appinit.AppResources
import app.log.AppLogger
import com.google.gson.reflect.TypeToken
import com.solrino.base.utils.GsonUtil
import java.io.File

/** The names the danmaku data is kept under on disk. */
object DanmakuCacheKeys {
    const val RADIO_DM_STYLE_DATA = "radio_dm_style_data"
    const val RADIO_DM_FILTER_DATA = "radio_dm_filter_data"
    const val RADIO_PLAY_LIST = "radio_play_list"
}

/**
 * Keeps danmaku styles and filters as JSON files in the app's cache folder, one file per key (and
 * per account where a sub key is given). Reads and writes block: callers run them where they may.
 */
object DanmakuCache {

    private const val TAG = "DanmakuCache"
    private const val DIR_NAME = "radio_danmaku"

    fun <T> readList(key: String, type: TypeToken<T>): T? {
        val json = read(key, null) ?: return null
        return try {
            GsonUtil.fromJsonType<T>(json, type.type)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "readList $key failed", e)
            null
        }
    }

    fun writeList(key: String, list: List<*>?) {
        write(key, null, list)
    }

    fun <T> readObject(key: String, clazz: Class<T>, subKey: String?): T? {
        val json = read(key, subKey) ?: return null
        return try {
            GsonUtil.fromJson(json, clazz)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "readObject $key failed", e)
            null
        }
    }

    fun writeObject(key: String, data: Any?, subKey: String?) {
        write(key, subKey, data)
    }

    private fun fileOf(key: String, subKey: String?): File {
        val dir = File(AppResources.getInstance().context.cacheDir, DIR_NAME)
        val name = if (subKey.isNullOrEmpty()) key else "${key}_$subKey"
        return File(dir, "$name.json")
    }

    private fun read(key: String, subKey: String?): String? {
        val file = fileOf(key, subKey)
        return try {
            if (file.exists()) file.readText() else null
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "read $key failed", e)
            null
        }
    }

    private fun write(key: String, subKey: String?, data: Any?) {
        val file = fileOf(key, subKey)
        try {
            data ?: return
            file.parentFile?.mkdirs()
            file.writeText(GsonUtil.toJson(data) ?: return)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "write $key failed", e)
        }
    }
}
