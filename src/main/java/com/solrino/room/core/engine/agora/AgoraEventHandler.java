package com.solrino.room.core.engine.agora;

/**
 * Engine callbacks for the second channel (the opponent host's room in a voice connect / PK).
 */
public interface AgoraEventHandler {

    void onJoinSecondChannelSuccess(String channel, int uid, int elapsed);

    /**
     * The second channel's connection failed or was lost; type is the engine's reason code.
     */
    void onJoinSecondChannelFail(int type);

    void onSecondRoomTokenWillExpire();
}
