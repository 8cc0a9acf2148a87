package com.solrino.room.core;

/**
 * Room events the level-two container handles for the views below it: a tap on the opposite
 * host's voice status in a voice connect or PK, and a change of the host's rest-mode schedule.
 */
public interface RoomEventListener {

    /**
     * @param voiceType the opposite voice state tapped
     * @param pkId      the PK or voice connect id
     * @param reason    why the voice state is as it is
     * @param isHang    the opposite side hung up
     */
    void onOppositeVoiceStatusClick(long voiceType, long pkId, String reason, boolean isHang);

    /**
     * @param eventType the schedule event
     * @param startPlay the rest-mode loop play starts
     * @param uid       the host whose schedule changed
     */
    void onLiveRestScheduleChanged(long eventType, boolean startPlay, int uid);
}
