/*
 * Copies playlet identifiers from a timeline item into a black-scene record. For playlet-subtype
 * videos it sets the video id, the subtype and the drama id, and logs each step. For other or null
 * items the record is left untouched.
 */
@file:JvmName("PlayLetBlackSceneHelper")

package com.solrino.sharedbox.video

import app.log.AppLogger
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.unitydata.TimelineItemResp

fun addPlayLetVideoBlackScene(timelineItem: TimelineItemResp?, dataLocalBlackScene: DataLocalBlackScene){
  //视频类型打点，播片播剧，传多媒体vid
  if(timelineItem != null){
    val videoResp = timelineItem.videoResp
    if(videoResp != null){
      if(videoResp.isPlayLetVideoBySubType()) {
        val id = videoResp.id
        // Ids of zero or below are skipped, which keeps any videoId already on the record, while
        // subType is still copied.
        if (id > 0) {
          dataLocalBlackScene.videoId = id
          AppLogger.common("addPlayLetVideoBlackScene videoResp videoId ${dataLocalBlackScene.videoId}" +
                  " subType${videoResp.subType}")
        }
        dataLocalBlackScene.subType = videoResp.subType
        val multimediaResp = videoResp.multimediaResp
        // When multimediaResp is null, dramaId keeps whatever value it already had.
        if(multimediaResp != null){
          dataLocalBlackScene.dramaId = multimediaResp.id
          AppLogger.common("addPlayLetVideoBlackScene multimediaResp dramaId " +
                  "${dataLocalBlackScene.dramaId}" + " subType${dataLocalBlackScene.subType}")
        }else{
          AppLogger.common("addPlayLetVideoBlackScene multimediaResp null")
        }
      }
    }
  }
}
