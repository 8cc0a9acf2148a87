package com.solrino.ai.faqs.test.data

import com.solrino.base.network.BaseData

/** 回答条目。 */
data class TestAiSearchEmbeddedAnswerItem(
    val item: BaseData
) : AiSearchEmbeddedFeedItem()
