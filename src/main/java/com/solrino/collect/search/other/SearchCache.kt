package com.solrino.collect.search.other

import android.text.TextUtils

import com.google.gson.reflect.TypeToken

import com.solrino.base.utils.SharedPreferencesHelper

/**
 * Stores each value as JSON, using the shared gson, under key fileName.key + keyExtra inside the
 * preferences file fileName.fileName.
 */
object SearchCache : SharedPreferencesHelper() {
    /*************************** 删除文件、key  */ //删除缓存文件，传入fileName即删除整个文件
    @JvmStatic
    fun deleteFile(fileName: SearchCacheKeys) {
        clearPreferences(fileName.fileName)
    }

    @JvmStatic
    fun <T> get(fileName: SearchCacheKeys, clz: Class<T>?): T? {
        // An empty extra reads exactly fileName.key, the same key put writes.
        return getWithExtra(fileName, clz, "")
    }

    /**
     * get
     * @param fileName      文件名
     * @param clz           对象类型
     * @param keyExtra      key附加值
     */
    @JvmStatic
    fun <T> getWithExtra(fileName: SearchCacheKeys, clz: Class<T>?, keyExtra: String): T? {
        val json =
            SharedPreferencesHelper.getString(fileName.fileName, fileName.key + keyExtra)
        // A missing or empty stored string yields null instead of being handed to gson.
        return if (TextUtils.isEmpty(json)) {
            null
        } else SharedPreferencesHelper.gson.fromJson(
            json,
            clz
        )
    }

    /**
     * get list 集合数据
     * @param fileName      文件名
     * @param type          数据类型  TypeToken<List<String>>(){}
     */
    @JvmStatic
    fun <T> getList(fileName: SearchCacheKeys, type: TypeToken<List<T>>): List<T>? {
        // Reads the base key only, the same as getListWithExtra with "".
        val json =
            SharedPreferencesHelper.getString(fileName.fileName, fileName.key)
        return if (TextUtils.isEmpty(json)) {
            null
        } else SharedPreferencesHelper.gson.fromJson(
            json,
            type.type
        )
    }

    /**
     * get list 集合数据
     * @param fileName      文件名
     * @param type          数据类型  TypeToken<List<String>>(){}
     * @param keyExtra      key附加值
     */
    @JvmStatic
    fun <T> getListWithExtra(
        fileName: SearchCacheKeys,
        type: TypeToken<List<T>>,
        keyExtra: String
    ): List<T>? {
        val json =
            SharedPreferencesHelper.getString(fileName.fileName, fileName.key + keyExtra)
        return if (TextUtils.isEmpty(json)) {
            null
        } else SharedPreferencesHelper.gson.fromJson(
            json,
            type.type
        )
    }

    /*************************** 删除key  */ //删除缓存key
    @JvmStatic
    fun remove(fileName: SearchCacheKeys) {
        // Only the base key is removed; entries written with a non-empty keyExtra stay.
        removeKey(fileName.fileName, fileName.key)
    }

    /*************************** 存入 */
    /**
     * put
     * @param fileName      文件名
     * @param value         值
     */
    @JvmStatic
    fun put(fileName: SearchCacheKeys, value: Any?) {
        putWithExtra(fileName, value, "")
    }

    /**
     * put
     * @param fileName      文件名
     * @param value         值
     * @param keyExtra      key附加值
     */
    @JvmStatic
    fun putWithExtra(fileName: SearchCacheKeys, value: Any?, keyExtra: String) {
        // A null value is ignored, so putting null never clears an existing entry; use remove for
        // that.
        if (value == null) {
            return
        }
        SharedPreferencesHelper.putValue(
            fileName.fileName,
            fileName.key + keyExtra,
            SharedPreferencesHelper.gson.toJson(value)
        )
    }
}
