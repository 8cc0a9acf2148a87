package com.solrino.ai.faqs.bean

import com.solrino.ai.faqs.network.data.DataCitationItem

/**
 * The references (note cards) of an answer, mapped for display; partId is
 * "<message id>:note:<item index>".
 */
data class AiFAQsMappedReferencePart(
    val partId: String,
    val citations: List<DataCitationItem>,
)
