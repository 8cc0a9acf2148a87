/*
 * Shows a looping effect made of four images from a layout: the k image bobs up and down while the
 * background and two side images pulse in alpha. show builds the four animators into one
 * AnimatorSet and makes the view visible. hide and pauseAnimator pause that set so resumeAnimator
 * can continue it, and detaching cancels it and clears the images.
 */
package com.solrino.room.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;

public class ExperienceMemberEntranceView extends ConstraintLayout {
    AnimatorSet animatorSet;
    ImageView bgView;
    ImageView leftView;
    ImageView rightView;
    ImageView kView;

    public ExperienceMemberEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public ExperienceMemberEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperienceMemberEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_layout_experience_member_entrance, this, true);
        bgView = findViewById(R.id.iv_experience_member_bg);
        leftView = findViewById(R.id.iv_experience_member_left);
        rightView = findViewById(R.id.iv_experience_member_right);
        kView = findViewById(R.id.iv_experience_member_k);
    }

    private void cancelAnimator() {
        if (animatorSet != null) {
            // Listeners are removed before cancel so no end callback runs on a set that is being
            // discarded.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }


    public void hide() {
        setVisibility(GONE);
        pauseAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        bgView.setImageDrawable(null);
        leftView.setImageDrawable(null);
        rightView.setImageDrawable(null);
        kView.setImageDrawable(null);
    }

    public void pauseAnimator() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.pause();
        }
    }


    public void resumeAnimator() {
        if (animatorSet != null && animatorSet.isPaused()) {
            animatorSet.resume();
        }
    }


    public void show() {
        // A view that is already visible keeps its running set; after hide the view is GONE, so
        // show builds a fresh set.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        //k摆动
        ObjectAnimator kAnimator = ObjectAnimator.ofFloat(kView, "translationY", -6F, 6F);
        kAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        kAnimator.setRepeatCount(30);
        kAnimator.setDuration(1000);

        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0.5F, 1.0F);
        bgAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // 38 repeats of 800 ms give 39 runs, about 31.2 seconds, so the set ends at about the same
        // time as the k motion and the view then stays visible without movement.
        bgAnimator.setRepeatCount(38);
        bgAnimator.setDuration(800);

        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftView, "alpha", 0F, 1.0F);
        leftAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        leftAnimator.setRepeatCount(38);
        leftAnimator.setDuration(800);

        // Three keyframes make each 800 ms run dip to transparent at its middle and return, unlike
        // the left image, which only fades between its two ends.
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightView, "alpha", 1F, 0F, 1.0F);
        rightAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rightAnimator.setRepeatCount(38);
        rightAnimator.setDuration(800);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(kAnimator, bgAnimator, leftAnimator, rightAnimator);
        animatorSet.start();

        setVisibility(VISIBLE);
    }
}
