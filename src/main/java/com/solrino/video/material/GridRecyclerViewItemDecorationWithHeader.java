/*
 * Spaces a RecyclerView grid whose first adapter item is a header: that item gets no offsets, and
 * every later item takes a column from its position minus one. includeEdge chooses whether outer
 * edges get spacing and whether vertical spacing goes above the first row and below each item, or
 * only above rows after the first.
 */
package com.solrino.video.material;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerViewItemDecorationWithHeader extends RecyclerView.ItemDecoration {
    private int spanCount;
    private float horizontalSpacing;
    private float verticalSpacing;
    private boolean includeEdge;

    public GridRecyclerViewItemDecorationWithHeader(int spanCount, float horizontalSpacing, float verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) { // 第一项作为头部布局，不处理
            return;
        }
        // With spanCount 3, position 4 is the fourth item after the header and lands in column 0.
        int column = (position - 1) % spanCount;
        if (includeEdge) {
            // With spacing 30 and three columns, left/right are 30/10, 20/20 and 10/30, so every
            // gap and edge totals 30.
            outRect.left = (int) (horizontalSpacing - column * horizontalSpacing / spanCount);
            outRect.right = (int) ((column + 1) * horizontalSpacing / spanCount);

            // Positions 1 to spanCount form the first row below the header.
            if (position <= spanCount) {
                outRect.top = (int) verticalSpacing;
            }
            outRect.bottom = (int) verticalSpacing;

        } else {
            // With spacing 30 and three columns, left/right are 0/20, 10/10 and 20/0, so only the
            // inner gaps total 30.
            outRect.left = (int) (column * horizontalSpacing / spanCount);
            outRect.right = (int) (horizontalSpacing - (column + 1) * horizontalSpacing / spanCount);
            if (position > spanCount) {
                outRect.top = (int) verticalSpacing;
            }
        }
    }
}
