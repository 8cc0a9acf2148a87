/*
 * Declares the join-channel results, token-expiry warning, engine events and idle notice that the
 * Agora engine reports back to a presenter.
 */
package com.solrino.room.core.engine.agora;

public interface AgoraEventCallback {

    void onEngineEvent(int eventCode);

    void onEngineIdle();

    void onJoinChannelFail2(int error);

    void onJoinChannelInvalidChannelName(int error);

    void onJoinChannelInvalidToken(int error);

    void onJoinChannelSuccess(String account, int tinyUid, int elapsed);

    void onJoinChannelTokenExpired(int error);

    void onRoomTokenWillExpire();
}
