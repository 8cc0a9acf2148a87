package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * What every item of a video feed tells the player: the video resource, its address, its author
 * and its labels.
 */
public abstract class BaseVideoData implements BaseData {

    public abstract long getVideoResId();

    public abstract String getVideoUrl();

    public abstract long getAuthorUid();

    public abstract String getLabels();
}
