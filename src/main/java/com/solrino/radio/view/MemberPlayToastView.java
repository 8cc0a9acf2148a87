/*
 * Slides a toast panel down into place, holds it, slides it back up, then hides this view and
 * notifies a listener. Both public show methods run the same AnimatorSet sequence.
 * showAbandonToast sets the text first, while show reuses whatever text is already there. Each
 * start cancels the previous set, so only one sequence runs at a time.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;

public class MemberPlayToastView extends FrameLayout {

    private View toastLayout;
    private TextView toastText;
    private OnToastFinishedListener finishListener;
    /**
     * 50 dp in pixels; the panel moves between -slideDistance and 0 on translationY.
     */
    private float slideDistance;
    private AnimatorSet animatorSet;

    public MemberPlayToastView(@NonNull Context context) {
        this(context, null);
    }

    public MemberPlayToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberPlayToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.radio_layout_member_play_toast, this);
        toastLayout = findViewById(R.id.ll_toast);
        toastText = (TextView) findViewById(R.id.tv_toast);
        slideDistance = DensityUtils.dpToPx(getContext(), 50);
    }

    private void startToastAnimation() {
        if (animatorSet != null) {
            // Cancelling the running sequence makes a repeated call restart instead of
            // overlapping.
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(toastLayout, "translationY",  -slideDistance, 0);
        // Timeline: 1000 ms wait, 500 ms slide in, 3000 ms hold and 400 ms slide out, about 4.9 s
        // in total.
        showAnimator.setStartDelay(1000);
        showAnimator.setDuration(500);
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is switched on by the slide-in animator's start callback, not by
                // startToastAnimation itself.
                setVisibility(VISIBLE);
            }
        });
        ObjectAnimator disAppearAnimator = ObjectAnimator.ofFloat(toastLayout, "translationY", 0, -slideDistance);
        disAppearAnimator.setDuration(400);
        disAppearAnimator.setStartDelay(3000);
        disAppearAnimator.setInterpolator(new DecelerateInterpolator());
        disAppearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                // Clearing the reference means the next start skips the cancel step; the listener
                // is told only after the view is hidden.
                animatorSet = null;
                if (finishListener != null) {
                    finishListener.onAnimationFinished();
                }
            }
        });
        animatorSet.playSequentially(showAnimator, disAppearAnimator);
        animatorSet.start();
    }

    public void show() {
        startToastAnimation();
    }

    /**
     * 展示接播提示toast
     * @param toastName 接播提示语
     */
    public void showAbandonToast(String toastName) {
        // The result is the resource prefix followed directly by the given name, with nothing
        // inserted between them.
        toastText.setText(getContext().getResources().getString(R.string.radio_member_abandon) + toastName);
        startToastAnimation();
    }

    public interface OnToastFinishedListener {
        /**
         * 动画结束回调
         */
        void onAnimationFinished();
    }

    /**
     * Stores the listener called after the slide-out ends; null turns the callback off.
     */
    public void setmCallbackListener(OnToastFinishedListener listener) {
        this.finishListener = listener;
    }
}
