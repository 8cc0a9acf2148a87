/*
 * Wraps one VideoPlayer implementation and sizes it to fill this ConstraintLayout. setVideoType
 * builds either a NormalVideoView or a VapVideoView, turns looping on, and replaces any child
 * views with it. getVideoController and setVideoCallback work on that instance, so they return
 * null or do nothing until setVideoType has been called.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import advert2.PlayerEventListener;

import app.log.AppLogger;

public class AdvVideoPlayerView extends ConstraintLayout {
    private static final String TAG = "AdvVideoPlayerView";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_VAP = 2;

    /**
     * Stored so that setVideoType can build players long after construction.
     */
    protected Context context;
    /**
     * Null until setVideoType runs; each later call replaces it with a new instance.
     */
    private VideoPlayer videoController;

    public AdvVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public AdvVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public VideoPlayer getVideoController() {
        return videoController;
    }

    /**
     * Does nothing before setVideoType, and the listener is not carried over when setVideoType
     * later builds a new player.
     */
    public void setVideoCallback(PlayerEventListener playerListener) {
        if (videoController != null) {
            videoController.setVideoCallback(playerListener);
        }
    }

    /**
     * Any value other than 1 or 2 is logged and treated as normal. For example, 3 builds a
     * NormalVideoView.
     */
    public void setVideoType(int videoType) {
        if (TYPE_NORMAL == videoType) {
            videoController = new NormalVideoView(context);
        } else if (TYPE_VAP == videoType) {
            videoController = new VapVideoView(context);
        } else {
            AppLogger.videoInfo(TAG, "videoType is error, default to = " + videoType);
            videoController = new NormalVideoView(context);
        }

        // Every player built here loops; callers must turn looping off themselves afterwards if
        // they need it.
        videoController.setIsLoopPlayer(true);

        // Match-parent size plus all four parent constraints centres the player and stretches it
        // across this layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        // Removes any earlier player view so that only one child is ever hosted.
        removeAllViews();
        // The cast relies on both implementations being View subclasses.
        addView((View) videoController, layoutParams);
    }
}
