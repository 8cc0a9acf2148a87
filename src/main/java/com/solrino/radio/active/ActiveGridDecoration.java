/*
 * Sets item spacing for radio activity views in a GridLayoutManager list, choosing left and right
 * offsets from each item's span index and its view class. Items under another layout manager, or
 * of other view classes, get no offsets from this decoration. The spacings are converted from dp
 * to pixels once, in the constructor.
 */
package com.solrino.radio.active;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.active.view.RadioActiveRadioView;
import com.solrino.radio.active.view.RadioActiveSingleSetView;

/**
 * 广播活动节目GridView间隔
 */
public class ActiveGridDecoration extends RecyclerView.ItemDecoration {
    // 宽度较大边距
    private final int largeSpacing;
    // 宽度较小边距
    private final int smallSpacing;
    // 中间宽度边距
    private final int middleSpacing;
    // 两侧边距
    private final int edgeSpacing;
    // 底部边距
    private final int bottomSpacing;

    public ActiveGridDecoration(Context context) {
        edgeSpacing = DensityUtils.dpToPx(context, 12.0f);
        largeSpacing = DensityUtils.dpToPx(context, 11.0f);
        bottomSpacing = DensityUtils.dpToPx(context, 10.0f);
        middleSpacing = DensityUtils.dpToPx(context, 7.0f);
        smallSpacing = DensityUtils.dpToPx(context, 3.0f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View item,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        if (lm instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams) {

            if (item instanceof RadioActiveRadioView) {
                // Only span indexes 0, 2 and 4 get horizontal offsets: the first has a large outer
                // left gap, 2 has the middle gap on both sides, and 4 mirrors 0. Any other index
                // gets only the bottom gap.
                int itemSpanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();

                int left = 0;
                int right = 0;

                if (itemSpanIndex == 0) {
                    left = largeSpacing;
                    right = smallSpacing;
                } else if (itemSpanIndex == 2) {
                    left = middleSpacing;
                    right = middleSpacing;
                } else if (itemSpanIndex == 4) {
                    left = smallSpacing;
                    right = largeSpacing;
                }

                // Every matched item gets the bottom gap and no top gap.
                outRect.set(left, 0, right, bottomSpacing);
            }

            if (item instanceof RadioActiveSingleSetView) {
                int itemSpanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
                int left = 0;
                int right = 0;
                // Span 0 gets the edge gap on its left and half the middle gap on its right, and
                // every other index gets the mirror. Integer division means 21 px of middle
                // spacing becomes 10 px per side, a 20 px gap between neighbors.
                if (itemSpanIndex == 0) {
                    left = edgeSpacing;
                    right = middleSpacing / 2;
                } else {
                    left = middleSpacing / 2;
                    right = edgeSpacing;
                }

                outRect.set(left, 0, right, bottomSpacing);
            }

        }

    }
}
