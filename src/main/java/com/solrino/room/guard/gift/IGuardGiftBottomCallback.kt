package com.solrino.room.guard.gift

/**
 * Clicks of GroupGiftJoinBottomView, the bar shown to a viewer who has not joined the guard group.
 */
interface IGuardGiftBottomCallback {

    /** 加入守护团 */
    fun onJoinGroupClick()

    /** 守护值明细 */
    fun onValueRecordClick()
}
