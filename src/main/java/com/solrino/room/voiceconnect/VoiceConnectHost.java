package com.solrino.room.voiceconnect;

import com.solrino.room.pk.data.DataPkBattlesResp;

import java.util.List;

/**
 * Hands the voice-connect panels the users now joined in the room's voice connection.
 */
public interface VoiceConnectHost {
    List<DataPkBattlesResp> getVoiceConnectJoinedUserList();
}
