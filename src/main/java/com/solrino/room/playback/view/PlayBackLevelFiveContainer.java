/*
 * Builds the playback control strip from an inflated layout and forwards clicks, seek-bar changes
 * and touches to the PlayerPresenter obtained from an attached PlaybackView. Views are looked up
 * in the constructor, but no listener is set until attachPresenter runs, so the buttons and seek
 * bar do nothing before that call. Outside callers use the setters to update the time labels,
 * seek-bar range and progress, control visibility and the play/pause icon.
 */
package com.solrino.room.playback.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.room.R;
import com.solrino.room.playback.PlaybackView;
import com.solrino.room.playback.PlayerPresenter;
import com.solrino.ui.image.PlayImageView;

/**
 * 5级播放器容器
 */
public class PlayBackLevelFiveContainer extends FrameLayout implements View.OnClickListener {

    private RelativeLayout controlLayout;//控制view（暂停，播放按钮 + SeekBar）
    private TextView nowSeekText;// 已经播放的时间文字
    private TextView totalSeekText;// 总得时间文字
    private PlayImageView playPauseButton;//暂停播放按钮
    private View controlContainer;
    private ConstraintLayout seekBarContainer;
    /**
     * Holds the host rather than the presenter itself; getPresenter asks it for the
     * PlayerPresenter on each use.
     */
    private PlaybackView presenter;
    private ZoomSeekBar seekBar;
    private ImageView previewButton;
    private ImageView nextButton;

    public PlayBackLevelFiveContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayBackLevelFiveContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBackLevelFiveContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * 初始化所有view
     */
    private void initViews(Context context) {
        // Inflating with this as root places the layout's views directly under this FrameLayout,
        // so the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.container_play_back_level_5,this);

        controlLayout = findViewById(R.id.rl_control);
        controlContainer = findViewById(R.id.rl_play_contrl_container);
        nowSeekText = findViewById(R.id.live_playback_seekbar_nowseek);
        totalSeekText = findViewById(R.id.live_playback_seekbar_totalseek);
        previewButton = findViewById(R.id.iv_playback_play_preview);
        playPauseButton = findViewById(R.id.live_playback_play_pause);
        nextButton = findViewById(R.id.iv_playback_play_next);
        seekBar = findViewById(R.id.live_playback_seekbar);
        seekBarContainer = findViewById(R.id.cl_seekBar);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        previewButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The presenter returned by obtainPresenter becomes the seek listener, which is why the
        // field must be set before this runs.
        seekBar.setOnSeekBarChangeListener(getPresenter());

        // Redirects touches on the surrounding container to the seek bar itself.
        seekBarContainer.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect seekRect = new Rect();
                getSeekBarOf(PlayBackLevelFiveContainer.this).getHitRect(seekRect);
                // Touches more than 500 pixels above or below the seek bar's hit rect are not
                // consumed and pass on to other views.
                if (event.getY() < seekRect.top - 500 || event.getY() > seekRect.bottom + 500) {
                    return false;
                }

                // The event is rebuilt in the seek bar's own coordinates: y is pinned to its
                // vertical middle, and x is shifted by its left edge and clamped to 0..width. With
                // left 40 and width 600, a touch at x 20 becomes 0 and one at x 700 becomes 600.
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                event = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return getSeekBarOf(PlayBackLevelFiveContainer.this).onTouchEvent(event);
            }
        });
    }

    private static ZoomSeekBar getSeekBarOf(PlayBackLevelFiveContainer containerFive) {
        return containerFive.seekBar;
    }

    /**
     * Returns null until attachPresenter has been called; the cast assumes the host's presenter is
     * a PlayerPresenter.
     */
    private PlayerPresenter getPresenter(){
        if(presenter != null){
            return (PlayerPresenter) presenter.obtainPresenter();
        }
        return null;
    }

    /**
     * 绑定presenter
     */
    public void attachPresenter(PlaybackView presenter) {
        // Stored before bindListeners so the listeners it sets can reach the presenter; calling
        // this again registers the listeners anew.
        this.presenter = presenter;

        bindListeners();
    }

    /**
     * 设置控制器容器是否显示
     */
    public void setControlVisible(boolean visible) {
        if (visible) {
            controlLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden controls take no layout space.
            controlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前的播放时间
     */
    public void setNowTimeText(String timeStr) {
        nowSeekText.setText(timeStr);
    }

    /**
     * 设置当前视频播放的总时间
     */
    public void setTotalTimeText(String timeStr) {
        totalSeekText.setText(timeStr);
    }

    /**
     * 获取seekBar
     */
    public ZoomSeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * 通过seekbar设置当前播放进度
     */
    public void setSeekBarProgress(int currentProgress) {
        seekBar.setProgress(currentProgress);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The presenter is looked up on every click, and clicks are ignored while none is
        // available.
        if(getPresenter() == null){
            return;
        }
        if(id == R.id.iv_playback_play_preview){
            getPresenter().onBackClick();
        }else if(id == R.id.live_playback_play_pause){
            getPresenter().playOrPause();
        }else if(id == R.id.iv_playback_play_next){
            getPresenter().onForwardClick();
        }
    }

    /**
     * 设置播放图片
     */
    public void setIvPauseBg(boolean isPlay) {

        // isPlay true selects the stop drawable and false the play drawable; the flag is also
        // passed on to animateToDrawable.
        int ivPauseBg = R.drawable.radio_kl_icon_radio_player_page_play;// 暂停的背景图片

        if (isPlay) {
            ivPauseBg = R.drawable.radio_kl_icon_radio_player_page_stop;// 播放的背景图片
        }

        this.playPauseButton.animateToDrawable(isPlay, ivPauseBg);
    }

    /**
     * 设置seekbar的长度
     */
    public void setSeekBarMax(int totalDuration) {
        // Progress values passed to setSeekBarProgress are measured against this maximum.
        seekBar.setMax(totalDuration);
    }
}
