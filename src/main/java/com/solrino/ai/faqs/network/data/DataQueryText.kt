/*
 * Wraps one query string read from the JSON key text.
 */
package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataQueryText(
    @SerializedName("text") val text: String?
) : BaseData
