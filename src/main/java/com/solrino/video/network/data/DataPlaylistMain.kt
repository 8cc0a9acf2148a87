/*
 * Playlet main response pairing highlight capture lists with a multimedia playlet bean.
 */
package com.solrino.video.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.playlet.DataMultimediaPlayLetBean

data class DataPlaylistMain(
    val videoCaptureResp: List<VideoCaptureResp>?,
    val multimediaResp: DataMultimediaPlayLetBean?,
) : BaseData
