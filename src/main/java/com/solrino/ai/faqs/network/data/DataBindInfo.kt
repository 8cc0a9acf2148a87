package com.solrino.ai.faqs.network.data

import com.solrino.base.network.BaseData

/**
 * One goods, place or topic bound to a searched item (DataItemDisplayFields' *_bind_info lists).
 * No reader takes any of its fields, so none is declared.
 */
class DataBindInfo : BaseData
