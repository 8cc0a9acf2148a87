/*
 * A playback view that shows a cover image, a start icon and a loading spinner over the player
 * surface, with gestures turned off and progress ticks ignored. setVideoData casts the item to
 * VideoData, loads the cover, then calls setUp with the video URL. From then on the base
 * controller calls updateStateView on each state change, and that switch, together with the error
 * and completion overrides, decides which of the three views show. Each video is muted once it is
 * prepared.
 */
package com.solrino.collect.yocamediaplayer.videocontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.BaseData;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.VideoData;

import app.log.AppLogger;

import net.lanvotro.NetworkUtils2;

/**
 * 仅保留了开始按钮的视频控件。
 */
public class SimpleActiveVideoView extends YocaBaseVideoController {

    /**
     * Set only by setVideoData and read by loadCoverImage; it keeps the last non-null item.
     */
    public VideoData videoData;

    private ImageView coverImage;
    private View loadingView;// 缓冲动画
    private ImageView startIcon;// 开始播放

    public SimpleActiveVideoView(Context context) {
        super(context);
    }

    public SimpleActiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        coverImage = (ImageView) findViewById(R.id.iv_video_cover);
        loadingView = findViewById(R.id.loading);
        startIcon = (ImageView) findViewById(R.id.iv_start);
        setAspectRatio(5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_layout_simple_active;
    }

    @Override
    protected void hideCoverImage() {
        coverImage.setVisibility(GONE);
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void updateProgress(int curPosition, int bufferedPercent, int totalDuration) {

    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Every error brings back the cover and start icon and hides the spinner.
        showCover();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        showCover();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Muting runs after super.onPrepared, so every video in this view plays without sound
        // until something unmutes it.
        getYocaVideoManager().setMute(true);
    }

    @Override
    public void updateStateView(int state) {
        // Only states 0, 1 and 2 change the views: 1 shows the spinner alone, 2 hides both the
        // icon and the spinner, and 0 restores the cover layout; any other state leaves the views
        // as they are.
        switch (state) {
            case 2:
                startIcon.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            case 1:
                startIcon.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case 0:
                showCover();
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        showCover();
    }

    /**
     * The error, completion and state-0 paths all share this, so each returns to the same still
     * layout of start icon and cover shown with the spinner hidden.
     */
    private void showCover() {
        startIcon.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    private void loadCoverImage() {
        // A width or height of zero or less falls back to the screen size for the resize size. For
        // example, width 0 and height 720 crops to screenWidth:720. With no data or no cover URL,
        // the placeholder is shown instead.
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (videoData != null && !TextUtils.isEmpty(videoData.getCoverPic())) {
            UxinImageLoader.getInstance().displayWithOptions(coverImage, videoData.getCoverPic(),
                    ImageLoadOptions.create().setResizeMode(2)
                            .setResizeSizePx(videoData.getWidth() > 0 ? videoData.getWidth() : screenWidth,
                                    videoData.getHeight() > 0 ? videoData.getHeight() : screenHeight)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375));
        } else {
            coverImage.setImageResource(R.drawable.bg_placeholder_375_375);
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseData> void setVideoData(T item) {
        // A null item is ignored and keeps the previous videoData and cover; an item that is not a
        // VideoData throws ClassCastException at the cast.
        if (null != item) {
            videoData = (VideoData) item;
            // The cover loads before setUp, so it is set even when the URL is empty and no player
            // is set up.
            loadCoverImage();
            if (!TextUtils.isEmpty(videoData.getVideoUrl())) {
                // The second argument is whether the device is on Wi-Fi at the moment of this
                // call.
                setUp(videoData.getVideoUrl(), NetworkUtils2.isWifi(getContext()), null);
            } else {
                AppLogger.videoInfo(TAG, "setVideoData data is null");
            }
        }
    }

}
