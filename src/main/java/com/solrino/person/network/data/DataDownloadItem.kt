/*
 * A downloaded record whose dbType string decides which payload applies: "1" uses radioDrama, "2"
 * and "3" use radioDramaSet, and any other value uses roomInfo. The is* checks compare dbType with
 * the same codes. genDownOptBean turns the record into DownloadItem entries and copies dbStatus
 * and dbType into each one.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet

class DataDownloadItem : BaseData {
    var dbId = 0

    var dbStatus = 0

    var dbType: String? = null

    // 剧集
    var radioDrama: DataRadioDrama? = null

    // 声音、有声
    var radioDramaSet: DataRadioDramaSet? = null

    // 直播
    var roomInfo: DataLiveRoomInfo? = null

    fun isRadio(): Boolean {
        return "1" == dbType
    }

    fun isRecord(): Boolean {
        return "2" == dbType
    }

    fun isVoice(): Boolean {
        return "3" == dbType
    }

    fun isRoom(): Boolean {
        return "0" == dbType
    }


    /**
     * 生成下载选项数据
     */
    fun genDownOptBean(): List<DownloadItem>? {
        // A null dbType falls through to the else branch, the same as "0".
        when (dbType) {
            "1" -> {
                val list: List<DataRadioDramaSet>? = radioDrama?.setRespList
                list?.let {
                    // One entry per set, with the set's own dbId rather than the record's; for
                    // example, three sets give three items, and an empty list gives an empty list,
                    // not null.
                    return list.map { radioDramaSet ->
                        DownloadItem(
                            dbStatus,
                            radioDramaSet?.setId ?: 0L,
                            radioDramaSet?.dbId ?: 0,
                            dbType

                        )
                    }
                }
                // Reached only when radioDrama or its set list is null.
                return null
            }
            "2", "3" -> {
                // A single item that pairs the set id with this record's dbId; a missing set gives
                // id 0L.
                return listOf(
                    DownloadItem(
                        dbStatus,
                        radioDramaSet?.setId ?: 0L,
                        dbId,
                        dbType
                    )
                )
            }
            else -> {
                // Uses the room id, or 0L when roomInfo or its id is absent.
                return listOf(
                    DownloadItem(
                        dbStatus,
                        roomInfo?.roomId ?: 0L,
                        dbId,
                        dbType
                    )
                )
            }
        }
    }

}
