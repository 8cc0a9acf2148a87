package com.solrino.data.config

import com.solrino.base.network.BaseData

/**
 * 基本配置
 */
data class DataAiChatBaseConfig(val disclaimer: String? = null) : BaseData
