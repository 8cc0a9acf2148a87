/*
 * Sets the horizontal and bottom spacing of grid cells so that the outer columns get edge spacing
 * and the inner gaps are split evenly. It acts only under a GridLayoutManager. Full-width items
 * get zero offsets, and only layouts that fit four or two items per row get spacing.
 */
package com.solrino.kilaaudio.main.live.tablive;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理间距
 */
public class HomeGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * Edge spacing is the space between the outermost cells and the list edges.
     */
    private final int edgeSpacing;
    /**
     * Gap spacing is the full space between two neighbouring cells; each side contributes half of
     * it.
     */
    private final int gapSpacing;
    private final int bottomSpacing;

    public HomeGridDecoration(int edgeSpacing, int gapSpacing, int bottomSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.gapSpacing = gapSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Under any other layout manager, outRect is left exactly as passed in.
        if ((layoutManager instanceof GridLayoutManager) && (params instanceof GridLayoutManager.LayoutParams)) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;
            int totalNumber = glm.getSpanCount();

            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
            int spanIndex = lp.getSpanIndex();
            int spanSize = lp.getSpanSize();
            if (spanSize == totalNumber) {
                //一排一个正常显示
                outRect.set(0, 0, 0, 0);
            } else {
                // This value is really the number of items per row, found by integer division.
                // Span count 4 with span size 1 gives 4, and span size 2 gives 2. Span count 3
                // with span size 1 gives 3 and matches neither branch, so no spacing is set.
                int rowNumber = totalNumber / spanSize;
                if (rowNumber == 4) {
                    int left = 0;
                    int right = 0;
                    if (spanIndex == 0) {
                        left = edgeSpacing;
                        // With edge 16 and gap 10, the first cell gets 16 on the left and 5 on the
                        // right, and its neighbour adds 5 more, giving a 10 gap. An odd gap such
                        // as 9 becomes 4 + 4 = 8.
                        right = gapSpacing / 2;
                    } else if (spanIndex == 1) {
                        left = gapSpacing / 2;
                        right = gapSpacing / 2;
                    } else if (spanIndex == 2) {
                        left = gapSpacing / 2;
                        right = gapSpacing / 2;
                    } else if (spanIndex == 3) {
                        left = gapSpacing / 2;
                        right = edgeSpacing;
                    }
                    // The top offset is always 0, and every cell gets the bottom spacing,
                    // including cells in the last row.
                    outRect.set(left, 0, right, bottomSpacing);
                } else if (rowNumber == 2) {
                    int left = 0;
                    int right = 0;
                    if (spanIndex == 0) {
                        left = edgeSpacing;
                        right = gapSpacing / 2;
                    } else {
                        left = gapSpacing / 2;
                        right = edgeSpacing;
                    }
                    outRect.set(left, 0, right, bottomSpacing);
                }
            }
        }
    }
}
