/*
 * Plays a one-shot follow animation from a bundled Lottie file. startFollowAnimation shows the
 * view, rewinds to the start and plays on a later pass of the message queue, and the attached flag
 * keeps a second call from restarting it while it runs. When the animation ends or is cancelled,
 * the listener clears the flag and hides the view. reset rewinds and clears the flag without
 * hiding.
 */
package com.solrino.basemodule.view.follow;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 动态关注部分的动效.
 */

public class EllipseAttentionBtn extends LottieAnimationView {

    /**
     * True from the start of a run until it ends or is cancelled; reset also clears it.
     */
    public boolean attached = false;

    public EllipseAttentionBtn(Context context) {
        super(context);
        initAnimation(context);
    }

    public EllipseAttentionBtn(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        initAnimation(context);
    }

    public EllipseAttentionBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(context);
    }

    public void reset() {
        setProgress(0f);
        attached = false;
    }

    private void initAnimation(Context context) {
        setAnimation("lottie_data_live_room_follow_user.json");
    }

    public void startFollowAnimation() {
        if (attached)
            return;

        attached = true;
        setVisibility(View.VISIBLE);
        setProgress(0);
        // Posted so playback begins after the visibility and progress changes above have been
        // queued.
        post(new Runnable() {
            @Override
            public void run() {
                playAnimation();
            }
        });
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                attached = false;
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                attached = false;
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
