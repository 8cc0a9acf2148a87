/*
 * Transparent, contentless header for a swipe-to-refresh layout that only supplies the pull
 * distance needed to trigger a refresh.
 */
package com.solrino.collect.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.base.baseclass.swipetoloadlayout.RefreshTrigger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;

import org.jetbrains.annotations.Nullable;

public final class CategoryRefreshHeaderView extends View implements RefreshTrigger {

    public CategoryRefreshHeaderView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    /**
     * Shows no refresh feedback, since this callback does nothing.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public int getTriggerOffset() {
        // 100dp passed through DensityUtils.dip2px, recomputed on each call.
        return DensityUtils.dip2px(getContext(), 100f);
    }
}
