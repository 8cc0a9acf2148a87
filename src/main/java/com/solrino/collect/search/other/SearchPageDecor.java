/*
 * Item decoration for grid layouts that adds horizontal insets to cells in rows of three or more
 * cells, so every column gets equal side gaps. Items that span the whole row get no inset.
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

public class SearchPageDecor extends RecyclerView.ItemDecoration {
    int gapMinimal;
    int gapSmall;
    int gapMedium;
    int gapLarge;
    int gapWide;

    public SearchPageDecor(Context context) {
        gapMinimal = DensityUtils.h(context, 1.0f);
        gapSmall = DensityUtils.h(context, 3.0f);
        gapMedium = DensityUtils.h(context, 7.0f);
        gapLarge = DensityUtils.h(context, 11.0f);
        gapWide = DensityUtils.h(context, 12.0f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();

        // Only grid-managed children carry span data, so for any other layout outRect is left
        // untouched.
        if (!(layoutManager instanceof GridLayoutManager)
                || !(viewParams instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int columnCount = ((GridLayoutManager)layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewParams;
        int columnIndex = layoutParams.getSpanIndex();
        int spanSize = layoutParams.getSpanSize();
        // Number of cells of this span size that fit across one row; for example, 12 spans with a
        // span size of 3 give 4.
        int realViewSpanCount = columnCount / spanSize;

        if (spanSize != columnCount) {
            // Rows of one or two cells fall through here with outRect unchanged.
            if (realViewSpanCount > 2) {
                //大于2列的时候
                int pageIndex = columnIndex / spanSize;
                // With gapWide 12 and 4 cells, column k gets left 12−3k and right 3(k+1): 12/3,
                // 9/6, 6/9, 3/12. A cell's right inset plus its neighbour's left inset always sums
                // to gapWide, so inner gaps match the outer edges.
                outRect.left = gapWide - pageIndex * gapWide / realViewSpanCount;
                outRect.right = (pageIndex + 1) * gapWide / realViewSpanCount;
            }
        } else {
           // Items spanning the whole row get no inset at all.
           outRect.set(0, 0, 0, 0);
        }
    }

}
