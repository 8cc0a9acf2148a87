package com.solrino.collect.dynamic.flow.view

import android.view.View
import com.solrino.data.adv.DataAdv
import com.solrino.unitydata.TimelineItemResp

/**
 * What a feed row with adverts reports upward: taps on the post and its parts, its menu and play
 * statistics, and taps on an advert (with its position, -1 when the view gave none).
 */
interface AdvItemClickListener {

    fun onItemDelete(position: Int, data: TimelineItemResp?)

    fun onItemClick(view: View?, data: TimelineItemResp?)

    fun onItemMoreClick(view: View?, position: Int, data: TimelineItemResp?)

    fun onAdvClick(view: View?, position: Int, data: DataAdv?)

    fun onItemOperate(view: View?, data: TimelineItemResp?, position: Int)

    fun onItemCardClick(view: View?, position: Int, data: TimelineItemResp?)

    fun onItemTagClick(view: View?, position: Int, itemDataResp: TimelineItemResp?)

    fun onItemViewClick(view: View?, data: TimelineItemResp?)

    fun onItemContentClick(view: View?, position: Int, data: TimelineItemResp?)

    fun onItemPlayStat(view: View?, videoOrAudioId: Int, data: TimelineItemResp?, currentPosition: Long, duration: Long)

    fun onItemMenuSelect(id: Int?, data: TimelineItemResp?, position: Int)

    fun onItemDetailClick(position: Int, data: TimelineItemResp?)
}
