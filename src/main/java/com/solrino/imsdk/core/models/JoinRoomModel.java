package com.solrino.imsdk.core.models;

/**
 * Answer of a room join; the raw JSON of the server's reply.
 */
public class JoinRoomModel {

    private final String raw_data;

    public JoinRoomModel(String raw_data) {
        this.raw_data = raw_data;
    }
}
