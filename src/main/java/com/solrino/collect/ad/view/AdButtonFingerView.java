/*
 * Ad button that runs four looping animations: a pulsing background, two circles that grow and
 * fade, and a finger that moves diagonally back and forth. Debounced taps on its content area go
 * to the ad callback together with the view type. Each animator set is kept in a field, and a null
 * field means that animation is not running. This lets startAnimationsIfNeeded restart exactly the
 * sets that onReset cancelled and cleared. The title shows the plan's copy text, or a default
 * string when there is none.
 */
package com.solrino.collect.ad.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert2.PlaybackControl;
import ui.click.DebouncedClickListener;
import com.solrino.collect.R;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.sharedbox.utils.DisplayUtils;

public class AdButtonFingerView extends AdBaseUnlockView {

    /**
     * A null set means its animation is not running; startAnimationsIfNeeded and onReset both rely
     * on this.
     */
    private AnimatorSet bgAnimatorSet;
    private AnimatorSet circleBorderAnimatorSet;
    private AnimatorSet circleSolidAnimatorSet;
    private AnimatorSet fingerAnimatorSet;
    private static final int ANIMATION_DURATION_MS = 1000;
    private TextView titleView;

    public AdButtonFingerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdButtonFingerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdButtonFingerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_button_finger_layout, this);
        // With clipping off, children are not clipped to their own bounds while they are scaled
        // up, e.g. the background at 1.65x height.
        setClipChildren(false);
        // Animations start from construction; the later call in onAttachedToWindow skips any set
        // that already exists.
        startAnimationsIfNeeded();
        titleView = findViewById(R.id.ad_go_button_title);
        // Taps are taken on the content child, not on this whole view.
        findViewById(R.id.ad_go_button_content).setOnClickListener(clickListener);
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // A tap with no callback set is dropped.
            if (getAdCallback() != null) {
                getAdCallback().onAdClick(getViewType());
            }
        }
    };


    private void startPulse(View target) {
        // Width grows to 1.17x and height to 1.65x. Alpha falls by 0.125 per eighth of the cycle
        // from 1 to 0.25, drops to 0, and stays at 0 for the last eighth of each 1000 ms cycle.
        ValueAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.17f);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.65f);
        ValueAnimator alpha = ObjectAnimator.ofFloat(
                target, "alpha", 1f, 0.875f, 0.75f, 0.625f, 0.5f, 0.375f, 0.25f, 0f, 0f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        bgAnimatorSet = new AnimatorSet();
        bgAnimatorSet.playTogether(scaleX, scaleY, alpha);
        bgAnimatorSet.setDuration(1000);
        // The 500 ms delay applies once before the first cycle; the infinitely repeating children
        // then loop with no further delay.
        bgAnimatorSet.setStartDelay(500);
        bgAnimatorSet.start();
    }

    private void startFinger(View target) {
        // X runs from +4dp to -6dp and back while Y runs from -7dp to -12dp and back. Both use one
        // 1000 ms linear cycle, so the finger traces a short diagonal stroke offset up and right
        // of its layout position.
        int width0 = DisplayUtils.dpToPxInt(6);
        int width1 = DisplayUtils.dpToPxInt(4);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(target, "translationX", width1, -width0, width1);
        translateX.setDuration(1000);
        translateX.setRepeatCount(ObjectAnimator.INFINITE);
        int height0 = DisplayUtils.dpToPxInt(12);
        int height1 = DisplayUtils.dpToPxInt(7);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(target, "translationY", -height1, -height0, -height1);
        translateY.setDuration(1000);
        translateY.setRepeatCount(ObjectAnimator.INFINITE);
        fingerAnimatorSet = new AnimatorSet();
        fingerAnimatorSet.playTogether(translateX, translateY);
        fingerAnimatorSet.setInterpolator(new LinearInterpolator());
        fingerAnimatorSet.start();
    }

    /**
     * Grows the view from 0 to full size while alpha holds at 1 for the first half and fades to 0
     * in the second half, every 1000 ms. The set is returned for the caller to store, whereas
     * startPulse and startFinger assign their own fields.
     */
    private AnimatorSet createCircleAnimator(View target) {
        ValueAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);
        ValueAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 0f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(ANIMATION_DURATION_MS);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimationsIfNeeded();
    }

    /**
     * Starts each animation that is not running (all of them at construction and after onReset).
     */
    private void startAnimationsIfNeeded() {
        if (bgAnimatorSet == null) {
            startPulse(findViewById(R.id.animation_bg));
        }
        if (circleSolidAnimatorSet == null) {
            circleSolidAnimatorSet = createCircleAnimator(findViewById(R.id.ad_go_circle_solid));
        }
        if (circleBorderAnimatorSet == null) {
            circleBorderAnimatorSet = createCircleAnimator(findViewById(R.id.ad_go_circle_border));
        }
        if (fingerAnimatorSet == null) {
            startFinger(findViewById(R.id.ad_finger));
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        if (bgAnimatorSet != null) {
            bgAnimatorSet.cancel();
            bgAnimatorSet.removeAllListeners();
            bgAnimatorSet = null;
        }
        if (circleBorderAnimatorSet != null) {
            circleBorderAnimatorSet.cancel();
            circleBorderAnimatorSet.removeAllListeners();
            circleBorderAnimatorSet = null;
        }
        if (circleSolidAnimatorSet != null) {
            circleSolidAnimatorSet.cancel();
            circleSolidAnimatorSet.removeAllListeners();
            circleSolidAnimatorSet = null;
        }
        if (fingerAnimatorSet != null) {
            fingerAnimatorSet.cancel();
            fingerAnimatorSet.removeAllListeners();
            fingerAnimatorSet = null;
        }
    }

    @Override
    public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan dataAdvertPlan, @Nullable PlaybackControl callback) {
        super.setAdClickCallback(viewType, dataAdvertPlan, callback);
        // Falls back to ad_button_empty when the plan, its local info or its copy text is missing.
        // titleView is found in initView, so this needs the constructor to have run.
        if (dataAdvertPlan != null && dataAdvertPlan.getLocalDataAdvertInfo() != null) {
            if (TextUtils.isEmpty(dataAdvertPlan.getLocalDataAdvertInfo().getCopyText())) {
                titleView.setText(R.string.ad_button_empty);
            } else {
                titleView.setText(dataAdvertPlan.getLocalDataAdvertInfo().getCopyText());
            }
        } else {
            titleView.setText(R.string.ad_button_empty);
        }
    }
}
