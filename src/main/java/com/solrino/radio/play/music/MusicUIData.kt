/*
 * Holds one row of the music screen: itemType chooses the layout MusicUIAdapter inflates and
 * binds, and the other fields carry the block and content that row shows.
 */
package com.solrino.radio.play.music

import com.solrino.base.network.BaseData
import com.solrino.radio.network.data.DataMusicContent
import com.solrino.radio.network.data.DataMusicLive
import com.solrino.unitydata.TimelineItemResp

open class MusicUIData : BaseData {

    /**
     * Row type codes read by MusicUIAdapter's getItemType2, createViewHolder and span lookup.
     */
    companion object{
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_ALBUM = 1
        const val ITEM_TYPE_VERTICAL = 2
        const val ITEM_TYPE_HORIZONTAL = 3

        const val ITEM_TYPE_LISTEN_LIST = 4
    }

    var blockId: Long = 0L

    var blockName: String? = null

    var blockSourceType: Int? = null

    var blockLetterTitle: String? = null

    var blockMusicType: Int? = null

    var iconUrl: String? = null

    var blockRecommendSwitcher: Boolean? = null

    var musicLive: DataMusicLive ?= null

    var contentList: List<DataMusicContent>? = null

    var content: TimelineItemResp? = null

    var itemType = 0

    fun isItemTitle():Boolean {
        return itemType == ITEM_TYPE_TITLE
    }

    /**
     * Checks blockMusicType, not itemType, for the values 1 or 4; the property is open, so
     * subclasses may redefine it.
     */
    open val isAlbumOrListenType: Boolean
        get() = ((blockMusicType == 1) || (blockMusicType == 4))

    override fun toString(): String {
        return "MusicUIData(blockName=$blockName, blockMusicType=$blockMusicType, itemType=$itemType)"
    }

    /**
     * True only for the two nested-list row types, vertical and horizontal.
     */
    fun isItemSingle(): Boolean {
        return itemType == ITEM_TYPE_VERTICAL || itemType == ITEM_TYPE_HORIZONTAL
    }

}
