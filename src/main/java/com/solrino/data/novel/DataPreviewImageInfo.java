/*
 * Image url paired with an int width and height. All three are fixed by the three-argument
 * constructor, and none has a setter.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataPreviewImageInfo implements BaseData {
    private int height;
    private String imageUrl;
    private int width;

    public DataPreviewImageInfo() {
    }

    /**
     * Arguments come as url, width, height; swapping the two ints compiles silently because both
     * are int.
     */
    public DataPreviewImageInfo(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }
}
