package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The picture the anchor shows in the room, written into the room content by its object name.
 */
public class DataWriteImage implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public DataWriteImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
