package com.solrino.collect.search.item.post;

/**
 * Told by PersonSearchPostImageLaneView after a tapped image has opened the preview.
 */
public interface ImageLaneCallback {

    void onImageClicked();
}
