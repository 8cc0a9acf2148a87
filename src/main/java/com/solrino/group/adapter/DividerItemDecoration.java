/*
 * Draws solid-color divider lines between RecyclerView items and reserves room for them.
 * getItemOffsets decides, for each item, whether to keep a right gap, a bottom gap or both. It
 * does this through findSpanCount, isLastRow and isLastColumn, which only act for
 * GridLayoutManager and StaggeredGridLayoutManager; under any other layout manager every item gets
 * both gaps. onDraw then paints a strip below each attached child, a strip to its right, or both,
 * as chosen by the orientation given to the constructor. The gaps and the strips read the same
 * dividerSize field, so setDividerSize changes both together.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 分割线
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Set to 2 so it differs from HORIZONTAL (0) and VERTICAL (1); with this value onDraw paints
     * both the bottom and the right strip of every child, while any other unknown value paints
     * nothing.
     */
    public static final int HORIZONTAL_AND_VERTICAL = 2;

    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable divider;

    private int orientation = HORIZONTAL;

    /**
     * Divider thickness in pixels, used as the gap size in getItemOffsets and as the strip
     * thickness in both draw methods.
     */
    private int dividerSize = 2;

    /**
     * Uses a solid color drawable as the divider
     */
    public DividerItemDecoration(@NonNull Context context, @ColorInt int color, int orientation) {
        // Only setBounds changes this drawable, so one instance is reused for every strip.
        divider = new ColorDrawable(color);
        this.orientation = orientation;

        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        styledAttributes.recycle();
    }

    /**
     * Returns the span count of a grid or staggered grid, otherwise -1. The -1 never reaches any
     * arithmetic, because isLastRow and isLastColumn only calculate inside their matching
     * instanceof branches.
     */
    private int findSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return -1;
    }

    /**
     * With span 3, positions 2, 5 and 8 end a column. For a horizontal staggered grid, the check
     * instead takes the last, possibly partial, group. With 10 items that is only position 9;
     * with 9 items it is positions 6 to 8.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The column comes from the adapter position alone, so every item counts as taking one
            // span.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation =
                    ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Last row means the items of the last, possibly partial, row. With 10 items and span 3 only
     * position 9 qualifies. With 9 items, positions 6 to 8 qualify.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // (childCount - 1) % spanCount + 1 is the size of the final, possibly partial, row, so
            // subtracting it gives the first position of that row. With span 4 and 7 items: 6 % 4
            // + 1 = 3, 7 - 3 = 4, so positions 4 to 6 are the last row.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation =
                    ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount) {
                    return true;
                }
            } else {
                // 如果是最后一行，则不需要绘制右边
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * This method draws dividers to a vertical RecyclerView
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Only children currently attached to the RecyclerView are visited, and each strip is
        // placed from that child's laid-out edges and margins.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip runs dividerSize past the right margin, so it also fills the corner where
            // it meets the strip drawn to the right of the child.
            final int right = child.getRight() + params.rightMargin + dividerSize;
            // The strip starts at the bottom margin edge, inside the bottom gap that
            // getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /*
     * This method draws dividers to a horizontal RecyclerView
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts at the right margin edge, inside the right gap from getItemOffsets,
            // and covers the child's full height including its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * This only stores the value; nothing here asks for a new layout or redraw.
     */
    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // When this is true, last-column items keep a right gap as well as a bottom gap.
        boolean supportsPredictiveItemAnimations = state.willRunPredictiveAnimations();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int spanCount = findSpanCount(parent);
        // This is the adapter's total item count, not the number of attached children, so an
        // adapter must be set whenever offsets are requested.
        int childCount = parent.getAdapter().getItemCount();

        // Items in the last row get no bottom offset
        if (isLastRow(parent, position, spanCount, childCount)) {
            // The item gets a right gap only. The last-row check runs before the column check, so
            // an item in both, such as position 8 of 9 with span 3, still gets a right gap.
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, position, spanCount, childCount)) {
            // Example with span 3 and 10 items: position 5 ends a column but is not in the last
            // row, so it gets (0, 0, 0, dividerSize) unless predictive animations are running.
            if (supportsPredictiveItemAnimations) {
                outRect.set(0, 0, dividerSize, dividerSize);
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {
            // Every other grid item lands here, such as position 4 of 10 with span 3, along with
            // every item under a non-grid layout manager.
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The base onDraw does nothing, and decoration onDraw runs before the children are drawn,
        // so the strips sit beneath the item views.
        super.onDraw(c, parent, state);
        // HORIZONTAL paints the strips below the children and VERTICAL the strips to their right;
        // the names follow the direction of the strip, not the scroll direction.
        if (orientation == HORIZONTAL) {
            drawHorizontal(c, parent);
        } else if(orientation == VERTICAL) {
            drawVertical(c, parent);
        } else if(orientation == HORIZONTAL_AND_VERTICAL) {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }

}
