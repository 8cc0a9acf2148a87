/*
 * Sets spacing for each RecyclerView grid item using the span size and span index from
 * GridLayoutManager layout params. Items that fill the whole row get no offsets. In rows of two or
 * four equal columns, edge sides get outer spacing, sides facing a neighbour get half the inner
 * spacing, and each item gets bottom spacing. Other column counts leave the rectangle as it was
 * passed in.
 */
package com.solrino.room.tablive;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HomeGridDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpacing;
    private int innerSpacing;
    private int outerSpacing;

    public HomeGridDecoration(int outerSpacing, int innerSpacing, int bottomSpacing) {
        this.outerSpacing = outerSpacing;
        this.innerSpacing = innerSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Span index and span size exist only on GridLayoutManager.LayoutParams, so any other
        // manager or params type returns without touching outRect.
        if (!(layoutManager instanceof GridLayoutManager
                & lp instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int totalSpanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) lp;
        int spanIndex = p.getSpanIndex();
        int itemSpan = p.getSpanSize();

        if (itemSpan == totalSpanCount) {
            // 占满整行
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Number of columns in this item's row, e.g. 4 spans with span size 2 gives 2 columns;
        // other results such as 3 match no branch and set no offsets.
        int adapterSpanCount = totalSpanCount / itemSpan;

        int leftMargin = 0;
        int rightMargin = 0;
        if (adapterSpanCount == 4) {
            // 四列等宽平分
            if (spanIndex == 0) {
                leftMargin = outerSpacing;
                // Neighbours each give half of the inner gap, so innerSpacing 10 puts 5 on each
                // side and leaves a gap of 10; an odd value loses one pixel to integer division.
                rightMargin = innerSpacing / 2;
            } else if (spanIndex == 1) {
                leftMargin = innerSpacing / 2;
                rightMargin = innerSpacing / 2;
            } else if (spanIndex == 2) {
                leftMargin = innerSpacing / 2;
                rightMargin = innerSpacing / 2;
            } else if (spanIndex == 3) {
                leftMargin = innerSpacing / 2;
                rightMargin = outerSpacing;
            }
            // The top offset stays 0, so rows are separated only by the bottom spacing.
            outRect.set(leftMargin, 0, rightMargin, this.bottomSpacing);
        } else if (adapterSpanCount == 2) {
            // 两列等宽平分
            if (spanIndex == 0) {
                leftMargin = outerSpacing;
                rightMargin = innerSpacing / 2;
            } else {
                leftMargin = innerSpacing / 2;
                rightMargin = outerSpacing;
            }
            outRect.set(leftMargin, 0, rightMargin, this.bottomSpacing);
        }
    }
}
