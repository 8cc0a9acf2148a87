/*
 * Provides a frame whose selection highlight image is shown and animated or hidden according to a
 * state. Each setDrawCardBgViewData call cancels the previous animator and builds a new one from a
 * DrawSmallCardAnimator, creating a default helper when none is given. State 1 shows the image and
 * starts the animator, and state 0 hides it. Detaching from the window cancels and drops the
 * animator.
 */
package com.solrino.room.gift.drawcard.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.log.AppLog;
import com.solrino.room.R;
import com.solrino.room.gift.drawcard.DrawSmallCardAnimator;

/**
 * @Descb 抽卡小卡片选中背景框
 */
public class DrawSmallCardBgView extends ConstraintLayout {
    private static final String TAG = "DrawSmallCardBgView";
    private ImageView selectedImage;//选中效果
    /**
     * Replaced on every setDrawCardBgViewData call; the previous one is cancelled first.
     */
    private ObjectAnimator animator;//选中动画

    public DrawSmallCardBgView(Context context) {
        this(context, null);
    }

    public DrawSmallCardBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.draw_small_card_box, this, true);
        selectedImage = findViewById(R.id.iv_selected);
    }

    //初始化选中框view的状态以及动画
    public void setDrawCardBgViewData(DrawSmallCardAnimator animationHelper, int state) {
        // This is null only if the inflated layout has no iv_selected.
        if (selectedImage == null) {
            AppLog.log(TAG, "ivSelected is null");
            return;
        }
        if (animationHelper == null) {
            animationHelper = new DrawSmallCardAnimator();
        }
        // Cancels the old animator so that two animators never drive the same image at once.
        if (animator != null) {
            animator.cancel();
        }
        // A new animator is built even for state 0, but it is started only for state 1. Any other
        // state leaves visibility unchanged and the animator idle.
        animator = animationHelper.createSelectedAnimator(selectedImage);
        if (state == 0) {
            selectedImage.setVisibility(View.GONE);
        } else if (state == 1) {
            selectedImage.setVisibility(View.VISIBLE);
            startAnimation();
        }
    }

    private void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation once the view leaves the window. A later setDrawCardBgViewData
        // builds a fresh animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
