/*
 * Adds spacing around staggered-grid items while header rows get default offsets. The constructor
 * turns dp into whole px. getItemOffsets subtracts headerCount from the adapter position, then
 * sets the four sides from span index, orientation and whether the item is among the first
 * spanCount.
 */
package com.solrino.collect.dynamic.flow;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FlowItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any other orientation value falls through to the default offsets in getItemOffsets.
     */
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * 横向间隔,px
     */
    private int horizontalSpacing;
    /**
     * 纵向间隔,px
     */
    private int verticalSpacing;

    private int spanCount;

    private int headerCount;

    private int orientation;

    /**
     * Spacing arguments are dp; applyDimension scales them by display density and the cast
     * truncates, e.g. 5dp at density 1.5 gives 7.5, stored as 7.
     */
    public FlowItemDecoration(Context context, int orientation, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacing, context.getResources().getDisplayMetrics());
        this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacing, context.getResources().getDisplayMetrics());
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
        // 去掉头部后的位置,头部不加间隔
        int position = parent.getChildAdapterPosition(view) - headerCount;
        // Also catches NO_POSITION (-1), which getChildAdapterPosition returns when the view has
        // no adapter position.
        if (position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // Throws ClassCastException unless the layout manager is a StaggeredGridLayoutManager.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if (orientation == ORIENTATION_VERTICAL) {
            // With 2 spans the first column gets a full top and half bottom, the second the
            // reverse: spacing 10 gives span 0 top 10, bottom 5 and span 1 top 5, bottom 10. Other
            // span counts use 5 on both sides.
            outRect.top = (spanCount == 2 && spanIndex % 2 == 0) ? verticalSpacing : verticalSpacing / 2;
            outRect.bottom = (spanCount == 2 && (spanIndex + 1) % 2 == 0) ? verticalSpacing : verticalSpacing / 2;
            outRect.right = horizontalSpacing;
            outRect.left = position < spanCount ? horizontalSpacing : 0;
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            outRect.left = (spanCount == 2 && spanIndex % 2 == 0) ? horizontalSpacing : horizontalSpacing / 2;
            outRect.right = (spanCount == 2 && (spanIndex + 1) % 2 == 0) ? horizontalSpacing : horizontalSpacing / 2;
            outRect.bottom = verticalSpacing;
            outRect.top = position < spanCount ? verticalSpacing : 0;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

}
