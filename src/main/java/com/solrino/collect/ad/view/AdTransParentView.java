/*
 * Renders an invisible tap area used for the transparent interaction types. Any debounced tap
 * forwards onAdClick with the stored view type to the callback. When the callback is set, the view
 * also stretches to full width and one third of the screen height.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import advert2.PlaybackControl;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.adv.DataAdvertPlan;

import ui.click.DebouncedClickListener;

public class AdTransParentView extends AdBaseUnlockView {

    public AdTransParentView(Context context) {
        super(context);
        setupClickListener();
    }

    public AdTransParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public AdTransParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    private void setupClickListener() {
        // clickListener is initialized as a field before the constructor body runs, so it is
        // non-null here.
        setOnClickListener(clickListener);
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onDebouncedClick(View v) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClick(getViewType());
            }
        }
    };

    @Override public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan planInfo,
            @Nullable PlaybackControl clickCallback) {
        super.setAdClickCallback(viewType, planInfo, clickCallback);

        // Layout params are null until the view has a parent, and in that case the resize is
        // skipped.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer division: a 2400 px tall screen gives 800 px, and 2401 px also gives 800 px.
            params.height = DensityUtils.getScreenHeight(getContext()) / 3;
            setLayoutParams(params);
        }
    }
}
