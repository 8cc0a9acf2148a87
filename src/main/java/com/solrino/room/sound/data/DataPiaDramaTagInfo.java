package com.solrino.room.sound.data;

import java.io.Serializable;

/**
 * One tag of the pia drama library, shown as a tab.
 */
public class DataPiaDramaTagInfo implements Serializable {

    private long tagId;
    private String name;

    public long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }
}
