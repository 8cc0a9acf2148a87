package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The video part of an engine code template: size, frame rate, bit rate, its label and whether it
 * is the default template.
 */
public class DataVideoConfig implements Serializable {

    private int width;
    private int height;
    private int frameRate;
    private int vbitrate;
    private String desc;
    private boolean isDefault;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getVbitrate() {
        return vbitrate;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
