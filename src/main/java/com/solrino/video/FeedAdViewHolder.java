/*
 * Shows a prebuilt feed ad view inside a recycler row. The constructor looks up the ad container
 * and like-count label once. bindAdData then moves the ad's view into the container on a posted
 * task and sets the label text.
 */
package com.solrino.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.video.bean.BlackFeedAdData;

public class FeedAdViewHolder extends RecyclerView.ViewHolder {
    private FrameLayout adContainer;
    private TextView likeNumView;


    public FeedAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.fl_container);
        likeNumView = itemView.findViewById(R.id.tv_video_feed_like_num);
    }

    /**
     * Clears whatever the row showed before and detaches the ad from any other parent, because a
     * view that has a parent cannot be added to a second one.
     */
    private void replaceAdView(View ad) {
        adContainer.removeAllViews();
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        adContainer.addView(ad);
    }


    public void bindAdData(BlackFeedAdData ad, int pos) {
        if (ad == null || ad.getAdView() == null) {
            return;
        }
        View ad_view = ad.getAdView();
        if (ad_view != null) {
            // The view is detached here and again in replaceAdView, because it may gain another
            // parent before the posted task runs.
            if (ad_view.getParent() != null) {
                ((ViewGroup) ad_view.getParent()).removeView(ad_view);
            }
            // The swap runs later on the container's message queue, so the label text below is set
            // before the ad appears.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    replaceAdView(ad_view);
                }
            });
        }
        // Skipped along with the ad when the ad or its view is null, because of the early return.
        likeNumView.setText(R.string.video_praise);
    }
}
