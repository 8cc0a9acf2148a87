/*
 * Process-wide holder of the current room page type, UNKNOWN until setPageType is called, plus a
 * pass-through to the live module service's parameter tag.
 */
package com.solrino.room.utils

import account.ServiceHub
import app.tallalio.InterParamTag

object RoomPageManager {

    private var pageType: PageType = PageType.UNKNOWN

    fun getPageType(): PageType {
        return pageType
    }

    fun getLiveInterParamTag2(): InterParamTag? {
        return ServiceHub.getInstance().liveModuleService.liveInterParamTag
    }

    fun setPageType(pageType: PageType) {
        this.pageType = pageType
    }

    enum class PageType {
        UNKNOWN, LIVE_ROOM, REPLAY_ROOM
    }
}
