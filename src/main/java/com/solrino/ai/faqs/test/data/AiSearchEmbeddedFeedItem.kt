package com.solrino.ai.faqs.test.data

import com.solrino.base.network.BaseData

/** 内嵌入口页 feed 列表项的基础类型。 */
sealed class AiSearchEmbeddedFeedItem : BaseData
