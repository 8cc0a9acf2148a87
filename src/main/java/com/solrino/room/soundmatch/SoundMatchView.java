/*
 * Builds the animated backdrop for matching. The constructor inflates the layout, shows the
 * current account's avatar and configures three endlessly repeating animators: a pulse for the
 * avatar, a wiggle for three music icons and a background colour cycle. The private start* methods
 * only configure these animators. Nothing moves until startAllAnimations runs them together with
 * the radar scan and ripple, and stopAllAnimations ends all five.
 */
package com.solrino.room.soundmatch;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.basemodule.view.RippleView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

@Deprecated
public class SoundMatchView extends FrameLayout {

    private ValueAnimator scaleAnimator;
    private ValueAnimator rotateAnimator;
    private ValueAnimator colorAnimator;
    private View musicOne;
    private View musicThree;
    private View musicTwo;
    private AvatarImageView avatarView;
    /**
     * Last colour produced by the colour animator; it is also applied to bgView on each frame.
     */
    private int bgColor;
    private ImageView bgView;
    private RippleView rippleView;
    private RadarView radarView;

    public SoundMatchView(@NonNull Context context) {
        this(context,null);
    }

    public SoundMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SoundMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_match_view, this, true);
        bgView = findViewById(R.id.bg_view);
        musicOne = findViewById(R.id.music_one);
        musicTwo = findViewById(R.id.music_two);
        musicThree = findViewById(R.id.music_three);
        avatarView = findViewById(R.id.avatar_iv);
        avatarView.setData(ServiceHub.getInstance().getAccountService().getAccount());
        rippleView = findViewById(R.id.ripple);
        radarView = findViewById(R.id.radar);

        startScaleAnimation();
        startRotateAnimation();
        startColorAnimation();
    }

    private void startScaleAnimation() {
        // Scales the avatar from 1 down to 0.8 and back over 1500 ms. The last value equals the
        // first, so each restart is seamless.
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.8f,1);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setDuration(1500);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float fraction = (float) animation.getAnimatedValue();
                avatarView.setScaleX(fraction);
                avatarView.setScaleY(fraction);
            }
        });
    }

    private void startColorAnimation() {
        // ArgbEvaluator blends channel by channel; plain int interpolation would mix the packed
        // values numerically. The first and last colours match, so the four segments loop without
        // a jump.
        colorAnimator = ValueAnimator.ofInt(0xffbea2ea, 0xff8faced, 0xfff893b4,0xff50cfbd,0xffbea2ea);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        colorAnimator.setInterpolator(new LinearInterpolator());
        // With a linear interpolator across 5 keyframes, each of the 4 colour segments lasts 750
        // ms of the 3000 ms loop.
        colorAnimator.setDuration(3*1000);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                bgColor = (int) animation.getAnimatedValue();
                bgView.setBackgroundColor(bgColor);
            }
        });
    }

    private void startRotateAnimation() {
        // The icons tilt to -45 degrees, return, tilt to -30 and return. The final 0 to 0 segment
        // holds them level before the loop restarts.
        rotateAnimator = ValueAnimator.ofInt(0,-45,0,-30,0,0);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // All three icons get the same angle, so they wiggle in step.
                musicOne.setRotation((int) animation.getAnimatedValue());
                musicTwo.setRotation((int) animation.getAnimatedValue());
                musicThree.setRotation((int) animation.getAnimatedValue());
            }
        });
    }

    public boolean isScaleRunning() {
        return scaleAnimator.isRunning();
    }

    public void startAllAnimations() {
        colorAnimator.start();
        scaleAnimator.start();
        rotateAnimator.start();
        radarView.startScan();
        rippleView.startRipple();
    }

    public void stopAllAnimations() {
        // end() sets each animator to its final value: the avatar scale returns to 1, the icons to
        // 0 degrees, and the background to the closing colour, which matches the starting one.
        colorAnimator.end();
        scaleAnimator.end();
        rotateAnimator.end();
        radarView.stopScan();
        rippleView.stopRipple();
    }
}
