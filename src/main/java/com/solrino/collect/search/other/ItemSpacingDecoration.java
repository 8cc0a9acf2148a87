/*
 * Adds equal horizontal gaps between grid cells, and at both outer edges, when a GridLayoutManager
 * row holds three or more items of one span size. Full-span items get zero offsets, and other
 * layout managers are ignored.
 */
package com.solrino.collect.search.other;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    int smallSpacing;
    int tinySpacing;
    int midSpacing;
    int wideSpacing;
    int largeSpacing;


    public ItemSpacingDecoration(Context context) {

        smallSpacing = DensityUtils.dp2px(context, 1.0F);
        tinySpacing = DensityUtils.dp2px(context, 3.0F);
        midSpacing = DensityUtils.dp2px(context, 7.0F);
        wideSpacing = DensityUtils.dp2px(context, 11.0F);
        largeSpacing = DensityUtils.dp2px(context, 12.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lm instanceof GridLayoutManager) || !(lp instanceof GridLayoutManager.LayoutParams)) {
            return;
        }

        GridLayoutManager grid = (GridLayoutManager) lm;
        int spanCount = grid.getSpanCount();

        GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
        int spanIndex = glp.getSpanIndex();
        int spanSize = glp.getSpanSize();

        int columnCount = spanCount / spanSize;

        // With only one or two items per row, no branch applies and outRect is left unchanged.
        if (spanSize == spanCount) {
            outRect.set(0, 0, 0, 0);
        } else if (columnCount > 2) {
            // spanIndex / spanSize is the column. With spanCount 6, spanSize 2 and largeSpacing 36
            // px, columns 0, 1 and 2 get left 36, 24, 12 and right 12, 24, 36. Each inner gap
            // (12+24, 24+12) and each edge is therefore 36 px.
            int row = spanIndex / spanSize;

            outRect.left = largeSpacing - (row * largeSpacing) / columnCount;
            outRect.right = ((row + 1) * largeSpacing) / columnCount;
        }
    }
}
