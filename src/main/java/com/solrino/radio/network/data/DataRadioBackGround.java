package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/** A play-page background picture and the play time (relative, ms) from which it shows. */
public class DataRadioBackGround implements BaseData {

    private String backPic;
    private long relativeTime;

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(long relativeTime) {
        this.relativeTime = relativeTime;
    }
}
