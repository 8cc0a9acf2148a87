/*
 * Box-style card background whose selection highlight is animated while selected. Each
 * setDrawCardBgViewData call builds a fresh animator for the highlight image, replacing the
 * previous one, and starts it only for style 1. Detaching from the window cancels and drops the
 * animator.
 */
package com.solrino.gift.view.drawcard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.gift.manager.DrawCardAnimManager;
import com.solrino.giftmodule.R;

/**
 * 抽卡小卡片背景组件
 */
public class DrawSmallCardBgView extends ConstraintLayout {

    private static final String TAG = "DrawSmallCardBgView";

    private ImageView selectedView;

    /**
     * Animator on selectedView created by DrawCardAnimManager; it is replaced on each data call
     * and set to null on detach.
     */
    private ObjectAnimator animator;

    public DrawSmallCardBgView(@NonNull Context context) {
        this(context, null);
    }

    public DrawSmallCardBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.draw_small_card_box, this, true);
        selectedView = findViewById(R.id.iv_selected);
    }


    private void startAnimator() {
        if (null != animator) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach stops the animator from driving a view that is no longer shown;
        // once it is null, startAnimator does nothing until new data arrives.
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
    }

    public void setDrawCardBgViewData(DrawCardAnimManager animManager, int style) {
        if (null == selectedView) {
            AppLogger.common(TAG, "ivSelected is null");
            return;
        }

        if (null == animManager) {
            animManager = new DrawCardAnimManager();
        }
        // The previous animator is cancelled before being replaced, so it does not keep running on
        // the same view alongside the new one.
        if (null != animator) {
            animator.cancel();
        }
        animator = animManager.createAnimator(selectedView);

        // Style 0 hides the highlight and leaves the new animator unstarted; a style other than 0
        // or 1 changes no visibility and starts nothing.
        if (style == 0) {
            selectedView.setVisibility(GONE);
        } else if (style == 1) {
            selectedView.setVisibility(VISIBLE);
            startAnimator();
        }
    }
}
