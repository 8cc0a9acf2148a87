/*
 * Holds one album task tab's status, id and optional, replaceable task list.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumTaskDetail

data class DataAlbumTaskTabInfo(
    val taskStatus: Int,
    val tabId: Int,
    var taskList: List<DataAlbumTaskDetail>? = null
) : BaseData
