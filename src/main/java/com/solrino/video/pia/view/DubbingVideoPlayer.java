/*
 * Video controller for a dubbing clip that draws a cover image, a play button, a seek bar and a
 * seek-time label over the base controller's surface. setVideoData casts the data, loads the cover
 * and hands the video URL to setUp; the base controller then reports progress through
 * updateProgress and state through updateStateView. The seek bar drives seeking: a drag stops
 * progress callbacks, each bar change recomputes seekPosition and the label, and release seeks
 * there if playback is active. Taps on the surface toggle pause and resume and record whether the
 * user paused.
 */
package com.solrino.video.pia.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.BaseData;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.R;
import com.solrino.video.network.data.DataDubbingVideo;

import net.lanvotro.NetworkUtils2;

import app.log.AppLogger;

public class DubbingVideoPlayer extends YocaBaseVideoController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private ImageView coverImage;
    private ImageView playButton;
    private SeekBar progressBar;
    private TextView seekText;
    private DataDubbingVideo videoData;
    /**
     * Target in milliseconds, recomputed on every seek bar change, including the ones written by
     * updateProgress, and read by onStopTrackingTouch.
     */
    private long seekPosition; // 快速滑动至指定位置时的seek position
    /**
     * Set only by taps on the video surface: true after a tap pauses and false after a tap
     * resumes; the play button leaves it unchanged.
     */
    private boolean userPaused = false; // 用户手动暂停

    public DubbingVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public DubbingVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        coverImage = findViewById(R.id.iv_video_cover);
        playButton = findViewById(R.id.iv_play);
        progressBar = findViewById(R.id.seek_bar_progress);
        seekText = findViewById(R.id.tv_seek_text);

        surfaceContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);

        setLooping(false);

        setAspectRatio(5);
    }

    @Override
    protected void updateProgress(int position, int bufferPosition, int duration) {
        // A duration of zero or less would divide by zero below, so the bar is left as it is.
        if (duration <= 0) {
            return;
        }

        // Progress is written as a percentage: position 30000 ms of a 120000 ms video gives 25.
        progressBar.setProgress((int) (position * 100f / duration));
        // Secondary progress comes from the manager's buffered percentage, not from the
        // bufferPosition argument.
        int buffer = getYocaVideoManager().getBufferedPercentage();
        progressBar.setSecondaryProgress(buffer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_dubbing_video_player;
    }

    /**
     * 设置底部进度条的距离
     *
     * @param atOriginLocation true：底部边距为0， false：底部边距为64dp
     */
    public void setProgressBottomMargin(boolean atOriginLocation) {
        if (progressBar == null) {
            return; // 可能还未初始化
        }
        // The cast assumes the seek bar's parent is a ConstraintLayout; the margin takes effect
        // through setLayoutParams below.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
        if (atOriginLocation){
            layoutParams.bottomMargin = 0;
        }else {
            layoutParams.bottomMargin = DisplayUtils.dpToPxInt(64);
        }

        progressBar.setLayoutParams(layoutParams);
    }

    /**
     * 用户是否手动暂停
     */
    public boolean isUserPaused(){
        return userPaused;
    }

    @Override
    public void updateStateView(int playerState) {
        // Values 0 and 4 reset the view by showing the play button and cover and zeroing progress;
        // 2 hides the play button, 3 shows it, and any other value changes nothing.
        switch (playerState) {
            case 0:
            case 4:
                playButton.setVisibility(VISIBLE);
                coverImage.setVisibility(VISIBLE);
                progressBar.setProgress(0);
                break;
            case 2:
                playButton.setVisibility(GONE);
                break;
            case 3:
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        seekTo2(1L);
        onVideoPause();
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            onClickStartIcon();
        } else if (id == R.id.surface_container) {
            // Only state 2, the one in which updateStateView hides the play button, is treated as
            // playing; a tap in any other state resumes.
            if (getCurrentState() == 2) {
                onVideoPause();
                userPaused = true;
            } else {
                onVideoResume();
                userPaused = false;
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the bar value back to milliseconds: progress 25 of a 120000 ms video gives 30000.
        // fromUser is not checked, so changes written by updateProgress also land here and keep
        // the label current.
        seekPosition = (long) (progress * getYocaVideoManager().getDuration() / 100f);
        long duration = getYocaVideoManager().getDuration();
        onSeekChanged(0f, (int) seekPosition, (int) duration);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekText.setVisibility(VISIBLE);
        // Stops progress callbacks so updateProgress does not move the thumb while the finger
        // holds it.
        removeProgressCallback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onSeekGestureEnd();

        // Restarts the updates stopped in onStartTrackingTouch.
        startProgressUpdate();
        showControls();
        // The seek is applied only while in playback state; otherwise the released position is not
        // used.
        if (isInPlaybackState()) {
            getYocaVideoManager().seekTo(seekPosition);
        }
    }

    @Override
    public <T extends BaseData> void setVideoData(T data) {
        if (data != null) {
            // The cast throws ClassCastException for any data that is not a DataDubbingVideo.
            this.videoData = (DataDubbingVideo) data;
            // The cover is loaded before setUp, and the second setUp argument is whether Wi-Fi is
            // connected.
            loadCoverImage();
            setUp(videoData.getVideoUrl(), NetworkUtils2.isWifiConnected(getContext()), null);
        } else {
            AppLogger.videoInfo(TAG, "setVideoData data is null");
        }
    }

    public void loadCoverImage() {
        if (videoData == null || TextUtils.isEmpty(videoData.getCoverPic())) {
            AppLogger.videoInfo(TAG, "loadCoverImage cover pic res is null, return");
            return;
        }
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        UxinImageLoader.getInstance().displayWithOptions(coverImage, videoData.getCoverPic(), ImageLoadOptions.create().setResizeMode(2).setResizeSizeDp(600, 238));
    }

    @Override
    protected void onSeekChanged(float seconds, int newPositionMs, int duration) {
        String position = com.solrino.collect.yocamediaplayer.utils.DisplayUtils.formatTime(newPositionMs);
        String seekTime = com.solrino.collect.yocamediaplayer.utils.DisplayUtils.formatTime(duration);
        // The label reads position, a slash, then total duration; only the characters before the
        // first slash get the theme color, so the current position stands out.
        String content = position + "/" + seekTime;
        SpannableStringBuilder seekTimeBuilder = new SpannableStringBuilder(content);
        seekTimeBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_theme_color)), 0, content.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        seekText.setText(seekTimeBuilder);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // 距结尾不足500ms时手动通知监听器
        long timeline = getYocaVideoManager().getDuration() - getYocaVideoManager().getCurrentPosition();
        // Example: duration 60000 and position 59700 leave 300 ms, under 500, so onTrackPause
        // fires; with no callback set nothing happens.
        if (timeline < 500) {
            if (videoPlayerCallBack != null) {
                videoPlayerCallBack.onTrackPause(this);
            }
        }
    }
}
