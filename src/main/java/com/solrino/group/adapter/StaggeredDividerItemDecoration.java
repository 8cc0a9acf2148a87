/*
 * Adds spacing around items in a two-column staggered grid. The dp values given are converted to
 * pixels once, and each item's left offset comes from its span index, so both columns get even
 * outer and middle gaps.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import xrecyclerview.ArrowRefreshHeader;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Fixed at two columns; wider grids would get uneven gaps.
     */
    private final int spanCount = 2;

    /**
     * 初始化
     *
     * @param context            上下文
     */
    public StaggeredDividerItemDecoration(Context context, int pHSpacing,int  pVSpacing) {

        // The dp-to-pixel result is truncated to int, e.g. 8dp at density 2.75 is 22px.
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pHSpacing, context.getResources().getDisplayMetrics());

        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pVSpacing, context.getResources().getDisplayMetrics());

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //根据 span 索引决定左侧间距
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With 8px spacing, column 0 gets 8 left and 8 right and column 1 gets 0 left and 8 right,
        // giving 8px at both edges and 8px in the middle.
        if (column % spanCount == 0) {
            outRect.left = horizontalSpacing;
        } else {
            outRect.left = 0;
        }
        outRect.right = horizontalSpacing;
        // The refresh header gets no bottom gap; every other item gets the vertical spacing.
        if (view instanceof ArrowRefreshHeader) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = verticalSpacing;
        }
    }
}
