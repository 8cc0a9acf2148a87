package com.solrino.radio.play.forground;

import java.util.HashMap;
import java.util.Map;

/**
 * The last play record of a drama, stored as JSON by RadioPlaySPProvider: the radio set and its
 * progress, or the voice set with the progress of each voice set played, and the biz type.
 */
public class ForegroundPlayInfo {

    private long radioSetId;
    private long radioProgress;
    private long voiceSetId;
    private Map<Long, Long> voiceProgress = new HashMap<>();
    private int bizType;

    public long getRadioSetId() {
        return radioSetId;
    }

    public void setRadioSetId(long radioSetId) {
        this.radioSetId = radioSetId;
    }

    public long getRadioProgress() {
        return radioProgress;
    }

    public void setRadioProgress(long radioProgress) {
        this.radioProgress = radioProgress;
    }

    public long getVoiceSetId() {
        return voiceSetId;
    }

    public void setVoiceSetId(long voiceSetId) {
        this.voiceSetId = voiceSetId;
    }

    public long getVoiceProgress(long setId) {
        Long progress = voiceProgress == null ? null : voiceProgress.get(setId);
        return progress == null ? 0 : progress;
    }

    public void putVoiceProgress(long setId, long progress) {
        if (voiceProgress == null) {
            voiceProgress = new HashMap<>();
        }
        voiceProgress.put(setId, progress);
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
