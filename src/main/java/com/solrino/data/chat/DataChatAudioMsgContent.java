package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatAudioMsgContent implements BaseData {
    private int audioDuration;
    private String audioUrl;

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
