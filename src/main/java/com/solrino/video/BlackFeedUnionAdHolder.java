/*
 * Places a prebuilt ad view from BlackFeedAdData into a RecyclerView row. The constructor looks up
 * the container and the like-count text view. bindAd detaches the ad view from any old parent,
 * then posts attachAdView to the container, which clears the container and adds the view.
 */
package com.solrino.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.video.bean.BlackFeedAdData;

public class BlackFeedUnionAdHolder extends RecyclerView.ViewHolder {

    private FrameLayout adContainer;
    private TextView likeNumTv;

    public BlackFeedUnionAdHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.fl_container);
        likeNumTv = itemView.findViewById(R.id.tv_video_feed_like_num);
    }

    private void attachAdView(View adView) {
        adContainer.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
    }

    public void bindAd(BlackFeedAdData adData, int position) {
        if (adData == null || adData.getAdView() == null) {
            return;
        }
        View adView = adData.getAdView();
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Attaching happens later through post, so attachAdView checks the parent again before
        // calling addView.
        adContainer.post(() -> attachAdView(adView));
        likeNumTv.setText(R.string.video_praise);

    }


}
