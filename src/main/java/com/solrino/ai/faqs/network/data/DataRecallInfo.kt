/*
 * Holds the recall_reason string from JSON, null when the key is absent.
 */
package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataRecallInfo(
    @SerializedName("recall_reason") val recallReason: String?
) : BaseData
