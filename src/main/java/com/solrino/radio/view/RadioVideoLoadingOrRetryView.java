/*
 * Overlay view that shows a looping loading animation, a retry prompt, or neither. initView
 * inflates the layout into this view and keeps the two Groups and the progress image. showLoading,
 * showRetry and hideAll each set both groups' visibility and start or stop the frame animation, so
 * it runs only while loading is visible. Retry taps go through DebouncedClickListener to the
 * listener passed to setOnLoadingItemClickListener.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrino.radio.R;
import ui.click.DebouncedClickListener;

public class RadioVideoLoadingOrRetryView extends ConstraintLayout {


    private Group loadingGroup;
    private Group retryGroup;
    private ImageView loadingImage;
    /**
     * Null until set, and retry taps are ignored while it is null.
     */
    private OnRetryClickListener loadingItemClickListener;

    public RadioVideoLoadingOrRetryView(Context context) {
        this(context, null);
    }

    public RadioVideoLoadingOrRetryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioVideoLoadingOrRetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true the children are added to this ConstraintLayout, and the returned
        // view is this view itself.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.radio_dialog_loading_or_retry, this, true);
        loadingGroup = loadingView.findViewById(R.id.group_loading);
        retryGroup = loadingView.findViewById(R.id.group_retry);
        loadingImage = loadingView.findViewById(R.id.iv_progress_loading);

        View retry = loadingView.findViewById(R.id.tv_retry);
        retry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (loadingItemClickListener != null) {
                    loadingItemClickListener.onRetryClick();
                }
            }
        });
    }


    /**
     * The cast requires iv_progress_loading to hold an AnimationDrawable; any other drawable type
     * throws ClassCastException here.
     */
    private void updateLoadingAnimation(boolean show) {
        if (loadingImage != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            if (animationDrawable != null) {
                if (show) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            }
        }
    }

    public void hideAll() {
        loadingGroup.setVisibility(View.GONE);
        retryGroup.setVisibility(View.GONE);
        updateLoadingAnimation(false);
    }

    public void showLoading() {
        loadingGroup.setVisibility(View.VISIBLE);
        retryGroup.setVisibility(View.GONE);
        updateLoadingAnimation(true);
    }

    public void showRetry() {
        loadingGroup.setVisibility(View.GONE);
        retryGroup.setVisibility(View.VISIBLE);
        updateLoadingAnimation(false);
    }

    public void setOnLoadingItemClickListener(OnRetryClickListener listener) {
        loadingItemClickListener = listener;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

}
