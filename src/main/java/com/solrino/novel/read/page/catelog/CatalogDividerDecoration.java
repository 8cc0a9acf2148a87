/*
 * Draws a separator drawable between the items of a RecyclerView, either as a horizontal line
 * under each item or as a vertical line to the right of each item. getItemOffsets reserves a gap
 * equal to the drawable's intrinsic height or width, and onDraw paints the drawable into that gap
 * for the visible children. The orientation is fixed at construction through setOrientation, which
 * accepts only HORIZONTAL or VERTICAL.
 */
package com.solrino.novel.read.page.catelog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.novel.R;

/**
 * 阅读目录分隔线
 */

public class CatalogDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Only these two values pass setOrientation; any other value throws.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Shared by getItemOffsets and both draw methods, so its intrinsic size sets both the reserved
     * gap and the painted thickness.
     */
    private Drawable divider;

    private int orientation;

    public CatalogDividerDecoration(Context context, int orientation) {
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        // The separator drawn is this app drawable, not the themed listDivider attribute.
        divider = context.getResources().getDrawable(R.drawable.divider_recycleview_novel_catalog);
        typedArray.recycle();
        // Routed through setOrientation so that an invalid orientation throws from the constructor
        // too.
        setOrientation(orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // setOrientation allows only two values, so the else branch covers exactly HORIZONTAL.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draw divider for Horizontal orientation RecyclerView
     *
     * @param canvas Canvas to draw divider
     * @param parent RecyclerView
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The vertical line spans the parent's height minus its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin, inside the right inset that
            // getItemOffsets reserved.
            final int offset = child.getRight() + params.rightMargin;
            final int right = offset + divider.getIntrinsicWidth();

            divider.setBounds(offset, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Draw divider for Vertical orientation RecyclerView
     *
     * @param canvas Canvas to draw divider
     * @param parent RecyclerView
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so no line is drawn under the last visible child;
        // with 5 children, 4 lines are drawn.
        for (int i = 0; i < childCount -1 ; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 200, a margin of 0 and an intrinsic height of 1 give
            // bounds from 200 to 201, filling the reserved gap.
            final int offset = child.getBottom() + params.bottomMargin;
            final int bottom = offset + divider.getIntrinsicHeight();

            divider.setBounds(left, offset, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            // The bottom inset is reserved for every position, the last included, even though
            // drawVertical skips the last child.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Sets orientation for divider
     *
     * @param orientation Constant value of HORIZONTAL or VERTICAL
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL)
            throw new IllegalArgumentException("invalid orientation");

        this.orientation = orientation;
    }
}
