package com.solrino.gift.groupgift.danmu

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Parser of the group-gift barrage view: it starts empty, since every barrage is added at run time
 * from the group purchase list.
 */
class GroupGiftDanmuParser : BaseDanmakuParser() {

    override fun f(): IDanmakus {
        return Danmakus()
    }
}
