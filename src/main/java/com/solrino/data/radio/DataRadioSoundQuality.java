/*
 * One sound quality option of a set: its audio url, name, type code, length as text, width and
 * height, and whether membership is needed. DataRadioSoundQualitySet holds three of these.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioSoundQuality implements BaseData {
    private String audioUrl;
    /**
     * width and height default to 0 when not filled.
     */
    private int height;
    private String length;
    private String name;
    private int type;
    private int width;
    private boolean memberNeed;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isMemberNeed() {
        return memberNeed;
    }
}
