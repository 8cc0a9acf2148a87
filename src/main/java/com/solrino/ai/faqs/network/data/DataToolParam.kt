/*
 * Wraps the search_requests JSON array as a list of DataSearchRequest entries, null when absent.
 */
package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataToolParam(
    @SerializedName("search_requests") val searchRequests: List<DataSearchRequest>?
) : BaseData
