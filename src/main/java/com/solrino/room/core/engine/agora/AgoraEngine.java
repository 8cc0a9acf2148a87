package com.solrino.room.core.engine.agora;

import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.network.data.DataAgoraRoomToken;

import java.util.ArrayList;

/**
 * The room's Agora engine as the rest of the room uses it: background music mixing, recording
 * volume and the second channel of a voice connect.
 */
public interface AgoraEngine {

    int startAudioMixing(String filePath, boolean isPlayCircle);

    int pauseAudioMixing();

    int resumeAudioMixing();

    int stopAudioMixing();

    boolean isAudioMixingJoined();

    int adjustAudioMixingVolume(int progress);

    int getMusicVolume();

    int adjustRecordingVolume(int volume);

    void setEventHandler(AgoraEventHandler handler);

    void setJoinListener(JoinListener listener);

    void joinSecondChannel(DataAgoraRoomToken token, DataVCOppositeInfo data);

    void renewSecondChannelToken(String token);

    void leaveSecondChannel();

    int muteAllRemoteAudioStreams2(boolean isCanvas, ArrayList<Long> longUidList);
}
