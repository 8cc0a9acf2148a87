package com.solrino.video.bean;

import android.view.View;

import com.solrino.data.video.BaseVideoData;

/**
 * An ad entry among the videos of the black feed: the view the ad SDK rendered for it. It has no
 * video, author or labels of its own.
 */
public class BlackFeedAdData extends BaseVideoData {
    private View adView;

    public BlackFeedAdData(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public boolean isAd() {
        return adView != null;
    }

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
        return null;
    }
}
