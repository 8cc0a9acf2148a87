/*
 * Inflates three child views, a horizontal bar, a vertical bar and a background, and plays a
 * one-shot focus effect on them in three chained stages. The bars rotate, then slide while the
 * horizontal one shrinks, then after a short pause the background grows and all three fade out.
 * Each stage starts the next from its end listener, and the animating flag blocks a second run
 * until the last stage ends or is cancelled. At the end the view hides itself and re-inflates its
 * children so the next run starts from the original state.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.room.R;

public class FocusView extends RelativeLayout {

    private View horView;
    private View verView;
    private View bgView;
    private View rootView;

    public boolean animating;

    private OnLikeClickListener likeClickListener;

    public FocusView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called again after each run; it rebinds all three fields to the fresh children, so animators
     * built later act on the views actually shown.
     */
    private void initView(Context context) {
        View inflate =View.inflate(context, R.layout.gift_layout_focus_view,this);
        horView = inflate.findViewById(R.id.iv_hor);
        verView = inflate.findViewById(R.id.iv_ver);
        bgView = findViewById(R.id.iv_bg);
        rootView = inflate.findViewById(R.id.rootView);
    }

    public void playFocusAnimation() {
        if (animating)
            return;
        animating = true;

        AnimatorSet rotateSet = new AnimatorSet();
        rotateSet.setDuration(400);

        rotateSet.playTogether(ObjectAnimator.ofFloat(horView, "rotation", 0, 50f),
                ObjectAnimator.ofFloat(verView, "rotation", 0, 50f));
        rotateSet.start();
        AnimatorSet translateSet = new AnimatorSet();
        translateSet.setDuration(400);
        // Sizes are read when the call is made, so the view must already be laid out; before
        // layout they are zero and each bar moves only 5 px left.
        int horHalfWidth = horView.getWidth() / 2;
        int horViewHeight = horView.getHeight();
        // Both offsets use the horizontal bar's size: for width 40 and height 6 it moves -20 + 6 -
        // 5 = -19 px and the vertical bar 20 - 6 - 5 = 9 px.
        translateSet.playTogether(ObjectAnimator.ofFloat(horView, "translationX", 0, -horHalfWidth + horViewHeight -5f),
                ObjectAnimator.ofFloat(verView, "translationX", 0, horHalfWidth - horViewHeight -5f),
                ObjectAnimator.ofFloat(horView, "scaleX", 1f, 0.4f));
        AnimatorSet fadeSet = new AnimatorSet();
        ObjectAnimator bgBigAnimatorX = ObjectAnimator.ofFloat(bgView, "scaleX", 1f, 1.5f);
        ObjectAnimator bgBigAnimatorY = ObjectAnimator.ofFloat(bgView, "scaleY", 1f, 1.5f);
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0.6f, 0.3f, 0.1f, 0);
        backgroundAnimator.setDuration(500);
        ObjectAnimator verAnimator = ObjectAnimator.ofFloat(verView, "alpha", 1, 0.6f, 0.3f, 0.1f, 0);
        ObjectAnimator horAnimator = ObjectAnimator.ofFloat(horView, "alpha", 1, 0.6f, 0.3f, 0.1f, 0);
        verAnimator.setDuration(500);
        horAnimator.setDuration(500);
        // The set duration overrides each child's own 500 ms, and the decelerate interpolator is
        // applied to all five children.
        fadeSet.setDuration(500);
        fadeSet.setInterpolator(new DecelerateInterpolator());
        fadeSet.playTogether(bgBigAnimatorX, bgBigAnimatorY, backgroundAnimator, verAnimator, horAnimator);
        // The delay counts from the start call in the slide stage's end listener, leaving a 300 ms
        // pause after the slide.
        fadeSet.setStartDelay(300);

        rotateSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                translateSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        translateSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view stays invisible after this; the caller must make it visible again
                // before another run can be seen.
                animating = false;
                setVisibility(View.INVISIBLE);
                // Dropping and re-inflating the children discards the rotation, translation, scale
                // and alpha left by the run.
                removeAllViews();
                initView(getContext());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade clears the flag but leaves the faded, moved children in place.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener){
        this.likeClickListener=onLikeClickListener;
    }

    public interface OnLikeClickListener{
        void onLikeClick();
    }

}
