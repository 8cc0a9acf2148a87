/*
 * A placeholder title bar that inflates a skeleton layout holding back text, a loading image and
 * right text, and runs the image's frame animation. The animation plays only while both this view
 * and the image are visible. Visibility is checked only when updateLoadingAnimation runs, once in
 * the constructor, so later visibility changes need another call.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.radio.R;

public class RadioSkeletonTitleBar extends FrameLayout {
    private TextView backTextView;

    private ImageView loadingImageView;

    private TextView rightTextView;

    public RadioSkeletonTitleBar(Context context) {
        this(context, null);
    }

    public RadioSkeletonTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioSkeletonTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        updateLoadingAnimation();
    }

    private void initView(Context context) {
        // Inflated with no parent and then added, so the root's XML layout params are ignored and
        // addView applies FrameLayout defaults.
        View skeletonView = LayoutInflater.from(context).inflate(R.layout.radio_skeleton_titlebar_layout, null,
                false);
        backTextView = skeletonView.findViewById(R.id.tv_back_skeleton);
        loadingImageView = skeletonView.findViewById(R.id.loading_skeleton);
        rightTextView = skeletonView.findViewById(R.id.tv_right_skeleton);
        addView(skeletonView);
    }

    public void updateLoadingAnimation() {
        // The image's drawable must be an AnimationDrawable; any other drawable throws a
        // ClassCastException, and a missing one fails when start or stop is called.
        AnimationDrawable animationDrawable = ((AnimationDrawable) loadingImageView.getDrawable());
        if (getVisibility() == VISIBLE && loadingImageView.getVisibility() == VISIBLE) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }
}
