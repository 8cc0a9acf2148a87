/*
 * Card view that shows a play/pause icon, a wave and the elapsed and total time for one timeline
 * item's audio. The base class decides when it is playing or stopped. setData stores the duration
 * and click reporter, then binds the item through setBaseData, which ends in showStopped or
 * showPlaying. While the card is playing, progressRunnable polls the audio module's position every
 * 250 ms on currentDurationView until the position reaches the duration or showStopped removes it.
 * A click reports consumption and then forwards to the AudioCardClickListener.
 */
package com.solrino.collect.dynamic.card.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.ServiceHub;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.VoiceWaveView;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.unitydata.TimelineItemResp;
import timeformat.TimeFormatter;

/**
 * 语音类卡片的播放控制view.
 */
public class AudioPlayerCardView extends BaseAudioPlayStateView implements View.OnClickListener {
    private static final String TAG = "AudioPlayerCardView";
    /**
     * Delay between progress polls, in milliseconds.
     */
    public static final int UPDATE_INTERVAL_MS = 250;

    protected ImageView playButton;
    private TextView currentDurationView;
    private TextView totalDurationView;
    private VoiceWaveView waveView;

    private DynamicStatReporter clickCallback;

    /**
     * Compared directly with the service's current position; it is 0 when the item has no audio,
     * and then the end check never fires and polling ends only through showStopped.
     */
    protected int duration;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long currentPosition = ServiceHub.getInstance().getAudioModuleService().getCurrentPosition();
            // With duration 3000 and position 3000, setStopped runs, showStopped removes pending
            // callbacks, and the return skips reposting.
            if (duration > 0 && currentPosition >= duration) {
                setStopped();
                return;
            }
            waveView.updateWave();
            currentDurationView.setText(TimeFormatter.formatDuration(currentPosition));
            totalDurationView.setText(TimeFormatter.formatDuration(duration));
            // Reposts itself, so one chain of ticks keeps running until stopped.
            currentDurationView.postDelayed(progressRunnable, UPDATE_INTERVAL_MS);
        }
    };

    public AudioPlayerCardView(Context context) {
        this(context, null);
    }

    public AudioPlayerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Runs from the base constructor before this class's field initializers; the view fields
        // set here have no initializers so they keep these values, but progressRunnable is still
        // null at this point. attachToRoot is true, so the layout's children become children of
        // this view.
        View playerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_play_card, this, true);
        playButton = playerView.findViewById(R.id.iv_audio_play_card_play);
        currentDurationView = playerView.findViewById(R.id.tv_audio_play_card_current_duration);
        totalDurationView = playerView.findViewById(R.id.tv_audio_play_card_total_duration);
        waveView = findViewById(R.id.vw_audio_play_card_wave);
        currentDurationView.setText(TimeFormatter.formatDuration(0L));
        // The whole card is the click target, not just the play button.
        setOnClickListener(this);
    }

    @Override
    protected void showStopped() {
        // Resets elapsed time to 0 and cancels any pending tick, while still showing the total
        // from duration.
        playButton.setImageResource(R.drawable.dynamic_audio_card_play);
        currentDurationView.setText(TimeFormatter.formatDuration(0L));
        currentDurationView.removeCallbacks(progressRunnable);
        totalDurationView.setText(TimeFormatter.formatDuration(duration));
    }

    @Override
    protected void showPlaying() {
        playButton.setImageResource(R.drawable.dynamic_audio_card_pause);
        // The first tick comes 250 ms later; setPlaying calls this only on a change into playing,
        // so one chain starts per transition.
        currentDurationView.postDelayed(progressRunnable, UPDATE_INTERVAL_MS);
    }

    @Override
    public void onClick(View v) {
        // The report is sent before the click is forwarded; either receiver may be absent.
        if (clickCallback != null) {
            clickCallback.reportContentConsumeClick();
        }
        if (audioTypeClickListener != null) {
            audioTypeClickListener.onCardClick(this, timelineItem);
        }
    }

    public void setData(TimelineItemResp data, DynamicStatReporter itemCallback) {
        DataAudioResp audioResp = data == null || data.getAudioResp() == null ? null : data.getAudioResp();
        // Set before setBaseData, because that call ends in showStopped, which displays this
        // duration as the total.
        duration = audioResp == null ? 0 : audioResp.getDuration();
        clickCallback = itemCallback;
        setBaseData(data);
    }
}
