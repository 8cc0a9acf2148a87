/*
 * Adds spacing around the items of a staggered grid, converting the constructor's dp spacings to
 * pixels once. Positions are counted after skipping headerCount leading items, which get the
 * default offsets. In vertical orientation every item gets right spacing, only the first spanCount
 * items get left spacing, and top and bottom depend on the span index. Horizontal orientation
 * applies the same rules with the axes swapped.
 */
package com.solrino.collect.dynamic.flow;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int spanCount;
    /**
     * Number of leading adapter items excluded from spacing; it must be set before layout so that
     * the offsets match the data.
     */
    private int headerCount;
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private int orientation = ORIENTATION_VERTICAL;

    public StaggeredItemDecoration(Context context, int orientation, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacing,
                context.getResources().getDisplayMetrics());
        this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacing,
                context.getResources().getDisplayMetrics());
        this.orientation = orientation;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For example, with headerCount 1, adapter position 0 is skipped and adapter position 1
        // becomes spaced position 0.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // The cast requires the view to be laid out by a StaggeredGridLayoutManager.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if (orientation == ORIENTATION_VERTICAL) {
            // With exactly two spans, span 0 gets a full top gap and a half bottom gap, and span 1
            // the reverse. Any other span count gives every item half gaps on both sides, e.g. 10
            // px spacing becomes 5 px top and 5 px bottom.
            outRect.top = spanCount == 2 && spanIndex % 2 == 0 ? verticalSpacing : verticalSpacing / 2;
            outRect.bottom = spanCount == 2 && (spanIndex + 1) % 2 == 0 ? verticalSpacing : verticalSpacing / 2;
            outRect.right = horizontalSpacing;
            // Only items whose spaced position is below spanCount get the leading gap.
            outRect.left = position < spanCount ? horizontalSpacing : 0;
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            // Same two-span rule as above, applied to left and right.
            outRect.left = spanCount == 2 && spanIndex % 2 == 0 ? horizontalSpacing : horizontalSpacing / 2;
            outRect.right = spanCount == 2 && (spanIndex + 1) % 2 == 0 ? horizontalSpacing : horizontalSpacing / 2;
            outRect.bottom = verticalSpacing;
            outRect.top = position < spanCount ? verticalSpacing : 0;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

}
