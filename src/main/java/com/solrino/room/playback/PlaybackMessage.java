package com.solrino.room.playback;

/**
 * One message of a downloaded playback's message file, as PlaybackResParser.readRoomMessages reads it: its business
 * type, its time relative to the start of the playback, and for pictures (type 1) the picture address.
 */
public class PlaybackMessage {

    public int type;

    public long relativeTime;

    public String picUrl;
}
