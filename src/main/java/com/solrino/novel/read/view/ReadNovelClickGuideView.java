/*
 * Plays an endless tap demo in which a hand slides up and presses while a circle and a ring flash
 * and grow. The hand then slides back, and the cycle repeats after a pause. startGuideAnimation
 * links the animators through start and end listeners and starts the chain from the constructor,
 * before the view is attached. The detached flag and pendingGuideAnim let a cycle that ends
 * off-window park the next one until onAttachedToWindow.
 */
package com.solrino.novel.read.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.novel.R;

/**
 * Description: 小说阅读区域的点击引导view
 */
public class ReadNovelClickGuideView extends FrameLayout {

    private View circleView;
    private View circleLineView;
    private View handView;
    /**
     * True from detach until the next attach; it starts false, so the first cycle runs before the
     * view is attached.
     */
    private boolean detached;
    /**
     * The up-animation parked when a cycle ended while detached.
     */
    private Animator pendingGuideAnim;

    public ReadNovelClickGuideView(@NonNull Context context) {
        this(context, null);
    }

    public ReadNovelClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadNovelClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.novel_layout_read_novel_click_guide, this);
        circleView = view.findViewById(R.id.iv_circle);
        circleLineView = view.findViewById(R.id.iv_circle_line);
        handView = view.findViewById(R.id.iv_hand);
        startGuideAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // Clearing the field before starting keeps a later attach from starting the same animator
        // again.
        if (pendingGuideAnim != null) {
            Animator anim = pendingGuideAnim;
            pendingGuideAnim = null;
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The chain checks this flag only when handDownAnim ends, so a cycle already running still
        // finishes while detached.
        detached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Builds a looping tap demo. The hand rises for 700ms, presses (scale to 0.9 and back, 500ms)
     * while the circle flashes and expands, then drops back for 700ms. The chain restarts itself
     * from handDownAnim, so it repeats while the view is attached and resumes on reattach.
     */
    private void startGuideAnimation() {
        // translationY is in pixels, so the hand rises 70px whatever the screen density.
        ObjectAnimator handUpAnim = ObjectAnimator.ofFloat(handView, "translationY", 0, -70);
        handUpAnim.setDuration(700);

        ObjectAnimator handDownAnim = ObjectAnimator.ofFloat(handView, "translationY", -70, 0);
        handDownAnim.setDuration(700);

        ObjectAnimator handScaleXAnim = ObjectAnimator.ofFloat(handView, "scaleX", 1f, 0.9f, 1f);
        ObjectAnimator handScaleYAnim = ObjectAnimator.ofFloat(handView, "scaleY", 1f, 0.9f, 1f);

        AnimatorSet handScaleAnimSet = new AnimatorSet();
        handScaleAnimSet.setDuration(500);
        handScaleAnimSet.playTogether(handScaleXAnim, handScaleYAnim);

        ObjectAnimator circleAlphaAnim = ObjectAnimator.ofFloat(circleView, "alpha", 0f, 0.6f);
        ObjectAnimator circleAlphaOutAnim = ObjectAnimator.ofFloat(circleView, "alpha", 0.6f, 0f);

        circleAlphaAnim.setDuration(200);
        circleAlphaOutAnim.setDuration(700);

        ObjectAnimator circleScaleXAnim = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 0.9f);
        ObjectAnimator circleScaleYAnim = ObjectAnimator.ofFloat(circleView, "scaleY", 1f, 0.9f);
        AnimatorSet circleScaleAnimSet = new AnimatorSet();
        circleScaleAnimSet.setDuration(200);
        circleScaleAnimSet.playTogether(circleScaleXAnim, circleScaleYAnim);

        ObjectAnimator circleScaleXAnim2 = ObjectAnimator.ofFloat(circleView, "scaleX", 0.9f, 1.5f);
        ObjectAnimator circleScaleYAnim2 = ObjectAnimator.ofFloat(circleView, "scaleY", 0.9f, 1.5f);

        AnimatorSet circleScaleAnimSet2 = new AnimatorSet();
        circleScaleAnimSet2.setDuration(700);
        circleScaleAnimSet2.playTogether(circleScaleXAnim2, circleScaleYAnim2);

        ObjectAnimator lineCircleAnim = ObjectAnimator.ofFloat(circleLineView, "alpha", 0, 0.6f, 0f);
        ObjectAnimator lineCircleXAnim = ObjectAnimator.ofFloat(circleLineView, "scaleX", 1f, 1.5f);
        ObjectAnimator lineCircleYAnim = ObjectAnimator.ofFloat(circleLineView, "scaleY", 1f, 1.5f);
        AnimatorSet lineCircleAnimSet = new AnimatorSet();
        lineCircleAnimSet.setDuration(700);
        lineCircleAnimSet.playTogether(lineCircleAnim, lineCircleXAnim, lineCircleYAnim);

        // When the hand reaches the top (t=700ms), the circle fade-in, the ring burst and the hand
        // squeeze start together.
        handUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                circleAlphaAnim.start();
                lineCircleAnimSet.start();
                handScaleAnimSet.start();
            }
        });

        // The squeeze runs from t=700 to 1200ms. Its start begins the circle's 200ms shrink, and
        // its end sends the hand down, finishing at t=1900ms.
        handScaleAnimSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                circleScaleAnimSet.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handDownAnim.start();
            }
        });

        handDownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set here, so only repeats wait; each later cycle takes 800 + 1900 = 2700ms. The
                // delay stays on the animator, so a cycle resumed on reattach also waits 800ms.
                handUpAnim.setStartDelay(800);
                if (detached) {
                    pendingGuideAnim = handUpAnim;
                    return;
                }
                handUpAnim.start();
            }
        });

        // After shrinking to 0.9 (t=900ms), the circle grows to 1.5 while fading out and ends at
        // t=1600ms.
        circleScaleAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                circleScaleAnimSet2.start();
                circleAlphaOutAnim.start();
            }
        });

        handUpAnim.start();
    }
}
