package com.solrino.room.sound.data;

import java.io.Serializable;

/**
 * A background music of a pia drama: its name, address, whether it is downloaded and its play
 * state (1 playing, 2 paused, as LiveMusicBean).
 */
public class DataPiaMusic implements Serializable {

    private String name;
    private String url;
    private boolean download;
    private int playStatus;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
