/*
 * Paints a drawable divider between RecyclerView children and reserves room for it: below each
 * item in vertical mode, or to the right of each item in horizontal mode. The drawable comes from
 * a fixed resource loaded once in the constructor. The orientation is checked by setOrientation
 * and decides both the offsets and which draw routine onDraw runs.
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

public class NovelCatalogItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These are the only accepted orientation values; any other value is rejected by
     * setOrientation.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL  = 1;
    private static final int[] ATTRS   = new int[]{android.R.attr.listDivider};
    private int orientation;
    private Drawable divider;

    public NovelCatalogItemDecoration(Context context, int orientation){
        final TypedArray ta  = context.obtainStyledAttributes(ATTRS);
        divider = context.getResources().getDrawable(R.drawable.divider_recycleview_novel_catalog);
        ta.recycle();
        setOrientation(orientation);
    }

    /**
     * For every visible child, this draws a strip starting at the child's right edge plus its
     * right margin. The strip is as wide as the drawable's intrinsic width and spans the parent's
     * height inside its top and bottom padding.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

    }

    public void drawVertical(Canvas canvas, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops before the last visible child, so nothing is drawn after the final item
        // on screen, and a single child gets no divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child =  parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin. For example, a child ending at
            // 200 px with an 8 px margin and a 2 px divider paints from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    public void setOrientation(int orientation) {
        // The constructor routes through this check, so an invalid orientation fails construction
        // with IllegalArgumentException.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
