/*
 * Plays one audio clip through the shared AudioPlayerManager and shows a play/stop icon, the
 * elapsed and total time, and a tinted wave. setData stores the URL and length, and a tap on the
 * play button toggles between startPlay and stopPlay according to isStopped. While playing,
 * progressUpdater polls the player position every 200 ms to update the time and the wave.
 * resetPlayState returns everything to idle when the clip reaches its length, when it is stopped,
 * or on player state callbacks 3 and 4.
 */
package com.solrino.dynamic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.ActivityInfoPresenter;
import com.solrino.base.R;
import com.solrino.base.utils.AudioStopCallback;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.library.utils.time.TimeFormatUtils;
import com.solrino.player.AudioPlayerManager;

/**
 * 动态音频播放卡片
 */
public class AudioPlayerCardView extends LinearLayout implements View.OnClickListener, AudioPlayerManager.AudioPlayerListener {
    private TextView currentDurationView;
    private TextView totalDurationView;
    private ImageView playButton;
    private String audioUrl;
    /**
     * Total length in milliseconds; it stays 0 until setData is called, and 0 disables the
     * end-of-clip check in progressUpdater.
     */
    private int durationMs;
    private AudioStopCallback playStopCallback;
    /**
     * True while this card has no playback running; it starts true and decides whether a tap on
     * the play button starts or stops.
     */
    private boolean isStopped = true;
    private VoiceWaveView waveView;
    private PlayClickListener clickListener;

    public AudioPlayerCardView(Context context) {
        this(context, null);
    }

    public AudioPlayerCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setClickListener(PlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_audio_play_card, this);
        playButton = view.findViewById(R.id.iv_audio_play_card_play);
        currentDurationView = view.findViewById(R.id.tv_audio_play_card_current_duration);
        totalDurationView = view.findViewById(R.id.tv_audio_play_card_total_duration);
        waveView = findViewById(R.id.vw_audio_play_card_wave);
        bindListeners();
    }

    private void bindListeners() {
        currentDurationView.setText(TimeFormatUtils.formatDuration(0));
        playButton.setOnClickListener(this);
        // Registers with the shared player manager, so this card receives state changes for every
        // clip the manager plays, not only its own.
        AudioPlayerManager.getInstance().addListener(this);
    }

    public void setData(String audioUrl, int audioTimeSec) {
        setData(audioUrl, audioTimeSec, null);
    }

    public void setData(String audioUrl, int audioTimeSec, AudioStopCallback stopCallback) {
        this.audioUrl = audioUrl;
        // Seconds become milliseconds, e.g. 15 s gives 15000, the value progressUpdater compares
        // the player position against.
        this.durationMs = audioTimeSec * 1000;
        if (totalDurationView != null) {
            totalDurationView.setText(TimeFormatUtils.formatDuration(durationMs));
        }
        this.playStopCallback = stopCallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_play_card_play) {
            // The stop callback and the click listener run before playback starts; analytics is
            // logged even if startPlay then finds no URL and does nothing.
            if (isStopped) {
                if (playStopCallback != null) {
                    playStopCallback.stopAudio();
                }
                if (clickListener != null) {
                    clickListener.onPlayRequested(this);
                }
                AnalyticsUtils.onEvent(getContext(), "click_dynamic_voice");
                startPlay();
            } else {
                if (clickListener != null) {
                    clickListener.onStopRequested(this);
                }
                stopPlay();
            }
        }
    }

    public void startPlay() {
        // An empty or missing URL leaves the card stopped and changes nothing on screen.
        if (!TextUtils.isEmpty(audioUrl)) {
            isStopped = false;
            AudioPlayerManager.getInstance().play(audioUrl);
            playButton.setImageResource(R.drawable.icon_attention_voice_audition);
            // Posting on the view starts the 200 ms polling loop on the UI thread.
            currentDurationView.post(progressUpdater);
            int activeColor = ActivityInfoPresenter.getInstance().getContext().getResources().getColor(R.color.color_FF8383);
            waveView.setWaveColor(activeColor);
        }
    }

    public void stopPlay() {
        AudioPlayerManager.getInstance().stop();
        resetPlayState();
    }

    /**
     * Reschedules itself every 200 ms while playing. With durationMs 15000, a position of 15000 or
     * more resets the card; with durationMs 0 it keeps polling until a stop or a state callback
     * removes it.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long currentTime = AudioPlayerManager.getInstance().getCurrentPosition();
            if (durationMs > 0 && currentTime >= durationMs) {
                // Playback finished
                resetPlayState();
            } else {
                waveView.refreshWave();
                currentDurationView.setText(TimeFormatUtils.formatDuration(currentTime));
                currentDurationView.postDelayed(this, 200);
            }
        }
    };

    @Override
    public void onPlayStateChanged(int state) {
        // Every registered card receives these callbacks, but only a card that is currently
        // playing resets.
        switch (state) {
            case 4:
                if (!isStopped) {
                    resetPlayState();
                }
                break;
            case 3:
                // 播放失败
                if (!isStopped) {
                    resetPlayState();
                }
                // The failure toast is shown whether or not this card was playing.
                ToastUtils.show(ActivityInfoPresenter.getInstance().getContext().getString(R.string.audio_play_fail));
                break;
        }
    }

    /**
     * Removing the pending progressUpdater runs ends the poll loop; this does not stop the player
     * itself, which is why stopPlay calls the manager first.
     */
    private void resetPlayState() {
        playButton.setImageResource(R.drawable.icon_attention_voice_play);
        currentDurationView.removeCallbacks(progressUpdater);
        waveView.setWaveColor(ActivityInfoPresenter.getInstance().getContext().getResources().getColor(R.color.black_alpha15p));
        currentDurationView.setText(TimeFormatUtils.formatDuration(0));
        isStopped = true;
    }

    /**
     * Called only for user taps on the play button, before playback starts or stops; direct calls
     * to startPlay and stopPlay do not reach it.
     */
    public interface PlayClickListener {
        void onPlayRequested(AudioPlayerCardView view);

        void onStopRequested(AudioPlayerCardView view);
    }
}
