package com.solrino.ai.faqs.network.data

import com.solrino.base.network.BaseData

/**
 * One search the AI answer's tool ran (DataToolParam's "search_requests"). No reader takes any of
 * its fields, so none is declared.
 */
class DataSearchRequest : BaseData
