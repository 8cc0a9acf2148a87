package com.solrino.room.core.engine.agora;

/**
 * Told when the host has joined the second channel.
 */
public interface JoinListener {

    void onHostJoinSecondChannel();
}
