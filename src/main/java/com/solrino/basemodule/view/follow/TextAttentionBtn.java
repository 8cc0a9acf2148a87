package com.solrino.basemodule.view.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.collect.R;

/**
 * 文字关注按钮：显示“关注”，关注成功后切到“已关注”，缩放淡出后隐藏。
 */
public class TextAttentionBtn extends AppCompatTextView implements FollowView {

    private AnimatorSet followAnimatorSet;

    public TextAttentionBtn(Context context) {
        super(context);
        setFollowed(false);
    }

    public TextAttentionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFollowed(false);
    }

    public TextAttentionBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFollowed(false);
    }

    private void setFollowed(boolean followed) {
        setText(followed ? R.string.attention_has_focus : R.string.attention_no_focus);
        setSelected(followed);
    }

    @Override
    public void playFollowAnimation() {
        if (isAnimating()) {
            return;
        }
        setFollowed(true);
        if (followAnimatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            followAnimatorSet = new AnimatorSet();
            followAnimatorSet.playTogether(scaleX, scaleY, alpha);
            followAnimatorSet.setStartDelay(600);
            followAnimatorSet.setDuration(400);
            followAnimatorSet.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        setVisibility(View.GONE);
                    }
                    resetLook();
                }
            });
        }
        followAnimatorSet.start();
    }

    @Override
    public void stopFollowAnimation() {
        if (followAnimatorSet != null) {
            followAnimatorSet.cancel();
        }
        resetLook();
    }

    private void resetLook() {
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        setFollowed(false);
    }

    @Override
    public boolean isAnimating() {
        return followAnimatorSet != null && followAnimatorSet.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFollowAnimation();
        super.onDetachedFromWindow();
    }
}
