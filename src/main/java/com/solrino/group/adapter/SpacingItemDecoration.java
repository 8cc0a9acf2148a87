/*
 * Spaces the items of a two-column staggered grid. The dp values are converted to pixels once in
 * the constructor and then applied to each item according to its span index. The left column gets
 * spacing on both sides and the right column only on its right, so the outer edges and the gap
 * between the columns are each one spacing wide.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import xrecyclerview.ArrowRefreshHeader;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private final int spanCount = 2;

    public SpacingItemDecoration(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
        // The int cast truncates, e.g. 5dp at density 2.75 gives 13.75 and becomes 13px.
        this.horizontalSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, context.getResources().getDisplayMetrics());
        this.verticalSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
        // layout params throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // 计算列号
        int spanIndex = layoutParams.getSpanIndex();
        // 设置水平间距
        if (spanIndex % spanCount == 0) { // 左列
            outRect.left = horizontalSpacing;
        } else { // 右列
            outRect.left = 0;
        }
        outRect.right = horizontalSpacing; // 设置右侧间距

        // 刷新头不设置底部间距
        if (view instanceof ArrowRefreshHeader) {
            // The refresh header adds no gap below itself, so nothing separates it from the next
            // row.
            outRect.bottom = 0;
        } else {
            // 设置垂直间距
            outRect.bottom = verticalSpacing;
        }
    }
}
