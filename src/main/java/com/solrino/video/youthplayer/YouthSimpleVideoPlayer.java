/*
 * Video controller view for the teenager-mode screen, drawing a cover image, a play button, a seek
 * bar from 0 to 100 and a time label over the base controller's surface. setVideoData stores the
 * data, loads the cover and calls setUp with the link. The base class then reports state through
 * updateStateView and position through updateProgress. A tap on the surface toggles pause or
 * resume and records userPaused, which the activity reads in onResume. Dragging the seek bar stops
 * progress updates and shows a position/duration label; releasing the bar seeks to the position
 * worked out during the drag.
 */
package com.solrino.video.youthplayer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.BaseData;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.video.R;

import media.listener.TrackListener;

import net.lanvotro.NetworkUtils2;

public class YouthSimpleVideoPlayer extends YocaBaseVideoController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private ImageView coverImage;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView seekText;

    private DataTeenagerMode videoData;
    /**
     * Set on every seek bar change and read in onStopTrackingTouch. It is in the same units as
     * getDuration.
     */
    private long seekPosition;

    /**
     * Changed only by surface taps in onClick: true after a tap that pauses, false after a tap
     * that resumes.
     */
    private boolean userPaused = false;

    public YouthSimpleVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public YouthSimpleVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        coverImage = findViewById(R.id.iv_video_cover);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seek_bar_progress);
        seekText = findViewById(R.id.tv_seek_text);
        surfaceContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        getYocaVideoManager().setMute(false);
        setAspectRatio(5);
    }

    @Override
    protected void updateProgress(int position, int buffered, int duration) {
        // Skipping a duration of zero or less avoids dividing by zero before the media length is
        // known.
        if (duration <= 0) {
            return;
        }
        // Float math gives the percent. For example, position 30000 with duration 120000 gives 25.
        int progress = (int) (position * 100f / duration);
        seekBar.setProgress(progress);
        // The secondary progress comes from the manager's buffered percentage, not from the
        // buffered argument.
        int percent = getYocaVideoManager().getBufferedPercentage();
        seekBar.setSecondaryProgress(percent);
    }

    public boolean isUserPaused() {
        return userPaused;
    }


    public void loadCoverImage() {
        if(videoData==null){
            AppLogger.videoInfo(TAG,"loadCoverImage mVideoData is null");
            return;
        }
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An empty background falls back to the bundled drawable. Otherwise the URL is loaded and
        // resized to 600 by 238 pixels.
        if(TextUtils.isEmpty(videoData.getBackground())){
            coverImage.setImageResource(R.drawable.bg_bro);
        }else {
            UxinImageLoader.getInstance().displayWithOptions(coverImage,videoData.getBackground(), ImageLoadOptions.create().setResizeSizePx(600,238));
        }
    }

    @Override
    public void updateStateView(int state) {
        switch (state) {
            case 0:
            // States 0 and 4 show the cover and the play button again and reset the bar. State 2,
            // the value onClick checks before pausing, hides the play button. Other states leave
            // the views unchanged.
            case 4:
                playButton.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                break;
            case 2:
                playButton.setVisibility(View.GONE);
                break;
            case 3:
                playButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_youth_simple_player;
    }

    @Override
    protected void onSeekGestureEnd() {
        seekText.setVisibility(GONE);
    }

    @Override
    protected void hideCoverImage() {
        playButton.setVisibility(GONE);
        coverImage.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            onClickStartIcon();
        } else if (id == R.id.surface_container) {
            // In state 2 a tap pauses. In any other state it calls onVideoResume.
            if (getCurrentState() == 2) {
                onVideoPause();
                userPaused=true;
            } else {
                onVideoResume();
                userPaused=false;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for programmatic changes too, because fromUser is ignored, so each
        // updateProgress tick also recomputes seekPosition and the label. For example, progress 25
        // with duration 120000 gives 30000.
        seekPosition = (long) (getYocaVideoManager().getDuration() * progress / 100f);
        long duration = getYocaVideoManager().getDuration();
        onSeekChanged(0, (int) seekPosition, (int) duration);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        long duration = getYocaVideoManager().getDuration();
        long position = getYocaVideoManager().getCurrentPosition();
        // A seek that lands within 500 of the end reports a track pause to the callback. The
        // callback is copied to a local so the null check and the call see the same object.
        if (duration - position < 500) {
            TrackListener listener = videoPlayerCallBack;
            if (listener != null) {
                listener.onTrackPause(this);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekText.setVisibility(View.VISIBLE);
        // Stopping progress callbacks keeps updateProgress from moving the thumb while the user
        // drags it.
        removeProgressCallback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onSeekGestureEnd();
        startProgressUpdate();
        showControls();
        // The seek is applied only in a playback state. Otherwise releasing the bar changes only
        // the bar and the label.
        if (isInPlaybackState()) {
            getYocaVideoManager().seekTo(seekPosition);
        }
    }

    @Override
    public <T extends BaseData> void setVideoData(T data) {
        if (data != null) {
            // The data must be a DataTeenagerMode, or this cast throws.
            videoData = (DataTeenagerMode) data;
            loadCoverImage();
            // The second argument tells setUp whether the device is on Wi-Fi.
            setUp(videoData.getLink(), NetworkUtils2.isWifi(getContext()), null);
        } else {
            AppLogger.videoInfo(TAG,"setVideoData data is null");
        }
    }

    @Override
    protected void onSeekChanged(float seekTimePosition, int seek, int duration) {
        String seekTimeText = DisplayUtils.formatTime(seek) + "/"
                + DisplayUtils.formatTime(duration);
        SpannableStringBuilder builder = new SpannableStringBuilder(seekTimeText);
        // Only the text before the slash, the current position, is drawn in the theme color; the
        // duration keeps the default color.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_theme_color)), 0, seekTimeText.indexOf("/"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        seekText.setText(builder);
    }
}
