package com.solrino.room.core.engine.base.bean

import com.solrino.room.network.data.DataMicBean

/**
 * What MicManagerEngine keeps while it waits for the host to answer: the mic list to act on if
 * the host does not reply in time, and whether every mic is to be disconnected.
 */
class AskHostOnlineParam @JvmOverloads constructor(
    val micList: List<DataMicBean>?,
    val isAllDisconnectMic: Boolean = false
)
