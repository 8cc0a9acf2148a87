/*
 * Sets only the horizontal insets of grid items, so columns get 12dp gaps and full-width rows get
 * none. Items whose layout params are not GridLayoutManager.LayoutParams keep whatever outRect
 * already holds.
 */
package com.solrino.group.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

/**
 * 单双列多列设置
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Number of spans in the grid; an item whose span size equals this is treated as a full-width
     * row.
     */
    private int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = view.getContext();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutParams;
            int spanIndex = params.getSpanIndex();
            // A full-width item gets no side inset, so it stays flush with the list edges.
            if (params.getSpanSize() == spanCount) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // With two spans this gives 12dp left and right for column 1 and 12dp left only
                // for column 0, so the outer margins and the middle gap are each 12dp.
                if (spanIndex == 1) {
                    outRect.left = DensityUtils.dpToPx(context, 12);
                    outRect.right = DensityUtils.dpToPx(context, 12);
                } else {
                    outRect.left = DensityUtils.dpToPx(context, 12);
                    outRect.right = 0;
                }
            }
        }
    }
}
