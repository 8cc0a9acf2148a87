package com.solrino.room.core.view;

/**
 * Clicks on a PK opponent's card in the voice-connect view: the host's voice switch for that
 * opponent (RoomVoiceConnectView asks for the state opposite the current one).
 */
public interface RoomUserClickCallback {

    /**
     * @param pkId     the running PK
     * @param uid      the opponent whose line voice is switched
     * @param nickname the opponent's nickname, named in the result toast
     * @param open     true to open the opponent's voice, false to shut it
     */
    void onVoiceSwitchClick(long pkId, long uid, String nickname, boolean open);
}
