/*
 * Computes pixel offsets for grid cells in a RecyclerView, skipping adapter position 0 and laying
 * later positions out in spanCount columns, with horizontal spacing split between neighbouring
 * cells and vertical spacing applied per row.
 */
package com.solrino.video.material;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private float spacing;
    private float verticalSpacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, float spacing, float verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The first adapter position gets no offsets; columns are counted from the next one
        if (position == 0) {
            return;
        }
        // Position 0 is skipped, so positions are shifted by one before the column is taken; with
        // spanCount 3, positions 1, 2, 3 fall in columns 0, 1, 2 and position 4 starts column 0
        // again.
        int column = (position - 1) % spanCount;
        if (includeEdge) {
            // With the edge included, spacing 3 and spanCount 3 give left/right of 3/1, 2/2 and
            // 1/3, so both outer edges get the full spacing.
            outRect.left = (int) (spacing - column * spacing / spanCount);
            outRect.right = (int) ((column + 1) * spacing / spanCount);
            // Because of the shift, positions 1 to spanCount form the first row.
            if (position <= spanCount) { // top edge
                outRect.top = (int) (verticalSpacing);
            }
            outRect.bottom = (int) (verticalSpacing); // item bottom
        } else {
            // Without the edge, spacing 3 and spanCount 3 give left/right of 0/2, 1/1 and 2/0, so
            // each inner gap adds up to 3 and the outer edges get nothing; the int casts truncate
            // fractional pixels.
            outRect.left = (int) (column * spacing / spanCount);
            outRect.right = (int) (spacing - (column + 1) * spacing / spanCount);
            if (position > spanCount) {
                outRect.top = (int) (verticalSpacing);
            }
        }
    }
}
