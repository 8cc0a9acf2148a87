/*
 * Remembers, per account, the last time a traffic red packet was shown, as a JSON list in shared
 * preferences, and answers whether it was already shown today. recordShow reads the list, trims
 * it, refreshes or appends the account's entry and writes it back; isNotShownToday scans the same
 * list for this account with today's formatted date. Both go through readPackets, which falls back
 * to an empty list when the stored value cannot be read.
 */
package com.solrino.room.utils

import android.text.TextUtils
import com.solrino.base.utils.GsonUtil
import com.solrino.room.network.data.DataLiveTrafficRedPacketBean
import app.appinit.AppResources
import account.ServiceHub
import app.time.TimeUtils
import java.util.ArrayList

/**
 * 流量红包本地存储工具类（每个用户每天记录一次）
 */
class TrafficRedPacketStore {
    companion object {
        private val LAST_SHOW_TIME = "show_live_room_traffic_red_packet"

        private fun readPackets(): MutableList<DataLiveTrafficRedPacketBean> {
            val any: Any? = LiveSharedPreferencesUtils.getParam(
                AppResources.getInstance().context,
                LAST_SHOW_TIME, ""
            )
            var packets: MutableList<DataLiveTrafficRedPacketBean> = ArrayList()
            try {
                // The cast and parsing sit inside the try, so a non-string or malformed stored
                // value is printed and an empty list is returned instead of throwing.
                if (!TextUtils.isEmpty(any as String)) {
                    packets =
                        GsonUtil.fromJsonArray(any, DataLiveTrafficRedPacketBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return packets
        }

        fun isNotShownToday(): Boolean {
            val packets: List<DataLiveTrafficRedPacketBean> = readPackets()
            val today = TimeUtils.formatDate(System.currentTimeMillis())
            val uid =
                ServiceHub.getInstance().accountService?.accountId.toString()
            for (packet in packets) {
                if (TextUtils.equals(
                        TimeUtils.formatDate(packet.time),
                        today
                    ) && TextUtils.equals(packet.mUid, uid)
                ) {
                    return false
                }
            }
            return true
        }

        fun recordShow() {
            // Any failure in reading, building or writing is only printed; the caller gets no
            // signal that nothing was stored.
            try {
                val trafficRedPacketBean = DataLiveTrafficRedPacketBean()
                trafficRedPacketBean.time = System.currentTimeMillis()
                val uid =
                    ServiceHub.getInstance().accountService?.accountId.toString()
                // The key is the account id alone, unlike the room-plus-account key of the live
                // notice store.
                trafficRedPacketBean.mUid = uid.toString()
                val packets = readPackets()
                // Same cap as the live notice store: at 100 stored entries the oldest is dropped
                // first, so the list never grows past 100.
                if (packets.size >= 100) {
                    packets.removeAt(0)
                }
                val indexOf = packets.indexOf(trafficRedPacketBean)
                if (indexOf != -1) {
                    packets[indexOf].time = System.currentTimeMillis()
                } else {
                    packets.add(trafficRedPacketBean)
                }
                LiveSharedPreferencesUtils.setParam(
                    AppResources.getInstance().context,
                    LAST_SHOW_TIME, GsonUtil.toJson(packets)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
