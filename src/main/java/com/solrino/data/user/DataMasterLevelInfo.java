/*
 * Image URL with its size. Height is an int while width is a float, so width can carry a fraction
 * that height cannot.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataMasterLevelInfo implements BaseData {
    private int height;
    private String imageUrl;
    private float width;

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getWidth() {
        return width;
    }
}
