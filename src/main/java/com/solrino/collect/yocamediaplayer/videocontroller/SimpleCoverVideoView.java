/*
 * A cover-style playback view with a cover image, a start icon, a loading spinner and a seek bar
 * that tracks playback as a percentage, with gestures turned off. setVideoData casts the item to
 * DataHomeVideoContent, loads its cover and calls setUp with its file name as the video URL. The
 * base controller drives the rest: its progress runnable feeds updateProgress every 300 ms, and
 * each state change reaches updateStateView. That switch, together with the error and completion
 * overrides, toggles the three views. Videos are muted once prepared.
 */
package com.solrino.collect.yocamediaplayer.videocontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.BaseData;
import com.solrino.collect.R;
import com.solrino.data.video.DataHomeVideoContent;

import app.log.AppLogger;

import net.lanvotro.NetworkUtils2;

/**
 * 仅保留了开始按钮和进度条的封面视频控件。
 */
public class SimpleCoverVideoView extends YocaBaseVideoController {

    /**
     * Set only by setVideoData and used for both the cover image and the playback URL.
     */
    public DataHomeVideoContent videoContent;


    private ImageView coverImage;
    private View loadingView;// 缓冲动画
    private ImageView startIcon;// 开始播放

    public SimpleCoverVideoView(Context context) {
        super(context);
    }

    public SimpleCoverVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only updateProgress writes it in this class, and no seek listener is attached here.
     */
    public SeekBar progressBar;

    @Override
    protected void initView(Context context) {
        super.initView(context);
        coverImage = (ImageView) findViewById(R.id.iv_video_cover);
        loadingView = findViewById(R.id.loading);
        startIcon = (ImageView) findViewById(R.id.iv_start);
        progressBar = (SeekBar) findViewById(R.id.seek_bar_progress);
        setAspectRatio(5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_layout_simple_cover;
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
        // A zero total would divide by zero; this guard also means the base's updateProgress(0, 0,
        // 0) calls leave the bar where it was.
        if (totalDuration <= 0) {
            return;
        }
        // Position as a percentage of duration: 30000 of 120000 gives 25, and the base's
        // updateProgress(100, 100, 100) gives 100. The buffered value is not shown.
        progressBar.setProgress((int) (curPosition * 100f / totalDuration));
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
        // Muted after super.onPrepared, so each prepared video starts silent.
        getYocaVideoManager().setMute(true);
    }

    @Override
    public void updateStateView(int state) {
        // Only states 0, 1 and 2 change the views: 1 shows the spinner alone, 2 hides the icon and
        // the spinner, and 0 restores the cover; other states keep the current views.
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
     * Common still layout for error, completion and state 0: icon and cover shown, spinner hidden.
     */
    private void showCover() {
        startIcon.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    private void loadCoverImage() {
        // A width or height of zero or less falls back to the screen size for the resize size. With
        // no data or no cover URL, the placeholder is shown.
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (videoContent != null && !TextUtils.isEmpty(videoContent.getCoverPic())) {
            UxinImageLoader.getInstance().displayWithOptions(coverImage, videoContent.getCoverPic(),
                    ImageLoadOptions.create().setResizeMode(2)
                            .setResizeSizePx(videoContent.getWidth() > 0 ? videoContent.getWidth() : screenWidth,
                                    videoContent.getHeight() > 0 ? videoContent.getHeight() : screenHeight)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375));
        } else {
            coverImage.setImageResource(R.drawable.bg_placeholder_375_375);
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseData> void setVideoData(T item) {
        // A null item is ignored and keeps the previous content; an item that is not a
        // DataHomeVideoContent throws ClassCastException.
        if (null != item) {
            videoContent = (DataHomeVideoContent) item;
            loadCoverImage();
            // The file name serves as the playback URL. The cover is loaded first, so it appears
            // even when that name is empty.
            if (!TextUtils.isEmpty(videoContent.getFileName())) {
                setUp(videoContent.getFileName(), NetworkUtils2.isWifi(getContext()), null);
            } else {
                AppLogger.videoInfo(TAG, "setVideoData data is null");
            }
        }
    }

}
