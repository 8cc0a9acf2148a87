/*
 * Holds one podcast episode parsed by Gson: the JSON key "id" fills episodeId, and every other key
 * must match its property name exactly.
 */
package com.solrino.data.podcast

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * Only progress, podcastResp and progressUploadTime are var, so playback progress, the parent
 * podcast and the upload time can be set after parsing while the other fields stay fixed.
 */
data class DataPodcastEpisode(
    val podcastId: Long,
    @SerializedName("id")
    val episodeId: Long,
    val outId: String? = null,
    val audio: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val description: String? = null,
    val audioLengthSec: Long = 0,
    val audioLengthMs: Long = 0,
    val pubDateMs: String? = null,
    var progress: Long? = null,
    var podcastResp: DataPodcast? = null,
    var progressUploadTime: String? = null
) : BaseData
