/*
 * One play-list tab: an int type paired with a display name, built either empty or from both
 * values at once.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataVoicePlayListTabResp implements BaseData {
    private String name;
    private int type;

    public DataVoicePlayListTabResp() {
    }

    /**
     * Takes type before name, the reverse of the field order; once built, neither value can
     * change, because there are no setters.
     */
    public DataVoicePlayListTabResp(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
