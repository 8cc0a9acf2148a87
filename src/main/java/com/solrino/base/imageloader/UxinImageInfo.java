package com.solrino.base.imageloader;

/**
 * The decoded size of a loaded image, handed to SimpleImageLoadListener.onImageInfo.
 */
public class UxinImageInfo {

    private final int srcWidth;
    private final int srcHeight;

    public UxinImageInfo(int srcWidth, int srcHeight) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }
}
