package com.solrino.room.soundmatch.data;

import com.solrino.base.network.BaseData;

/**
 * The descriptions shown while a sound match is searching, one string with the texts split by '|'.
 */
public class SoundMatchText implements BaseData {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
