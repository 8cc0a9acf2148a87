/*
 * Toggle button for voice playback: each debounced click switches between playing, which shows the
 * play panel with an animated transition, starts the voice icon's frame animation and calls
 * onPlayMusic, and stopped, which reverses these and calls onStopMusic. setPlayTimer runs a
 * once-per-second countdown in tv_duration on a handler; stopping cancels it and clears the text.
 * Detaching stops playback and drops the handler and countdown task, after which setPlayTimer does
 * nothing.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.giftmodule.R;

import java.util.Locale;

import ui.click.DebouncedClickListener;

public class RefiningPlayButton extends FrameLayout {
    /**
     * Created on first use and shared by every transition, lasting 300 ms.
     */
    private TransitionSet mTransition;
    private ImageView btn_stop;
    private LinearLayout ll_play;
    private ImageView iv_play;
    private TextView tv_duration;
    /**
     * Guards start and stop so each runs only on a real state change and the listener is called
     * once per change.
     */
    private boolean playing;

    private VoicePlayListener voicePlayListener;
    private LeakSafeHandler timer = new LeakSafeHandler();
    /**
     * Milliseconds left in the countdown, lowered by 1000 per tick.
     */
    private int remainingMillis;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (timer == null) {
                return;
            }
            // Shows whole seconds left before decrementing: setPlayTimer(3500) shows 3 s, 2 s, 1 s
            // at one-second intervals, then 0 s, and stops rescheduling.
            int second = remainingMillis / 1000;
            remainingMillis -= 1000;
            if (second <= 0) {
                timer.removeCallbacks(this);
                second = 0;
            } else {
                timer.postDelayed(this, 1000);
            }
            tv_duration.setText(String.format(Locale.getDefault(), "%d s", second));
        }
    };

    public RefiningPlayButton(@NonNull Context context) {
        this(context, null);
    }

    public RefiningPlayButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefiningPlayButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void beginTransition(ViewGroup viewGroup) {
        if (mTransition == null) {
            mTransition = new AutoTransition();
            mTransition.setDuration(300L);
        }
        TransitionManager.beginDelayedTransition(viewGroup, mTransition);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play_button, this, true);
        btn_stop = (ImageView) findViewById(R.id.btn_stop);
        ll_play = (LinearLayout) findViewById(R.id.ll_play);
        iv_play = (ImageView) findViewById(R.id.iv_play_voice);
        tv_duration = (TextView) findViewById(R.id.tv_duration);

        // Low-memory devices get a single still frame; startPlaying only animates an
        // AnimationDrawable, so they show no animation.
        if (DeviceUtils.isMemoryLow()) {
            iv_play.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.gift_iv_voice_01));
        } else {
            iv_play.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.anim_gift_iv_voice));
        }

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (isPlaying()) {
                    stopPlaying();
                } else {
                    startPlaying();
                }
            }
        });
    }


    public boolean isPlaying() {
        return playing;
    }

    public void startPlaying() {
        if (playing) {
            return;
        }
        playing = true;
        btn_stop.setImageResource(R.drawable.gift_btn_voice_play);
        // Begun before the visibility change so the transition animates the panel appearing.
        beginTransition(this);
        ll_play.setVisibility(VISIBLE);

        if (iv_play.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) iv_play.getDrawable()).start();
        }

        if (voicePlayListener != null) {
            voicePlayListener.onPlayMusic();
        }
    }

    public void stopPlaying() {
        stopPlayingAnimated(true);
    }

    public void stopPlayingAnimated(boolean animated) {
        if (!playing) {
            return;
        }
        playing = false;
        btn_stop.setImageResource(R.drawable.gift_btn_voice_stop);

        // Passing false hides the panel without the transition.
        if (animated) {
            beginTransition(this);
        }

        ll_play.setVisibility(GONE);
        tv_duration.setText("");

        // Removed so a pending tick cannot refill the text just cleared.
        if (timer != null) {
            timer.removeCallbacks(countdownTask);
        }
        if (iv_play.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) iv_play.getDrawable()).stop();
        }
        if (voicePlayListener != null) {
            voicePlayListener.onStopMusic();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops while the listener is still set, so onStopMusic is delivered before the listener
        // is dropped.
        stopPlaying();
        voicePlayListener = null;
        iv_play.setImageDrawable(null);
        if (timer != null && countdownTask != null) {
            timer.removeCallbacks(countdownTask);
            countdownTask = null;
            // With timer null, countdownTask returns at once and setPlayTimer becomes a no-op.
            timer = null;
        }
    }

    /**
     * duration is in milliseconds and the first tick is posted immediately, so the full seconds
     * value shows at once; the countdown runs apart from the playing state and does not stop
     * playback at zero.
     */
    public void setPlayTimer(int duration) {
        if (timer != null && countdownTask != null) {
            remainingMillis = duration;
            timer.removeCallbacks(countdownTask);  // 先清除已有的定时任务，避免多次触发
            timer.post(countdownTask);  // 重新启动定时器
        }
    }

    public void setVoicePlayListener(VoicePlayListener voicePlayListener) {
        this.voicePlayListener = voicePlayListener;
    }

    public interface VoicePlayListener {
        void onPlayMusic();

        void onStopMusic();
    }
}
