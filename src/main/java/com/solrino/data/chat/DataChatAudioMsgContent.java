/*
 * Holds the content of an audio chat message: its duration as a long and the URL of its audio as a
 * string, each with a plain getter and setter.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatAudioMsgContent implements BaseData {
    private long audioDuration;
    private String audioUrl;

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
