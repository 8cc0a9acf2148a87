/*
 * Video data with no content: zero resource and author ids, a null URL and an empty label string.
 */
package com.solrino.data.video;

public class DataEmptyVideo extends BaseVideoData {
    @Override
    public long getVideoResId() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public long getAuthorUid() {
        return 0;
    }

    @Override
    public String getLabels() {
        return "";
    }
}
