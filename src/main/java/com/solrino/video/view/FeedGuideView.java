/*
 * Plays a first-run guide overlay as two sequences that callers start separately: an upward-swipe
 * hint and a like hint. The upward hint moves a guide line and a finger upward twice, one second
 * apart, and then fades out the pull area. The like hint pulses a hand twice, then flashes a
 * second hand while the praise icon fades, and then fades out the praise area. Either final fade
 * sets the whole overlay to GONE, so whichever sequence finishes first removes the guide. While it
 * is visible, the overlay consumes every touch.
 */
package com.solrino.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.video.R;

public class FeedGuideView extends RelativeLayout {

    public View pullView;
    private View guideLine; // 向上引导线
    private View fingerView; // 向上引导手指
    private View fingerTextView;
    private View praiseLayout; // 点赞布局
    private View handView; // 点赞手
    private View praiseContentView; // 点赞成功提示icon
    private View secondHandView; // 二次点赞成功动画手势

    /**
     * When this reaches 2, the hand loop stops and the finish animation runs.
     */
    private int handCount = 0; // 点赞手势次数，一次动画结束之后+1
    /**
     * The first completion schedules a replay. The second fades out pullView.
     */
    private int fingerCount = 0; // 向上手势次数

    public FeedGuideView(Context context) {
        this(context, null);
    }

    public FeedGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FeedGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Returning true here and in onTouchEvent claims every gesture. Neither the children nor the
     * views under the overlay receive touches while it is shown.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void initViews(Context context) {
        // Because inflate attaches the layout to this view, root is this view, and every lookup
        // below searches the inflated children.
        View root = inflate(context, R.layout.base_feed_guide_layout, this);
        pullView = root.findViewById(R.id.rl_pull);
        guideLine = root.findViewById(R.id.guide_line);
        fingerView = root.findViewById(R.id.iv_finger);
        fingerTextView = root.findViewById(R.id.iv_finger_text);
        praiseLayout = root.findViewById(R.id.rl_praise);
        handView = root.findViewById(R.id.iv_hand);
        praiseContentView = root.findViewById(R.id.iv_parise_content);
        secondHandView = root.findViewById(R.id.iv_hand_second);
    }

    /**
     * Fades the view from opaque to transparent over 500 ms. It then sets both that view and the
     * whole overlay to GONE, which ends the guide.
     */
    private void fadeOutView(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(GONE);
                FeedGuideView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * Each pass starts the hand fully transparent, because the previous pass ended at alpha 0.
     */
    public void playHandAnimation() {
        praiseLayout.setVisibility(VISIBLE);
        handView.setAlpha(0);

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(handView, "alpha", 0, 1.0f);
        oa1.setDuration(1000);

        AnimatorSet setScale1 = getAnimationSecond();
        AnimatorSet setScale2 = getAnimationThird();
        // Both scale sets start with oa1, and their own start delays stage them: fade in from 0 to
        // 1000 ms, shrink to half size and half opacity from 1000 to 1500 ms, then grow to double
        // size while fading out from 1500 to 2000 ms.
        set.play(oa1).with(setScale1);
        set.play(oa1).with(setScale2);

        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handCount++;
                // The scale is set back to 1 before replaying, because the third stage left the
                // hand at 2x. After the second pass, the finish animation runs instead.
                if (handCount < 2) {
                    // 再次播放手势动画
                    handView.setScaleX(1);
                    handView.setScaleY(1);
                    playHandAnimation();
                } else {
                    playFinishAnimation();
                }
            }
        });
    }

    public void playFingerAnimation() {
        guideLine.setVisibility(VISIBLE);
        fingerView.setVisibility(VISIBLE);

        AnimatorSet set = new AnimatorSet();

        // The line and the finger rise together under the set's accelerate-decelerate
        // interpolator. The line travels 100 px over 1200 ms, and the finger reaches its end at
        // 1000 ms.
        ObjectAnimator fingerLineAnimation = ObjectAnimator.ofFloat(guideLine, "translationY", 0, -100);
        // The finger's target is -40, plus dpToPx of 40, minus the line height. For example, a
        // dpToPx result of 120 and a 200 px line give -40 + 120 - 200 = -120 px. getHeight is 0
        // until the line has been laid out.
        ObjectAnimator fingerAnimation = ObjectAnimator.ofFloat(fingerView, "translationY", 0, -40 + DensityUtils.dpToPx(getContext(), 40) - guideLine.getHeight());

        fingerLineAnimation.setDuration(1200);
        fingerAnimation.setDuration(1000);

        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(fingerLineAnimation, fingerAnimation);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both views are hidden between passes. The next pass restarts their translation
                // from 0.
                guideLine.setVisibility(INVISIBLE);
                fingerView.setVisibility(INVISIBLE);
                fingerCount++;
                // 在播放一次手势提示动画
                if (fingerCount < 2) {
                    // The 1000 ms delay leaves a visible pause between the first pass and the
                    // second.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playFingerAnimation();
                        }
                    }, 1000);
                }
                // 第二次动画结束之后隐藏pullView
                if (fingerCount == 2) {
                    // fadeOutView also hides the whole overlay, so the guide ends after the second
                    // upward pass.
                    fadeOutView(pullView);
                }
            }
        });
    }

    /**
     * Second hand stage. The set's 500 ms duration applies to all three animators, and the stage
     * starts 1000 ms into the parent set, just as the fade-in ends.
     */
    private AnimatorSet getAnimationSecond() {
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(handView, "scaleX", 1.0f, 0.5f);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(handView, "scaleY", 1.0f, 0.5f);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(handView, "alpha", 1.0f, 0.5f);
        AnimatorSet setScale = new AnimatorSet();
        setScale.setDuration(500);
        setScale.setStartDelay(1000);
        setScale.playTogether(oaScaleX, oaScaleY, oaAlpha);
        return setScale;
    }

    /**
     * Third stage. It starts at 1500 ms, when the second stage ends, and grows the hand from 0.5x
     * to 2x over 500 ms. Meanwhile alpha rises briefly to 0.6 and then drops to 0.
     */
    private AnimatorSet getAnimationThird() {
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(handView, "scaleX", 0.5f, 2f);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(handView, "scaleY", 0.5f, 2f);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(handView, "alpha", 0.5f, 0.6f, 0.18f, 0.0f);
        AnimatorSet setScale = new AnimatorSet();
        setScale.setDuration(500);
        setScale.setStartDelay(1500);
        setScale.playTogether(oaScaleX, oaScaleY, oaAlpha);
        return setScale;
    }

    /**
     * Flashes the second hand in and out while the praise icon fades. The set's 2000 ms duration
     * is applied to both animators, so each of them runs for 2000 ms.
     */
    private void playFinishAnimation() {
        secondHandView.setVisibility(VISIBLE);
        ObjectAnimator oaFade = ObjectAnimator.ofFloat(secondHandView, "alpha", 0.0f, 1.0f, 0.0f);
        oaFade.setDuration(1000);
        ObjectAnimator oaFade2 = ObjectAnimator.ofFloat(praiseContentView, "alpha", 1.0f, 0.0f);
        oaFade2.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.playTogether(oaFade2, oaFade);
        animatorSet.start();
        // When both fades end, the praise area fades out and the overlay hides.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutView(praiseLayout);
            }
        });
    }
}
