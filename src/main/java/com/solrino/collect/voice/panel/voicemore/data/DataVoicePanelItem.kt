package com.solrino.collect.voice.panel.voicemore.data

import com.solrino.base.network.BaseData

/**
 * 弹窗item实体
 */
data class DataVoicePanelItem(var iconRes: Int = 0, var textRes: Int = 0, var id: Int = 0) :
    BaseData
