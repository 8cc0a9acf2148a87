/*
 * Supplies item offsets for a RecyclerView laid out by a GridLayoutManager: rows of four or two
 * items get outer edge space, half of the gap on each inner side, and a bottom space, while
 * full-width items get none.
 */
package com.solrino.room.tablive;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 直播tab里的两列和四列的item留白处理，间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Horizontal space in pixels on the outer side of the first and last column.
     */
    private int edgeSpacing;
    /**
     * Total space between two neighbouring items; each of the two sides contributes half.
     */
    private int gapSpacing;
    private int bottomSpacing;

    public GridSpacingItemDecoration(int edgeSpacing, int gapSpacing, int bottomSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.gapSpacing = gapSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager =  parent.getLayoutManager();
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // With any other layout manager or params type, outRect is left as it came in.
        if (layoutManager instanceof GridLayoutManager && p instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) p;
            int position = layoutParams.getSpanIndex();
            int spanSize = layoutParams.getSpanSize();

            if(spanSize == spanCount){//表示该行只有一个item那么设置sapn为0，也就没有了 edge 和 spacing
                outRect.set(0, 0, 0, 0);
            }else {
                //根据spanSize 计算出会有多少列
                int column = spanCount / spanSize;
                // For example, spanCount 4 with spanSize 1 gives four columns, and spanSize 2
                // gives two. With edge 12 and gap 8, the first item gets left 12 and right 4, the
                // inner items get 4 and 4, and the last gets 4 and 12. The span index is compared
                // with 0 to 3, which equals the column only when each item spans one span. Any
                // other column count leaves outRect unchanged.
                if (column == 4) {//4-columns
                    int left = 0;
                    int right = 0;
                    if(position == 0) {
                        left = edgeSpacing;
                        right = gapSpacing / 2;
                    } else if(position == 1) {
                        left = gapSpacing / 2;
                        right = gapSpacing / 2;
                    } else if(position == 2) {
                        left = gapSpacing / 2;
                        right = gapSpacing / 2;
                    } else if(position == 3) {
                        left = gapSpacing / 2;
                        right = edgeSpacing;
                    }
                    outRect.set(left, 0, right, bottomSpacing);
                } else if (column == 2) {//2-columns
                    int left = 0;
                    int right = 0;
                    // In two columns, span index 0 is the left column; every other index is
                    // treated as the right one.
                    if(position == 0) {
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
