/*
 * Builds per-account SharedPreferences keys for live-room card purchase records and reads the
 * unchecked id lists stored under them as JSON arrays. Each key appends the current account id to
 * a base name, so records of different accounts never share a key.
 */
package com.solrino.sharedbox.live

import account.ServiceHub
import app.appinit.AppResources
import com.solrino.base.utils.GsonUtil
import com.solrino.room.utils.LiveSharedPreferencesUtils

/**
 * 直播间内直播卡的缓存存储 Key
 * 统一管理直播间相关卡片的 SharedPreferences Key
 */
object LiveCardRecordStore {

    private const val TRAFFIC_CARD_KEY = "traffic_card_last_buy_record"
    private const val HOT_CARD_KEY = "hot_card_last_buy_unchecked_record"

    private const val SEPARATOR = "_"

    fun buildKey(base: String): String {
        return buildAccountKey(base, true)
    }

    fun buildAccountKey(base: String, withSeparator: Boolean = true): String {
        val accountId = ServiceHub.getInstance().accountService.accountId
        // With account id 42, the hot card key is hot_card_last_buy_unchecked_record_42, while the
        // traffic card key, built without the separator, is traffic_card_last_buy_record42.
        return if (withSeparator) "$base$SEPARATOR$accountId" else "$base$accountId"
    }

    /** 流量卡上次购买记录 Key */
    fun getTrafficCardKey(): String = buildAccountKey(TRAFFIC_CARD_KEY, withSeparator = false)

    /** 热度卡上次购买记录 Key */
    fun getHotCardKey(): String = buildKey(HOT_CARD_KEY)

    fun getHotCardUncheckedIds():List<Int>?{
        // A missing, non-string or empty stored value gives null, while any exception from reading
        // or parsing is caught and gives an empty list.
        return runCatching {
            val jsonValue = LiveSharedPreferencesUtils.getParam(AppResources.getInstance().context,getHotCardKey(),"") as? String
            jsonValue?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.fromJsonList(it, Int::class.java)
            }
        }.getOrDefault(emptyList())
    }

    /** The traffic card's unchecked equity tag ids, read from its key as the hot card's are. */
    fun getTrafficCardUnCheckIds(): List<Int>? {
        return runCatching {
            val jsonValue = LiveSharedPreferencesUtils.getParam(AppResources.getInstance().context, getTrafficCardKey(), "") as? String
            jsonValue?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.fromJsonList(it, Int::class.java)
            }
        }.getOrDefault(emptyList())
    }
}
