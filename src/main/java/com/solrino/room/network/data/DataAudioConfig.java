package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The audio part of an engine code template.
 */
public class DataAudioConfig implements Serializable {

    private int abitrate;

    public int getAbitrate() {
        return abitrate;
    }
}
