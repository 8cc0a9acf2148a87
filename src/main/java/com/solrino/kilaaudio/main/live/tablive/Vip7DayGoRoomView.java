/*
 * Runs two animations on the go-room button layout: an endless pulse that scales the whole view
 * between 1.0 and 1.1, and a one-shot slide that moves the iv_light image across while fading it
 * out. startAnimations starts the pulse and one slide at once, and the pulse's repeat listener
 * replays the slide on every fourth repeat. Animators are built lazily and reused. pauseAnimations
 * and resumeAnimations act only on animators that exist. releaseAnimators, also called on detach,
 * drops them so that the next start builds new ones.
 */
package com.solrino.kilaaudio.main.live.tablive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.kilaaudio.R;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Description:
 *             七天VIP弹窗「去房间」按钮 view
 */
public class Vip7DayGoRoomView extends ConstraintLayout {

    /**
     * Length of one pulse half-cycle, grow or shrink, in milliseconds.
     */
    public static final int ANIMATION_DURATION = 500;
    private ImageView light;
    private ValueAnimator pulseAnimator;
    private ValueAnimator slideAnimator;

    public Vip7DayGoRoomView(@NonNull @NotNull Context context) {
        super(context);
        initViews();
    }

    public Vip7DayGoRoomView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Vip7DayGoRoomView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view, so iv_light is a child and can be found right
        // after.
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_7day_vip_go_room, this, true);
        this.light = (ImageView) this.findViewById(R.id.iv_light);
    }

    private void startSlide() {
        // Built once; later calls restart the same animator from its beginning.
        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
            slideAnimator.setFloatValues(1.0f, 0.0f);
            slideAnimator.setDuration(500);
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Converted to pixels once, when the animator is built.
            final int distance = DensityUtils.dip2px(getContext(), 243);
            final int ghostLightWidth = DensityUtils.dip2px(getContext(), 40);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    light.setAlpha(alpha);
                    // Alpha runs from 1 to 0, so the translation goes from -40 dp to 203 dp (243 -
                    // 40). The light starts just left of its origin at full opacity and fades as
                    // it travels.
                    int translationX = (int) (distance * (1 - alpha)) - ghostLightWidth;
                    light.setTranslationX(translationX);
                }
            });
        }
        slideAnimator.start();
    }

    private void startPulse() {
        if (pulseAnimator == null) {
            pulseAnimator = new ValueAnimator();
            pulseAnimator.setFloatValues(1.0f, 1.1f);
            // REVERSE with INFINITE repeats plays 1.0 to 1.1 and then 1.1 to 1.0, each step taking
            // 500 ms, until the animator is cancelled.
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            pulseAnimator.setDuration(ANIMATION_DURATION);

            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    // Scales this whole view, including the light, not only a child.
                    setScaleX(scale);
                    setScaleY(scale);
                }
            });
            pulseAnimator.addListener(new AnimatorListenerAdapter() {
                // The counter lives in the listener, so it restarts at 1 only when a new pulse
                // animator is built.
                int repeatCount = 1;
                @Override
                public void onAnimationRepeat(Animator animation) {
                    final int repeat = 4;
                    // The count starts at 1, so the slide replays on repeats 4, 8, 12 and so on,
                    // which is every 2000 ms after the pulse starts.
                    if (repeatCount % repeat == 0) {
                        startSlide();
                    }
                    repeatCount++;
                }
            });
        }
        pulseAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach stops the infinite pulse even when the view is removed without going
        // through the dialog's dismiss callback.
        releaseAnimators();
    }

    public void pauseAnimations() {
        // Only running animators are paused; a slide that has already finished stays finished.
        if (this.pulseAnimator != null && this.pulseAnimator.isRunning()) {
            this.pulseAnimator.pause();
        }
        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            this.slideAnimator.pause();
        }
    }

    public void releaseAnimators() {
        if (this.pulseAnimator != null) {
            // Listeners are removed before cancel so that no callback runs during it. Nulling the
            // fields lets a later start build fresh animators.
            this.pulseAnimator.removeAllListeners();
            this.pulseAnimator.removeAllUpdateListeners();
            this.pulseAnimator.cancel();
            this.pulseAnimator = null;
        }
        if (this.slideAnimator != null) {
            this.slideAnimator.removeAllListeners();
            this.slideAnimator.removeAllUpdateListeners();
            this.slideAnimator.cancel();
            this.slideAnimator = null;
        }
    }

    public void resumeAnimations() {
        // Only paused animators resume; after releaseAnimators both fields are null and this does
        // nothing.
        if (this.pulseAnimator != null && this.pulseAnimator.isPaused()) {
            this.pulseAnimator.resume();
        }
        if (this.slideAnimator != null && this.slideAnimator.isPaused()) {
            this.slideAnimator.resume();
        }
    }

    public void startAnimations() {
        // Also starts the slide immediately, rather than waiting for the fourth pulse repeat.
        startPulse();
        startSlide();
    }
}
