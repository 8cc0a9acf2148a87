package com.solrino.room.tablive

/**
 * Set on HomeLiveFragment (setOnItemClickLiveRoom) by a host that wants to confirm a jump into
 * a live room first: it answers through the callback whether the jump goes ahead.
 */
interface ItemClickLiveRoom {
    fun onItemClickLiveRoom(callback: ItemLiveCallback)
}

/** The host's answer to ItemClickLiveRoom: confirm jumps into the room, cancel stays. */
interface ItemLiveCallback {
    fun onConfirm()

    fun onCancel()
}
