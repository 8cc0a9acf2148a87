/*
 * Holds one video view in a panel the width of the screen less 40 dp, at a 16:9 ratio, built from
 * its own layout. setVideoView replaces whatever the panel held with the given view, centered at
 * wrap-content size.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

public class LiveRoomSmallVideoContainerView extends RelativeLayout {

    FrameLayout videoContainer;

    public LiveRoomSmallVideoContainerView(Context context) {
        this(context, null);
    }

    public LiveRoomSmallVideoContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomSmallVideoContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.room_live_small_video_container, this);

        videoContainer = (FrameLayout) findViewById(R.id.fl_room_video_container);
        // At 3x density on a 1080 px screen: 1080 - 120 = 960 wide, and 960 * 9 / 16 = 540 tall,
        // with integer division.
        int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(context, 40);

        LayoutParams layoutParams = new LayoutParams(
                width,
                width * 9 / 16);
        videoContainer.setLayoutParams(layoutParams);
    }

    public void setVideoView(View videoView) {
        if (videoView == null) {
            return;
        }
        if (videoContainer == null) {
            return;
        }
        // Earlier views are removed so the panel holds one video, and the new view is detached
        // from its old parent because a view may have only one.
        videoContainer.removeAllViews();
        videoView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoContainer.addView(videoView);
    }
}
