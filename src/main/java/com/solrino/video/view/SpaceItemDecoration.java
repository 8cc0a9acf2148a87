/*
 * Adds even spacing around items in a linear RecyclerView. The constructor turns the dp values
 * into pixels once, using the app-wide display metrics. For each item, getItemOffsets gives only
 * the first adapter position a leading gap. Every item gets a trailing gap and equal gaps on both
 * cross-axis sides.
 */
package com.solrino.video.view;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int horizontalSpacing;
    private int verticalSpacing;
    public SpaceItemDecoration(int orientation, int horizontalSpacingDip, int verticalSpacingDip) {
        this.orientation = orientation;
        // The dp value becomes whole pixels, with the fraction dropped: 8 dp at density 2.625
        // gives 21.0, so 21 px.
        this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDip,
                AppResources.getInstance().getContext().getResources().getDisplayMetrics());
        this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDip,
                AppResources.getInstance().getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // An item with no adapter position gets -1 here and is treated like any non-first item.
        int position = parent.getChildAdapterPosition(view);
        // An orientation other than the two LinearLayoutManager constants leaves every offset at
        // zero.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            //设置item的left和right偏移量
            if (position == 0) {
                // Only the first item gets a leading gap, so the gap between two items is one
                // spacing and not two. With 10 px, item 0 gets left 10 and right 10, and item 1
                // gets left 0 and right 10.
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;
            outRect.top = verticalSpacing;
            outRect.bottom = outRect.top;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            //设置item的top和bottom的偏移量
            if ((position == 0)) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = outRect.left;
        }
    }
}
