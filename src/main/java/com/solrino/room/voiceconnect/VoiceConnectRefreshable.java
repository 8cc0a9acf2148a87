/*
 * Adds one refreshList call on top of VoiceConnectHost.
 */
package com.solrino.room.voiceconnect;

public interface VoiceConnectRefreshable extends VoiceConnectHost {

    void refreshList();
}
