package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * An engine code template of the room configuration: its id, audio ("a") and video ("v") parts.
 */
public class DataAgoraLiveConfig implements Serializable {

    private int id;
    private DataAudioConfig a;
    private DataVideoConfig v;
    private boolean selected;

    public int getId() {
        return id;
    }

    public DataAudioConfig getA() {
        return a;
    }

    public DataVideoConfig getV() {
        return v;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
